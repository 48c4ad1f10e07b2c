/*
 * Header panel of the video room screen, showing the album owner, type tag, play count, rating,
 * upload date and a collapsible description. The hosting VideoRoomActivity feeds it data through
 * separate set_ methods, one per response bean. Only set_nmvideo_albumInfo stores its argument,
 * because the avatar and title clicks need the owner uid later. Clicks go to onViewClicked, which
 * either acts locally by folding the description or opening the score popup, or calls back into
 * the activity for following and for submitting a rating.
 */
package com.nb350.nbyb.v150.video_room.view;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.nb350.nbyb.R;
import com.nb350.nbyb.bean.live.room_roomInfo;
import com.nb350.nbyb.bean.video.nmvideo_albumInfo;
import com.nb350.nbyb.bean.video.nmvideo_albumUser;
import com.nb350.nbyb.bean.video.nmvideo_videoData;
import com.nb350.nbyb.bean.video.nmvideo_videoInfo;
import com.nb350.nbyb.bean.video.nmvideo_videoUser;
import com.nb350.nbyb.module.login.LoginActivity;
import com.nb350.nbyb.util.DateUtils;
import com.nb350.nbyb.util.NumberFormatUtils;
import com.nb350.nbyb.util.UserCache;
import com.nb350.nbyb.v150.teacher_homepage.TeacherHomePageActivity;
import com.nb350.nbyb.v150.video_room.VideoRoomActivity;
import com.nb350.nbyb.widget.popup.VideoMarkPopup;
import com.zenrovan.rxtools.SpanBuilder;

/**
 * 视频详情页头部
 */
public class VideoRoomHeader extends RelativeLayout {

    @BindView(R.id.tv_typeTag) TextView tvTypeTag;  // 标签
    @BindView(R.id.tv_playNum) TextView tvPlayNum;  // 播放次数
    @BindView(R.id.tv_score) TextView tvScore;  // 得分星级
    @BindView(R.id.tv_scoreBtn) TextView tvScoreBtn;  // 评分按钮
    @BindView(R.id.tv_time) TextView tvTime;// 时间
    @BindView(R.id.ll_intro) LinearLayout llIntro;// 折叠行
    @BindView(R.id.iv_arrow) ImageView ivArrow;// 折叠箭头
    @BindView(R.id.tv_desc) TextView tvDesc;// 简介
    @BindView(R.id.sdv_logo) SimpleDraweeView sdvLogo;// logo
    @BindView(R.id.iv_plusVTag) ImageView ivPlusVTag;// 加V认证
    @BindView(R.id.tv_title) TextView tvTitle;// 名称
    @BindView(R.id.tv_subBtn) TextView tvSubBtn;// 关注按钮

    @BindView(R.id.iv_certificationTag) ImageView ivCertificationTag;// 认证标签

    /**
     * Host activity; it is set only when the context is a VideoRoomActivity, otherwise the
     * constructor returns before inflating or binding anything.
     */
    private VideoRoomActivity activity;
    /**
     * Created once per header and reused for every tap on the score button.
     */
    private VideoMarkPopup scoreDialog;
    /**
     * Null until set_nmvideo_albumInfo runs; the avatar and title clicks do nothing before then.
     */
    private nmvideo_albumInfo albumInfo;


    public VideoRoomHeader(Context context) {
        this(context,null);
    }

    public VideoRoomHeader(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public VideoRoomHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        if(!(context instanceof VideoRoomActivity)) return;

        activity = (VideoRoomActivity) context;

        LayoutInflater.from(context).inflate(R.layout.pc_video_room_center_info,this, true);
        ButterKnife.bind(this);

        scoreDialog = createScoreDialog(activity);

        // The label is built as a span so that this text alone is red and bold, whatever the
        // layout's styling.
        tvScoreBtn.setText(SpanBuilder.from("评分").setForegroundColor(Color.parseColor("#F44336")).setBold().create());
    }




