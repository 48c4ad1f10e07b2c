package com.nb350.nbyb.v160.home.module;

import android.content.Context;

import com.nb350.nbyb.v160.course.CourseFragment;
import com.nb350.nbyb.v160.home.MainTabJump;
import com.nb350.nbyb.v160.home.header.common.CommonCourseView;

/**
 * 首页精选课程模块: four courses of the home course position as a list; more opens the course tab.
 */
public class CommonCourseView2 extends CommonCourseView {

    public CommonCourseView2(Context context) {
        super(context);
    }

    @Override
    protected String getPstCode() {
        return "index_course_app";
    }

    @Override
    protected CharSequence getTitle() {
        return "精选课程";
    }

    @Override
    protected void onMoreClicked() {
        MainTabJump.show(activity, CourseFragment.class);
    }
}
