/*
 * Recording notice: an operation flag, the list of recording URLs, a time and the room number.
 */
package com.nb350.imclient.bean.body;

import java.util.List;

public class VideoRecordNotifBody extends BaseBody {

    public String o;          //操作标识
    public List<String> urls; //录像地址列表
    public String t;          //时间

    public String g;          //房间号

}
