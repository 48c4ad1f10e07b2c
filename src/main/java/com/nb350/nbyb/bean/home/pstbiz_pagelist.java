/*
 * One page of items with paging fields, where each entry mixes public fields with three private
 * image paths. The getters for avatar, bizImgSrc and icon pass the stored value through
 * ServerUrls.resolveResUrl, while the setters store whatever they are given. Passing a getter's
 * result back into a setter therefore expands the path twice. padding is a layout value that
 * callers keep on the entry alongside the response data.
 */
package com.nb350.nbyb.bean.home;

import android.graphics.Rect;

import com.nb350.nbyb.api.ServerUrls;

import java.util.List;

public class pstbiz_pagelist {

    public int totalPage;
    public boolean firstPage;
    public boolean lastPage;
    public int pageNumber;
    public int pageSize;
    public int totalRow;
    public List<ListBean> list;

    public static class ListBean {

        public int bizRanking;
        private String bizImgSrc;
        public int favoritecount;
        public int bizInt;
        public long playcount;
        public String bizTitle;
        public String bizTypeCode;
        public String nick;
        public String bizStr;
        public int commentcount;
        public String bizTime;
        public String bizParentName;
        public int pstindex;
        public int level;
        public String bizTypeName;
        public int openflag;
        public String bizParentCode;
        public int scorecount;
        public long fanscount;
        public int mediamode;
        private String avatar;
        public double rating;
        public boolean pstflag;
        public String bizSubHead;
        public int type;
        public String mediaLabelName;
        /**
         * Unlike avatar and bizImgSrc, icon has a getter but no setter.
         */
        private String icon;
        /**
         * Set by the list adapters for the grid spacing; transient, so Gson leaves it out.
         */
        public transient Rect padding;

        /**
         * Callers get a full URL while the field keeps the path from the response.
         */
        public String getAvatar() {
            return ServerUrls.resolveResUrl(avatar);
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getBizImgSrc() {
            return ServerUrls.resolveResUrl(bizImgSrc);
        }

        public void setBizImgSrc(String bizImgSrc) {
            this.bizImgSrc = bizImgSrc;
        }

        /**
         * Resolves on every call; the field keeps the raw path from the response.
         */
        public String getIcon() {
            return ServerUrls.resolveResUrl(icon);
        }
    }
}
