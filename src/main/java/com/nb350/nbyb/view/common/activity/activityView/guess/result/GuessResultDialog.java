/*
 * A centred dialog with a transparent background that lists guess results in a vertical
 * RecyclerView. The adapter is created with the fragment, so setResults works before or after the
 * dialog appears. onCreateDialog binds the views and attaches the adapter. showDialog shows the
 * dialog when it is hidden, and when it is already shown it dismisses and shows it again; dismiss
 * and onCancel act only while shown.
 */
package com.nb350.nbyb.view.common.activity.activityView.guess.result;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.nb350.nbyb.R;
import com.nb350.nbyb.model.live.bean.GuessUserResultBean;

import java.util.List;

public class GuessResultDialog extends DialogFragment {

    @BindView(R.id.rvList)
    RecyclerView rvList;

    Unbinder unbinder;

    /**
     * Created at construction and independent of the view lifecycle, so data set early is kept
     * until the list is attached.
     */
    private GuessResultAdapter adapter = new GuessResultAdapter();
    private boolean shown = false;

    /**
     * Must run after binding, because rvList is null before ButterKnife.bind.
     */
    private void setupList() {
        rvList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        rvList.setAdapter(adapter);
    }

    public void showDialog(FragmentManager manager) {
        if (!shown) {
            super.show(manager, "GuessResultDialog");
            shown = true;
        } else {
            // 已显示时先关闭再重新显示
            super.dismiss();
            super.show((manager), "GuessResultDialog");
            shown = true;
        }
    }

    public void setResults(List<GuessUserResultBean> res) {
        // Rows refresh through the adapter's notifyDataSetChanged once it is attached to rvList.
        adapter.setResults(res);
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
        // An outside touch or the back key clears shown, so the next showDialog takes the first
        // branch.
        if (shown) {
            super.onCancel(dialog);
            shown = false;
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // 把style中的dialog定义给加载进来
        Dialog dialog = new Dialog(getActivity(), R.style.GuessContentDialogStyle);
        // 设置其layout
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_guess_result, null);
        dialog.setContentView(v);
        unbinder = ButterKnife.bind(this, v);
        // 点击返回键或者dialog之外的地方，dialog消失
        dialog.setCanceledOnTouchOutside(true);

        final Window window = dialog.getWindow();
        // 设置透明背景和一个动画，包括进入和出去，两种动画
        window.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
        window.setWindowAnimations(R.style.GuessResultDialogAnim);
        final WindowManager.LayoutParams params = window.getAttributes();
        // 设置dialog在屏幕中间的对齐位置
        params.gravity = Gravity.CENTER;
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        // Attaches the adapter only after binding has set rvList.
        setupList();
        return dialog;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the bindings made in onCreateDialog.
        unbinder.unbind();
    }

    @OnClick({R.id.ivClose,  R.id.tvOk})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivClose:
            // Both close and OK only dismiss the dialog; nothing is reported back.
            case R.id.tvOk:
                dismiss();
                break;
        }
    }
}
