/*
 * Fills list cells for reply entries, each a ReplyItem wrapping an eduCom_replyList.ListBean.
 * convert sets margins, avatar, nick, content, time and like count. It shows the delete icon only
 * for the current user's own entries and the owner tag only for ownerId, and it copies the liked
 * state from likedIds into both the views and the item. Callers wrap raw beans with wrapItems, set
 * ownerId, then call setLikedIds, which also reads the current user id and redraws. Until
 * setLikedIds runs, currentUserId is null, so no delete icon appears.
 */
package com.nb350.nbyb.v160.course_room.comment.secondPage;

import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.nb350.nbyb.R;
import com.nb350.nbyb.bean.course.eduCom_replyList;
import com.nb350.nbyb.util.DateUtils;
import com.nb350.nbyb.util.UserCache;
import com.nb350.nbyb.util.ViewUtils;
import com.zenrovan.rxtools.SpanBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CommentSecondListAdapter extends BaseQuickAdapter<ReplyItem, BaseViewHolder> {
    /**
     * Stays null until setOwnerId is called, so no owner tag shows before then.
     */
    private Integer ownerId = null;
    private Integer currentUserId;
    /**
     * Keys are entry ids written as decimal strings; only key presence is used here.
     */
    private Map<String, Integer> likedIds = null;


    @Override
    protected void convert(final BaseViewHolder helper, ReplyItem item) {

        // view
        SimpleDraweeView sdvAvatar = helper.getView(R.id.sdv_avatar);
        TextView tvTitle = helper.getView(R.id.tv_title);
        TextView tvOwnerTag = helper.getView(R.id.tv_ownerTag);
        TextView tvContent = helper.getView(R.id.tv_content);
        TextView tvLikeNum = helper.getView(R.id.tv_likeNum);
        TextView tvTime = helper.getView(R.id.tv_time);
        ImageView ivDeleteIcon = helper.getView(R.id.iv_deleteIcon);
        ImageView ivLikeIcon = helper.getView(R.id.iv_likeIcon);
        // Registers these ids so the adapter's item-child click listener receives taps on them.
        helper.addOnClickListener(R.id.ll_like);
        helper.addOnClickListener(R.id.iv_deleteIcon);

        // data
        eduCom_replyList.ListBean data = item.getComment();
        ViewUtils.setMargins(helper.itemView, item.getBounds());
        // The delete icon shows only when the logged-in user's id equals the entry's uid. A null
        // currentUserId hides it.
        if (currentUserId != null && currentUserId == data.getUid()) {
            ivDeleteIcon.setVisibility(View.VISIBLE);
        } else {
            ivDeleteIcon.setVisibility(View.GONE);
        }
        // view
        sdvAvatar.setImageURI(Uri.parse(data.getAvatar()));
        tvTitle.setText(data.getNick());
        if (ownerId != null && data.getUid() == ownerId) {
            tvOwnerTag.setVisibility(View.VISIBLE);
        } else {
            tvOwnerTag.setVisibility(View.GONE);
        }
        String comment = data.getComment();
        String tonick = data.getTonick();
        String tocomment = data.getTocomment();
        // If either reply field is null, only the comment is shown. Otherwise comment "ok", tonick
        // "x" and tocomment "hi" render as "ok//@x: hi", with "@x" in the accent color.
        if (tocomment == null || tonick == null) {
            tvContent.setText(SpanBuilder.from(comment).setForegroundColor(Color.parseColor("#666666")).create());
        } else {
            tvContent.setText(SpanBuilder.from(comment + "//").setForegroundColor(Color.parseColor("#666666"))
                    .append("@" + tonick).setForegroundColor(Color.parseColor("#FF6B60"))
                    .append(": " + tocomment).setForegroundColor(Color.parseColor("#666666"))
                    .create());
        }
        // createtime is parsed with DateUtils' default pattern and shown as month-day hour:minute,
        // for example "03-07 14:05".
        tvTime.setText(DateUtils.formatMillis(DateUtils.parseDefaultDateToMillis(data.getCreatetime()), "MM-dd HH:mm"));

        tvLikeNum.setText(String.valueOf("" + data.getPraised()));
        // The entry id is turned into a string key, so id 42 looks up "42". The same liked flag is
        // also stored on the item.
        if (likedIds != null && likedIds.containsKey("" + data.getId())) {
            ivLikeIcon.setSelected(true);
            tvLikeNum.setSelected(true);
            item.setLiked(true);
        } else {
            ivLikeIcon.setSelected(false);
            tvLikeNum.setSelected(false);
            item.setLiked(false);
        }
    }


    public CommentSecondListAdapter() {
        // Starts with no data; rows arrive later from the caller.
        super(R.layout.course_comment_second_list_cell, null);
    }

    // 将回复数据包装为列表项
    public List<ReplyItem> wrapItems(List<eduCom_replyList.ListBean> items) {
        List<ReplyItem> dataList = new ArrayList<>(); // 要返回的数据对象
        // Null input yields an empty list. Otherwise each bean gets its own ReplyItem, in the same
        // order.
        items = items == null ? new ArrayList<eduCom_replyList.ListBean>() : items;
        for (int i = 0; i < items.size(); i++) {
            ReplyItem newItem = new ReplyItem();
            newItem.setComment(items.get(i));
            dataList.add(newItem);
        }

        return dataList;
    }


    // 设置房主的用户id，用于判断是否展示房主标签
    public void setOwnerId(int id) {
        this.ownerId = id;
    }

    public void setLikedIds(Map<String, Integer> likedIds) {
        // The current user id is re-read on each call, so a login change shows only after the next
        // setLikedIds.
        currentUserId = getCurrentUserId();
        this.likedIds = likedIds;
        // Existing rows are redrawn so the like and delete states pick up the new values; with no
        // rows there is nothing to refresh.
        if (getData().size() > 0) {
            notifyDataSetChanged();
        }
    }

    // 获取当前用户的id
    private Integer getCurrentUserId() {
        Integer currentUserId;
        try {
            // Any failure, such as no login bean or a non-numeric id, yields null instead of
            // throwing.
            currentUserId = Integer.parseInt(UserCache.getLoginBean().userinfo.id);
        } catch (Exception e) {
            currentUserId = null;
        }
        return currentUserId;
    }

}
