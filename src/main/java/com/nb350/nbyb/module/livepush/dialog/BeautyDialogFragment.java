/*
 * Shows a frameless, right-side dialog with seven seek bars and an on/off switch that adjust the
 * beauty filters of an AlivcLivePusher. A caller builds it with newInstance, which stores the
 * starting on/off state in the arguments that onCreate reads, then passes in the pusher with
 * setPusher and, optionally, a BeautyToggleListener. onCreateView restores each bar and its value
 * label from BeautyPreferences. Each later change is sent to the pusher, shown in the label and
 * saved back, so the values carry over to the next time the dialog opens.
 */
package com.nb350.nbyb.module.livepush.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.alivc.live.pusher.AlivcLivePusher;
import com.nb350.nbyb.R;
import com.nb350.nbyb.module.livepush.prefs.BeautyPreferences;

public class BeautyDialogFragment extends DialogFragment implements View.OnClickListener {
    /**
     * newInstance writes the flag under this key and onCreate reads it back, so the two sides must
     * use the same key.
     */
    private static final String BEAUTY_ON_KEY = "beauty_on";
    private BeautyToggleListener listener;
    private TextView beautySwitch;
    /**
     * Starts as true and stays true when there are no arguments or the key is absent.
     */
    private boolean beautyOn = true;
    /**
     * Stays null until setPusher is called; onClick ignores clicks while it is null.
     */
    private AlivcLivePusher pusher = null;

    private SeekBar cheekPinkSeekBar;
    private SeekBar whiteSeekBar;
    private SeekBar skinSeekBar;
    private SeekBar ruddySeekBar;
    private SeekBar thinFaceSeekBar;
    private SeekBar shortenFaceSeekBar;
    private SeekBar bigEyeSeekBar;

    private TextView cheekPinkValue;
    private TextView whiteValue;
    private TextView skinValue;
    private TextView ruddyValue;
    private TextView thinFaceValue;
    private TextView shortenFaceValue;
    private TextView bigEyeValue;

    /**
     * All seven bars share this one listener, which tells them apart by view id, so each bar needs
     * its own id in the layout. Bars are checked in a fixed order and the first id match wins. The
     * value goes to the pusher first, then into the paired label, then into BeautyPreferences
     * under the matching setter.
     */
    private SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            try {
                int id = seekBar.getId();
                if (cheekPinkSeekBar.getId() == id) {
                    // getProgress of the matched bar is the same value as progress, because the
                    // callback reports that bar's own new value.
                    pusher.setBeautyCheekPink(cheekPinkSeekBar.getProgress());
                    cheekPinkValue.setText(String.valueOf(progress));
                    BeautyPreferences.setCheekPink(getActivity().getApplicationContext(), progress);
                } else if (whiteSeekBar.getId() == id) {
                    pusher.setBeautyWhite(whiteSeekBar.getProgress());
                    whiteValue.setText(String.valueOf(progress));
                    BeautyPreferences.setWhite(getActivity().getApplicationContext(), progress);
                } else if (skinSeekBar.getId() == id) {
                    pusher.setBeautyBuffing(skinSeekBar.getProgress());
                    skinValue.setText(String.valueOf(progress));
                    BeautyPreferences.setSkin(getActivity().getApplicationContext(), progress);
                } else if (ruddySeekBar.getId() == id) {
                    pusher.setBeautyRuddy(ruddySeekBar.getProgress());
                    ruddyValue.setText(String.valueOf(progress));
                    BeautyPreferences.setRuddy(getActivity().getApplicationContext(), progress);
                } else if (thinFaceSeekBar.getId() == id) {
                    pusher.setBeautySlimFace(thinFaceSeekBar.getProgress());
                    thinFaceValue.setText(String.valueOf(progress));
                    BeautyPreferences.setThinFace(getActivity().getApplicationContext(), progress);
                } else if (shortenFaceSeekBar.getId() == id) {
                    pusher.setBeautyShortenFace(shortenFaceSeekBar.getProgress());
                    shortenFaceValue.setText(String.valueOf(progress));
                    BeautyPreferences.setShortenFace(getActivity().getApplicationContext(), progress);
                } else if (bigEyeSeekBar.getId() == id) {
                    pusher.setBeautyBigEye(bigEyeSeekBar.getProgress());
                    bigEyeValue.setText(String.valueOf(progress));
                    BeautyPreferences.setBigEye(getActivity().getApplicationContext(), progress);
                }

            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }

