/*
 * A bottom-anchored dialog where the user stakes an amount on one of two options of a guess item
 * and submits it. Callers push data through setCoin and setGuessInfo, which store it in fields and
 * call updateViews. Views may not be bound yet, so updateViews skips every null view, and
 * onCreateDialog calls it again after binding so that earlier data appears. Preset chips fill the
 * amount field. Submit parses the field, checks it against a minimum of 10 and the balance in
 * coin, then passes the guess ids and the amount to the listener. The shown flag guards show,
 * dismiss and cancel.
 */
package com.nb350.nbyb.view.common.activity.activityView.guess.join;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.nb350.nbyb.R;
import com.nb350.nbyb.util.ToastUtil;
import com.nb350.nbyb.model.live.bean.GuessInfoBean;

import java.text.DecimalFormat;

public class GuessJoinDialog extends DialogFragment {
    @BindView(R.id.tvNum)
    TextView tvNum;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivClose)
    ImageView ivClose;
    @BindView(R.id.tvResult)
    TextView tvResult;
    @BindView(R.id.etNum)
    EditText etNum;
    @BindView(R.id.tvCoin1)
    TextView tvCoin1;
    @BindView(R.id.tvCoin2)
    TextView tvCoin2;
    @BindView(R.id.tvCoin3)
    TextView tvCoin3;
    @BindView(R.id.tvCoin4)
    TextView tvCoin4;
    @BindView(R.id.tvRate)
    TextView tvRate;
    @BindView(R.id.tvCoin)
    TextView tvCoin;
    @BindView(R.id.tvSubmit)
    TextView tvSubmit;
    Unbinder unbinder;

    private GuessInfoBean guessInfo;
    /**
     * Zero-based position of the guess item; it is displayed as index + 1, so 0 shows "1".
     */
    private int index = 0;
    /**
     * True selects guessOptions entry 0 and false selects entry 1, both for display and for
     * submit.
     */
    private boolean firstOption = false;
    /**
     * Available balance. It is shown in tvCoin, used by the fourth chip, and is the upper limit
     * checked on submit.
     */
    private long coin = 0;
    /**
     * Amount of the currently selected chip, or 0 when no chip is selected.
     */
    private long selectedCoins = 0;

    private GuessJoinListener listener;

    /**
     * Set by showDialog and cleared by dismiss and onCancel, so a repeated showDialog while
     * visible does nothing.
     */
    private boolean shown = false;

    /**
     * Shows the dialog only when it is not already showing; a second call while visible is
     * ignored.
     */
    public void showDialog(FragmentManager manager) {
        if (!shown) {
            super.show(manager, "GuessJoinDialog");
            shown = true;
        }
    }

    /**
     * May be called before onCreateDialog; the value is then applied when onCreateDialog calls
     * updateViews.
     */
    public void setCoin(long c) {
        coin = c;
        updateViews();
    }

    /**
     * Also safe to call before the views exist, for the same reason as setCoin.
     */
    public void setGuessInfo(boolean firstOption, int index, GuessInfoBean guessInfo) {
        this.firstOption = firstOption;
        this.index = index;
        this.guessInfo = guessInfo;
        updateViews();
    }

    /**
     * Acts only while shown, so an extra dismiss call has no effect and leaves the flag
     * consistent.
     */
    @Override
    public void dismiss() {
        if (shown) {
            super.dismiss();
            shown = false;
        }
    }

    /**
     * Cancelling with the back key or an outside touch clears shown, so the next showDialog
     * displays the dialog again.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        if (shown) {
            super.onCancel(dialog);
            shown = false;
        }
    }

    public void setListener(GuessJoinListener listener) {
        this.listener = listener;
    }

    /**
     * Each view is null-checked because this runs from the setters, possibly before binding. The
     * rate uses "#0.0#", so 1.5 becomes "1.5", 2 becomes "2.0" and 1.256 becomes "1.26".
     */
    private void updateViews() {
        if(tvCoin != null) {
            tvCoin.setText(coin + "");
        }
        if (guessInfo != null) {
            String numStr = (index + 1) + "";
            String titleStr = guessInfo.title;
            // When firstOption is false, this requires guessOptions to hold at least two entries.
            GuessInfoBean.GuessOptions options = guessInfo.guessOptions.get((firstOption ? 0 : 1));
            String resultStr = options.content;
            double rate = options.rate;

            if (tvNum != null) {
                tvNum.setText(numStr);
            }
            if(tvTitle != null) {
                tvTitle.setText(titleStr);
            }
            if(tvResult != null) {
                tvResult.setText("我猜: " + resultStr);
            }
            if(tvRate != null) {
                tvRate.setText(new DecimalFormat("#0.0#").format(rate));
            }

        }
    }


    /**
     * Each chip toggles itself and deselects the other three, so at most one chip is selected.
     * Chips 1 to 3 set 100, 1000 and 10000, and chip 4 sets the whole balance. Example: tapping
     * chip 2 writes "1000" into the field, and tapping it again empties the field.
     */
    @OnClick(value = {R.id.tvCoin1, R.id.tvCoin2, R.id.tvCoin3, R.id.tvCoin4})
    public void onCoinClicked(View v) {
        switch (v.getId()) {
            case R.id.tvCoin1:
                tvCoin1.setSelected(!tvCoin1.isSelected());
                if (tvCoin1.isSelected()) {
                    selectedCoins = 100;
                } else {
                    selectedCoins = 0;
                }
                tvCoin2.setSelected(false);
                tvCoin3.setSelected(false);
                tvCoin4.setSelected(false);
                break;
            case R.id.tvCoin2:
                tvCoin2.setSelected(!tvCoin2.isSelected());
                if (tvCoin2.isSelected()) {
                    selectedCoins = 1000;
                } else {
                    selectedCoins = 0;
                }
                tvCoin1.setSelected(false);
                tvCoin3.setSelected(false);
                tvCoin4.setSelected(false);
                break;
            case R.id.tvCoin3:
                tvCoin3.setSelected(!tvCoin3.isSelected());
                if (tvCoin3.isSelected()) {
                    selectedCoins = 10000;
                } else {
                    selectedCoins = 0;
                }
                tvCoin1.setSelected(false);
                tvCoin2.setSelected(false);
                tvCoin4.setSelected(false);
                break;
            case R.id.tvCoin4:
                tvCoin4.setSelected(!tvCoin4.isSelected());
                if (tvCoin4.isSelected()) {
                    // Takes coin at click time; a later setCoin does not update the field.
                    selectedCoins = coin;
                } else {
                    selectedCoins = 0;
                }
                tvCoin1.setSelected(false);
                tvCoin2.setSelected(false);
                tvCoin3.setSelected(false);
                break;
        }
        // When selectedCoins is 0, the field is cleared instead of showing "0".
        String def = "";
        if (selectedCoins != 0) {
            def = selectedCoins + "";
        }
        etNum.setText(def);
        // Moves the cursor to the end so that further typing appends to the preset amount.
        Editable et = etNum.getText();
        Selection.setSelection(et, et.length());
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // 把style中的dialog定义给加载进来
        Dialog dialog = new Dialog(getActivity(), R.style.GuessContentDialogStyle);
        // 设置其layout
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_guess_join, null);
        dialog.setContentView(v);
        unbinder = ButterKnife.bind(this, v);
        // The fragment is being recreated from saved state, so shown is restored to keep the
        // guards in showDialog and dismiss consistent.
        if (savedInstanceState != null) {
            shown = true;
        }
        // 点击返回键或者dialog之外的地方，dialog消失
        dialog.setCanceledOnTouchOutside(true);

        final Window window = dialog.getWindow();
        // 设置一个动画，包括进入和出去，两种动画
        window.setWindowAnimations(R.style.GuessJoinDialogAnim);
        final WindowManager.LayoutParams params = window.getAttributes();
        // 设置dialog在对话框底部的对齐位置
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        // Runs after binding so that values set earlier through the setters reach the views.
        updateViews();
        return dialog;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the bindings made in onCreateDialog.
        unbinder.unbind();
    }

    @OnClick({R.id.ivClose,  R.id.tvSubmit})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.ivClose:
                dismiss();
                break;
            case R.id.tvSubmit:
                // An empty field leaves coins at 0, which fails the minimum check. Unparseable
                // text, such as non-digits or a number too long for a long, becomes
                // Long.MAX_VALUE, which the balance check rejects whenever coin is smaller.
                long coins = 0;
                String coinStr = etNum.getText().toString();
                if (!TextUtils.isEmpty(coinStr)) {
                    try {
                        coins = Long.parseLong(coinStr);
                    } catch (NumberFormatException e) {
                        coins = Long.MAX_VALUE;
                    }
                }


                // Example: "5" shows the minimum toast and leaves the dialog open.
                if (coins < 10) {
                    ToastUtil.show("牛丸不能少于10个");
                    break;
                }

                // An amount above the balance is rejected, e.g. 500 when coin is 300.
                if (coins > coin) {
                    ToastUtil.show("可用牛丸不足");
                    break;
                }

                // Sends the guess uid, the chosen option's id and gtid, and the amount. The dialog
                // does not dismiss itself here.
                if (listener != null) {
                    GuessInfoBean.GuessOptions options = guessInfo.guessOptions.get((firstOption ? 0 : 1));
                    listener.submit(guessInfo.uid,options.id,options.gtid,coins);
                }

                break;
        }
    }
}
