/*
 * Holds a category title and its selected flag; the flag's setter is package-private, so only code
 * in this package, such as the adapter, changes selection.
 */
package com.nb350.nbyb.widget.categoryindicator;

/**
 * 分类条目
 */
public class CategoryItem {

	/**
	 * 条目名称
	 */
	private String title;

	/**
	 * 是否被选中
	 */
	private boolean selected;

	public CategoryItem(String title) {
		this.title = title;
	}

	public String getTitle() {
		// A null title reads as an empty string.
		return title == null ? "" : title;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	void setSelected(boolean selected) {
		this.selected = selected;
	}
}
