/*
 * Drives a course checkout screen. On each resume it asks the presenter whether the course is
 * already bought and who the user is. If the course is not bought it loads the course details and
 * lesson count, then the user's balances. The responses arrive through the OrderViewCallback
 * methods, which fill the shared OrderInfo and refresh the price, balance and pay-type views.
 * Submitting is two-step: a check request is sent first, and onRechargeCheck and onConfirmPayment
 * both move on to confirmPayment when it succeeds, which sends the real purchase or recharge.
 * Alipay results return through a PayHelper callback and WeChat results through a local broadcast
 * receiver, and both end in onPayResult.
 */
package com.nb350.nbyb.module.courseorder;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.nb350.nbyb.R;
import com.nb350.nbyb.bean.common.RechargeBean;
import com.nb350.nbyb.bean.course.edu_cDataInfo;
import com.nb350.nbyb.bean.course.edu_cinfo;
import com.nb350.nbyb.bean.course.edu_cpSub;
import com.nb350.nbyb.bean.http.NbybHttpResponse;
import com.nb350.nbyb.bean.user.UserCoinInfoBean;
import com.nb350.nbyb.bean.user.UserCurrBean;
import com.nb350.nbyb.bean.user.coupon_use;
import com.nb350.nbyb.bean.user.recharge_check;
import com.nb350.nbyb.module.courseorder.PayTypeView.Type;
import com.nb350.nbyb.module.courseorder.couponsDialog.CouponsDialog;
import com.nb350.nbyb.module.courseorder.pay.PayHelper;
import com.nb350.nbyb.module.recharge.RechargeActivity;
import com.nb350.nbyb.module.task.TaskActivity;
import com.nb350.nbyb.base.BaseView;
import com.nb350.nbyb.base.MvpActivity;
import com.nb350.nbyb.contract.OrderView;
import com.nb350.nbyb.mvp.model.OrderModel;
import com.nb350.nbyb.mvp.presenter.OrderPresenter;
import com.nb350.nbyb.net.error.ApiError;
import com.nb350.nbyb.util.StringUtils;
import com.nb350.nbyb.util.ToastUtils;
import com.nb350.nbyb.util.UserCache;
import com.nb350.nbyb.wxapi.WXPayState;

import java.text.DecimalFormat;
import java.util.Map;

/**
 * The presenter fires the requests and the view callbacks below receive the responses, so every
 * screen update happens in a callback rather than in the method that started the request.
 */
public class CourseOrderActivity extends MvpActivity<OrderPresenter, OrderModel> implements OrderView.OrderViewCallback {

    @BindView(R.id.titleview_tv_title)
    TextView titleviewTvTitle;
    @BindView(R.id.tv_account)
    TextView tvAccount;
    @BindView(R.id.sdv_img)
    SimpleDraweeView sdvImg;
    @BindView(R.id.tv_courseName)
    TextView tvCourseName;
    @BindView(R.id.tv_teacherName)
    TextView tvTeacherName;
    @BindView(R.id.tv_courseNum)
    TextView tvCourseNum;
    @BindView(R.id.tv_payInfo)
    TextView tvPayInfo;
    @BindView(R.id.tv_coupon)
    TextView tvCoupon;
    @BindView(R.id.tv_cowCoin)
    TextView tvCowCoin;
    @BindView(R.id.tv_payMoney)
    TextView tvPayMoney;
    @BindView(R.id.payTypeView)
    PayTypeView payTypeView;
    @BindView(R.id.tv_recharge)
    TextView tvRecharge;
    @BindView(R.id.cl_coupon)
    ConstraintLayout clCoupon;