    public void set_nmvideo_albumInfo(nmvideo_albumInfo bean) {
        this.albumInfo = bean;

        tvTitle.setText(String.valueOf(bean.getName()));
        sdvLogo.setImageURI(Uri.parse(String.valueOf(bean.getLogo())));
        int authflag = bean.getAuthflag();// 加V认证
        // Only authflag 1 shows the V badge; every other value hides it.
        ivPlusVTag.setVisibility(authflag == 1 ? VISIBLE: GONE);
    }

    /**
     * Status 1 shows the followed state and 2 the unfollowed one; other values leave the button as
     * it was.
     */
    public void set_nmvideo_albumUser(nmvideo_albumUser data) {
        int status = data.getStatus();// 是否关注
        if(status == 1) {
            tvSubBtn.setText("已关注");
            tvSubBtn.setSelected(true);
        }else if(status == 2) {
            tvSubBtn.setText("关注");
            tvSubBtn.setSelected(false);
        }
    }

    public void set_nmvideo_videoData(nmvideo_videoData data) {
        tvPlayNum.setText(NumberFormatUtils.formatCount(data.getPlaycount())+"次播放");
        // The rating is joined to the unit without any formatting, unlike the play count.
        tvScore.setText(data.getRating()+"分");
    }

    public void set_nmvideo_videoInfo(nmvideo_videoInfo bean) {
        tvTypeTag.setText(bean.getTypename());

        tvDesc.setText(String.valueOf(bean.getDescr()));
        // The upload time is reformatted by DateUtils into a year-month-day string.
        tvTime.setText(DateUtils.reformatDate(bean.getUptime(), "yyyy-MM-dd"));
    }

    /**
     * Scoreflag 1 hides the score button and 2 shows it; other values change nothing.
     */
    public void set_nmvideo_videoUser(nmvideo_videoUser data) {
        int scoreflag = data.getScoreflag();// 是否已评分
        if(scoreflag == 1) {// 已评分
            tvScoreBtn.setVisibility(GONE);
        }else if(scoreflag == 2) {// 未评分
            tvScoreBtn.setVisibility(VISIBLE);
        }
    }

    public void set_room_roomInfo(room_roomInfo bean) {
        // A null room bean is ignored, which keeps the badge's current visibility.
        if(bean == null) return;

        int orglevel = bean.orglevel;// 认证
        // Only orglevel 2 shows the certification badge.
        ivCertificationTag.setVisibility(orglevel == 2 ? VISIBLE : GONE);
    }



    @OnClick({R.id.ll_intro, R.id.sdv_logo, R.id.tv_title, R.id.tv_scoreBtn, R.id.tv_subBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_intro:// 折叠操作
                toggleIntro();
                break;

            case R.id.sdv_logo:// 头像
            case R.id.tv_title:// 标题
                if(albumInfo != null)
                    TeacherHomePageActivity.start(activity, albumInfo.getUid());
                break;

            case R.id.tv_scoreBtn:// 评分按钮
                // Without a cached login the tap opens LoginActivity instead of the popup.
                if(UserCache.getLoginBean() == null) {
                    activity.navigateTo(LoginActivity.class, false);
                    return;
                }
                scoreDialog.showPopupWindow();
                break;

            case R.id.tv_subBtn:// 关注按钮
                activity.toggleFollow();
                break;

            default:
                break;
        }
    }


    /**
     * 创建评分弹框
     */
    private VideoMarkPopup createScoreDialog(VideoRoomActivity activity) {
        VideoMarkPopup dialog = new VideoMarkPopup(activity);
        dialog.setListener(new VideoMarkPopup.OnMarkListener() {
            @Override
            public void onMarkSubmitted(String content) {
                activity.sendComment(content);
            }
        });
        return dialog;
    }


    //简介折叠
    private void toggleIntro() {
        // The intro row's selected state doubles as the expanded flag: if the row is unselected,
        // the tap yields true, the description height becomes WRAP_CONTENT and the row is marked
        // selected; the next tap sets the height back to 0.
        boolean selected = !llIntro.isSelected();

        ViewGroup.LayoutParams layoutParams = tvDesc.getLayoutParams();
        layoutParams.height = selected? ViewGroup.LayoutParams.WRAP_CONTENT : 0;
        tvDesc.setLayoutParams(layoutParams);

        llIntro.setSelected(selected);
    }

}
