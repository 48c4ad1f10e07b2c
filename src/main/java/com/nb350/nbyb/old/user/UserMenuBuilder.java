/*
 * Builds, once in the constructor, the fixed list of sections that getMenus hands out: a header, a
 * category section of four entries, three titled grids, a tag section and an empty section, in
 * that order. Each entry has a title, an icon and one action: an Activity class to open, an H5
 * path, or a phone number. Every builder is called with isLogin false, so every isLogin flag
 * starts off.
 */
package com.nb350.nbyb.old.user;

import com.nb350.nbyb.R;
import com.nb350.nbyb.module.asset.AssetActivity;
import com.nb350.nbyb.module.award.AwardActivity;
import com.nb350.nbyb.module.coursemine.MyCourseActivity;
import com.nb350.nbyb.module.favorite.FavoriteActivity;
import com.nb350.nbyb.module.guess.GuessActivity;
import com.nb350.nbyb.module.history.HistoryActivity;
import com.nb350.nbyb.module.invitation.InvitationActivity;
import com.nb350.nbyb.module.message.NewMessageActivity;
import com.nb350.nbyb.module.ranking.RankingActivity;
import com.nb350.nbyb.module.recharge.RechargeActivity;
import com.nb350.nbyb.module.remind.LiveRemindActivity;
import com.nb350.nbyb.module.task.TaskActivity;
import com.nb350.nbyb.old.user.multiList.EmptySection;
import com.nb350.nbyb.old.user.multiList.CategorySection;
import com.nb350.nbyb.old.user.multiList.GridSection;
import com.nb350.nbyb.old.user.multiList.HeaderSection;
import com.nb350.nbyb.old.user.multiList.MultiListItem;
import com.nb350.nbyb.old.user.multiList.TagSection;
import com.nb350.nbyb.old.user.multiList.categoryList.CategoryItem;
import com.nb350.nbyb.old.user.multiList.gridList.GridItem;
import com.nb350.nbyb.v150.attention.AttentionActivity;

import java.util.ArrayList;
import java.util.List;

public class UserMenuBuilder {

    /**
     * Filled only by the constructor; getMenus returns this same list object, so a caller that
     * changes it changes the builder's list too.
     */
    private List<MultiListItem> menus;

    /**
     * Insertion order fixes each section's index, from the header at 0 to the empty section at 6,
     * and any lookup by position depends on this order.
     */
    public UserMenuBuilder() {
        menus = new ArrayList<>();

        this.menus.add(buildHeaderSection());
        this.menus.add(buildMessageSection(false));
        this.menus.add(buildAccountSection(false));
        this.menus.add(buildContentSection(false));
        this.menus.add(buildOtherSection(false));
        // The tag section starts with null selected tabs, not an empty list, and with isFullscreen
        // false.
        this.menus.add(buildTagSection(null, false));
        this.menus.add(buildEmptySection());
    }

    /**
     * Three entries, each opening an Activity and each with needLogin true. The isLogin argument
     * is copied into every PageAction.
     */
    private MultiListItem buildAccountSection(boolean isLogin) {
        GridSection sec2 = new GridSection();
        sec2.title = "我的账户";

        List<GridItem> menu2 = new ArrayList<>();
        GridItem mid1 = new GridItem();
        mid1.title = "我的财产";
        mid1.iconRes = R.drawable.user_fragment2_money;
        // actionType names which action field the entry fills; here it is pageAction, while
        // h5Action and phoneAction are left unset.
        mid1.actionType = GridItem.ActionType.OpenPage;
        GridItem.PageAction page1 = new GridItem.PageAction();
        page1.needLogin = true;
        page1.activityClass = AssetActivity.class;
        page1.isLogin = isLogin;
        mid1.pageAction = page1;
        menu2.add(mid1);
        GridItem mid2 = new GridItem();
        mid2.title = "我的红包";
        mid2.iconRes = R.drawable.user_fragment2_redpaper;
        mid2.actionType = GridItem.ActionType.OpenPage;
        GridItem.PageAction page2 = new GridItem.PageAction();
        page2.needLogin = true;
        page2.activityClass = InvitationActivity.class;
        page2.isLogin = isLogin;
        mid2.pageAction = page2;
        menu2.add(mid2);
        GridItem mid3 = new GridItem();
        mid3.title = "我的奖品";
        mid3.iconRes = R.drawable.user_fragment2_gift;
        mid3.actionType = GridItem.ActionType.OpenPage;
        GridItem.PageAction page3 = new GridItem.PageAction();
        page3.needLogin = true;
        page3.activityClass = AwardActivity.class;
        page3.isLogin = isLogin;
        mid3.pageAction = page3;
        menu2.add(mid3);

        sec2.items = menu2;

        return new MultiListItem(sec2);
    }

