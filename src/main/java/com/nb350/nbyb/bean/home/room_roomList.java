/*
 * A page of rooms: paging counters, then entries. Each entry's cover path is resolved by getCover
 * through ServerUrls.resolveResUrl, while setCover stores the path raw.
 */
package com.nb350.nbyb.bean.home;

import com.nb350.nbyb.api.ServerUrls;

import java.io.Serializable;
import java.util.List;

public class room_roomList implements Serializable {

    public int totalPage;
    public boolean firstPage;
    public boolean lastPage;
    public int pageNumber;
    public int pageSize;
    public int totalRow;
    public List<ListBean> list;


    /**
     * This class is Serializable like the outer class, so a page holding these entries can be
     * serialized whole without NotSerializableException.
     */
    public static class ListBean implements Serializable {


        public String roomtitle;
        private String cover;
        public int onlinecount;
        /**
         * id and uid are strings here, so they need converting before any numeric comparison.
         */
        public String id;
        public int fanscount;
        public String openflag;
        public String goodatname;
        public String uid;
        public String goodatcode;
        public String liveareaname;
        public String nick;
        public String liveareacode;


        public String getCover() {
            return ServerUrls.resolveResUrl(cover);
        }

        public void setCover(String cover) {
            this.cover = cover;
        }
    }

}
