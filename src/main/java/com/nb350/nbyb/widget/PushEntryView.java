/*
 * An image button that starts LivePushActivity on tap and sets its own visibility from the cached
 * login. refresh runs once in the constructor. A host must call it again after login or logout, or
 * the button keeps its old visibility.
 */
package com.nb350.nbyb.widget;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.nb350.nbyb.R;
import com.nb350.nbyb.bean.user.LoginBean;
import com.nb350.nbyb.module.livepush.LivePushActivity;
import com.nb350.nbyb.util.UserCache;

/**
 * 开播入口: the button that opens the live push screen. Only lecturers (role "3") see it.
 */
public class PushEntryView extends AppCompatImageView {

    public PushEntryView(Context context) {
        this(context, null);
    }

    public PushEntryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setImageResource(R.drawable.ic_push_entry);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                getContext().startActivity(new Intent(getContext(), LivePushActivity.class));
            }
        });
        refresh();
    }

    /**
     * Shows the button for a logged-in lecturer and hides it otherwise.
     */
    public void refresh() {
        LoginBean bean = UserCache.getLoginBean();
        // Any missing link in the chain (no login, no userinfo, no roles) hides the button; only
        // roles containing "3" show it.
        boolean isLecturer = bean != null && bean.userinfo != null && bean.userinfo.roles != null
                && bean.userinfo.roles.contains("3");
        setVisibility(isLecturer ? View.VISIBLE : View.GONE);
    }
}