    /**
     * Six entries of two kinds. OpenH5 entries carry a path in an H5Action and OpenPage entries
     * carry an Activity class in a PageAction; all six have needLogin true.
     */
    private MultiListItem buildContentSection(boolean isLogin) {
        GridSection sec2 = new GridSection();
        sec2.title = "我的内容";

        List<GridItem> menu2 = new ArrayList<>();
        GridItem mid1 = new GridItem();
        mid1.title = "我的学习";
        mid1.iconRes = R.drawable.user_fragment2_learn;
        mid1.actionType = GridItem.ActionType.OpenH5;
        GridItem.H5Action h51 = new GridItem.H5Action();
        // A root-relative path with no scheme or host; the community entry below uses the same
        // H5Action shape.
        h51.url = "/h5/appinlay/inlayunity/center/mystudy.html";
        h51.isLogin = isLogin;
        h51.needLogin = true;
        mid1.h5Action = h51;
        menu2.add(mid1);
        GridItem mid2 = new GridItem();
        mid2.title = "我的课程";
        // The only GridItem in this class with highlighted set to true; every other entry leaves
        // it unset.
        mid2.highlighted = true;
        mid2.iconRes = R.drawable.user_fragment2_course;
        mid2.actionType = GridItem.ActionType.OpenPage;
        GridItem.PageAction page2 = new GridItem.PageAction();
        page2.needLogin = true;
        page2.activityClass = MyCourseActivity.class;
        page2.isLogin = isLogin;
        mid2.pageAction = page2;
        menu2.add(mid2);
        GridItem mid3 = new GridItem();
        mid3.title = "我的社群";
        mid3.iconRes = R.drawable.user_fragment2_cmty;
        mid3.actionType = GridItem.ActionType.OpenH5;
        GridItem.H5Action h53 = new GridItem.H5Action();
        h53.url = "/h5/appinlay/inlayunity/community/unityentry/unitylist.html";
        h53.isLogin = isLogin;
        h53.needLogin = true;
        mid3.h5Action = h53;
        menu2.add(mid3);

        // Entries four to six open AttentionActivity, FavoriteActivity and GuessActivity the same
        // way as the course entry.
        GridItem mid4 = new GridItem();
        mid4.title = "我的关注";
        mid4.iconRes = R.drawable.user_fragment2_like;
        mid4.actionType = GridItem.ActionType.OpenPage;
        GridItem.PageAction page4 = new GridItem.PageAction();
        page4.needLogin = true;
        page4.activityClass = AttentionActivity.class;
        page4.isLogin = isLogin;
        mid4.pageAction = page4;
        menu2.add(mid4);

        GridItem mid5 = new GridItem();
        mid5.title = "我的收藏";
        mid5.iconRes = R.drawable.user_fragment2_star;
        mid5.actionType = GridItem.ActionType.OpenPage;
        GridItem.PageAction page5 = new GridItem.PageAction();
        page5.needLogin = true;
        page5.activityClass = FavoriteActivity.class;
        page5.isLogin = isLogin;
        mid5.pageAction = page5;
        menu2.add(mid5);
        GridItem mid6 = new GridItem();
        mid6.title = "我的竞猜";
        mid6.iconRes = R.drawable.user_fragment2_guess;
        mid6.actionType = GridItem.ActionType.OpenPage;
        GridItem.PageAction page6 = new GridItem.PageAction();
        page6.needLogin = true;
        page6.activityClass = GuessActivity.class;
        page6.isLogin = isLogin;
        mid6.pageAction = page6;
        menu2.add(mid6);

        sec2.items = menu2;

        return new MultiListItem(sec2);
    }

