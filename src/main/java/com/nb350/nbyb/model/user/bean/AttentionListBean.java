package com.nb350.nbyb.model.user.bean;

import com.nb350.nbyb.a.ApiConfig;

import java.util.List;

/**
 * 关注列表存储
 */

public class AttentionListBean {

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
        public String teacheruid;
        public String uid;
        public String nick;
        public String status;
        public String openflag;
        public String roomnum;
        public String liveareaname;
        public String laststoptime;
        public String goodatname;
        /**
         * Starts true on every entry unless the parsed data or a caller sets it otherwise.
         */
        public boolean followLecture = true;
        /**
         * Read through getAvatar, which passes the raw value to ApiConfig.getImageUrl. setAvatar
         * stores the value unchanged.
         */
        private String avatar;

        public String getAvatar() {
            return ApiConfig.getImageUrl(avatar);
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }
    }
}
