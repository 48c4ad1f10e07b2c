/*
 * Draws an overlay on the course player with a play button, back, share, a title and a
 * try-out-finished panel holding a buy button, and forwards each tap to a single
 * PlayerCoverListener. The overlay starts hidden. setState then shows the play button, shows the
 * try-finished panel, or hides the whole overlay. The host sets the listener with setMyListener
 * and the title with setTitle.
 */
package com.nb350.nbyb.v160.course_room.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nb350.nbyb.R;

/**
 * 播放器遮罩层
 */
public class CoursePlayerCover extends RelativeLayout implements View.OnClickListener {
    /**
     * 普通状态
     */
    public static int STATE_NORMAL = 1001;
    /**
     * 试看结束
     */
    public static int STATE_TRY_FINISHED = 1002;
    /**
     * 隐藏
     */
    public static int STATE_HIDDEN = 1003;

    private ImageView startPlayView;
    private RelativeLayout tryFinishLayout;
    private ImageView backView;
    private ImageView shareView;
    private TextView titleView;
    private Button buyButton;

    private PlayerCoverListener listener;

    public CoursePlayerCover(Context context) {
        super(context);
        initView(context);
    }

    public CoursePlayerCover(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CoursePlayerCover(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * All three constructors call this after super, so every way of creating the view inflates the
     * same layout and wires the same four clickable views to this class.
     */
    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.courseroom_playercover, this, true);
        startPlayView = findViewById(R.id.iv_startPlay);
        startPlayView.setOnClickListener(this);
        tryFinishLayout = findViewById(R.id.rl_tryVideoFinish);
        backView = findViewById(R.id.iv_back);
        shareView = findViewById(R.id.iv_share);
        titleView = findViewById(R.id.tv_title);
        buyButton = findViewById(R.id.btn_buy);
        buyButton.setOnClickListener(this);
        shareView.setOnClickListener(this);
        backView.setOnClickListener(this);

        // The overlay stays invisible until setState(STATE_NORMAL) or setState(STATE_TRY_FINISHED)
        // is called.
        setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {

        // Taps are matched by view identity, and the buy button reports as onEvent(5), the only
        // event code this view sends. With no listener set, every tap is ignored.
        if (v == startPlayView) {
            // 开始播放
            if (listener != null) listener.onPlay();
        } else if (v == backView) {
            // 返回
            if (listener != null) listener.onBack();
        } else if (v == shareView) {
            // 分享
            if (listener != null) listener.onShare();
        } else if (v == buyButton) {
            // buy
            if (listener != null) listener.onEvent(5);
        }

    }

    public void setState(int state) {

        // NORMAL and TRY_FINISHED show the overlay with exactly one of the play button or the
        // try-finished panel. HIDDEN hides only the overlay and leaves the children as last set,
        // which is why the two visible states set both children. Any other value changes nothing.
        if (state == STATE_NORMAL) {
            setVisibility(View.VISIBLE);
            startPlayView.setVisibility(View.VISIBLE);
            tryFinishLayout.setVisibility(View.GONE);
        } else if (state == STATE_TRY_FINISHED) {
            setVisibility(View.VISIBLE);
            startPlayView.setVisibility(View.GONE);
            tryFinishLayout.setVisibility(View.VISIBLE);
        } else if (state == STATE_HIDDEN) {
            setVisibility(View.GONE);
        }

    }

    public void setMyListener(PlayerCoverListener listener) {
        this.listener = listener;
    }
    
    public void setTitle(String title) {
        // A null title keeps the previous text.
        if (title != null) titleView.setText(title);
    }
    
    public interface PlayerCoverListener {
        /**
         * 播放
         */
        void onPlay();

        /**
         * 返回
         */
        void onBack();

        /**
         * 分享
         */
        void onShare();
        
        /**
         * 其他事件（购买按钮传 5）
         */
        void onEvent(int code);
    }
}
