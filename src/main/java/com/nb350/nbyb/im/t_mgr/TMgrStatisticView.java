/*
 * Statistics panel that fills the fans count from room info, formatted through
 * NumberFormatUtils.formatCount. It binds its text views in the constructor and, unlike the other
 * panels, keeps no Activity reference, so any Context works.
 */
package com.nb350.nbyb.im.t_mgr;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nb350.nbyb.R;
import com.nb350.nbyb.bean.live.room_roomInfo;
import com.nb350.nbyb.util.NumberFormatUtils;

/**
 * 基础数据
 */
public class TMgrStatisticView extends RelativeLayout {

    @BindView(R.id.tv_fansNum)
    TextView tvFansNum;
    @BindView(R.id.tv_likeNum)
    TextView tvLikeNum;
    @BindView(R.id.tv_courseNum)
    TextView tvCourseNum;
    @BindView(R.id.tv_newsNum)
    TextView tvNewsNum;

    public TMgrStatisticView(Context context) {
        this(context, null);
    }

    public TMgrStatisticView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TMgrStatisticView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // With attachToRoot true, inflate returns this view, so binding targets the panel itself.
        View root = LayoutInflater.from(context).inflate(R.layout.view_t_mgr_statistic, this, true);

        ButterKnife.bind(root);
    }

    public void set_room_roomInfo(room_roomInfo roomInfo) {
        // Null room info leaves the previously shown count in place.
        if (roomInfo == null) {
            return;
        }
        // formatCount decides how the raw count is rendered, and its result is shown unchanged.
        String fanscount = NumberFormatUtils.formatCount(roomInfo.fanscount);
        tvFansNum.setText(fanscount);
    }
}
