/*
 * Provides two pstbiz list requests as Observables. One is an older endpoint returning a list of
 * PstbizListBean_old items, and the other returns a paged PstbizPageList2Bean. Both chain the
 * shared RetrofitClient, ApiConfig config, ApiService and RequestParams, then ResponseTransformer.
 */
package com.nb350.nbyb.model.live.logic;

import android.content.Context;

import com.nb350.nbyb.api.ApiConfig;
import com.nb350.nbyb.api.ApiService;
import com.nb350.nbyb.api.RequestParams;
import com.nb350.nbyb.mvp.live.contract.RankContract;
import com.nb350.nbyb.model.home.bean.PstbizPageList2Bean;
import com.nb350.nbyb.model.live.bean.PstbizListBean_old;
import com.nb350.nbyb.network.client.RetrofitClient;
import com.nb350.nbyb.network.transformer.ResponseTransformer;
import com.nb350.nbyb.network.response.NbybHttpResponse;

import rx.Observable;

import java.util.List;

public class RankModelLogic implements RankContract.Model {
    /**
     * type, rankType and pageno are strings forwarded in that order. This request takes no
     * page-size argument.
     */
    @Override
    public Observable<NbybHttpResponse<List<PstbizListBean_old>>> getModelPstbizListBean(Context mContext, String type, String rankType, String pageno) {
        return RetrofitClient.getInstance(mContext).getRetrofit()
                .setConfig(ApiConfig.getConfig())
                .create(ApiService.class)
                .getPstbizListOld(RequestParams.getPstbizListOldParams(type, rankType, pageno))
                .compose(new ResponseTransformer<>());
    }

    /**
     * Here pageno comes before pagesize, the reverse of HomeModelLogic's pageSize, pageNo order.
     * Mixing them up would send, for example, a size of "1" and a page of "20".
     */
    @Override
    public Observable<NbybHttpResponse<PstbizPageList2Bean>> getModel_PstbizPageList2Bean(Context mContext, String caption, String type, String bizmode, String pageno, String pagesize) {
        return RetrofitClient.getInstance(mContext).getRetrofit()
                .setConfig(ApiConfig.getConfig())
                .create(ApiService.class)
                .getPstbizPageList2(RequestParams.getPstbizPageList2Params(caption,type,bizmode,pageno,pagesize))
                .compose(new ResponseTransformer<>());
    }
}
