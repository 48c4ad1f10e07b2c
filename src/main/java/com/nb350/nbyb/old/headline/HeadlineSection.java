/*
 * Adds a headline header to a home list and fills its scrolling notice strip with titles fetched
 * from the server. The constructor inflates the header, keeps its NoticeFlipper and attaches the
 * header to the given adapter. loadNotices then starts a request, and a successful response flows
 * into showNotices, which hands the titles to the flipper and sets a click handler that opens an
 * H5 information page. Each request's Subscription goes into one shared CompositeSubscription, so
 * release can cancel pending work. Loads are meant to run before release, because release nulls
 * the Activity and the container that fetchNotices uses.
 */
package com.nb350.nbyb.old.headline;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nb350.nbyb.R;
import com.nb350.nbyb.bean.home.info_list;
import com.nb350.nbyb.bean.http.NbybHttpResponse;
import com.nb350.nbyb.module.web.WebViewH5Activity;
import com.nb350.nbyb.module.web.WebViewH5Bean;
import com.nb350.nbyb.api.ApiParams;
import com.nb350.nbyb.api.NbybApiService;
import com.nb350.nbyb.api.ServerUrls;
import com.nb350.nbyb.net.callback.HttpCallback;
import com.nb350.nbyb.net.client.ApiClient;
import com.nb350.nbyb.net.error.ApiError;
import com.nb350.nbyb.rx.SchedulerTransformer;
import com.nb350.nbyb.util.ToastUtils;
import com.nortanex.widgetlibrary.NoticeFlipper;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * 头条区
 */
public class HeadlineSection {
    /**
     * Holds every request subscription so that release can cancel them all together.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();
    private Activity activity;
    private final NoticeFlipper noticeFlipper;

    public HeadlineSection(RecyclerView rvHomeList, BaseQuickAdapter adapter, Activity activity) {
        this.activity = activity;

        // Inflating against the list's parent with attachToRoot false gives the header proper
        // layout params without adding it to that parent; the adapter attaches it instead.
        View headlineHeader = activity.getLayoutInflater().inflate(R.layout.home_fragment_headline, (ViewGroup) rvHomeList.getParent(), false);

        noticeFlipper = headlineHeader.findViewById(R.id.vf_notice);

        adapter.addHeaderView(headlineHeader);
    }

    /**
     * After unsubscribe, no callback from a pending request reaches showNotices. The container is
     * then nulled, so the section is not meant to load again.
     */
    public void release() {
        if (activity != null) {
            activity = null;
        }
        if (subscriptions != null) {
            subscriptions.unsubscribe();
            subscriptions.clear();
            subscriptions = null;
        }
    }

    /**
     * A null list is treated as empty, so the flipper gets an empty title list. Titles are copied
     * in order, so flipper position i matches notices index i.
     */
    private void showNotices(List<info_list.ListBean> notices) {
        if (notices == null) {
            notices = new ArrayList<>();
        }
        List<String> notices_info = new ArrayList<>();
        for (int i = 0; i < notices.size(); i++) {
            notices_info.add(notices.get(i).getTitle());
        }
        noticeFlipper.setOnItemClickListener(new NoticeFlipper.OnItemClickListener() {
            @Override
            public void onItemClick(int position, TextView T) {
                String url = ServerUrls.resolveBaseUrl("/h5/appinlay/information/list.html");
                Intent intent = new Intent(activity, WebViewH5Activity.class);
                intent.putExtra("WebViewH5Bean", new WebViewH5Bean(url));
                activity.startActivity(intent);
            }
        });
        noticeFlipper.setNotices(notices_info);
    }

    /** 加载公告数据 */
    public void loadNotices() {
        // Delegates to fetchNotices; a retry reuses these same arguments.
        fetchNotices("", "");
    }

    /** 获取公告信息请求 */
    private void fetchNotices(final String keycode, final String tabType) {
        // onError shows the error message and onRetry reissues the request with the same
        // arguments. onResponse shows notices only when the ok flag is set, and otherwise shows
        // the server's msg.
        Subscription subscription = ApiClient.getInstance(activity)
                .builder()
                .baseUrl(ServerUrls.getBaseUrl())
                .create(NbybApiService.class)
                .fetchInfoList(ApiParams.infoListParams(keycode, tabType))
                .compose(new SchedulerTransformer())
                .subscribe(new HttpCallback<info_list>() {
                    @Override public void onError(ApiError error) {
                        ToastUtils.show(error.message);
                    }

                    @Override public void onRetry(NbybHttpResponse<info_list> data) {
                        fetchNotices(keycode, tabType);
                    }

                    @Override public void onResponse(NbybHttpResponse<info_list> data) {
                        if (data.ok) {
                            List<info_list.ListBean> notices = data.data.getList();
                            showNotices(notices);
                        } else {
                            ToastUtils.show(data.msg);
                        }
                    }
                });
        // Registered in the shared container so that release can cancel it.
        subscriptions.add(subscription);
    }
}
