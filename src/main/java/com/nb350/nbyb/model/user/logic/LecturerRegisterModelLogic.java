/*
 * Drives the lecturer registration flow for LecturerRegisterModelContract.Model: user info,
 * sending a verification code, a first registration step, the full registration, apply info, child
 * media types, and single or multiple image uploads. The JSON calls all share the RetrofitClient,
 * ApiService, RequestParams and ResponseTransformer chain. The upload methods first wrap local
 * files as OkHttp multipart parts and then pass them with the subdir parameters. The class holds
 * no state between steps, so the caller must carry values from one step to the next, such as the
 * uploaded image results that registTeacher takes as strings.
 */
package com.nb350.nbyb.model.user.logic;

import android.content.Context;

import com.nb350.nbyb.api.ApiConfig;
import com.nb350.nbyb.api.ApiService;
import com.nb350.nbyb.api.RequestParams;
import com.nb350.nbyb.mvp.contract.user.LecturerRegisterModelContract;
import com.nb350.nbyb.model.user.bean.MediatypeChildBean;
import com.nb350.nbyb.model.user.bean.RegistTeacherFirstBean;
import com.nb350.nbyb.model.user.bean.UserInfoBean;
import com.nb350.nbyb.network.transformer.ResponseTransformer;
import com.nb350.nbyb.network.client.RetrofitClient;
import com.nb350.nbyb.network.response.NbybHttpResponse;

import rx.Observable;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class LecturerRegisterModelLogic  implements LecturerRegisterModelContract.Model {
    /**
     * Same body as InvitationModelLogic.getModelUserInfoBean.
     */
    @Override
    public Observable<NbybHttpResponse<UserInfoBean>> getModelUserInfoBean(Context context) {
        return RetrofitClient.getInstance(context)
                .builder()
                .baseUrl(ApiConfig.baseUrl())
                .create(ApiService.class)
                .getUserInfo(RequestParams.userInfoParams())
                .compose(new ResponseTransformer<UserInfoBean>());
    }

    /**
     * dialcode and mobile are passed separately; the payload is a plain String rather than a bean.
     */
    @Override
    public Observable<NbybHttpResponse<String>> getModelSendVCodeBean(Context context, String dialcode, String mobile) {
        return RetrofitClient.getInstance(context)
                .builder()
                .baseUrl(ApiConfig.baseUrl())
                .create(ApiService.class)
                .sendVCode(RequestParams.sendVCodeParams(dialcode, mobile))
                .compose(new ResponseTransformer<String>());
    }

    /**
     * Takes the same dialcode and mobile pair as the code request and returns a
     * RegistTeacherFirstBean.
     */
    @Override
    public Observable<NbybHttpResponse<RegistTeacherFirstBean>> getModelRegistTeacherFirstBean(Context context, String dialcode, String mobile) {
        return RetrofitClient.getInstance(context)
                .builder()
                .baseUrl(ApiConfig.baseUrl())
                .create(ApiService.class)
                .registTeacherFirst(RequestParams.registTeacherFirstParams(dialcode, mobile))
                .compose(new ResponseTransformer<RegistTeacherFirstBean>());
    }

    /**
     * The nine string arguments, from tid to courses, are forwarded in signature order to
     * registTeacherParams. The three face fields are plain strings, so file paths are not uploaded
     * here.
     */
    @Override
    public Observable<NbybHttpResponse<String>> getModelRegistTeacherBean(Context context, String tid, String last_name, String first_name, String sex, String idcard, String positiveface, String negativeface, String holdface, String courses) {
        return RetrofitClient.getInstance(context)
                .builder()
                .baseUrl(ApiConfig.baseUrl())
                .create(ApiService.class)
                .registTeacher(RequestParams.registTeacherParams(tid, last_name, first_name, sex, idcard, positiveface, negativeface, holdface, courses))
                .compose(new ResponseTransformer<String>());
    }

    /**
     * No caller parameters; the result is typed as a plain String.
     */
    @Override
    public Observable<NbybHttpResponse<String>> getModelTeacherApplyInfoBean(Context context) {
        return RetrofitClient.getInstance(context)
                .builder()
                .baseUrl(ApiConfig.baseUrl())
                .create(ApiService.class)
                .getTeacherApplyInfo(RequestParams.teacherApplyInfoParams())
                .compose(new ResponseTransformer<String>());
    }

    /**
     * pid and topid are forwarded unchanged, and the payload is a list of MediatypeChildBean.
     */
    @Override
    public Observable<NbybHttpResponse<List<MediatypeChildBean>>> getModelMediatypeChildBean(Context context, String pid, String topid) {
        return RetrofitClient.getInstance(context)
                .builder()
                .baseUrl(ApiConfig.baseUrl())
                .create(ApiService.class)
                .getMediatypeChild(RequestParams.mediatypeChildParams(pid, topid))
                .compose(new ResponseTransformer<List<MediatypeChildBean>>());
    }

    /**
     * Uploads one image as a multipart part named imgFile, together with the subdir parameters
     * built by RequestParams.
     */
    @Override
    public Observable<NbybHttpResponse<List<String>>> getModelUploadImgBean(Context context, String fileUrl, String subdir) {
        // new File does not check that the path exists; a missing file fails only when OkHttp
        // writes the request body.
        File file = new File(fileUrl);

        // The part's content type is set to multipart/form-data whatever the file holds; the image
        // format is not detected.
        RequestBody mRequestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);

        // createFormData puts the field name imgFile and the file's own name into the part's
        // Content-Disposition header.
        MultipartBody.Part body = MultipartBody.Part.createFormData("imgFile", file.getName(), mRequestBody);

        return RetrofitClient.getInstance(context)
                .builder()
                .baseUrl(ApiConfig.baseUrl())
                .create(ApiService.class)
                .uploadImg(body, RequestParams.uploadImgParams(subdir))
                .compose(new ResponseTransformer<List<String>>());
    }

    /**
     * Sends every path in imageUrlList as its own form part in one request and expects a list of
     * strings back.
     */
    @Override
    public Observable<NbybHttpResponse<List<String>>> getModelUploadImgListBean(Context context, List<String> imageUrlList, String subdir) {

        // The FORM builder is used only to assemble parts, and the body it builds is dropped once
        // parts() has been read.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);

        // Parts are named by index, so three paths give the fields imgFile0, imgFile1 and
        // imgFile2. An empty list makes builder.build() throw IllegalStateException, because
        // OkHttp requires at least one part.
        for (int i = 0; i < imageUrlList.size(); i++) {
            File file = new File(imageUrlList.get(i));

            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);

            // Each part reuses the file's own name, so two paths ending in the same file name
            // still get distinct field names from the index.
            builder.addFormDataPart("imgFile" + i, file.getName(), requestBody);
        }

        // Only the parts travel on to uploadImgList; the boundary of the built body is not reused.
        List<MultipartBody.Part> parts = builder.build().parts();

        return RetrofitClient.getInstance(context)
                .builder()
                .baseUrl(ApiConfig.baseUrl())
                .create(ApiService.class)
                .uploadImgList(parts, RequestParams.uploadImgListParams(subdir))
                .compose(new ResponseTransformer<List<String>>());
    }
}
