/*
 * Runs the coin recharge screen. The user picks a preset coin package or types a custom amount,
 * sets a number of copies, and can pick a coupon and Alipay or WeChat. Every choice is written
 * into one RechargeModel, which the totals, coupon and submit code all read. In this file
 * updateCoinAmount is called only from the coupon-select listener, so the selection handlers reset
 * the coupon through couponsDialog.selectCoupon(null). Submitting takes two server round trips:
 * checkRecharge, then on success recharge, whose payload onRecharge hands to the payment flow
 * chosen when the order was placed.
 */
package com.nb350.nbyb.module.recharge;

import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.nb350.nbyb.R;
import com.nb350.nbyb.bean.common.RechargeBean;
import com.nb350.nbyb.bean.home.pstbiz_list;
import com.nb350.nbyb.bean.http.NbybHttpResponse;
import com.nb350.nbyb.bean.user.UserCoinInfoBean;
import com.nb350.nbyb.bean.user.UserCurrBean;
import com.nb350.nbyb.bean.user.coupon_use;
import com.nb350.nbyb.bean.user.recharge_check;
import com.nb350.nbyb.module.recharge.couponsDialog.CouponsDialog;
import com.nb350.nbyb.module.recharge.model.PayType;
import com.nb350.nbyb.module.recharge.model.RechargeModel;
import com.nb350.nbyb.module.recharge.presenter.RechargePresenter;
import com.nb350.nbyb.base.BaseView;
import com.nb350.nbyb.base.MvpActivity;
import com.nb350.nbyb.contract.RechargeContract;
import com.nb350.nbyb.mvp.model.RechargeMvpModel;
import com.nb350.nbyb.mvp.presenter.RechargePresenterContract;
import com.nb350.nbyb.api.AppConstants;
import com.nb350.nbyb.net.error.ApiError;
import com.nb350.nbyb.util.KeyboardUtils;
import com.nb350.nbyb.util.SoftKeyboardWatcher;
import com.nb350.nbyb.util.StringUtils;
import com.nb350.nbyb.util.ToastUtils;
import com.nb350.nbyb.util.UserCache;
import com.nb350.nbyb.widget.banner.BannerNavigator;
import com.nb350.nbyb.widget.dialog.CoinInputDialog;
import com.nb350.nbyb.wxapi.WXPayState;
import com.zenrovan.rxtools.SpanBuilder;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.List;

//充值
public class RechargeActivity extends MvpActivity<RechargePresenterContract, RechargeMvpModel> implements RechargeContract.View2 {

    @BindView(R.id.et_input)
    EditText etInput;
    @BindView(R.id.et_submitTest)
    EditText et_submitTest;
    @BindView(R.id.et_submitTest2)
    EditText et_submitTest2;
    @BindView(R.id.ll_testPay)
    LinearLayout ll_testPay;
    @BindView(R.id.rl_aliPay)
    RelativeLayout rlAliPay;
    @BindView(R.id.rl_container100)
    RelativeLayout rlContainer100;
    @BindView(R.id.rl_container1000)
    RelativeLayout rlContainer1000;
    @BindView(R.id.rl_container20000)
    RelativeLayout rlContainer20000;
    @BindView(R.id.rl_container500)
    RelativeLayout rlContainer500;
    @BindView(R.id.rl_container5000)
    RelativeLayout rlContainer5000;
    @BindView(R.id.rl_weChatPay)
    RelativeLayout rlWeChatPay;
    @BindView(R.id.sdv_banner)
    SimpleDraweeView sdv_banner;
    @BindView(R.id.titleview_tv_title)
    TextView titleviewTvTitle;
    @BindView(R.id.tv_account)
    TextView tvAccount;
    @BindView(R.id.tv_coin)
    TextView tvCoin;
    @BindView(R.id.tv_coin100)
    TextView tvCoin100;
    @BindView(R.id.tv_coin1000)
    TextView tvCoin1000;
    @BindView(R.id.tv_coin20000)
    TextView tvCoin20000;
    @BindView(R.id.tv_coin500)
    TextView tvCoin500;
    @BindView(R.id.tv_coin5000)
    TextView tvCoin5000;
    @BindView(R.id.tv_coinAllNumber)
    TextView tvCoinAllNumber;
    @BindView(R.id.tv_coinCount)
    TextView tvCoinCount;
    @BindView(R.id.tv_RMBAllNumber)
    TextView tvRMBAllNumber;
    @BindView(R.id.tv_rmb10)
    TextView tvRmb10;
    @BindView(R.id.tv_rmb100)
    TextView tvRmb100;
    @BindView(R.id.tv_rmb2000)
    TextView tvRmb2000;
    @BindView(R.id.tv_rmb50)
    TextView tvRmb50;
    @BindView(R.id.tv_rmb500)
    TextView tvRmb500;
    @BindView(R.id.tv_selectCoupon)
    TextView tvSelectCoupon;
    @BindView(R.id.tv_tip)
    TextView tvTip;