        // Only value changes matter, so touch start and stop are left empty.
        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    };


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getDialog is used here, after the dialog object exists, to attach the enter and exit
        // animation style to its window.
        getDialog().getWindow().getAttributes().windowAnimations = R.style.dialog_animation;

        // A tap outside the panel dismisses the dialog.
        getDialog().setCanceledOnTouchOutside(true);
    }


    @Override
    public void onClick(View v) {
        // A selected switch means beauty is currently off, because onCreateView selects it when
        // beautyOn is false. The click therefore passes selected on as the new on value. For
        // example, selected true turns beauty on, sets the label to beauty_off as the next action,
        // clears the selection, notifies the listener with true and saves true.
        if (v.getId() == R.id.beauty_switch) {
            // With no pusher the click changes nothing: the switch, the listener and the saved
            // value stay as they are.
            if (pusher != null) {
                try {
                    boolean selected = beautySwitch.isSelected();
                    pusher.setBeautyOn(selected);
                    beautySwitch.setText(selected ? getString(R.string.beauty_off) : getString(R.string.beauty_on));
                    beautySwitch.setSelected(!selected);
                    if (listener != null)
                        listener.onBeautyToggled(selected);
                    BeautyPreferences.setBeautyOn(getActivity().getApplicationContext(),
                            selected);
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // Uses a frameless window with the DialogStyle theme. The size and position are set later,
        // in onResume.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.DialogStyle);


        // Arguments exist only when the fragment was built through newInstance; otherwise beautyOn
        // keeps its default of true.
        if (getArguments() != null) {
            beautyOn = getArguments().getBoolean(BEAUTY_ON_KEY, true);
        }

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View parent = inflater.inflate(R.layout.push_beauty, container);
        beautySwitch = parent.findViewById(R.id.beauty_switch);
        beautySwitch.setOnClickListener(this);
        // The switch label names the action a tap will perform. When beautyOn is true the switch
        // is unselected and shows beauty_off.
        beautySwitch.setSelected(!beautyOn);
        beautySwitch.setText(getString(beautyOn ? R.string.beauty_off : R.string.beauty_on));

        cheekPinkSeekBar = parent.findViewById(R.id.beauty_cheekpink_seekbar);
        whiteSeekBar = parent.findViewById(R.id.beauty_white_seekbar);
        skinSeekBar = parent.findViewById(R.id.beauty_skin_seekbar);
        ruddySeekBar = parent.findViewById(R.id.beauty_ruddy_seekbar);
        thinFaceSeekBar = parent.findViewById(R.id.beauty_thinface_seekbar);
        shortenFaceSeekBar = parent.findViewById(R.id.beauty_shortenface_seekbar);
        bigEyeSeekBar = parent.findViewById(R.id.beauty_bigeye_seekbar);


        cheekPinkValue =  parent.findViewById(R.id.cheekpink);
        whiteValue =  parent.findViewById(R.id.white);
        skinValue =  parent.findViewById(R.id.skin);
        ruddyValue =  parent.findViewById(R.id.ruddy);
        thinFaceValue =  parent.findViewById(R.id.thinface);
        shortenFaceValue =  parent.findViewById(R.id.shortenface);
        bigEyeValue =  parent.findViewById(R.id.bigeye);

        cheekPinkSeekBar.setOnSeekBarChangeListener(seekBarListener);
        whiteSeekBar.setOnSeekBarChangeListener(seekBarListener);
        skinSeekBar.setOnSeekBarChangeListener(seekBarListener);
        ruddySeekBar.setOnSeekBarChangeListener(seekBarListener);
        thinFaceSeekBar.setOnSeekBarChangeListener(seekBarListener);
        shortenFaceSeekBar.setOnSeekBarChangeListener(seekBarListener);
        bigEyeSeekBar.setOnSeekBarChangeListener(seekBarListener);

        // Each label and its bar are filled from the same stored value, so the text and the thumb
        // start out matching.
        cheekPinkValue.setText(String.valueOf(BeautyPreferences.getCheekPink(getActivity().getApplicationContext()
        )));
        cheekPinkSeekBar.setProgress(BeautyPreferences.getCheekPink(
                getActivity().getApplicationContext()));
        whiteValue.setText(String.valueOf(BeautyPreferences.getWhite(
                getActivity().getApplicationContext())));
        whiteSeekBar.setProgress(BeautyPreferences.getWhite(
                getActivity().getApplicationContext()));
        skinValue.setText(String.valueOf(BeautyPreferences.getSkin(
                getActivity().getApplicationContext())));
        skinSeekBar.setProgress(BeautyPreferences.getSkin(
                getActivity().getApplicationContext()));

        ruddyValue.setText(String.valueOf(BeautyPreferences.getRuddy(
                getActivity().getApplicationContext())));
        ruddySeekBar.setProgress(BeautyPreferences.getRuddy(
                getActivity().getApplicationContext()));

        thinFaceValue.setText(String.valueOf(BeautyPreferences.getThinFace(
                getActivity().getApplicationContext())));
        thinFaceSeekBar.setProgress(BeautyPreferences.getThinFace(
                getActivity().getApplicationContext()));

        shortenFaceValue.setText(String.valueOf(BeautyPreferences.getShortenFace(
                getActivity().getApplicationContext())));
        shortenFaceSeekBar.setProgress(BeautyPreferences.getShortenFace(
                getActivity().getApplicationContext()));

        bigEyeValue.setText(String.valueOf(BeautyPreferences.getBigEye(
                getActivity().getApplicationContext())));
        bigEyeSeekBar.setProgress(BeautyPreferences.getBigEye(
                getActivity().getApplicationContext()));
        return parent;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void onResume() {
        // The gravity is set before super.onResume, and the window size is set after it from the
        // activity's display metrics.
        getDialog().getWindow().setGravity(Gravity.RIGHT);

        super.onResume();

        // 对话框占屏幕右半边、全高
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindow().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        // For example, a display 2160 by 1080 pixels gives a dialog 1080 wide and 1080 tall, held
        // to the right edge by the gravity above.
        int w = metrics.widthPixels/2;
        int h = metrics.heightPixels;
        params.width = w;
        params.height = h;
        getDialog().getWindow().setAttributes(params);
    }

    /**
     * Puts the starting state in the arguments, which Android restores when it recreates the
     * fragment. The pusher and listener are plain fields, so they must be set again on each new
     * instance.
     */
    public static BeautyDialogFragment newInstance(boolean beautyOn) {

        BeautyDialogFragment dialogFragment = new BeautyDialogFragment();

        Bundle args = new Bundle();
        args.putBoolean(BEAUTY_ON_KEY, beautyOn);
        dialogFragment.setArguments(args);
        return dialogFragment;

    }

    public void setPusher(AlivcLivePusher pusher) {
        this.pusher = pusher;

    }

    public void setListener(BeautyToggleListener listener) {
        this.listener = listener;
    }

    /**
     * Gets the new on value after a switch click has been applied to the pusher and before it is
     * saved to preferences.
     */
    public interface BeautyToggleListener {
        void onBeautyToggled(boolean boo);
    }
}
