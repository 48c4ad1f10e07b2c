/*
 * Handles profile-page calls: logout, loading and updating user fields, single and multi-image
 * upload, and dictionary child lookup. Most methods build an ApiService from the client's builder
 * at ApiConfig's base URL, call one endpoint with RequestParams and compose ResponseTransformer.
 * The two upload methods first turn file paths into OkHttp multipart parts and send them beside a
 * RequestParams map. The class holds no fields.
 */
package com.nb350.nbyb.model.user.logic;

import android.content.Context;

import com.nb350.nbyb.api.ApiConfig;
import com.nb350.nbyb.api.ApiService;
import com.nb350.nbyb.api.RequestParams;
import com.nb350.nbyb.mvp.user.contract.UserInfoContract;
import com.nb350.nbyb.model.user.bean.DictChildBean;
import com.nb350.nbyb.model.user.bean.UserInfoBean;
import com.nb350.nbyb.network.client.RetrofitClient;
import com.nb350.nbyb.network.transformer.ResponseTransformer;
import com.nb350.nbyb.network.response.NbybHttpResponse;

import rx.Observable;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class UserInfoModelLogic implements UserInfoContract.UserInfoModel {

    // 退出登录
    @Override
    public Observable<NbybHttpResponse<String>> getModelLogout(Context mContext) {
        // Logout parameters come only from RequestParams.logout; the reply is a plain String.
        return RetrofitClient.getInstance(mContext)
                .getBuilder()
                .baseUrl(ApiConfig.getBaseUrl())
                .create(ApiService.class)
                .logout(RequestParams.logout())
                .compose(new ResponseTransformer<>());
    }

    // 获取用户信息
    @Override
    public Observable<NbybHttpResponse<UserInfoBean>> getModelUserInfoBean(Context mContext) {
        return RetrofitClient.getInstance(mContext)
                .getBuilder()
                .baseUrl(ApiConfig.getBaseUrl())
                .create(ApiService.class)
                .getUserInfo(RequestParams.userInfo())
                .compose(new ResponseTransformer<>());
    }

    // 更新用户信息
    @Override
    public Observable<NbybHttpResponse<String>> getModel_UserUpdateBean(Context mContext, String uType, String uValue) {
        // One field is changed per call: uType selects it and uValue carries the new value, both
        // forwarded as strings.
        return RetrofitClient.getInstance(mContext)
                .getBuilder()
                .baseUrl(ApiConfig.getBaseUrl())
                .create(ApiService.class)
                .updateUser(RequestParams.userUpdate(uType, uValue))
                .compose(new ResponseTransformer<>());
    }

    // 上传单张图片
    @Override
    public Observable<NbybHttpResponse<List<String>>> getModelUploadImgBean(Context mContext, String filePath, String busType) {
        // The path is wrapped without an existence check, so a missing file is not caught here; it
        // fails only when OkHttp writes the body during the request.
        File file = new File(filePath);
        // 创建文件请求体
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"),file);
        // 表单字段名为 imgFile
        MultipartBody.Part body = MultipartBody.Part.createFormData("imgFile", file.getName(), requestFile);
        // The part is sent alongside the busType map; the server answers with a List of strings.
        return RetrofitClient.getInstance(mContext)
                .getBuilder()
                .baseUrl(ApiConfig.getBaseUrl())
                .create(ApiService.class)
                .uploadImg(body, RequestParams.uploadImg(busType))
                .compose(new ResponseTransformer<>());
    }

    // 上传多张图片
    @Override
    public Observable<NbybHttpResponse<List<String>>> getModelUploadImgListBean(Context mContext, List<String> filePaths, String busType) {
        // FORM type makes each added part a form-data field, matching the single-upload call.
        MultipartBody.Builder multipartBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // Throws NullPointerException if filePaths is null. An empty list adds no parts, and
        // OkHttp's build() then throws IllegalStateException before any request is made.
        for (int i = 0; i <filePaths.size() ; i++) {
            // As in the single upload, each file is not checked here, so an unreadable path fails
            // only when the body is written.
            File file = new File(filePaths.get(i));
            // 创建文件请求体
            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"),file);
            // 表单字段名为 imgFile 加序号
            multipartBuilder.addFormDataPart("imgFile"+i, file.getName(), requestFile);
        }
        // 获取构建好的分部请求体
        List<MultipartBody.Part> parts = multipartBuilder.build().parts();
        // Only the built parts are passed on, not the whole body; for two paths the fields are
        // named imgFile0 and imgFile1.
        return RetrofitClient.getInstance(mContext)
                .getBuilder()
                .baseUrl(ApiConfig.getBaseUrl())
                .create(ApiService.class)
                .uploadImgList(parts, RequestParams.uploadImgList(busType))
                .compose(new ResponseTransformer<>());
    }

    // 获取字典子项
    @Override
    public Observable<NbybHttpResponse<List<DictChildBean>>> getModelDictChildBean(Context mContext, String dictKey) {
        // dictKey is forwarded unchanged; the children come back as a List of DictChildBean.
        return RetrofitClient.getInstance(mContext)
                .getBuilder()
                .baseUrl(ApiConfig.getBaseUrl())
                .create(ApiService.class)
                .getDictChild(RequestParams.dictChild(dictKey))
                .compose(new ResponseTransformer<>());
    }

}
