/*
 * Fetches a ranking statistics list as an RxJava Observable. It builds an ApiService from the
 * client's builder at ApiConfig's base URL, calls one endpoint and composes ResponseTransformer;
 * no state is kept.
 */
package com.nb350.nbyb.model.user.logic;

import android.content.Context;

import com.nb350.nbyb.api.ApiConfig;
import com.nb350.nbyb.api.ApiService;
import com.nb350.nbyb.api.RequestParams;
import com.nb350.nbyb.mvp.user.contract.RankingContract;
import com.nb350.nbyb.model.home.bean.PstbizListBean;
import com.nb350.nbyb.network.client.RetrofitClient;
import com.nb350.nbyb.network.transformer.ResponseTransformer;
import com.nb350.nbyb.network.response.NbybHttpResponse;

import rx.Observable;

import java.util.List;

public class RankingModelLogic implements RankingContract.RankingModel {

    //获取排行统计列表
    @Override
    public Observable<NbybHttpResponse<List<PstbizListBean>>> getModel_PstbizList(Context mContext, String daysCnt, String startDay, String rows, String types, String startAt) {
        // The five filters are strings forwarded in the order daysCnt, startDay, rows, types,
        // startAt; the reply is a List of PstbizListBean.
        return RetrofitClient.getInstance(mContext)
                .getBuilder()
                .baseUrl(ApiConfig.getBaseUrl())
                .create(ApiService.class)
                .getPstbizList(RequestParams.pstbizList(daysCnt, startDay, rows, types, startAt))
                .compose(new ResponseTransformer<>());
    }

}
