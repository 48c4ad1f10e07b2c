/*
 * Builds the three pages up front and gives the chat page the IM client. The pager asks getItem
 * for new pages, but instantiateItem can return a page the FragmentManager kept, so the fields are
 * swapped to that instance. setRoomInfo and onTalkViewCreated defer their work through fragment
 * lifecycle callbacks on the manager until the target page has a view.
 */
package com.nb350.nbyb.v150.live_room.main;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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

    /**
     * The order matches getItem's positions, and getCount is its length.
     */
    private static final String[] TITLES = {"聊天", "排行", "推荐"};

    private LiveIMFragment talkFragment;
    private LiveRankFragment rankFragment;
    private LiveRecommendFragment recommendFragment;
    private final FragmentManager fm;
    /**
     * Kept so a chat page the manager hands back can be given the client again.
     */
    private final ImClient client;

    RoomPagerAdapter(FragmentManager fm, String uid, ImClient client) {
        super(fm);
        this.fm = fm;
        this.client = client;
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
        // Any position past 1 returns the recommend page.
        switch (position) {
            case 0:
                return talkFragment;
            case 1:
                return rankFragment;
            default:
                return recommendFragment;
        }
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The superclass may return a fragment the manager already holds under this position's tag
        // rather than calling getItem.
        Fragment f = (Fragment) super.instantiateItem(container, position);
        // When the shown page is not the cached one, the field is replaced so later room info and
        // tasks reach the visible page. The chat page needs the client again because setImClient
        // is not kept in its arguments.
        if (f != getItem(position)) {
            switch (position) {
                case 0:
                    talkFragment = (LiveIMFragment) f;
                    talkFragment.setImClient(client);
                    break;
                case 1:
                    rankFragment = (LiveRankFragment) f;
                    break;
                default:
                    recommendFragment = (LiveRecommendFragment) f;
            }
        }
        return f;
    }

    @Override
    public int getCount() {
        return TITLES.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The position must be 0 to 2.
        return TITLES[position];
    }

    String[] getTitles() {
        return TITLES;
    }

    LiveIMFragment getTalkFragment() {
        return talkFragment;
    }

    /**
     * Each page gets it once its view is made.
     */
    void setRoomInfo(final room_roomInfo roomInfo) {
        whenViewCreated(rankFragment, new Runnable() {
            @Override
            public void run() {
                rankFragment.onRoomInfo(roomInfo);
            }
        });
        whenViewCreated(recommendFragment, new Runnable() {
            @Override
            public void run() {
                recommendFragment.onRoomInfo(roomInfo);
            }
        });
    }

    /**
     * Runs the task once the chat page's view is made.
     */
    void onTalkViewCreated(FragmentManager fm, final Runnable task) {
        whenViewCreated(talkFragment, task);
    }

    /**
     * Runs the task now if the page's view is made, else once it is: the pager makes its pages at its first layout,
     * which may come after the room info or the IM server's address.
     */
    private void whenViewCreated(final Fragment page, final Runnable task) {
        // The position is fixed now and compared with getItem(position) in the callback, so a page
        // swapped in by instantiateItem still matches.
        final int position = page == talkFragment ? 0 : page == rankFragment ? 1 : 2;
        // If the view already exists, the task runs synchronously on this call.
        if (page.getView() != null) {
            task.run();
            return;
        }
        // The false flag limits the callback to fragments directly in this manager, not their
        // child fragments.
        fm.registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentViewCreated(@NonNull FragmentManager fm, @NonNull Fragment f, @NonNull View v,
                                              @Nullable Bundle savedInstanceState) {
                if (f == getItem(position)) {
                    // Unregistering before running means each task runs once.
                    fm.unregisterFragmentLifecycleCallbacks(this);
                    task.run();
                }
            }
        }, false);
    }
}
