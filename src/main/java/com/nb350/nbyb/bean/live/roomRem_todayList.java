package com.nb350.nbyb.bean.live;

import com.nb350.nbyb.api.ServerUrls;

import java.util.List;

/**
 * 今日直播: the rooms recommended for today (first page only).
 */
public class roomRem_todayList {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private int uid;// lecturer id, opens the live room
        private String nick;
        private String avatar;
        private String roomtitle;
        private String opentime;// start time shown on the card

        public int getUid() {
            return uid;
        }

        public String getNick() {
            return nick;
        }

        /**
         * Stored as received; the full address is built on read.
         */
        public String getAvatar() {
            return ServerUrls.resolveResUrl(avatar);
        }

        public String getRoomtitle() {
            return roomtitle;
        }

        public String getOpentime() {
            return opentime;
        }
    }
}
