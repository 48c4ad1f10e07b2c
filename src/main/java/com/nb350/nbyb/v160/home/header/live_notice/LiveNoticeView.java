package com.nb350.nbyb.v160.home.header.live_notice;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nb350.nbyb.R;
import com.nb350.nbyb.api.ApiParams;
import com.nb350.nbyb.api.NbybApiService;
import com.nb350.nbyb.api.ServerUrls;
import com.nb350.nbyb.bean.http.NbybHttpResponse;
import com.nb350.nbyb.bean.live.roomRem_todayList;
import com.nb350.nbyb.net.callback.HttpCallback;
import com.nb350.nbyb.net.client.ApiClient;
import com.nb350.nbyb.net.error.ApiError;
import com.nb350.nbyb.old.todayLive.TodayLiveAdapter;
import com.nb350.nbyb.old.todayLive.TodayLiveItem;
import com.nb350.nbyb.rx.SchedulerTransformer;
import com.nb350.nbyb.util.ToastUtils;

import java.util.List;

import rx.subscriptions.CompositeSubscription;

/**
 * 首页直播预告: today's lives of the recommended rooms as one sideways row of cells with their
 * opening time; a cell opens the live room. Hidden while no room opens today.
 */
public class LiveNoticeView extends RelativeLayout {

    private Activity activity;
    private TodayLiveAdapter adapter;
    private CompositeSubscription subscriptions = new CompositeSubscription();

    public LiveNoticeView(Context context) {
        super(context);
        activity = (Activity) context;

        LayoutInflater.from(context).inflate(R.layout.home_fragment_live_tody, this, true);
        RecyclerView recyclerView = findViewById(R.id.rv_list);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 1, RecyclerView.HORIZONTAL, false));
        adapter = new TodayLiveAdapter(activity);
        // A listener must be set for taps to reach TodayLiveAdapter.setOnItemClick, which opens the room.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
            }
        });
        recyclerView.setAdapter(adapter);
        setVisibility(GONE);
    }

    public void loadData() {
        subscriptions.add(ApiClient.getInstance(activity).builder().baseUrl(ServerUrls.getBaseUrl())
                .create(NbybApiService.class)
                .fetchRoomRemTodayList(ApiParams.roomRemTodayListParams("1", "100"))
                .compose(new SchedulerTransformer<NbybHttpResponse<roomRem_todayList>>())
                .subscribe(new HttpCallback<roomRem_todayList>() {
                    @Override
                    public void onResponse(NbybHttpResponse<roomRem_todayList> response) {
                        if (response.ok) {
                            List<TodayLiveItem> items = adapter.buildItems(response.data.getList());
                            adapter.setNewData(items);
                            setVisibility(items.size() > 0 ? VISIBLE : GONE);
                        } else {
                            ToastUtils.show(response.msg);
                        }
                    }

                    @Override
                    public void onRetry(NbybHttpResponse<roomRem_todayList> response) {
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
}
