/*
 * A single back-key callback that returns a boolean result.
 */
package com.nortanex.nb350.uikit.session.model;

/**
 * 用于返回键的监听
 */

public interface OnBackProxy {
    boolean onBackPressed();
}
