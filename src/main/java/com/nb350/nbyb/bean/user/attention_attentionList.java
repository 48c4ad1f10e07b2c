package com.nb350.nbyb.bean.user;

import com.nb350.nbyb.api.ServerUrls;

import java.util.List;

/**
 * 关注列表存储
 */

public class attention_attentionList {

    public int totalRow;
    public int pageNumber;
    public boolean firstPage;
    public boolean lastPage;
    public int totalPage;
    public int pageSize;
    public List<ListBean> list;

    public static class ListBean {
        public int fanscount;
        public String id;
        public String remindflag;
        /**
         * teacheruid and aid are ints: they go to TeacherHomePageActivity.start and to the
         * album screen's int extra. aid and aname are the teacher's video album, null without one.
         */
        public int teacheruid;
        public int aid;
        public String aname;
        public String uid;
        public String nick;
        public String status;
        public String openflag;
        public String roomnum;
        public String liveareaname;
        public String laststoptime;
        public String goodatname;
        public String intro;
        /**
         * Comma-separated label names.
         */
        public String labelnames;
        /**
         * 2 marks a certified organisation.
         */
        public int orglevel;
        /**
         * Starts true on every entry unless the parsed data or a caller sets it otherwise.
         */
        public boolean followLecture = true;
        /**
         * Read through getAvatar, which passes the raw value to ServerUrls.resolveResUrl. setAvatar
         * stores the value unchanged.
         */
        private String avatar;

        public String getAvatar() {
            return ServerUrls.resolveResUrl(avatar);
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }
    }
}
