/*
 * One page of tasks: paging counters and entries. Every entry field is a String, including tasknum
 * and tasktotal, so progress math needs parsing first.
 */
package com.nb350.nbyb.bean.user;

import com.nb350.nbyb.api.ServerUrls;

import java.util.List;

/**
 * 任务列表
 */

public class TaskListBean {

    public int totalRow;
    public int totalPage;
    public int pageNumber;
    public int pageSize;
    public boolean firstPage;
    public boolean lastPage;
    public List<ListBean> list;

    public static class ListBean {

        public String id;
        public String prizename;
        public String status;
        public String taskimg;
        /**
         * taskindex is a String, so sorting it as is compares text, not numbers: "10" sorts before
         * "9".
         */
        public String taskindex;
        public String taskname;
        public String taskurl;
        public String usertaskid;
        public String tasknum;//任务计数
        public String tasktotal;//任务总计数
        /**
         * adimg and iosimg go through ServerUrls.resolveResUrl in their getters. taskimg is public
         * and read as stored.
         */
        private String adimg;
        private String iosimg;

        /**
         * Resolves on each call; the stored value itself is never changed.
         */
        public String getAdimg() {
            return ServerUrls.resolveResUrl(adimg);
        }

        public void setAdimg(String adimg) {
            this.adimg = adimg;
        }

        public String getIosimg() {
            return ServerUrls.resolveResUrl(iosimg);
        }

        public void setIosimg(String iosimg) {
            this.iosimg = iosimg;
        }
    }
}
