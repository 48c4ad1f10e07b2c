/*
 * Carries one page of the community dynamics feed: first and last page flags plus a list of
 * ListBean items, one per dynamic, all filled by parsing the response. Unlike the personal-center
 * page it has no row total. Its pin flag topflag is read-only, so only the like count and like
 * state can change on a held item.
 */
package com.nb350.nbyb.bean.cmty;

import java.util.List;

/**
 * One page of the community dynamics feed.
 */
public class cbo_dynList {

    private boolean firstPage;
    private boolean lastPage;
    /**
     * Stays null if the response omits it; getList passes that null through.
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
        private int uid;
        /**
         * Author role: 2 is a user, 3 a teacher.
         */
        private int roletype;
        private int mode;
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
         * 1 when the current user has liked it, 2 when not.
         */
        private int pstatus;
        /**
         * 1 when pinned.
         */
        private int topflag;
        private int topicid;
        private String topictitle;
        /**
         * 2 opens outurl instead of the detail page.
         */
        private int outtype;
        private String outurl;
        private int bizid;
        private int answercount;

        public int getId() {
            return id;
        }

        public int getUid() {
            return uid;
        }

        public int getRoletype() {
            return roletype;
        }

        public int getMode() {
            return mode;
        }

        public String getTitle() {
            return title;
        }

        /**
         * Returns the relative path unchanged; it does not go through ServerUrls.resolveResUrl
         * here, so it must be resolved before loading.
         */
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

        /**
         * Changes only the count; pstatus is separate, so a like that flips it from 2 to 1 must
         * also raise this, say from 5 to 6.
         */
        public void setPraisednum(int praisednum) {
            this.praisednum = praisednum;
        }

        public int getPstatus() {
            return pstatus;
        }

        public void setPstatus(int pstatus) {
            this.pstatus = pstatus;
        }

        /**
         * There is no setter, so a pin change shows on this item only after the page is parsed
         * again.
         */
        public int getTopflag() {
            return topflag;
        }

        public int getTopicid() {
            return topicid;
        }

        public String getTopictitle() {
            return topictitle;
        }

        public int getOuttype() {
            return outtype;
        }

        public String getOuturl() {
            return outurl;
        }

        public int getBizid() {
            return bizid;
        }

        public int getAnswercount() {
            return answercount;
        }
    }
}
