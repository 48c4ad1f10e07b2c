/*
 * Fills in the hooks of CommonCourseView for the newest-course module. It turns animation on and
 * supplies the position code "index_course_new_app" and the title. The more action opens the
 * course tab through MainTabJump.
 */
package com.nb350.nbyb.v160.home.module;

import android.content.Context;

import com.nb350.nbyb.v160.course.CourseFragment;
import com.nb350.nbyb.v160.home.MainTabJump;
import com.nb350.nbyb.v160.home.header.common.CommonCourseView;

/**
 * 首页最新课程模块: the newest courses as an animated list; more opens the course tab.
 */
public class CommonCourseListView extends CommonCourseView {

    public CommonCourseListView(Context context) {
        super(context);
    }

    @Override
    protected boolean shouldAnimate() {
        return true;
    }

    @Override
    protected String getPstCode() {
        return "index_course_new_app";
    }

    @Override
    protected CharSequence getTitle() {
        return "最新课程";
    }

    @Override
    protected void onMoreClicked() {
        MainTabJump.show(activity, CourseFragment.class);
    }
}
