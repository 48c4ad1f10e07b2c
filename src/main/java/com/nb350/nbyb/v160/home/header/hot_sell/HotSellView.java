package com.nb350.nbyb.v160.home.header.hot_sell;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nb350.nbyb.R;
import com.nb350.nbyb.api.ApiParams;
import com.nb350.nbyb.api.NbybApiService;
import com.nb350.nbyb.api.ServerUrls;
import com.nb350.nbyb.bean.course.edu_cList;
import com.nb350.nbyb.bean.http.NbybHttpResponse;
import com.nb350.nbyb.comm.item.course.CourseRankItem;
import com.nb350.nbyb.net.callback.HttpCallback;
import com.nb350.nbyb.net.client.ApiClient;
import com.nb350.nbyb.net.error.ApiError;
import com.nb350.nbyb.rx.SchedulerTransformer;
import com.nb350.nbyb.util.ToastUtils;
import com.nb350.nbyb.v160.course_rank.CourseRankActivity;

import rx.subscriptions.CompositeSubscription;

/**
 * 首页热销榜: the top three of the best-selling course ranking; a row opens the course room, more
 * opens the whole ranking. Hidden while the ranking is empty.
 */
public class HotSellView extends RelativeLayout {

    private static final String TITLE = "热销榜";
    /**
     * The ranking's list type, also handed to CourseRankActivity as its menu code.
     */
    private static final String MENU_CODE = "1";

    private Activity activity;
    private RankAdapter adapter;
    private CompositeSubscription subscriptions = new CompositeSubscription();

    public HotSellView(Context context) {
        super(context);
        activity = (Activity) context;

        LayoutInflater.from(context).inflate(R.layout.home_common_view, this, true);
        ((TextView) findViewById(R.id.tv_title)).setText(TITLE);
        findViewById(R.id.moreButton).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                CourseRankActivity.start(activity, TITLE, MENU_CODE);
            }
        });

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        final CourseRankItem rankItem = new CourseRankItem();
        adapter = new RankAdapter(rankItem);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                rankItem.openCourseRoom(activity, adapter.getData().get(position).getId());
            }
        });
        recyclerView.setAdapter(adapter);
        setVisibility(GONE);
    }

    public void loadData() {
        subscriptions.add(ApiClient.getInstance(activity).builder().baseUrl(ServerUrls.getBaseUrl())
                .create(NbybApiService.class)
                .fetchEduCList(ApiParams.courseListParams(null, "1", MENU_CODE, "3", null))
                .compose(new SchedulerTransformer<NbybHttpResponse<edu_cList>>())
                .subscribe(new HttpCallback<edu_cList>() {
                    @Override
                    public void onResponse(NbybHttpResponse<edu_cList> response) {
                        if (response.ok) {
                            adapter.setNewData(response.data.getList());
                            boolean empty = response.data.getList() == null || response.data.getList().isEmpty();
                            setVisibility(empty ? GONE : VISIBLE);
                        } else {
                            ToastUtils.show(response.msg);
                        }
                    }

                    @Override
                    public void onRetry(NbybHttpResponse<edu_cList> response) {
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

    private static class RankAdapter extends BaseQuickAdapter<edu_cList.ListBean, BaseViewHolder> {

        private final CourseRankItem rankItem;

        RankAdapter(CourseRankItem rankItem) {
            super(rankItem.getLayoutId());
            this.rankItem = rankItem;
        }

        @Override
        protected void convert(BaseViewHolder helper, edu_cList.ListBean item) {
            rankItem.initViews(helper.itemView);
            rankItem.bindCourseItem(item, null, true, getData().indexOf(item));
        }
    }
}
