/*
 * Shows a full-screen admin panel for one user in a live room. bind fills in the avatar, nickname,
 * level icon and ban state. The ban button then reports the opposite of the bound state to a
 * listener. The close button and clicks on the content view dismiss the popup; a ban action
 * dismisses it only when a listener is set. Call bind before showing, because the ban toggle reads
 * the flag it stores.
 */
package com.nb350.nbyb.widget.popup;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.nb350.nbyb.R;
import com.nb350.nbyb.bean.live.GetUserStatOfRoomBean;
import com.nb350.nbyb.util.LevelIconUtils;

/**
 * 直播间管理 - 管理员
 */
public class RoomManagerPopup extends razerdp.basepopup.BasePopupWindow implements View.OnClickListener {

    public interface OnBanSpeakListener {
        /**
         * 通知禁言、解除禁言
         *
         * @param isBan true    禁言
         */
        void onBanSpeakChanged(boolean isBan);
    }

    private View contentView;
    private TextView banSpeakView;

    // 头部
    private SimpleDraweeView avatarView;
    private TextView nickView;
    private ImageView levelView;

    // 事件
    private OnBanSpeakListener listener;

    // 数据
    private boolean banned;         // true  当前被禁言


    public RoomManagerPopup(Activity activity) {
        super(activity, MATCH_PARENT, MATCH_PARENT);
        setContentView(onCreatePopupView());
        setViewClickListener(v -> { if (v == getClickToDismissView()) dismiss(); }, getClickToDismissView(), onCreateAnimateView());
    }

    /**
     * Without a listener nothing is sent and the popup stays open.
     */
    private void notifyBanSpeak(boolean isBanned) {
        if (listener != null) {
            listener.onBanSpeakChanged(isBanned);
            dismiss();
        }
    }

    /**
     * Each call overwrites the previous state and labels. A null nickname shows as empty text.
     * When no level icon is found, the view keeps whatever drawable it already had.
     */
    public void bind(boolean isBanned, GetUserStatOfRoomBean userStatOfRoomBean) {
        banned = isBanned;
        banSpeakView.setText(isBanned ? "解除禁言" : "禁言");
        avatarView.setImageURI(Uri.parse(userStatOfRoomBean.getAvatar()));
        nickView.setText(userStatOfRoomBean.nick == null ? "" : userStatOfRoomBean.nick);
        Drawable userLevelIcon = LevelIconUtils.getUserLevelIcon(levelView.getContext(), userStatOfRoomBean.level);
        if (userLevelIcon != null) {
            levelView.setImageDrawable(userLevelIcon);
        }
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return null;
    }

    @Override
    protected View onCreateAnimateView() {
        return null;
    }

    public View onCreatePopupView() {
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.popup_room_manager, null);
        // header
        avatarView = (SimpleDraweeView) contentView.findViewById(R.id.sdv_avatar);
        nickView = (TextView) contentView.findViewById(R.id.tv_nick);
        levelView = (ImageView) contentView.findViewById(R.id.iv_level);
        // action
        banSpeakView = (TextView) contentView.findViewById(R.id.tv_banSpeak);
        contentView.findViewById(R.id.tv_close).setOnClickListener(this);
        // rl_window is routed to onClick but matches no case there, so its clicks have no effect.
        contentView.findViewById(R.id.rl_window).setOnClickListener(this);
        banSpeakView.setOnClickListener(this);
        return contentView;
    }

    public View getClickToDismissView() {
        // 添加动画的view
        return getContentView();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_close:
                dismiss();
                break;
            case R.id.tv_banSpeak:
                // Sends the requested new state. For example, after bind(true, ...) this passes
                // false, meaning the ban is to be lifted.
                notifyBanSpeak(!banned);
                break;
        }
    }

    /**
     * 设置管理事件监听
     */
    public void setListener(OnBanSpeakListener l) {
        this.listener = l;
    }
}
