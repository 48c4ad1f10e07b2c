/*
 * Fills the album page's large header from four separately loaded beans (album info, album user,
 * album data and room info), each through its own setter and in any order, and routes its taps.
 * Every setter returns early on null, so a failed load leaves the views as they were. The follow
 * button does not change the follow state itself: it asks the hosting VideoAlbumActivity to run
 * initPresenter, and the new state comes back through set_nmvideo_albumUser.
 */
package com.nb350.nbyb.v150.video_album.header;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.nb350.nbyb.R;
import com.nb350.nbyb.bean.live.room_roomInfo;
import com.nb350.nbyb.bean.video.nmvideo_albumData;
import com.nb350.nbyb.bean.video.nmvideo_albumInfo;
import com.nb350.nbyb.bean.video.nmvideo_albumUser;
import com.nb350.nbyb.util.NumberFormatUtils;
import com.nb350.nbyb.v150.live_room.main.LiveRoomActivity;
import com.nb350.nbyb.v150.teacher_homepage.TeacherHomePageActivity;
import com.nb350.nbyb.v150.video_album.VideoAlbumActivity;

/**
 * The large album header that collapses away: logo, name, badges, counts, the author's live state
 * and the follow button.
 */
public class CollapseHeader extends LinearLayout implements View.OnClickListener {

    private View llStatusBar;
    private ImageView ivBack;
    private SimpleDraweeView sdvLogo;
    private TextView tvName;
    private ImageView ivPlusVTag;
    private ImageView ivCertificationTag;
    private TextView tvLiving;
    private TextView tvVideoNum;
    private TextView tvPlayNum;
    private TextView tvFansNum;
    private TextView tvSubBtn;

    /**
     * Kept only so onClick can reach the author's uid and the room's uid; both stay null until
     * their setter gets a non-null bean, and until then the logo, name and living taps do nothing.
     */
    private nmvideo_albumInfo albumInfo;
    private room_roomInfo roomInfo;

    public CollapseHeader(Context context) {
        this(context, null);
    }

    public CollapseHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The two shorter constructors end here with null attributes and style 0; the layout is
     * inflated into this view itself, so the ids below are looked up on this header.
     */
    public CollapseHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.video_album_collapse_header, this, true);
        llStatusBar = findViewById(R.id.ll_statusBar);
        ivBack = findViewById(R.id.iv_back);
        sdvLogo = findViewById(R.id.sdv_logo);
        tvName = findViewById(R.id.tv_name);
        ivPlusVTag = findViewById(R.id.iv_plusVTag);
        ivCertificationTag = findViewById(R.id.iv_certificationTag);
        tvLiving = findViewById(R.id.tv_living);
        tvVideoNum = findViewById(R.id.tv_videoNum);
        tvPlayNum = findViewById(R.id.tv_playNum);
        tvFansNum = findViewById(R.id.tv_fansNum);
        tvSubBtn = findViewById(R.id.tv_subBtn);

        ivBack.setOnClickListener(this);
        sdvLogo.setOnClickListener(this);
        tvName.setOnClickListener(this);
        tvLiving.setOnClickListener(this);
        tvSubBtn.setOnClickListener(this);
    }

    /**
     * The status bar spacer, sized by the activity.
     */
    public View getllStatusBar() {
        return llStatusBar;
    }

    public void set_nmvideo_albumInfo(nmvideo_albumInfo bean) {
        if (bean == null) return;
        albumInfo = bean;
        // String.valueOf turns a null name or logo into text instead of passing null on, since
        // Uri.parse throws on null.
        tvName.setText(String.valueOf(bean.getName()));
        sdvLogo.setImageURI(Uri.parse(String.valueOf(bean.getLogo())));
        // authflag 1 shows the plus-V badge; any other value hides it.
        ivPlusVTag.setVisibility(bean.getAuthflag() == 1 ? VISIBLE : GONE);
    }

    /**
     * Status 1 is followed, 2 not followed.
     */
    public void set_nmvideo_albumUser(nmvideo_albumUser bean) {
        if (bean == null) return;
        // Any status other than 1 or 2 leaves the button's text and selected state as they were.
        int status = bean.getStatus();
        if (status == 1) {
            tvSubBtn.setText("已关注");
            tvSubBtn.setSelected(true);
        } else if (status == 2) {
            tvSubBtn.setText("+ 关注");
            tvSubBtn.setSelected(false);
        }
    }

    public void set_nmvideo_albumData(nmvideo_albumData bean) {
        if (bean == null) return;
        // The video count shows as the raw number; play and fan counts go through
        // NumberFormatUtils.formatCount first.
        tvVideoNum.setText(bean.getVideocount() + "个视频");
        tvPlayNum.setText(NumberFormatUtils.formatCount(bean.getPlaycount()) + "次播放");
        tvFansNum.setText(NumberFormatUtils.formatCount(bean.getFanscount()) + "粉丝");
    }

    /**
     * The author's room: certification (orglevel 2) and whether the author is live (openflag 1).
     */
    public void set_room_roomInfo(room_roomInfo bean) {
        if (bean == null) return;
        roomInfo = bean;
        ivCertificationTag.setVisibility(bean.orglevel == 2 ? VISIBLE : GONE);
        tvLiving.setVisibility(bean.openflag == 1 ? VISIBLE : GONE);
    }

    @Override
    public void onClick(View v) {
        Context context = getContext();
        if (v == ivBack) {
            // Back only finishes when the view's context is an Activity; otherwise the tap is
            // ignored.
            if (context instanceof Activity) ((Activity) context).finish();
        } else if (v == sdvLogo || v == tvName) {
            if (albumInfo != null) TeacherHomePageActivity.start(context, albumInfo.getUid());
        } else if (v == tvLiving) {
            if (roomInfo != null) LiveRoomActivity.start(context, roomInfo.uid);
        } else if (v == tvSubBtn) {
            // Follow or unfollow, decided by the activity from the album user status.
            if (context instanceof VideoAlbumActivity) ((VideoAlbumActivity) context).initPresenter();
        }
    }
}
