/*
 * Recommended videos as a two-level list. The outer list holds groups, each with a code, a display
 * name and its own list of videos. Readers walk getList, then each group's getList. Every field is
 * private and read through getters only.
 */
package com.nb350.nbyb.bean.video;

import com.nb350.nbyb.api.ServerUrls;

import java.util.List;

/**
 * 为你推荐: recommended videos, grouped by category.
 */
public class nmvideo_vtRemPage {

    private List<ListBeanX> list;

    public List<ListBeanX> getList() {
        return list;
    }

    /**
     * One group: a section header and its videos.
     */
    public static class ListBeanX {

        private String code;
        private String name;
        /**
         * This list holds videos, not groups; the outer class's list field with the same name
         * holds the groups.
         */
        private List<ListBean> list;

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            /**
             * Kept as int and returned unchanged, so the video id must fit in an int.
             */
            private int bizInt;// video id
            private String bizTitle;
            private String bizImgSrc;
            private String nick;
            private long playcount;

            public int getBizInt() {
                return bizInt;
            }

            public String getBizTitle() {
                return bizTitle;
            }

            /**
             * Stored as received; the full address is built on read.
             */
            public String getBizImgSrc() {
                // The raw value is resolved again on every call and never replaced, so repeated
                // reads give the same address.
                return ServerUrls.resolveResUrl(bizImgSrc);
            }

            public String getNick() {
                return nick;
            }

            public long getPlaycount() {
                return playcount;
            }
        }
    }
}
