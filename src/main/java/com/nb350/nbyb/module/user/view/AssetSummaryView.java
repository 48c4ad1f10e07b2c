/*
 * Shows the logged-in user's coin and freecoin balances and a coupon count, and points each tile
 * either at a detail screen or at login. Registering the login receiver in the constructor calls
 * onLoginChanged with the cached login, so either both network loads start or the zeroed
 * logged-out state is drawn before construction returns. Later login broadcasts repeat that same
 * path. Each load adds its Subscription to one lazily created CompositeSubscription, which logout
 * clears and release() unsubscribes. Responses pass through setCoinInfo and setCouponInfo into
 * updateCoinViews and updateCouponViews, which set the text and swap the click listeners.
 */
package com.nb350.nbyb.module.user.view;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.nb350.nbyb.R;
import com.nb350.nbyb.bean.http.NbybHttpResponse;
import com.nb350.nbyb.bean.user.LoginBean;
import com.nb350.nbyb.bean.user.UserCoinInfoBean;
import com.nb350.nbyb.bean.user.coupon_center;
import com.nb350.nbyb.module.asset.CoinDetailActivity;
import com.nb350.nbyb.module.coupons.CouponsActivity;
import com.nb350.nbyb.module.login.LoginActivity;
import com.nb350.nbyb.api.ApiParams;
import com.nb350.nbyb.api.NbybApiService;
import com.nb350.nbyb.api.ServerUrls;
import com.nb350.nbyb.net.callback.HttpCallback;
import com.nb350.nbyb.net.client.ApiClient;
import com.nb350.nbyb.net.error.ApiError;
import com.nb350.nbyb.rx.SchedulerTransformer;
import com.nb350.nbyb.util.ToastUtils;
import com.nb350.nbyb.util.UserCache;

import java.text.DecimalFormat;
import java.util.List;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * 用户-我的 币、球券、优惠券
 */
public class AssetSummaryView extends RelativeLayout {
    /**
     * Created by getSubscription on first use and null again after release(). clear() on logout
     * cancels pending requests but keeps the composite usable, while unsubscribe() in release ends
     * it.
     */
    private CompositeSubscription subscriptions;

    /**
     * Taken from the constructor context and used for ApiClient, the broadcast manager and every
     * navigation intent; release() sets it to null.
     */
    private Activity activity;
    private CoinLoginReceiver loginReceiver;
    private TextView coinText;
    private TextView ballText;
    private TextView couponText;
    private LinearLayout coinLayout;
    private LinearLayout ballLayout;
    private LinearLayout couponLayout;

    public AssetSummaryView(Context context) {
        this(context, null);
    }

    public AssetSummaryView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AssetSummaryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Throws ClassCastException if the view is inflated with a context that is not an
        // Activity, for example an application context.
        activity = (Activity) context;

        // With attachToRoot true, root is this view, so the lookups below search the children just
        // inflated into it.
        View root = LayoutInflater.from(context).inflate(R.layout.user2_view_coin, this, true);
        coinText = root.findViewById(R.id.tv_cowCoin);
        ballText = root.findViewById(R.id.tv_cowBall);
        couponText = root.findViewById(R.id.tv_couponNum);
        coinLayout = root.findViewById(R.id.ll_cowCoin);
        ballLayout = root.findViewById(R.id.ll_cowBall);
        couponLayout = root.findViewById(R.id.ll_coupon);

