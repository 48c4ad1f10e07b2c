/*
 * Binds the menu rows of the user page and turns taps into navigation. convert fills the left
 * icon, the title and an optional right icon from the row's MenuItem2. onClick reads the row's
 * MenuAction and dispatches by type to openPage or openH5. Both send the user to the login page
 * first when the action requires login and its loggedIn flag is false. The hosting activity is
 * reached through a weak reference shared with the adapter, so a tap after the activity is gone
 * does nothing.
 */
package com.nb350.nbyb.module.user.multilist;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.nb350.nbyb.R;
import com.nb350.nbyb.api.ServerUrls;
import com.nb350.nbyb.module.login.LoginActivity;
import com.nb350.nbyb.module.user.UserActivity;
import com.nb350.nbyb.module.web.WebViewH5Activity;
import com.nb350.nbyb.module.web.WebViewH5Bean;
import com.nb350.nbyb.util.ToastUtils;

import java.lang.ref.WeakReference;

public class MenuItemProvider extends BaseItemProvider<MultiListItem, BaseViewHolder> {

	private final WeakReference<UserActivity> activityRef;

	public MenuItemProvider(WeakReference<UserActivity> activityRef) {
		this.activityRef = activityRef;
	}

	@Override
	public int viewType() {
		return MultiListItem.VIEW_TYPE_MENU;
	}

	@Override
	public int layout() {
		return R.layout.user2_item_normal;
	}

	@Override
	public void convert(BaseViewHolder helper, MultiListItem item, int position) {
		MenuItem2 menuItem2 = item.menuItem;
		// 左边图标。
		((ImageView) helper.getView(R.id.iv_icon)).setImageResource(menuItem2.iconRes);
		// 标题。
		((TextView) helper.getView(R.id.tv_title)).setText(String.valueOf(menuItem2.title));
		// 右边图标。
		ImageView iv_iconRight = helper.getView(R.id.iv_iconRight);
		MenuItem2.RightIconStyle rightIcon = menuItem2.rightIcon;
		// Rows are recycled, so each branch sets visibility explicitly. A zero icon, width or
		// height leaves whatever the reused view already had.
		if (rightIcon != null) {
			iv_iconRight.setVisibility(View.VISIBLE);
			if (rightIcon.iconRes != 0) {
				iv_iconRight.setImageResource(rightIcon.iconRes);
			}

			if (rightIcon.width != 0) {
				iv_iconRight.getLayoutParams().width = rightIcon.width;
			}

			if (rightIcon.height != 0) {
				iv_iconRight.getLayoutParams().height = rightIcon.height;
			}
		} else {
			iv_iconRight.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(BaseViewHolder helper, MultiListItem data, int position) {
		super.onClick(helper, data, position);
		MenuItem2 menuItem = data.menuItem;
		// A missing item, action or type makes the tap a no-op.
		if (menuItem == null) {
			return;
		}
		MenuItem2.MenuAction action = menuItem.action;
		if (action == null) {
			return;
		}
		MenuItem2.MenuAction.ActionType type = action.type;
		if (type == null) {
			return;
		}
		switch (type) {
		case OpenPage:
			openPage(action);
			break;

		case OpenH5:
			openH5(action);
			break;

		default:
			break;
		}
	}

	private void openPage(MenuItem2.MenuAction action) {
		UserActivity activity = activityRef.get();
		if (activity == null) {
			return;
		}
		// loggedIn is only as current as the last MultiListAdapter.updateLoginState call.
		if (action.requiresLogin && !action.loggedIn) {
			activity.startActivity(new Intent(activity, LoginActivity.class));
		} else {
			Class pageClazz = action.pageClass;
			if (pageClazz == null) {
				ToastUtils.show("pageClazz为空");
				return;
			}
			activity.startActivity(new Intent(activity, pageClazz));
		}
	}

	private void openH5(MenuItem2.MenuAction action) {
		UserActivity activity = activityRef.get();
		if (activity == null) {
			return;
		}

		if (action.requiresLogin && !action.loggedIn) {
			activity.startActivity(new Intent(activity, LoginActivity.class));
		} else {
			String url = action.h5Url;
			if (url == null) {
				ToastUtils.show("h5Url为空");
				return;
			}
			// The stored url goes through ServerUrls.resolveBaseUrl first. It then reaches
			// WebViewH5Activity inside the WebViewH5Bean extra.
			WebViewH5Bean bean = new WebViewH5Bean(ServerUrls.resolveBaseUrl(url));
			Intent i = new Intent(activity, WebViewH5Activity.class);
			i.putExtra("WebViewH5Bean", bean);
			activity.startActivity(i);
		}
	}

}
