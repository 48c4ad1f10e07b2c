/*
 * Binds course comment rows: avatar, nickname, teacher and top tags, text, time, reply count, like
 * count and like state. Whether a row shows as liked depends on whether its id is a key in
 * praisedMap. The delete icon shows only when the row's uid matches the cached login user id.
 * setPraisedMap refreshes both values and redraws any rows already loaded.
 */
package com.nb350.nbyb.v160.course_room.comment.list;

import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.nb350.nbyb.R;
import com.nb350.nbyb.bean.course.eduCom_comList;
import com.nb350.nbyb.util.DateUtils;
import com.nb350.nbyb.util.UserCache;
import com.nb350.nbyb.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 评论列表适配器
 */
public class CommentListAdapter extends BaseQuickAdapter<CommentListItem, BaseViewHolder> {
    /**
     * The keys are comment ids as strings. Only the presence of a key is checked, and the values
     * are never read here.
     */
    private Map<String, Integer> praisedMap = null;
    /**
     * This stays null until setPraisedMap runs, and while it is null no delete icons are shown.
     */
    private Integer currentUserId;

    public CommentListAdapter() {
        super(R.layout.course_comment_list_cell, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentListItem item) {
        SimpleDraweeView sdvAvatar = helper.getView(R.id.sdv_avatar);

        TextView tvTitle = helper.getView(R.id.tv_title);
        ImageView ivTeacherTag = helper.getView(R.id.iv_teacherTag);
        TextView tvTopTag = helper.getView(R.id.tv_topTag);
        TextView tvContent = helper.getView(R.id.tv_content);

        TextView tvLikeNum = helper.getView(R.id.tv_likeNum);
        ImageView ivLikeIcon = helper.getView(R.id.iv_likeIcon);

        TextView tvTime = helper.getView(R.id.tv_time);
        TextView tvReply = helper.getView(R.id.tv_reply);

        ImageView iv_deleteIcon = helper.getView(R.id.iv_deleteIcon);

        final eduCom_comList.ListBean bean = item.getBean();

        // Taps on the like area and the delete icon go to the adapter's child click listener, not
        // its item click listener.
        helper.addOnClickListener(R.id.ll_like);
        helper.addOnClickListener(R.id.iv_deleteIcon);

        // only the author of a comment may delete it
        if (currentUserId != null && currentUserId.intValue() == bean.getUid()) {
            iv_deleteIcon.setVisibility(View.VISIBLE);
        } else {
            iv_deleteIcon.setVisibility(View.GONE);
        }

        // buildItems never sets a rect, so this is null unless setRect was called elsewhere.
        ViewUtils.setMargins(helper.itemView, item.getRect());
        sdvAvatar.setImageURI(Uri.parse(bean.getAvatar()));
        tvTitle.setText(bean.getNick());
        if (bean.getTflag() == 1) {
            ivTeacherTag.setVisibility(View.VISIBLE);
        } else {
            ivTeacherTag.setVisibility(View.GONE);
        }
        if (bean.getTopflag() == 1) {
            tvTopTag.setVisibility(View.VISIBLE);
        } else {
            tvTopTag.setVisibility(View.GONE);
        }
        tvContent.setText(bean.getComment());
        tvTime.setText(DateUtils.formatMillis(DateUtils.parseDefaultDateToMillis(bean.getCreatetime()), "MM-dd HH:mm"));
        // Zero replies shows the bare label; otherwise the count is prefixed, so 3 becomes "3回复".
        tvReply.setText(String.valueOf((bean.getReplycount() == 0) ? "回复" : bean.getReplycount() + "回复"));
        tvLikeNum.setText(String.valueOf("" + bean.getPraised()));

        // The id is turned into a string to match the map keys. The liked flag is recomputed on
        // every bind, so isLiked reflects the last bind.
        if (praisedMap != null && praisedMap.containsKey("" + bean.getId())) {
            ivLikeIcon.setSelected(true);
            tvLikeNum.setSelected(true);
            item.setLiked(true);
        } else {
            ivLikeIcon.setSelected(false);
            tvLikeNum.setSelected(false);
            item.setLiked(false);
        }
    }

    // 当前登录用户的id
    private Integer getCurrentUserId() {
        // Any failure, such as missing login data or an id that is not numeric, returns null,
        // which hides every delete icon.
        try {
            return Integer.parseInt(UserCache.getLoginBean().userinfo.id);
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * A null list gives an empty result. Each item starts with no rect and liked set to false.
     */
    public List<CommentListItem> buildItems(List<eduCom_comList.ListBean> beans) {
        if (beans == null) {
            beans = new ArrayList<>();
        }
        List<CommentListItem> items = new ArrayList<>();
        for (int i = 0; i < beans.size(); i++) {
            CommentListItem item = new CommentListItem();
            item.setBean(beans.get(i));
            items.add(item);
        }
        return items;
    }

    public void setPraisedMap(Map<String, Integer> praisedMap) {
        // The user id is refreshed only here, so a change of login shows up on the next call.
        this.currentUserId = getCurrentUserId();
        this.praisedMap = praisedMap;
        // With no rows loaded there is nothing to redraw, and later binds read the new map
        // directly.
        if (getData().size() > 0) {
            notifyDataSetChanged();
        }
    }
}
