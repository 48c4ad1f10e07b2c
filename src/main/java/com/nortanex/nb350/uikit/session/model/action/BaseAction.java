package com.nortanex.nb350.uikit.session.model.action;

import java.io.Serializable;

/**
 * One button of the input panel's action grid: an icon, a title and what a tap does. Serializable
 * because the actions travel inside a SessionCustomization.
 */
public abstract class BaseAction implements Serializable {

    private final int iconResId;
    private final int titleId;

    protected BaseAction(int iconResId, int titleId) {
        this.iconResId = iconResId;
        this.titleId = titleId;
    }

    public int getIconResId() {
        return iconResId;
    }

    public int getTitleId() {
        return titleId;
    }

    public abstract void onClick();
}
