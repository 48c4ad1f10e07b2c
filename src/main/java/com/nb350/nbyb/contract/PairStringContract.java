/*
 * Defines a small request flow around two strings, a url and a body. The presenter's submitPair
 * takes them, and the model's fetchPair adds a Context and returns an rx Observable. showPair
 * receives the resulting String response.
 */
package com.nb350.nbyb.contract;

import android.content.Context;

import com.nb350.nbyb.bean.http.NbybHttpResponse;
import com.nb350.nbyb.base.BaseModel;
import com.nb350.nbyb.base.BasePresenter;
import com.nb350.nbyb.base.BaseView;

import rx.Observable;

/**
 * string 偶对
 */

public interface PairStringContract {

    interface PairStringView extends BaseView {
        void showPair(NbybHttpResponse<String> body);
    }

    abstract class PairStringPresenter extends BasePresenter<PairStringView, PairStringModel> {
        public abstract void submitPair(String url, String body);
    }

    interface PairStringModel extends BaseModel {
        Observable<NbybHttpResponse<String>> fetchPair(Context context, String url, String body);
    }

}
