/*
 * Shows the same course row as the ButterKnife-based items, but it looks its views up by hand with
 * findViewById and has no type tag or rank. initViews must run before any bind method because
 * every setter writes to those fields. The three bind methods map page, search and community-media
 * beans onto one set of setters. The price label follows the same order: purchase, then a zero
 * price, then coin mode. openCourseRoom starts the course room itself with an Intent.
 */
package com.nb350.nbyb.comm.item.course;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.nb350.nbyb.R;
import com.nb350.nbyb.bean.cmty.edu_mediaCList;
import com.nb350.nbyb.bean.common.SearchBean;
import com.nb350.nbyb.bean.home.pstbiz_pagelist;
import com.nb350.nbyb.comm.item.ItemHolder;
import com.nb350.nbyb.api.ServerUrls;
import com.nb350.nbyb.util.NumberFormatUtils;
import com.nb350.nbyb.v160.course_room.CourseRoomActivity;

import java.text.DecimalFormat;
import java.util.Map;

public class CourseListItem extends ItemHolder {

    private TextView titleView;
    private TextView teacherNameView;
    private TextView courseNumView;
    private TextView coinInfoView;
    private TextView subNumView;
    private SimpleDraweeView coverView;


    @Override
    public int getLayoutId() {
        return R.layout.listitem_course;
    }


    @Override
    public void initViews(View convertView) {
        // findViewById returns null for an id the layout lacks, and that null only fails later
        // when a setter uses the field.
        coverView = (SimpleDraweeView) convertView.findViewById(R.id.sdv_img);
        titleView = (TextView) convertView.findViewById(R.id.tv_title);
        teacherNameView = (TextView) convertView.findViewById(R.id.tv_teacherName);
        courseNumView = (TextView) convertView.findViewById(R.id.tv_courseNum);
        coinInfoView = (TextView) convertView.findViewById(R.id.tv_coinInfo);
        subNumView = (TextView) convertView.findViewById(R.id.tv_subNum);
    }

    private void setTitle(String str) {
        titleView.setText(String.valueOf(str));
    }

    private void setTeacherName(String str) {
        teacherNameView.setText(String.valueOf(str));
    }

    private void setCourseNum(long courseNum) {
        // Example: 8 becomes "8课时".
        courseNumView.setText(String.valueOf(courseNum + "课时"));
    }

    private void setSubNum(double subNum) {
        subNumView.setText(String.valueOf(NumberFormatUtils.formatCount(subNum) + "人订购"));
    }

    private void setCover(String url) {
        coverView.setImageURI(Uri.parse(String.valueOf(url)));
    }

    // userBuyed 以课程 id 的字符串为键
    private void setCoinInfo(Map<String, Integer> userBuyed, int id, double coin, int coinMode) {
        // Only key presence matters: id 7 is looked up as "7". A null map skips the check and the
        // price is shown.
        if (userBuyed != null && userBuyed.containsKey(String.valueOf(id))) {
            coinInfoView.setText("已订购");
            return;
        }

        // Tested before coinMode, so a zero price shows as free in every mode.
        if (coin == 0) {
            coinInfoView.setText("限免");
            return;
        }

        // At most six fraction digits, with trailing zeros dropped.
        DecimalFormat decimalFormat = new DecimalFormat("#.######");
        String coinStr;
        String rmbStr;

        if (coinMode == 1) {
            coinStr = decimalFormat.format(coin);
            // 100 牛币折合 1 元
            rmbStr = "¥" + decimalFormat.format(coin / 100);
            coinStr = "（" + coinStr + "牛币）";
            // Example: coin 150 gives "¥1.5（150牛币）", with full-width parentheses and no space
            // between the parts.
            coinInfoView.setText(String.valueOf(rmbStr + coinStr));
        } else if (coinMode == 2) {
            coinStr = decimalFormat.format(coin) + "牛丸";
            coinInfoView.setText(String.valueOf(coinStr));
        } else if (coinMode == 3) {
            coinStr = decimalFormat.format(coin) + "人民币";
            coinInfoView.setText(String.valueOf(coinStr));
        } else {
            coinInfoView.setText("未知");
        }
    }

    public void openCourseRoom(Activity activity, int cId) {
        Intent intent = new Intent(activity, CourseRoomActivity.class);
        intent.putExtra("intent_cid", cId);
        // Starting from an Activity context keeps the new screen in the caller's task without
        // needing FLAG_ACTIVITY_NEW_TASK.
        activity.startActivity(intent);
    }

    /**
     * Page beans reuse generic fields: playcount is the lesson count, favoritecount the
     * subscribers, bizInt the id, rating the price and openflag the coin mode.
     */
    public void bindPageItem(pstbiz_pagelist.ListBean listBean, Map<String, Integer> userBuyed) {
        setCover(listBean.getBizImgSrc());
        setTitle(listBean.bizTitle);
        setTeacherName(listBean.nick);
        setCourseNum(listBean.playcount);
        setSubNum(listBean.favoritecount);
        setCoinInfo(userBuyed, listBean.bizInt, listBean.rating, listBean.openflag);
    }

    /**
     * Search results carry the same generic fields as page beans and are read here through
     * getters.
     */
    public void bindSearchItem(SearchBean.CoursesBean.ListBean listBean, Map<String, Integer> userBuyed) {
        setCover(listBean.getBizImgSrc());
        setTitle(listBean.getBizTitle());
        setTeacherName(listBean.getNick());
        setCourseNum(listBean.getPlaycount());
        setSubNum(listBean.getFavoritecount());
        setCoinInfo(userBuyed, listBean.getBizInt(), listBean.getRating(), listBean.getOpenflag());
    }

    public void bindMediaItem(edu_mediaCList item, Map<String, Integer> userBuyed) {
        // Only this path passes the cover through ServerUrls.resolveResUrl before loading it; the
        // other bind methods use the URL exactly as the bean gives it.
        setCover(ServerUrls.resolveResUrl(item.getCover()));
        setTitle(item.getTitle());
        setTeacherName(item.getNick());
        setCourseNum(item.getChnum());
        setSubNum(item.getSubscribe());
        setCoinInfo(userBuyed, item.getId(), item.getPrize(), item.getCoinmode());
    }

}
