/*
 * A tip dialog shown after a recharge. Outside touches do not close it, so the close text view is
 * the way to dismiss it. The caller supplies the invite action through setInviteClickListener.
 */
package com.nb350.nbyb.widget.dialog;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.nb350.nbyb.R;
import com.zenrovan.rxtools.BaseDialog;

/**
 * 充值后的提示(邀请赚钞)
 */
public class RechargeTipDialog extends BaseDialog {

	private final TextView inviteView;

	public RechargeTipDialog(Activity context) {
		super(context);
		View contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_red_paper_recharge_tip, null);
		setContentView(contentView);
		setCanceledOnTouchOutside(false);
		TextView tvClose = (TextView) contentView.findViewById(R.id.tvClose);
		inviteView = (TextView) contentView.findViewById(R.id.tvInvite);

		tvClose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}

	/**
	 * 设置我要邀请点击监听
	 */
	public void setInviteClickListener(View.OnClickListener listener) {
		// If the layout has no invite view, the listener is dropped.
		if (inviteView != null) {
			inviteView.setOnClickListener(listener);
		}
	}
}
