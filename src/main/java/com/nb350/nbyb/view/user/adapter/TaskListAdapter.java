/*
 * Renders task rows, each with an image, task name, prize name, a "done/total" progress count and
 * a status label, and reports taps on the status label. For each row the library calls convert,
 * which fills the views and then registers the status click.
 */
package com.nb350.nbyb.view.user.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.nb350.nbyb.R;
import com.nb350.nbyb.model.user.bean.TaskListBean;

public class TaskListAdapter extends BaseQuickAdapter<TaskListBean.ListBean, BaseViewHolder> {
    
    public TaskListAdapter() {
        // Passing null data starts the adapter with no items; rows are added later through the
        // base adapter.
        super(R.layout.view_task, null);
    }
    
    @Override
    protected void convert(BaseViewHolder helper, TaskListBean.ListBean item) {
        bindItem(helper, item);
    }
    
    protected void bindItem(BaseViewHolder helper, TaskListBean.ListBean item) {
        fillViews(helper, item);
        addClickListeners(helper, item);
    }
    
    private void addClickListeners(BaseViewHolder helper, TaskListBean.ListBean item) {
        // Registers the status view so the adapter's child-click listener fires for it; the
        // handler decides what a tap does.
        helper.addOnClickListener(R.id.tvStatus);
    }
    
    private void fillViews(BaseViewHolder helper, TaskListBean.ListBean item) {
        SimpleDraweeView sdvImg       = helper.getView(R.id.sdvImg);
        TextView         tvTitle      = helper.getView(R.id.tvTitle);
        TextView         tvSubTitle   = helper.getView(R.id.tvSubTitle);
        TextView         tvTxt        = helper.getView(R.id.tvTxt);
        TextView         tvStatus     = helper.getView(R.id.tvStatus);
        
        // data
        String image    = item.getAdimg();
        String title    = item.taskname;
        String subTitle = item.prizename;
        String txt      = item.tasknum + "/" + item.tasktotal;
        String status   = "";
        boolean isStatus1 = false;
        // Any value other than "1", "2" or "3" leaves the label empty and unselected; a null
        // status would throw here, since a switch on a null String throws.
        switch (item.status) {
            case "1":
                status = "待领取";
                isStatus1 = true;
                break;
            case "2":
                status = "未完成";
                break;
            case "3":
                status = "已领取";
                break;
        }
        
        // view
        sdvImg.setImageURI(image);
        tvTitle.setText(title);
        tvSubTitle.setText(subTitle);
        tvTxt.setText(txt);
        // Only the "to be claimed" state sets selected, so styling that depends on the selected
        // state marks just those rows.
        tvStatus.setSelected(isStatus1);
        tvStatus.setText(status);
        
    }
}
