/*
 * The invitation red packet dialog holds two states in one layout: a closed packet, and an opened
 * one that shows the amount won. updateAndShow binds the views on first use, switches state,
 * resizes the window and can show the dialog. The open button tells the listener whether a
 * registration packet or an invitation packet is pending. dismiss notifies the listener and
 * releases the bindings, so the next updateAndShow binds again.
 */
package com.nb350.nbyb.widget.dialog;

import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.nb350.nbyb.R;
import com.nb350.nbyb.bean.user.InviteResultBean;
import com.nb350.nbyb.util.DensityUtils;
import com.nb350.nbyb.module.asset.CoinDetailActivity;
import com.nb350.nbyb.module.invitation.InvitationActivity;
import com.zenrovan.rxtools.BaseDialog;
import com.zenrovan.rxtools.SpanBuilder;

/**
 * 邀请红包弹窗
 */
public class RedPaperDialog extends BaseDialog {

	@BindView(R.id.rlCloseUI) RelativeLayout rlCloseUI;
	@BindView(R.id.rlOpenUI) RelativeLayout rlOpenUI;
	@BindView(R.id.tvMoney) TextView tvMoney;
	@BindView(R.id.tvMoneyBag) TextView tvMoneyBag;

	private Unbinder unbinder;
	private RedPaperListener listener;
	private InvitationActivity activity;

	/**
	 * Packet counts copied from the last closed-state InviteResultBean; both start at 0.
	 */
	private int regRedCount = 0;
	private int inviteRedCount = 0;

	public RedPaperDialog(InvitationActivity activity) {
		super(activity);
		this.activity = activity;
		setCanceledOnTouchOutside(false);
		setContentView(LayoutInflater.from(this.getContext()).inflate(R.layout.dialog_red_paper, null));
	}

	public void updateAndShow(boolean status, InviteResultBean resultBean, double money, boolean show) {
		if (unbinder == null) {
			// Binding happens here rather than in the constructor; dismiss clears it, and the next
			// call binds again.
			unbinder = ButterKnife.bind(this);
		}
		updateView(status, resultBean, money);
		// Passing false refreshes the views of a dialog that is already showing, without calling
		// show.
		if (show)
		{
			super.show();
		}
	}

	@Override
	public void dismiss() {
		super.dismiss();
		// The listener is told after the window is dismissed; unbinding then leaves the view
		// fields null until the next updateAndShow.
		if (listener != null) {
			listener.dismiss();
		}

		if (unbinder != null) {
			unbinder.unbind();
			unbinder = null;
		}
	}

	@OnClick({R.id.ivClose, R.id.ivOpen}) public void onViewClicked(View view) {
		switch (view.getId()) {
		case R.id.ivClose:
			dismiss();
			break;
		case R.id.ivOpen:
			// When both counts are positive, only onRegister fires; when both are zero, the tap
			// does nothing.
			if (regRedCount > 0)
			{
				if (listener != null) {
					listener.onRegister();
				}
			} else if (inviteRedCount > 0)
			{
				if (listener != null) {
					listener.onInvite();
				}
			}
			break;
		}
	}

	@OnClick({R.id.tvKnow, R.id.tvMoneyBag}) public void onViewClicked2(View view) {
		switch (view.getId()) {
		case R.id.tvKnow:
			dismiss();
			break;
		case R.id.tvMoneyBag:
			// The activity held since construction starts the coin detail screen with the extra
			// coinMode set to "3".
			Intent intent = new Intent(activity, CoinDetailActivity.class);
			intent.putExtra("coinMode", "3");
			activity.startActivity(intent);
			break;
		}
	}

	private void updateView(boolean status, InviteResultBean resultBean, double money) {
		// false shows the closed packet in a 233 by 307 dp window; true shows the opened packet
		// with the amount in a 315 by 288 dp window.
		if (!status)
		{
			// A null bean keeps the counts from the previous update.
			if (resultBean != null) {
				inviteRedCount = resultBean.ivtrednum;
				regRedCount = resultBean.regrednum;
			}
			Window window = getWindow();
			// Decor padding is zeroed so the window size given below is the size of the content
			// itself.
			window.getDecorView().setPadding(0, 0, 0, 0);
			WindowManager.LayoutParams lp = window.getAttributes();
			lp.width = DensityUtils.dp2px(233);
			lp.height = DensityUtils.dp2px(307);
			window.setAttributes(lp);
			rlCloseUI.setVisibility(View.VISIBLE);
			rlOpenUI.setVisibility(View.GONE);
		} else {
			updateMoneyText(money);
			Window window = getWindow();
			window.getDecorView().setPadding(0, 0, 0, 0);
			WindowManager.LayoutParams lp = window.getAttributes();
			lp.width = DensityUtils.dp2px(315);
			lp.height = DensityUtils.dp2px(288);
			window.setAttributes(lp);
			rlCloseUI.setVisibility(View.GONE);
			rlOpenUI.setVisibility(View.VISIBLE);
		}
	}

	private void updateMoneyText(double money) {
		SpannableStringBuilder sb1 = SpanBuilder.from("查看钱包").setForegroundColor(Color.parseColor("#FFE989")).setUnderline().create();
		tvMoneyBag.setText(sb1);
		// The text reads 获得, then the amount with 元, then 现金红包; money goes through
		// double-to-string, so 10 shows as "10.0元".
		SpannableStringBuilder sb = SpanBuilder.from("获得").append((CharSequence) (money + "元")).setFontSize((int) DensityUtils.dpToPxFloat(20.0F)).setForegroundColor(Color.parseColor("#E7532A"))
				.append((CharSequence) "现金红包").create();
		tvMoney.setText(sb);
	}

	public void setListener(RedPaperListener l) {
		this.listener = l;
	}

	public interface RedPaperListener {
		void onInvite();

		void onRegister();

		void dismiss();
	}
}
