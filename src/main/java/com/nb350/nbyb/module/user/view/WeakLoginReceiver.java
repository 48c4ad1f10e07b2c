/*
 * Forwards login broadcasts to a UserSignView that it holds only through a WeakReference, so
 * registering this receiver does not keep that view reachable. The constructor first pushes the
 * cached login to the view. After the view is collected, broadcasts are dropped silently while the
 * receiver stays registered until something unregisters it.
 */
package com.nb350.nbyb.module.user.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.nb350.nbyb.bean.user.LoginBean;
import com.nb350.nbyb.util.UserCache;

import java.lang.ref.WeakReference;

public class WeakLoginReceiver extends BroadcastReceiver {
    private final WeakReference<UserSignView> listenerRef;

    public WeakLoginReceiver(UserSignView listener) {
        // The parameter is a strong reference during this call, so the listener cannot be
        // collected before the weak reference is stored.
        listener.onLoginChanged(UserCache.getLoginBean()); //in constructor
        listenerRef = new WeakReference<>(listener);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("LocalBroadcast_UpdateLoginInfo".equals(intent.getAction())) {
            // Returns null once the view has been garbage-collected, and the broadcast is then
            // ignored.
            UserSignView listener = listenerRef.get();
            if (listener != null) {
                LoginBean bean = (LoginBean) intent.getSerializableExtra("LoginBean");
                listener.onLoginChanged(bean);
            }
        }
    }
}
