/*
 * Shows a dialog at the bottom of the screen holding the guessing list, the user's coin balance
 * and links to the rules page and the guess results. Items and the listener go straight to an
 * adapter made in the constructor, so they can be set before the dialog is shown. onCreateDialog
 * binds the views, and setupViews then shows the stored coin and attaches the adapter. A shown
 * flag turns repeated showDialog, dismiss and cancel calls into no-ops.
 */
package com.nb350.nbyb.v150.live_room.talk.cover.guessing.content;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.nb350.nbyb.R;
import com.nb350.nbyb.api.ApiConfig;
import com.nb350.nbyb.bean.live.GuessInfoBean;
import com.nb350.nbyb.module.web.WebViewH5Activity;
import com.nb350.nbyb.module.web.WebViewH5Bean;

import java.util.List;

/**
 * 竞猜内容dialog
 */
public class GuessContentDialog extends DialogFragment {

    private GuessContentAdapter adapter;
    private GuessContentListener listener;

    /**
     * True between a showDialog and the next dismiss or cancel; it is what keeps show from being
     * called twice in a row.
     */
    private boolean shown;
    private long coin;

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

    public GuessContentDialog() {
        shown = false;
        coin = 0;
        adapter = new GuessContentAdapter();
    }

    public void setListener(GuessContentListener listener) {
        this.listener = listener;

        adapter.setListener(this.listener);
    }

    public void setItems(List<GuessInfoBean> items) {
        adapter.setItems(items);
    }

    /**
     * Before the views are bound tvCoin is null, so only the field is updated and setupViews shows
     * the value later. The listener is told on every call, including a repeat of the same value.
     */
    public void setCoin(long coin) {
        this.coin = coin;

        if (tvCoin != null)
            tvCoin.setText(this.coin + "");

        if (listener != null)
            listener.onCoinChanged(coin);
    }

    public void showDialog(FragmentManager fragmentManager) {
        if (!shown) {
            show(fragmentManager, "GuessContentDialog");
            shown = true;
        }
    }

    @Override
    public void dismiss() {
        if (shown) {
            super.dismiss();
            shown = false;
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (shown) {
            super.onCancel(dialog);
            shown = false;
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.GuessContentDialogStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_guess_content, null);
        dialog.setContentView(view);
        // The unbinder is created only here, and onDestroy relies on it.
        unbinder = ButterKnife.bind(this, view);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.GuessContentDialogAnim);
        WindowManager.LayoutParams params = window.getAttributes();
        // The window sits at the bottom at full width, and its height follows its content.
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        // This must come after the bind, because setupViews uses tvCoin and rvList.
        setupViews();
        return dialog;
    }

    private void setupViews() {

        tvCoin.setText(this.coin + "");

        rvList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        rvList.setAdapter(adapter);
    }

    @OnClick({R.id.ivClose, R.id.tvRule, R.id.tvGuessResult})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivClose: {
                dismiss();
                break;
            }
            case R.id.tvGuessResult: {
                if (listener != null)
                    listener.onGuessResultClicked();
                break;
            }
            // Opens the rules page, under the configured base url, in the web view screen.
            case R.id.tvRule: {
                Intent intent = new Intent(getActivity(),WebViewH5Activity.class);
                intent.putExtra("WebViewH5Bean",new WebViewH5Bean(ApiConfig.getBaseUrl()+"/h5/active/guessing.html"));
                startActivity(intent);
                break;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the view fields and click listeners bound in onCreateDialog.
        unbinder.unbind();
    }
}
