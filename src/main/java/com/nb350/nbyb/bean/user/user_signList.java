/*
 * Holds a sign-in record in two parts: a list of per-day entries and one object with the running
 * total. The top-level fields can only be read, but each day entry also has setters, so a caller
 * can change a day's period or status after it is loaded.
 */
package com.nb350.nbyb.bean.user;

import java.util.List;

/**
 * 签到记录：最近几天的签到状态和累计签到天数
 */
public class user_signList {

    private List<ListBean> list;
    private CountBean count;

    public List<ListBean> getList() {
        return list;
    }

    public CountBean getCount() {
        return count;
    }

    /**
     * period is a yyyyMMdd date; status 1 means signed.
     */
    public static class ListBean {
        private String period;
        private int status;

        public String getPeriod() {
            return period;
        }

        public void setPeriod(String period) {
            this.period = period;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }

    /**
     * The total of signed days sits in this nested object rather than directly on user_signList,
     * so readers go through getCount().getSigncount().
     */
    public static class CountBean {
        private int signcount;

        public int getSigncount() {
            return signcount;
        }
    }
}
