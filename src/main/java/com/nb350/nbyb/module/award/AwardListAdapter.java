/*
 * Renders one prize row. The status label and the action button's text and selected state come
 * from the prize type and status. Types "1" and "6" are treated as prizes the user claims
 * (待领取/已领取); all other types as prizes that are issued (待发放/已发放). The button's selected flag is
 * the gate AwardActivity.onOperationClick checks before acting.
 */
package com.nb350.nbyb.module.award;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nb350.nbyb.R;
import com.nb350.nbyb.bean.user.ActUserActPrizeBean;

/**
 * 我的奖品
 */
public class AwardListAdapter extends BaseQuickAdapter<ActUserActPrizeBean.ListBean, BaseViewHolder> {

    public AwardListAdapter() {
        // Starts with no data; AwardActivity supplies rows through setNewData and addData.
        super(R.layout.view_award_item, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, ActUserActPrizeBean.ListBean item) {

        TextView tvTitle = helper.getView(R.id.tvTitle); //奖品名
        TextView tvSubTitle = helper.getView(R.id.tvSubTitle);
        TextView tvOperation = helper.getView(R.id.tvOperation); //领取, 查看
        TextView tvStatus = helper.getView(R.id.tvStatus); //待领取, 已领取, 待发放, 已发放
        TextView tvTime = helper.getView(R.id.tvTime); //获取时间

        // Registers tvOperation so taps reach AwardActivity's item-child click listener.
        helper.addOnClickListener(R.id.tvOperation); //按钮事件

        // For example, prizename "X" with num 2 shows as "X x 2".
        tvTitle.setText(String.format("%s x %s", item.prizename, item.num));
        tvSubTitle.setText(item.name);
        tvTime.setText(item.createtime);
        setStatusText(tvStatus, item);
        setOperationText(tvOperation, item);
    }

    private void setStatusText(TextView tvStatus, ActUserActPrizeBean.ListBean item) {
        // The literal text "null" stays visible when the status is neither "1" nor "2".
        String statusText = "null";
        if ("1".equals(item.type) || "6".equals(item.type)) {
            //需领取的奖品
            if (item.status.equals("1")) {
                statusText = "待领取";
            } else if (item.status.equals("2")) {
                statusText = "已领取";
            }
        } else {
            //其它
            if (item.status.equals("1")) {
                statusText = "待发放";
            } else if (item.status.equals("2")) {
                statusText = "已发放";
            }
        }
        tvStatus.setText(statusText);
        tvStatus.setSelected(false);
    }

    private void setOperationText(TextView tvOperation, ActUserActPrizeBean.ListBean bean) {
        String text = "null";
        boolean operationEnable = false;
        // Claimable prizes: status "1" shows 领取 and status "2" shows 查看, both selected. Other
        // prizes: status "1" shows 查看 unselected, status "2" shows 查看 selected. Any other status
        // gives "null", unselected.
        if ("1".equals(bean.type) || "6".equals(bean.type)) {
            //需领取的奖品
            switch (bean.status) {
                case "1":
                    text = "领取";
                    operationEnable = true;
                    break;
                case "2":
                    text = "查看";
                    operationEnable = true;
                    break;
            }
        } else {
            //其它
            switch (bean.status) {
                case "1":
                    text = "查看";
                    break;
                case "2":
                    text = "查看";
                    operationEnable = true;
                    break;
            }
        }
        tvOperation.setText(text);
        tvOperation.setSelected(operationEnable);

    }
}
