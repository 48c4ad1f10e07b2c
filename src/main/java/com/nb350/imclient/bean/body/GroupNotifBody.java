/*
 * Plain holder with public fields and no methods: a list of MsgBean, each carrying one F, a list
 * of F under at, and scalar fields.
 */
package com.nb350.imclient.bean.body;

import java.util.List;

// 群消息
public class GroupNotifBody {

    public List<MsgBean> msg;

    public static class MsgBean {

        public F f;
        public long i;
        public String hs;
        public String c;
        public String t;
        public String g;
        public int d;
        public List<F> at;

        public static class F {
            public String a;
            public String i;
            public String m;
            public int l;
            public String n;
            public List<String> r;
        }

    }
}
