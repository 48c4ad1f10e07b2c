/*
 * One page of the topic picker. It reads its type code from its arguments, then asks its presenter
 * for that type's topic list and passes the response to a ContentListAdapter bound to the
 * RecyclerView. initData has to run before a response arrives, because onTopicListLoaded uses
 * listAdapter. Tapping a topic returns it through the host TopicSelectActivity.
 */
package com.nb350.nbyb.v150.topic_select.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.nb350.nbyb.R;
import com.nb350.nbyb.base.BaseView;
import com.nb350.nbyb.base.MvpFragment;
import com.nb350.nbyb.bean.cmty.cbo_dynListOfTopic;
import com.nb350.nbyb.bean.cmty.cbo_topicInfo;
import com.nb350.nbyb.bean.cmty.cbo_topicList;
import com.nb350.nbyb.bean.cmty.cbo_topicType;
import com.nb350.nbyb.bean.http.NbybHttpResponse;
import com.nb350.nbyb.contract.TopicContract;
import com.nb350.nbyb.mvp.presenter.TopicSelectPresenter;
import com.nb350.nbyb.mvp.model.TopicSelectModel;
import com.nb350.nbyb.net.error.ApiError;
import com.nb350.nbyb.util.ToastUtils;
import com.nb350.nbyb.v150.topic_select.TopicSelectActivity;

import java.util.List;

public class ContentFragment extends MvpFragment<TopicSelectPresenter, TopicSelectModel> implements TopicContract.View {

    @BindView(R.id.rv_content)
    RecyclerView rvContent;

    private TopicSelectActivity activity;
    private String typeCode;
    private ContentListAdapter listAdapter;

    /**
     * 根据类别码创建ContentFragment
     */
    public static ContentFragment newInstance(String typeCode) {
        ContentFragment fragment = new ContentFragment();
        Bundle args = new Bundle();
        // The key must match the one read in initData.
        args.putString("_typecode", typeCode);
        fragment.setArguments(args);
        return fragment;
    }

    //请求资源
    private void initPresenter() {
        presenter.loadTopicList(typeCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_topic_select_content;
    }

    @Override
    protected BaseView getMvpView() {
        return this;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The host must be a TopicSelectActivity; the adapter calls its finishWithTopic.
        activity = (TopicSelectActivity) getActivity();
        if (getArguments() != null) {
            typeCode = getArguments().getString("_typecode");
        }
        // With no host activity, no adapter is created and no request is sent.
        if (activity == null) {
            return;
        }
        listAdapter = new ContentListAdapter(activity, rvContent);
        initPresenter();
    }

    //返回话题信息_____________________________________________________________________________
    @Override
    public void onTopicTypesLoaded(NbybHttpResponse<List<cbo_topicType>> response) {

    }

    @Override
    public void onTopicListLoaded(NbybHttpResponse<List<cbo_topicList>> response) {
        if (response.ok) {
            List<cbo_topicList> data = response.data;
            //如果获取的数据为热门话题，需要在adapter中标记为“热门”
            boolean taoRecommend = (typeCode == null);
            // Null data is allowed here; setTopicList shows the empty view for it.
            listAdapter.setTopicList(data, taoRecommend);
        } else {
            ToastUtils.show(response.msg);
        }
    }

    @Override
    public void onTopicDynamicsLoaded(NbybHttpResponse<cbo_dynListOfTopic> response) {

    }

    @Override
    public void onTopicDetailLoaded(NbybHttpResponse<cbo_topicInfo> response) {

    }

    //错误信息
    @Override
    public void showError(ApiError error) {

    }
}
