/*
 * One page of notification messages: paging counters and a list of entries, each with title, text,
 * link, type and int read and delete codes.
 */
package com.nb350.nbyb.bean.user;

import java.util.List;

/**
 * 消息通知 bean
 */

public class MsgListBean {

    public int totalRow;
    public int totalPage;
    public int pageNumber;
    public int pageSize;
    public boolean firstPage;
    public boolean lastPage;
    public List<ListBean> list;

    public static class ListBean {
        /**
         * readstatus : 1--已读 0--未读
         * status：0--正常 1--删除
         */

        public String createtime;
        public int id;
        public String msg;
        public String msgurl;
        public int readid;
        public int readstatus;
        public String title;
        public int type;
        public String updatetime;
        public int status;
    }
}
