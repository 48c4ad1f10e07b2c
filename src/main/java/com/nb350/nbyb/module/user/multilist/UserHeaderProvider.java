/*
 * Registered for the divider view type. Inflates the divider layout and sets each row to the
 * height its DividerItem carries.
 */
package com.nb350.nbyb.module.user.multilist;

import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.nb350.nbyb.R;
import com.nb350.nbyb.module.user.UserActivity;

import java.lang.ref.WeakReference;

/**
 * Draws the divider rows that head each group of the user menu. They do nothing on click.
 */
public class UserHeaderProvider extends BaseItemProvider<MultiListItem, BaseViewHolder> {

	private final WeakReference<UserActivity> activityRef;

	public UserHeaderProvider(WeakReference<UserActivity> activityRef) {
		this.activityRef = activityRef;
	}

	@Override
	public int viewType() {
		return MultiListItem.VIEW_TYPE_DIVIDER;
	}

	@Override
	public int layout() {
		return R.layout.user2_item_divider;
	}

	@Override
	public void convert(BaseViewHolder helper, MultiListItem item, int position) {
		DividerItem divider = item.divider;
		// A null divider, or a height of zero or less, keeps the layout's own height; a new
		// DividerItem holds 10dp converted to pixels.
		if (divider != null && divider.height > 0) {
			// The row's existing layout params are edited and set back so the new height takes
			// effect.
			ViewGroup.LayoutParams params = helper.itemView.getLayoutParams();
			params.height = divider.height;
			helper.itemView.setLayoutParams(params);
		}
	}
}
