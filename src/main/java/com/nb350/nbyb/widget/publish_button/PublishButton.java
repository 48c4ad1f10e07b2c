/*
 * An image button that sends a signed-out user to the login screen, and otherwise opens a bottom
 * publish menu whose two entries start a question page in a web view or the dynamic-post screen.
 * The menu is built on the first signed-in tap and reused after that. When the button leaves the
 * window, the menu is dismissed and dropped. The context is cast to Activity, so the button must
 * be created with an Activity context.
 */
package com.nb350.nbyb.widget.publish_button;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.nb350.nbyb.R;
import com.nb350.nbyb.api.ServerUrls;
import com.nb350.nbyb.module.login.LoginActivity;
import com.nb350.nbyb.module.web.WebViewH5Activity;
import com.nb350.nbyb.util.UserCache;
import com.nb350.nbyb.v150.publish_dynamic.PublishDynamicActivity;

public class PublishButton extends AppCompatImageView implements View.OnClickListener {

    private Activity activity;
    private PublishMenu menu;

    public PublishButton(Context context) {
        this(context, null);
    }

    public PublishButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PublishButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The cast throws ClassCastException if the view is created with a non-Activity context,
        // such as the application context.
        activity = (Activity) context;

        setImageResource(R.drawable.btn_publish);
        setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        // A null login bean counts as signed out, so the menu opens only when a login is cached.
        if (UserCache.getLoginBean() == null) {
            activity.startActivity(new Intent(activity, LoginActivity.class));
        } else {
            getPublishMenu(activity).show();
        }
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clearing the field makes the next tap after the button is attached again build a fresh
        // menu.
        if (menu != null) {
            menu.dismiss();
            menu = null;
        }
    }

    /**
     * Returns the cached menu. PublishMenu takes the question listener first and the headline
     * listener second, and each listener closes the menu after starting its screen.
     */
    private PublishMenu getPublishMenu(final Activity hostActivity) {
        if (menu == null) {
            menu = new PublishMenu(activity, new OnClickListener() {
                @Override
                public void onClick(View v) {
                    WebViewH5Activity.start(hostActivity, ServerUrls.resolveBaseUrl("/h5/appinlay/clubarea/queAns/quiz.html"));
                    menu.dismiss();
                }
            }, new OnClickListener() {
                @Override
                public void onClick(View v) {
                    hostActivity.startActivity(new Intent(hostActivity, PublishDynamicActivity.class));
                    menu.dismiss();
                }
            });
        }
        return menu;
    }
}
