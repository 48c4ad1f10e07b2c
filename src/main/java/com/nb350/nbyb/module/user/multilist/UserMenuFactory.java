/*
 * Builds the fixed menu list for the user page as three groups of rows separated by divider items,
 * in the order buildItems adds them. Each private builder makes one MenuItem2 with a title, a left
 * icon and a MenuAction, then wraps it as a MultiListItem. Every action here starts with loggedIn
 * false and requiresLogin true, so taps lead to the login page until the adapter's
 * updateLoginState marks the user as logged in. Only the question row opens an H5 page; every
 * other row opens an activity.
 */
package com.nb350.nbyb.module.user.multilist;

import com.nb350.nbyb.R;
import com.nb350.nbyb.util.DensityUtils;
import com.nb350.nbyb.module.asset.GiftRecordActivity;
import com.nb350.nbyb.module.award.AwardActivity;
import com.nb350.nbyb.module.coursemine.MyCourseActivity;
import com.nb350.nbyb.module.favorite.FavoriteActivity;
import com.nb350.nbyb.module.guess.GuessActivity;
import com.nb350.nbyb.module.history.HistoryActivity;
import com.nb350.nbyb.module.ranking.RankingActivity;
import com.nb350.nbyb.module.remind.LiveRemindActivity;
import com.nb350.nbyb.v150.attention.AttentionActivity;

import java.util.ArrayList;
import java.util.List;

public class UserMenuFactory {

	/**
	 * buildItems appends to this field, so calling it twice on one factory returns the same list
	 * with every row repeated.
	 */
	private final List<MultiListItem> items = new ArrayList<>();

	private MultiListItem attentionItem() {
		MenuItem2.MenuAction action = new MenuItem2.MenuAction();
		action.type = MenuItem2.MenuAction.ActionType.OpenPage;
		action.pageClass = AttentionActivity.class;
		action.loggedIn = false;
		action.requiresLogin = true;

		MenuItem2 item = new MenuItem2();
		item.title = "我的关注";
		item.iconRes = R.drawable.user2_attention;
		item.action = action;

		return new MultiListItem(item);
	}

	private MultiListItem courseItem() {
		MenuItem2.MenuAction action = new MenuItem2.MenuAction();
		action.type = MenuItem2.MenuAction.ActionType.OpenPage;
		action.pageClass = MyCourseActivity.class;
		action.loggedIn = false;
		action.requiresLogin = true;

		// The course row is the only row here with a right icon. Its 40 by 20 dp size is converted
		// to pixels because the provider writes it straight into layout params.
		MenuItem2.RightIconStyle rightIcon = new MenuItem2.RightIconStyle();
		rightIcon.iconRes = R.drawable.user2_img_new;
		rightIcon.width = DensityUtils.dp2px(40);
		rightIcon.height = DensityUtils.dp2px(20);

		MenuItem2 item = new MenuItem2();
		item.title = "已购课程";
		item.iconRes = R.drawable.user2_course;
		item.action = action;
		item.rightIcon = rightIcon;
		return new MultiListItem(item);
	}

	private MultiListItem awardItem() {
		MenuItem2.MenuAction action = new MenuItem2.MenuAction();
		action.type = MenuItem2.MenuAction.ActionType.OpenPage;
		action.pageClass = AwardActivity.class;
		action.loggedIn = false;
		action.requiresLogin = true;

		MenuItem2 item = new MenuItem2();
		item.title = "我的奖品";
		item.iconRes = R.drawable.user2_gift;
		item.action = action;
		return new MultiListItem(item);
	}

	private MultiListItem guessItem() {
		MenuItem2.MenuAction action = new MenuItem2.MenuAction();
		action.type = MenuItem2.MenuAction.ActionType.OpenPage;
		action.pageClass = GuessActivity.class;
		action.loggedIn = false;
		action.requiresLogin = true;

		MenuItem2 item = new MenuItem2();
		item.title = "我的竞猜";
		item.iconRes = R.drawable.user2_guess;
		item.action = action;

		return new MultiListItem(item);
	}

