/*
 * Holds a teacher-gains response: a state string, a double total, and one page of gain entries
 * nested under teachergains. Each entry's avatar is read through getAvatar, which passes the
 * stored value to ServerUrls.resolveResUrl.
 */
package com.nb350.nbyb.bean.user;

import com.nb350.nbyb.api.ServerUrls;

import java.util.List;

/**
 * 老师收获
 */

public class TeacherGainListBean {

    public String state;
    /**
     * Entries sit one level down in teachergains.list, not on this class.
     */
    public TeacherGainsBean teachergains;
    public double totalQuery;

    public static class ListBean {

        /**
         * addtcoin is a double and num is a long.
         */
        public double addtcoin;
        public String createtime;
        public int gifttype;
        public int id;
        public String name;
        public String nick;
        public long num;
        public int uid;
        private String avatar;

        public String getAvatar() {
            return ServerUrls.resolveResUrl(avatar);
        }

        /**
         * Stores the value as given; resolution happens only on read in getAvatar.
         */
        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }
    }

    /**
     * The paging fields describe only the page held in list.
     */
    public static class TeacherGainsBean {

        public int totalRow;
        public int pageNumber;
        public boolean firstPage;
        public boolean lastPage;
        public int totalPage;
        public int pageSize;
        public List<ListBean> list;
    }
}
