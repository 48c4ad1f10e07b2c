/*
 * Implements TopicContract.Model with four topic requests: the topic types, a type's topic list,
 * one topic's detail and that topic's dynamics page by page. Each method gets the service through
 * api, builds parameters with ApiParams and returns the Observable unsubscribed. The topic picker
 * can load the types first and then ask for a list by type, while the detail and dynamics requests
 * are keyed by topicId.
 */
package com.nb350.nbyb.mvp.model;

import android.content.Context;

import com.nb350.nbyb.api.ApiParams;
import com.nb350.nbyb.api.NbybApiService;
import com.nb350.nbyb.api.ServerUrls;
import com.nb350.nbyb.bean.cmty.cbo_dynListOfTopic;
import com.nb350.nbyb.bean.cmty.cbo_topicInfo;
import com.nb350.nbyb.bean.cmty.cbo_topicList;
import com.nb350.nbyb.bean.cmty.cbo_topicType;
import com.nb350.nbyb.bean.http.NbybHttpResponse;
import com.nb350.nbyb.contract.TopicContract;
import com.nb350.nbyb.net.client.ApiClient;

import java.util.List;

import rx.Observable;

/**
 * Topic requests: the types and topics of the topic picker, and one topic's detail and dynamics.
 */
public class TopicSelectModel implements TopicContract.Model {

    /**
     * Creates the service against ServerUrls.getBaseUrl() on each request.
     */
    private NbybApiService api(Context context) {
        return ApiClient.getInstance(context)
                .builder()
                .baseUrl(ServerUrls.getBaseUrl())
                .create(NbybApiService.class);
    }

    /**
     * Needs nothing from the caller; the answer is a List of types, not a paged bean.
     */
    @Override
    public Observable<NbybHttpResponse<List<cbo_topicType>>> requestTopicTypes(Context context) {
        return api(context).fetchTopicTypes(ApiParams.topicTypeParams());
    }

    /**
     * topicId selects the topic; pageNo and pageSize page its dynamics and pass through as
     * Strings.
     */
    @Override
    public Observable<NbybHttpResponse<cbo_dynListOfTopic>> requestTopicDynamics(Context context, String topicId,
                                                                                String pageNo, String pageSize) {
        return api(context).fetchDynListOfTopic(ApiParams.dynListOfTopicParams(topicId, pageNo, pageSize));
    }

    /**
     * Fetches one topic by topicId with no paging.
     */
    @Override
    public Observable<NbybHttpResponse<cbo_topicInfo>> requestTopicDetail(Context context, String topicId) {
        return api(context).fetchTopicInfo(ApiParams.topicInfoParams(topicId));
    }

    /**
     * type null asks for the hot topics.
     */
    @Override
    public Observable<NbybHttpResponse<List<cbo_topicList>>> requestTopicList(Context context, String type) {
        // The two trailing parameters of topicListParams are always null here, so only type varies
        // between calls.
        return api(context).fetchTopicList(ApiParams.topicListParams(type, null, null));
    }
}
