/*
 * Holds a spending statistics reply: a state String and a UsercostsBean with paging counters and
 * entries.
 */
package com.nb350.nbyb.bean.user;

import java.util.List;

/**
 *用户消费统计列表
 */

public class UsercostListBean {

    public String state;
    public UsercostsBean usercosts;

    public static class ListBean {

        public String createtime;
        public int gifttype;
        public int id;
        public String name;
        public long num;
        public String roomnum;
        /**
         * avatar and giftimg are private with no accessors, so outside code cannot read them.
         */
        private String avatar;
        private String giftimg;
        public String nick;
    }

    public static class UsercostsBean {

        public int totalRow;
        public int pageNumber;
        public boolean firstPage;
        public boolean lastPage;
        public int totalPage;
        public int pageSize;
        public List<ListBean> list;
    }
}
