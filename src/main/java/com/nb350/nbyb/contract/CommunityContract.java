/*
 * Defines the media-center screen contract: center info and description, the center list, paged
 * media, target lists, dynamics and the follow operation. Each Model method returns an rx
 * Observable of NbybHttpResponse. Each View2 callback accepts the matching response type.
 * Presenter is a BasePresenter over View2 and Model whose void methods take the request arguments
 * without a Context. Results therefore come back only through the View2 callbacks or other side
 * effects, not as return values.
 */
package com.nb350.nbyb.contract;

import android.content.Context;

import com.nb350.nbyb.bean.cmty.cbo_centerDynList;
import com.nb350.nbyb.bean.cmty.cbo_mediaCenter;
import com.nb350.nbyb.bean.cmty.cmty_toTList;
import com.nb350.nbyb.bean.cmty.edu_mediaCList;
import com.nb350.nbyb.bean.home.pstbiz_pagelist;
import com.nb350.nbyb.bean.http.NbybHttpResponse;
import com.nb350.nbyb.bean.live.attention_attentionOperator;
import com.nb350.nbyb.base.BaseModel;
import com.nb350.nbyb.base.BasePresenter;
import com.nb350.nbyb.base.BaseView;

import java.util.List;

import rx.Observable;

public interface CommunityContract {

    /**
     * onMediaCenterInfo gets a response whose data is a plain String, and onMediaCenterList gets a
     * List of edu_mediaCList. onAttentionOperate takes a flag beside the response, so follow
     * results started from different places can share this one callback and still be told apart.
     */
    interface View2 extends BaseView {

        // 中心信息
        void onMediaCenterInfo(NbybHttpResponse<String> response);

        // 加载媒体中心描述信息
        void onMediaCenter(NbybHttpResponse<cbo_mediaCenter> response);

        // 加载媒体中心列表
        void onMediaCenterList(NbybHttpResponse<List<edu_mediaCList>> response);

        // 分页加载媒体中心视频列表
        void onPagedMedia(NbybHttpResponse<pstbiz_pagelist> response);

        // 目标达成
        void onToTList(NbybHttpResponse<cmty_toTList> response);

        // 动态
        void onCenterDynamics(NbybHttpResponse<cbo_centerDynList> response);

        // 操作关注
        void onAttentionOperate(NbybHttpResponse<attention_attentionOperator> response, String flag);

    }

    /**
     * Every lookup is keyed by mcid except getAttentionOperator, which takes mid and type.
     * getPagedMedia carries type, page, psize, o_ and keywords as Strings after mcid, so numeric
     * paging values are formatted by the caller.
     */
    interface Model extends BaseModel {

        // 中心信息
        Observable<NbybHttpResponse<String>> getMediaCenterInfo(Context context, String mcid);

        // 操作关注
        Observable<NbybHttpResponse<attention_attentionOperator>> getAttentionOperator(Context context,
                                                                                      String mid,
                                                                                      String type);

        // 动态
        Observable<NbybHttpResponse<cbo_centerDynList>> getCenterDynamics(Context context,
                                                                          String rtoken,
                                                                          String uid,
                                                                          String mcid);

        // 目标达成
        Observable<NbybHttpResponse<cmty_toTList>> getToTList(Context context,
                                                              String rtoken,
                                                              String uid,
                                                              String mcid);

        // 分页加载媒体中心视频列表
        Observable<NbybHttpResponse<pstbiz_pagelist>> getPagedMedia(Context context,
                                                                    String rtoken,
                                                                    String uid,
                                                                    String mcid,
                                                                    String type,
                                                                    String page,
                                                                    String psize,
                                                                    String o_,
                                                                    String keywords);

        // 加载媒体中心列表
        Observable<NbybHttpResponse<List<edu_mediaCList>>> getMediaCenterList(Context context,
                                                                              String mcid);

        // 加载媒体中心描述信息
        Observable<NbybHttpResponse<cbo_mediaCenter>> getMediaCenter(Context context, String mcid);

    }

    /**
     * All methods return void. loadPagedMedia and loadCenterDynamics repeat their Model
     * counterparts' arguments minus Context, in the same order. operateAttention takes the same
     * mid and type as getAttentionOperator. loadMediaCenterIntro takes the single mcid that the
     * description lookup needs.
     */
    abstract class Presenter extends BasePresenter<View2, Model> {

        // 加载媒体中心描述信息
        public abstract void loadMediaCenterIntro(String mcid);

        // 加载媒体中心列表
        public abstract void loadMediaCenterList(String mcid);

        // 分页加载媒体中心视频列表
        public abstract void loadPagedMedia(String rtoken,
                                            String uid,
                                            String mcid,
                                            String type,
                                            String page,
                                            String psize,
                                            String o_,
                                            String keywords);

        /**
         * Takes only mcid, the same key the media-center lookups use.
         */
        public abstract void loadMediaGrant(String mcid);

        // 目标达成
        public abstract void loadToTList(String rtoken, String uid, String o_);

        // 操作关注
        public abstract void operateAttention(String mid, String type);

        // 动态
        public abstract void loadCenterDynamics(String rtoken, String uid, String mcid);

    }
}
