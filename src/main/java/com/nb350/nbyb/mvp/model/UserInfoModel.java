package com.nb350.nbyb.mvp.model;

import android.content.Context;

import com.nb350.nbyb.api.ApiParams;
import com.nb350.nbyb.api.NbybApiService;
import com.nb350.nbyb.api.ServerUrls;
import com.nb350.nbyb.bean.common.AreaBean;
import com.nb350.nbyb.bean.http.NbybHttpResponse;
import com.nb350.nbyb.bean.user.UserInfoBean;
import com.nb350.nbyb.bean.user.dict_child;
import com.nb350.nbyb.contract.ProfileContract;
import com.nb350.nbyb.net.client.ApiClient;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import rx.Observable;

/**
 * Requests of the profile screen: the user's info, field updates, image uploads, dictionaries
 * (industry, position, income), the region list and logout.
 */
public class UserInfoModel implements ProfileContract.Model {

    private NbybApiService api(Context context) {
        return ApiClient.getInstance(context).builder().baseUrl(ServerUrls.getBaseUrl())
                .create(NbybApiService.class);
    }

    /**
     * 退出登录.
     */
    @Override
    public Observable<NbybHttpResponse<String>> requestStringValue(Context context) {
        return api(context).fetchLogout(ApiParams.logoutParams());
    }

    @Override
    public Observable<NbybHttpResponse<UserInfoBean>> requestUserInfo(Context context) {
        return api(context).postUserInfo(ApiParams.userInfoParams());
    }

    /**
     * Uploads image files (paths) and answers their URLs.
     */
    @Override
    public Observable<NbybHttpResponse<List<String>>> requestUpdateTags(Context context, List<String> paths,
                                                                      String uploadType) {
        List<MultipartBody.Part> parts = new ArrayList<>();
        for (String path : paths) {
            parts.add(imagePart(path));
        }
        return api(context).uploadParts(parts, ApiParams.buildUploadParams(uploadType));
    }

    /**
     * Sets one profile field; field comes back with the answer.
     */
    @Override
    public Observable<NbybHttpResponse<String>> requestProfileUpdate(Context context, String value, String field) {
        return api(context).fetchUserUpdate(ApiParams.userUpdateParams(field, value));
    }

    /**
     * Uploads one image file and answers its URL.
     */
    @Override
    public Observable<NbybHttpResponse<List<String>>> requestStringList(Context context, String path,
                                                                      String uploadType) {
        return api(context).uploadPart(imagePart(path), ApiParams.buildUploadParams(uploadType));
    }

    /**
     * The entries of one dictionary, e.g. "industry", "position" or "income".
     */
    @Override
    public Observable<NbybHttpResponse<List<dict_child>>> requestDictChildren(Context context, String code) {
        return api(context).fetchDictChild(ApiParams.dictChildParams(code));
    }

    /**
     * Provinces with their cities and counties, for the region picker.
     */
    public Observable<NbybHttpResponse<List<AreaBean.ProvinceBean>>> requestAreaList(Context context) {
        return api(context).fetchAreaList(ApiParams.areaListParams());
    }

    private static MultipartBody.Part imagePart(String path) {
        File file = new File(path);
        RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        return MultipartBody.Part.createFormData("imgFile", file.getName(), body);
    }
}
