/*
 * Backs FavoriteModelContract.Model with a paged favorites list and an operation on a single
 * object. Both calls build the ApiService again from RetrofitClient and return the
 * ResponseTransformer-composed Observable.
 */
package com.nb350.nbyb.model.user.logic;

import android.content.Context;

import com.nb350.nbyb.api.ApiConfig;
import com.nb350.nbyb.api.ApiService;
import com.nb350.nbyb.api.RequestParams;
import com.nb350.nbyb.mvp.contract.user.FavoriteModelContract;
import com.nb350.nbyb.model.user.bean.FavoriteListBean;
import com.nb350.nbyb.model.user.bean.OperatorBean;
import com.nb350.nbyb.network.transformer.ResponseTransformer;
import com.nb350.nbyb.network.client.RetrofitClient;
import com.nb350.nbyb.network.response.NbybHttpResponse;

import rx.Observable;

public class FavoriteModelLogic implements FavoriteModelContract.Model {
    /**
     * Only paging is involved: p and pagesize reach favoriteListParams unchanged.
     */
    @Override
    public Observable<NbybHttpResponse<FavoriteListBean>> getModelFavoriteList(Context context, String p, String pagesize) {
        return RetrofitClient.getInstance(context)
                .builder()
                .baseUrl(ApiConfig.baseUrl())
                .create(ApiService.class)
                .getFavoriteList(RequestParams.favoriteListParams(p, pagesize))
                .compose(new ResponseTransformer<FavoriteListBean>());
    }

    /**
     * The five strings are forwarded in order to RequestParams.operatorParams and sent through
     * operateFavorite. This method does not interpret any of them itself.
     */
    @Override
    public Observable<NbybHttpResponse<OperatorBean>> getModelOperator(Context context, String objtype, String objid, String op, String objstate, String usetype) {
        return RetrofitClient.getInstance(context)
                .builder()
                .baseUrl(ApiConfig.baseUrl())
                .create(ApiService.class)
                .operateFavorite(RequestParams.operatorParams(objtype, objid, op, objstate, usetype))
                .compose(new ResponseTransformer<OperatorBean>());
    }
}
