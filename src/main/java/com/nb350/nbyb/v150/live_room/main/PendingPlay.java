/*
 * Holds a play request's state and its chat and record lists.
 */
package com.nb350.nbyb.v150.live_room.main;

import com.nb350.nbyb.v150.live_room.talk.model.TalkRecord;

import java.util.List;

/**
 * 因未登录而暂停的播放请求，登录回来后由 onResume 重放
 */
class PendingPlay {
    PlayState state;
    List<TalkRecord> talkList;
    List<String> recordList;
}
