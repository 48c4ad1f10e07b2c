/*
 * Runs the recharge screen, where the user picks a coin package or types a coin amount, sets a
 * number of copies and a payment method, and then submits an order. Every change to the amount,
 * the copies or the typed text goes through selectPayOption and calculateAmount, which keep the
 * totals, the price and the experience labels in step and cap the total at maxCoin. submitOrder
 * sends the order through the presenter and records the coin total and payment method at that
 * moment. The presenter then calls back showPayInfo, which hands the matching payload to
 * PayHelper. onResume refreshes the account name and the balance through showAccountInfo and
 * showCoinInfo.
 */
package com.nb350.nbyb.view.user.activity.recharge;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nb350.nbyb.R;
import com.nb350.nbyb.config.UrlConfig;
import com.nb350.nbyb.base.BaseActivity;
import com.nb350.nbyb.base.BaseView;
import com.nb350.nbyb.mvp.user.presenter.RechargePresenter;
import com.nb350.nbyb.mvp.user.contract.RechargeContract;
import com.nb350.nbyb.util.ActivityLauncher;
import com.nb350.nbyb.util.KeyboardUtil;
import com.nb350.nbyb.util.ToastUtils;
import com.nb350.nbyb.util.StringUtils;
import com.nb350.nbyb.model.common.bean.RechargeBean;
import com.nb350.nbyb.model.user.bean.UserCoinInfoBean;
import com.nb350.nbyb.model.user.bean.UserCurrBean;
import com.nb350.nbyb.model.user.logic.RechargeModelLogic;
import com.nb350.nbyb.network.exception.ApiException;
import com.nb350.nbyb.network.response.NbybHttpResponse;
import com.nb350.nbyb.view.common.activity.web.WebViewH5Activity;
import com.nb350.nbyb.view.common.activity.web.WebViewH5Bean;
import com.nb350.nbyb.view.user.activity.LoginActivity;
import com.nb350.nbyb.widget.rxDialog.InputDialog;

public class RechargeActivity extends BaseActivity<RechargeModelLogic, RechargePresenter> implements RechargeContract.RechargeView {
    /**
     * Coin total of the last order sent, as text; showPayInfo passes it to PayHelper with the
     * payment payload.
     */
    private String orderCoin;

    /**
     * Created in initView, so it is only usable after the view has been set up.
     */
    private PayHelper payHelper;


