/*
 * Turns a list of review beans into cells for a horizontal strip of cards and binds each card.
 * buildItems wraps each bean in a HotCommentItem and gives it an outer-margin Rect that depends on
 * its position. convert later applies that Rect to the card and fills in the avatar, nickname,
 * date and comment text from the bean.
 */
package com.nb350.nbyb.v160.course_room.comment.header;

import android.graphics.Rect;
import android.net.Uri;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.nb350.nbyb.R;
import com.nb350.nbyb.bean.course.eduCom_reviewList;
import com.nb350.nbyb.util.DensityUtils;
import com.nb350.nbyb.util.DateUtils;
import com.nb350.nbyb.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class CommentHotListAdapter extends BaseQuickAdapter<HotCommentItem, BaseViewHolder> {
    public CommentHotListAdapter() {
        // Passing null data means the adapter starts empty until setNewData is called.
        super(R.layout.course_room_comment_hot_commemt_list_cell, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, HotCommentItem item) {
        SimpleDraweeView sdvImg = helper.getView(R.id.sdv_img);
        TextView tvTitle = helper.getView(R.id.tv_title);
        TextView tvTime = helper.getView(R.id.tv_time);
        TextView tvContent = helper.getView(R.id.tv_content);
        CardView cvContent = helper.getView(R.id.cv_content);

        eduCom_reviewList.ListBean bean = item.getBean();

        ViewUtils.setMargins(cvContent, item.getRect());

        sdvImg.setImageURI(Uri.parse(bean.getAvatar()));
        tvTitle.setText(bean.getNick());
        // The update time is parsed to milliseconds and then shown as month and day only, so the
        // year and time of day are dropped.
        tvTime.setText(DateUtils.formatMillis(DateUtils.parseDefaultDateToMillis(bean.getUptime()), "MM-dd"));
        tvContent.setText(bean.getComment());
    }

    public List<HotCommentItem> buildItems(List<eduCom_reviewList.ListBean> data) {
        // A null list is treated as empty, so the method returns an empty list and never null.
        if (data == null) {
            data = new ArrayList<>();
        }
        List<HotCommentItem> items = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            HotCommentItem item = new HotCommentItem();
            item.setBean(data.get(i));
            // first and last items get a wider outer margin
            if (i == 0) {
                // Each neighbouring card adds 7dp, so the gap between two cards is 14dp, the same
                // as the outer edges. With three items, i=0 gets 14/7, i=1 gets 7/7 and i=2 gets
                // 7/14. With a single item only this branch runs, so its right margin stays at
                // 7dp.
                item.setRect(new Rect(DensityUtils.dp2px(14), DensityUtils.dp2px(32), DensityUtils.dp2px(7), DensityUtils.dp2px(16)));
            } else if (i < data.size() - 1) {
                item.setRect(new Rect(DensityUtils.dp2px(7), DensityUtils.dp2px(32), DensityUtils.dp2px(7), DensityUtils.dp2px(16)));
            } else {
                item.setRect(new Rect(DensityUtils.dp2px(7), DensityUtils.dp2px(32), DensityUtils.dp2px(14), DensityUtils.dp2px(16)));
            }
            items.add(item);
        }
        return items;
    }
}
