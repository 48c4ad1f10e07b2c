package com.nb350.nbyb.contract;

import com.nb350.nbyb.base.BaseView;
import com.nb350.nbyb.bean.home.PstbizPageList2Bean;
import com.nb350.nbyb.bean.http.NbybHttpResponse;
import com.nb350.nbyb.bean.live.PstbizListBean_old;

import java.util.List;

/**
 * Ranking lists: the position list (onRankListLoaded) and the paged contribution ranking of a
 * room (onRankPageLoaded).
 */
public interface RankContract {

    interface RankView extends BaseView {

        void onRankListLoaded(NbybHttpResponse<List<PstbizListBean_old>> response);

        void onRankPageLoaded(NbybHttpResponse<PstbizPageList2Bean> response);
    }
}
