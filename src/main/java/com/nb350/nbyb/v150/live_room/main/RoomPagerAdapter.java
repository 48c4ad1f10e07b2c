package com.nb350.nbyb.v150.live_room.main;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.nb350.imclient.client.ImClient;
import com.nb350.nbyb.bean.live.room_roomInfo;
import com.nb350.nbyb.v150.live_room.rank.LiveRankFragment;
import com.nb350.nbyb.v150.live_room.recommend.LiveRecommendFragment;
import com.nb350.nbyb.v150.live_room.talk.LiveIMFragment;

/**
 * 直播间的三个tab: 聊天、排行、推荐。页面在构造时创建，room info 到达后分发给各页。
 */
class RoomPagerAdapter extends FragmentPagerAdapter {

    private static final String[] TITLES = {"聊天", "排行", "推荐"};

    private final LiveIMFragment talkFragment;
    private final LiveRankFragment rankFragment;
    private final LiveRecommendFragment recommendFragment;

    RoomPagerAdapter(FragmentManager fm, String uid, ImClient client) {
        super(fm);
        talkFragment = LiveIMFragment.newInstance(uid);
        talkFragment.setImClient(client);
        rankFragment = new LiveRankFragment();
        recommendFragment = new LiveRecommendFragment();
        Bundle bundle = new Bundle();
        bundle.putString("bundle_teacherId", uid);
        recommendFragment.setArguments(bundle);
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return talkFragment;
            case 1:
                return rankFragment;
            default:
                return recommendFragment;
        }
    }

    @Override
    public int getCount() {
        return TITLES.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return TITLES[position];
    }

    String[] getTitles() {
        return TITLES;
    }

    LiveIMFragment getTalkFragment() {
        return talkFragment;
    }

    /**
     * Pages whose views are not created yet skip it; room info comes again on every resume.
     */
    void setRoomInfo(room_roomInfo roomInfo) {
        if (rankFragment.getView() != null) {
            rankFragment.onRoomInfo(roomInfo);
        }
        if (recommendFragment.getView() != null) {
            recommendFragment.onRoomInfo(roomInfo);
        }
    }
}
