/*
 * Builds a vertical header that stacks a title bar, a two-entry quick-entry grid and a broker
 * banner, in that order. On construction it asks the broker checker for a result. A true result
 * shows the banner and starts a network request, and the first returned item supplies the banner
 * image; a false result hides the banner. Pending requests share one subscription set. release
 * must be called when the header is discarded: it cancels the requests, releases the checker and
 * drops the activity and banner references.
 */
package com.nb350.nbyb.v150.cmty.header;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.nb350.nbyb.R;
import com.nb350.nbyb.bean.home.pstbiz_list;
import com.nb350.nbyb.bean.http.NbybHttpResponse;
import com.nb350.nbyb.config.BrokerChecker;
import com.nb350.nbyb.api.ApiParams;
import com.nb350.nbyb.api.NbybApiService;
import com.nb350.nbyb.api.ServerUrls;
import com.nb350.nbyb.net.callback.HttpCallback;
import com.nb350.nbyb.net.client.ApiClient;
import com.nb350.nbyb.net.error.ApiError;
import com.nb350.nbyb.rx.SchedulerTransformer;
import com.nb350.nbyb.util.ToastUtils;
import com.nb350.nbyb.v160.broker_list.BrokerListActivity;
import com.nb350.nbyb.widget.titleBar.NbHomeTitleBar;

import java.util.List;

import rx.subscriptions.CompositeSubscription;

public class CmtyHomeHeader extends LinearLayout {

    private BrokerChecker loginStateManager;

    /**
     * 经纪商横幅
     */
    private View bannerView;
    private Activity activity;
    /**
     * Holds every pending banner request so that release can cancel them together; release sets it
     * to null.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    public CmtyHomeHeader(Context context) {
        this(context, null);
    }

    public CmtyHomeHeader(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CmtyHomeHeader(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The context is cast to Activity, so the header must be built with an Activity context;
        // any other context throws ClassCastException here.
        activity = (Activity) context;

        loginStateManager = new BrokerChecker(context, null);

        setOrientation(LinearLayout.VERTICAL);

        NbHomeTitleBar titleBar = new NbHomeTitleBar(context);
        addView(titleBar);

        RecyclerView recyclerView = createRecyclerView(context);
        addView(recyclerView);

        // The banner is added last, so it sits below the quick-entry grid.
        bannerView = createBannerView(context);
        addView(bannerView);

        // Runs only after bannerView exists, because the check's callback sets the banner's
        // visibility.
        observeLoginState();
    }

    private View createBannerView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.cmty_home_banner_view, this, false);

        // A tap on the banner image opens the broker list from the host activity.
        view.findViewById(R.id.sdv_img).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                BrokerListActivity.start(activity);
            }
        });

        return view;
    }

    private RecyclerView createRecyclerView(Context context) {
        RecyclerView recyclerView = new RecyclerView(context);
        // Full width with wrap-content height, so the grid takes only the height of its rows.
        recyclerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // 适配器在构造时绑定到列表
        new QuickEntryListAdapter(context, recyclerView);

        return recyclerView;
    }


    /**
     * 加载经纪商横幅数据
     */
    private void loadBrokerData() {
        // Asks for the list of type "broker" with every other filter null, and adds the
        // subscription to the shared set so that release can cancel it.
        subscriptions.add(ApiClient.getInstance(activity)
                .builder()
                .baseUrl(ServerUrls.getBaseUrl())
                .create(NbybApiService.class)
                .fetchPstbizList(ApiParams.pstbizListParams("broker", null, null, null, null, null))
                .compose(new SchedulerTransformer())
                .subscribe(new HttpCallback<List<pstbiz_list>>() {
                    @Override
                    public void onError(ApiError error) {
                        ToastUtils.show(error.message);
                    }

                    @Override
                    public void onRetry(NbybHttpResponse<List<pstbiz_list>> response) {
                        // A retry rebuilds and resends the whole request, which adds another
                        // subscription to the set.
                        loadBrokerData();
                    }

                    @Override
                    public void onResponse(NbybHttpResponse<List<pstbiz_list>> response) {
                        if (response.ok) {
                            // Only the first entry's image is shown; an empty list leaves the
                            // banner's image as it is. String.valueOf turns a null source into
                            // the text "null".
                            if (response.data.isEmpty()) return;
                            String bizImgSrc = response.data.get(0).getBizImgSrc();
                            SimpleDraweeView simpleDraweeView = bannerView.findViewById(R.id.sdv_img);
                            simpleDraweeView.setImageURI(Uri.parse(String.valueOf(bizImgSrc)));
                        } else {
                            ToastUtils.show(response.msg);
                        }
                    }
                }));
    }

    /**
     * 根据检查结果显示或隐藏横幅，显示时加载数据
     */
    public void observeLoginState() {
        loginStateManager.check(new BrokerChecker.Callback() {
            @Override
            public void onResult(boolean isLoggedIn) {
                // GONE rather than INVISIBLE, so a hidden banner takes no space in the header.
                bannerView.setVisibility(isLoggedIn ? View.VISIBLE : View.GONE);
                if (isLoggedIn) {
                    loadBrokerData();
                }
            }
        });
    }

    public void release() {
        // Each reference is nulled once it is cleaned up, so a second call skips these steps
        // instead of repeating them.
        if (subscriptions != null) {
            // Unsubscribing the composite cancels every request still held in it.
            subscriptions.unsubscribe();
            subscriptions = null;
        }

        if (loginStateManager != null) {
            loginStateManager.release();
            loginStateManager = null;
        }

        activity = null;
        bannerView = null;
    }
}
