/*
 * Carries one page of the teachers a user follows: a row total, page flags and a list of ListBean
 * rows filled by parsing. Only the follow state astatus has a setter, so a held row can switch
 * between followed and not followed.
 */
package com.nb350.nbyb.bean.cmty;

import java.util.List;

/**
 * One page of the teachers a user follows.
 */
public class center_attenList {

    private int totalRow;
    private boolean firstPage;
    private boolean lastPage;
    /**
     * Null if the response omits it.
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

        /**
         * The teacher's uid; rows carry no separate uid field.
         */
        private int teacheruid;
        private String nick;
        /**
         * Relative path; TeacherItem resolves it.
         */
        private String avatar;
        private String intro;
        private int orglevel;
        private String labelnames;
        /**
         * 1 when followed, 2 when not.
         */
        private int astatus;

        public int getTeacheruid() {
            return teacheruid;
        }

        public String getNick() {
            return nick;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getIntro() {
            return intro;
        }

        public int getOrglevel() {
            return orglevel;
        }

        public String getLabelnames() {
            return labelnames;
        }

        public int getAstatus() {
            return astatus;
        }

        /**
         * Takes 1 or 2 as in the field comment; no other value is rejected.
         */
        public void setAstatus(int astatus) {
            this.astatus = astatus;
        }
    }
}
