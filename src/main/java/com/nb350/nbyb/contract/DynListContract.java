/*
 * Defines a paged cbo_dynList flow. loadDynList takes the user id, page and page size as strings.
 * The model's fetchDynList takes the same values after a Context and returns an rx Observable, and
 * showDynList accepts the response it emits.
 */
package com.nb350.nbyb.contract;

import android.content.Context;

import com.nb350.nbyb.bean.cmty.cbo_dynList;
import com.nb350.nbyb.bean.http.NbybHttpResponse;
import com.nb350.nbyb.base.BaseModel;
import com.nb350.nbyb.base.BasePresenter;
import com.nb350.nbyb.base.BaseView;

import rx.Observable;

public interface DynListContract {

    interface DynListView extends BaseView {
        void showDynList(NbybHttpResponse<cbo_dynList> body);
    }

    abstract class DynListPresenter extends BasePresenter<DynListView, DynListModel> {
        public abstract void loadDynList(String userId, String page, String pageSize);
    }

    interface DynListModel extends BaseModel {
        Observable<NbybHttpResponse<cbo_dynList>> fetchDynList(Context context, String userId, String page, String pageSize);
    }
}
