/*
 * Inflates a layout holding an image and a badge text, binds both through ButterKnife, and starts
 * GroupEntryActivity with 2 when the image is tapped. A badge controller is built right after
 * binding and driven by updateBadge, which the constructor calls once with a count of 1 so the
 * badge starts visible. On detach the controller is released and the bindings cleared, each step
 * guarded and nulled so a second detach does nothing.
 */
package com.nb350.nbyb.widget.im_button;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.nb350.nbyb.R;
import com.nb350.nbyb.im.group.entry.GroupEntryActivity;

/**
 * <pre>
 *     desc   : 私信角标按钮
 * </pre>
 */
public class IMButton extends RelativeLayout {
    @BindView(R.id.iv_im)
    AppCompatImageView ivIm;
    @BindView(R.id.tv_im)
    AppCompatTextView tvIm;

    private Unbinder unbinder;
    private Activity activity;
    private IMButtonController controller;

    public IMButton(Context context) {
        this(context, null);
    }

    public IMButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IMButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The cast requires the inflating context to be an Activity; any other context throws
        // ClassCastException here.
        activity = (Activity) context;

        LayoutInflater.from(context).inflate(R.layout.view_im_buttom, this, true);
        unbinder = ButterKnife.bind(this);

        controller = new IMButtonController(this);

        updateBadge(1);
    }

    @OnClick(R.id.iv_im)
    public void onViewClicked() {
        GroupEntryActivity.start(activity, 2);
    }

    /**
     * 数量大于0时显示红色角标, 否则隐藏
     *
     * @param count 角标数量
     */
    private void updateBadge(int count) {
        // Zero and negative counts both hide the badge; e.g. 3 shows it, 0 hides it.
        boolean isBadgeShow = count > 0;

        tvIm.setVisibility(isBadgeShow ? View.VISIBLE : View.GONE);

        if (isBadgeShow) {
            controller.show();
        } else {
            controller.hide();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (controller != null) {
            controller.release();
            controller = null;
        }
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
