/*
 * Home-page strip of quick-entry icons whose column layout depends on a server-side switch.
 * watchConfig asks BrokerChecker for the switch, stores the result in fiveColumns and only then
 * requests the icon list, so the adapter always receives a column choice together with the data.
 * The response either hides the whole view when there is nothing to show, or hands the icons to
 * the adapter. release cancels the request and the checker.
 */
package com.nb350.nbyb.v160.home.quickentry;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.nb350.nbyb.R;
import com.nb350.nbyb.config.BrokerChecker;
import com.nb350.nbyb.api.ApiParams;
import com.nb350.nbyb.api.NbybApiService;
import com.nb350.nbyb.api.ServerUrls;
import com.nb350.nbyb.net.callback.HttpCallback;
import com.nb350.nbyb.net.client.ApiClient;
import com.nb350.nbyb.net.error.ApiError;
import com.nb350.nbyb.rx.SchedulerTransformer;
import com.nb350.nbyb.bean.home.sys_indexicon;
import com.nb350.nbyb.bean.http.NbybHttpResponse;

import java.util.List;

import rx.subscriptions.CompositeSubscription;

/**
 * 首页快捷入口
 *
 */
public class QuickEntryView extends RelativeLayout {

    // 布局
    private Activity activity;
    /**
     * Holds the click handling and cell sizing; this view only supplies data to it.
     */
    private QuickEntryAdapter adapter;

    // 配置
    private BrokerChecker configWatcher;
    /**
     * Set by the switch callback before loadData runs; until then it is false, which means four
     * columns.
     */
    private boolean fiveColumns;

    // 网络回调
    private CompositeSubscription subscriptions = new CompositeSubscription();

    public QuickEntryView(Context context) {
        this(context, null);
    }

    public QuickEntryView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The context must be an Activity, because it is cast and passed to the adapter and the
     * checker. findViewById is valid only after inflate has added the layout into this view.
     */
    public QuickEntryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        activity = (Activity) context;

        LayoutInflater.from(context).inflate(R.layout.home_quick_entry, this, true);

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        adapter = new QuickEntryAdapter(activity, recyclerView);

        configWatcher = new BrokerChecker(activity, null);
    }

    /**
     * 监听开关配置，回调后加载数据
     */
    public void watchConfig() {
        // Icons are requested only from this callback, so the strip stays empty until watchConfig
        // is called and the check reports back.
        configWatcher.check(new BrokerChecker.Callback() {
            @Override
            public void onResult(boolean isAvailable) {
                fiveColumns = isAvailable;
                loadData();
            }
        });
    }

    /**
     * 加载配置数据
     */
    private void loadData() {
        // The request carries no paging and returns the full icon list for the strip.
        subscriptions.add(
                ApiClient.getInstance(activity).builder().baseUrl(ServerUrls.getBaseUrl())
                        .create(NbybApiService.class)
                        .fetchIndexIcon(ApiParams.indexIconParams())
                        .compose(new SchedulerTransformer())
                        .subscribe(new HttpCallback<List<sys_indexicon>>() {
                            // A network error is turned into a failed response so that it takes
                            // the same path as an empty result and hides the view.
                            @Override
                            public void onError(ApiError error) {
                                NbybHttpResponse response = new NbybHttpResponse<>();
                                response.ok = false;
                                onResponse(response);
                            }

                            // Reloads without re-running the switch check, so the stored
                            // fiveColumns value is kept.
                            @Override
                            public void onRetry(NbybHttpResponse<List<sys_indexicon>> response) {
                                loadData();
                            }

                            @Override
                            public void onResponse(NbybHttpResponse<List<sys_indexicon>> response) {
                                // Any of a failed response, missing data or a zero-length list
                                // counts as empty.
                                boolean empty = !response.ok || response.data == null || response.data.size() == 0;

                                // 3. 没有数据不显示，直接退出
                                QuickEntryView.this.setVisibility(empty ? GONE : VISIBLE);
                                if (empty) return;

                                // 4. 数据显示出来
                                adapter.setIcons(response.data, fiveColumns);
                            }
                        })
        );
    }

    /**
     * Null checks let repeated calls pass harmlessly. Cancelling the subscriptions first keeps a
     * late response from reaching the nulled adapter.
     */
    public void release() {

        if (subscriptions != null) {
            subscriptions.unsubscribe();
            subscriptions = null;
        }

        if (configWatcher != null) {
            configWatcher.release();
            configWatcher = null;
        }

        adapter = null;
        activity = null;
    }
}
