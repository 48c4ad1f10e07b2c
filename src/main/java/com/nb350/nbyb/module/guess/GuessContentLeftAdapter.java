/*
 * Binds each record the user started to a view_guess_left row with a title, creation time, two
 * result texts and a coloured state label. When both the win and lose texts are present, the left
 * view shows the lose text and the right view shows the win text plus a suffix in two colours;
 * otherwise the two comma-separated halves of allcontent are shown. Tapping a row opens
 * CuessDetailActivity with that row's record.
 */
package com.nb350.nbyb.module.guess;

import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nb350.nbyb.R;
import com.nb350.nbyb.bean.user.GuessOwnListBean;
import com.nb350.nbyb.util.SpannableTextBuilder;

/**
 * 我的竞猜-发起
 */
public class GuessContentLeftAdapter extends BaseQuickAdapter<GuessOwnListBean.ListBean, BaseViewHolder> {

    /**
     * Used as the Intent context and to start the detail screen.
     */
    private GuessActivity activity;

    public GuessContentLeftAdapter(GuessActivity activity) {
        super(R.layout.view_guess_left);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, GuessOwnListBean.ListBean item) {
        TextView titleView = (TextView) helper.getView(R.id.tvTitle);
        TextView timeView = (TextView) helper.getView(R.id.tvTime);
        TextView winResultView = (TextView) helper.getView(R.id.tvResultLeft);
        TextView loseResultView = (TextView) helper.getView(R.id.tvResultRight);
        TextView stateView = (TextView) helper.getView(R.id.tvState);

        String title = item.title;
        if (title == null) title = "";
        String time = item.createtime;
        if (time == null) time = "";
        String win = item.wincontent;
        String lose = item.losecontent;

        String lose1 = "null";
        SpannableStringBuilder lose2SSB = null;
        String lose2 = "null";

        try {
            // Falls back when either text is missing, so allcontent "A,B" puts "A" on the left and
            // "B" on the right. A null allcontent, or one with no comma, throws, and the catch
            // then clears both sides to empty text.
            if (win == null || lose == null) {
                String[] split = item.allcontent.split(",");
                String first = split[0];
                lose2 = split[1];
                lose1 = first;
            } else {
                lose2 = win + "（胜）";
                //  9B9B9B f6a623
                lose2SSB = new SpannableTextBuilder().build(lose2, "#9B9B9B", win.length(), "#F6A623");
                lose1 = lose;
            }
        } catch (Exception e) {
            lose1 = "";
            lose2 = "";
            lose2SSB = null;
        }

        int status = item.status;
        // Only statuses 1 to 4 are handled; any other value leaves the state view's text and
        // colour as the recycled row had them.
        switch (status) {
            case 1:
                stateView.setTextColor(Color.parseColor("#F44236"));
                stateView.setText("进行中");
                break;
            case 2:
                stateView.setTextColor(Color.parseColor("#6F6F6F"));
                stateView.setText("已封盘");
                break;
            case 3:
                stateView.setTextColor(Color.parseColor("#6F6F6F"));
                stateView.setText("已结束");
                break;
            case 4:
                stateView.setTextColor(Color.parseColor("#6F6F6F"));
                stateView.setText("流盘");
                break;
        }

        titleView.setText(title);
        timeView.setText(time);
        winResultView.setText(lose1);
        // The styled text is preferred; the plain string is used whenever no span was built,
        // including after the catch.
        if (lose2SSB != null) {
            loseResultView.setText(lose2SSB);
        } else {
            loseResultView.setText(lose2);
        }
    }

    /**
     * Calls super first so the library's own click handling still runs. Then it sends the row's
     * record to CuessDetailActivity along with a flag that marks the record as coming from the own
     * list.
     */
    @Override
    public void setOnItemClick(View v, int position) {
        super.setOnItemClick(v, position);
        GuessOwnListBean.ListBean indicatorData = mData.get(position);

        Intent intent = new Intent(activity, CuessDetailActivity.class);
        intent.putExtra("GuessContentLeft", true);
        intent.putExtra("GuessOwnListBean.IndicatorData", indicatorData);
        activity.startActivity(intent);
    }
}
