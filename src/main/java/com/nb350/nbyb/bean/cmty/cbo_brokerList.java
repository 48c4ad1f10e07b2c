package com.nb350.nbyb.bean.cmty;

import com.nb350.nbyb.api.ServerUrls;

import java.util.List;

/**
 * One page of brokers (找大哥). Each broker has a page of its own at url.
 */
public class cbo_brokerList {

    public boolean firstPage;
    public boolean lastPage;
    public List<ListBean> list;

    public static class ListBean {

        public int uid;
        public String nick;
        private String avatar;
        public String intro;
        public String url;

        public String getAvatar() {
            return ServerUrls.resolveResUrl(avatar);
        }
    }
}
