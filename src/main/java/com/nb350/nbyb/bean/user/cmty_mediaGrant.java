/*
 * Carries two read-only permission flags; nothing in the class sets them, and only the getters
 * read them.
 */
package com.nb350.nbyb.bean.user;

/**
 * 媒体号权限：cflag 1 显示课程与社群入口，2 隐藏；cmtyflag 为社群权限
 */
public class cmty_mediaGrant {

    private int cflag;
    private int cmtyflag;

    public int getCflag() {
        return cflag;
    }

    public int getCmtyflag() {
        return cmtyflag;
    }
}
