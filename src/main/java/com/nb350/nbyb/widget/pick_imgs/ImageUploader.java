/*
 * Uploads one or several local image files as multipart form data through NbybApiService, tagging
 * the request with parameters built from an upload type. Each request's subscription goes into a
 * shared CompositeSubscription, so release cancels every upload still running. Results reach an
 * UploadCallback: a response with ok set yields its data list, a failed one its msg, and a
 * transport error its message, while a retry signal reissues the same upload.
 */
package com.nb350.nbyb.widget.pick_imgs;

import android.content.Context;

import com.nb350.nbyb.bean.http.NbybHttpResponse;
import com.nb350.nbyb.api.ApiParams;
import com.nb350.nbyb.api.NbybApiService;
import com.nb350.nbyb.api.ServerUrls;
import com.nb350.nbyb.net.callback.HttpCallback;
import com.nb350.nbyb.net.client.ApiClient;
import com.nb350.nbyb.net.error.ApiError;
import com.nb350.nbyb.rx.SchedulerTransformer;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import java.io.File;
import java.util.List;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * <pre>
 *     desc   : 图片上传器
 * </pre>
 */
public class ImageUploader {

    private Context context;
    /**
     * Nulled by release, so uploads must be started before it.
     */
    private CompositeSubscription subscription = new CompositeSubscription();

    public ImageUploader(Context context) {
        this.context = context;
    }

    /**
     * @param imagePath  图片地址
     * @param uploadType 上传类型
     * @param callback   上传结果的回调
     */
    public void uploadImage(final String imagePath, final String uploadType, final UploadCallback callback) {
        final File file = new File(imagePath);
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // One form part named imgFile carries the file under its own file name.
        MultipartBody.Part body = MultipartBody.Part.createFormData("imgFile", file.getName(), requestFile);

        Subscription subscribe = ApiClient.getInstance(context)
                .builder()
                .baseUrl(ServerUrls.getBaseUrl())
                .create(NbybApiService.class)
                .uploadPart(body, ApiParams.buildUploadParams(uploadType))
                .compose(new SchedulerTransformer())
                .subscribe(new HttpCallback<List<String>>() {

                    @Override
                    public void onError(ApiError error) {
                        // callback is used without a null check, so it must be non-null.
                        callback.onError(error.message);
                    }

                    @Override
                    public void onRetry(NbybHttpResponse<List<String>> response) {
                        // A retry rebuilds the request from the same arguments and adds a new
                        // subscription, while earlier ones stay in the composite until release.
                        uploadImage(imagePath, uploadType, callback);
                    }

                    @Override
                    public void onResponse(NbybHttpResponse<List<String>> response) {
                        // ok decides the branch; e.g. ok with data [p] calls onSuccess([p]),
                        // otherwise msg goes to onError.
                        if (response.ok) {
                            callback.onSuccess(response.data);
                        } else {
                            callback.onError(response.msg);
                        }
                    }
                });

        subscription.add(subscribe);
    }

    /**
     * @param imagePaths 图片地址
     * @param uploadType 上传类型
     * @param callback   上传结果的回调
     */
    public void uploadImages(final List<String> imagePaths, final String uploadType, final UploadCallback callback) {
        MultipartBody.Builder partBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // Parts are named imgFile0, imgFile1 and so on in list order; e.g. two paths give imgFile0
        // and imgFile1.
        for (int i = 0; i < imagePaths.size(); i++) {
            File file = new File(imagePaths.get(i));
            RequestBody imgFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            partBuilder.addFormDataPart("imgFile" + i, file.getName(), imgFile);
        }
        // The body is built only to collect its parts; OkHttp's builder throws if imagePaths is
        // empty, so at least one path is required.
        List<MultipartBody.Part> parts = partBuilder.build().parts();

        Subscription subscribe = ApiClient.getInstance(context)
                .builder()
                .baseUrl(ServerUrls.getBaseUrl())
                .create(NbybApiService.class)
                .uploadParts(parts, ApiParams.buildUploadParams(uploadType))
                .compose(new SchedulerTransformer())
                .subscribe(new HttpCallback<List<String>>() {

                    @Override
                    public void onError(ApiError error) {
                        callback.onError(error.message);
                    }

                    @Override
                    public void onRetry(NbybHttpResponse<List<String>> response) {
                        // A retry resends the whole batch, not only the files that failed.
                        uploadImages(imagePaths, uploadType, callback);
                    }

                    @Override
                    public void onResponse(NbybHttpResponse<List<String>> response) {
                        if (response.ok) {
                            callback.onSuccess(response.data);
                        } else {
                            callback.onError(response.msg);
                        }
                    }
                });

        subscription.add(subscribe);
    }

    public void release() {
        if (subscription != null) {
            // Unsubscribing cancels pending uploads, so their callbacks are not called afterwards.
            subscription.unsubscribe();
            subscription = null;
        }
        if (context != null) {
            context = null;
        }
    }
}
