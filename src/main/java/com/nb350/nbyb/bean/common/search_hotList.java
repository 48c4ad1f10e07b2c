/*
 * Hot search words as a row count plus entries; each entry pairs the key text with a type, an id
 * and a url that together say what a tap opens.
 */
package com.nb350.nbyb.bean.common;

import java.util.List;

/**
 * Hot search words.
 */
public class search_hotList {

    private int totalRow;
    private List<ListBean> list;

    public int getTotalRow() {
        return totalRow;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String searchkey;
        /**
         * What a tap opens; bizint is the id of it.
         */
        private int type;
        private int bizint;
        /**
         * Returned as received; unlike the image paths in other beans, it is not passed through
         * ServerUrls.resolveResUrl.
         */
        private String url;

        public String getSearchkey() {
            return searchkey;
        }

        public int getType() {
            return type;
        }

        public int getBizint() {
            return bizint;
        }

        public String getUrl() {
            return url;
        }
    }
}