    /**
     * Two login-gated page entries, then one phone entry that sets neither isLogin nor needLogin.
     */
    private MultiListItem buildOtherSection(boolean isLogin) {
        GridSection sec2 = new GridSection();
        sec2.title = "其他";

        List<GridItem> menu2 = new ArrayList<>();
        GridItem mid1 = new GridItem();
        mid1.title = "排行榜";
        mid1.iconRes = R.drawable.user_fragment2_rank;
        mid1.actionType = GridItem.ActionType.OpenPage;
        GridItem.PageAction page1 = new GridItem.PageAction();
        page1.needLogin = true;
        page1.activityClass = RankingActivity.class;
        page1.isLogin = isLogin;
        mid1.pageAction = page1;
        menu2.add(mid1);
        GridItem mid2 = new GridItem();
        mid2.title = "消息提醒";
        mid2.iconRes = R.drawable.user_fragment2_remind;
        mid2.actionType = GridItem.ActionType.OpenPage;
        GridItem.PageAction page2 = new GridItem.PageAction();
        page2.needLogin = true;
        page2.activityClass = LiveRemindActivity.class;
        page2.isLogin = isLogin;
        mid2.pageAction = page2;
        menu2.add(mid2);
        GridItem mid3 = new GridItem();
        mid3.title = "客服热线";
        mid3.iconRes = R.drawable.user_fragment2_contact;
        // CallPhone fills phoneAction instead of pageAction. phoneNumber holds the digits with no
        // spaces, displayNumber holds the same digits grouped with spaces, and title repeats the
        // grid item's title.
        mid3.actionType = GridItem.ActionType.CallPhone;
        GridItem.PhoneAction phone3 = new GridItem.PhoneAction();
        phone3.phoneNumber = "4001234567";
        phone3.title = "客服热线";
        phone3.displayNumber = "400 123 4567";
        mid3.phoneAction = phone3;
        menu2.add(mid3);

        sec2.items = menu2;

        return new MultiListItem(sec2);
    }

    /**
     * Returns the list built in the constructor, not a copy, so every call gives the same seven
     * items.
     */
    public List<MultiListItem> getMenus() {
        return menus;
    }

    /**
     * Unlike the grid builders, this fills a CategorySection with CategoryItem entries. These hold
     * isLogin, needLogin and activityClass directly rather than in a separate action object, and
     * the section gets no title.
     */
    private MultiListItem buildMessageSection(boolean isLogin) {
        CategorySection sec1 = new CategorySection();

        List<CategoryItem> cMenu1 = new ArrayList<>();
        CategoryItem item1 = new CategoryItem();
        item1.title = "我的消息";
        item1.iconRes = R.drawable.user_fragment_message2;
        item1.isLogin = isLogin;
        item1.needLogin = true;
        item1.activityClass = NewMessageActivity.class;
        cMenu1.add(item1);
        CategoryItem item2 = new CategoryItem();
        item2.title = "观看历史";
        item2.iconRes = R.drawable.user_fragment_watching_history2;
        item2.isLogin = isLogin;
        item2.needLogin = true;
        item2.activityClass = HistoryActivity.class;
        cMenu1.add(item2);
        CategoryItem item3 = new CategoryItem();
        item3.title = "我的任务";
        item3.iconRes = R.drawable.user_fragment_task2;
        item3.isLogin = isLogin;
        item3.needLogin = true;
        item3.activityClass = TaskActivity.class;
        cMenu1.add(item3);
        CategoryItem item4 = new CategoryItem();
        item4.title = "充值中心";
        item4.iconRes = R.drawable.user_fragment_recharging_center2;
        item4.isLogin = isLogin;
        item4.needLogin = true;
        item4.activityClass = RechargeActivity.class;
        cMenu1.add(item4);

        sec1.items = cMenu1;

        return new MultiListItem(sec1);
    }

    /**
     * The list is stored as given, so the constructor's null reaches selectedTabs unchanged.
     * enabled is set true for every tag section built here.
     */
    private MultiListItem buildTagSection(List<String> seletedTabs, boolean isFullscreen) {
        TagSection sec2 = new TagSection();
        sec2.enabled = true;
        sec2.selectedTabs = seletedTabs;
        sec2.isFullscreen = isFullscreen;

        return new MultiListItem(sec2);
    }

    /**
     * Wraps a new EmptySection with no fields set; it is the last item added.
     */
    private MultiListItem buildEmptySection() {
        EmptySection sec = new EmptySection();

        return new MultiListItem(sec);
    }

    /**
     * Wraps a new HeaderSection with no fields set; it is the first item added, at index 0.
     */
    private MultiListItem buildHeaderSection() {
        HeaderSection sec0 = new HeaderSection();

        return new MultiListItem(sec0);
    }
}
