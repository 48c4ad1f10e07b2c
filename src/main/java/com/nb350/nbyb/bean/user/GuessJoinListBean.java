/*
 * One page of guesses the user joined: paging counters and a list of entries. Entries implement
 * Serializable, so one entry can be passed on its own where Java serialization is used; the outer
 * page class does not implement it.
 */
package com.nb350.nbyb.bean.user;

import java.io.Serializable;
import java.util.List;

/**
 * 我参与的竟猜列表
 */

public class GuessJoinListBean {

    public int totalRow;
    public int totalPage;
    public int pageNumber;
    public int pageSize;
    public boolean firstPage;
    public boolean lastPage;
    public List<ListBean> list;

    public static class ListBean implements Serializable{
        /**
         * id: 猜测记录id
         */

        public String code;
        public String createtime;
        /**
         * betcoin is a long while wincoin and winrate are doubles.
         */
        public long betcoin;
        public String betcontent;
        public int gtid;
        public String title;
        public int gtstatus;
        public double wincoin;
        public String allcontent;
        public double winrate;
        public String wincontent;
        public String losecontent;
        public String nick;
        public String roomnum;
        public int id;
    }
}
