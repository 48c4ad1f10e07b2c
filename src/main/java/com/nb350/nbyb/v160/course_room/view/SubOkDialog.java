/*
 * Tells the user a sub-course purchase succeeded. Close, OK and Back all hide the dialog, and each
 * hide reports onHide to the listener. init binds the views and clicks through
 * SubOkDialog_ViewBinding, and dismiss unbinds them and drops the listener.
 */
package com.nb350.nbyb.v160.course_room.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.nb350.nbyb.R;

/**
 * 购买子课程成功dialog
 */
public class SubOkDialog extends Dialog {

    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    
    private Unbinder unbinder;
    
    private SubOkListener listener;
    
    public SubOkDialog(@NonNull Context context) {
        super(context);
        init(context);
    }

    public SubOkDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        init(context);
    }

    protected SubOkDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init(context);
    }

    private void init(Context context) {
        Window window = getWindow();
        if (window != null) {
            // A transparent window background lets the layout's own shape show instead of the
            // default dialog frame.
            ColorDrawable whiteDrawable = new ColorDrawable(Color.TRANSPARENT);
            window.setBackgroundDrawable(whiteDrawable);
        }

        // Touching outside does not close the dialog; only close, OK or Back do.
        setCanceledOnTouchOutside(false);
        setContentView(LayoutInflater.from(getContext())
                .inflate(R.layout.dialog_sub_course_ok, null));

        unbinder = ButterKnife.bind(this);
    }

    @Override
    public void dismiss() {
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        // Clearing the listener means the dialog does not hold its caller after dismiss.
        if (listener != null) listener = null;
        super.dismiss();
    }

    @Override
    public void hide() {
        // onHide is called after the window is hidden, the same way for close, OK and Back.
        super.hide();
        if (listener != null) {
            listener.onHide();
        }
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back hides the dialog without calling super, so it still reports onHide instead of
        // taking the default cancel path.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            hide();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.iv_close, R.id.tv_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            // Both buttons act the same way: they hide the dialog, which notifies the listener.
            case R.id.iv_close:
                hide();
                break;
            case R.id.tv_ok:
                hide();
                break;
        }
    }

    public void setListener(SubOkListener listener) {
        this.listener = listener;
    }

    public interface SubOkListener {
        void onHide();
    }
}
