/*
 * Sends a profile update (encoded parameters plus an avatar picture value) to the backend and
 * returns the response as an RxJava Observable. The request goes through the shared Retrofit
 * client: network check, base URL, API interface, then the response transformer.
 */
package com.nb350.nbyb.model.user.logic;

import android.content.Context;

import com.nb350.nbyb.a.ApiConfig;
import com.nb350.nbyb.a.ApiService;
import com.nb350.nbyb.a.RequestParams;
import com.nb350.nbyb.e.e.b.UserModel;
import com.nb350.nbyb.network.f.RetrofitClient;
import com.nb350.nbyb.network.i.ResponseTransformer;
import com.nb350.nbyb.network.response.NbybHttpResponse;

import rx.Observable;

/** 用户中心 - 修改个人信息 */
public class UserUpdateModelLogic implements UserModel.Logic {
  @Override
  public Observable<NbybHttpResponse<String>> getModelUserUpdateBean(
          Context context,
          String params,
          String avatarPic) {
    // RequestParams.userUpdate packs both arguments into the request body, and the
    // ResponseTransformer is composed last so it applies to the endpoint's Observable.
    return RetrofitClient.getInstance(context).checkNetwork()
            .setBaseUrl(ApiConfig.getBaseUrl())
            .create(ApiService.class)
            .updateUser(RequestParams.userUpdate(params, avatarPic))
            .compose(new ResponseTransformer<>());
  }
}
