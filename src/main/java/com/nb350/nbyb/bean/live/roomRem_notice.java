/*
 * Live notices of recommended rooms as a list of entries, each with a uid, nick and notice text,
 * all returned unchanged with no URL expansion.
 */
package com.nb350.nbyb.bean.live;

import java.util.List;

/**
 * Live notices (直播预告) of the recommended rooms.
 */
public class roomRem_notice {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private int uid;
        private String nick;
        private String notice;

        public int getUid() {
            return uid;
        }

        public String getNick() {
            return nick;
        }

        public String getNotice() {
            return notice;
        }
    }
}
