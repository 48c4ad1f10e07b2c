/*
 * Fills a headline row from a community dynamic bean and opens that dynamic's detail page. After
 * bind looks up the title, comment, like and time views, bindData fills them through private
 * setters. openDynamicItem chooses between the bean's own jump URL and a dynamic page built from
 * the id. Both open in WebViewH5Activity.
 */
package com.nb350.nbyb.comm.item;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nb350.nbyb.R;
import com.nb350.nbyb.bean.cmty.cbo_roomDyn;
import com.nb350.nbyb.module.web.WebViewH5Activity;
import com.nb350.nbyb.api.ServerUrls;
import com.nb350.nbyb.util.DateTimeUtils;

public class HeadlineItem extends ItemHolder {

    private TextView titleView;
    private TextView commentView;
    private ImageView likeIcon;
    private TextView likeView;
    private TextView timeView;

    @Override
    public int getLayoutId() {
        return R.layout.listitem_headerline2;
    }

    @Override
    public void initViews(View itemView) {
        titleView = itemView.findViewById(R.id.tv_title);
        commentView = itemView.findViewById(R.id.tv_comment);
        likeIcon = itemView.findViewById(R.id.iv_likeIcon);
        likeView = itemView.findViewById(R.id.tv_like);
        timeView = itemView.findViewById(R.id.tv_time);
    }

    public void bindData(cbo_roomDyn item) {
        setTitle(item.getTitle());
        updateTime(item.getUptime());
        updateComment(item.getCmtnum());
        updateLike(item.getPraisednum(), 0); // 不显示点赞状态
    }

    private void setTitle(String title) {
        titleView.setText(String.valueOf(title));
    }

    public void openDynamic(Context context, int mjid) {
        // The dynamic id is added as the dynamicid query parameter to a path that is resolved
        // against the base URL.
        String url = ServerUrls.resolveBaseUrl("/h5/appinlay/clubarea/community/dynamic.html" +
                "?dynamicid=" + mjid);
        WebViewH5Activity.start(context, url);
    }

    /**
     * 根据跳转类型打开详情页
     */
    public void openDynamicItem(Context context, int mjid, int jumptype, String jumpurl) {
        // The jump URL opens directly only when jumptype is 2 and jumpurl is not null. For
        // example, jumptype 2 with a null URL, or jumptype 1, falls back to the built page for
        // mjid.
        if (jumptype == 2 && jumpurl != null) {
            WebViewH5Activity.start(context, jumpurl);
        } else {
            openDynamic(context, mjid);
        }
    }

    private void updateLike(int likeCount, int isLiked) {
        // A count of 0 or less shows 点赞 instead of a number. The icon is selected only when
        // isLiked is 1.
        likeView.setText(likeCount <= 0 ? "点赞" : String.valueOf(likeCount));
        likeIcon.setSelected(isLiked == 1);
    }

    private void updateComment(int commentCount) {
        // Only a count of exactly 0 shows 评论; a negative count is printed as a number.
        commentView.setText(commentCount == 0 ? "评论" : String.valueOf(commentCount));
    }

    private void updateTime(String uptime) {
        String displayTime = DateTimeUtils.formatDisplayTime(uptime);
        timeView.setText(displayTime);
    }
}
