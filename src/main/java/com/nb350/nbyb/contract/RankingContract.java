package com.nb350.nbyb.contract;

import android.content.Context;

import com.nb350.nbyb.base.BaseModel;
import com.nb350.nbyb.base.BasePresenter;
import com.nb350.nbyb.base.BaseView;
import com.nb350.nbyb.bean.home.pstbiz_list;
import com.nb350.nbyb.bean.http.NbybHttpResponse;

import java.util.List;

import rx.Observable;

/**
 * 排行榜: one ranking list per position code (e.g. "mian_t_day_bank").
 */
public interface RankingContract {

    interface RankingView extends BaseView {
        /**
         * pstcode is the position code the list was asked for.
         */
        void onRankLoaded(NbybHttpResponse<List<pstbiz_list>> response, String pstcode);
    }

    abstract class RankingPresenter extends BasePresenter<RankingView, RankingModel> {
        /**
         * "" leaves a parameter to the server.
         */
        public abstract void requestRankList(String pstcode, String pageSize, String pageNo, String type, String code);
    }

    interface RankingModel extends BaseModel {
        Observable<NbybHttpResponse<List<pstbiz_list>>> fetchRankList(Context context, String pstcode, String pageSize,
                                                                      String pageNo, String type, String code);
    }
}
