/*
 * Shows one topic: a header with cover, title, intro and dynamic count above its dynamics, 20 a
 * page. initData reads the topic id, builds the adapter and header, then sends the detail request
 * and the first page request. onTopicDetailLoaded fills the header and title bar, and
 * onTopicDynamicsLoaded replaces or appends rows. The inner DynamicAdapter attaches itself to the
 * RecyclerView and handles row taps, author taps and likes through one shared HeadlineItem. The
 * failure paths step page back after a failed load-more.
 */
package com.nb350.nbyb.v150.topic;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.nb350.nbyb.R;
import com.nb350.nbyb.api.ServerUrls;
import com.nb350.nbyb.base.BaseView;
import com.nb350.nbyb.base.MvpActivity;
import com.nb350.nbyb.bean.cmty.cbo_dynListOfTopic;
import com.nb350.nbyb.bean.cmty.cbo_topicInfo;
import com.nb350.nbyb.bean.cmty.cbo_topicList;
import com.nb350.nbyb.bean.cmty.cbo_topicType;
import com.nb350.nbyb.bean.http.NbybHttpResponse;
import com.nb350.nbyb.comm.item.community.HeadlineItem;
import com.nb350.nbyb.contract.TopicContract;
import com.nb350.nbyb.mvp.model.TopicSelectModel;
import com.nb350.nbyb.mvp.presenter.TopicSelectPresenter;
import com.nb350.nbyb.net.error.ApiError;
import com.nb350.nbyb.util.ToastUtils;
import com.nb350.nbyb.widget.CommonTitleBar;
import com.nb350.nbyb.widget.EmptyView;
import com.nb350.nbyb.widget.NbRefreshLayout;

import java.util.List;

/**
 * 话题: the topic's cover, title and intro over its paged dynamics. A dynamic opens its detail,
 * its author's home page, or is liked.
 */
