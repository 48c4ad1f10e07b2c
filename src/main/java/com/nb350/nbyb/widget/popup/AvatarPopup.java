package com.nb350.nbyb.widget.popup;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.nb350.nbyb.R;

public class AvatarPopup extends k.a.b_2 implements View.OnClickListener {

    public interface OnItemSelectListener {
        void onItemSelected(int position, String item);
    }

    private View contentView;
    private RelativeLayout dismissContainer;
    private LinearLayout slideContainer;

    private OnItemSelectListener listener;

    public AvatarPopup(Activity activity) {
        super(activity);
    }

    private void notifySelected(int position, String item) {
        if (listener != null) {
            listener.onItemSelected(position, item);
            e();
        }
    }

    @Override
    protected Animation B() {
        return a(0, 500, 300);
    }

    @Override
    protected Animation D() {
        return a(500, 0, 300);
    }

    @Override
    public View b() {
        return slideContainer;
    }

    @Override
    public View d() {
        contentView = LayoutInflater.from(h()).inflate(R.layout.popup_avatar, null);

        dismissContainer = (RelativeLayout) contentView.findViewById(R.id.rl_dismissContainer);
        slideContainer = (LinearLayout) contentView.findViewById(R.id.ll_slideFromBottom);

        contentView.findViewById(R.id.tv_item1).setOnClickListener(this);
        contentView.findViewById(R.id.tv_item2).setOnClickListener(this);
        contentView.findViewById(R.id.tv_item3).setOnClickListener(this);

        return contentView;
    }

    @Override
    public View g() {
        return dismissContainer;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.tv_item1:
                notifySelected(0, "");
                break;

            case R.id.tv_item2:
                notifySelected(1, "");
                break;

            case R.id.tv_item3:
                e();
                break;
        }
    }

    public void setListener(OnItemSelectListener l) {
        listener = l;
    }
}
