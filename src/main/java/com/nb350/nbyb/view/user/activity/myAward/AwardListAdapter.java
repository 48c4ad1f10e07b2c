/*
 * Binds each prize bean to one row of view_award_item: a title with the count, a subtitle, the
 * creation time, a status label and an operation button. The status and button texts depend on the
 * prize type and status. The button's selected state marks it as enabled, and
 * AwardActivity.handleOperation checks it before acting. Each row registers tvOperation so that
 * button taps reach the activity's child-click listener.
 */
package com.nb350.nbyb.view.user.activity.myAward;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nb350.nbyb.R;
import com.nb350.nbyb.model.user.bean.ActUserActPrizeBean;

public class AwardListAdapter extends BaseQuickAdapter<ActUserActPrizeBean.ListBean, BaseViewHolder> {


    public AwardListAdapter() {
        // Starts with no items; the activity fills it with setNewData for a first page and addData
        // for later pages.
        super(R.layout.view_award_item, null);

    }


    @Override
    protected void convert(BaseViewHolder helper, ActUserActPrizeBean.ListBean item) {
        bindItem(helper, item);
    }


    protected void bindItem(BaseViewHolder helper, ActUserActPrizeBean.ListBean item) {
        bindTexts(helper, item);
        addClickListeners(helper, item);
    }

    private void addClickListeners(BaseViewHolder helper, ActUserActPrizeBean.ListBean item) {
        // Without this registration the activity's OnItemChildClickListener would never receive
        // tvOperation taps.
        helper.addOnClickListener(R.id.tvOperation);
    }


    private void bindTexts(BaseViewHolder helper, ActUserActPrizeBean.ListBean listBean) {

        TextView tvTitle = helper.getView(R.id.tvTitle);
        TextView tvSubTitle = helper.getView(R.id.tvSubTitle);
        TextView tvOperation = helper.getView(R.id.tvOperation);
        TextView tvStatus = helper.getView(R.id.tvStatus);
        TextView tvTime = helper.getView(R.id.tvTime);


        // e.g. prizename "Cup" with num 2 shows "Cup x 2".
        tvTitle.setText("" + listBean.prizename + " x " + listBean.num);

        tvSubTitle.setText(listBean.name);

        setStatusText(tvStatus, listBean); // 状态文字

        tvTime.setText(listBean.createtime);


        setOperationText(tvOperation, listBean);
    }


    private void setOperationText(TextView tvOperation, ActUserActPrizeBean.ListBean listBean) {

        String operationStr = "null";

        boolean enable = false; // 默认显示禁用，true:显示启用，

        // Types "1" and "6" get an enabled "领取" while status is "1"; other types show a disabled
        // "查看" until status is "2". A status other than "1" or "2" leaves the literal text "null"
        // and a disabled button.
        switch (listBean.type) {
            case  "1":
            case  "6":
                if (listBean.status.equals("1")) {
                    operationStr = "领取";
                    enable = true;
                } else if (listBean.status.equals("2")) {
                    operationStr = "查看";
                    enable = true;
                }

                break;

            default:
                if (listBean.status.equals("1")) {
                    operationStr = "查看";
                    enable = false;
                } else if (listBean.status.equals("2")) {
                    operationStr = "查看";
                    enable = true;
                }
        }

        tvOperation.setText(operationStr);
        tvOperation.setSelected(enable);

    }


    /**
     * Every branch leaves needAction false, so the status label is never selected. Types "1" and
     * "6" use the claim wording and the other types use the issue wording; an unknown status shows
     * "null".
     */
    private void setStatusText(TextView tvStatus, ActUserActPrizeBean.ListBean listBean) {

        String statusStr = "null";

        boolean needAction = false; // 状态文字不显示为选中

        switch (listBean.type) {
            case  "1":
            case  "6":
                if (listBean.status.equals("1")) { // status 1：待领取，2：已领取
                    statusStr = "待领取";
                    needAction = false;
                } else if (listBean.status.equals("2")) {
                    statusStr = "已领取";
                    needAction = false;
                }

                break;

            default:
                if (listBean.status.equals("1")) { // status 1：待发放，2：已发放
                    statusStr = "待发放";
                    needAction = false;
                } else if (listBean.status.equals("2")) {
                    statusStr = "已发放";
                    needAction = false;
                }

        }


        tvStatus.setText(statusStr);
        tvStatus.setSelected(needAction);

    }


}
