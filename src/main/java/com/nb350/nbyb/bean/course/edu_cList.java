/*
 * One page of courses, with first and last page flags but no row count. Each entry holds an id,
 * title, cover, lecturer and topic names, class hour count, subscribers, price and its coin mode.
 * The cover getter expands the stored relative path through ServerUrls.resolveResUrl; every other
 * getter returns its field unchanged.
 */
package com.nb350.nbyb.bean.course;

import com.nb350.nbyb.api.ServerUrls;

import java.util.List;

/**
 * One page of courses. prize is in the unit of coinmode.
 */
public class edu_cList {

    private boolean firstPage;
    private boolean lastPage;
    /**
     * Entries of this page only; since there is no totalRow here, lastPage is the only field that
     * shows no further page exists.
     */
    private List<ListBean> list;

    public boolean isFirstPage() {
        return firstPage;
    }

    public boolean isLastPage() {
        return lastPage;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private int id;
        private String title;
        /**
         * Full URL; the response holds a relative path.
         */
        private String cover;
        /**
         * Lecturer name.
         */
        private String lname;
        /**
         * Topic name.
         */
        private String tpname;
        /**
         * Number of class hours.
         */
        private int chnum;
        private int subscribe;
        private double prize;
        private int coinmode;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getCover() {
            return ServerUrls.resolveResUrl(cover);
        }

        public String getLname() {
            return lname;
        }

        public String getTpname() {
            return tpname;
        }

        public int getChnum() {
            return chnum;
        }

        public int getSubscribe() {
            return subscribe;
        }

        public double getPrize() {
            return prize;
        }

        public int getCoinmode() {
            return coinmode;
        }
    }
}
