/*
 * Notices as a list whose entries carry only a title.
 */
package com.nb350.nbyb.bean.home;

import java.util.List;

/**
 * Notices.
 */
public class info_list {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String title;

        public String getTitle() {
            return title;
        }
    }
}
