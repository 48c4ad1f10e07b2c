/*
 * Centered dialog with a transparent window background that shows guess results in a vertical
 * list. The adapter exists from construction, so setResults can fill it before or after the dialog
 * is created, and onCreateDialog binds the views and attaches the adapter to the list. The showing
 * flag guards dismiss and cancel, while showDialog re-shows the dialog even when it is already up.
 */
package com.nb350.nbyb.v150.live_room.talk.cover.guessing.result;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.nb350.nbyb.R;
import com.nb350.nbyb.bean.live.GuessUserResultBean;

import java.util.List;

/**
 * 竞猜参与记录的弹窗
 */
public class GuessResultDialog extends DialogFragment {

    @BindView(R.id.rvList)
    RecyclerView rvList;

    Unbinder unbinder;
    /**
     * Created with the fragment rather than in onCreateDialog, so results set before the dialog is
     * shown are kept.
     */
    private GuessResultAdapter adapter = new GuessResultAdapter();
    private boolean showing = false;

    public void showDialog(FragmentManager fm) {
        if (!showing) {
            super.show(fm, "GuessResultDialog");
            showing = true;
        } else {
            super.dismiss();
            super.show(fm, "GuessResultDialog");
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

    public void setResults(List<GuessUserResultBean> items) {
        adapter.setItems(items);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.GuessContentDialogStyle);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_guess_result, null);
        dialog.setContentView(contentView);

        unbinder = ButterKnife.bind(this, contentView);

        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        // A fully transparent background leaves only the layout's own shape visible around the
        // content.
        window.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));

        window.setWindowAnimations(R.style.GuessResultDialogAnim);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);

        setupList();

        return dialog;
    }

    /**
     * Must run after ButterKnife.bind, because rvList is null until then.
     */
    private void setupList() {
        rvList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        rvList.setAdapter(adapter);
    }

    @OnClick({R.id.ivClose, R.id.tvOk})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The close icon and the confirm button both just dismiss the dialog.
            case R.id.ivClose:  // 关闭
            case R.id.tvOk:     // 确定
                dismiss();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the bindings made in onCreateDialog.
        unbinder.unbind();
    }
}
