/*
 * Defines a paged broker list flow. loadBrokerList and the model's fetchBrokerList both take the
 * user id, page and page size as strings, and the model adds a Context first. The Observable it
 * returns carries the cbo_brokerList response that showBrokerList accepts.
 */
package com.nb350.nbyb.contract;

import android.content.Context;

import com.nb350.nbyb.bean.cmty.cbo_brokerList;
import com.nb350.nbyb.bean.http.NbybHttpResponse;
import com.nb350.nbyb.base.BaseModel;
import com.nb350.nbyb.base.BasePresenter;
import com.nb350.nbyb.base.BaseView;

import rx.Observable;

public interface BrokerListContract {

    interface BrokerListView extends BaseView {
        void showBrokerList(NbybHttpResponse<cbo_brokerList> body);
    }

    abstract class BrokerListPresenter extends BasePresenter<BrokerListView, BrokerListModel> {
        public abstract void loadBrokerList(String userId, String page, String pageSize);
    }

    interface BrokerListModel extends BaseModel {
        Observable<NbybHttpResponse<cbo_brokerList>> fetchBrokerList(Context context, String userId, String page, String pageSize);
    }
}
