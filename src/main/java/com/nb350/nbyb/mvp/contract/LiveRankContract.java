/*
 * Declares the view callbacks and the model request for a live room's contribution rank. The model
 * returns the rank list as an rx Observable, and the view receives either a plain list or a paged
 * list.
 */
package com.nb350.nbyb.mvp.contract;

import android.content.Context;

import com.nb350.nbyb.base.BaseModel;
import com.nb350.nbyb.base.BaseView;
import com.nb350.nbyb.bean.home.PstbizPageList2Bean;
import com.nb350.nbyb.bean.http.NbybHttpResponse;
import com.nb350.nbyb.bean.live.PstbizListBean_old;

import java.util.List;

import rx.Observable;

/**
 * 直播间贡献榜
 */
public interface LiveRankContract {

    interface LiveRankView extends BaseView {
        void onRankLoaded(NbybHttpResponse<List<PstbizListBean_old>> response);

        /**
         * The paged variant of the result, delivered separately from onRankLoaded.
         */
        void onPageListLoaded(NbybHttpResponse<PstbizPageList2Bean> response);
    }

    interface Model extends BaseModel {
        /**
         * rankType is the list's position code, e.g. "room_u_day_bank"; uid the room's lecturer.
         */
        Observable<NbybHttpResponse<List<PstbizListBean_old>>> requestRankList(Context context, String rankType,
                                                                              String pageSize, String uid);
    }
}
