package com.nb350.nbyb.helper;

import android.content.Context;

import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;

/**
 * Pull-to-refresh (and, once enabled, pull-up load-more) on a SpringView, reported to one
 * RefreshListener. Each finished load must be ended with finishLoading (or stopRefresh).
 */
public class SpringRefreshHelper {

    /**
     * Callbacks of the helper.
     */
    public interface RefreshCallbacks {

        abstract class RefreshListener {

            public abstract void onRefresh();

            /**
             * Pull-up load-more, called only after enableLoadMore.
             */
            public void onLoadMore() {
            }
        }
    }

    private final SpringView springView;
    private RefreshCallbacks.RefreshListener listener;
    private boolean loadMoreEnabled;

    public SpringRefreshHelper(Context context, SpringView springView) {
        this.springView = springView;
        springView.setType(SpringView.Type.FOLLOW);
        springView.setHeader(new DefaultHeader(context));
        springView.setFooter(new DefaultFooter(context));
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                if (listener != null) {
                    listener.onRefresh();
                } else {
                    finishLoading();
                }
            }

            @Override
            public void onLoadmore() {
                if (loadMoreEnabled && listener != null) {
                    listener.onLoadMore();
                } else {
                    finishLoading();
                }
            }
        });
    }

    public void setRefreshListener(RefreshCallbacks.RefreshListener listener) {
        this.listener = listener;
    }

    public void enableLoadMore() {
        loadMoreEnabled = true;
    }

    /**
     * Starts a refresh as if the user pulled down.
     */
    public void refresh() {
        springView.callFresh();
    }

    /**
     * Ends the running refresh or load-more.
     */
    public void finishLoading() {
        springView.onFinishFreshAndLoad();
    }

    /**
     * Same as finishLoading.
     */
    public void stopRefresh() {
        finishLoading();
    }
}
