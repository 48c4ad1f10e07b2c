package com.nb350.nbyb.module.user.multilist;

import com.nb350.nbyb.util.DensityUtils;

/**
 * A gap between two groups of menu rows.
 */
public class DividerItem {

	/**
	 * 高度 (单位像素).
	 */
	public int height = DensityUtils.dp2px(10);
}
