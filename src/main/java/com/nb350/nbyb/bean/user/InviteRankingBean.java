/*
 * Holds an invite ranking reply: a PageBean with paging counters and a list of ranked ListBean
 * entries, plus a myrankBean holding the same kind of fields for the current user. The two entry
 * classes share fields but not a type.
 */
package com.nb350.nbyb.bean.user;

import java.util.List;

/**
 * 邀请排行榜
 */

public class InviteRankingBean {

    public PageBean page;
    public myrankBean myrank;

    public static class ListBean {

        public String id;
        public int invitetotal;
        public String level;
        public String loginname;
        public String nick;
        /**
         * rankindex is an int, while id, level and uid stay Strings.
         */
        public int rankindex;
        public String uid;
        private String avatar;

        public String getAvatar() {
            // Unlike the other avatar getters, this returns the stored value as is, without
            // ServerUrls.resolveResUrl.
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }
    }

    public static class PageBean {

        public int totalRow;
        public int totalPage;
        public int pageNumber;
        public int pageSize;
        public boolean firstPage;
        public boolean lastPage;
        public List<ListBean> list;
    }

    public static class myrankBean {

        public String id;
        public int invitetotal;
        public String level;
        public String loginname;
        public String nick;
        public int rankindex;
        public String uid;
        /**
         * myrankBean's avatar is private with no accessor, so code outside the class cannot read
         * it.
         */
        private String avatar;
    }
}
