/*
 * Defines search: a keyword search by type and a paged list of matching entries. Model returns
 * each as an rx Observable of NbybHttpResponse, and View2 receives each response type. Presenter
 * is a BasePresenter over both, with two void methods taking the Model arguments without the
 * Context.
 */
package com.nb350.nbyb.contract;

import android.content.Context;

import com.nb350.nbyb.bean.common.SearchBean;
import com.nb350.nbyb.bean.home.pstbiz_pagelist;
import com.nb350.nbyb.bean.http.NbybHttpResponse;
import com.nb350.nbyb.base.BaseModel;
import com.nb350.nbyb.base.BasePresenter;
import com.nb350.nbyb.base.BaseView;

import rx.Observable;

public interface SearchContract {

    interface View2 extends BaseView {

        // 搜索
        void onSearchResult(NbybHttpResponse<SearchBean> response);

        //分页包含关键字的课程列表
        void onSearchPage(NbybHttpResponse<pstbiz_pagelist> response);
    }

    interface Model extends BaseModel {

        // 搜索
        Observable<NbybHttpResponse<SearchBean>> getSearchResult(Context context,
                                                                 String rtoken,
                                                                 String uid,
                                                                 String key,
                                                                 String searchtype);

        /**
         * page and psize come before key, and vsubtype comes last. All are Strings, so numeric
         * paging values are formatted by the caller.
         */
        Observable<NbybHttpResponse<pstbiz_pagelist>> getSearchPage(Context context,
                                                                    String rtoken,
                                                                    String uid,
                                                                    String page,
                                                                    String psize,
                                                                    String key,
                                                                    String vsubtype);

    }

    abstract class Presenter extends BasePresenter<View2, Model> {

        /**
         * Takes key before uid, while getSearchResult takes uid before key. Both are Strings, so a
         * swap at a call site still compiles; keep the order straight when passing them on.
         */
        public abstract void loadSearch(String rtoken, String key, String uid, String searchtype);

        //分页包含关键字的课程列表
        public abstract void loadSearchPage(String rtoken,
                                            String uid,
                                            String page,
                                            String psize,
                                            String key,
                                            String vsubtype);

    }
}
