/*
 * Inflates a bottom layout and, once at construction, fills its text view with the app version
 * framed as "— V x —". A long press on that text shows a toast with the channel value. When the
 * view's context is not itself an Activity, nothing is bound, so the text keeps whatever the
 * layout gives it.
 */
package com.nb350.nbyb.module.user.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nb350.nbyb.R;
import com.nb350.nbyb.api.ChannelUtil;
import com.nb350.nbyb.util.AppUtils;
import com.nb350.nbyb.util.ToastUtils;

/**
 * 底部显示应用版本号
 */

public class AppVersionView extends RelativeLayout {

    public AppVersionView(Context context) {
        // Both shorter constructors chain down to the three-argument one, so every construction
        // path inflates and binds exactly once.
        this(context, null);
    }

    public AppVersionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AppVersionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.user2_view_bottomversion, this, true);

        // Must follow the inflate call, because tv_appVersion is looked up among the children that
        // inflate just attached.
        bindVersionText();
    }

    /**
     * 绑定版本号
     */
    private void bindVersionText() {
        TextView versionText = (TextView) findViewById(R.id.tv_appVersion);
        Activity activity = getActivity();
        if (activity != null) {
            String versionName = AppUtils.getVersionName(activity);
            versionText.setText(String.valueOf("— V " + versionName + " —"));
            versionText.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    ToastUtils.show("channel: " + ChannelUtil.getChannel());
                    // Returning false reports the long press as not consumed.
                    return false;
                }
            });
        }
    }

    private Activity getActivity() {
        // Only a context that is itself an Activity counts; any other context yields null and
        // skips the binding.
        if (getContext() instanceof Activity) {
            return (Activity) getContext();
        }
        return null;
    }
}
