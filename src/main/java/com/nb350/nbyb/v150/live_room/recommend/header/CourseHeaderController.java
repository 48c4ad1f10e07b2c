/*
 * Builds the course strip that sits as a header above another RecyclerView's list, and fills it
 * from the server. The constructor inflates the header, wires the two "more" views and creates a
 * CourseHeaderListAdapter for a one-row horizontal list. loadCourses requests courses for a topic
 * and replaces the adapter's data. refresh asks for the signed-in user's purchased course ids, so
 * that cells show a purchased label instead of a price. Both requests are held in one
 * CompositeSubscription, which release cancels; after that the controller holds no adapter or
 * activity.
 */
package com.nb350.nbyb.v150.live_room.recommend.header;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nb350.nbyb.R;
import com.nb350.nbyb.bean.home.pstbiz_pagelist;
import com.nb350.nbyb.bean.http.NbybHttpResponse;
import com.nb350.nbyb.main.MainActivity;
import com.nb350.nbyb.api.ApiParams;
import com.nb350.nbyb.api.NbybApiService;
import com.nb350.nbyb.api.ServerUrls;
import com.nb350.nbyb.net.callback.HttpCallback;
import com.nb350.nbyb.net.client.ApiClient;
import com.nb350.nbyb.net.error.ApiError;
import com.nb350.nbyb.rx.SchedulerTransformer;
import com.nb350.nbyb.util.ToastUtils;
import com.nb350.nbyb.util.UserCache;
import com.nb350.nbyb.v160.course.CourseFragment;

import java.util.List;
import java.util.Map;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class CourseHeaderController {

    /**
     * Used to inflate the header, start screens and build API clients; release clears it.
     */
    private Activity activity;
    /**
     * Collects every in-flight request so that release can cancel them together.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();
    /**
     * Adapter for the header's own inner list, not for mainAdapter. It is null after release,
     * which refresh and the purchased-ids callback check before using it.
     */
    private CourseHeaderListAdapter adapter;

    public CourseHeaderController(RecyclerView parent, BaseQuickAdapter mainAdapter, final Activity activity) {
        this.activity = activity;

        // parent.getParent() is passed only so the inflater can build matching layout params.
        // attachToRoot is false because mainAdapter adds the header, not the view tree.
        final View header = activity.getLayoutInflater()
                .inflate(R.layout.liveroom_recommendtab_courseheader, (ViewGroup) parent.getParent(), false);
        mainAdapter.addHeaderView(header);

        // The text and the arrow share this listener. It opens MainActivity with the
        // CourseFragment class as the fragment to show, then finishes the current activity so it
        // leaves the back stack.
        View.OnClickListener onMoreClick = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, MainActivity.class);
                intent.putExtra("jumpFragment_level0FragmentClass", CourseFragment.class);
                activity.startActivity(intent);
                activity.finish();
            }
        };

        View tv_more = header.findViewById(R.id.tv_more);
        View iv_more = header.findViewById(R.id.iv_more);
        tv_more.setOnClickListener(onMoreClick);
        iv_more.setOnClickListener(onMoreClick);

        // The inner list gets its own adapter, separate from mainAdapter.
        final RecyclerView rv = header.findViewById(R.id.rv_list);
        this.adapter = setupList(rv, activity);
    }

    /**
     * When signed in, this fetches the purchased ids. When signed out, it clears them, so every
     * cell falls back to its price or free label.
     */
    public void refresh() {
        if (UserCache.getLoginBean() != null) {
            loadPurchasedIds();
        } else {
            if (adapter != null) {
                adapter.setPurchasedIds(null);
            }
        }
    }

    /**
     * Cancels pending requests so their callbacks no longer reach the adapter, then drops the
     * references. Afterwards subscriptions and activity are null, so no load method may be called
     * again.
     */
    public void release() {
        adapter = null;
        if (subscriptions != null) {
            subscriptions.unsubscribe();
            subscriptions = null;
        }
        activity = null;
    }

    private CourseHeaderListAdapter setupList(RecyclerView rv, final Activity activity) {
        // A span count of 1 with horizontal orientation gives a single row that scrolls sideways.
        rv.setLayoutManager(new GridLayoutManager(activity, 1, GridLayoutManager.HORIZONTAL, false));

        final CourseHeaderListAdapter adapter = new CourseHeaderListAdapter(activity);
        // The listener itself does nothing. The tap is handled in
        // CourseHeaderListAdapter.setOnItemClick, which calls super first and then opens the
        // course room.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        rv.setAdapter(adapter);
        return adapter;
    }

    /**
     * A null topic sends no request and leaves the current list as it is.
     */
    public void loadCourses(String topic) {
        if (topic != null) {
            loadCourseList(topic);
        }
    }

    private void loadPurchasedIds() {
        // The result maps course ids, as strings, to values. Only the keys are read, through the
        // adapter's containsKey check.
        Subscription subscription = ApiClient.getInstance(activity)
                .builder()
                .baseUrl(ServerUrls.getBaseUrl())
                .create(NbybApiService.class)
                .fetchPurchasedCourseIds(ApiParams.purchasedCourseIdsParams())
                .compose(new SchedulerTransformer())
                .subscribe(new HttpCallback<Map<String, Integer>>() {

                    @Override
                    public void onError(ApiError error) {
                        ToastUtils.show(error.message);
                    }

                    @Override
                    public void onRetry(NbybHttpResponse<Map<String, Integer>> nbybHttpResponse) {
                        loadPurchasedIds();
                    }

                    @Override
                    public void onResponse(NbybHttpResponse<Map<String, Integer>> response) {
                        if (response.ok) {
                            Map<String, Integer> ids = response.data;

                            // Skipped when release has already dropped the adapter.
                            if (adapter != null) {
                                adapter.setPurchasedIds(ids);
                            }

                        } else {
                            ToastUtils.show(response.msg);
                        }
                    }
                });
        subscriptions.add(subscription);
    }

    private void loadCourseList(final String topic) {
        // Uses the same list endpoint as LiveHeaderController, but with the fixed key
        // "rem_default_course" where that one passes a uid, "uptime" where it passes "playcount",
        // and no type. The topic goes in the same slot.
        Subscription subscription = ApiClient.getInstance(activity)
                .builder()
                .baseUrl(ServerUrls.getBaseUrl())
                .create(NbybApiService.class)
                .fetchPstbizPageList(ApiParams.pstbizPageListParams("1",
                        "rem_default_course",
                        "10",
                        null,
                        "uptime",
                        null,
                        topic,
                        null,
                        null,
                        null))
                .compose(new SchedulerTransformer())
                .subscribe(new HttpCallback<pstbiz_pagelist>() {

                    @Override
                    public void onError(ApiError error) {
                        ToastUtils.show(error.message);
                    }

                    @Override
                    public void onRetry(NbybHttpResponse<pstbiz_pagelist> nbybHttpResponse) {
                        loadCourseList(topic);
                    }

                    @Override
                    public void onResponse(NbybHttpResponse<pstbiz_pagelist> response) {
                        if (response.ok) {
                            // setNewData replaces the whole list. buildItems turns a null list
                            // into an empty one, so a response without items clears the strip.
                            List<pstbiz_pagelist.ListBean> list = response.data.list;
                            List<CourseHeaderItem> items = adapter.buildItems(list);
                            adapter.setNewData(items);
                        } else {
                            ToastUtils.show(response.msg);
                        }
                    }
                });
        subscriptions.add(subscription);
    }
}
