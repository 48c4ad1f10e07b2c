/*
 * Notice linking a picture id to a teacher id, with a timestamp.
 */
package com.nb350.imclient.bean.body;

public class HDTeacherUpdateNotifBody extends BaseBody {

    public String pid;    // 画面id
    public String t;      // 时间戳
    public String tid;    // 老师id
}
