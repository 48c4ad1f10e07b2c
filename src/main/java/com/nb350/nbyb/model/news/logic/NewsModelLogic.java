/*
 * Fetches one page of activities for the news model: it builds an ApiService against ApiConfig's
 * base URL, passes the page number and size through RequestParams.getActActList, and composes the
 * reply with ResponseTransformer before handing the Observable to the caller.
 */
package com.nb350.nbyb.model.news.logic;

import android.content.Context;

import com.nb350.nbyb.a.ApiConfig;
import com.nb350.nbyb.a.ApiService;
import com.nb350.nbyb.a.RequestParams;
import com.nb350.nbyb.e.d.b.NewsContract;
import com.nb350.nbyb.model.news.bean.ActActListBean;
import com.nb350.nbyb.network.f.RetrofitClient;
import com.nb350.nbyb.network.i.ResponseTransformer;
import com.nb350.nbyb.network.response.NbybHttpResponse;

import rx.Observable;

public class NewsModelLogic implements NewsContract.Model {

    @Override
    public Observable<NbybHttpResponse<ActActListBean>> getModel_ActActList(Context context, String pageNumber, String pageSize){
        // A new ApiService is built on each call; pageNumber and pageSize pass through as Strings
        // without checks.
        return RetrofitClient.getInstance(context).getRetrofit()
                .baseUrl(ApiConfig.getBaseUrl())
                .create(ApiService.class)
                .actActList(RequestParams.getActActList(pageNumber,pageSize))
                .compose(new ResponseTransformer());
    }
}
