/*
 * A SwitchCompat whose own checked-change listener forwards only user-driven changes: setOn raises
 * the settingState flag around setChecked, and the forwarding listener skips calls made while the
 * flag is up.
 */
package com.nb350.nbyb.widget.iosuiswitch;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

/**
 * 开关：用户拨动时通知监听者；setOn 只改状态，不通知。
 */
public class IOSSwitchView extends SwitchCompat {

    private OnSwitchStateChangeListener listener;
    private boolean settingState;

    public IOSSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (listener != null && !settingState) {
                    listener.onSwitchStateChanged(isChecked);
                }
            }
        });
    }

    public void setOn(boolean on) {
        // setChecked calls the change listener synchronously, so the flag is still true when it
        // runs; a call that leaves the state unchanged fires nothing.
        settingState = true;
        setChecked(on);
        settingState = false;
    }

    public void setOnSwitchStateChangeListener(OnSwitchStateChangeListener listener) {
        this.listener = listener;
    }

    public interface OnSwitchStateChangeListener {
        void onSwitchStateChanged(boolean isOn);
    }
}
