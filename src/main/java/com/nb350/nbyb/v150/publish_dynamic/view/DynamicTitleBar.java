/*
 * Title bar for the publish screen, where the back arrow and the hardware back key share one path.
 * An optional BackInterceptor decides whether to leave at once or to ask first with a confirmation
 * dialog, whose confirm button finishes the activity. The context must be an Activity because
 * finish is called on it. The publish text view is public and gets no listener here.
 */
package com.nb350.nbyb.v150.publish_dynamic.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nb350.nbyb.R;
import com.nb350.nbyb.widget.ConfirmDialog;

public class DynamicTitleBar extends RelativeLayout implements View.OnClickListener {
    private Activity activity;
    private ConfirmDialog confirmDialog;

    private ImageView backButton;
    private TextView titleView;
    public TextView publishView;
    /**
     * Null until setOnTextChangeListener is called; while it is null, back finishes the activity
     * immediately.
     */
    private DynamicTitleBar.BackInterceptor backInterceptor;

    public DynamicTitleBar(Context context) {
        this(context, null);
    }

    public DynamicTitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DynamicTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        activity = (Activity) context;
        LayoutInflater.from(context).inflate(R.layout.view_titlebar_publish, this, true);

        backButton = findViewById(R.id.iv_back);
        titleView = findViewById(R.id.tv_title);
        publishView = findViewById(R.id.tv_publish);
        backButton.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        if (view == backButton) {
            // The dialog appears only when an interceptor exists and returns false; with no
            // interceptor, or with a true result, the activity finishes at once.
            if (backInterceptor != null && !backInterceptor.interceptBack()) {
                showExitDialog();
            } else {
                activity.finish();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back is sent through the same click path and then reported as unhandled by returning
            // false.
            onClick(backButton);
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void showExitDialog() {
        // The dialog is built on first use and reused on later back presses, keeping its texts and
        // listener.
        if (confirmDialog == null) {
            confirmDialog = new ConfirmDialog(activity);
            confirmDialog.setTitle("\u63d0\u793a");
            confirmDialog.setTitleTextSize(16.0F);
            confirmDialog.setMessage("\u786e\u5b9a\u9000\u51fa\u53d1\u5e03\u5417\uff1f\n\u5f53\u524d\u7f16\u8f91\u5185\u5bb9\u5c06\u4e0d\u4f1a\u88ab\u4fdd\u5b58\u54e6\uff01");
            confirmDialog.setMessageTextSize(16.0F);
            confirmDialog.setCancelText("\u7ee7\u7eed\u7f16\u8f91");
            confirmDialog.setConfirmText("\u786e\u5b9a\u9000\u51fa");
            confirmDialog.setListener(new ConfirmDialog.ConfirmDialogListener.ConfirmDialogAdapter() {
                @Override
                public void onConfirm() {
                    super.onConfirm();
                    activity.finish();
                }
            });
        }
        confirmDialog.show();
    }

    /**
     * Stores the back interceptor; passing null restores the immediate finish on back.
     */
    public void setOnTextChangeListener(BackInterceptor interceptor) {
        this.backInterceptor = interceptor;
    }

    public interface BackInterceptor{
        // 返回 false 时先弹出退出确认框，返回 true 时直接退出
        boolean interceptBack();
    }
}
