/*
 * Holds one quick-entry shortcut's title, badge count, type and visibility; all fields stay public
 * and mutable.
 */
package com.nb350.nbyb.module.user.view;

/**
 * 用户-我的 快捷入口-入口项
 */
public class QuickEntryItem {
    public String title;
    public int count;
    public QuickEntryType type;
    public boolean visible;

    /**
     * Package-private, so entries are created only within this package.
     */
    QuickEntryItem(String title, int count, QuickEntryType type, boolean visible) {
        this.title = title;
        this.count = count;
        this.type = type;
        this.visible = visible;
    }
}
