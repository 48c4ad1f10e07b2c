/*
 * Declares the search screen's contract: view callbacks for search results, hot words and
 * recommended lists, model requests that each return an rx Observable, and presenter methods that
 * take the same parameters minus Context. The presenter is bound to SearchView and Model through
 * BasePresenter.
 */
package com.nb350.nbyb.mvp.contract;

import android.content.Context;

import com.nb350.nbyb.base.BaseModel;
import com.nb350.nbyb.base.BasePresenter;
import com.nb350.nbyb.base.BaseView;
import com.nb350.nbyb.bean.common.SearchBean;
import com.nb350.nbyb.bean.common.search_hotList;
import com.nb350.nbyb.bean.home.pstbiz_pagelist;
import com.nb350.nbyb.bean.http.NbybHttpResponse;

import rx.Observable;

/**
 * 新版搜索: keyword search, hot words and the recommended lists shown when a search finds nothing.
 */
public interface SearchContract {

    interface SearchView extends BaseView {
        // 搜索结果
        void onSearchResult(NbybHttpResponse<SearchBean> response);

        // 搜索热词
        void onHotListLoaded(NbybHttpResponse<search_hotList> response);

        // 推荐列表
        void onPageListLoaded(NbybHttpResponse<pstbiz_pagelist> response);
    }

    interface Model extends BaseModel {
        /**
         * type picks the kinds searched, e.g. "1" lives, "8" videos, "12" teachers, "88" all of them.
         */
        Observable<NbybHttpResponse<SearchBean>> requestSearch(Context context, String pageNo, String pageSize,
                                                               String type, String keywords);

        /**
         * Hot search words, paged by pageNo and pageSize.
         */
        Observable<NbybHttpResponse<search_hotList>> requestHotList(Context context, String pageNo, String pageSize);

        /**
         * A recommended position list picked by pstcode; keywords, orderField, type, topicId and
         * vsubtype narrow it down or sort it.
         */
        Observable<NbybHttpResponse<pstbiz_pagelist>> requestPageList(Context context, String pageNo, String pstcode,
                                                                      String pageSize, String keywords,
                                                                      String orderField, String type,
                                                                      String topicId, String vsubtype);
    }

    /**
     * Each abstract method here mirrors one Model request and is expected to report through the
     * matching SearchView callback.
     */
    abstract class Presenter extends BasePresenter<SearchView, Model> {

        public abstract void searchContent(String pageNo, String pageSize, String type, String keywords);

        public abstract void getHotList(String pageNo, String pageSize);

        public abstract void getPageList(String pageNo, String pstcode, String pageSize, String keywords,
                                         String orderField, String type, String topicId, String vsubtype);
    }
}
