/*
 * Binds notice messages to rows of the announcement layout for a RecyclerView list. For each row
 * the library calls convert, which hands off to convertItem. convertItem fills the title, content
 * and time text and a fixed notice icon, then runs the extra hook on the same holder and item.
 */
package com.nb350.nbyb.module.message.notice;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.nb350.nbyb.R;
import com.nb350.nbyb.bean.user.MsgListBean;

public class NoticeMsgListAdapter extends BaseQuickAdapter<MsgListBean.ListBean, BaseViewHolder> {

  public NoticeMsgListAdapter() {
    // Passing null as data leaves the list empty until rows are set on the adapter.
    super(R.layout.item_message_announcement, null);
  }

  @Override
  protected void convert(BaseViewHolder helper, MsgListBean.ListBean item) {
    convertItem(helper, item);
  }

  /**
   * Overridable step between the library hook and the private binders; the order is views first,
   * then extra.
   */
  protected void convertItem(BaseViewHolder helper, MsgListBean.ListBean item) {
    bindViews(helper, item);
    bindExtra(helper, item);
  }

  private void bindViews(BaseViewHolder helper, MsgListBean.ListBean item) {
    SimpleDraweeView draweeView = helper.getView(R.id.sdv_icon);
    TextView contentView = helper.getView(R.id.tv_msgTime);
    TextView tvContent = helper.getView(R.id.tv_msgContent);
    TextView tvTitle = helper.getView(R.id.tvMsgTitle);

    String content = item.msg;
    String time = item.updatetime;
    String title = item.title;

    // The icon is the same drawable for every notice, whatever the message.
    draweeView.setImageResource(R.drawable.msg_page_notice);
    // The tv_msgTime view gets updatetime as-is, with no formatting.
    contentView.setText(time);
    tvContent.setText(content);
    tvTitle.setText(title);
  }

  private void bindExtra(BaseViewHolder helper, MsgListBean.ListBean item) {
  }
}
