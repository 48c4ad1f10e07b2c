/*
 * Bottom toolbar of the video room screen: it inflates a comment input plus favorite, praise and
 * share buttons, and routes their clicks to the hosting VideoRoomActivity, which owns the actions
 * and the replyComment state. The input starts non-focusable, so a tap reaches onViewClicked,
 * which checks login and phone binding before showing the soft keyboard. A keyboard listener then
 * makes the field editable while the keyboard is up and locks it again when the keyboard closes.
 * The activity pushes in counts and the user's favorite and praise flags through the two set_
 * methods.
 */
package com.nb350.nbyb.v150.video_room.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nb350.nbyb.R;
import com.nb350.nbyb.bean.video.nmvideo_videoData;
import com.nb350.nbyb.bean.video.nmvideo_videoUser;
import com.nb350.nbyb.module.login.BindMobileActivity;
import com.nb350.nbyb.module.login.LoginActivity;
import com.nb350.nbyb.util.NumberFormatUtils;
import com.nb350.nbyb.util.UserCache;
import com.nb350.nbyb.v150.video_room.VideoRoomActivity;
import com.zenrovan.rxtools.KeyboardUtils;

/**
 * 视频详情页底部工具栏
 */
public class VideoRoomBar extends RelativeLayout{

    @BindView(R.id.et_input) EditText etInput;
    @BindView(R.id.ll_star) LinearLayout llStar;
    @BindView(R.id.iv_star) ImageView ivStar;
    @BindView(R.id.tv_star) TextView tvStar;
    @BindView(R.id.ll_good) LinearLayout llGood;
    @BindView(R.id.iv_good) ImageView ivGood;
    @BindView(R.id.tv_good) TextView tvGood;
    @BindView(R.id.ll_share) LinearLayout llShare;
    @BindView(R.id.iv_share) ImageView ivShare;
    @BindView(R.id.tv_share) TextView tvShare;

    /**
     * Host activity; it stays null when the view is built under any other context, and then no
     * layout is inflated and no views are bound.
     */
    private VideoRoomActivity activity;

    public VideoRoomBar(Context context) {
        this(context,null);
    }

    public VideoRoomBar(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public VideoRoomBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Only a VideoRoomActivity host is supported; returning here leaves every bound field
        // null.
        if(!(context instanceof VideoRoomActivity)) return;

        activity = (VideoRoomActivity) context;

        LayoutInflater.from(context).inflate(R.layout.pc_video_room_bottom_bar,this, true);
        ButterKnife.bind(this);

        // The field is locked first so that a tap on the input arrives as a click at onViewClicked
        // instead of focusing the field directly.
        setInputEditable(false);
        setupInputListeners(etInput,activity);//设置软键盘显示、隐藏监听

    }

    private void setupInputListeners(EditText editText, VideoRoomActivity activity) {

        KeyboardUtils.registerSoftInputChangedListener(activity, new KeyboardUtils.OnSoftInputChangedListener() {
            @Override
            public void onSoftInputChanged(int height) {
                // A height of zero is taken as the keyboard closing, and any other value as it
                // opening.
                if(height == 0) {// 键盘隐藏
                    setInputEditable(false);
                    if(etInput != null) etInput.setHint("来聊两句吧～～");
                }else {// 键盘显示
                    setInputEditable(true);
                    // The hint switches to the reply target when the activity has set
                    // replyComment; a tap on the input clears it first, so that path keeps the
                    // default hint.
                    if(etInput != null && activity.replyComment != null) {
                        etInput.setHint(String.valueOf("回复@"+activity.replyComment.getNick()+": "));
                    }
                }
            }
        });

        // 设置软键盘回车事件
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // IME_NULL is the action id reported for the Enter key; the current text goes to
                // the activity unchanged, and returning false leaves the default editor handling
                // in place.
                if(actionId == EditorInfo.IME_NULL) {// 回车
                    String commitContent = editText.getText().toString();
                    activity.sendReply(commitContent);
                }
                return false;
            }
        });

    }

    public void setEtInputTxt(String field) {
        etInput.setText(field);
    }


    /**
     * Editable mode also requests focus so that typing goes to this field; locked mode drops
     * focusability, which turns later taps back into clicks.
     */
    private void setInputEditable(boolean editable) {
        if(editable) {
            etInput.setFocusable(true);
            etInput.setCursorVisible(true);
            etInput.setFocusableInTouchMode(true);
            etInput.requestFocus();
        }else {
            etInput.setCursorVisible(false);
            etInput.setFocusable(false);
            etInput.setFocusableInTouchMode(false);
        }
    }




    public void setKeyboardVisible(boolean visible) {
        if(visible) {
            KeyboardUtils.showSoftInput(activity, etInput);
        }else {
            KeyboardUtils.hideSoftInput(activity, etInput);
        }
    }

    /**
     * Only the favorite and praise totals are shown, each formatted by NumberFormatUtils; the
     * share label is left untouched.
     */
    public void set_nmvideo_videoData(nmvideo_videoData data) {
        tvStar.setText(NumberFormatUtils.formatCount(data.getFavoritecount()));
        tvGood.setText(NumberFormatUtils.formatCount(data.getPraisedcount()));
    }

    /**
     * Flag 1 selects the button and 2 deselects it; any other value leaves the current selected
     * state as it was.
     */
    public void set_nmvideo_videoUser(nmvideo_videoUser data) {
        int favoriteflag = data.getFavoriteflag();// 是否收藏
        if(favoriteflag == 1) {
            llStar.setSelected(true);
        }else if(favoriteflag == 2) {
            llStar.setSelected(false);
        }
        int praisedflag = data.getPraisedflag();// 是否点赞
        if(praisedflag == 1) {
            llGood.setSelected(true);
        }else if(praisedflag == 2) {
            llGood.setSelected(false);
        }
    }

    @OnClick({R.id.et_input, R.id.ll_share, R.id.ll_star, R.id.ll_good})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_share:// 分享
                activity.shareVideo();
                break;

            case R.id.ll_star:// 收藏
                activity.toggleFavorite();
                break;

            case R.id.ll_good:// 点赞
                activity.togglePraise();
                break;

            // The guards run in order: without a cached login LoginActivity opens, an unbound
            // phone opens BindMobileActivity with 1123, and only then is the keyboard shown for a
            // new top-level comment.
            case R.id.et_input:// 评论输入
                if(UserCache.getLoginBean() == null) {
                    activity.navigateTo(LoginActivity.class, false);
                    return;
                }
                if(!BindMobileActivity.isBound(true)) {//判断是否绑定手机号
                    BindMobileActivity.start(activity, 1123);
                    return;
                }
                activity.replyComment = null;
                setKeyboardVisible(true);// 显示软键盘
                break;

            default:
                break;
        }
    }


}
