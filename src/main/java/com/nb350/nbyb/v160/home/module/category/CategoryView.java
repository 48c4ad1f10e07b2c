package com.nb350.nbyb.v160.home.module.category;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nb350.nbyb.R;
import com.nb350.nbyb.api.ApiParams;
import com.nb350.nbyb.api.NbybApiService;
import com.nb350.nbyb.api.ServerUrls;
import com.nb350.nbyb.bean.course.edu_topic;
import com.nb350.nbyb.bean.http.NbybHttpResponse;
import com.nb350.nbyb.net.callback.HttpCallback;
import com.nb350.nbyb.net.client.ApiClient;
import com.nb350.nbyb.net.error.ApiError;
import com.nb350.nbyb.rx.SchedulerTransformer;
import com.nb350.nbyb.util.ToastUtils;
import com.nb350.nbyb.v160.course.CourseFragment;
import com.nb350.nbyb.v160.home.MainTabJump;

import java.util.List;

import rx.subscriptions.CompositeSubscription;

/**
 * 首页课程分类: the course topics as a grid; a topic opens the course tab on that topic's page.
 * Hidden while there are no topics.
 */
public class CategoryView extends RelativeLayout {

    private Activity activity;
    private CategoryAdapter adapter;
    private CompositeSubscription subscriptions = new CompositeSubscription();

    public CategoryView(Context context) {
        super(context);
        activity = (Activity) context;

        LayoutInflater.from(context).inflate(R.layout.home_category_view, this, true);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 4, RecyclerView.VERTICAL, false));
        adapter = new CategoryAdapter();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                openTopic(adapter.getData().get(position));
            }
        });
        recyclerView.setAdapter(adapter);
        setVisibility(GONE);
    }

    private void openTopic(edu_topic topic) {
        Fragment fragment = MainTabJump.show(activity, CourseFragment.class);
        if (fragment instanceof CourseFragment) {
            ((CourseFragment) fragment).selectTopic(topic.getId());
        }
    }

    public void loadData() {
        subscriptions.add(ApiClient.getInstance(activity).builder().baseUrl(ServerUrls.getBaseUrl())
                .create(NbybApiService.class)
                .fetchEduTopics(ApiParams.eduTopicParams(null, null))
                .compose(new SchedulerTransformer<NbybHttpResponse<List<edu_topic>>>())
                .subscribe(new HttpCallback<List<edu_topic>>() {
                    @Override
                    public void onResponse(NbybHttpResponse<List<edu_topic>> response) {
                        if (response.ok) {
                            adapter.setNewData(response.data);
                            boolean empty = response.data == null || response.data.isEmpty();
                            setVisibility(empty ? GONE : VISIBLE);
                        } else {
                            ToastUtils.show(response.msg);
                        }
                    }

                    @Override
                    public void onRetry(NbybHttpResponse<List<edu_topic>> response) {
                        loadData();
                    }

                    @Override
                    public void onError(ApiError error) {
                        ToastUtils.show(error.message);
                    }
                }));
    }

    public void release() {
        if (subscriptions != null) {
            subscriptions.unsubscribe();
            subscriptions = null;
        }
        adapter = null;
        activity = null;
    }

    private static class CategoryAdapter extends BaseQuickAdapter<edu_topic, BaseViewHolder> {

        CategoryAdapter() {
            super(R.layout.home_category_item);
        }

        @Override
        protected void convert(BaseViewHolder helper, edu_topic item) {
            TextView nameView = helper.getView(R.id.tv_name);
            nameView.setText(item.getName());
        }
    }
}
