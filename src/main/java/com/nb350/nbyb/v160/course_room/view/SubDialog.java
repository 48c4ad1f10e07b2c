/*
 * Confirms payment for a sub-course. It shows the price and coin type, fetches the user's balance
 * from the server, and then either reports the stored position to SubDialogListener or sends the
 * user to recharge when the balance is short. showWithPrice is the entry point: it stores the coin
 * mode, price and position, fills the price fields, starts the balance request and shows the
 * dialog. The response sets userBalance, which onPayClicked compares with payAmount. Before the
 * first response userBalance is 0; after that it holds the last fetched value. The showing flag
 * lets refreshBalance re-query only while the dialog is up.
 */
package com.nb350.nbyb.v160.course_room.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.nb350.nbyb.R;
import com.nb350.nbyb.bean.http.NbybHttpResponse;
import com.nb350.nbyb.bean.user.UserCoinInfoBean;
import com.nb350.nbyb.module.recharge.RechargeActivity;
import com.nb350.nbyb.api.ApiParams;
import com.nb350.nbyb.api.NbybApiService;
import com.nb350.nbyb.api.ServerUrls;
import com.nb350.nbyb.net.callback.HttpCallback;
import com.nb350.nbyb.net.client.ApiClient;
import com.nb350.nbyb.net.error.ApiError;
import com.nb350.nbyb.rx.SchedulerTransformer;
import com.nb350.nbyb.util.DensityUtils;
import com.nb350.nbyb.util.ToastUtils;
import com.nb350.nbyb.util.UserCache;
import com.zenrovan.rxtools.SpanBuilder;

import java.text.DecimalFormat;

/**
 * 购买课程子课程dialog
 */
public class SubDialog extends Dialog {
    @BindView(R.id.tv_payCoinNum)
    TextView tvPayCoinNum;
    @BindView(R.id.tv_payCoinType)
    TextView tvPayCoinType;
    @BindView(R.id.tv_userCoinType)
    TextView tvUserCoinType;
    @BindView(R.id.tv_userCoinNum)
    TextView tvUserCoinNum;
    @BindView(R.id.tv_pay)
    TextView tvPay;

    private Unbinder unbinder;
    /**
     * Used to start RechargeActivity; cleared on dismiss.
     */
    private Activity activity;

    private SubDialogListener listener;

    /**
     * 1 is 牛币, 2 is 牛丸 and 3 is 钱包. Any other value takes the invalid-mode branches in the pay
     * paths.
     */
    private int coinMode;
    /**
     * payAmount and userBalance are compared directly, both in the unit given by coinMode.
     */
    private double payAmount;
    private double userBalance;
    /**
     * Passed back unchanged through onConfirm.
     */
    private int position;
    
    /**
     * True from showWithPrice until hide or dismiss is called.
     */
    private boolean showing;

    public SubDialog(@NonNull Context context) {
        super(context);
        init(context);
    }

