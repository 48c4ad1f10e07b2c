/*
 * One page of replies under a comment, with the same paging fields as the comment list. Each reply
 * holds its author, text, time and like count, plus tonick and tocomment for the reply it answers.
 * Only the avatar getter rewrites its value, through ServerUrls.resolveResUrl, and unlike the
 * comment list, the like count here has no setter.
 */
package com.nb350.nbyb.bean.course;

import com.nb350.nbyb.api.ServerUrls;

import java.util.List;

/**
 * One page of the replies to a comment.
 */
public class eduCom_replyList {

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
        /**
         * Nick of the reply answered, if any.
         */
        private String tonick;
        /**
         * Text of the reply being answered, paired with tonick; both are returned exactly as they
         * came in the response.
         */
        private String tocomment;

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

        public String getTonick() {
            return tonick;
        }

        public String getTocomment() {
            return tocomment;
        }
    }
}
