/*
 * Base class for bottom sheets hosted in a fragment. onAttach keeps the host activity.
 * onCreateDialog builds a BottomSheetDialog from the subclass layout, applies an optional fixed
 * content height, binds views with ButterKnife and passes the dialog to the subclass hook
 * setupDialog. Call showWithHeight before the fragment creates its dialog, or the height is not
 * used. A configuration change dismisses the sheet, and onDestroy unbinds views and clears the
 * activity and the height.
 */
package com.nb350.nbyb.widget.bottomsheet;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.nb350.nbyb.widget.dialog.BaseDialogFragment;

/**
 * 底部对话框封装
 */

public abstract class BaseBottomSheetDialog extends BaseDialogFragment {

	/**
	 * Set in onAttach and cleared in onDestroy; onCreateDialog needs it non-null, so the dialog
	 * can only be built while the fragment is attached.
	 */
	public Activity activity;
	private Unbinder unbinder;

	/**
	 * 内容高度
	 */
	private Integer contentHeight = null;

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// The cast assumes the host context is an Activity; any other context throws
		// ClassCastException here.
		activity = (Activity) context;
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// The sheet is dismissed instead of being laid out again after rotation or any other
		// configuration change.
		dismiss();
	}

	@Override
	public void onDestroy() {
		// The unbinder is still null if no dialog was ever created, so the check avoids unbinding
		// nothing.
		if (unbinder != null) {
			unbinder.unbind();
			unbinder = null;
		}
		activity = null;
		contentHeight = null;
		super.onDestroy();
	}

	@NonNull
	@Override
	public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
		BottomSheetDialog dialog = new BottomSheetDialog(activity);
		// Inflated without a parent, so the view has no layout params until setContentView below
		// places it in the sheet's container.
		View contentView = LayoutInflater.from(activity).inflate(getLayoutId(), null);
		dialog.setContentView(contentView);
		// Null keeps the layout's own height; this must follow setContentView, because only then
		// does getLayoutParams return a non-null value.
		if (contentHeight != null) {
			ViewGroup.LayoutParams params = contentView.getLayoutParams();
			params.height = contentHeight;
		}
		// Binds the subclass's annotated fields against the dialog's views, so it must come after
		// setContentView and before setupDialog uses those fields.
		unbinder = ButterKnife.bind(this, dialog);
		setupDialog(dialog);
		return dialog;
	}

	// The sheet has no title and its content is set above: no window feature may be requested now.
	@Override
	public void setupDialog(@NonNull Dialog dialog, int style) {
	}

	protected abstract void setupDialog(BottomSheetDialog dialog);

	protected abstract int getLayoutId();

	/**
	 * Stores the height for onCreateDialog, which runs later during show; for example 600 makes
	 * the content 600 pixels tall, and null keeps the layout height.
	 */
	public void showWithHeight(FragmentManager manager, Integer contentHeight) {
		this.contentHeight = contentHeight;
		show(manager, "hello");
	}

	/**
	 * 清除dialog的遮罩
	 */
	public void clearDim(BottomSheetDialog dialog) {
		// A dimAmount of 0 leaves the screen behind the sheet undimmed; nothing is changed when
		// the dialog has no window.
		Window dialogWindow = dialog.getWindow();
		if (dialogWindow != null) {
			WindowManager.LayoutParams params = dialogWindow.getAttributes();
			params.dimAmount = 0f;
			dialogWindow.setAttributes(params);
		}
	}

	/**
	 * 配置dialog可以有外部取消
	 */
	public void configureCancel(BottomSheetDialog dialog) {
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(true);
	}
}
