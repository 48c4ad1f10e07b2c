/*
 * Multi-type list adapter for the user page. It registers the menu and header providers, which
 * share one weak activity reference, and pushes login state into the menu actions.
 */
package com.nb350.nbyb.module.user.multilist;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.MultipleItemRvAdapter;
import com.nb350.nbyb.bean.user.LoginBean;
import com.nb350.nbyb.module.user.UserActivity;

import java.lang.ref.WeakReference;
import java.util.List;

public class MultiListAdapter extends MultipleItemRvAdapter<MultiListItem, BaseViewHolder> {

	private final WeakReference<UserActivity> activityRef;

	@Override
	protected int getViewType(MultiListItem item) {
		return item.itemType;
	}

	public MultiListAdapter(@Nullable List<MultiListItem> data, UserActivity activity) {
		super(data);
		activityRef = new WeakReference<>(activity);
		// Called last, so activityRef is already set when registerItemProvider hands it to the
		// providers.
		finishInitialize();
	}

	@Override
	public void registerItemProvider() {
		mProviderDelegate.registerProvider(new MenuItemProvider(activityRef));
		mProviderDelegate.registerProvider(new UserHeaderProvider(activityRef));
	}

	public void updateLoginState(LoginBean loginBean) {
		// A null bean means logged out. The flags change in place with no notify call, so they
		// affect the next tap and not the drawn rows.
		boolean loggedIn = loginBean != null;
		List<MultiListItem> items = getData();
		int i = 0, size = items.size();
		while (i < size) {
			MenuItem2 menuItem2 = items.get(i).menuItem;
			if (menuItem2 != null && menuItem2.action != null) {
				menuItem2.action.loggedIn = loggedIn;
			}
			i++;
		}
	}
}
