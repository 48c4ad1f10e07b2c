package com.nb350.nbyb.bean.cmty;

/**
 * User info of a personal center, shown in the header of a user's home page.
 */
public class center_userInfo {

    private int uid;
    private String nick;
    /**
     * Relative path; the home page resolves it.
     */
    private String avatar;
    private String intro;
    private int level;

    public int getUid() {
        return uid;
    }

    public String getNick() {
        return nick;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getIntro() {
        return intro;
    }

    public int getLevel() {
        return level;
    }
}