public class TopicActivity extends MvpActivity<TopicSelectPresenter, TopicSelectModel>
        implements TopicContract.View, SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Intent key for the topic id: start writes it and initData reads it, with 0 as the default.
     */
    private static final String EXTRA_TOPIC_ID = "_topicId";
    private static final int PAGE_SIZE = 20;

    private CommonTitleBar titleBar;
    private NbRefreshLayout nbRefresh;
    private RecyclerView recyclerView;
    private View header;
    /**
     * Created on the first first-page response and kept as a footer; later refreshes only toggle
     * its visibility.
     */
    private View emptyNote;

    private DynamicAdapter adapter;
    private int topicId;
    /**
     * Last page asked for: 1 on refresh, raised before each load-more and lowered when that load
     * fails.
     */
    private int page = 1;

    public static void start(Context context, int topicId) {
        Intent intent = new Intent(context, TopicActivity.class);
        intent.putExtra(EXTRA_TOPIC_ID, topicId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_topic;
    }

    @Override
    protected BaseView getMvpView() {
        return this;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        titleBar = findViewById(R.id.commonTitleBar);
        nbRefresh = findViewById(R.id.nbRefresh);
        recyclerView = findViewById(R.id.recyclerView);
        titleBar.setTitle("话题");

        topicId = getIntent().getIntExtra(EXTRA_TOPIC_ID, 0);
        // 0 is also what a missing extra gives. Returning leaves adapter and header null and
        // registers no refresh listener, so the presenter is never called.
        if (topicId == 0) {
            // No topic: nothing to load.
            return;
        }

        // The adapter's constructor sets the layout manager and attaches itself to recyclerView,
        // so recyclerView must already be found.
        adapter = new DynamicAdapter();
        header = LayoutInflater.from(this).inflate(R.layout.topic_header, recyclerView, false);
        // The header is attached before either request goes out, because onTopicDetailLoaded looks
        // up its views whenever its response arrives.
        adapter.addHeaderView(header);
        adapter.setOnLoadMoreListener(this, recyclerView);
        nbRefresh.setOnRefreshListener(this);

        // Detail and dynamics are requested separately, and either response may come first.
        presenter.loadTopicDetail("" + topicId);
        onRefresh();
    }

    @Override
    public void onRefresh() {
        page = 1;
        presenter.loadTopicDynamics("" + topicId, "" + page, "" + PAGE_SIZE);
    }

    @Override
    public void onLoadMoreRequested() {
        presenter.loadTopicDynamics("" + topicId, "" + (++page), "" + PAGE_SIZE);
    }

    @Override
    public void onTopicDetailLoaded(NbybHttpResponse<cbo_topicInfo> response) {
        if (!response.ok || response.data == null) {
            ToastUtils.show(response.msg);
            return;
        }
        cbo_topicInfo info = response.data;
        // The title is wrapped in # on both the title bar and the header, e.g. a title 股市 shows as
        // #股市#.
        titleBar.setTitle("#" + info.getTitle() + "#");
        SimpleDraweeView cover = header.findViewById(R.id.sdv_img);
        // An empty cover hides the image view; otherwise the path goes through
        // ServerUrls.resolveResUrl before parsing.
        if (TextUtils.isEmpty(info.getCover())) {
            cover.setVisibility(View.GONE);
        } else {
            cover.setVisibility(View.VISIBLE);
            cover.setImageURI(Uri.parse(ServerUrls.resolveResUrl(info.getCover())));
        }
        ((TextView) header.findViewById(R.id.tv_title)).setText("#" + info.getTitle() + "#");
        ((TextView) header.findViewById(R.id.tv_desc)).setText(TextUtils.isEmpty(info.getIntro()) ? "暂无简介" : info.getIntro());
        ((TextView) header.findViewById(R.id.tv_dynNum)).setText(info.getDynamicnum() + "条动态");
    }

    @Override
    public void onTopicDynamicsLoaded(NbybHttpResponse<cbo_dynListOfTopic> response) {
        // The spinner stops whether the page succeeded or failed.
        nbRefresh.setRefreshing(false);
        if (response.ok && response.data != null) {
            List<cbo_dynListOfTopic.ListBean> list = response.data.getList();
            // The server's firstPage flag decides between replacing and appending, not the local
            // page counter.
            if (response.data.isFirstPage()) {
                adapter.setNewData(list);
                // The note goes below the header: an empty view would take the header's place.
                if (emptyNote == null) {
                    emptyNote = new EmptyView.EmptyViewBuilder(recyclerView)
                            .setImage(R.drawable.empty_img_headline).setText("暂无任何动态").build().getView();
                    adapter.addFooterView(emptyNote);
                }
                // Shown only for a null or empty first page; appended pages never touch it.
                emptyNote.setVisibility(list == null || list.isEmpty() ? View.VISIBLE : View.GONE);
            } else if (list != null) {
                adapter.addData(list);
            }
            // The last page ends load-more; otherwise the adapter is re-armed for the next scroll
            // to the end.
            if (response.data.isLastPage()) {
                adapter.loadMoreEnd();
            } else {
                adapter.loadMoreComplete();
            }
        } else {
            // Only a failed load-more is undone: a failed request for page 4 puts page back to 3,
            // so the retry asks for page 4 again.
            if (page > 1) {
                page--;
                adapter.loadMoreFail();
            }
            ToastUtils.show(response.msg);
        }
    }

    @Override
    public void onTopicTypesLoaded(NbybHttpResponse<List<cbo_topicType>> response) {
    }

    @Override
    public void onTopicListLoaded(NbybHttpResponse<List<cbo_topicList>> response) {
    }

    @Override
    public void showError(ApiError error) {
        if (nbRefresh != null) {
            nbRefresh.setRefreshing(false);
        }
        // adapter is null when the topic id was 0; the base class's showError runs in every case.
        if (page > 1 && adapter != null) {
            page--;
            adapter.loadMoreFail();
        }
        super.showError(error);
    }

    /**
     * The topic's dynamics, each drawn by one shared HeadlineItem.
     */
    private class DynamicAdapter extends BaseQuickAdapter<cbo_dynListOfTopic.ListBean, BaseViewHolder>
            implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {

        /**
         * One HeadlineItem draws every row: convert re-binds it to each row view before filling
         * it, and the click handlers use it for view ids and navigation.
         */
        private final HeadlineItem item = new HeadlineItem();

        DynamicAdapter() {
            // A separate HeadlineItem gives the layout id because the item field is not
            // initialised until after super returns.
            super(new HeadlineItem().getLayoutId());
            recyclerView.setLayoutManager(new LinearLayoutManager(TopicActivity.this, RecyclerView.VERTICAL, false));
            setOnItemClickListener(this);
            setOnItemChildClickListener(this);
            recyclerView.setAdapter(this);
        }

        @Override
        protected void convert(BaseViewHolder helper, cbo_dynListOfTopic.ListBean bean) {
            item.bind(helper.itemView);
            item.bindTopicDyn(bean);
            // Like icon and author view are registered as child clicks, so onItemChildClick gets
            // them with the row position.
            helper.addOnClickListener(item.getLikeIconId());
            helper.addOnClickListener(item.getAuthorId());
        }

        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            item.openDynamicDetail(TopicActivity.this, getData().get(position).getId());
        }

        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            final cbo_dynListOfTopic.ListBean bean = getData().get(position);
            if (view.getId() == item.getLikeIconId()) {
                // "1" likes, "2" unlikes; the row changes once the server agrees.
                String operator = bean.getPstatus() == 1 ? "2" : "1";
                item.operateDynamic(TopicActivity.this, bean.getId() + "", operator,
                        new HeadlineItem.HeadlineOperateCallback() {
                            @Override
                            public void onSuccess(String state) {
                                // The returned state says what was applied, and the count moves by
                                // one each way: 5 likes become 6 on "1" and go back to 5 on "2".
                                // Any other state changes nothing but still redraws.
                                if ("1".equals(state)) {
                                    bean.setPstatus(1);
                                    bean.setPraisednum(bean.getPraisednum() + 1);
                                } else if ("2".equals(state)) {
                                    bean.setPstatus(2);
                                    bean.setPraisednum(bean.getPraisednum() - 1);
                                }
                                // The bean was changed in place, so the rows are redrawn to show
                                // the new state and count.
                                notifyDataSetChanged();
                            }
                        });
            } else if (view.getId() == item.getAuthorId()) {
                // An author tap opens that author's home page from the row's bean.
                item.openTopicDynUserHome(TopicActivity.this, bean);
            }
        }
    }
}