    /**
     * Runs the Alipay and WeChat payments once the server has returned the recharge data.
     */
    private PayHelper payHelper = new PayHelper();
    private CouponsDialog couponsDialog;
    /**
     * Collects values from several responses (course id, price, coin mode, user id, coupon,
     * balance). Each one stays null until its response arrives, which is why submitOrder and
     * confirmPayment null-check every field before use.
     */
    private OrderInfo orderInfo = new OrderInfo();
    /**
     * Set only while a WeChat payment is pending; registerPayResultReceiver replaces it and
     * unregisterPayResultReceiver removes it.
     */
    private BroadcastReceiver payResultReceiver;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_order;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        // A missing extra yields the default -1. Returning here leaves couponsDialog null, so
        // coupon clicks do nothing, and submitOrder stops at the course id check.
        int cid = getIntent().getIntExtra("param_cid", -1);
        if (cid == -1) {
            ToastUtils.show("缺少初始化参数");
            return;
        }
        orderInfo.setCourseId(cid);
        titleviewTvTitle.setText("我的订单");
        couponsDialog = createCouponsDialog();
    }

    @Override
    protected BaseView getMvpView() {
        return this;
    }

    @Override
    protected void onDestroy() {
        // Unregistering the receiver uses only payResultReceiver, so nulling the helper and order
        // data first does not affect it.
        payHelper = null;
        orderInfo = null;
        unregisterPayResultReceiver();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both requests run on every resume, so returning from the recharge or task screen opened
        // by tvRecharge reloads the data and balances.
        presenter.checkPurchased();
        presenter.getUserCurr();
    }

    @Override
    public void onCourseInfo(NbybHttpResponse<edu_cinfo> response) {
        if (response.ok) {
            edu_cinfo courseInfo = response.data;

            orderInfo.setCourseName(courseInfo.getTitle());
            orderInfo.setPrice(courseInfo.getPrize());
            orderInfo.setCoinMode(courseInfo.getCoinmode());
            // Refreshes the amount due now that price and coin mode are set; updatePayMoneyView
            // returns early while either is still null.
            updatePayMoneyView();

            sdvImg.setImageURI(Uri.parse(courseInfo.getCover()));
            tvCourseName.setText(String.valueOf(courseInfo.getTitle()));
            tvTeacherName.setText(String.valueOf(courseInfo.getLname()));
            updatePayInfo(courseInfo);
            updatePayTypeView(courseInfo);
            updateCouponVisibility(courseInfo);
            updateRechargeButton(courseInfo);

            // Balances are requested only after the coin mode is stored, because onCoinInfo picks
            // which balance to keep by that mode.
            presenter.getUserCoinInfo();

        } else {
            ToastUtils.show(response.msg);
        }
    }

    private void updatePayInfo(edu_cinfo courseInfo) {
        double price = courseInfo.getPrize();
        int coinMode = courseInfo.getCoinmode();
        // The pattern shows up to six decimals and drops trailing zeros. In mode 1 a price of 1990
        // prints as ¥19.9(1990牛币), because price / 100 gives 19.9.
        DecimalFormat df = new DecimalFormat("#.######");

        if (coinMode == 1) { // 牛币
            tvPayInfo.setText(String.valueOf("小计：¥" + df.format(price / 100) + "(" + df.format(price) + "牛币)"));
        } else if (coinMode == 2) { // 牛丸
            tvPayInfo.setText(String.valueOf("小计：" + df.format(price) + "牛丸"));
        } else if (coinMode == 3) { // 人民币
            tvPayInfo.setText(String.valueOf("小计：" + df.format(price) + "人民币"));
        } else {
            tvPayInfo.setText(String.valueOf("小计：" + df.format(price) + "未知"));
        }
    }

    /**
     * Only modes 1 and 2 change the pay types. Any other mode leaves payTypeView as the layout
     * defined it.
     */
    private void updatePayTypeView(edu_cinfo courseInfo) {
        int coinMode = courseInfo.getCoinmode();
        double price = courseInfo.getPrize();

        if (coinMode == 1) { // 牛币
            // A zero or negative price in mode 1 counts as a free course and offers only the free
            // pay type.
            if (price <= 0) { // 免费课程
                payTypeView.showFreePayType();
            } else {
                payTypeView.showCowCoinPayTypes();
            }
        } else if (coinMode == 2) { // 牛丸
            payTypeView.showCowBallPayType();
        }
    }

    private void updateCouponVisibility(edu_cinfo courseInfo) {
        int coinMode = courseInfo.getCoinmode();
        if (coinMode == 2) { // 牛丸，不显示优惠券选项
            clCoupon.setVisibility(View.GONE);
        } else {
            clCoupon.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Modes other than 1 and 2 keep the button's layout text and add no click listener.
     */
    private void updateRechargeButton(edu_cinfo courseInfo) {
        int coinMode = courseInfo.getCoinmode();
        if (coinMode == 1) {
            tvRecharge.setText("充值");
            tvRecharge.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    navigateTo(RechargeActivity.class, false);
                }
            });
        } else if (coinMode == 2) {
            tvRecharge.setText("赚牛丸");
            tvRecharge.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    navigateTo(TaskActivity.class, false);
                }
            });
        }
    }

    /**
     * Shows the amount due from OrderInfo's pay price, which is recomputed after the course loads
     * and after each coupon choice. In mode 1 a pay price of 1500 shows as ¥15(1500牛币).
     */
    private void updatePayMoneyView() {
        Integer coinMode = orderInfo.getCoinMode();
        Double totalPrice = orderInfo.getPayPrice();

        if (coinMode == null || totalPrice == null) {
            return;
        }

        DecimalFormat df = new DecimalFormat("#.######");

        if (coinMode == 1) { // 牛币
            String str = new StringBuilder().append("实付：¥").append(df.format(totalPrice / 100))
                    .append("(").append(df.format(totalPrice)).append("牛币)").toString();
            tvPayMoney.setText(String.valueOf(str));
        } else if (coinMode == 2) { // 牛丸
            tvPayMoney.setText(String.valueOf("实付：" + df.format(totalPrice) + "牛丸"));
        } else if (coinMode == 3) { // 人民币
            tvPayMoney.setText(String.valueOf("实付：" + df.format(totalPrice) + "人民币"));
        } else { // 未知
            tvPayMoney.setText("实付：未知");
        }
    }

    @Override
    public void onCoinInfo(NbybHttpResponse<UserCoinInfoBean> response) {
        if (response.ok) {
            UserCoinInfoBean userCoinInfoBean = response.data;

            //更新User的金额
            UserCache.saveUserInfo(userCoinInfoBean.userinfo);

            double coin = response.data.userinfo.coin; // 牛币
            double freecoin = response.data.userinfo.freecoin; // 牛丸
            double cny = userCoinInfoBean.userinfo.cny; // 人民币

            Integer coinMode = orderInfo.getCoinMode();
            // This response is requested only from onCourseInfo, after the coin mode has been set.
            // The stored balance matches the course's currency.
            if (coinMode == 1) {
                orderInfo.setBalance(coin);
            } else if (coinMode == 2) {
                orderInfo.setBalance(freecoin);
            } else if (coinMode == 3) {
                orderInfo.setBalance(cny);
            }

            updateCowCoinBalance(userCoinInfoBean);

        } else {
            ToastUtils.show(response.msg);
        }
    }

    /**
     * Shows the balance in the same currency the course is priced in. For example, mode 2 shows
     * freecoin even when coin is larger.
     */
    private void updateCowCoinBalance(UserCoinInfoBean userCoinInfoBean) {
        double coin = userCoinInfoBean.userinfo.coin;
        double freecoin = userCoinInfoBean.userinfo.freecoin;
        double cny = userCoinInfoBean.userinfo.cny;

        Integer coinMode = orderInfo.getCoinMode();
        DecimalFormat df = new DecimalFormat("#.######");
        if (coinMode == 1) {
            tvCowCoin.setText(String.valueOf("剩余：" + df.format(coin) + "牛币"));
        } else if (coinMode == 2) {
            tvCowCoin.setText(String.valueOf("剩余：" + df.format(freecoin) + "牛丸"));
        } else if (coinMode == 3) {
            tvCowCoin.setText(String.valueOf("剩余：" + df.format(cny) + "人民币"));
        } else {
            tvCowCoin.setText("剩余：未知");
        }
    }

    @Override
    public void onUserCurr(NbybHttpResponse<UserCurrBean> response) {
        if (response.ok) {
            UserCurrBean userCurrBean = response.data;
            orderInfo.setUserId(userCurrBean.id);
            String loginname = userCurrBean.loginname;
            // A null or empty login name shows as blank. Any other name is passed through
            // StringUtils.maskAccount before display.
            if (StringUtils.isEmpty(loginname)) {
                tvAccount.setText(loginname == null ? "" : loginname);
            } else {
                tvAccount.setText(String.valueOf(StringUtils.maskAccount(loginname)));
            }
        } else {
            ToastUtils.show(response.msg);
        }
    }

    @Override
    public void onCourseData(NbybHttpResponse<edu_cDataInfo> response) {
        if (response.ok) {
            edu_cDataInfo edu_cDataInfo = response.data;
            int num = edu_cDataInfo.getChnum();
            tvCourseNum.setText(String.valueOf(num + "课时"));
        } else {
            ToastUtils.show(response.msg);
        }
    }

    /**
     * A failed purchase still goes to onPayResult, which refreshes the coupon list instead of
     * closing the screen.
     */
    @Override
    public void onCoursePurchase(NbybHttpResponse<edu_cpSub> response) {
        boolean success;
        if (response.ok) {
            success = true;
        } else {
            success = false;
            ToastUtils.show(response.msg);
        }
        onPayResult(payTypeView.getPayType(), success);
    }

    /**
     * Second step of the wallet flow: a passed check sends the real recharge request through
     * confirmPayment.
     */
    @Override
    public void onRechargeCheck(NbybHttpResponse<recharge_check> response) {
        if (response.ok) {
            confirmPayment();
        } else {
            ToastUtils.show(response.msg);
        }
    }

    /**
     * The pay type is read again here, so changing it between submit and this response changes
     * which wallet is launched.
     */
    @Override
    public void onRecharge(NbybHttpResponse<RechargeBean> response) {
        if (response.ok) {
            Type payType = payTypeView.getPayType();
            if (payType == Type.AliPay) {
                payHelper.payByAlipay(this, response.data.alipay, new PayHelper.PayCallback() {
                    @Override
                    public void onPayResult(boolean succeeded) {
                        boolean payResult;
                        if (succeeded) {
                            payResult = true;
                        } else {
                            payResult = false;
                            ToastUtils.show("支付宝支付失败");
                        }
                        CourseOrderActivity.this.onPayResult(Type.AliPay, payResult);
                    }
                });
            } else if (payType == Type.WeChat) {
                // The receiver is registered before the WeChat SDK is launched, so a result
                // broadcast cannot arrive before anything is listening. The static flag marks a
                // WeChat result as pending.
                registerPayResultReceiver();
                WXPayState.awaitingPayResult = true;
                payHelper.payByWechat(this, response.data.wechat);
            } else {
                ToastUtils.show("支付方式异常");
            }
        } else {
            ToastUtils.show(response.msg);
        }
    }

    @Override
    public void showError(ApiError e) {
        ToastUtils.show(e.message);
    }

    /**
     * The response keys are course ids as strings, so the int id is concatenated with an empty
     * string to match them.
     */
    @Override
    public void onPurchaseCheck(NbybHttpResponse<Map<String, Integer>> response) {
        if (response.ok) {
            Map<String, Integer> temp = response.data;

            // 判断是否已经购买
            if (temp.containsKey(orderInfo.getCourseId() + "")) {
                ToastUtils.show("该课程已经购买");
                finish();
            } else {
                // Course details and lesson count are fetched only for a course not yet bought; a
                // bought course closes the screen instead.
                presenter.getCourseInfo(orderInfo.getCourseId() + "");
                presenter.getCourseData(orderInfo.getCourseId() + "");
            }

        } else {
            ToastUtils.show(response.msg);
        }
    }

    @Override
    public void onConfirmPayment(NbybHttpResponse<String> response) {
        if (response.ok) {
            confirmPayment();
        } else {
            ToastUtils.show(response.msg);
        }
    }

    @OnClick({R.id.titleview_iv_back, R.id.tv_coupon, R.id.iv_couponArrow, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.titleview_iv_back:
                finish();
                break;
            case R.id.iv_couponArrow:
            case R.id.tv_coupon:
                // The dialog gets the base price, not the pay price, so a coupon's discount is
                // worked out against the full price.
                Double totalPrice = orderInfo.getPrice();
                if (couponsDialog != null && totalPrice != null) {
                    couponsDialog.showDialog(getSupportFragmentManager(), orderInfo.getCourseId(), totalPrice);
                }
                break;
            case R.id.btn_submit:
                submitOrder();
                break;
        }
    }

    /**
     * First step of payment. It validates the order data, then sends either the in-app coin
     * purchase check or the wallet recharge check. confirmPayment repeats the same validation for
     * the second step.
     */
    private void submitOrder() {
        Integer courseId = orderInfo.getCourseId();
        if (courseId == null) {
            ToastUtils.show("课程id获取失败");
            return;
        }
        Double price = orderInfo.getPrice();
        if (price == null) {
            ToastUtils.show("课程售价获取失败");
            return;
        }
        Type payType = payTypeView.getPayType();
        if (payType == null) {
            ToastUtils.show("请选择支付方式");
            return;
        }
        Integer couponId = orderInfo.getCouponId(); // 优惠券id
        String couponIdStr = couponId == null ? null : couponId.toString();

        if (payType == Type.CowCoin || payType == Type.CowBall) {

            presenter.checkCoursePurchase(couponIdStr, price.toString(), courseId.toString());

        } else {
            // The price is stored ×100 of the wallet amount. For example, 1990 gives realPrice
            // 19.9, sent as the string 19.9, while price.toString() sends 1990.0.
            double realPrice = price / 100;
            String courseName = orderInfo.getCourseName();
            if (courseName == null) {
                ToastUtils.show("课程名称获取失败");
                return;
            }

            if (payType == Type.AliPay) {
                // The Alipay and WeChat calls differ only in their fourth argument.
                presenter.checkRecharge(
                        realPrice + "",
                        courseName,
                        "1",
                        "11",
                        couponIdStr,
                        courseId.toString(),
                        price.toString(),
                        "7"
                );
            } else if (payType == Type.WeChat) {
                presenter.checkRecharge(
                        realPrice + "",
                        courseName,
                        "1",
                        "22",
                        couponIdStr,
                        courseId.toString(),
                        price.toString(),
                        "7"
                );
            }
        }
    }

    /**
     * On success it sets result code 4001 for the caller and closes. On failure it reloads the
     * dialog's coupons and keeps the screen open for another attempt.
     */
    public void onPayResult(Type type, boolean isSuccess) {
        if (isSuccess) {
            setResult(4001);
            finish();
        } else {
            CouponsDialog couponsDialog1 = this.couponsDialog;
            if (couponsDialog1 != null) {
                couponsDialog1.refreshCoupons();
            }
        }
    }

    /**
     * Builds the dialog whose selection callback updates OrderInfo and then the amount due.
     */
    private CouponsDialog createCouponsDialog() {
        CouponsDialog couponsDialog = new CouponsDialog();
        couponsDialog.setCouponCallback(new CouponsDialog.CouponCallback() {
            @Override
            public void onCouponSelected(coupon_use.ListBean selectedCoupon) {
                if (selectedCoupon != null) {

                    orderInfo.setCouponId(couponsDialog.getCouponId(selectedCoupon));
                    orderInfo.setDiscount(couponsDialog.getDiscount(selectedCoupon, orderInfo.getPrice()));

                    if (orderInfo.getDiscount() != null) {
                        // The discount is floored and printed with no decimals, so 12.7 shows as
                        // 优惠12牛币.
                        double limitPrice = Math.floor(orderInfo.getDiscount());
                        DecimalFormat df = new DecimalFormat("#");
                        String price = df.format(limitPrice);
                        tvCoupon.setText(String.valueOf("优惠" + price + "牛币"));
                    }
                } else {
                    // A null selection clears both coupon id and discount, so later requests are
                    // sent with a null coupon string.
                    orderInfo.setCouponId((Integer) null);
                    orderInfo.setDiscount((Double) null);
                    tvCoupon.setText("选择优惠券");
                }
                updatePayMoneyView();
            }
        });
        return couponsDialog;
    }

    private void registerPayResultReceiver() {
        // Removes any earlier registration first, so repeated WeChat attempts never leave two
        // receivers listening.
        unregisterPayResultReceiver();
        payResultReceiver = new PayResultReceiver(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.nb350.nbyb.wxapi.WXPayEntryActivity");
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(payResultReceiver, intentFilter);
    }

    /**
     * Second step of payment. It is reached only from a successful check response and sends the
     * real purchase or recharge. The coin path also needs the user id, which is set only once
     * onUserCurr succeeds.
     */
    private void confirmPayment() {
        Integer courseId = orderInfo.getCourseId();
        if (courseId == null) {
            ToastUtils.show("课程id获取失败");
            return;
        }
        Double price = orderInfo.getPrice();
        if (price == null) {
            ToastUtils.show("课程售价获取失败");
            return;
        }
        Type payType = payTypeView.getPayType();
        if (payType == null) {
            ToastUtils.show("请选择支付方式");
            return;
        }
        Integer couponId = orderInfo.getCouponId(); // 优惠券id
        String couponIdStr = couponId == null ? null : couponId.toString();

        if (payType == Type.CowCoin || payType == Type.CowBall) {

            String userId = orderInfo.getUserId();
            if (userId == null) {
                ToastUtils.show("用户id获取失败");
                return;
            }
            presenter.purchaseCourse(userId, couponIdStr, "5", courseId.toString());

        } else {
            // Same ÷100 conversion as in submitOrder, so the check and the real recharge send
            // matching amounts.
            double realPrice = price / 100;
            String courseName = orderInfo.getCourseName();
            if (courseName == null) {
                ToastUtils.show("课程名称获取失败");
                return;
            }

            if (payType == Type.AliPay) {
                presenter.recharge(
                        realPrice + "",
                        courseName,
                        "1",
                        "11",
                        couponIdStr,
                        courseId.toString(),
                        price.toString(),
                        "7"
                );
            } else if (payType == Type.WeChat) {
                presenter.recharge(
                        realPrice + "",
                        courseName,
                        "1",
                        "22",
                        couponIdStr,
                        courseId.toString(),
                        price.toString(),
                        "7"
                );
            }
        }
    }

    /**
     * Does not clear the field afterwards, so the next registerPayResultReceiver call unregisters
     * this receiver again before replacing it.
     */
    private void unregisterPayResultReceiver() {
        if (payResultReceiver != null) {
            LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(payResultReceiver);
        }
    }
}
