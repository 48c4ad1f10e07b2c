/*
 * Binds each course bean to one row of view_t_course_item: cover image, title, a chapter and
 * subscriber line, and a price whose unit text is chosen by coinmode.
 */
package com.nb350.nbyb.module.t_mgr_course;

import android.net.Uri;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.nb350.nbyb.R;
import com.nb350.nbyb.bean.user.edu_tCourseList;

import java.text.DecimalFormat;

/**
 * Rows of the teacher's course list: cover, title, chapters and subscribers, price.
 */
public class TCourseListAdapter extends BaseQuickAdapter<edu_tCourseList.ListBean, BaseViewHolder> {

    public TCourseListAdapter() {
        super(R.layout.view_t_course_item, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, edu_tCourseList.ListBean item) {
        SimpleDraweeView sdvCover = helper.getView(R.id.sdvCover);
        String cover = item.getCover();
        if (cover != null) {
            sdvCover.setImageURI(Uri.parse(cover));
        }
        helper.setText(R.id.tvTitle, item.title);
        helper.setText(R.id.tvInfo, item.chnum + "节 · " + item.subscribe + "人订阅");
        // "#.##" keeps at most two decimals and drops trailing zeros, e.g. 12.50 shows as 12.5.
        String price = new DecimalFormat("#.##").format(item.prize);
        String unit;
        switch (item.coinmode) {
            case 1:
                unit = "牛币";
                break;
            case 2:
                unit = "牛丸";
                break;
            case 3:
                unit = "元";
                break;
            // Any coinmode other than 1 to 3 shows the number with no unit.
            default:
                unit = "";
                break;
        }
        // A price of zero or less shows 免费 whatever the coinmode; e.g. prize 12.5 with coinmode 3
        // shows 12.5元.
        helper.setText(R.id.tvPrice, item.prize <= 0 ? "免费" : price + unit);
    }
}
