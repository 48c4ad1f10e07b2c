/*
 * Room properties to update: notice, placard, title and the owner uid, all Strings.
 */
package com.nb350.nbyb.bean.user;

/**
 * 更新房间属性
 */

public class UpdateRoomBean {

    public String notice;
    public String placard;
    public String roomtitle;
    public String uid;
}
