/*
 * Title bar for a user page with two actions. The back button finishes the host Activity, and the
 * invite button shows an InviteDialog that is built on first use. The host forwards activity
 * results through forwardActivityResult, which passes them to the dialog only if it exists.
 * releaseDialog releases the dialog and drops it, so the next invite click builds a new one.
 */
package com.nb350.nbyb.module.user.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.nb350.nbyb.R;
import com.nb350.nbyb.widget.dialog.InviteDialog;

/**
 * 我的页面标题栏
 */
public class UserTitleBar extends RelativeLayout implements View.OnClickListener {

    /**
     * Initialized after the superclass constructor returns; the cast requires an Activity context.
     */
    private Activity activity = (Activity) getContext();
    private InviteDialog inviteDialog;
    /**
     * Public so the host can reach the ll_fakerView container directly.
     */
    public LinearLayout fakerView;

    public UserTitleBar(Context context) {
        this(context, null);
    }

    /**
     * Created lazily, so the dialog is not built unless the invite button is clicked.
     */
    private InviteDialog getInviteDialog() {
        if (inviteDialog == null) {
            inviteDialog = new InviteDialog(activity);
        }
        return inviteDialog;
    }

    public UserTitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UserTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.user2_view_titlebar, this, true);

        fakerView = (LinearLayout) findViewById(R.id.ll_fakerView);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_invite).setOnClickListener(this);
    }

    /**
     * Results that arrive before the dialog exists, or after releaseDialog, are dropped.
     */
    public void forwardActivityResult(int requestCode, int resultCode, Intent data) {
        if (inviteDialog != null) {
            inviteDialog.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                activity.finish();
                break;
            case R.id.tv_invite:
                getInviteDialog().show();
                break;
        }
    }

    /**
     * 释放资源
     */
    public void releaseDialog() {
        if (inviteDialog != null) {
            // Releasing and then nulling the dialog makes repeated calls harmless.
            inviteDialog.release();
            inviteDialog = null;
        }
    }
}
