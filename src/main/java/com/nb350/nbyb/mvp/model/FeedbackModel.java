/*
 * Uploads feedback photos as multipart parts and then sends the feedback text. getUploadedImages
 * reads each image into a part first. The caller is expected to join the returned URLs and pass
 * them to getFeedback as pictures. A read failure is turned into an error Observable, so it
 * surfaces through onError and not as a thrown exception.
 */
package com.nb350.nbyb.mvp.model;

import android.content.Context;
import android.net.Uri;

import com.nb350.nbyb.api.ApiParams;
import com.nb350.nbyb.api.NbybApiService;
import com.nb350.nbyb.api.ServerUrls;
import com.nb350.nbyb.bean.common.sys_feedback;
import com.nb350.nbyb.bean.http.NbybHttpResponse;
import com.nb350.nbyb.contract.FeedbackContract;
import com.nb350.nbyb.net.client.ApiClient;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import rx.Observable;

/**
 * Requests of the feedback screen: the photo upload and the feedback itself.
 */
public class FeedbackModel implements FeedbackContract.Model {

    /**
     * Builds a new service per call, with the base URL taken from ServerUrls.
     */
    private NbybApiService api(Context context) {
        return ApiClient.getInstance(context).builder().baseUrl(ServerUrls.getBaseUrl())
                .create(NbybApiService.class);
    }

    /**
     * The four texts come in the order FeedbackMessageActivity sends them: wechat, pictures (the
     * uploaded URLs joined by commas, or null), phone and content.
     */
    @Override
    public Observable<NbybHttpResponse<sys_feedback>> getFeedback(Context context, String wechat, String pictures,
                                                                  String phone, String content) {
        // The values reach feedbackParams in a different order than this method takes them:
        // content, phone, wechat, pictures.
        return api(context).fetchFeedback(ApiParams.feedbackParams(content, phone, wechat, pictures));
    }

    /**
     * Each image (a file path or a content/file Uri) becomes one "imgFile" part.
     */
    @Override
    public Observable<NbybHttpResponse<List<String>>> getUploadedImages(Context context, List<String> images,
                                                                        String uploadType) {
        // All parts are built before any request is made, so one unreadable image aborts the whole
        // upload.
        List<MultipartBody.Part> parts = new ArrayList<>();
        // This media type is given to every part body, whatever the actual image format.
        MediaType type = MediaType.parse("multipart/form-data");
        try {
            // images and each element must be non-null, because startsWith is called on every
            // element. An empty list still makes the upload call, with no parts.
            for (String image : images) {
                // Only content: and file: strings go through the ContentResolver. Any other string
                // is taken as a filesystem path.
                if (image.startsWith("content:") || image.startsWith("file:")) {
                    Uri uri = Uri.parse(image);
                    String name = uri.getLastPathSegment() == null ? "image.jpg" : uri.getLastPathSegment();
                    // The whole image is read into memory here, so a large image costs its full
                    // size in bytes before the upload starts.
                    byte[] bytes = readAll(context.getContentResolver().openInputStream(uri));
                    parts.add(MultipartBody.Part.createFormData("imgFile", name, RequestBody.create(type, bytes)));
                } else {
                    File file = new File(image);
                    // Plain paths hand the File itself to RequestBody, so its bytes are not read
                    // at this point.
                    parts.add(MultipartBody.Part.createFormData("imgFile", file.getName(),
                            RequestBody.create(type, file)));
                }
            }
        } catch (IOException e) {
            // The IOException from readAll is returned as an error Observable, and no upload
            // request is built.
            return Observable.error(e);
        }
        return api(context).uploadParts(parts, ApiParams.buildUploadParams(uploadType));
    }

    /**
     * Reads a stream to the end and always closes it, even when a read fails.
     */
    private static byte[] readAll(InputStream in) throws IOException {
        if (in == null) {
            // openInputStream can return null; that case becomes an IOException so the caller
            // handles it like any other read failure.
            throw new IOException("cannot open image");
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            // Each read takes at most 8192 bytes. For example, a 20000-byte image needs at least
            // three reads (8192, 8192, 3616) before -1 ends the loop.
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }
}
