/*
 * Asks the user to confirm buying at the original price and calls OriginalBuyListener.onConfirm if
 * they accept. Confirm, cancel and Back only hide the dialog, so the same instance and its
 * listener can be shown again. Dismiss clears the listener, so setListener must be called again
 * before a later confirm reaches anyone.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.nb350.nbyb.R;

/**
 * 原价购买提示dialog
 */
public class OriginalBuyDialog extends Dialog implements View.OnClickListener {
    
    private OriginalBuyListener listener;
    
    public OriginalBuyDialog(@NonNull Context context) {
        super(context);
        init(context);
    }

    public OriginalBuyDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        init(context);
    }

    protected OriginalBuyDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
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

        // Touching outside does not close the dialog; only the two buttons or Back do.
        setCanceledOnTouchOutside(false);
        // The layout is inflated with a null parent and then set as content, and the two buttons
        // are looked up on that view.
        View contentView = LayoutInflater.from(getContext())
                .inflate(R.layout.dialog_original_buy_tip, null);
        setContentView(contentView);
        contentView.findViewById(R.id.tv_originalBuy).setOnClickListener(this);
        contentView.findViewById(R.id.tv_cancel).setOnClickListener(this);
    }
    
    @Override
    public void dismiss() {
        // Dropping the listener on dismiss means a dismissed dialog does not call back into its
        // former owner.
        if (listener != null) listener = null;
        super.dismiss();
    }

    @Override
    public void hide() {
        super.hide();
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is handled here without calling super, so it hides the dialog instead of taking the
        // default cancel path, and the listener stays set.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            hide();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        
        switch (v.getId()) {
            // The dialog is hidden before onConfirm runs, so whatever the listener opens is not
            // covered by this dialog.
            case R.id.tv_originalBuy:
                hide();
                if (listener != null) listener.onConfirm();
                break;
            case R.id.tv_cancel:
                hide();
                break;
        }
        
    }
    
    public void setListener(OriginalBuyListener listener) {
        this.listener = listener;
    }
    
    public interface OriginalBuyListener {
        void onConfirm();
    }
    
}
