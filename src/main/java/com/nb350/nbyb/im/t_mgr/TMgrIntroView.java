/*
 * Custom panel that shows the teacher's avatar, nickname, level icon, labels and intro from room
 * info, and links to the teacher home page. It inflates its own layout and binds its child views
 * in the constructor. It stays blank until set_room_roomInfo is called, and that call also stores
 * the room info for the home-page click.
 */
package com.nb350.nbyb.im.t_mgr;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.nb350.nbyb.R;
import com.nb350.nbyb.bean.live.room_roomInfo;
import com.nb350.nbyb.comm.item.TeacherListItemTagsView;
import com.nb350.nbyb.util.LevelIconUtils;
import com.nb350.nbyb.v150.teacher_homepage.TeacherHomePageActivity;

/**
 * 老师介绍
 */
public class TMgrIntroView extends RelativeLayout {

    @BindView(R.id.sdv_avatar)
    SimpleDraweeView sdvAvatar;
    @BindView(R.id.tv_nick)
    TextView tvNick;
    @BindView(R.id.iv_level)
    ImageView ivLevel;
    @BindView(R.id.attentionListTagsView)
    TeacherListItemTagsView attentionListTagsView;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    /**
     * The hosting context cast to Activity; used to launch the home page.
     */
    private Activity activity;
    private room_roomInfo roomInfo;

    public TMgrIntroView(Context context) {
        this(context, null);
    }

    public TMgrIntroView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TMgrIntroView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Throws ClassCastException when the view is created with a context that is not an
        // Activity.
        activity = (Activity) context;

        // Inflating with attachToRoot true returns this view, so the binding that follows targets
        // this panel with itself as source.
        View root = LayoutInflater.from(context).inflate(R.layout.view_t_mgr_intro, this, true);
        ButterKnife.bind(root);
    }

    @OnClick({R.id.tv_goHomePage, R.id.iv_edit, R.id.tv_edit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_goHomePage:
                try {
                    // Before any room info arrives, roomInfo is null. The exception this causes is
                    // swallowed, as is the one from a non-numeric uid, so the click does nothing.
                    // A uid of "1024" opens the home page for 1024.
                    int uid = Integer.parseInt(roomInfo.uid);
                    TeacherHomePageActivity.start(activity, uid);
                } catch (Exception ignored) {

                }
                break;
            case R.id.iv_edit:
            case R.id.tv_edit:
                break;
        }
    }

    public void set_room_roomInfo(room_roomInfo roomInfo) {
        // Null input leaves both the shown content and the stored room info unchanged.
        if (roomInfo == null) {
            return;
        }
        this.roomInfo = roomInfo;
        sdvAvatar.setImageURI(Uri.parse(roomInfo.getAvatar()));
        // Appending "" turns a null nick into the text "null" instead of throwing.
        tvNick.setText(roomInfo.nick + "");
        try {
            // An unparsable level is caught and leaves the previous level icon in place.
            int l = Integer.parseInt(roomInfo.level);
            ivLevel.setImageDrawable(LevelIconUtils.getTeacherLevelIcon(ivLevel.getContext(), l));
        } catch (Exception ignore) {
        }

        String intro = roomInfo.intro;
        // Only null gets the placeholder text; an empty intro is shown as empty.
        if (intro == null) {
            intro = "暂无简介";
        }
        tvDesc.setText(intro);

        attentionListTagsView.setLabelArray(roomInfo.labelnames);
    }
}