	private MultiListItem historyItem() {
		MenuItem2.MenuAction action = new MenuItem2.MenuAction();
		action.type = MenuItem2.MenuAction.ActionType.OpenPage;
		action.pageClass = HistoryActivity.class;
		action.loggedIn = false;
		action.requiresLogin = true;

		MenuItem2 item = new MenuItem2();
		item.title = "观看历史";
		item.iconRes = R.drawable.user2_history;
		item.action = action;

		return new MultiListItem(item);
	}

	/**
	 * The push settings row opens LiveRemindActivity.
	 */
	private MultiListItem pushSettingItem() {
		MenuItem2.MenuAction action = new MenuItem2.MenuAction();
		action.type = MenuItem2.MenuAction.ActionType.OpenPage;
		action.pageClass = LiveRemindActivity.class;
		action.loggedIn = false;
		action.requiresLogin = true;

		MenuItem2 item = new MenuItem2();
		item.title = "推送设置";
		item.iconRes = R.drawable.user2_push;
		item.action = action;

		return new MultiListItem(item);
	}

	private MultiListItem qaItem() {
		MenuItem2.MenuAction action = new MenuItem2.MenuAction();
		action.type = MenuItem2.MenuAction.ActionType.OpenH5;
		action.loggedIn = false;
		action.requiresLogin = true;
		// A server-relative path, resolved against the base url by the provider when the row is
		// tapped.
		action.h5Url = "/h5/appinlay/myquan.html";

		MenuItem2 item = new MenuItem2();
		item.title = "我的问答";
		item.iconRes = R.drawable.user2_qa;
		item.action = action;

		return new MultiListItem(item);
	}

	private MultiListItem rankItem() {
		MenuItem2.MenuAction action = new MenuItem2.MenuAction();
		action.type = MenuItem2.MenuAction.ActionType.OpenPage;
		action.pageClass = RankingActivity.class;
		action.loggedIn = false;
		action.requiresLogin = true;

		MenuItem2 item = new MenuItem2();
		item.title = "排行榜";
		item.iconRes = R.drawable.user2_rank;
		item.action = action;

		return new MultiListItem(item);
	}

	private MultiListItem giftRecordItem() {
		MenuItem2.MenuAction action = new MenuItem2.MenuAction();
		action.type = MenuItem2.MenuAction.ActionType.OpenPage;
		action.pageClass = GiftRecordActivity.class;
		action.loggedIn = false;
		action.requiresLogin = true;

		MenuItem2 item = new MenuItem2();
		item.title = "送礼记录";
		item.iconRes = R.drawable.user2_record;
		item.action = action;

		return new MultiListItem(item);
	}

	private MultiListItem favoriteItem() {
		MenuItem2.MenuAction action = new MenuItem2.MenuAction();
		action.type = MenuItem2.MenuAction.ActionType.OpenPage;
		action.pageClass = FavoriteActivity.class;
		action.loggedIn = false;
		action.requiresLogin = true;

		MenuItem2 item = new MenuItem2();
		item.title = "我的收藏";
		item.iconRes = R.drawable.user2_star;
		item.action = action;

		return new MultiListItem(item);
	}

	/**
	 * Returns the internal list itself, not a copy, so later changes to it also reach whoever
	 * holds it, such as the adapter built from it.
	 */
	public List<MultiListItem> buildItems() {
		items.add(qaItem());
		items.add(awardItem());
		items.add(giftRecordItem());
		items.add(guessItem());
		// DividerItem rows mark the group boundaries. Moving a builder call across one moves that
		// row into the neighbouring group.
		items.add(new MultiListItem(new DividerItem()));

		items.add(courseItem());
		items.add(attentionItem());
		items.add(historyItem());
		items.add(favoriteItem());
		items.add(new MultiListItem(new DividerItem()));

		// The last group has no trailing divider, so the list ends on the push settings row.
		items.add(rankItem());
		items.add(pushSettingItem());

		return items;
	}
}
