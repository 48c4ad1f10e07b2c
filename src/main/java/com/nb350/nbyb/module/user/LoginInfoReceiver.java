/*
 * Keeps a user activity's login display in step with the cached login and with local broadcasts
 * that carry a LoginBean. The activity is held weakly, so the receiver never keeps it alive.
 */
package com.nb350.nbyb.module.user;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.nb350.nbyb.bean.user.LoginBean;
import com.nb350.nbyb.util.UserCache;

import java.lang.ref.WeakReference;

public class LoginInfoReceiver extends BroadcastReceiver {

	private final WeakReference<UserActivity> activityRef;

	public LoginInfoReceiver(UserActivity activity) {
		activityRef = new WeakReference<>(activity);

		// 立即显示当前缓存的登录信息
		activity.updateLoginInfo(UserCache.getLoginBean());
	}

	@Override
	public void onReceive(Context context, Intent i) {
		String action = i.getAction();
		if ("LocalBroadcast_UpdateLoginInfo".equals(action)) {
			// If the intent lacks this extra, null is passed on as the login bean.
			LoginBean loginBean = (LoginBean) i.getSerializableExtra("LoginBean");
			UserActivity activity = activityRef.get();
			if (activity != null) {
				activity.updateLoginInfo(loginBean);
			}
		}
	}

}
