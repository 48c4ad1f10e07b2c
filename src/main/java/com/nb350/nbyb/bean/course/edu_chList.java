/*
 * Course outline as chapters, each holding its class hours. Each class hour carries an id, title,
 * media type, a duration in seconds stored as a double, and free and trial flags. All getters
 * return values unchanged, and no field has a setter.
 */
package com.nb350.nbyb.bean.course;

import java.util.List;

/**
 * Chapters of a course with their class hours.
 */
public class edu_chList {

    private List<ChlistBean> chlist;

    public List<ChlistBean> getChlist() {
        return chlist;
    }

    public static class ChlistBean {

        private List<ClasshoursBean> classhours;

        public List<ClasshoursBean> getClasshours() {
            return classhours;
        }

        public static class ClasshoursBean {

            private int id;
            private String title;
            /**
             * 1 video, 2 audio.
             */
            private int type;
            /**
             * Seconds.
             */
            private double duration;
            private int freeflag;
            private int tryflag;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public int getType() {
                return type;
            }

            /**
             * May hold fractions of a second; for example, 125.5 is 2 minutes 5.5 seconds.
             */
            public double getDuration() {
                return duration;
            }

            public int getFreeflag() {
                return freeflag;
            }

            public int getTryflag() {
                return tryflag;
            }
        }
    }
}
