/*
 * Shows a full-screen management panel for one user. bind shows the user's avatar, nickname and
 * level icon, and stores whether the user is a room manager and whether they are banned. The two
 * action buttons turn those flags into the opposite action for the listener. For example, after
 * bind(true, false, ...) the manager button sends CancelRoomManager and the ban button sends
 * BanTalk. Actions close the popup only when a listener is set; the close button and clicks on the
 * content view close it regardless.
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
 * 管理弹框 - 老师
 */
public class TeacherManagerPopup extends razerdp.basepopup.BasePopupWindow implements View.OnClickListener {

    public enum ManagerAction {
        GiveRoomManager,        // 授予管理员
        CancelRoomManager,      // 取消管理员
        BanTalk,                // 禁言
        CancelBanTalk           // 取消禁言
    }

    public interface OnManagerActionListener {
        void onManagerAction(ManagerAction action);
    }

    /**
     * Both flags start false, so clicks made before any bind send GiveRoomManager and BanTalk.
     */
    private boolean isRoomManager = false;          // true 被授予管理员, 可取消
    private boolean isBanned = false;               // true 被禁言, 点击取消禁言

    private View contentView;
    private TextView giveManagerView;               // 授予/取消管理员
    private TextView banSpeakView;                  // 禁言/取消禁言
    // 头部
    private SimpleDraweeView avatarView;
    private TextView nickView;
    private ImageView levelView;

    private OnManagerActionListener listener;


    public TeacherManagerPopup(Activity activity) {
        super(activity, MATCH_PARENT, MATCH_PARENT);
        setContentView(onCreatePopupView());
        setViewClickListener(v -> { if (v == getClickToDismissView()) dismiss(); }, getClickToDismissView(), onCreateAnimateView());
    }

    /**
     * The labels come from the same flags the click handler reads, so after bind each label names
     * the action its click will send. A null nickname becomes empty, and a missing level icon
     * leaves the previous drawable.
     */
    public void bind(boolean isRoomManager, boolean isBanned, GetUserStatOfRoomBean userStatOfRoomBean) {
        this.isRoomManager = isRoomManager;
        this.isBanned = isBanned;
        giveManagerView.setText(isRoomManager ? "取消房管" : "任命房管");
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
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.popup_teacher_manager, null);
        // header
        avatarView = (SimpleDraweeView) contentView.findViewById(R.id.sdv_avatar);
        nickView = (TextView) contentView.findViewById(R.id.tv_nick);
        levelView = (ImageView) contentView.findViewById(R.id.iv_level);
        // action
        contentView.findViewById(R.id.tv_close).setOnClickListener(this);
        // rl_window is routed to onClick but matches no case, so its clicks do nothing.
        contentView.findViewById(R.id.rl_window).setOnClickListener(this);
        giveManagerView = (TextView) contentView.findViewById(R.id.tv_giveRoomManager);
        giveManagerView.setOnClickListener(this);
        banSpeakView = (TextView) contentView.findViewById(R.id.tv_banSpeak);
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
            case R.id.tv_giveRoomManager:
                // Chooses the action from the bound flag: a current manager gets
                // CancelRoomManager, anyone else gets GiveRoomManager.
                notifyAction(isRoomManager ?
                        ManagerAction.CancelRoomManager : ManagerAction.GiveRoomManager);
                break;
            case R.id.tv_banSpeak:
                notifyAction(isBanned ?
                        ManagerAction.CancelBanTalk : ManagerAction.BanTalk);
                break;
        }
    }

    /**
     * Without a listener the action is dropped and the popup stays open.
     */
    private void notifyAction(ManagerAction action) {
        if (listener != null) {
            listener.onManagerAction(action);
            dismiss();
        }
    }

    /**
     * 设置管理事件监听
     */
    public void setListener(OnManagerActionListener l) {
        this.listener = l;
    }
}
