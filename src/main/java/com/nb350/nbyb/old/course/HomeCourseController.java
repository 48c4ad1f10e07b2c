/*
 * Builds the home course header: a horizontal tag row over a two-column grid of course cards, plus
 * a more link, all placed into an outer list's adapter. refresh starts the chain: loadTags fills
 * CourseTagAdapter, whose setNewData selects a tag and so fires the tag click listener. That
 * listener calls loadCourses with the tag's pstcode and code, which fills CourseCellAdapter.
 * Requests share one CompositeSubscription that release cancels, and courseSubscription tracks the
 * latest course request so a tag change cancels the previous one. The constructor loads nothing,
 * so refresh must run after it and before release.
 */
package com.nb350.nbyb.old.course;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nb350.nbyb.R;
import com.nb350.nbyb.bean.course.edu_topic;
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
import com.nb350.nbyb.v160.course.CourseFragment;

import java.util.List;

import rx.subscriptions.CompositeSubscription;
import rx.Subscription;

/**
 * 课程
 */
public class HomeCourseController {

    private Activity activity;

    private CourseTagAdapter tagAdapter;
    private CourseCellAdapter courseAdapter;

    /**
     * Holds every tag and course request so release can unsubscribe them together; null after
     * release.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    /**
     * The latest course list request, replaced on every loadCourses call.
     */
    private Subscription courseSubscription;

    public HomeCourseController(RecyclerView rvList, BaseQuickAdapter adapter, final Activity activity) {
        this.activity = activity;

        final View header = activity.getLayoutInflater().inflate(R.layout.home_fragment_course, (ViewGroup) rvList.getParent(), false);
        // The header goes into the outer list's adapter passed in, not into either inner adapter.
        adapter.addHeaderView(header);

        RecyclerView tagView = header.findViewById(R.id.rv_courseTag);
        tagAdapter = setupTagAdapter(tagView, activity);

        RecyclerView courseView = header.findViewById(R.id.rv_courseList);
        courseAdapter = setupCourseAdapter(courseView, activity);

        View moreView = header.findViewById(R.id.tv_more);
        moreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a MainActivity host reacts to the more link; any other host ignores the
                // tap.
                if (activity instanceof MainActivity) {
                    ((MainActivity) activity).findFragment(CourseFragment.class);
                }
            }
        });
    }

    /**
     * 释放资源
     */
    public void release() {
        // Unsubscribing the set also stops pending tag and course callbacks, which read the
        // adapters and activity cleared here.
        tagAdapter = null;
        courseAdapter = null;
        if (subscriptions != null) {
            subscriptions.unsubscribe();
            subscriptions = null;
        }
        this.activity = null;
    }

    /**
     * 加载课程标签
     */
    private void loadTags() {
        // An ok response goes to tagAdapter.setNewData, which also triggers the first course load
        // through the selected tag. A failed one only shows a toast and leaves the course grid as
        // it was.
        Subscription subscribe = ApiClient.getInstance(activity)
                .builder()
                .baseUrl(ServerUrls.getBaseUrl())
                .create(NbybApiService.class)
                .fetchEduTopics(ApiParams.eduTopicParams(null, null))
                .compose(new SchedulerTransformer())
                .subscribe(new HttpCallback<List<edu_topic>>() {
                    @Override
                    public void onResponse(NbybHttpResponse<List<edu_topic>> nbybHttpResponse) {
                        if (nbybHttpResponse.ok) {
                            List<edu_topic> list = nbybHttpResponse.data;
                            List<CourseTagItem> data = tagAdapter.buildItems(list);
                            tagAdapter.setNewData(data);
                        } else {
                            ToastUtils.show(nbybHttpResponse.msg);
                        }
                    }

                    @Override
                    public void onRetry(NbybHttpResponse<List<edu_topic>> tokenExpire) {
                        // A retry simply repeats the tag request.
                        loadTags();
                    }

                    @Override
                    public void onError(ApiError error) {
                        ToastUtils.show(error.message);
                    }
                });
        subscriptions.add(subscribe);
    }


    /**
     * 课程列表adapter
     */
    private CourseCellAdapter setupCourseAdapter(RecyclerView recyclerView, Activity activity) {
        // Two spans match the even and odd margins that CourseCellAdapter.buildItems assigns.
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 2, GridLayoutManager.VERTICAL, false));

        CourseCellAdapter adapter = new CourseCellAdapter(activity);
        // Empty listener; the card tap is handled by CourseCellAdapter.setOnItemClick, whose
        // superclass call forwards here.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {

            }
        });
        recyclerView.setAdapter(adapter);
        return adapter;
    }

    /**
     * 加载课程列表
     */
    private void loadCourses(final String pstcode, final String code, final boolean isRecommend) {
        // pstcode and code come from the selected tag. isRecommend is passed through as showType,
        // so only the recommend tag's courses show their type label.
        Subscription subscription = ApiClient.getInstance(activity)
                .builder()
                .baseUrl(ServerUrls.getBaseUrl())
                .create(NbybApiService.class)
                .fetchPstbizPageList(ApiParams.pstbizPageListParams("1", pstcode, "4", null, null, code, null, null, null, null))
                .compose(new SchedulerTransformer())
                .subscribe(new HttpCallback<pstbiz_pagelist>() {
                    @Override
                    public void onError(ApiError error) {
                        ToastUtils.show(error.message);
                    }

                    @Override
                    public void onResponse(NbybHttpResponse<pstbiz_pagelist> response) {
                        if (response.ok) {
                            List<pstbiz_pagelist.ListBean> list = response.data.list;

                            List<CourseCellItem> items = courseAdapter.buildItems(list, isRecommend);

                            courseAdapter.setNewData(items);
                        } else {
                            ToastUtils.show(response.msg);
                        }
                    }

                    @Override
                    public void onRetry(NbybHttpResponse<pstbiz_pagelist> nbybHttpResponse) {
                        // A retry repeats the request with the same tag values.
                        loadCourses(pstcode, code, isRecommend);
                    }

                });
        // CompositeSubscription.remove also unsubscribes the old request, so a slower response for
        // a previously chosen tag cannot overwrite the grid after the tag changes.
        if (courseSubscription != null) {
            subscriptions.remove(courseSubscription);
        }
        courseSubscription = subscription;
        subscriptions.add(subscription);
    }

    /**
     * 重新加载数据
     */
    public void refresh() {
        // Reloads tags only. The courses follow from the tag reselection in
        // CourseTagAdapter.setNewData, which keeps the previously selected tag when it is still in
        // range.
        loadTags();
    }

    /**
     * 课程标签adapter
     */
    private CourseTagAdapter setupTagAdapter(RecyclerView recyclerView, Activity activity) {
        // A one-span horizontal grid makes the tags a single scrolling row.
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 1, GridLayoutManager.HORIZONTAL, false));

        final CourseTagAdapter adapter = new CourseTagAdapter(activity);
        // Runs for real taps and for the programmatic selection in CourseTagAdapter.setNewData,
        // since both go through its setOnItemClick.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                List<CourseTagItem> data = adapter.getData();
                edu_topic item = data.get(position).topic;
                String pstcode = item.getPstcode();
                String code = item.getCode();
                // Only the synthetic 推荐 tag is built with recommendCode as pstcode, so this is
                // true for it unless a server topic carries the same code.
                boolean isRecommend = adapter.recommendCode.equals(pstcode);
                loadCourses(pstcode, code, isRecommend);
            }
        });

        recyclerView.setAdapter(adapter);

        return adapter;
    }


}
