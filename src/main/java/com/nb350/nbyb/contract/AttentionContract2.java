/*
 * Defines the follow-related requests: paged follows, the follow list, label tabs and the follow
 * operation. Each Model method returns an rx Observable of an NbybHttpResponse. View2 has one
 * callback per Model method, taking that same response type. Presenter, a BasePresenter over View2
 * and Model, exposes void load methods whose arguments are the Model's without the Context. Since
 * the load methods return nothing, results can only reach the caller through View2 or other side
 * effects.
 */
package com.nb350.nbyb.contract;

import android.content.Context;

import com.nb350.nbyb.bean.cmty.label_tab;
import com.nb350.nbyb.bean.home.pstbiz_pagelist;
import com.nb350.nbyb.bean.http.NbybHttpResponse;
import com.nb350.nbyb.bean.live.attention_attentionOperator;
import com.nb350.nbyb.bean.user.attention_attentionList;
import com.nb350.nbyb.base.BaseModel;
import com.nb350.nbyb.base.BasePresenter;
import com.nb350.nbyb.base.BaseView;

import rx.Observable;

public interface AttentionContract2 {

    /**
     * Each callback takes exactly the NbybHttpResponse type its Model counterpart emits, so a
     * response can be handed over without conversion.
     */
    interface View2 extends BaseView {

        // 分页加载用户的关注
        void onPagedAttention(NbybHttpResponse<pstbiz_pagelist> response);

        // 操作关注
        void onAttentionOperator(NbybHttpResponse<attention_attentionOperator> response);

        // 加载关注列表
        void onAttentionList(NbybHttpResponse<attention_attentionList> response);

        // 标签列表
        void onLabelTabs(NbybHttpResponse<label_tab> response);

    }

    /**
     * Every argument is a String, including page and psize of getPagedAttention, so callers format
     * numbers themselves. rtoken and uid lead every call except getAttentionOperator, which takes
     * guid and type instead.
     */
    interface Model extends BaseModel {

        // 标签列表
        Observable<NbybHttpResponse<label_tab>> getLabelTabs(Context context,
                                                             String rtoken,
                                                             String uid);

        // 加载关注列表
        Observable<NbybHttpResponse<attention_attentionList>> getAttentionList(Context context,
                                                                               String rtoken,
                                                                               String uid);

        // 操作关注
        Observable<NbybHttpResponse<attention_attentionOperator>> getAttentionOperator(Context context,
                                                                                       String guid,
                                                                                       String type);

        // 分页加载用户的关注
        Observable<NbybHttpResponse<pstbiz_pagelist>> getPagedAttention(Context context,
                                                                        String rtoken,
                                                                        String uid,
                                                                        String groupId,
                                                                        String page,
                                                                        String psize,
                                                                        String o_,
                                                                        String keywords,
                                                                        String vsubtype,
                                                                        String t);
    }

    /**
     * Each method repeats its Model counterpart's argument list without the Context, in the same
     * order. All four return void, so nothing is handed back directly.
     */
    abstract class Presenter extends BasePresenter<View2, Model> {

        // 操作关注
        public abstract void loadAttentionOperator(String guid,
                                                   String type);

        // 分页加载用户的关注
        public abstract void loadPagedAttention(String rtoken,
                                                String uid,
                                                String groupId,
                                                String page,
                                                String psize,
                                                String o_,
                                                String keywords,
                                                String vsubtype,
                                                String t);

        // 加载关注列表
        public abstract void loadAttentionList(String rtoken, String uid);

        // 标签列表
        public abstract void loadLabelTabs(String rtoken, String uid);

    }
}
