/*
 * Carries one page of the dynamics under a topic: a row total, page flags and a list of ListBean
 * items filled by parsing. Its items hold fewer fields than the feed's. They have no mode, topic,
 * outtype or outurl fields, so there is no external-link case to handle here.
 */
package com.nb350.nbyb.bean.cmty;

import java.util.List;

/**
 * One page of the dynamics under a topic.
 */
public class cbo_dynListOfTopic {

    private int totalRow;
    private boolean firstPage;
    private boolean lastPage;
    /**
     * Null when the response leaves it out.
     */
    private List<ListBean> list;

    public int getTotalRow() {
        return totalRow;
    }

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
        private int uid;
        /**
         * Author role: 2 is a user, 3 a teacher.
         */
        private int roletype;
        private String title;
        /**
         * Relative path; HeadlineItem resolves it.
         */
        private String cover;
        private String uptime;
        private String nick;
        private int orglevel;
        private int cmtnum;
        private int praisednum;
        /**
         * Like state, with no value comment in this class; setPstatus and setPraisednum let a held
         * item change after parsing, and neither adjusts the other.
         */
        private int pstatus;
        /**
         * Read-only pin flag; it is 0 if the response omits it.
         */
        private int topflag;

        public int getId() {
            return id;
        }

        public int getUid() {
            return uid;
        }

        public int getRoletype() {
            return roletype;
        }

        public String getTitle() {
            return title;
        }

        public String getCover() {
            return cover;
        }

        public String getUptime() {
            return uptime;
        }

        public String getNick() {
            return nick;
        }

        public int getOrglevel() {
            return orglevel;
        }

        public int getCmtnum() {
            return cmtnum;
        }

        public int getPraisednum() {
            return praisednum;
        }

        public void setPraisednum(int praisednum) {
            this.praisednum = praisednum;
        }

        public int getPstatus() {
            return pstatus;
        }

        public void setPstatus(int pstatus) {
            this.pstatus = pstatus;
        }

        public int getTopflag() {
            return topflag;
        }
    }
}
