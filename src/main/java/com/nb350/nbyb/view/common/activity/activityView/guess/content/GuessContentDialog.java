/*
 * A bottom sheet dialog that shows the user's coin balance and the guessing list, with links to
 * the rule page and the results. onCreateDialog inflates and binds the layout and then attaches
 * the adapter. setCoin, setData and setListener may be called before the views exist: coin is
 * stored and applied in initViews, while data and listener go straight to the adapter. The shown
 * flag makes repeated show or dismiss calls no-ops.
 */
package com.nb350.nbyb.view.common.activity.activityView.guess.content;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.nb350.nbyb.R;
import com.nb350.nbyb.constant.AppConstants;
import com.nb350.nbyb.model.live.bean.GuessInfoBean;
import com.nb350.nbyb.view.common.activity.webView.WebViewActivity;

import java.util.List;

public class GuessContentDialog extends DialogFragment {

    @BindView(R.id.ivClose)
    ImageView ivClose;
    @BindView(R.id.rvList)
    RecyclerView rvList;
    @BindView(R.id.tvCoin)
    TextView tvCoin;
    @BindView(R.id.tvRule)
    TextView tvRule;
    @BindView(R.id.tvGuessResult)
    TextView tvGuessResult;

    private Unbinder unbinder;
    /**
     * Created with the fragment, so setData and setListener work before the dialog has been
     * created.
     */
    private GuessContentAdapter adapter = new GuessContentAdapter();
    private GuessContentListener listener;

    private long coin = 0;
    /**
     * True from show until dismiss or cancel. It stops the same fragment from being added twice.
     */
    private boolean shown = false;


    private void initViews() {
        tvCoin.setText(coin + "");
        rvList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        rvList.setAdapter(adapter);
    }


    /**
     * tvCoin is null until onCreateDialog has bound the views. The value is then only stored, and
     * initViews displays it. The listener is told about the new amount even when the view cannot
     * show it yet.
     */
    public void setCoin(long coin) {
        this.coin = coin;
        if (tvCoin != null) {
            tvCoin.setText(this.coin + "");
        }
        if (listener != null) {
            listener.onCoinChanged(coin);
        }
    }

    public void show(FragmentManager manager) {
        if (!shown) {
            super.show(manager, "GuessContentDialog");
            shown = true;
        }
    }

    public void setListener(GuessContentListener listener) {
        this.listener = listener;
        // The same listener gets dialog events and item clicks.
        adapter.setListener(this.listener);
    }

    public void setData(List<GuessInfoBean> list) {
        adapter.setData(list);
    }

    @Override
    public void dismiss() {
        if (shown) {
            super.dismiss();
            shown = false;
        }
    }

    /**
     * Reached on a back press or an outside touch. Resetting shown lets a later show call open the
     * dialog again.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        if (shown) {
            super.onCancel(dialog);
            shown = false;
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Uses a plain Dialog with the dialog's own style instead of the default one.
        Dialog dialog = new Dialog(getActivity(), R.style.GuessContentDialogStyle);
        //设置无标题
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        //设置布局
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_guess_content, null);
        dialog.setContentView(view);
        // Binding has to happen before initViews, which uses rvList and tvCoin.
        unbinder = ButterKnife.bind(this, view);

        //设置点击外部可取消
        dialog.setCanceledOnTouchOutside(true);

        Window window = dialog.getWindow();

        //设置显示动画
        window.setWindowAnimations(R.style.GuessContentDialogAnim);
        WindowManager.LayoutParams wl = window.getAttributes();
        // Anchored to the screen bottom at full width, with the height set by the content.
        wl.gravity = Gravity.BOTTOM;
        //设置对话框大小
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wl);

        initViews();

        return dialog;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the view bindings that were created in onCreateDialog.
        unbinder.unbind();
    }

    @OnClick({R.id.ivClose, R.id.tvRule, R.id.tvGuessResult})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivClose:
                GuessContentDialog.this.dismiss();
                break;
            case R.id.tvRule:
                // 跳转规则页面
                Intent intent = new Intent(getActivity(), WebViewActivity.class);
                intent.putExtra("bundle_url", AppConstants.GUESS_RULE_URL);
                getActivity().startActivity(intent);
                break;
            case R.id.tvGuessResult:
                if (listener != null) {
                    listener.onGuessResultClick();
                }
                break;
        }
    }
}
