/*
 * Binds gift-spending records to a RecyclerView list through the BaseQuickAdapter library. For
 * each row, the library calls convert, which hands off to bindItem. bindItem looks up four
 * TextViews in the item_consume_record layout and copies the record's gift name, nickname, count
 * and time into them.
 */
package com.nb350.nbyb.module.asset;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nb350.nbyb.R;
import com.nb350.nbyb.bean.user.UsercostListBean;

public class GiftRecordListAdapter extends BaseQuickAdapter<UsercostListBean.ListBean,BaseViewHolder> {

    public GiftRecordListAdapter() {
        // Rows come from item_consume_record; data starts empty and is supplied by setNewData or
        // addData.
        super(R.layout.item_consume_record,null);
    }

    //绑定数据
    @Override
    protected void convert(BaseViewHolder helper, UsercostListBean.ListBean item) {
        // All binding happens in bindItem, which is protected, so a subclass can change what a row
        // shows by overriding it.
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, UsercostListBean.ListBean info) {
        TextView giftNameView = helper.getView(R.id.tv_giftName);
        TextView nicknameView = helper.getView(R.id.tv_nickname);
        TextView giftCountView = helper.getView(R.id.tv_giftCount);
        TextView timeView = helper.getView(R.id.tv_time);

        // The time is shown as the raw createtime string, with no date parsing or formatting.
        String time = info.createtime;
        String nickname = info.nick;
        String giftName = info.name;
        // The count is prefixed, so num 3 shows "x 3".
        String giftCount = "x " + info.num;

        nicknameView.setText(nickname);
        giftNameView.setText(giftName);
        giftCountView.setText(giftCount);
        timeView.setText(time);
    }
}
