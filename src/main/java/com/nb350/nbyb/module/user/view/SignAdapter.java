/*
 * Builds a seven-day check-in strip in which each row shows a period label and an icon that is
 * selected when status is 1. fillDefaultData creates seven placeholder days, all with status 2:
 * three past days, today, tomorrow and two later days. fillData accepts exactly four server
 * entries, treats the first three as past days in yyyyMMdd form and the last as today, relabels
 * them, and appends three future placeholders. Input of any other size leaves the adapter's data
 * unchanged.
 */
package com.nb350.nbyb.module.user.view;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nb350.nbyb.R;
import com.nb350.nbyb.bean.user.user_signList;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

/**
 * 坚持签到布局的适配器
 */

public class SignAdapter extends BaseQuickAdapter<user_signList.ListBean, BaseViewHolder> {

    SignAdapter() {
        super(R.layout.user2_sign_list_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, user_signList.ListBean bean) {
        ImageView iconView = helper.getView(R.id.iv_icon);
        // Status 1 marks a checked-in day; the status 2 used for placeholders leaves the icon
        // unselected.
        iconView.setSelected(bean.getStatus() == 1);

        TextView timeText = helper.getView(R.id.tv_time);
        timeText.setText(String.valueOf(bean.getPeriod()));
    }

    /**
     * 默认的七天签到数据
     */
    void fillDefaultData() {
        // Offsets -1 and +1 get the words for yesterday's slot and tomorrow, with today and
        // tomorrow as text labels; the other days are MM.dd labels for offsets -3, -2, -1, +2 and
        // +3.
        List<user_signList.ListBean> data = new ArrayList<>();

        user_signList.ListBean item1 = new user_signList.ListBean();
        item1.setPeriod(formatOffsetDate(-3));
        item1.setStatus(2);
        data.add(item1);

        user_signList.ListBean item2 = new user_signList.ListBean();
        item2.setPeriod(formatOffsetDate(-2));
        item2.setStatus(2);
        data.add(item2);

        user_signList.ListBean item3 = new user_signList.ListBean();
        item3.setPeriod(formatOffsetDate(-1));
        item3.setStatus(2);
        data.add(item3);

        user_signList.ListBean item4 = new user_signList.ListBean();
        item4.setPeriod("今天");
        item4.setStatus(2);
        data.add(item4);

        user_signList.ListBean item5 = new user_signList.ListBean();
        item5.setPeriod("明天");
        item5.setStatus(2);
        data.add(item5);

        user_signList.ListBean item6 = new user_signList.ListBean();
        item6.setPeriod(formatOffsetDate(2));
        item6.setStatus(2);
        data.add(item6);

        user_signList.ListBean item7 = new user_signList.ListBean();
        item7.setPeriod(formatOffsetDate(3));
        item7.setStatus(2);
        data.add(item7);

        super.setNewData(data);
    }

    /**
     * 将四天的签到数据补齐至七天
     */
    void fillData(List<user_signList.ListBean> data) {
        // A null list becomes an empty one and then fails the size check, so null is treated like
        // any other wrong size.
        if (data == null) {
            data = new ArrayList<>();
        }

        int size = data.size();
        if (size != 4) {
            return;
        }

        // Only the first three entries are reformatted. The fourth is relabeled as today whatever
        // its period held, and every server status is kept.
        for (int i = 0; i < size - 1; i++) {
            user_signList.ListBean item = data.get(i);
            item.setPeriod(formatDateString(item.getPeriod()));
        }

        user_signList.ListBean item2 = data.get(size - 1);
        item2.setPeriod("今天");


        user_signList.ListBean item3 = new user_signList.ListBean();
        item3.setPeriod("明天");
        item3.setStatus(2);
        // The three placeholders are appended to the caller's own list, which becomes the
        // adapter's data.
        data.add(item3);

        user_signList.ListBean item4 = new user_signList.ListBean();
        item4.setPeriod(formatOffsetDate(2));
        item4.setStatus(2);
        data.add(item4);

        user_signList.ListBean item5 = new user_signList.ListBean();
        item5.setPeriod(formatOffsetDate(3));
        item5.setStatus(2);
        data.add(item5);

        super.setNewData(data);
    }

    private String formatOffsetDate(int offset) {
        Date date = new Date();
        Calendar calendar = new GregorianCalendar();
        calendar.setTime(date);
        // Calendar.add rolls across month and year ends; for example, offset 3 from day 30 of a
        // 31-day month gives day 2 of the next month.
        calendar.add(Calendar.DATE, offset);
        Date date2 = calendar.getTime();

        // Formats in the default time zone and locale, so labels follow the device's local day.
        SimpleDateFormat formatter = new SimpleDateFormat("MM.dd", Locale.getDefault());
        return formatter.format(date2);
    }

    /**
     * An eight-digit yyyyMMdd value becomes its month and day as MM.dd. Null or unparseable input
     * is caught and returns null.
     */
    private String formatDateString(String period) {
        try {
            SimpleDateFormat formatter1 = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
            Date date = formatter1.parse(period);
            long time = date.getTime();

            SimpleDateFormat formatter2 = new SimpleDateFormat("MM.dd", Locale.getDefault());
            return formatter2.format(time);
        } catch (Exception e) {
            return null;
        }
    }
}
