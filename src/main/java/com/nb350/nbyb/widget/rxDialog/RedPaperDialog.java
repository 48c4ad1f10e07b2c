/*
 * Shows a red-packet dialog for the invitation screen in two states: a closed envelope and an
 * opened view showing a cash amount. display binds the views on its first call, switches the
 * layout and window size to the chosen state, and can also show the dialog. A tap on the envelope
 * reports either a registration packet or an invite packet to the listener, based on counts stored
 * while the closed state was shown. dismiss tells the listener and unbinds the views, so the next
 * display binds them again.
 */
package com.nb350.nbyb.widget.rxDialog;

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
import com.nb350.nbyb.util.DensityUtils;
import com.nb350.nbyb.model.user.bean.InviteResultBean;
import com.nb350.nbyb.view.user.activity.asset.CoinDetailActivity;
import com.nb350.nbyb.view.user.activity.invitation.InvitationActivity;
import com.zenrovan.rxtools.BaseDialog;
import com.zenrovan.rxtools.SpanBuilder;

public class RedPaperDialog extends BaseDialog {

    @BindView(R.id.rlCloseUI)
    RelativeLayout rlCloseUI;
    @BindView(R.id.rlOpenUI)
    RelativeLayout rlOpenUI;
    @BindView(R.id.tvMoney)
    TextView tvMoney;
    @BindView(R.id.tvMoneyBag)
    TextView tvMoneyBag;
    private Unbinder unbinder;
    private RedPaperListener listener;

    /**
     * Used as the Context that launches the wallet detail screen from onViewClicked2.
     */
    private InvitationActivity activity;
    /**
     * Both counts change only when the closed state is shown with a non-null result, and they keep
     * their values across display calls.
     */
    private int regRedNum = 0;           //注册金额红包数量
    private int inviteRedNum = 0;        //邀请金额红包数量

    public RedPaperDialog(InvitationActivity activity) {
        super(activity);

        this.activity = activity;

        // Outside taps do not close the packet; it closes through ivClose, tvKnow or a cancel, and
        // each of these ends in dismiss.
        this.setCanceledOnTouchOutside(false);

        // Inflated with no parent; the @BindView fields stay null until display binds them.
        View view = LayoutInflater.from(this.getContext()).inflate(R.layout.dialog_red_paper, null);
        this.setContentView(view);
    }

    public void display(boolean isShowOpen, InviteResultBean inviteResult, double money, boolean isAutoShow) {
        // Binding is done here, not in the constructor, and happens again after each dismiss
        // because dismiss resets unbinder to null.
        if (unbinder == null) {
            unbinder = ButterKnife.bind(this);
        }

        updateLayout(isShowOpen, inviteResult, money);

        // With isAutoShow false the layout is prepared, but the caller must show the dialog
        // itself.
        if (isAutoShow) {
            super.show();
        }
    }

    @Override
    public void dismiss() {
        // The listener is told first; then the views are unbound, and clearing unbinder lets the
        // next display bind again instead of failing on a second unbind.
        super.dismiss();
        if (listener != null) {
            listener.onDismissed();
        }
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    /**
     * 更新布局
     * 预留尺寸: 红包信封比例 233:307 (宽:高);  拆完显示金额红包比例 315:288 (宽:高)
     */
    private void updateLayout(boolean isShowOpen, InviteResultBean inviteResult, double money) {
        // In the opened state inviteResult is ignored, so the stored counts keep their earlier
        // values.
        if (isShowOpen) {//显示拆红包的界面
            //设置现金红包金额
            setMoneyText(money);

            //设置显示金额红包载体大小
            Window window = getWindow();
            // Clearing the decor padding lets the content fill exactly the dp size set next.
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = DensityUtils.dpToPx(315);
            lp.height = DensityUtils.dpToPx(288);
            window.setAttributes(lp);

            rlCloseUI.setVisibility(View.GONE);
            rlOpenUI.setVisibility(View.VISIBLE);
        } else {
            // A null result leaves the earlier counts in place: counts of 1 and 2 stay until a new
            // non-null result arrives.
            if (inviteResult != null) {//记下邀请红包和注册红包的数量
                inviteRedNum = inviteResult.ivtrednum;
                regRedNum = inviteResult.regrednum;
            }

            //设置红包载体大小
            Window window = getWindow();
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = DensityUtils.dpToPx(233);
            lp.height = DensityUtils.dpToPx(307);
            window.setAttributes(lp);

            rlCloseUI.setVisibility(View.VISIBLE);
            rlOpenUI.setVisibility(View.GONE);
        }

    }

    private void setMoneyText(double money) {
        // Coloured, underlined link text; tapping tvMoneyBag opens the wallet through
        // onViewClicked2.
        SpannableStringBuilder builder = SpanBuilder.from("查看钱包").setForegroundColor(Color.parseColor("#FFE989")).setUnderline().create();
        tvMoneyBag.setText(builder);

        // Builds "获得", then the amount in 20dp red, then "现金红包". The double is turned into a
        // string as it stands, so 12.5 shows as "12.5元" and 5 shows as "5.0元".
        SpannableStringBuilder builder2 = SpanBuilder.from("获得").append((CharSequence) (money + "元")).setFontSize((int) DensityUtils.dpToPxFloat(20.0F)).setForegroundColor(Color.parseColor("#E7532A")).append((CharSequence) "现金红包").create();
        tvMoney.setText(builder2);
    }

    @OnClick({R.id.ivClose, R.id.ivOpen})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivClose://点击关闭红包
                dismiss();
                break;
            case R.id.ivOpen://点击打开红包
                // Registration packets take priority: with regRedNum 1 and inviteRedNum 2, only
                // onOpenRegRed fires, and with both at zero the tap does nothing. Neither count is
                // decremented here.
                if (regRedNum > 0) {
                    if (listener != null) {
                        listener.onOpenRegRed();
                    }
                } else if (inviteRedNum > 0) {
                    if (listener != null) {
                        listener.onOpenInviteRed();
                    }
                }
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.tvKnow, R.id.tvMoneyBag})
    public void onViewClicked2(View view) {
        switch (view.getId()) {
            //点击知道了, 关闭红包
            case R.id.tvKnow:
                dismiss();
                break;
            //点击查看钱包
            case R.id.tvMoneyBag:
                // Opens the coin detail screen with coinMode passed as the string "3".
                Intent intent = new Intent(activity, CoinDetailActivity.class);
                intent.putExtra("coinMode", "3");
                activity.startActivity(intent);
                break;
        }
    }

    public void setListener(RedPaperListener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks set through setListener; while no listener is set, every callback is skipped.
     */
    public interface RedPaperListener {
        void onOpenRegRed();       //打开注册红包

        void onOpenInviteRed();    //打开邀请红包

        void onDismissed();        //红包dismiss监听
    }

}
