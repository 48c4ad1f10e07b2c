/*
 * Bottom-anchored dialog for joining one side of a guess. Callers feed it the guess data, the
 * chosen option and the account balance, and updateViews copies these into the bound views
 * whenever either changes or the dialog is created. The user types an amount or taps one of four
 * preset chips that fill the input. The submit handler checks the typed amount against a minimum
 * of 10 and the balance, then passes the guess's ids and the amount to the GuessJoinCallback. The
 * showing flag keeps show, dismiss and cancel from running twice.
 */
package com.nb350.nbyb.v150.live_room.talk.cover.guessing.join;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.nb350.nbyb.util.ToastUtils;
import com.nb350.nbyb.bean.live.GuessInfoBean;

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

    private GuessJoinCallback listener;
    /**
     * Zero-based position of this guess; it is displayed as index+1, so index 0 shows as "1".
     */
    private int index = 0;
    /**
     * Picks guessOptions[0] when true and guessOptions[1] when false, so when false the guess must
     * carry at least two options.
     */
    private boolean useFirstOption = false;
    private GuessInfoBean guessInfo;
    private long coinBalance = 0;   // 账户余额

    /**
     * Set only by the preset chips and used only to fill the input; submit reads the input text
     * instead.
     */
    private long selectedCoin = 0;  // 选中的数额
    /**
     * True after showDialog until dismiss or cancel; the three methods below check it so repeated
     * calls do nothing.
     */
    private boolean showing = false;


    public void setListener(GuessJoinCallback listener) {
        this.listener = listener;
    }
    /**
     * Can be called before or after the dialog is created: updateViews skips views that are not
     * yet bound, and onCreateDialog repeats the update once they are.
     */
    public void setGuessData(boolean useFirstOption, int index, GuessInfoBean guessInfo) {
        this.useFirstOption = useFirstOption;
        this.index = index;
        this.guessInfo = guessInfo;
        updateViews();
    }
    public void setCoinBalance(long coinBalance) {
        this.coinBalance = coinBalance;
        updateViews();
    }


    /**
     * A second call while showing is ignored, so the fragment is added only once under the
     * "GuessJoinDialog" tag.
     */
    public void showDialog(FragmentManager fm) {
        if (!showing) {
            super.show(fm, "GuessJoinDialog");
            showing = true;
        }
    }
    @Override
    public void dismiss() {
        if (showing) {
            super.dismiss();
            showing = false;
        }
    }
    @Override
    public void onCancel(DialogInterface dialog) {
        if (showing) {
            super.onCancel(dialog);
            showing = false;
        }
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.GuessContentDialogStyle);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_guess_join, null);
        dialog.setContentView(contentView);

        // Binding must happen before the updateViews call below, otherwise every view field is
        // still null and nothing is filled in.
        unbinder = ButterKnife.bind(this, contentView);

        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();

        // Uses the join animation and spans the full width at the bottom of the screen, sized to
        // its content.
        window.setWindowAnimations(R.style.GuessJoinDialogAnim);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);

        updateViews();

        return dialog;
    }

    /**
     * Each view is null-checked because setters may run before onCreateDialog binds the views or
     * after onDestroy unbinds them.
     */
    private void updateViews() {
        if (tvCoin != null) {
            tvCoin.setText(""+coinBalance);
        }
        if (guessInfo != null) {
            String index = (this.index+1)+"";
            String title = guessInfo.title;
            // The option is chosen the same way here and in the submit handler, so the displayed
            // option is the one submitted.
            GuessInfoBean.GuessOptions guessOptions = this.guessInfo.guessOptions.get(this.useFirstOption ? 0 : 1);
            String content = guessOptions.content;
            double rate = guessOptions.rate;

            if (tvNum != null) {
                tvNum.setText(index);
            }
            if (tvTitle != null) {
                tvTitle.setText(title);
            }
            if (tvResult != null) {
                tvResult.setText("我猜: "+content);
            }
            if (tvRate != null) {
                // The pattern gives one or two decimals: a rate of 2 shows as "2.0", 1.5 as "1.5"
                // and 1.456 as "1.46".
                tvRate.setText(new DecimalFormat("#0.0#").format(rate));
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the view fields and click listeners set up by the binding created in
        // onCreateDialog.
        unbinder.unbind();
    }



    @OnClick({R.id.ivClose, R.id.tvSubmit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivClose:  // 关闭按钮
                dismiss();
                break;

            case R.id.tvSubmit: // 提交按钮
                // Empty input keeps goldNum at 0, which the minimum check rejects. Non-numeric or
                // too-large text becomes Long.MAX_VALUE, so the balance check rejects it instead:
                // "abc" gives the insufficient-balance toast, while "-5" parses and gives the
                // minimum toast.
                long goldNum = 0;
                String str = etNum.getText().toString();
                if (!TextUtils.isEmpty(str)) {
                    try {
                        goldNum = Long.parseLong(str);
                    } catch (NumberFormatException e) {
                        goldNum = Long.MAX_VALUE;
                    }
                }
                if (goldNum < 10) {
                    ToastUtils.show("牛丸不能少于10个");
                    return;
                }
                if (goldNum > coinBalance) {
                    ToastUtils.show("可用牛丸不足");
                    return;
                }
                // With no listener, a valid submit does nothing; in neither case is the dialog
                // dismissed here.
                if (listener != null) {
                    GuessInfoBean.GuessOptions guessOptions = this.guessInfo.guessOptions.get(this.useFirstOption ? 0 : 1);

                    // Sends the guess's uid plus the chosen option's id and gtid, together with
                    // the typed amount.
                    int contentId = guessInfo.uid;
                    int optionId = guessOptions.id;
                    int guessId = guessOptions.gtid;

                    listener.onJoin(contentId, optionId, guessId, goldNum);
                }
                break;
        }
    }

    @OnClick({R.id.tvCoin1, R.id.tvCoin2, R.id.tvCoin3, R.id.tvCoin4})
    public void onCoinClicked(View view) {
        switch (view.getId()) {
            case R.id.tvCoin1:  // 100
                tvCoin1.setSelected(!tvCoin1.isSelected());
                if (tvCoin1.isSelected()) {
                    selectedCoin = 100L;
                } else {
                    selectedCoin = 0L;
                }
                tvCoin2.setSelected(false);
                tvCoin3.setSelected(false);
                tvCoin4.setSelected(false);
                break;
            case R.id.tvCoin2:  // 1000
                tvCoin2.setSelected(!tvCoin2.isSelected());
                if (tvCoin2.isSelected()) {
                    selectedCoin = 1_000L;
                } else {
                    selectedCoin = 0L;
                }
                tvCoin1.setSelected(false);
                tvCoin3.setSelected(false);
                tvCoin4.setSelected(false);
                break;
            case R.id.tvCoin3:  // 10000
                tvCoin3.setSelected(!tvCoin3.isSelected());
                if (tvCoin3.isSelected()) {
                    selectedCoin = 10_000L;
                } else {
                    selectedCoin = 0L;
                }
                tvCoin1.setSelected(false);
                tvCoin2.setSelected(false);
                tvCoin4.setSelected(false);
                break;
            case R.id.tvCoin4:  // 账户余额
                tvCoin4.setSelected(!tvCoin4.isSelected());
                if (tvCoin4.isSelected()) {
                    // Uses the balance at tap time; a later setCoinBalance does not refresh the
                    // input.
                    selectedCoin = coinBalance;
                } else {
                    selectedCoin = 0L;
                }
                tvCoin1.setSelected(false);
                tvCoin2.setSelected(false);
                tvCoin3.setSelected(false);
                break;
        }
        etNum.setText(this.selectedCoin == 0 ? "" : (""+this.selectedCoin));

        Editable text = etNum.getText();
        // Moves the cursor to the end so further typing appends to the filled amount.
        Selection.setSelection(text, text.length());
    }
}
