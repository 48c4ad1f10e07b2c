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
public class VideoMarkPopup extends k.a.b_2 implements View.OnClickListener {

    public interface OnMarkListener {
        void onMarkSubmitted(String mark);
    }

    private OnMarkListener listener;

    private View contentView;
    private ScaleRatingBar ratingBar;
    private TextView tipView;


    public VideoMarkPopup(Activity activity) {
        super(activity);
    }

    @Override
    public View d() {
        contentView = LayoutInflater.from(h()).inflate(R.layout.popup_video_mark, null);

        ratingBar = (ScaleRatingBar) contentView.findViewById(R.id.ratingBar);
        tipView = (TextView) contentView.findViewById(R.id.tv_tip);

        contentView.findViewById(R.id.tv_submit).setOnClickListener(this);
        contentView.findViewById(R.id.tv_cancel).setOnClickListener(this);

        ratingBar.setOnRatingChangeListener(new com.willy.ratingbar.b_2.a_2() {
            @Override
            public void a(com.willy.ratingbar.b_2 bar, float rating) {
                tipView.setText("" + ratingBar.getRating() * 2);
            }
        });

        return contentView;
    }

    @Override
    public View g() {
        return contentView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                e();
                break;

            case R.id.tv_submit:
                submit("" + ratingBar.getRating() * 2);
                break;
        }
    }

    @Override
    protected Animation D() {
        return null;
    }

    @Override
    public View b() {
        return null;
    }

    private void submit(String mark) {
        if (listener != null) {
            listener.onMarkSubmitted(mark);
            e();
        }
    }

    public void setListener(OnMarkListener listener) {
        this.listener = listener;
    }
}
