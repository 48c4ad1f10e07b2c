/*
 * Holds the communities of a teacher as one list with no row total or page flags, so nothing here
 * supports paging. Its rows match the rows of center_cmtyList but are a separate type.
 */
package com.nb350.nbyb.bean.cmty;

import java.util.List;

/**
 * Communities of a teacher.
 */
public class cmty_toTList {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private int id;
        private String name;
        /**
         * Relative path; CmtyItem resolves it.
         */
        private String cover;
        private int usernum;
        private int dynamicnum;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getCover() {
            return cover;
        }

        public int getUsernum() {
            return usernum;
        }

        public int getDynamicnum() {
            return dynamicnum;
        }
    }
}
