package com.nb350.nbyb.bean.home;

import com.nb350.nbyb.api.ServerUrls;

import java.util.List;

public class PstbizPageList2Bean {

    public int totalPage;
    public boolean firstPage;
    public boolean lastPage;
    public int pageNumber;
    public int pageSize;
    public int totalRow;
    public List<ListBean> list;


    public static class ListBean {

        public int bizInt;
        public String nick;
        public String bizStr;
        /**
         * bizRanking is a double here but an int in pstbiz_list and pstbiz_pagelist; copying
         * it across drops the fraction.
         */
        public double bizRanking;
        public int level;
        private String avatar;
        public int mediamode;

        public String getAvatar() {
            return ServerUrls.resolveResUrl(avatar);
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }
    }
}
