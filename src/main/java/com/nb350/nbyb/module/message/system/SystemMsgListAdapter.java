/*
 * Binds system messages to rows of the system-message layout: only content and time text plus a
 * fixed system icon, with no title. convert forwards to convertItem, which runs bindViews and then
 * bindExtra on the same holder and item.
 */
package com.nb350.nbyb.module.message.system;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.nb350.nbyb.R;
import com.nb350.nbyb.bean.user.MsgListBean;

public class SystemMsgListAdapter extends BaseQuickAdapter<MsgListBean.ListBean, BaseViewHolder> {

  public SystemMsgListAdapter() {
    // Null data starts the adapter with an empty list; rows come later through the library's data
    // setters.
    super(R.layout.item_message_system, null);
  }

  @Override
  protected void convert(BaseViewHolder helper, MsgListBean.ListBean item) {
    convertItem(helper, item);
  }

  protected void convertItem(BaseViewHolder helper, MsgListBean.ListBean item) {
    bindViews(helper, item);
    bindExtra(helper, item);
  }

  private void bindViews(BaseViewHolder helper, MsgListBean.ListBean item) {
    SimpleDraweeView draweeView = helper.getView(R.id.sdv_icon);
    TextView contentView = helper.getView(R.id.tv_msgTime);
    TextView tvContent = helper.getView(R.id.tv_msgContent);


    String content = item.msg;
    String time = item.updatetime;

    contentView.setText(time);
    tvContent.setText(content);
    // The icon is set after the text and is identical for every system message.
    draweeView.setImageResource(R.drawable.msg_page_system);
  }

  private void bindExtra(BaseViewHolder helper, MsgListBean.ListBean item) {
  }

}
