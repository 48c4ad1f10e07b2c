/*
 * Holds the live room chat as a capped list and binds each message to a row layout chosen by its
 * type, with system and welcome rows sharing one layout. addMessage trims the oldest row once the
 * cap is reached, and withdraw deletes rows by message id. convert casts each message's content to
 * the class for its type, and bindUser fills the role tag, level icon and nickname shared by the
 * user and gift rows. The atBottom flag is only stored and returned here, so the caller both sets
 * and reads it.
 */
package com.nb350.nbyb.v150.live_room.talk.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.nb350.nbyb.R;
import com.nb350.nbyb.util.EmojiHtmlUtils;
import com.nb350.nbyb.util.LevelIconUtils;
import com.nb350.nbyb.v150.live_room.talk.model.GiftMsg;
import com.nb350.nbyb.v150.live_room.talk.model.QuickEntryItem;
import com.nb350.nbyb.v150.live_room.talk.model.QuickEntryType;
import com.nb350.nbyb.v150.live_room.talk.model.RoleType;
import com.nb350.nbyb.v150.live_room.talk.model.SystemMsg;
import com.nb350.nbyb.v150.live_room.talk.model.TalkMessage;
import com.nb350.nbyb.v150.live_room.talk.model.UserLeftMsg;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 直播间聊天列表: 系统消息、欢迎、自己/别人的发言、送礼。atBottom 记录列表是否停在最底部，
 * 新消息到来时据此决定滚到底部还是显示新消息提示。
 */
public class TalkListAdapter extends BaseMultiItemQuickAdapter<TalkMessage, BaseViewHolder> {

    /**
     * 列表最多保留的消息数，超出时删掉最早的
     */
    private static final int MAX_MESSAGES = 500;

    /**
     * Starts true; nothing in this class changes it except setAtBottom.
     */
    private boolean atBottom = true;
    /**
     * Read when a nickname is clicked, not when the row is bound, so setting it later also covers
     * rows already shown.
     */
    private OnUserClickListener userClickListener;

    /**
     * 点了消息里的用户昵称
     */
    public interface OnUserClickListener {
        void onUserClick(String uid);
    }

    public void setOnUserClickListener(OnUserClickListener listener) {
        userClickListener = listener;
    }

    public TalkListAdapter() {
        // Each row layout is keyed by the ordinal of a message type, so the keys depend on the
        // order of the enum constants.
        super(new ArrayList<TalkMessage>());
        addItemType(TalkMessage.Type.system.ordinal(), R.layout.liveroom_talk_item_system);
        addItemType(TalkMessage.Type.welcome.ordinal(), R.layout.liveroom_talk_item_system);
        addItemType(TalkMessage.Type.userLeft.ordinal(), R.layout.liveroom_talk_item_left);
        addItemType(TalkMessage.Type.userRight.ordinal(), R.layout.liveroom_talk_item_right);
        addItemType(TalkMessage.Type.gift.ordinal(), R.layout.liveroom_talk_item_gift);
    }

    public void setAtBottom(boolean atBottom) {
        this.atBottom = atBottom;
    }

    public boolean isAtBottom() {
        return atBottom;
    }

    /**
     * 添加一条消息到末尾
     */
    public void addMessage(TalkMessage message) {
        List<TalkMessage> data = getData();
        // The trim runs before the append, so a full list stays at the cap: 500 items, remove the
        // oldest to get 499, then addData brings it back to 500.
        if (data.size() >= MAX_MESSAGES) {
            data.remove(0);
            // Data index 0 sits after any header views, so its adapter position is the header
            // count.
            notifyItemRemoved(getHeaderLayoutCount());
        }
        addData(message);
    }

