/*
 * Hot comments of a course as a single list with no paging fields. Each entry gives a nick,
 * avatar, text and uptime, and only the avatar is expanded through ServerUrls.resolveResUrl when
 * it is read.
 */
package com.nb350.nbyb.bean.course;

import com.nb350.nbyb.api.ServerUrls;

import java.util.List;

/**
 * Hot comments of a course.
 */
public class eduCom_reviewList {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String nick;
        /**
         * Full URL; the response holds a relative path.
         */
        private String avatar;
        private String comment;
        private String uptime;

        public String getNick() {
            return nick;
        }

        public String getAvatar() {
            return ServerUrls.resolveResUrl(avatar);
        }

        public String getComment() {
            return comment;
        }

        public String getUptime() {
            return uptime;
        }
    }
}
