/*
 * Immutable holder for a session's activity, module proxy and session type. MessageListPanelEx
 * reads its proxy to collapse the input panel.
 */
package com.nortanex.nb350.uikit.session.model;

import android.app.Activity;

import app.sdk.core.api.session.constant.SessionType;

public class Container {
    public final Activity activity;
    public final ModuleProxy proxy;
    public final SessionType sessionType;

    public Container(Activity activity, ModuleProxy proxy, SessionType sessionType) {
        this.activity = activity;
        this.proxy = proxy;
        this.sessionType = sessionType;
    }
}
