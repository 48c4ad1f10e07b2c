package com.nb350.nbyb.module.user.multilist;

/**
 * One row of the user menu: a menu item or a divider. itemType picks the provider that draws it.
 */
public class MultiListItem {

	public static final int VIEW_TYPE_MENU = 1;
	public static final int VIEW_TYPE_DIVIDER = 2;

	public final int itemType;

	/**
	 * Null for a divider.
	 */
	public final MenuItem2 menuItem;

	/**
	 * Null for a menu row.
	 */
	public final DividerItem divider;

	public MultiListItem(MenuItem2 menuItem) {
		this.itemType = VIEW_TYPE_MENU;
		this.menuItem = menuItem;
		this.divider = null;
	}

	public MultiListItem(DividerItem divider) {
		this.itemType = VIEW_TYPE_DIVIDER;
		this.menuItem = null;
		this.divider = divider;
	}
}
