package com.nb350.nbyb.module.guess;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nb350.nbyb.R;
import com.nb350.nbyb.bean.user.GuessJoinListBean;

import java.text.DecimalFormat;

/**
 * 我的竞猜-参与: one row per bet, with what was bet, the stake and what it won or lost.
 */
public class GuessContentRightAdapter extends BaseQuickAdapter<GuessJoinListBean.ListBean, BaseViewHolder> {

    private GuessActivity activity;

    /**
     * Rows use view_guess_right. The activity is kept to start the detail screen.
     */
    public GuessContentRightAdapter(GuessActivity activity) {
        super(R.layout.view_guess_right);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, GuessJoinListBean.ListBean item) {
        TextView earningView = helper.getView(R.id.tvEarning);
        TextView stateView = helper.getView(R.id.tvState);

        helper.setText(R.id.tvTitle, item.title == null ? "" : item.title);
        helper.setText(R.id.tvTime, item.createtime == null ? "" : item.createtime);
        String bet = item.betcontent == null ? "" : item.betcontent;
        helper.setText(R.id.tvBet, bet + "  " + item.betcoin + "牛丸");

        // Won red with "+", lost green, nothing gray.
        DecimalFormat df = new DecimalFormat("#");
        if (item.wincoin > 0) {
            earningView.setText("+" + df.format(item.wincoin));
            earningView.setTextColor(Color.parseColor("#EF1616"));
        } else if (item.wincoin < 0) {
            earningView.setText(df.format(item.wincoin));
            earningView.setTextColor(Color.parseColor("#42C33D"));
        } else {
            earningView.setText(df.format(item.wincoin));
            earningView.setTextColor(Color.parseColor("#9B9B9B"));
        }

        // gtstatus as the guess state of the left list: 1 进行中, 2 已封盘, 3 已结束, 4 流盘.
        switch (item.gtstatus) {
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
            default:
                stateView.setText("");
                break;
        }
    }

    /**
     * Opens the detail of the bet; CuessDetailActivity shows its right-hand container.
     */
    @Override
    public void setOnItemClick(View v, int position) {
        super.setOnItemClick(v, position);
        GuessJoinListBean.ListBean item = mData.get(position);

        Intent intent = new Intent(activity, CuessDetailActivity.class);
        intent.putExtra("GuessContentLeft", false);
        intent.putExtra("GuessJoinListBean.ListBean", item);
        activity.startActivity(intent);
    }
}
