/*
 * Renders one row of a course ranking. It shows the same title, teacher, lesson count, subscriber,
 * cover and price fields as the home course row, plus a rank badge and an optional type tag.
 * initViews binds the views through ButterKnife and hides the tag, and it must run before
 * bindCourseItem. bindCourseItem calls each setter in turn and ends with the rank. The price label
 * checks purchase, then a zero price, then coin mode.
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
import com.nb350.nbyb.comm.item.ItemHolder;
import com.nb350.nbyb.util.NumberFormatUtils;
import com.nb350.nbyb.v160.course_room.CourseRoomActivity;

import java.text.DecimalFormat;
import java.util.Map;

/**
 * 课程排行列表项
 */
public class CourseRankItem extends ItemHolder {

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
    @BindView(R.id.tv_rankNo)
    TextView tv_rankNo;


    @Override
    public int getLayoutId() {
        return R.layout.course_item_rank;
    }


    @Override
    public void initViews(View convertView) {
        ButterKnife.bind(this, convertView);
        // The tag stays hidden until bindCourseItem passes isInfo as true.
        tv_typeTag.setVisibility(View.GONE);
    }

    // sort 从 0 开始，前三名使用单独的背景
    private void setRank(int sort) {
        // Example: sort 0 gives rank 1, the first background and "NO.1". Sort 5 gives "NO.6" on
        // the plain background. Any negative sort also gets the plain background, with rank 0 or
        // lower.
        int rank = sort + 1;

        if (rank == 1) {
            tv_rankNo.setBackgroundResource(R.drawable.bg_course_rank_tag_01);
        } else if (rank == 2) {
            tv_rankNo.setBackgroundResource(R.drawable.bg_course_rank_tag_02);
        } else if (rank == 3) {
            tv_rankNo.setBackgroundResource(R.drawable.bg_course_rank_tag_03);
        } else {
            tv_rankNo.setBackgroundResource(R.drawable.bg_course_rank_tag);
        }

        tv_rankNo.setText(String.valueOf("NO." + rank));
    }

    private void setTitle(String str) {
        tv_title.setText(String.valueOf(str));
    }

    private void setTeacherName(String str) {
        tv_teacherName.setText(String.valueOf(str));
    }

    private void setCourseNum(long courseNum) {
        tv_courseNum.setText(String.valueOf(courseNum + "课时"));
    }

    private void setSubNum(double subNum) {
        tv_subNum.setText(String.valueOf(NumberFormatUtils.formatCount(subNum) + "人订购"));
    }

    private void setCover(String url) {
        sdv_img.setImageURI(Uri.parse(String.valueOf(url)));
    }

    private void setTypeTag(boolean typeFlag, String info) {
        tv_typeTag.setVisibility(typeFlag ? View.VISIBLE : View.GONE);
        tv_typeTag.setText(String.valueOf(info));
    }

    // userBuyed 以课程 id 的字符串为键
    private void setCoinInfo(Map<String, Integer> userBuyed, int id, double coin, int coinMode) {
        // A null map skips this check, and only key presence counts: id 15 is looked up as "15".
        if (userBuyed != null && userBuyed.containsKey(String.valueOf(id))) {
            tv_coinInfo.setText("已订购");
            return;
        }

        // Tested before coinMode, so a zero price shows as free in every mode.
        if (coin == 0) {
            tv_coinInfo.setText("限免");
            return;
        }

        // Up to six fraction digits, with trailing zeros dropped: 2.50 prints "2.5".
        DecimalFormat decimalFormat = new DecimalFormat("#.######");
        String coinStr;
        String rmbStr;

        if (coinMode == 1) {
            coinStr = decimalFormat.format(coin);
            // 100 牛币折合 1 元
            rmbStr = "¥" + decimalFormat.format(coin / 100);
            coinStr = "（" + coinStr + "牛币）";
            // Example: coin 99 gives "¥0.99（99牛币）".
            tv_coinInfo.setText(String.valueOf(rmbStr + coinStr));
        } else if (coinMode == 2) {
            coinStr = decimalFormat.format(coin) + "牛丸";
            tv_coinInfo.setText(String.valueOf(coinStr));
        } else if (coinMode == 3) {
            coinStr = decimalFormat.format(coin) + "人民币";
            tv_coinInfo.setText(String.valueOf(coinStr));
        } else {
            // Any mode other than 1, 2 or 3 shows "未知".
            tv_coinInfo.setText("未知");
        }
    }

    public void openCourseRoom(Activity activity, int cId) {
        CourseRoomActivity.start(activity, cId);
    }

    public void bindCourseItem(edu_cList.ListBean item, Map<String, Integer> userBuyed, boolean isInfo, int sort) {
        setCover(item.getCover());
        setTitle(item.getTitle());
        setTeacherName(item.getLname());
        setCourseNum(item.getChnum());
        // The subscriber count is widened to double to match setSubNum's parameter.
        setSubNum((double) item.getSubscribe());
        setCoinInfo(userBuyed, item.getId(), item.getPrize(), item.getCoinmode());
        setTypeTag(isInfo, item.getTpname());
        setRank(sort);
    }


}
