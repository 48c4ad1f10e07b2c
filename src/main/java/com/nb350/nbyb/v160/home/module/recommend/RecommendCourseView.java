package com.nb350.nbyb.v160.home.module.recommend;

import android.content.Context;

import com.nb350.nbyb.v160.course.CourseFragment;
import com.nb350.nbyb.v160.home.MainTabJump;
import com.nb350.nbyb.v160.home.header.common.CommonCourseView;

/**
 * 推荐课程: the recommended courses. Its hosts never ask it to load, so it loads once when built.
 */
public class RecommendCourseView extends CommonCourseView {

    public RecommendCourseView(Context context) {
        super(context);
        refresh();
    }

    @Override
    protected String getPstCode() {
        return "rem_index_course";
    }

    @Override
    protected CharSequence getTitle() {
        return "推荐课程";
    }

    @Override
    protected void onMoreClicked() {
        MainTabJump.show(activity, CourseFragment.class);
    }
}
