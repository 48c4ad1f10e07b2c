/*
 * Carries one page of the communities a user joined: a row total, page flags and a list of
 * read-only ListBean rows filled by parsing, each with a name, a cover path and user and dynamic
 * counts.
 */
package com.nb350.nbyb.bean.cmty;

import java.util.List;

/**
 * One page of the communities a user joined.
 */
public class center_cmtyList {

    private int totalRow;
    private boolean firstPage;
    private boolean lastPage;
    /**
     * Null when the response has no list; getList returns it as is.
     */
    private List<ListBean> list;

    public int getTotalRow() {
        return totalRow;
    }

    public boolean isFirstPage() {
        return firstPage;
    }

    public boolean isLastPage() {
        return lastPage;
    }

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
        /**
         * Reads 0 when absent from the response, as does dynamicnum.
         */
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