        // Must stay after the findViewById calls, because constructing the receiver calls
        // onLoginChanged, which in the logged-out case writes to the text views at once.
        loginReceiver = registerLoginReceiver();
    }

    private CoinLoginReceiver registerLoginReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("LocalBroadcast_UpdateLoginInfo");

        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(activity);
        CoinLoginReceiver loginReceiver = new CoinLoginReceiver();
        broadcastManager.registerReceiver(loginReceiver, filter);
        return loginReceiver;
    }

    /**
     * A non-null bean starts both requests and leaves the old numbers and listeners in place until
     * responses arrive. A null bean cancels pending requests first, so a late response cannot
     * overwrite the zeroed views, and then shows 0 everywhere with login navigation.
     */
    public void onLoginChanged(LoginBean bean) {
        if (bean != null) {
            loadCoinInfo();
            loadCoupons();
        } else {
            if (subscriptions != null) {
                subscriptions.clear();
            }
            setCoinInfo(null);
            setCouponInfo(null);
        }
    }

    private void loadCoinInfo() {
        // The returned Subscription is registered at the end of this method so logout and release
        // can cancel the request.
        Subscription s = ApiClient.getInstance(activity)
                .builder()
                .baseUrl(ServerUrls.getBaseUrl())
                .create(NbybApiService.class)
                .postUserCoinInfo(ApiParams.userCoinInfo())
                .compose(new SchedulerTransformer())
                .subscribe(new HttpCallback<UserCoinInfoBean>() {
                    @Override
                    public void onError(ApiError e) {
                        ToastUtils.show(e.message);
                    }

                    @Override
                    public void onRetry(NbybHttpResponse<UserCoinInfoBean> data) {
                        // Each retry reissues the whole request and adds another subscription to
                        // the composite; this class sets no limit on retries.
                        loadCoinInfo();
                    }

                    @Override
                    public void onResponse(NbybHttpResponse<UserCoinInfoBean> bean) {
                        if (bean.ok) {
                            // An ok response with null data leaves the views as they were.
                            if (bean.data != null) {
                                UserCache.saveUserInfo(bean.data.userinfo);
                                setCoinInfo(bean.data);
                            }
                        } else {
                            ToastUtils.show(bean.msg);
                        }
                    }
                });
        getSubscription().add(s);
    }

    /**
     * Null means logged out and shows 0 for both balances; a non-null bean is expected to carry a
     * userinfo object.
     */
    private void setCoinInfo(UserCoinInfoBean bean) {
        if (bean != null) {
            UserCoinInfoBean.UserInfoBean u = bean.userinfo;
            // coin feeds the coin tile and freecoin feeds the ball tile.
            updateCoinViews(true, u.coin, u.freecoin);
        } else {
            updateCoinViews(false, 0, 0);
        }
    }

    private void loadCoupons() {
        Subscription s = ApiClient
                .getInstance(activity).builder()
                .baseUrl(ServerUrls.getBaseUrl())
                .create(NbybApiService.class)
                .fetchCouponCenter(ApiParams.couponCenter("1", "1", "1"))
                .compose(new SchedulerTransformer())
                .subscribe(new HttpCallback<coupon_center>() {
                    @Override
                    public void onError(ApiError e) {
                        ToastUtils.show(e.message);
                    }

                    @Override
                    public void onRetry(NbybHttpResponse<coupon_center> data) {
                        loadCoupons();
                    }

                    @Override
                    public void onResponse(NbybHttpResponse<coupon_center> bean) {
                        if (bean.ok) {
                            coupon_center data = bean.data;
                            // A null payload or a null rebatenum list returns without touching the
                            // views, so the previous count stays on screen.
                            if (data == null) {
                                return;
                            }

                            List<coupon_center.RebatenumBean> rebatenumList = data.getRebatenum();
                            if (rebatenumList == null) {
                                return;
                            }

                            setCouponInfo(rebatenumList);
                        } else {
                            ToastUtils.show(bean.msg);
                        }
                    }
                });
        getSubscription().add(s);
    }

    /**
     * The displayed count is the num of the last entry whose status is 1, not a sum. For entries
     * (status 1, num 2), (status 0, num 5) and (status 1, num 4), the view shows 4. An empty list
     * shows 0 with logged-in navigation, while null shows 0 with login navigation.
     */
    private void setCouponInfo(List<coupon_center.RebatenumBean> bean) {
        if (bean != null) {
            int couponNum = 0;
            for (int i = 0; i < bean.size(); i++) {
                coupon_center.RebatenumBean data = bean.get(i);
                if (data.getStatus() == 1) {
                    couponNum = data.getNum();
                }
            }
            updateCouponViews(true, couponNum);
        } else {
            updateCouponViews(false, 0);
        }
    }

    /**
     * Needed because release() sets the field to null; a later load gets a fresh composite.
     */
    private CompositeSubscription getSubscription() {
        if (subscriptions == null) {
            subscriptions = new CompositeSubscription();
        }
        return subscriptions;
    }

    /**
     * Unregisters the receiver before cancelling requests, so no broadcast can start a new load
     * after the composite is gone. The null checks make a second call do nothing.
     */
    public void release() {
        if (loginReceiver != null) {
            LocalBroadcastManager.getInstance(activity).unregisterReceiver(loginReceiver);
            loginReceiver = null;
        }

        if (subscriptions != null) {
            subscriptions.unsubscribe();
            subscriptions = null;
        }

        activity = null;
    }

    /**
     * "#.###" keeps at most three fraction digits and drops trailing zeros. For example 12.50
     * shows "12.5", 3.14159 rounds to "3.142" and 0 shows "0". The decimal separator follows the
     * default locale.
     */
    private void updateCoinViews(boolean hasLogin, double coin, double coinFee) {
        DecimalFormat df = new DecimalFormat("#.###");
        String coinStr = df.format(coin);
        String coinFeeStr = df.format(coinFee);

        coinText.setText(coinStr);
        ballText.setText(coinFeeStr);

        // Logged in, the coin tile opens CoinDetailActivity with coinMode "1" and the ball tile
        // with coinMode "2". Logged out, both tiles share one listener that opens LoginActivity.
        if (hasLogin) {
            coinLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(activity, CoinDetailActivity.class);
                    intent.putExtra("coinMode", "1");
                    activity.startActivity(intent);
                }
            });
            ballLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(activity, CoinDetailActivity.class);
                    intent.putExtra("coinMode", "2");
                    activity.startActivity(intent);
                }
            });
        } else {
            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    activity.startActivity(new Intent(activity, LoginActivity.class));
                }
            };
            coinLayout.setOnClickListener(listener);
            ballLayout.setOnClickListener(listener);
        }
    }

    private void updateCouponViews(boolean hasLogin, int couponNum) {
        couponText.setText(String.valueOf(couponNum));

        // The listener is replaced on every update: logged in, the tile opens CouponsActivity;
        // otherwise it opens LoginActivity.
        couponLayout.setOnClickListener(hasLogin ? new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.startActivity(new Intent(activity, CouponsActivity.class));
            }
        } : new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.startActivity(new Intent(activity, LoginActivity.class));
            }
        });
    }

    /**
     * An inner class, so it can call the outer view's methods. Its constructor seeds the view from
     * UserCache so the state is right before any broadcast arrives.
     */
    private class CoinLoginReceiver extends BroadcastReceiver {
        public CoinLoginReceiver() {
            onLoginChanged(UserCache.getLoginBean());
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if ("LocalBroadcast_UpdateLoginInfo".equals(intent.getAction())) {
                // If the extra is missing, bean is null and the view switches to the logged-out
                // state.
                LoginBean bean = (LoginBean) intent.getSerializableExtra("LoginBean");
                onLoginChanged(bean);
            }
        }
    }
}
