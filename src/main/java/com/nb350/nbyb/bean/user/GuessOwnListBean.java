/*
 * One page of guesses the user created: paging counters and a list of entries. Only the entry
 * class implements Serializable, so single entries can be passed on their own but the page cannot.
 */
package com.nb350.nbyb.bean.user;

import java.io.Serializable;
import java.util.List;

/**
 * 我发出的竟猜列表
 */

public class GuessOwnListBean {

    public int totalRow;
    public int totalPage;
    public int pageNumber;
    public int pageSize;
    public boolean firstPage;
    public boolean lastPage;
    public List<ListBean> list;

    public static class ListBean implements Serializable{

        public int autoflag;
        public String code;
        public int id;
        public String createtime;
        public String allcontent;
        public String wincontent;
        public String losecontent;
        public int status;
        public String title;
        /**
         * totalcoin and totalrecord are longs; winrate is a double.
         */
        public long totalcoin;
        public long totalrecord;
        public String updatetime;
        public double winrate;
        public int gid;

    }
}
