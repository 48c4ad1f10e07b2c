/*
 * A bottom-aligned, full-width dialog for inviting friends. show() reads the login from UserCache
 * each time and either opens the login screen without showing, or stores the user's invite code
 * and displays it. The copy button puts the code on the clipboard; the share button builds the
 * invite URL from the code and hands it to ShareHelper, which needs the host's onActivityResult
 * forwarded. release() dismisses and drops the activity and ShareHelper, after which copy, share
 * and the login redirect do nothing.
 */
package com.nb350.nbyb.widget.dialog;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.nb350.nbyb.R;
import com.nb350.nbyb.api.ServerUrls;
import com.nb350.nbyb.bean.user.LoginBean;
import com.nb350.nbyb.module.login.LoginActivity;
import com.nb350.nbyb.share.ShareHelper;
import com.nb350.nbyb.util.ToastUtils;
import com.nb350.nbyb.util.UserCache;
import com.zenrovan.rxtools.BaseDialog;

/**
 * 邀请好友: shows the logged-in user's invite code with a copy button and shares the invite link
 * through the share board. The host forwards onActivityResult and calls release() when done.
 */
public class InviteDialog extends BaseDialog {

    /**
     * The invite page; the code is appended.
     */
    private static final String INVITE_PATH = "/h5/active/invite.html?invitecode=";

    private Activity activity;
    /**
     * Created from the activity and set to null by release, so every use checks it first.
     */
    private ShareHelper shareHelper;
    private final TextView tvInviteCode;
    /**
     * Set only in show(), so copy and share act on the code that is on screen.
     */
    private String inviteCode;

    public InviteDialog(Activity activity) {
        super(activity);
        this.activity = activity;
        this.shareHelper = new ShareHelper(activity);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_invite, null);
        setContentView(view);
        setCanceledOnTouchOutside(true);
        tvInviteCode = view.findViewById(R.id.tv_inviteCode);
        view.findViewById(R.id.tv_copy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                copyCode();
            }
        });
        view.findViewById(R.id.tv_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareLink();
            }
        });
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
        }
    }

    /**
     * Shows the current user's code; without a login the login screen opens instead.
     */
    @Override
    public void show() {
        LoginBean bean = UserCache.getLoginBean();
        // A login without userinfo is treated like no login at all.
        if (bean == null || bean.userinfo == null) {
            if (activity != null) {
                activity.startActivity(new Intent(activity, LoginActivity.class));
            }
            return;
        }
        inviteCode = bean.userinfo.invitecode;
        // A null code is shown as empty text; copy and share then return without acting.
        tvInviteCode.setText(inviteCode == null ? "" : inviteCode);
        super.show();
    }

    private void copyCode() {
        if (activity == null || inviteCode == null) {
            return;
        }
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            clipboard.setPrimaryClip(ClipData.newPlainText("invitecode", inviteCode));
            ToastUtils.show("复制邀请码成功");
        }
    }

    private void shareLink() {
        if (shareHelper == null || inviteCode == null) {
            return;
        }
        // For code ABC the path becomes /h5/active/invite.html?invitecode=ABC, which
        // ServerUrls.resolveBaseUrl turns into the shared URL.
        String url = ServerUrls.resolveBaseUrl(INVITE_PATH + inviteCode);
        shareHelper.share(url, null, "邀请你一起来学习", "我的邀请码：" + inviteCode, null);
        dismiss();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (shareHelper != null) {
            shareHelper.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void release() {
        dismiss();
        if (shareHelper != null) {
            shareHelper.release();
            // With the helper null, onActivityResult becomes a no-op.
            shareHelper = null;
        }
        activity = null;
    }
}
