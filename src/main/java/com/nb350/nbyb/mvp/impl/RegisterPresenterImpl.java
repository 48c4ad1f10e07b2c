/*
 * Registration presenter that also acts as its own model. Each method builds an API service from
 * the shared client and the current base URL, then passes the request to execute together with a
 * lambda that sends the response to one view callback. This covers user info, SMS codes, single
 * and multiple image uploads, the teacher registration submit and the registration status.
 */
package com.nb350.nbyb.mvp.impl;

import android.content.Context;

import com.nb350.nbyb.api.ApiParams;
import com.nb350.nbyb.api.NbybApiService;
import com.nb350.nbyb.api.ServerUrls;
import com.nb350.nbyb.base.BaseModel;
import com.nb350.nbyb.mvp.presenter.RegisterPresenter;
import com.nb350.nbyb.net.client.ApiClient;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * RegisterPresenter that builds its requests itself, so the same class serves the registration
 * screens as presenter and as model.
 */
public class RegisterPresenterImpl extends RegisterPresenter implements BaseModel {

    /**
     * Builds a new service on every call from ApiClient's instance, so a change to the base URL
     * reaches the next request.
     */
    private NbybApiService api(Context context) {
        return ApiClient.getInstance(context)
                .builder()
                .baseUrl(ServerUrls.getBaseUrl())
                .create(NbybApiService.class);
    }

    @Override
    public void loadUserInfo() {
        execute(api(context).postUserInfo(ApiParams.userInfoParams()), (v, r) -> v.onUserInfoLoaded(r));
    }

    @Override
    public void sendSmsCode(String phone, String type) {
        execute(api(context).postPlainText(ApiParams.smsCodeParams(phone, type)), (v, r) -> v.onSmsCodeSent(r));
    }

    @Override
    public void checkSmsCode(String phone, String smsCode) {
        execute(api(context).fetchRegistTeacherFirst(ApiParams.registTeacherFirstParams(phone, smsCode)),
                (v, r) -> v.onTeacherRegistered(r));
    }

    @Override
    public void uploadImage(String path, String uploadType) {
        File file = new File(path);
        // The whole file is sent as a multipart/form-data body under the field name imgFile, with
        // the file's own name.
        RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("imgFile", file.getName(), body);
        // A single upload reports through onTagsUpdated, while the multi-image upload reports
        // through onTagListLoaded.
        execute(api(context).uploadPart(part, ApiParams.buildUploadParams(uploadType)), (v, r) -> v.onTagsUpdated(r));
    }

    /**
     * Uploads several local images at once (fields imgFile0, imgFile1, ...) -> onTagListLoaded
     */
    public void uploadImages(List<String> paths, String uploadType) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // The field names follow list order, e.g. with two paths the parts are imgFile0 and
        // imgFile1; an empty list sends no file parts.
        for (int i = 0; i < paths.size(); i++) {
            File file = new File(paths.get(i));
            RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            builder.addFormDataPart("imgFile" + i, file.getName(), body);
        }
        execute(api(context).uploadParts(builder.build().parts(), ApiParams.buildUploadParams(uploadType)),
                (v, r) -> v.onTagListLoaded(r));
    }

    @Override
    public void submitRegister(String tid, String positiveface, String idcard, String certimgs, String sex,
                               String negativeface, String checkToken, String holdface, String realname,
                               String cooperation) {
        execute(api(context).postPlainText(ApiParams.registTeacherParams(tid, positiveface, idcard, certimgs, sex,
                negativeface, checkToken, holdface, realname, cooperation)), (v, r) -> v.onRegisterSubmitted(r));
    }

    @Override
    public void getRegisterStatus() {
        execute(api(context).fetchPlainText(ApiParams.teacherApplyInfoParams()), (v, r) -> v.onRegisterStatusLoaded(r));
    }
}
