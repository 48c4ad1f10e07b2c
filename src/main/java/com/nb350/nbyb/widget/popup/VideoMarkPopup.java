/*
 * Shows a full-screen rating popup. The user picks a score on a star bar, a tip shows the score
 * doubled, and submit sends that doubled score as text to the listener. Cancel closes the popup,
 * as does a click on the content view.
 */
package com.nb350.nbyb.widget.popup;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.nb350.nbyb.R;
import com.willy.ratingbar.ScaleRatingBar;

/**
 * 视频评分
 */
public class VideoMarkPopup extends razerdp.basepopup.BasePopupWindow implements View.OnClickListener {

    public interface OnMarkListener {
        void onMarkSubmitted(String mark);
    }

    private OnMarkListener listener;

    private View contentView;
    private ScaleRatingBar ratingBar;
    private TextView tipView;


    public VideoMarkPopup(Activity activity) {
        super(activity, MATCH_PARENT, MATCH_PARENT);
        setContentView(onCreatePopupView());
        setViewClickListener(v -> { if (v == getClickToDismissView()) dismiss(); }, getClickToDismissView(), onCreateAnimateView());
    }

    public View onCreatePopupView() {
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.popup_video_mark, null);

        ratingBar = (ScaleRatingBar) contentView.findViewById(R.id.ratingBar);
        tipView = (TextView) contentView.findViewById(R.id.tv_tip);

        contentView.findViewById(R.id.tv_submit).setOnClickListener(this);
        contentView.findViewById(R.id.tv_cancel).setOnClickListener(this);

        ratingBar.setOnRatingChangeListener(new com.willy.ratingbar.BaseRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(com.willy.ratingbar.BaseRatingBar bar, float rating) {
                // The tip shows the rating times two as float text; for example, 3.5 stars shows
                // 7.0.
                tipView.setText("" + ratingBar.getRating() * 2);
            }
        });

        return contentView;
    }

    public View getClickToDismissView() {
        return contentView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;

            case R.id.tv_submit:
                // Uses the same doubling as the tip, so the submitted string matches what is
                // shown; for example, 4 stars sends 8.0.
                submit("" + ratingBar.getRating() * 2);
                break;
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

    /**
     * With no listener the score is dropped and the popup stays open.
     */
    private void submit(String mark) {
        if (listener != null) {
            listener.onMarkSubmitted(mark);
            dismiss();
        }
    }

    public void setListener(OnMarkListener listener) {
        this.listener = listener;
    }
}
