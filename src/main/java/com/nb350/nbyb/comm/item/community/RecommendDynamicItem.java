/*
 * Binds one feed row from either of two dynamic list beans. initViews caches the views; then a
 * bindCenterListItem overload fills them through the shared bindCommon, setTopState and
 * setOwnerButtonsVisible. The open and send methods pass the bean's id and link fields to a
 * private HeadlineItem, which decides what happens. A caller can use the view-id getters to match
 * a clicked view to like, author, top or delete. Whether the owner buttons show depends on the
 * login cached in UserCache, read at the moment of binding.
 */
package com.nb350.nbyb.comm.item.community;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.nb350.nbyb.R;
import com.nb350.nbyb.api.ServerUrls;
import com.nb350.nbyb.base.MvpActivity;
import com.nb350.nbyb.bean.cmty.cbo_centerDynList;
import com.nb350.nbyb.bean.cmty.cbo_dynList;
import com.nb350.nbyb.bean.user.LoginBean;
import com.nb350.nbyb.comm.item.ItemHolder;
import com.nb350.nbyb.util.DateTimeUtils;
import com.nb350.nbyb.util.UserCache;

/**
 * 推荐动态item (modes 3 to 5): author row, title, a large cover, like and comment counts, and the
 * owner's top and delete buttons. Opening and operating go through HeadlineItem.
 */
public class RecommendDynamicItem extends ItemHolder {

    /**
     * One helper per row; each open and operate call goes through it instead of being handled
     * here.
     */
    private final HeadlineItem headlineItem = new HeadlineItem();

    private TextView authorView;
    private ImageView certificationIcon;
    private TextView timeView;
    private TextView titleView;
    private SimpleDraweeView coverImage;
    private TextView topTagView;
    private View likeButton;
    private ImageView likeIcon;
    private TextView likeCountView;
    private TextView commentView;
    private TextView topButton;
    private TextView deleteButton;

    @Override
    public int getLayoutId() {
        return R.layout.listitem_recommend_dynamic;
    }

    @Override
    protected void initViews(View root) {
        // Every bind method and id getter reads these fields, so initViews must run before them or
        // they fail with a NullPointerException.
        authorView = root.findViewById(R.id.tv_author);
        certificationIcon = root.findViewById(R.id.iv_certificationTag);
        timeView = root.findViewById(R.id.tv_time);
        titleView = root.findViewById(R.id.tv_title);
        coverImage = root.findViewById(R.id.sdv_img);
        topTagView = root.findViewById(R.id.tv_topTag);
        likeButton = root.findViewById(R.id.ll_like);
        likeIcon = root.findViewById(R.id.iv_likeIcon);
        likeCountView = root.findViewById(R.id.tv_like);
        commentView = root.findViewById(R.id.tv_comment);
        topButton = root.findViewById(R.id.tv_topBtn);
        deleteButton = root.findViewById(R.id.tv_deleteBtn);
    }

    // The id getters need bind to have run first.
    public int getLikeId() {
        return likeButton.getId();
    }

    public int getAuthorId() {
        return authorView.getId();
    }

    public int getTopBtnId() {
        return topButton.getId();
    }

    public int getDeleteBtnId() {
        return deleteButton.getId();
    }

    /**
     * Community feed row: top and delete stay hidden.
     */
    public void bindCenterListItem(cbo_dynList.ListBean bean) {
        // Both overloads pass the same eight values to bindCommon. They differ only in which pin
        // flag they read and in the ownerPage argument.
        bindCommon(bean.getNick(), bean.getOrglevel(), bean.getUptime(), bean.getTitle(), bean.getCover(),
                bean.getPraisednum(), bean.getPstatus(), bean.getCmtnum());
        // topflag is the pin in the community feed; ownerPage false keeps top and delete hidden
        // whoever is logged in.
        setTopState(bean.getTopflag());
        setOwnerButtonsVisible(false, bean.getUid());
    }

    /**
     * Home page row: the author sees the top and delete buttons.
     */
    public void bindCenterListItem(cbo_centerDynList.ListBean bean) {
        bindCommon(bean.getNick(), bean.getOrglevel(), bean.getUptime(), bean.getTitle(), bean.getCover(),
                bean.getPraisednum(), bean.getPstatus(), bean.getCmtnum());
        // selftopflag is the pin on the author's own page; the buttons still show only when the
        // logged-in id matches the bean's uid.
        setTopState(bean.getSelftopflag());
        setOwnerButtonsVisible(true, bean.getUid());
    }

