/*
 * Bottom-anchored dialog for inviting friends. It shows either the user's invite code with a copy
 * button or a second panel, and shares one QR bitmap, built from the url and invite code, to three
 * targets through ShareHelper. The constructor binds the views and builds the helper and the
 * bitmap. showDialog picks the panel and optionally shows the dialog, the hosting activity
 * forwards onActivityResult here, and release frees the binder, helper, activity and bitmap.
 */
package com.nb350.nbyb.widget.rxDialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.ClipboardManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.nb350.nbyb.R;
import com.nb350.nbyb.module.share.ShareHelper;
import com.nb350.nbyb.utils.ToastUtils;
import com.nb350.nbyb.view.user.activity.invitation.InviteQrGenerator;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zenrovan.rxtools.BaseDialog;

public class InviteFriendDialog extends BaseDialog {
    @BindView(R.id.llHaveInviteCode)
    LinearLayout llHaveInviteCode;
    @BindView(R.id.etInviteCode)
    EditText etInviteCode;
    @BindView(R.id.btnCopyInviteCode)
    Button btnCopyInviteCode;
    @BindView(R.id.llNoInviteCode)
    LinearLayout llNoInviteCode;
    private Unbinder unbinder;
    private ShareHelper shareHelper;
    private Activity activity;
    private final String url;
    private final String inviteCode;
    private Bitmap qrBitmap;

    public InviteFriendDialog(Activity activity, String url, String inviteCode) {
        super(activity);
        this.activity = activity;
        this.url = url;
        this.inviteCode = inviteCode;
        // Anchors the dialog to the bottom of the screen.
        getLayoutParams().gravity = Gravity.BOTTOM;
        g();
        setCanceledOnTouchOutside(true);
        setContentView(LayoutInflater.from(getContext()).inflate(R.layout.dialog_invite_friend, null));
        unbinder = ButterKnife.bind(this);

        // 分享
        shareHelper = new ShareHelper(activity);
        // Generated once here and reused for every share; release recycles it.
        qrBitmap = new InviteQrGenerator().generate(this.activity, url, this.inviteCode);
    }


    /**
     * The hosting activity must pass its result here so ShareHelper receives share results.
     */
    public void onActivityResult(int i, int i1, Intent intent) {

        shareHelper.onActivityResult(i, i1, intent);
    }

    /**
     * With showNow false only the panels are updated; this works on a hidden dialog because the
     * views are bound in the constructor.
     */
    public void showDialog(boolean haveInviteCode, boolean showNow) {
        updateInviteView(haveInviteCode);
        if (showNow) {
            super.show();
        }
    }

    public void release() {
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        if (shareHelper != null) {
            shareHelper.release();
            shareHelper = null;
        }
        if (activity != null) {
            activity = null;
        }
        if (qrBitmap != null) {
            qrBitmap.recycle();
            qrBitmap = null;
        }
    }

    /**
     * 更新邀请UI
     *
     * @param haveInviteCode 是否有邀请码
     */
    private void updateInviteView(boolean haveInviteCode) {
        if (haveInviteCode) {
            llHaveInviteCode.setVisibility(View.VISIBLE);
            llNoInviteCode.setVisibility(View.GONE);
            etInviteCode.setText(inviteCode);
            // Each call with haveInviteCode true sets a new copy listener. It copies the field's
            // current text, which differs from inviteCode if the user edited it.
            btnCopyInviteCode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ClipboardManager clipboardManager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                    clipboardManager.setText(etInviteCode.getText());
                    ToastUtils.show("复制邀请码成功");
                }
            });
        } else {
            llHaveInviteCode.setVisibility(View.GONE);
            llNoInviteCode.setVisibility(View.VISIBLE);
        }
    }


    @OnClick({R.id.llWeChat, R.id.llQQ, R.id.llWeChatCircle})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Each target shares the same bitmap and dismisses at once; dismiss does not call
            // release.
            case R.id.llWeChat:
                shareHelper.shareImage(SHARE_MEDIA.WEIXIN, qrBitmap, null);
                dismiss();
                break;
            case R.id.llQQ:
                shareHelper.shareImage(SHARE_MEDIA.QQ, qrBitmap, null);
                dismiss();
                break;
            case R.id.llWeChatCircle:
                shareHelper.shareImage(SHARE_MEDIA.WEIXIN_CIRCLE, qrBitmap, null);
                dismiss();
                break;
        }
    }
}