    /**
     * Tracks the current highlight. After selectOption the three preset views are set and
     * selectedInput is null, or the reverse for custom entry; updateCoinAmount reads
     * selectedCoinView to decide which source to parse.
     */
    private RelativeLayout selectedContainer;// 选中的 RelativeLayout
    private TextView selectedCoinView;// 选中的 tv_coin
    private TextView selectedRmbView;// 选中的 tv_rmb
    private EditText selectedInput;

    private CoinInputDialog coinInputDialog; // 牛币输入弹窗
    /**
     * Separate from the inherited presenter: network requests go through presenter, while this
     * instance is used only to launch the Alipay or WeChat payment in onRecharge.
     */
    private RechargePresenter rechargePresenter;
    private CouponsDialog couponsDialog; // 优惠券弹窗
    /**
     * Shared state behind the screen: amounts, copy count, coupon id, discount and pay type, read
     * by totals, the coupon dialog and both submit steps.
     */
    private RechargeModel rechargeModel = new RechargeModel();
    /**
     * Copied from the model in submitRechargeAlt, so onRecharge follows the pay method in force
     * when the order was sent even if the user switches method while waiting.
     */
    private PayType orderPayType; // 下单时的支付方式
    @BindView(R.id.tv_experience)
    TextView tv_experience;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recharge;
    }

    // 返回控件,用来统一显示控件状态
    @Override
    protected BaseView getMvpView() {
        return this;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {


        titleviewTvTitle.setText("充值");
        etInput.setCursorVisible(false);
        tvTip.setVisibility(View.INVISIBLE);

        // Shows the test-payment panel only in debug builds.
        updateTestPayVisibility(); //初始化 测试充值按钮
        rechargePresenter = new RechargePresenter(this);

        // Both dialogs must exist before setupListeners and the default clicks below, because the
        // text watcher and each option click call couponsDialog.selectCoupon.
        couponsDialog = createCouponsDialog(); // 创建优惠券弹窗
        coinInputDialog = createCoinInputDialog(); // 创建输入牛币弹窗

        setupListeners(); // 监听

        // Default choices: the 1000 coin package and Alipay, applied through the same click
        // handler a user tap would use.
        onViewClicked(rlContainer1000);
        onViewClicked(rlAliPay);
        sdv_banner.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // 刷新信息
        presenter.requestUserCurr();
        presenter.requestCoinInfo();

        // Asks for promo entries under the "recharge_act" key with no other filters; the reply
        // arrives in onPayChannelList.
        presenter.requestPstbizList("recharge_act", null, null, null, null, null);
    }

    private void setupListeners() {
        // 监听软键盘
        SoftKeyboardWatcher.attach(this, new SoftKeyboardWatcher.OnKeyboardListener() {
            @Override
            public void onKeyboardHidden(int heightDp) {
                // Null checks guard against keyboard callbacks arriving when the view binding is
                // gone; the cursor is shown only while the keyboard is up.
                if (etInput != null) {
                    etInput.setCursorVisible(false);
                }
            }

            @Override
            public void onKeyboardShown(int heightDp) {
                if (etInput != null) {
                    etInput.setCursorVisible(true);
                }
            }
        });

        // 监听输入框
        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Strips one leading zero per change. setText fires this watcher again, so "007"
                // becomes "07" and then "7", and a lone "0" becomes empty.
                if (s.toString().trim().startsWith("0")) {
                    etInput.setText(s.subSequence(1, s.length()));
                }
                // 重置优惠券
                couponsDialog.selectCoupon(null);
            }

            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override public void afterTextChanged(Editable s) {}
        });

        // 移除焦点
        etInput.setFocusable(false);
        etInput.setFocusableInTouchMode(false);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // 点击非编辑框关闭键盘
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // On each finger-down, hides the keyboard if the touch falls outside the focused view.
            // The event is still passed to super, so the touched view gets its click.
            View v = getCurrentFocus();
            if (KeyboardUtils.isTouchOutside(v, ev)) {
                // 离开编辑框
                KeyboardUtils.hideKeyboardFromActivity(this);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @OnClick({R.id.btn_submitTest, R.id.btn_submitTest2, R.id.btn_submit, R.id.tv_selectCoupon, R.id.tv_coinCount, R.id.tv_plus, R.id.tv_sub, R.id.titleview_iv_back, R.id.rl_container100, R.id.rl_container500, R.id.rl_container1000, R.id.rl_container5000, R.id.rl_container20000, R.id.et_input, R.id.rl_aliPay, R.id.rl_weChatPay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Debug-only shortcut. The entered yuan value is cut to a whole number for amount and
            // multiplied by 100 for coins, e.g. "12.5" gives amount 12 and 1250 coins, with one
            // copy. It skips updateCoinAmount and sets the pay type without changing the
            // pay-method highlight. Any parse failure shows "error".
            case R.id.btn_submitTest:{
                try {
                    double d=Double.parseDouble(et_submitTest.getText().toString());
                    rechargeModel.setAmount((long) d);
                    rechargeModel.setCoinTotal((long) (d*100.0));
                    rechargeModel.setCount(1L);
                    rechargeModel.setPayType(PayType.aliPay);
                    submitRecharge();

                }catch (Exception e){
                    ToastUtils.show("error");
                }
                break;
            }
            // Same shortcut as above, but it pays with WeChat.
            case R.id.btn_submitTest2:{
                try {
                    double d=Double.parseDouble(et_submitTest2.getText().toString());
                    rechargeModel.setAmount((long) d);
                    rechargeModel.setCoinTotal((long) (d*100.0));
                    rechargeModel.setCount(1L);
                    rechargeModel.setPayType(PayType.weChatPay);
                    submitRecharge();

                }catch (Exception e){
                    ToastUtils.show("error");
                }
                break;
            }
            case R.id.tv_selectCoupon:
                //显示优惠券弹窗
                showCouponDialog();
                break;
            case R.id.tv_coinCount:
                //显示牛币数量输入框
                coinInputDialog.show();
                break;
            case R.id.tv_sub:{
                //获取当前文本框的数量，并且转换为整数
                int count = Integer.parseInt(tvCoinCount.getText().toString());
                count--;

                //当数量等于一的时就不再减数量
                if (count <= 1) {
                    count = 1;
                }

                tvCoinCount.setText(String.valueOf(count));
                couponsDialog.selectCoupon(null);
                break;
            }
            case R.id.tv_plus:{
                // No upper bound here. A count that pushes the total past the model's maximum is
                // reset to one copy in updateCoinAmount.
                int count = Integer.parseInt(tvCoinCount.getText().toString());
                count++;
                tvCoinCount.setText(String.valueOf(count));
                couponsDialog.selectCoupon(null);
                break;
            }
            case R.id.titleview_iv_back:
                finish();
                break;
            case R.id.et_input:
                // Makes the custom field focusable, focuses it and opens the keyboard, then moves
                // the highlight from any preset to the field.
                etInput.setFocusableInTouchMode(true);
                etInput.setFocusable(true);
                etInput.requestFocus();
                KeyboardUtils.showKeyboard(this, etInput);
                selectOption(null, null, null, etInput);
                couponsDialog.selectCoupon(null);
                break;
            // Each preset case passes its container with its own coin and price labels; the coin
            // label text is what updateCoinAmount later parses.
            case R.id.rl_container100:
                selectOption(rlContainer100, tvCoin100, tvRmb10, null);
                couponsDialog.selectCoupon(null);
                break;
            case R.id.rl_container500:
                selectOption(rlContainer500, tvCoin500, tvRmb50, null);
                couponsDialog.selectCoupon(null);
                break;
            case R.id.rl_container1000:
                selectOption(rlContainer1000, tvCoin1000, tvRmb100, null);
                couponsDialog.selectCoupon(null);
                break;
            case R.id.rl_container5000:
                selectOption(rlContainer5000, tvCoin5000, tvRmb500, null);
                couponsDialog.selectCoupon(null);
                break;
            case R.id.rl_container20000:
                selectOption(rlContainer20000, tvCoin20000, tvRmb2000, null);
                couponsDialog.selectCoupon(null);
                break;
            case R.id.rl_aliPay:{
                // The two pay-method rows are mutually exclusive, and the model's pay type follows
                // the highlighted row.
                rlAliPay.setSelected(true);
                rlWeChatPay.setSelected(false);
                rechargeModel.setPayType(PayType.aliPay);
                break;
            }
            case R.id.rl_weChatPay:{
                rlWeChatPay.setSelected(true);
                rlAliPay.setSelected(false);
                rechargeModel.setPayType(PayType.weChatPay);
                break;
            }
            case R.id.btn_submit:
                submitRecharge();
                break;
        }
    }

    /**
     * 创建输入弹窗
     */
    private CoinInputDialog createCoinInputDialog() {
        final CoinInputDialog dialog = new CoinInputDialog(this);
        dialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        dialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty input is ignored and the dialog stays open. Otherwise the trimmed text
                // becomes the copy count verbatim and is later parsed as an int.
                String text = dialog.getInputView().getText().toString().trim();
                if (TextUtils.isEmpty(text)) {
                    return;
                }

                tvCoinCount.setText(text);
                couponsDialog.selectCoupon(null);

                dialog.cancel();
            }
        });
        return dialog;
    }

    //编辑框选项操作
    private void selectOption(RelativeLayout container, TextView coinView, TextView rmbView, EditText input) {
        // 先取消选项
        if (selectedContainer != null && selectedCoinView != null && selectedRmbView != null) {
            selectedContainer.setSelected(false);
            selectedCoinView.setTextColor(Color.parseColor("#F44336"));
            selectedRmbView.setTextColor(Color.parseColor("#6F6F6F"));
        }

        // Restores the custom field's normal 13sp grey style only if it was the active option.
        if (selectedInput != null && etInput.isSelected()) {
            etInput.setSelected(false);
            etInput.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            etInput.setTextColor(Color.parseColor("#6F6F6F"));
            etInput.setHintTextColor(Color.parseColor("#6F6F6F"));
        }

        //  再选中
        if (container == null && coinView == null && rmbView == null && input != null) {
            input.setSelected(true);
            input.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            input.setTextColor(Color.parseColor("#FFFFFF"));
            input.setHintTextColor(Color.parseColor("#FFFFFF"));
        } else if (container != null && coinView != null && rmbView != null && input == null) {
            container.setSelected(true);
            coinView.setTextColor(Color.parseColor("#FFFFFF"));
            rmbView.setTextColor(Color.parseColor("#FFFFFF"));
        }

        // 更新选中的
        selectedContainer = container;
        selectedCoinView = coinView;
        selectedRmbView = rmbView;
        selectedInput = input;
    }

    /**
     * 创建优惠券弹窗
     */
    private CouponsDialog createCouponsDialog() {
        final CouponsDialog dialog = new CouponsDialog();
        dialog.setOnCouponSelectListener(new CouponsDialog.OnCouponSelectListener() {
            @Override
            public void onCouponSelected(coupon_use.ListBean item) {
                // 保存已选择的 item
                if (item != null) {
                    // The coupon id is kept as a string, and a null item clears it so no coupon is
                    // sent.
                    rechargeModel.setCouponId(item.getId() + "");
                } else {
                    rechargeModel.setCouponId((String) null);
                }

                // The dialog works out the saving from the coupon and the model's gid. A null
                // result means no discount and resets the label. A saving of 3.5 reads "优惠3.5元",
                // and 5.0 reads "优惠5元".
                Double saveMoney = dialog.calculateDiscount(item, rechargeModel.getGid());
                rechargeModel.setDiscount(saveMoney);
                if (saveMoney != null) {
                    tvSelectCoupon.setText(String.valueOf("优惠" + new DecimalFormat("#.##").format(saveMoney) + "元"));
                } else {
                    tvSelectCoupon.setText("选择优惠券");
                }

                // Totals are recomputed only after the new discount is in the model.
                updateCoinAmount();
            }
        });
        return dialog;
    }

    /**
     * 更新价格
     */
    private void updateCoinAmount() {
        // 充值数量
        long num = 0;
        // 充值份数
        long count;
        try {
            long parsedNum;
            if (selectedCoinView != null) {
                // A preset's coin count comes from its label with the "牛币" suffix removed, e.g.
                // "1000牛币" gives 1000.
                parsedNum = Long.parseLong(selectedCoinView.getText().toString().replace("牛币", ""));
            } else {
                // A custom amount counts only when it is a multiple of 100: 300 stays 300, while
                // 250 becomes 0 and so blocks submission later.
                String t = etInput.getText().toString();
                long n = Long.parseLong(t);
                boolean validString = n % 100 == 0;
                parsedNum = validString ? n : 0;

                // 校验提示
                if (n >= rechargeModel.getMaxCoin()) {
                    tvTip.setText("最大限额 5000万 牛币");
                    tvTip.setVisibility(View.VISIBLE);
                } else if (!TextUtils.isEmpty(t) && validString) {
                    tvTip.setText("输入牛币必须是100的整数倍");
                    tvTip.setVisibility(View.INVISIBLE);
                } else {
                    tvTip.setText("输入牛币必须是100的整数倍");
                    tvTip.setVisibility(View.VISIBLE);
                }
            }
            // Any parse failure, including an empty custom field or a bad copy count, lands in the
            // catch. num is assigned only after both parses succeed, so it stays 0, the count
            // falls back to 1 and the tip is hidden.
            int parsedCount = Integer.parseInt(tvCoinCount.getText().toString());
            num = parsedNum;
            count = parsedCount;
        } catch (Exception e) {
            count = 1;
            tvTip.setVisibility(View.INVISIBLE);
        }

        // 充值总量
        long total = count * num;

        // 计算支付金额
        long amount = (total / 100);

        // 超过最大额度重置为 1 份
        long maxTotal = rechargeModel.getMaxCoin();
        // Past the limit, the selection switches to the custom field set to the maximum with one
        // copy. Setting etInput fires its text watcher, which clears the coupon again.
        if (total > maxTotal) {
            // 清除选项
            selectOption(null, null, null, etInput);
            tvCoinCount.setText("1");
            etInput.setText(maxTotal + "");

            num = maxTotal;
            count = 1;
            total = maxTotal;
            amount = total / 100;
        }

        // 记录
        rechargeModel.setCoinNum(num);
        rechargeModel.setCount(count);
        rechargeModel.setCoinTotal(total);
        rechargeModel.setAmount(amount);

        // 牛币总量
        long sumAmount = rechargeModel.getCoinTotal();
        tvCoinAllNumber.setText(String.valueOf(sumAmount));

        double sum = rechargeModel.getPayAmount();
        // Rounds the amount up to two decimals for display, e.g. 9.001 shows as "9.01".
        double roundedSum = BigDecimal.valueOf(sum).setScale(2, RoundingMode.CEILING).doubleValue();
        tvRMBAllNumber.setText(String.valueOf(new DecimalFormat("#.##").format(roundedSum)));

        //赠送经验
        double exp = sum * 50;
        tv_experience.setText(String.valueOf("(本次充值奖励：" + new DecimalFormat("#.##").format(exp) + "经验值)"));
    }

    /**
     * 显示优惠券弹窗
     */
    private void showCouponDialog() {
        long gid = rechargeModel.getGid();
        long coinAmount = rechargeModel.getCoinTotal();
        long count = rechargeModel.getCount();
        // Uses the same guards as submitting, so the coupon list is only opened for a non-zero
        // coin total and copy count. The gid is passed so the dialog can match coupons to it.
        if (coinAmount == 0) {
            ToastUtils.show("请选择牛币数量");
            return;
        }
        if (count == 0) {
            ToastUtils.show("请选择份数");
            return;
        }

        if (couponsDialog != null) {
            couponsDialog.showDialog(getSupportFragmentManager(), gid);
        }
    }

    /**
     * 提交充值校验
     */
    private void submitRecharge() {
        //先校验信息
        long gid = rechargeModel.getGid();
        long coinAmount = rechargeModel.getCoinTotal();
        long count = rechargeModel.getCount();
        String payType = rechargeModel.getPayTypeName();
        String priceType = rechargeModel.getPriceType();
        // A zero coin total happens when the custom field is empty or not a multiple of 100.
        if (coinAmount == 0) {
            ToastUtils.show("请选择牛币数量");
            return;
        }
        if (count == 0) {
            ToastUtils.show("请选择份数");
            return;
        }
        if (payType == null) {
            ToastUtils.show("请选择支付方式");
            return;
        }

        // First step: asks the server to check the recharge. The coin amount is sent with its
        // unit, e.g. "3000牛币". onRechargeCheck continues to submitRechargeAlt only on success.
        presenter.checkRecharge(gid + "", coinAmount + "牛币", count + "", payType, priceType);
    }

    /**
     * 校验通过后提交订单信息
     */
    private void submitRechargeAlt() {
        //先校验信息
        long gid = rechargeModel.getGid();
        long coinAmount = rechargeModel.getCoinTotal();
        long count = rechargeModel.getCount();
        String payType = rechargeModel.getPayTypeName();
        String priceType = rechargeModel.getPriceType();
        // The checks run again because the model can change while the check request is in flight.
        if (coinAmount == 0) {
            ToastUtils.show("请选择牛币数量");
            return;
        }
        if (count == 0) {
            ToastUtils.show("请选择份数");
            return;
        }
        if (payType == null) {
            ToastUtils.show("请选择支付方式");
            return;
        }

        // Captures the pay type before the order request so the response is paid the way it was
        // ordered.
        orderPayType = rechargeModel.getPayType();
        presenter.recharge(gid + "", coinAmount + "牛币", count + "", payType, priceType);
    }

    //获取个人信息返回
    @Override
    public void onUserCurr(NbybHttpResponse<UserCurrBean> response) {
        if (response.ok) {
            String loginname = response.data.loginname;
            // An empty login name is shown as it is; only a non-empty name goes through
            // maskAccount.
            if (StringUtils.isEmpty(loginname)) {
                tvAccount.setText(String.valueOf("充值账号：" + loginname));
            } else {
                tvAccount.setText(String.valueOf("充值账号：" + StringUtils.maskAccount(loginname)));
            }

        } else {
            ToastUtils.show(response.msg);
        }
    }

    //获取牛币余额返回
    @Override
    public void onCoinInfo(NbybHttpResponse<UserCoinInfoBean> response) {
        if (response.ok) {
            // The balance is shown with up to three decimals, with the amount part coloured red,
            // and the returned user info is saved to UserCache.
            double coin = response.data.userinfo.coin;
            tvCoin.setText(SpanBuilder.from("余额：").append((CharSequence) (new DecimalFormat("#.###").format(coin) + "牛币")).setForegroundColor(Color.parseColor("#F44336")).create());

            UserCache.saveUserInfo(response.data.userinfo);

        } else {
            ToastUtils.show(response.msg);
        }
    }

    @Override
    public void showError(ApiError e) {
        ToastUtils.show(e.message);

    }

    //请求优惠券返回
    @Override
    public void onCouponUse(NbybHttpResponse<coupon_use> response) {

    }

    //获取是否重复支付返回
    @Override
    public void onRechargeCheck(NbybHttpResponse<recharge_check> response) {
        // Only a successful check places the order; otherwise the server message is shown and
        // nothing is sent.
        if (response.ok) {
            submitRechargeAlt();
        } else {
            ToastUtils.show(response.msg);
        }
    }

    //请求充值返回
    @Override
    public void onRecharge(NbybHttpResponse<RechargeBean> response) {
        if (response.ok) {
            // Alipay receives its payload and a success message directly. For WeChat the message
            // goes into the static WXPayState.payDescription before the WeChat payment starts. Any
            // other pay type only shows a toast.
            if (orderPayType == PayType.aliPay) {
                rechargePresenter.payByAlipay(response.data.alipay, "本次成功充值了 " + rechargeModel.getCoinTotal() + " 牛币");
            } else if (orderPayType == PayType.weChatPay) {
                WXPayState.payDescription = "本次成功充值了 " + rechargeModel.getCoinTotal() + " 牛币";
                rechargePresenter.payByWechat(response.data.wechat);
            } else {
                ToastUtils.show("支付方式异常");
            }
        } else {
            ToastUtils.show(response.msg);
        }

        // The coupon is cleared whatever the outcome, so the next order starts with no coupon.
        couponsDialog.selectCoupon(null);
    }

    //请求活动列表返回
    @Override
    public void onPayChannelList(NbybHttpResponse<List<pstbiz_list>> response, String ver) {
        if(response.ok){
            List<pstbiz_list> list=response.data;
            // Only the first promo entry is shown. Its image fills the banner and a tap opens it
            // through BannerNavigator; a null or empty list hides the banner.
            if(list!=null&&list.size()>0){
                final pstbiz_list o=list.get(0);
                sdv_banner.setVisibility(View.VISIBLE);
                sdv_banner.setImageURI(Uri.parse(o.getBizImgSrc()));
                sdv_banner.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BannerNavigator.navigate(RechargeActivity.this,o);
                    }
                });
            }else{
                sdv_banner.setVisibility(View.GONE);
            }
        }else {
            ToastUtils.show(response.msg);
        }
    }

    private void updateTestPayVisibility(){
        if(AppConstants.debugEnabled){
            ll_testPay.setVisibility(View.VISIBLE);
        }else{
            ll_testPay.setVisibility(View.GONE);
        }
    }
}
