package com.nb350.nbyb.contract;

import com.nb350.nbyb.base.BaseView;
import com.nb350.nbyb.bean.http.NbybHttpResponse;
import com.nb350.nbyb.bean.user.TeacherGainListBean;

/**
 * 收礼明细: the gifts and props a teacher received in a period.
 */
public interface EarningContract {

    interface EarningView extends BaseView {

        void onGainListLoaded(NbybHttpResponse<TeacherGainListBean> response);
    }
}