    public SubDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        init(context);
    }

    protected SubDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init(context);
    }

    public void setListener(SubDialogListener listener) {
        this.listener = listener;
    }

    private void init(Context context) {

        // The context must be an Activity. Otherwise a toast is shown and init stops before the
        // window is styled and the views are bound.
        if (context instanceof Activity) {
            activity = (Activity) context;
        } else {
            ToastUtils.show("Context not Activity");
            return;
        }

        Window window = getWindow();
        if (window != null) {
            ColorDrawable whiteDrawable = new ColorDrawable(Color.TRANSPARENT);
            window.setBackgroundDrawable(whiteDrawable);
        }

        setCanceledOnTouchOutside(false);
        setContentView(LayoutInflater.from(getContext())
                .inflate(R.layout.dialog_sub_course, null));

        // Binding after setContentView fills the annotated TextViews and routes pay and cancel
        // clicks to onViewClicked through SubDialog_ViewBinding.
        unbinder = ButterKnife.bind(this);
    }

    @OnClick({R.id.tv_pay, R.id.tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_pay:
                onPayClicked();
                break;
            case R.id.tv_cancel:
                // Cancel only hides the dialog, keeping the bindings, listener and stored price
                // for a later showWithPrice.
                hide();
                break;
        }
    }

    @Override
    public void dismiss() {
        showing = false;
        // Unbinding nulls the view fields. The unbinder is then nulled so a second dismiss does
        // not unbind again, and onResponse checks it to drop late responses.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        if (activity != null) activity = null;
        if (listener != null) listener = null;
        super.dismiss();
    }

    @Override
    public void hide() {
        showing = false;
        super.hide();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back hides the dialog without calling super, so the default cancel path is not taken and
        // the dialog stays reusable.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            hide();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void refreshBalance() {
        // Re-queries the balance only while the dialog is shown and a user is logged in; otherwise
        // it does nothing.
        if (showing && UserCache.getLoginBean() != null) {
            loadUserCoin();
        }
    }


    private void onPayClicked() {

        // Equal amounts count as enough, so a balance of 50 against a price of 50 takes the pay
        // branch.
        if (userBalance < payAmount) {
            // 余额不足

            if (coinMode == 1
                    || coinMode == 3) {
                // 牛币余额不足	或 钱包余额不足
                Intent intent = new Intent(activity, RechargeActivity.class);
                // Modes 1 and 3 open RechargeActivity, mode 2 only shows a toast, and any other
                // mode reports the invalid value.
                activity.startActivity(intent);
            } else if (coinMode == 2) {
                // 牛丸余额不足
                ToastUtils.show("牛丸不足");
            } else {
                // 非法的余额类型
                ToastUtils.show("无效coinMode " + coinMode);
            }

        } else {
            // 余额充足

            if (listener != null) listener.onConfirm(position);

            // The listener is called before hiding. The dialog is hidden rather than dismissed, so
            // it can be shown again.
            hide();
        }

    }

    public void showWithPrice(int coinMode, double price, int position) {
        
        showing = true;
        
        this.coinMode = coinMode;
        this.payAmount = price;
        this.position = position;

        // The "#" pattern rounds to a whole number using half-even rounding, so 12.5 shows "12"
        // and 13.5 shows "14".
        tvPayCoinNum.setText(new DecimalFormat("#").format(payAmount));
        tvPayCoinType.setText(String.valueOf(coinName(coinMode)));
        // The balance label reuses the coin name, giving for example "牛币余额:".
        tvUserCoinType.setText(String.valueOf(coinName(coinMode) + "余额:"));

        // The request starts before the dialog is shown, and the displayed balance and pay label
        // update only when the response arrives.
        loadUserCoin();

        // super.show is called directly, which is why showing is set to true at the top of this
        // method.
        super.show();
    }

    private void loadUserCoin() {
        
        // Builds the API client for the server base URL, posts the user coin info request, applies
        // SchedulerTransformer and handles the result in HttpCallback.
        ApiClient.getInstance(getContext())
                .builder()
                .baseUrl(ServerUrls.getBaseUrl())
                .create(NbybApiService.class)
                .postUserCoinInfo(ApiParams.userCoinInfo())
                .compose(new SchedulerTransformer())
                .subscribe(new HttpCallback<UserCoinInfoBean>() {

                    @Override
                    public void onRetry(NbybHttpResponse<UserCoinInfoBean> retry) {
                        // A retry from the callback sends the same request again.
                        loadUserCoin();
                    }

                    @Override
                    public void onError(ApiError error) {
                        ToastUtils.show(error.message);
                    }

                    @Override
                    public void onResponse(NbybHttpResponse<UserCoinInfoBean> response) {

                        // If the dialog was dismissed while the request was in flight, the views
                        // are already unbound and the response is dropped.
                        if (unbinder == null) return;

                        if (response.ok) {
                        
                            UserCoinInfoBean beanData = response.data;
        
                            // The balance is read for the coin mode stored by showWithPrice; an
                            // unknown mode yields 0.
                            userBalance = balanceOf(coinMode, beanData);
        
                            // 余额
                            DecimalFormat nf = new DecimalFormat("#");
                            tvUserCoinNum.setText(nf.format(userBalance));
        
                            // The pay button text follows the new balance, so it can change
                            // between 立即支付 and a shortage message while the dialog is visible.
                            updatePayText(userBalance, payAmount, coinMode);
        
                        } else {
                            ToastUtils.show(response.msg);
                        }
                        
                    }
                    
                });
        
    }

    private void updatePayText(double balance, double price, int coinMode) {

        String str;
        CharSequence ssb;

        // Uses the same comparison as onPayClicked, so the button label matches what a tap will
        // do.
        if (balance < price) {
            // 余额不足

            str = coinName(coinMode);

            // Modes 1 and 3 show a two-line white label: the shortage at 12 dp, then the recharge
            // action at 16 dp.
            if (coinMode == 1
                    || coinMode == 3) {
                // 牛币余额不足	或 钱包余额不足
                ssb = SpanBuilder.from("(" + str + "不足)")
                        .setForegroundColor(Color.parseColor("#FFFFFF"))
                        .setFontSize((int) DensityUtils.dp2px(12))
                        .append((CharSequence) "\n")
                        .append((CharSequence) String.valueOf("充值" + str))
                        .setForegroundColor(Color.parseColor("#FFFFFF"))
                        .setFontSize((int) DensityUtils.dp2px(16))
                        .create();
                tvPay.setText(ssb);
                tvPay.setSelected(false);
            } else if (coinMode == 2) {
                // 牛丸余额不足
                ssb = SpanBuilder.from("牛丸不足")
                        .setForegroundColor(Color.parseColor("#FFFFFF"))
                        .setFontSize((int) DensityUtils.dp2px(16))
                        .create();
                tvPay.setText(ssb);
                // Only the 牛丸 shortage marks the button as selected; every other case clears the
                // selection.
                tvPay.setSelected(true);
            } else {
                // 非法的余额类型
                ToastUtils.show("无效coinMode " + this.coinMode);
            }

        } else {
            // 余额充足
            ssb = SpanBuilder.from("立即支付")
                    .setForegroundColor(Color.parseColor("#FFFFFF"))
                    .setFontSize((int) DensityUtils.dp2px(16))
                    .create();
            tvPay.setText(ssb);
            tvPay.setSelected(false);
        }

    }

    // 余额 balance
    private double balanceOf(int coinMode, UserCoinInfoBean bean) {

        // Reads coin, freecoin or cny from userinfo. Any other mode returns 0, so any positive
        // price counts as short.
        if (coinMode == 1) {
            // 牛币
            return bean.userinfo.coin;
        } else if (coinMode == 2) {
            // 牛丸
            return bean.userinfo.freecoin;
        } else if (coinMode == 3) {
            // 人民币
            return bean.userinfo.cny;
        }

        return 0;
    }

    // 货币名称 balanceName
    private String coinName(int coinMode) {
        // Mode 3 is named 钱包 here, while CourseBuyView labels the same mode 人民币. Unknown modes
        // return null.
        if (coinMode == 1) {
            // 牛币
            return "牛币";
        } else if (coinMode == 2) {
            // 牛丸
            return "牛丸";
        } else if (coinMode == 3) {
            // 人民币
            return "钱包";
        }
        return null;
    }

    public interface SubDialogListener {
        void onConfirm(int position);
    }
}