    @OnClick({
            R.id.btn_submit,
            R.id.et_input,
            R.id.rl_container100,
            R.id.rl_container500,
            R.id.rl_container1000,
            R.id.rl_container5000,
            R.id.rl_container20000,
            R.id.rl_aliPay,
            R.id.rl_weChatPay,
            R.id.tv_sub,
            R.id.tv_coinCount,
            R.id.tv_plus,
            R.id.titleview_iv_back,
            R.id.rlHaveGift35,
            R.id.btn_submitTest,
            R.id.btn_submitTest2,
            R.id.ivRecharge35Act
    })
    public void onViewClicked(View view) {
        // Each amount tile and the input field call selectPayOption and then calculateAmount, so
        // the highlight and the totals always change together.
        switch (view.getId()) {
            case R.id.btn_submit:// 确认充值
                submitOrder();
                break;
            case R.id.et_input:// 选择金额 - 输入金币
                selectPayOption(null, null, null, etInput);


                calculateAmount();
                break;
            case R.id.rl_container100:// 选择金额 - 100金币
                selectPayOption(rlContainer100, tvCoin100, tvRmb10, null);

                calculateAmount();
                break;
            case R.id.rl_container500:// 选择金额 - 500金币
                selectPayOption(rlContainer500, tvCoin500, tvRmb50, null);

                calculateAmount();
                break;
            case R.id.rl_container1000:// 选择金额 - 1000金币
                selectPayOption(rlContainer1000, tvCoin1000, tvRmb100, null);

                calculateAmount();
                break;
            case R.id.rl_container5000:// 选择金额 - 5000金币
                selectPayOption(rlContainer5000, tvCoin5000, tvRmb500, null);

                calculateAmount();
                break;
            case R.id.rl_container20000:// 选择金额 - 20000金币
                selectPayOption(rlContainer20000, tvCoin20000, tvRmb2000, null);

                calculateAmount();
                break;
            case R.id.rlHaveGift35:// 选择金额 - 礼物档
                selectPayOption(rlHaveGift35, tvHaveGift35Coin, tvHaveGift35RMB, null);

                calculateAmount();
                break;
            case R.id.rl_aliPay:// 选择支付方式 - 支付宝
                // Only one of the two method rows is marked selected; payType is what submitOrder
                // reads, not the rows' selected state.
                rlAliPay.setSelected(true);
                rlWeChatPay.setSelected(false);
                payType = PayType.aliPay;
                break;
            case R.id.rl_weChatPay:// 选择支付方式 - 微信
                rlAliPay.setSelected(false);
                rlWeChatPay.setSelected(true);
                payType = PayType.weChatPay;
                break;
            case R.id.tv_sub:// 减号按钮
                // Count never drops below 1; an unparseable count is read as 1 by parseCount, so
                // minus shows 1.
                int countSub = parseCount() - 1;
                if (countSub <= 1) countSub = 1;
                tvCoinCount.setText("" + countSub);

                calculateAmount();
                break;
            case R.id.tv_coinCount:// 点击份数 弹框输入份数数量
                // An empty entry does nothing and leaves the dialog open; other text is written as
                // is, and if calculateAmount cannot parse it the count is treated as 1 for the
                // totals.
                final InputDialog dialog = new InputDialog(this);
                dialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.cancel();
                    }
                });
                dialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String number = dialog.getEditText().getText().toString().trim();
                        if (!TextUtils.isEmpty(number)) {
                            tvCoinCount.setText(number);

                            calculateAmount();

                            dialog.cancel();
                        }
                    }
                });
                dialog.show();

                break;
            case R.id.tv_plus:// 加号按钮
                // No upper bound here; calculateAmount resets the count to 1 when count times
                // amount exceeds maxCoin.
                int countAdd = parseCount() + 1;
                tvCoinCount.setText("" + countAdd);

                calculateAmount();
                break;
            case R.id.titleview_iv_back:// 返回
                finish();
                break;
            case R.id.btn_submitTest:// 支付宝测试
                // The typed value is yuan and the coin figure is value × 100, held as a double, so
                // 0.5 gives the subject "50.0牛币" and orderCoin "50.0"; the count is fixed at "1".
                double rmb = Double.parseDouble(et_submitTest.getText().toString());
                double weight = rmb * 100;
                String subject = weight + "牛币";
                presenter.recharge("" + rmb, subject, "1", "11");
                orderCoin = "" + rmb * 100;
                payType = PayType.aliPay;
                // orderPayType is set here as well, because showPayInfo chooses the payload from
                // orderPayType, not from payType.
                orderPayType = PayType.aliPay;

                break;
            case R.id.btn_submitTest2:// 微信测试
                double rmb2 = Double.parseDouble(et_submitTest2.getText().toString());
                double weight2 = rmb2 * 100;
                String subject2 = weight2 + "牛币";
                // Same flow as the case above, with payment code "22" and the weChatPay type.
                presenter.recharge("" + rmb2, subject2, "1", "22");
                orderCoin = "" + rmb2 * 100;
                payType = PayType.weChatPay;
                orderPayType = PayType.weChatPay;
                break;
            case R.id.ivRecharge35Act:// 充值活动页面
                // 跳转网页 h5
                String src = UrlConfig.getBaseUrl() + "/h5/active/drawgifts.html#actId=1";

                // The page URL is built from UrlConfig's base URL and passed to WebViewH5Activity
                // inside a WebViewH5Bean extra.
                Intent intent = new Intent(this, WebViewH5Activity.class);
                intent.putExtra("WebViewH5Bean", new WebViewH5Bean(src));
                startActivity(intent);

                break;
        }
    }

    /**
     * Current amount choice: a tile sets the layout and both text views with the input null, while
     * the input field sets only selectedInput. calculateAmount reads selectedCoinView to decide
     * whether to take the tile's coin text or the typed amount.
     */
    private RelativeLayout selectedLayout;
    private TextView selectedCoinView;
    private TextView selectedRmbView;
    private EditText selectedInput;

    // 取消上一个选中并选中当前
    private void selectPayOption(RelativeLayout layout, TextView coin, TextView rmb, EditText input) {
        // 取消上一个选中
        if (selectedLayout != null && selectedCoinView != null && selectedRmbView != null) {
            // Restores the unselected look of the previous tile; the guard skips this when the
            // previous choice was the input field.
            selectedLayout.setSelected(false);
            selectedCoinView.setTextColor(Color.parseColor("#4A4A4A"));
            selectedRmbView.setTextColor(Color.parseColor("#9B9B9B"));
        }

        if (selectedInput != null) {
            // Clears the input field's selected state whenever the previous choice was the input,
            // so a tile and the input are never highlighted together.
            if (etInput.isSelected()) etInput.setSelected(false);
        }

        // 选中当前
        if (layout == null && coin == null && rmb == null && input != null) {
            input.setSelected(true);
        } else if (layout != null && coin != null && rmb != null && input == null) {
            // Only a full tile triple gets the highlight color; mixed arguments highlight nothing
            // but are still recorded below.
            layout.setSelected(true);
            coin.setTextColor(Color.parseColor("#D0011B"));
            rmb.setTextColor(Color.parseColor("#D0011B"));
        }

        // 记录当前选中
        selectedLayout = layout;
        selectedCoinView = coin;
        selectedRmbView = rmb;
        selectedInput = input;
    }

    // 计算总金额<br/>
    // 如果总金币大于最大限额 则重置数量1份 <br/>
    // 如果输入的金币不是100的整数倍 则显示错误
    private RechargeAmount calculateAmount() {
        // Defaults used if nothing can be parsed: zero coins and one copy.
        long amount = 0;
        long count = 1;

        try {
            if (selectedCoinView != null) {
                String selectedContent = selectedCoinView.getText().toString();
                // The coin amount comes from the tile's label with "牛币" removed, so the label text
                // must be a plain number plus that suffix.
                amount = Long.parseLong(selectedContent.replace("牛币", ""));
            } else {
                String inputContent = etInput.getText().toString();
                long input = Long.parseLong(inputContent);
                // Typed amounts that are not a multiple of 100 count as zero; for example 250
                // gives amount 0 and shows the tip.
                boolean isQuotient = (input % 100) == 0;
                if (isQuotient) {
                    amount = input;
                } else {
                    amount = 0;
                }

                // maxCoin is 50,000,000 coins; reaching it shows the limit tip instead of the
                // multiple-of-100 tip.
                if (input >= maxCoin) {
                    tvTip.setText("最大限额 5000万 牛币");
                    tvTip.setVisibility(View.VISIBLE);
                } else {
                    // The tip is hidden only for non-empty text that is a multiple of 100.
                    if (!TextUtils.isEmpty(inputContent) && isQuotient) {
                        tvTip.setText("输入牛币必须是100的整数倍");
                        tvTip.setVisibility(View.INVISIBLE);
                    } else {
                        tvTip.setText("输入牛币必须是100的整数倍");
                        tvTip.setVisibility(View.VISIBLE);
                    }
                }
            }

            count = Integer.parseInt(tvCoinCount.getText().toString());

        } catch (Exception e) {
            // An empty or non-numeric input or count lands here, for example an empty input field;
            // the totals become zero and the tip is hidden.
            amount = 0;
            count = 1;
            tvTip.setVisibility(View.INVISIBLE);
        }

        // Price is total coins / 100 and experience is total / 2: a 500-coin tile with 3 copies
        // gives 1500 coins, 15 yuan and 750 experience.
        long allAmount = count * amount;
        long rmb = allAmount / 100;
        long experience = allAmount / 2;

        if (allAmount > maxCoin) {
            // Over the cap, selection switches to the input field first, so selectedCoinView is
            // null before etInput.setText. That setText fires the text watcher, which reruns
            // calculateAmount on the input path and shows the limit tip. For example 20000 × 3000
            // = 60,000,000 becomes one copy of 50,000,000.
            selectPayOption(null, null, null, etInput);

            allAmount = maxCoin;
            rmb = maxCoin / 100;
            experience = maxCoin / 2;

            tvCoinCount.setText("1");
            etInput.setText("" + maxCoin);

        }
        tvCoinAllNumber.setText("" + allAmount);
        tvRMBAllNumber.setText("" + rmb);
        tv_experience.setText("（本次充值奖励：" + experience + "经验值）");

        // The returned amount is the per-copy value while allAmount is the capped total;
        // submitOrder uses allAmount, rmb and count.
        RechargeAmount rechargeAmount = new RechargeAmount(amount, count, allAmount, rmb, experience);
        return rechargeAmount;
    }

    // 提交充值订单
    private void submitOrder() {
        // Recomputes the totals at submit time rather than trusting the labels, so the order
        // matches the current selection and cap.
        RechargeAmount rechargeAmount = calculateAmount();
        long rmb = rechargeAmount.rmb;
        long amount = rechargeAmount.allAmount;
        long count = rechargeAmount.count;

        if (amount == 0) {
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

        String payTypeValue = null;
        switch (payType) {
            case aliPay:
                // The codes "11" and "22" are the payment-method values sent to the presenter for
                // the two PayType values.
                payTypeValue = "11";
                break;
            case weChatPay:
                payTypeValue = "22";
                break;
        }

        if (payTypeValue == null) {
            ToastUtils.show("没有该种支付方式 payType=" + payTypeValue);
            return;
        }

        // Arguments are price, subject text, copies and method code. The subject uses the total
        // coins, for example "1500牛币", while count is sent separately.
        presenter.recharge("" + rmb, amount + "牛币", "" + count, payTypeValue);
        // Records the total and method with the order, so changing the selection while the request
        // is in flight does not change what showPayInfo pays with.
        orderCoin = "" + rechargeAmount.allAmount;
        orderPayType = payType;
    }

    /**
     * Set only by the two payment-method rows and the two direct-amount buttons; it stays null
     * until the user picks a method.
     */
    private PayType payType = null;

    private PayType orderPayType = null;

    /**
     * Falls back to 1 for empty or non-numeric text, so the plus and minus buttons always start
     * from a valid count.
     */
    private int parseCount() {
        try {
            return Integer.parseInt(tvCoinCount.getText().toString());
        } catch (NumberFormatException e) {
            return 1;
        }
    }

    @BindView(R.id.et_submitTest)
    EditText et_submitTest;
    @BindView(R.id.et_submitTest2)
    EditText et_submitTest2;
    @BindView(R.id.et_input)
    EditText etInput;


    @BindView(R.id.rl_container100)
    RelativeLayout rlContainer100;
    @BindView(R.id.tv_coin100)
    TextView tvCoin100;
    @BindView(R.id.tv_rmb10)
    TextView tvRmb10;

    @BindView(R.id.rl_container500)
    RelativeLayout rlContainer500;
    @BindView(R.id.tv_coin500)
    TextView tvCoin500;
    @BindView(R.id.tv_rmb50)
    TextView tvRmb50;

    @BindView(R.id.rl_container1000)
    RelativeLayout rlContainer1000;
    @BindView(R.id.tv_coin1000)
    TextView tvCoin1000;
    @BindView(R.id.tv_rmb100)
    TextView tvRmb100;

    @BindView(R.id.rl_container5000)
    RelativeLayout rlContainer5000;
    @BindView(R.id.tv_coin5000)
    TextView tvCoin5000;
    @BindView(R.id.tv_rmb500)
    TextView tvRmb500;

    @BindView(R.id.rl_container20000)
    RelativeLayout rlContainer20000;
    @BindView(R.id.tv_coin20000)
    TextView tvCoin20000;
    @BindView(R.id.tv_rmb2000)
    TextView tvRmb2000;

    @BindView(R.id.rlHaveGift35)
    RelativeLayout rlHaveGift35;
    @BindView(R.id.tvHaveGift35Coin)
    TextView tvHaveGift35Coin;
    @BindView(R.id.tvHaveGift35RMB)
    TextView tvHaveGift35RMB;

    @BindView(R.id.tv_coinAllNumber)
    TextView tvCoinAllNumber;
    @BindView(R.id.tv_coin)
    TextView tvCoin;
    @BindView(R.id.tv_account)
    TextView tvAccount;
    @BindView(R.id.tv_RMBAllNumber)
    TextView tvRMBAllNumber;
    @BindView(R.id.tv_coinCount)
    TextView tvCoinCount;
    @BindView(R.id.tv_experience)
    TextView tv_experience;

    @BindView(R.id.tv_tip)
    TextView tvTip;

    @BindView(R.id.titleview_tv_title)
    TextView titleviewTvTitle;

    @BindView(R.id.rl_aliPay)
    RelativeLayout rlAliPay;

    @BindView(R.id.rl_weChatPay)
    RelativeLayout rlWeChatPay;

    /**
     * Upper limit on total coins per order, applied in calculateAmount both to the typed amount
     * and to count × amount.
     */
    private long maxCoin = 50000000L;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recharge;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        titleviewTvTitle.setText("充值");

        // The cursor is hidden until the keyboard appears; setupListeners toggles it with the
        // keyboard.
        etInput.setCursorVisible(false);
        tvTip.setVisibility(View.INVISIBLE);

        // setupListeners adds the text watcher, which calls calculateAmount, so it runs after the
        // bound views exist.
        payHelper = new PayHelper(this);
        setupListeners();
    }

    @Override
    protected BaseView getMvpView() {
        return this;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Both requests run on every resume, so the account label and balance are refreshed
        // whenever the screen comes back to the foreground.
        presenter.getUserCurr();
        presenter.getUserCoinInfo();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only a touch-down is checked; the event is always passed on to the normal dispatch, so
        // taps still reach their views.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (ActivityLauncher.shouldHideKeyboard(getCurrentFocus(), ev)) {
                ActivityLauncher.hideKeyboard(RechargeActivity.this);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void showError(ApiException e) {
        ToastUtils.show(e.message);
    }

    @Override
    public void showAccountInfo(NbybHttpResponse<UserCurrBean> data) {
        if (data.ok) {
            // The login name goes through StringUtils.mask unless StringUtils.isEmpty reports it
            // empty, in which case it is shown as given.
            String account = data.data.loginname;
            if (StringUtils.isEmpty(account)) {
                tvAccount.setText("充值账户：" + account);
            } else {
                tvAccount.setText("充值账户：" + StringUtils.mask(account));
            }
        } else {
            switch (data.code) {
                // Codes 1001, 1002 and 1003 open the login screen; any other failure shows the
                // server message.
                case 1001:
                case 1002:
                case 1003:
                    openActivity(LoginActivity.class, true);
                    break;
                default:
                    ToastUtils.show(data.msg);
                    break;
            }

        }
    }

    @Override
    public void showCoinInfo(NbybHttpResponse<UserCoinInfoBean> data) {
        // Failed responses leave the balance label unchanged.
        if (!data.ok) return;
        String coin = "" + data.data.userinfo.coin;
        tvCoin.setText("余额：" + coin + " 牛币");

        // 把最新的牛币信息保存到本地
        com.nb350.nbyb.util.UserManager.saveUserInfo(data.data.userinfo);
    }

    @Override
    public void showPayInfo(NbybHttpResponse<RechargeBean> data) {
        if (!data.ok) {
            ToastUtils.show(data.msg);
            return;
        }

        // The payment payload is picked by the payment method the order was sent with.
        if (orderPayType == null) {
            ToastUtils.show("支付方式不能为空");
            return;
        }

        // Each method takes its own field of RechargeBean, alipay or wechat, with the coin total
        // recorded at submit time.
        switch (orderPayType) {
            case aliPay:
                payHelper.pay(data.data.alipay, orderCoin);
                break;
            case weChatPay:
                payHelper.pay(data.data.wechat, orderCoin);
                break;
            default:
                ToastUtils.show("支付方式不能为空");
                break;
        }
    }

    private void setupListeners() {
        KeyboardUtil.setKeyboardListener(this, new KeyboardUtil.KeyboardListener() {
            @Override
            public void onKeyboardShow(int height) {
                // Null checks guard callbacks that may arrive when the bound field is not set.
                if (etInput != null) etInput.setCursorVisible(true);
            }

            @Override
            public void onKeyboardHide(int height) {
                if (etInput != null) etInput.setCursorVisible(false);
            }
        });

        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                // 去掉开头的 0
                String trim = s.toString().trim();
                // Removes one leading zero per change. The setText calls this watcher again, so
                // "007" becomes "07" and then "7", and calculateAmount runs at each step.
                if (trim.startsWith("0")) {
                    etInput.setText(s.subSequence(1, s.length()));
                }

                calculateAmount();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }
}
