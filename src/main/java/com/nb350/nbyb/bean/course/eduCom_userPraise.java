package com.nb350.nbyb.bean.course;

import java.util.Map;

/**
 * Ids (as strings) of the comments and replies the user liked.
 */
public class eduCom_userPraise {

    private Map<String, Integer> comment;
    private Map<String, Integer> reply;

    public Map<String, Integer> getComment() {
        return comment;
    }

    public Map<String, Integer> getReply() {
        return reply;
    }
}
