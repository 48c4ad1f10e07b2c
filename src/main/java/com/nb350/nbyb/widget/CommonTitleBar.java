package com.nb350.nbyb.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nb350.nbyb.R;
import com.nb350.nbyb.util.DensityUtils;

/**
 * Title bar with a back button that finishes the host activity, a centred title and icon buttons
 * on the right.
 */
public class CommonTitleBar extends RelativeLayout {

    private TextView tvTitle;
    private LinearLayout llRight;

    public CommonTitleBar(Context context) {
        this(context, null);
    }

    public CommonTitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.widget_common_title_bar, this, true);
        tvTitle = findViewById(R.id.tv_title);
        llRight = findViewById(R.id.ll_right);
        findViewById(R.id.iv_back).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getContext() instanceof Activity) {
                    ((Activity) getContext()).finish();
                }
            }
        });
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    /**
     * Adds an icon button at the right end, sizeDp square with paddingDp padding; later buttons
     * go to the right of earlier ones.
     */
    public void addIconButton(int iconRes, int sizeDp, int paddingDp, OnClickListener listener) {
        ImageView button = new ImageView(getContext());
        int size = DensityUtils.dp2px(sizeDp);
        int padding = DensityUtils.dp2px(paddingDp);
        button.setPadding(padding, padding, padding, padding);
        button.setImageResource(iconRes);
        button.setOnClickListener(listener);
        llRight.addView(button, new LinearLayout.LayoutParams(size, size));
    }
}
