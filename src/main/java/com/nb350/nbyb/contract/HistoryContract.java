/*
 * Defines the watch-history contract: paged history, separate video, live and course history
 * lists, and clearing the history. Model returns each request as an rx Observable of
 * NbybHttpResponse. View2 receives each response type through its own callback. Presenter is a
 * BasePresenter over View2 and Model with one void method per Model request. Each of these takes
 * the same arguments without the Context.
 */
package com.nb350.nbyb.contract;

import android.content.Context;

import com.nb350.nbyb.bean.home.pstbiz_pagelist;
import com.nb350.nbyb.bean.http.NbybHttpResponse;
import com.nb350.nbyb.bean.user.history_clearHistory;
import com.nb350.nbyb.bean.user.history_historyList_course;
import com.nb350.nbyb.bean.user.history_historyList_live;
import com.nb350.nbyb.bean.user.history_historyList_newVideo;
import com.nb350.nbyb.base.BaseModel;
import com.nb350.nbyb.base.BasePresenter;
import com.nb350.nbyb.base.BaseView;

import rx.Observable;

public interface HistoryContract {

    /**
     * Each callback takes the response type its Model counterpart emits. The three list callbacks
     * are split by kind, each with its own bean type.
     */
    interface View2 extends BaseView {

        // 清空记录
        void onClearHistory(NbybHttpResponse<history_clearHistory> response);

        // ~分页加载观看历史
        void onPagedHistory(NbybHttpResponse<pstbiz_pagelist> response);

        // ~加载点播观看历史列表
        void onVideoHistory(NbybHttpResponse<history_historyList_newVideo> response);

        // ~加载直播观看历史列表
        void onLiveHistory(NbybHttpResponse<history_historyList_live> response);

        // ~加载课程观看历史列表
        void onCourseHistory(NbybHttpResponse<history_historyList_course> response);

    }

    /**
     * Only getPagedHistory pages, taking type, page, psize and o_ as Strings. clearHistoryRemote
     * takes rtoken without uid, unlike every other method here.
     */
    interface Model extends BaseModel {

        // ~分页加载观看历史
        Observable<NbybHttpResponse<pstbiz_pagelist>> getPagedHistory(Context context,
                                                                      String rtoken,
                                                                      String uid,
                                                                      String type,
                                                                      String page,
                                                                      String psize,
                                                                      String o_);

        // ~加载点播观看历史列表
        Observable<NbybHttpResponse<history_historyList_newVideo>> getVideoHistory(Context context,
                                                                                   String rtoken,
                                                                                   String uid);

        // ~加载直播观看历史列表
        Observable<NbybHttpResponse<history_historyList_live>> getLiveHistory(Context context,
                                                                              String rtoken,
                                                                              String uid);

        // ~加载课程观看历史列表
        Observable<NbybHttpResponse<history_historyList_course>> getCourseHistory(Context context,
                                                                                  String rtoken,
                                                                                  String uid);

        // 清空记录
        Observable<NbybHttpResponse<history_clearHistory>> clearHistoryRemote(Context context, String rtoken);

    }

    /**
     * Each method returns void and repeats its Model counterpart's arguments minus Context, in the
     * same order. clearHistory takes the single rtoken that clearHistoryRemote needs.
     */
    abstract class Presenter extends BasePresenter<View2, Model> {

        // ~分页加载观看历史
        public abstract void loadPagedHistory(String rtoken,
                                              String uid,
                                              String type,
                                              String page,
                                              String psize,
                                              String o_);

        // ~加载点播观看历史列表
        public abstract void loadVideoHistory(String rtoken, String uid);

        // ~加载直播观看历史列表
        public abstract void loadLiveHistory(String rtoken, String uid);

        // ~加载课程观看历史列表
        public abstract void loadCourseHistory(String rtoken, String uid);

        // 清空记录
        public abstract void clearHistory(String rtoken);

    }
}
