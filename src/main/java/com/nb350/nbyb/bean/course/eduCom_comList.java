/*
 * One page of course comments, with first and last page flags and a total row count. Each entry
 * holds the author, text, time, like and reply counts, and teacher and pin flags. The avatar
 * getter expands the stored path through ServerUrls.resolveResUrl, and praised is the only field
 * with a setter, so a like count can be changed in place without reloading the page.
 */
package com.nb350.nbyb.bean.course;

import com.nb350.nbyb.api.ServerUrls;

import java.util.List;

/**
 * One page of the comments of a course.
 */
public class eduCom_comList {

    private int totalRow;
    private boolean firstPage;
    private boolean lastPage;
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
        private String nick;
        /**
         * Full URL; the response holds a relative path.
         */
        private String avatar;
        private String comment;
        private String createtime;
        /**
         * Like count.
         */
        private int praised;
        private int replycount;
        /**
         * 1 when written by the teacher.
         */
        private int tflag;
        /**
         * 1 when pinned.
         */
        private int topflag;

        public int getId() {
            return id;
        }

        public int getUid() {
            return uid;
        }

        public String getNick() {
            return nick;
        }

        public String getAvatar() {
            return ServerUrls.resolveResUrl(avatar);
        }

        public String getComment() {
            return comment;
        }

        public String getCreatetime() {
            return createtime;
        }

        public int getPraised() {
            return praised;
        }

        /**
         * The only mutable field, so a caller can update the shown like count locally; for
         * example, 4 becomes 5 after the user likes the comment.
         */
        public void setPraised(int praised) {
            this.praised = praised;
        }

        public int getReplycount() {
            return replycount;
        }

        public int getTflag() {
            return tflag;
        }

        public int getTopflag() {
            return topflag;
        }
    }
}
