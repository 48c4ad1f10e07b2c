package com.nb350.imclient.bean.body;

import java.util.List;

/**
 * 录制列表通知
 */
public class RecordListNotifBody extends BaseBody {

    public List<UrlBean> urls;  //回放列表

    public static class UrlBean {
        public String title;    //标题
        public String cover;    //封面地址
        public String uptime;   //上传时间
        public int type;        //1-直播回放 2-录制视频
    }
}
