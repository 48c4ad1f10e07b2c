/*
 * Declares the contract for a topic screen with four requests: topic types, the topic list of a
 * type, a topic's detail and its dynamics. Each returns an Observable of NbybHttpResponse<T>, and
 * the View callback with the same type argument receives it. Presenter is bound to View and Model
 * and declares load methods that take no Context, plus unsubscribeAll.
 */
package com.nb350.nbyb.contract;

import android.content.Context;

import com.nb350.nbyb.base.BaseModel;
import com.nb350.nbyb.base.BasePresenter;
import com.nb350.nbyb.base.BaseView;
import com.nb350.nbyb.bean.cmty.cbo_dynListOfTopic;
import com.nb350.nbyb.bean.cmty.cbo_topicInfo;
import com.nb350.nbyb.bean.cmty.cbo_topicList;
import com.nb350.nbyb.bean.cmty.cbo_topicType;
import com.nb350.nbyb.bean.http.NbybHttpResponse;

import java.util.List;

public interface TopicContract {
    interface Model extends BaseModel {
        /**
         * Takes only a Context and yields a list of topic types.
         */
        rx.Observable<NbybHttpResponse<List<cbo_topicType>>> requestTopicTypes(Context context);

        rx.Observable<NbybHttpResponse<cbo_dynListOfTopic>> requestTopicDynamics(
                Context context, String data1, String data2, String data3);

        rx.Observable<NbybHttpResponse<cbo_topicInfo>> requestTopicDetail(
                Context context, String data1);

        /**
         * type is the only filter, and the result is a list.
         */
        rx.Observable<NbybHttpResponse<List<cbo_topicList>>> requestTopicList(Context context,
                                                                      String type);
    }

    interface View extends BaseView {

        void onTopicTypesLoaded(NbybHttpResponse<List<cbo_topicType>> response);

        void onTopicDynamicsLoaded(NbybHttpResponse<cbo_dynListOfTopic> response);

        void onTopicDetailLoaded(NbybHttpResponse<cbo_topicInfo> response);

        void onTopicListLoaded(NbybHttpResponse<List<cbo_topicList>> response);
    }

    abstract class Presenter extends BasePresenter<View, Model> {

        public abstract void loadTopicList(String data1);

        /**
         * Takes three Strings, as requestTopicDynamics does after Context. data1 is final for use
         * inside an inner class or lambda.
         */
        public abstract void loadTopicDynamics(final String data1, String data2, String data3);

        public abstract void loadTopicDetail(String data1);

        public abstract void unsubscribeAll();
    }
}
