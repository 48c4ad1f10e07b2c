/*
 * Shows a lecturer's profile card for a live room, built from a RoomInfoBean passed in the
 * fragment arguments. newInstance stores the bean under "roomInfoBean". initData reads it back and
 * fills the avatar, nickname, room number, fan count, tag, notice, description and level badge.
 * The views must therefore be bound before initData runs. Clicking the talk icon switches the
 * hosting PcLiveRoomActivity to its first tab.
 */
package com.nb350.nbyb.view.common.fragment;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.nb350.nbyb.R;
import com.nb350.nbyb.b.BaseFragment;
import com.nb350.nbyb.b.BaseView;
import com.nb350.nbyb.g.LevelBadgeHelper;
import com.nb350.nbyb.g.NumberFormatUtil;
import com.nb350.nbyb.model.live.bean.RoomInfoBean;
import com.nb350.nbyb.view.common.activity.PcLiveRoomActivity;

public class LiveLecturerFragment extends BaseFragment {
    @BindView(R.id.sdv_lecture_avatar)
    SimpleDraweeView sdvLectureAvatar;
    @BindView(R.id.tv_lecture_nick)
    TextView tvLectureNick;
    @BindView(R.id.lecture_level)
    ImageView lectureLevel;
    @BindView(R.id.tv_room_number)
    TextView tvRoomNumber;
    @BindView(R.id.tv_room_follow_number)
    TextView tvRoomFollowNumber;
    @BindView(R.id.tv_lecture_tag)
    TextView tvLectureTag;
    @BindView(R.id.tv_notice_title)
    TextView tvNoticeTitle;
    @BindView(R.id.tv_notice_content)
    TextView tvNoticeContent;
    @BindView(R.id.tvTeacherDesc)
    TextView tvTeacherDesc;

    private RoomInfoBean roomInfo;

    /**
     * Create the fragment through this factory: initData reads the bean from the arguments without
     * a null check.
     */
    public static LiveLecturerFragment newInstance(RoomInfoBean roomInfoBean) {
        LiveLecturerFragment fragment = new LiveLecturerFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("roomInfoBean", roomInfoBean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pc_video_lecturer;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Bundle data = getArguments();
        roomInfo = (RoomInfoBean) data.getSerializable("roomInfoBean");
        fillLectureInfo();
    }

    @Override
    protected BaseView getPresenter() {
        return null;
    }

    private void fillLectureInfo() {
        RoomInfoBean roomInfo = this.roomInfo;

        sdvLectureAvatar.setImageURI(Uri.parse(roomInfo.getAvatar()));
        // A missing nickname or room number is shown as the literal text "null", while missing
        // notice and description text fall back to an empty string.
        tvLectureNick.setText(roomInfo.nick == null ? "null" : roomInfo.nick);
        tvRoomNumber.setText(roomInfo.roomnum == null ? "null" : roomInfo.roomnum);
        tvRoomFollowNumber.setText(NumberFormatUtil.format(roomInfo.fanscount));
        // The tag shows only "#" unless both names are present; for example, area "A" and
        // specialty "B" give "#AB派".
        if (roomInfo.liveareaname == null || roomInfo.goodatname == null) {
            tvLectureTag.setText("#");
        } else {
            tvLectureTag.setText("#" + roomInfo.liveareaname + roomInfo.goodatname + "派");
        }
        tvNoticeContent.setText(roomInfo.placard == null ? "" : roomInfo.placard);
        tvTeacherDesc.setText(roomInfo.resume == null ? "" : roomInfo.resume);
        // 等级
        Drawable drawable = null;
        // The level arrives as a string. A null or non-numeric value makes parseInt throw, and the
        // exception is caught and printed, so drawable stays null and the badge keeps whatever
        // image the layout gave it.
        try {
            drawable = LevelBadgeHelper.getLevelDrawable(getContext(), Integer.parseInt(roomInfo.level));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (drawable != null) {
            lectureLevel.setImageDrawable(drawable);
        }

    }

    @OnClick(R.id.ivTalk)
    public void onViewClicked() {
        // The cast assumes the host is a PcLiveRoomActivity; any other host throws
        // ClassCastException here.
        PcLiveRoomActivity activity = (PcLiveRoomActivity) getActivity();
        if (activity.slidingTab != null) {
            activity.slidingTab.setCurrentTab(0);
        }
    }
}
