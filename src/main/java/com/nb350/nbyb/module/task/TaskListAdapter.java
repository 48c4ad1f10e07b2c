/*
 * Binds each task item to the view_task row: its image, task name, prize name, progress, and a
 * status view. The status view's label, background and text color depend on the item's status
 * code. convert fills the row and registers tvStatus as a child click target, so taps on it reach
 * the OnItemChildClickListener that TaskActivity sets.
 */
package com.nb350.nbyb.module.task;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.nb350.nbyb.R;
import com.nb350.nbyb.bean.user.TaskListBean;

public class TaskListAdapter extends BaseQuickAdapter<TaskListBean.ListBean, BaseViewHolder> {

  public TaskListAdapter() {
    // Passing null data starts the adapter empty. Rows arrive later through setNewData.
    super(R.layout.view_task, null);
  }

  @Override protected void convert(BaseViewHolder helper, TaskListBean.ListBean item) {
    bindItem(helper, item);
    addClickListeners(helper, item);
  }

  private void addClickListeners(BaseViewHolder helper, TaskListBean.ListBean item) {
    helper.addOnClickListener(R.id.tvStatus);
  }

  private void bindItem(BaseViewHolder helper, TaskListBean.ListBean item) {
    SimpleDraweeView sdvImg = helper.getView(R.id.sdvImg);
    TextView tvTitle = helper.getView(R.id.tvTitle);
    TextView tvSubTitle = helper.getView(R.id.tvSubTitle);
    TextView tvTxt = helper.getView(R.id.tvTxt);
    TextView tvStatus = helper.getView(R.id.tvStatus);
    sdvImg.setImageURI(item.getAdimg());
    tvTitle.setText(item.taskname);
    tvSubTitle.setText(item.prizename);
    // Shows progress as count over total. For example, 2 and 5 give "2/5".
    tvTxt.setText(item.tasknum + "/" + item.tasktotal);
    int backgroundId;
    String tips, bgColor;
    // Status "1" gets a red background and white "领取". "2" gets the normal background with gray
    // text. "3" gets gray with white text. Any other code gets a gray background, black text and
    // an empty label.
    switch (item.status) {
      case "1"://领取
        backgroundId = R.drawable.task_status_bg_red;
        tips = "领取";
        bgColor = "#FFFFFF";
        break;
      case "2"://未完成
        backgroundId = R.drawable.task_status_bg_normal;
        tips = "未完成";
        bgColor = "#C8C8C8";
        break;
      case "3"://已领取
        backgroundId = R.drawable.task_status_bg_gray;
        tips = "已领取";
        bgColor = "#FFFFFF";
        break;
      default:
        backgroundId = R.drawable.task_status_bg_gray;
        tips = "";
        bgColor = "#000000";
    }
    tvStatus.setBackgroundResource(backgroundId);
    // The chosen color string is parsed here and applied to the text, not the background.
    tvStatus.setTextColor(Color.parseColor(bgColor));
    tvStatus.setText(tips);
  }
}
