/*
 * A recharge prompt dialog with a recharge and a cancel text view. Every constructor inflates the
 * same layout through initViews, and callers attach click behaviour through the two getters.
 * Touching outside the dialog cancels it.
 */
package com.nb350.nbyb.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.nb350.nbyb.R;
import com.zenrovan.rxtools.BaseDialog;

/**
 * 充值界面
 */

public class CoinRechargeDialog extends BaseDialog {
	/**
	 * Exposed so callers can attach their own click listener; the dialog sets no listener on
	 * either view itself.
	 */
	public TextView getCancelView() {
		return cancelView;
	}

	private TextView cancelView;

	public TextView getRechargeView() {
		return rechargeView;
	}

	private TextView rechargeView;

	public CoinRechargeDialog(Context context, int themeResId) {
		super(context, themeResId);
		initViews();
	}

	public CoinRechargeDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
		initViews();
	}

	public CoinRechargeDialog(Context context) {
		super(context);
		initViews();
	}

	public CoinRechargeDialog(Activity context) {
		super(context);
		initViews();
	}

	public CoinRechargeDialog(Context context, float dimAmount, int themeResId) {
		super(context, dimAmount, themeResId);
		initViews();
	}

	private void initViews() {
		// Inflated without a parent; setContentView below supplies the dialog's container.
		View rootView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_coin_recharge, null);
		// Looked up on the inflated root, so both views are ready as soon as any constructor
		// returns.
		rechargeView = (TextView) rootView.findViewById(R.id.tvRecharge);
		cancelView = (TextView) rootView.findViewById(R.id.tvCancel);
		setContentView(rootView);
		setCanceledOnTouchOutside(true);
	}

}
