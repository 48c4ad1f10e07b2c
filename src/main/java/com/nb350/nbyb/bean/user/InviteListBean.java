/*
 * One page of users the current user invited: paging counters and a list of entries holding join
 * time, names, level and an avatar that is private and read only through its getter.
 */
package com.nb350.nbyb.bean.user;

import com.nb350.nbyb.api.ServerUrls;

import java.util.List;

/**
 * 邀请列表
 */

public class InviteListBean {

    public int totalRow;
    public int totalPage;
    public int pageNumber;
    public int pageSize;
    public boolean firstPage;
    public boolean lastPage;
    public List<ListBean> list;

    public static class ListBean {
        /**
         * level : 等级
         */

        public String createtime;
        public String loginname;
        public String nick;
        public String level;
        /**
         * Read through getAvatar, which passes the stored value to ServerUrls.resolveResUrl.
         */
        private String avatar;

        /**
         * Resolves on every call, so setAvatar keeps only the raw value.
         */
        public String getAvatar() {
            return ServerUrls.resolveResUrl(avatar);
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }
    }
}
