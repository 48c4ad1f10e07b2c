/*
 * Fills one course row from three bean types, all feeding the same private setters that write
 * text, a cover image and a price label into views. initViews must run first: it binds the
 * annotated view fields and hides the type tag, and every setter uses those fields. Each public
 * bind method maps its bean onto title, teacher, lesson count, subscriber count and price, and
 * only bindCourseItem touches the type tag. setCoinInfo builds the price label by checking
 * purchase, then a zero price, then coin mode.
 */
package com.nb350.nbyb.comm.item.course;

import android.app.Activity;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.nb350.nbyb.R;
import com.nb350.nbyb.bean.course.edu_cList;
import com.nb350.nbyb.bean.home.pstbiz_list;
import com.nb350.nbyb.bean.home.pstbiz_pagelist;
import com.nb350.nbyb.comm.item.ItemHolder;
import com.nb350.nbyb.util.NumberFormatUtils;
import com.nb350.nbyb.v160.course_room.CourseRoomActivity;

import java.text.DecimalFormat;
import java.util.Map;

/**
 * 课程列表项
 */
public class CourseHomeItem extends ItemHolder {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_teacherName)
    TextView tv_teacherName;
    @BindView(R.id.tv_courseNum)
    TextView tv_courseNum;
    @BindView(R.id.tv_coinInfo)
    TextView tv_coinInfo;
    @BindView(R.id.tv_subNum)
    TextView tv_subNum;
    @BindView(R.id.sdv_img)
    SimpleDraweeView sdv_img;
    @BindView(R.id.tv_typeTag)
    TextView tv_typeTag;


    @Override
    public int getLayoutId() {
        return R.layout.course_list_item_v160;
    }


    @Override
    public void initViews(View convertView) {
        // ButterKnife.bind finds CourseHomeItem_ViewBinding and fills every @BindView field;
        // before this call they are null.
        ButterKnife.bind(this, convertView);
        // Hidden here, so rows bound by bindPageItem or bindListItem, which never call setTypeTag,
        // show no tag.
        tv_typeTag.setVisibility(View.GONE);
    }

    private void setTitle(String str) {
        // String.valueOf turns a null title into the text "null" rather than throwing.
        tv_title.setText(String.valueOf(str));
    }

    private void setTeacherName(String str) {
        tv_teacherName.setText(String.valueOf(str));
    }

    private void setCourseNum(long courseNum) {
        // Concatenation builds the label: 12 becomes "12课时".
        tv_courseNum.setText(String.valueOf(courseNum + "课时"));
    }

    private void setSubNum(double subNum) {
        tv_subNum.setText(String.valueOf(NumberFormatUtils.formatCount(subNum) + "人订购"));
    }

    private void setCover(String url) {
        // A null url becomes the string "null" before parsing, so a Uri object is always passed.
        sdv_img.setImageURI(Uri.parse(String.valueOf(url)));
    }

    private void setTypeTag(boolean typeFlag, String info) {
        tv_typeTag.setVisibility(typeFlag ? View.VISIBLE : View.GONE);
        tv_typeTag.setText(String.valueOf(info));
    }

    // userBuyed 以课程 id 的字符串为键
    private void setCoinInfo(Map<String, Integer> userBuyed, int id, double coin, int coinMode) {
        // Purchase wins over every price case. Only the key's presence counts, not its value, and
        // id 42 is looked up as "42". A null map skips this check.
        if (userBuyed != null && userBuyed.containsKey(String.valueOf(id))) {
            tv_coinInfo.setText("已订购");
            return;
        }

        // Checked before coinMode, so a zero price shows "限免" in every mode.
        if (coin == 0) {
            tv_coinInfo.setText("限免");
            return;
        }

        // Prints up to six fraction digits with trailing zeros dropped: 250.0 gives "250" and 2.5
        // gives "2.5".
        DecimalFormat decimalFormat = new DecimalFormat("#.######");
        String coinStr;
        String rmbStr;

        if (coinMode == 1) {
            coinStr = decimalFormat.format(coin);
            // 100 牛币折合 1 元
            rmbStr = "¥" + decimalFormat.format(coin / 100);
            coinStr = "(" + coinStr + "牛币)";
            // Example: coin 250 yields "¥2.5 (250牛币)", with a space before the parenthesis.
            tv_coinInfo.setText(String.valueOf(rmbStr + " " + coinStr));
        } else if (coinMode == 2) {
            coinStr = decimalFormat.format(coin) + "牛丸";
            tv_coinInfo.setText(String.valueOf(coinStr));
        } else if (coinMode == 3) {
            coinStr = decimalFormat.format(coin) + "人民币";
            tv_coinInfo.setText(String.valueOf(coinStr));
        } else {
            tv_coinInfo.setText("未知");
        }
    }

    public void openCourseRoom(Activity activity, int cId) {
        CourseRoomActivity.start(activity, cId);
    }

    /**
     * Page beans hold course data in generic fields: playcount is the lesson count, favoritecount
     * the subscribers, bizInt the course id, rating the price and openflag the coin mode.
     */
    public void bindPageItem(pstbiz_pagelist.ListBean listBean, Map<String, Integer> userBuyed) {
        setCover(listBean.getBizImgSrc());
        setTitle(listBean.bizTitle);
        setTeacherName(listBean.nick);
        setCourseNum(listBean.playcount);
        setSubNum(listBean.favoritecount);
        setCoinInfo(userBuyed, listBean.bizInt, listBean.rating, listBean.openflag);
    }

    public void bindListItem(pstbiz_list listBean, Map<String, Integer> userBuyed) {
        setCover(listBean.getBizImgSrc());
        setTitle(listBean.bizTitle);
        setTeacherName(listBean.nick);
        setCourseNum(listBean.playcount);
        setSubNum(listBean.favoritecount);
        setCoinInfo(userBuyed, listBean.bizInt, listBean.rating, listBean.openflag);
    }

    public void bindCourseItem(edu_cList.ListBean item, Map<String, Integer> userBuyed, boolean isInfo) {
        setCover(item.getCover());
        setTitle(item.getTitle());
        setTeacherName(item.getLname());
        setCourseNum(item.getChnum());
        setSubNum(item.getSubscribe());
        setCoinInfo(userBuyed, item.getId(), item.getPrize(), item.getCoinmode());
        // isInfo decides whether the course type name is shown.
        setTypeTag(isInfo, item.getTpname());
    }


}
