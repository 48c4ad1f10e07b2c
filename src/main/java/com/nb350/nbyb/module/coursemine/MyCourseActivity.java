/*
 * Lists the courses the user has bought, page by page, and opens the course room for a tapped row.
 * initData wires pull-to-refresh to reload page 1, load-more to ask for the page after pageNo, and
 * row taps to start CourseRoomActivity with the row's course id. load sends one request per page
 * and applies the answer to the adapter, and pageNo only moves on a successful answer. onDestroy
 * unsubscribes the shared CompositeSubscription, which ends every request still running.
 */
package com.nb350.nbyb.module.coursemine;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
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
import com.nb350.nbyb.api.ApiParams;
import com.nb350.nbyb.api.NbybApiService;
import com.nb350.nbyb.api.ServerUrls;
import com.nb350.nbyb.base.MvpActivity;
import com.nb350.nbyb.bean.course.edu_cList;
import com.nb350.nbyb.bean.http.NbybHttpResponse;
import com.nb350.nbyb.net.callback.HttpCallback;
import com.nb350.nbyb.net.client.ApiClient;
import com.nb350.nbyb.net.error.ApiError;
import com.nb350.nbyb.rx.SchedulerTransformer;
import com.nb350.nbyb.util.ToastUtils;
import com.nb350.nbyb.v160.course_room.CourseRoomActivity;

import java.util.List;

import rx.subscriptions.CompositeSubscription;

/**
 * 已购课程: the courses the user has bought, paged; a row opens the course room.
 */
public class MyCourseActivity extends MvpActivity {

    /**
     * Rows asked for per page, sent with each request.
     */
    private static final int PAGE_SIZE = 10;

    private SwipeRefreshLayout refreshLayout;
    private CourseAdapter adapter;
    private TextView emptyView;
    /**
     * Last page that loaded. Load-more asks for the page after it, and a failed page leaves it
     * unchanged.
     */
    private int pageNo = 1;
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_course;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.titleview_tv_title)).setText("已购课程");
        findViewById(R.id.titleview_iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        emptyView = findViewById(R.id.tv_empty);
        refreshLayout = findViewById(R.id.swipeRefreshLayout);
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                load(1);
            }
        });

        RecyclerView rvList = findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CourseAdapter();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                // The position indexes the adapter's data, which holds page 1 followed by every
                // appended page in order.
                edu_cList.ListBean item = adapter.getData().get(position);
                Intent intent = new Intent(MyCourseActivity.this, CourseRoomActivity.class);
                // The course page reads the course id from the "intent_cid" extra.
                intent.putExtra("intent_cid", item.getId());
                startActivity(intent);
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // For example, after pages 1 and 2 have loaded, this asks for page 3.
                load(pageNo + 1);
            }
        }, rvList);
        rvList.setAdapter(adapter);

        // The first load shows the spinner, just as a pull-to-refresh would.
        refreshLayout.setRefreshing(true);
        load(1);
    }

    private void load(final int page) {
        // Each call adds a new request. Earlier requests keep running until they answer or the
        // screen closes.
        subscriptions.add(ApiClient.getInstance(this).builder().baseUrl(ServerUrls.getBaseUrl())
                .create(NbybApiService.class)
                .fetchEduCList(ApiParams.myCourseParams(String.valueOf(page), String.valueOf(PAGE_SIZE)))
                .compose(new SchedulerTransformer<NbybHttpResponse<edu_cList>>())
                .subscribe(new HttpCallback<edu_cList>() {
                    @Override
                    public void onResponse(NbybHttpResponse<edu_cList> response) {
                        // The spinner stops on any answer, whether it is good or bad.
                        refreshLayout.setRefreshing(false);
                        if (!response.ok || response.data == null) {
                            // Only a load-more has a footer to mark as failed. A failed first page
                            // keeps the rows that were there.
                            if (page > 1) adapter.loadMoreFail();
                            ToastUtils.show(response.msg);
                            return;
                        }
                        // pageNo only advances here, once the page has arrived.
                        pageNo = page;
                        List<edu_cList.ListBean> list = response.data.getList();
                        // Page 1 replaces all rows, and a null list empties them; later pages are
                        // appended.
                        if (page == 1) {
                            adapter.setNewData(list);
                        } else if (list != null) {
                            adapter.addData(list);
                        }
                        // The server's isLastPage flag decides, with a null or empty page as a
                        // fallback. A short page that is not flagged as last still lets the user
                        // ask for more.
                        if (response.data.isLastPage() || list == null || list.isEmpty()) {
                            adapter.loadMoreEnd();
                        } else {
                            adapter.loadMoreComplete();
                        }
                        // The empty text follows all the adapter's rows, not just this page.
                        emptyView.setVisibility(adapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    public void onRetry(NbybHttpResponse<edu_cList> response) {
                        // A retry asks for the same page again.
                        load(page);
                    }

                    @Override
                    public void onError(ApiError error) {
                        refreshLayout.setRefreshing(false);
                        // A failed load-more keeps pageNo, so the next attempt asks for the same
                        // page.
                        if (page > 1) adapter.loadMoreFail();
                        ToastUtils.show(error.message);
                    }
                }));
    }

    @Override
    protected void onDestroy() {
        subscriptions.unsubscribe();
        super.onDestroy();
    }

    private static class CourseAdapter extends BaseQuickAdapter<edu_cList.ListBean, BaseViewHolder> {

        CourseAdapter() {
            super(R.layout.my_course_list_item, null);
        }

        @Override
        protected void convert(BaseViewHolder helper, edu_cList.ListBean item) {
            SimpleDraweeView cover = helper.getView(R.id.sdv_cover);
            // String.valueOf turns a null cover into the text "null", which is then parsed as a
            // URI instead of passing null on.
            cover.setImageURI(Uri.parse(String.valueOf(item.getCover())));
            helper.setText(R.id.tv_title, String.valueOf(item.getTitle()));
            // A missing teacher name shows as an empty line.
            helper.setText(R.id.tv_teacher, item.getLname() == null ? "" : item.getLname());
            // For example, chnum 12 shows "共12课时".
            helper.setText(R.id.tv_chapter, "共" + item.getChnum() + "课时");
        }
    }
}
