/*
 * Defines the paged cost record flow. loadCostList and the model's fetchCostList take user id,
 * page, cost_type and page size in that order, and the model adds a Context first. showCostList
 * accepts the UsercostListBean response it emits.
 */
package com.nb350.nbyb.contract;

import android.content.Context;

import com.nb350.nbyb.bean.http.NbybHttpResponse;
import com.nb350.nbyb.bean.user.UsercostListBean;
import com.nb350.nbyb.base.BaseModel;
import com.nb350.nbyb.base.BasePresenter;
import com.nb350.nbyb.base.BaseView;

import rx.Observable;

/**
 * 我的-消费记录
 */

public interface UserCostListContract {

    interface UserCostListView extends BaseView {
        void showCostList(NbybHttpResponse<UsercostListBean> body);
    }

    abstract class UserCostListPresenter extends BasePresenter<UserCostListView, UserCostListModel> {

        /**
         * cost_type sits between page and pageSize, so positional callers must not assume the
         * paging pair comes last.
         */
        public abstract void loadCostList(String userId, String page, String cost_type, String pageSize);
    }

    interface UserCostListModel extends BaseModel {
        Observable<NbybHttpResponse<UsercostListBean>> fetchCostList(Context context, String userId, String page, String cost_type, String pageSize);
    }
}