    /**
     * 撤回消息: 删掉 id 为 msgId 的聊天消息
     */
    public void withdraw(long msgId) {
        // An id of 0 is treated as "no id" and returns before scanning, so messages whose id is 0
        // are never removed here.
        if (msgId == 0L) {
            return;
        }
        boolean changed = false;
        // Removing through the iterator lets the loop delete every match, duplicates included,
        // without a ConcurrentModificationException.
        Iterator<TalkMessage> it = getData().iterator();
        while (it.hasNext()) {
            if (it.next().getMsgId() == msgId) {
                it.remove();
                changed = true;
            }
        }
        // The removed positions are not tracked, so a full refresh follows, and only when at least
        // one row went.
        if (changed) {
            notifyDataSetChanged();
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, TalkMessage item) {
        // Each case casts content to the class its type implies, so content that does not match
        // its type throws ClassCastException; a type with no case binds nothing.
        switch (item.type) {
            case system: {
                SystemMsg msg = (SystemMsg) item.content;
                TextView tvContent = helper.getView(R.id.tv_content);
                String text = msg.text == null ? "" : msg.text;
                // A null text shows as empty, and a non-empty time is prefixed with a space, so
                // time "t" and text "hi" display as "t hi".
                tvContent.setText(TextUtils.isEmpty(msg.time) ? text : msg.time + " " + text);
                // Highlighted system messages are orange and all others gray.
                tvContent.setTextColor(msg.highlight ? Color.parseColor("#FF7F00") : Color.parseColor("#999999"));
                break;
            }
            case welcome: {
                QuickEntryType msg = (QuickEntryType) item.content;
                TextView tvContent = helper.getView(R.id.tv_content);
                tvContent.setText(msg.nick + " " + msg.text);
                tvContent.setTextColor(Color.parseColor("#999999"));
                break;
            }
            case userLeft: {
                UserLeftMsg msg = (UserLeftMsg) item.content;
                bindUser(helper, msg.role, msg.level, msg.nick, msg.uid);
                // Null text becomes empty before emoji parsing; the right-hand case below does the
                // same.
                helper.setText(R.id.tv_content, EmojiHtmlUtils.parseEmojiHtml(msg.text == null ? "" : msg.text));
                break;
            }
            case userRight: {
                QuickEntryItem msg = (QuickEntryItem) item.content;
                bindUser(helper, msg.role, msg.level, msg.nick, msg.uid);
                helper.setText(R.id.tv_content, EmojiHtmlUtils.parseEmojiHtml(msg.text == null ? "" : msg.text));
                break;
            }
            case gift: {
                GiftMsg msg = (GiftMsg) item.content;
                bindUser(helper, msg.role, msg.level, msg.nick, msg.uid);
                helper.setText(R.id.tv_content, "送出 " + msg.giftName);
                helper.setText(R.id.tv_count, msg.count);
                SimpleDraweeView sdvGift = helper.getView(R.id.sdv_gift);
                // The gift image is only loaded when its URL is non-null.
                if (msg.giftImg != null) {
                    sdvGift.setImageURI(Uri.parse(msg.giftImg));
                }
                break;
            }
        }
    }

    /**
     * A Teacher gets the "讲师" tag and a teacher level icon. A Manager gets the "房管" tag but the
     * ordinary user icon. Any other role, null included, hides the tag. When the utility returns
     * no icon for a level, the icon view is hidden, and a null nick shows as "游客".
     */
    private void bindUser(BaseViewHolder helper, RoleType role, int level, String nick, final String uid) {
        TextView tvRole = helper.getView(R.id.tv_role);
        if (role == RoleType.Teacher) {
            tvRole.setVisibility(View.VISIBLE);
            tvRole.setText("讲师");
        } else if (role == RoleType.Manager) {
            tvRole.setVisibility(View.VISIBLE);
            tvRole.setText("房管");
        } else {
            tvRole.setVisibility(View.GONE);
        }
        ImageView ivLevel = helper.getView(R.id.iv_level);
        Drawable levelIcon = role == RoleType.Teacher
                ? LevelIconUtils.getTeacherLevelIcon(ivLevel.getContext(), level)
                : LevelIconUtils.getUserLevelIcon(ivLevel.getContext(), level);
        ivLevel.setImageDrawable(levelIcon);
        ivLevel.setVisibility(levelIcon == null ? View.GONE : View.VISIBLE);
        helper.setText(R.id.tv_nick, nick == null ? "游客" : nick);
        // The listener is replaced on every bind with one that captures this row's uid. A click
        // does nothing without a listener or a uid.
        helper.getView(R.id.tv_nick).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (userClickListener != null && uid != null) {
                    userClickListener.onUserClick(uid);
                }
            }
        });
    }
}