    private void bindCommon(String nick, int orglevel, String uptime, String title, String cover,
                            int likeNum, int likeState, int commentNum) {
        // String.valueOf shows a null nick as the text "null" instead of throwing.
        authorView.setText(String.valueOf(nick));
        // Only level 2 shows the certification badge.
        certificationIcon.setVisibility(orglevel == 2 ? View.VISIBLE : View.GONE);
        timeView.setText(DateTimeUtils.formatDisplayTime(uptime));
        titleView.setText(String.valueOf(title));
        // Both branches set the visibility, so the result never depends on an earlier bind. An
        // empty or null cover hides the image; any other value is resolved to a full address
        // first.
        if (TextUtils.isEmpty(cover)) {
            coverImage.setVisibility(View.GONE);
        } else {
            coverImage.setImageURI(Uri.parse(ServerUrls.resolveResUrl(cover)));
            coverImage.setVisibility(View.VISIBLE);
        }
        // Only a positive count is shown as a number: 0 shows the label 点赞, and 3 shows "3".
        likeCountView.setText(likeNum > 0 ? String.valueOf(likeNum) : "点赞");
        // Only likeState 1 marks the icon as liked; any other value leaves it unselected.
        likeIcon.setSelected(likeState == 1);
        // Only exactly 0 shows the label 评论; any other value is printed as a number, for example
        // 12 shows "12".
        commentView.setText(commentNum == 0 ? "评论" : String.valueOf(commentNum));
    }

    private void setTopState(int topFlag) {
        // A flag of 1 shows the pinned tag and offers 取消置顶; any other value hides the tag and
        // offers 置顶.
        boolean top = topFlag == 1;
        topTagView.setVisibility(top ? View.VISIBLE : View.GONE);
        topButton.setText(top ? "取消置顶" : "置顶");
    }

    private void setOwnerButtonsVisible(boolean ownerPage, int userId) {
        // The buttons show only when ownerPage is true and the logged-in user's id string equals
        // String.valueOf(userId). For example, uid 42 matches "42". With no login or no userinfo,
        // they stay hidden.
        LoginBean login = UserCache.getLoginBean();
        boolean own = ownerPage && login != null && login.userinfo != null
                && String.valueOf(userId).equals(login.userinfo.id);
        topButton.setVisibility(own ? View.VISIBLE : View.GONE);
        deleteButton.setVisibility(own ? View.VISIBLE : View.GONE);
    }

    /**
     * The id, outtype and outurl go unchanged to HeadlineItem, which chooses between opening the
     * dynamic and opening the link.
     */
    public void openCenterDetail(MvpActivity activity, cbo_dynList.ListBean bean) {
        headlineItem.openDynamicOrUrl(activity, bean.getId(), bean.getOuttype(), bean.getOuturl());
    }

    public void openCenterDetail(MvpActivity activity, cbo_centerDynList.ListBean bean) {
        headlineItem.openDynamicOrUrl(activity, bean.getId(), bean.getOuttype(), bean.getOuturl());
    }

    /**
     * Only the community-feed bean has an overload for opening the author's home page.
     */
    public void openCenterUserHome(MvpActivity activity, cbo_dynList.ListBean bean) {
        headlineItem.openDynUserHome(activity, bean);
    }

    /**
     * Sends an operation on a dynamic: "1" like, "2" unlike, "8" pin, "9" unpin, "10" delete.
     * Without a login the login screen opens instead. The callback hears the operation on success.
     */
    public void sendOperator(MvpActivity activity, String dynamicId, String operator, final SuccessCallback callback) {
        // Wraps the caller's callback in HeadlineItem's callback type and passes the state through
        // unchanged; callback is called without a null check, so it must not be null.
        headlineItem.operateDynamic(activity, dynamicId, operator, new HeadlineItem.HeadlineOperateCallback() {
            @Override
            public void onSuccess(String state) {
                callback.onSuccess(state);
            }
        });
    }

    public interface SuccessCallback {
        void onSuccess(String state);
    }
}
