package com.nb350.nbyb.bean.user;

import com.nb350.nbyb.api.ServerUrls;

import java.util.List;

/**
 * 老师的课程表: one page of the teacher's own courses. prize is in the unit of coinmode (1 牛币,
 * 2 牛丸, 3 人民币).
 */
public class edu_tCourseList {

    public int totalRow;
    public int totalPage;
    public int pageNumber;
    public int pageSize;
    public boolean firstPage;
    public boolean lastPage;
    public List<ListBean> list;

    public static class ListBean {
        public int id;
        public String title;
        public int chnum;
        public long subscribe;
        public double prize;
        public int coinmode;
        private String cover;

        public String getCover() {
            return ServerUrls.resolveResUrl(cover);
        }
    }
}
