/*
 * A RelativeLayout that inflates widget_home_title_bar into itself and routes clicks on four of
 * its views through one onClick, which maps each view id to an activity and starts it from the
 * view's context. History and messages check UserCache at click time, so logging in or out changes
 * where they lead without rebuilding the bar.
 */
package com.nb350.nbyb.widget.titleBar;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.nb350.nbyb.R;
import com.nb350.nbyb.module.history.HistoryActivity;
import com.nb350.nbyb.module.login.LoginActivity;
import com.nb350.nbyb.module.message.NewMessageActivity;
import com.nb350.nbyb.module.user.UserActivity;
import com.nb350.nbyb.util.UserCache;
import com.nb350.nbyb.v150.search.NewSearchActivity;

/**
 * Title bar of the home and community tabs: the user centre on the left, the search box, then
 * watch history and messages. History and messages need a login; without one they open login.
 */
public class NbHomeTitleBar extends RelativeLayout implements View.OnClickListener {

    public NbHomeTitleBar(Context context) {
        this(context, null);
    }

    public NbHomeTitleBar(Context context, AttributeSet attrs) {
        // The one- and two-argument constructors chain to the three-argument one, so inflation and
        // listeners are set up once whichever is used.
        this(context, attrs, 0);
    }

    public NbHomeTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Passing this with attachToRoot true adds the inflated views to the bar, so the
        // findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.widget_home_title_bar, this, true);
        findViewById(R.id.iv_user).setOnClickListener(this);
        findViewById(R.id.ll_search).setOnClickListener(this);
        findViewById(R.id.iv_history).setOnClickListener(this);
        findViewById(R.id.iv_message).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_user) {
            open(UserActivity.class);
        } else if (id == R.id.ll_search) {
            open(NewSearchActivity.class);
        } else if (id == R.id.iv_history) {
            // A non-null login bean counts as logged in.
            open(UserCache.getLoginBean() != null ? HistoryActivity.class : LoginActivity.class);
        } else if (id == R.id.iv_message) {
            open(UserCache.getLoginBean() != null ? NewMessageActivity.class : LoginActivity.class);
        }
    }

    private void open(Class<?> activityClass) {
        getContext().startActivity(new Intent(getContext(), activityClass));
    }
}
