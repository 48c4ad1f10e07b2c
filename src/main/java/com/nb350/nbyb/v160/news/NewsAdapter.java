/*
 * Binds each activity entry to an item_news row: the cover string becomes the image URI, and name,
 * remark and createtime fill the title, description and time texts.
 */
package com.nb350.nbyb.v160.news;

import android.net.Uri;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.nb350.nbyb.R;
import com.nb350.nbyb.bean.news.ActActListBean;

public class NewsAdapter extends BaseQuickAdapter<ActActListBean.ListBean, BaseViewHolder> {

  public NewsAdapter() {
    // Starts with no data; rows appear once data is set on the adapter or appended to it.
    super(R.layout.item_news, null);
  }

  @Override
  protected void convert(BaseViewHolder helper, ActActListBean.ListBean item) {
    bindNewsItem(helper, item);
  }

  /**
   * Kept apart from convert and made protected so a subclass can change row binding by overriding
   * it.
   */
  protected void bindNewsItem(BaseViewHolder helper, ActActListBean.ListBean item) {
    SimpleDraweeView sdvImage = helper.getView(R.id.sdvImage);
    TextView tvTitle = helper.getView(R.id.tvTitle);
    TextView tvDesc = helper.getView(R.id.tvDesc);
    TextView tvTime = helper.getView(R.id.tvTime);

    Uri uri = Uri.parse(item.getCover());
    sdvImage.setImageURI(uri);
    tvTitle.setText(item.name);
    tvDesc.setText(item.remark);
    tvTime.setText(item.createtime);
  }
}
