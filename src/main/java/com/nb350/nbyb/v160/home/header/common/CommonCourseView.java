/*
 * Base home-page block that shows a title, a "more" button and a list of course rows loaded from
 * the server. A subclass supplies the request code, the title text and the action for "more". The
 * host calls refresh to fetch or re-fetch the rows, and release once when done; afterwards the
 * view is not reused, since release clears the subscriptions and the adapter.
 */
package com.nb350.nbyb.v160.home.header.common;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.nb350.nbyb.R;
import com.nb350.nbyb.api.ApiParams;
import com.nb350.nbyb.api.NbybApiService;
import com.nb350.nbyb.api.ServerUrls;
import com.nb350.nbyb.net.callback.HttpCallback;
import com.nb350.nbyb.net.client.ApiClient;
import com.nb350.nbyb.net.error.ApiError;
import com.nb350.nbyb.rx.SchedulerTransformer;
import com.nb350.nbyb.bean.home.pstbiz_pagelist;
import com.nb350.nbyb.bean.http.NbybHttpResponse;
import com.nb350.nbyb.comm.item.course.CourseHomeItem;
import com.nb350.nbyb.util.ToastUtils;

import java.util.List;

import rx.subscriptions.CompositeSubscription;

/**
 * 首页课程模块
 *
 */
public abstract class CommonCourseView extends RelativeLayout {

    // 布局
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * This field and recyclerView are filled by ButterKnife.bind and are null before it runs and
     * after release.
     */
    @BindView(R.id.tv_title)
    TextView tvTitle;
    private Unbinder unbinder;
    /**
     * Kept as an Activity because the adapter needs one to open a course room.
     */
    protected Activity activity;
    private CommonCourseAdapter adapter;

    // 网络回调
    private CompositeSubscription subscriptions = new CompositeSubscription();

    public CommonCourseView(Context context) {
        this(context, null);
    }

    public CommonCourseView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The context must be an Activity, or the cast throws. The order matters: inflate creates the
     * child views, bind fills the annotated fields, and only then can the adapter attach to
     * recyclerView. shouldAnimate and getTitle run inside this constructor, before any subclass
     * field initializers, so overrides must not read subclass instance fields.
     */
    public CommonCourseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        activity = (Activity) context;

        LayoutInflater.from(context).inflate(R.layout.home_common_view, this, true);
        unbinder = ButterKnife.bind(this);

        adapter = new CommonCourseAdapter(new CourseHomeItem(), activity, recyclerView);

        if (shouldAnimate()) {
            adapter.openLoadAnimation(2);
        }

        tvTitle.setText(getTitle());
    }

    /**
     * 是否开启列表加载动画
     */
    protected boolean shouldAnimate() {
        return false;
    }

    /**
     * The value is sent as the second argument of the page-list request and decides which courses
     * come back.
     */
    protected abstract String getPstCode();

    protected abstract CharSequence getTitle();

    protected abstract void onMoreClicked();

    /**
     * Each call adds a new subscription, so overlapping calls can both deliver, and the later
     * response wins because setNewData replaces the list.
     */
    public void refresh() {
        loadData();
    }

    /**
     * Only the second argument comes from the subclass. Responses are delivered on the thread
     * chosen by SchedulerTransformer, and the adapter is updated there.
     */
    private void loadData() {
        subscriptions.add(
                ApiClient.getInstance(activity).builder().baseUrl(ServerUrls.getBaseUrl())
                        .create(NbybApiService.class)
                        .fetchPstbizPageList(
                                ApiParams.pstbizPageListParams(
                                        "1",
                                        getPstCode(),
                                        "4",
                                        null, null, null, null, null,
                                        null, null
                                )
                        )
                        .compose(new SchedulerTransformer())
                        .subscribe(new HttpCallback<pstbiz_pagelist>() {
                            @Override
                            public void onError(ApiError error) {
                                ToastUtils.show(error.message);
                            }

                            // Retrying issues a full new request and adds another subscription,
                            // with no limit on how many times this repeats.
                            @Override
                            public void onRetry(NbybHttpResponse<pstbiz_pagelist> response) {
                                loadData();
                            }

                            @Override
                            public void onResponse(NbybHttpResponse<pstbiz_pagelist> response) {
                                // A successful response replaces the rows entirely. A failed one
                                // shows the server message and leaves the old rows in place.
                                if (response.ok) {
                                    List<pstbiz_pagelist.ListBean> list = response.data.list;
                                    adapter.setNewData(list);
                                } else {
                                    ToastUtils.show(response.msg);
                                }
                            }
                        })
        );
    }

    /**
     * Each step is null-checked, so a second call does nothing. Unsubscribing first stops
     * callbacks that would otherwise reach the adapter after it is cleared. refresh must not be
     * called after this.
     */
    public void release() {
        if (subscriptions != null) {
            subscriptions.unsubscribe();
            subscriptions = null;
        }

        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }

        adapter = null;
        activity = null;
    }

    /**
     * ButterKnife attaches this to the moreButton view, so the subclass hook fires on each
     * accepted tap.
     */
    @OnClick(R.id.moreButton)
    public void onViewClicked() {
        onMoreClicked();
    }
}
