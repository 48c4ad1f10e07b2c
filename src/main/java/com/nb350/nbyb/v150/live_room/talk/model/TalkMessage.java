/*
 * Pairs a message kind with its content object so one chat list can show every kind. The enum
 * ordinal becomes the adapter view type. The two getters inspect the content's class, not the type
 * field, to pull out the id and the text.
 */
package com.nb350.nbyb.v150.live_room.talk.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 聊天列表的一条消息。content 的类型由 type 决定:
 * system -> SystemMsg, welcome -> QuickEntryType, userRight -> QuickEntryItem,
 * userLeft -> UserLeftMsg, gift -> GiftMsg
 */
public class TalkMessage implements MultiItemEntity {

    /**
     * Order matters: getItemType uses the ordinal, so system is 0 and gift is 4, and reordering or
     * inserting values changes view types.
     */
    public enum Type {
        system,
        welcome,
        userRight,
        userLeft,
        gift
    }

    public final Type type;
    public final Object content;

    public TalkMessage(Type type, Object content) {
        this.type = type;
        this.content = content;
    }

    @Override
    public int getItemType() {
        // Any layouts the adapter registers must be keyed by these same ordinals.
        return type.ordinal();
    }

    /**
     * 聊天消息的id，其他消息返回 0
     */
    public long getMsgId() {
        // Chooses by content class, so a mismatched type and content still returns the content's
        // own id.
        if (content instanceof QuickEntryItem) {
            return ((QuickEntryItem) content).msgId;
        }
        if (content instanceof UserLeftMsg) {
            return ((UserLeftMsg) content).msgId;
        }
        return 0L;
    }

    /**
     * 消息的文字内容 (用于弹幕)，没有则返回 null
     */
    public String getText() {
        if (content instanceof SystemMsg) {
            return ((SystemMsg) content).text;
        }
        if (content instanceof QuickEntryType) {
            return ((QuickEntryType) content).text;
        }
        if (content instanceof QuickEntryItem) {
            return ((QuickEntryItem) content).text;
        }
        if (content instanceof UserLeftMsg) {
            return ((UserLeftMsg) content).text;
        }
        // GiftMsg content, or any other class, has no text and lands here.
        return null;
    }
}
