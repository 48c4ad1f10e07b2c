/*
 * Adds a live header to the home list: a horizontal row of category tags above a two-column grid
 * of live courses. The constructor inflates the header, sets up both lists and wires a "more" link
 * that asks MainActivity for the LiveFragment. load fetches the tags, and
 * LiveTagAdapter.setNewData selects one through setOnItemClick, which reaches the listener from
 * setupTagList. That listener fetches courses for the tag's pstcode and code into the grid. All
 * requests share one CompositeSubscription, which release cancels before dropping the adapters and
 * the Activity.
 */
package com.nb350.nbyb.old.live;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nb350.nbyb.R;
import com.nb350.nbyb.bean.home.mediatype_mediaTypeList;
import com.nb350.nbyb.bean.home.pstbiz_pagelist;
import com.nb350.nbyb.bean.http.NbybHttpResponse;
import com.nb350.nbyb.main.MainActivity;
import com.nb350.nbyb.module.live.LiveFragment;
import com.nb350.nbyb.api.ApiParams;
import com.nb350.nbyb.api.NbybApiService;
import com.nb350.nbyb.api.ServerUrls;
import com.nb350.nbyb.net.callback.HttpCallback;
import com.nb350.nbyb.net.client.ApiClient;
import com.nb350.nbyb.net.error.ApiError;
import com.nb350.nbyb.rx.SchedulerTransformer;
import com.nb350.nbyb.util.ToastUtils;

import java.util.List;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * 直播系统
 */
public class LiveSection {
    /**
     * Shared by loadTags and loadCourses so that release can cancel both.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();
    private Activity activity;
    private LiveTagAdapter tagAdapter;
    private LiveCourseAdapter courseAdapter;

    public LiveSection(RecyclerView rvHomeList, BaseQuickAdapter adapter, Activity activity) {
        this.activity = activity;
        View liveHeader = activity.getLayoutInflater().inflate(R.layout.home_fragment_live, (ViewGroup) rvHomeList.getParent(), false);
        adapter.addHeaderView(liveHeader);

        // Tag列表
        RecyclerView rvLiveTag = liveHeader.findViewById(R.id.rv_liveTag);
        tagAdapter = setupTagList(rvLiveTag, activity);

        // 课程列表
        RecyclerView rvLiveList = liveHeader.findViewById(R.id.rv_liveList);
        courseAdapter = setupCourseList(rvLiveList, activity);

        // 查看更多直播
        liveHeader.findViewById(R.id.ll_more).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // The instanceof check limits the link to a MainActivity host; in any other host
                // the click does nothing.
                if (activity instanceof MainActivity) {
                    ((MainActivity) activity).findFragment(LiveFragment.class);
                }
            }
        });
    }

    private void loadTags() {
        Subscription subscription = ApiClient.getInstance(activity)
                .builder()
                .baseUrl(ServerUrls.getBaseUrl())
                .create(NbybApiService.class)
                .fetchMediaTypeList(ApiParams.mediaTypeParams("1", "1", "0", "1", "10"))
                .compose(new SchedulerTransformer())
                .subscribe(new HttpCallback<mediatype_mediaTypeList>() {
                    @Override public void onError(ApiError error) { ToastUtils.show(error.message); }

                    // A retry reissues the identical tag request.
                    @Override public void onRetry(NbybHttpResponse<mediatype_mediaTypeList> data) { loadTags(); }

                    @Override public void onResponse(NbybHttpResponse<mediatype_mediaTypeList> data) {
                        if (data.ok) {
                            List<mediatype_mediaTypeList.ListBean> data1 = data.data.list;
                            // buildItems always prepends a fixed tag, so the list is never empty,
                            // and setNewData always selects a tag, which starts a course load.
                            List<LiveTagItem> items = tagAdapter.buildItems(data1);
                            tagAdapter.setNewData(items);
                        } else {
                            ToastUtils.show(data.msg);
                        }
                    }
                });
        subscriptions.add(subscription);
    }

    public void load() { loadTags(); }

    /**
     * Unsubscribing first means no pending callback runs against the adapters nulled here.
     */
    public void release() {
        tagAdapter = null;
        courseAdapter = null;

        if (subscriptions != null) {
            subscriptions.unsubscribe();
            subscriptions = null;
        }

        activity = null;
    }

    /**
     * Fetches courses for one tag. pstcode and mediaCode come from the tag chosen in the tag list,
     * and a retry reuses them.
     */
    private void loadCourses(final String pstcode, final String mediaCode) {
        Subscription subscription = ApiClient.getInstance(activity)
                .builder()
                .baseUrl(ServerUrls.getBaseUrl())
                .create(NbybApiService.class)
                .fetchPstbizPageList(ApiParams.pstbizPageListParams("1", pstcode, "4", null, null, mediaCode, null, null, null, null))
                .compose(new SchedulerTransformer())
                .subscribe(new HttpCallback<pstbiz_pagelist>() {
                    @Override public void onError(ApiError error) { ToastUtils.show(error.message); }

                    @Override public void onRetry(NbybHttpResponse<pstbiz_pagelist> data) { loadCourses(pstcode, mediaCode); }

                    @Override public void onResponse(NbybHttpResponse<pstbiz_pagelist> data) {
                        if (data.ok) {
                            List<pstbiz_pagelist.ListBean> data1 = data.data.list;
                            // showParent is true only for the "index_live_app" pstcode, which is
                            // the fixed first tag from buildItems, so only that tab labels each
                            // cell with its parent category name.
                            List<LiveCourseItem> courses = courseAdapter.buildCells(data1, pstcode.equals("index_live_app"));
                            courseAdapter.setNewData(courses);
                        } else {
                            ToastUtils.show(data.msg);
                        }
                    }
                });
        subscriptions.add(subscription);
    }

    private LiveCourseAdapter setupCourseList(RecyclerView rvCourse, Activity activity) {
        // Two columns match the left and right margins that buildCells assigns by index parity.
        rvCourse.setLayoutManager(new GridLayoutManager(activity, 2, GridLayoutManager.VERTICAL, false));
        LiveCellRenderer binder = new LiveCellRenderer();
        LiveCourseAdapter adapter = new LiveCourseAdapter(activity, binder);
        rvCourse.setAdapter(adapter);
        // Registering a listener enables item click dispatch in the base adapter. The room is
        // opened by LiveCourseAdapter.setOnItemClick, so this body stays empty.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        adapter.openLoadAnimation(2);
        return adapter;
    }

    private LiveTagAdapter setupTagList(RecyclerView rvLiveTag, Activity activity) {
        // A one-span horizontal grid lays the tags out in a single scrolling row.
        rvLiveTag.setLayoutManager(new GridLayoutManager(activity, 1, GridLayoutManager.HORIZONTAL, false));
        final LiveTagAdapter adapter = new LiveTagAdapter(activity);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override public void onItemClick(BaseQuickAdapter toAdapter, View view, int position) {
                // Reads the tag from the adapter's current data at the clicked position, so the
                // request follows whichever tag list was set last.
                List<LiveTagItem> data = adapter.getData();
                mediatype_mediaTypeList.ListBean tag = data.get(position).tag;
                String pstcode = tag.pstcode;
                String mediaCode = tag.code;
                loadCourses(pstcode, mediaCode);
            }
        });
        rvLiveTag.setAdapter(adapter);
        return adapter;
    }
}
