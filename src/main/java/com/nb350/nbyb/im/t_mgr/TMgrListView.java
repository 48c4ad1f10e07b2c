/*
 * Panel of management entries: course list, contribution ranking, earnings, live forecast and live
 * settings. Each entry opens its own activity when clicked. The course-list entry starts hidden
 * and is shown only after set_cmty_mediaGrant receives a grant whose cflag is 1.
 */
package com.nb350.nbyb.im.t_mgr;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nb350.nbyb.R;
import com.nb350.nbyb.bean.user.cmty_mediaGrant;
import com.nb350.nbyb.module.t_mgr_contribution.ContributionActivity;
import com.nb350.nbyb.module.t_mgr_course.TCourseListActivity;
import com.nb350.nbyb.module.t_mgr_earning.EarningActivity;
import com.nb350.nbyb.module.t_mgr_forecast.LiveForecastActivity;
import com.nb350.nbyb.module.t_mgr_setting.LiveSettingActivity;

/**
 * 管理功能列表
 */
public class TMgrListView extends RelativeLayout {

    @BindView(R.id.ll_courseList)
    LinearLayout llCourseList;

    private Activity activity;

    public TMgrListView(Context context) {
        this(context, null);
    }

    public TMgrListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TMgrListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Throws ClassCastException for a non-Activity context; the activity is used to start
        // every target screen.
        activity = (Activity) context;

        View root = LayoutInflater.from(context).inflate(R.layout.view_t_mgr_list, this, true);
        ButterKnife.bind(root);

        // Starts hidden so the course entry does not appear before grant data has arrived.
        set_llCourseList_visibility(GONE);
    }

    @OnClick({R.id.ll_courseList, R.id.ll_rank, R.id.ll_giftDetail, R.id.ll_setting, R.id.ll_forecast})
    public void onViewClicked(View view) {
        // Each case starts its target activity from the hosting activity with an intent that
        // carries no extras.
        switch (view.getId()) {
            case R.id.ll_courseList:
                activity.startActivity(new Intent(activity, TCourseListActivity.class));
                break;
            case R.id.ll_rank:
                activity.startActivity(new Intent(activity, ContributionActivity.class));
                break;
            case R.id.ll_giftDetail:
                activity.startActivity(new Intent(activity, EarningActivity.class));
                break;
            case R.id.ll_forecast:
                activity.startActivity(new Intent(activity, LiveForecastActivity.class));
                break;
            case R.id.ll_setting:
                activity.startActivity(new Intent(activity, LiveSettingActivity.class));
                break;
        }
    }

    public void set_cmty_mediaGrant(cmty_mediaGrant mediaGrant) {
        // A null grant keeps the current visibility.
        if (mediaGrant == null) {
            return;
        }

        int cflag = mediaGrant.getCflag();
        // Only cflag 1 shows the entry; 0, 2 or any other value hides it, so a later grant can
        // hide it again.
        set_llCourseList_visibility(cflag == 1?VISIBLE:GONE);
    }

    /**
     * Public, so callers can set the entry's visibility directly. The constructor has already
     * bound llCourseList before its own call here.
     */
    public void set_llCourseList_visibility(int visibility){
        llCourseList.setVisibility(visibility);
    }
}
