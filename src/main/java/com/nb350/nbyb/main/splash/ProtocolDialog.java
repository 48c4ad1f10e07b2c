/*
 * Shows the terms prompt and records the user's acceptance in shared preferences. A tip line is
 * built from three string resources, with the agreement part styled as a coloured link that opens
 * the agreement page through an ACTION_VIEW intent. The caller supplies a ProtocolCallback and
 * calls show. Each button asks the callback and dismisses only on a true return, and the agree
 * button also stores the flag that isAgreed later reads. Back finishes the host activity, and taps
 * outside are ignored.
 */
package com.nb350.nbyb.main.splash;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.nb350.nbyb.R;
import com.nb350.nbyb.api.ServerUrls;
import com.nb350.nbyb.util.SpUtils;
import com.zenrovan.rxtools.SpanBuilder;

public class ProtocolDialog {

    private final AlertDialog dialog;
    private ProtocolCallback callback;
    /**
     * Used after construction to read resources, start the link intent and measure the display
     * width.
     */
    private final Activity activity;

    public ProtocolDialog(Activity activity) {
        this.activity = activity;

        // 创建弹框
        View view = activity.getLayoutInflater().inflate(R.layout.nb_protocol_dialog_layout, null);
        bindViews(view);
        dialog = new AlertDialog.Builder(activity)
                .setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        // Consuming the back key here replaces the dialog's default cancel with
                        // finishing the activity.
                        if (keyCode == KeyEvent.KEYCODE_BACK) {
                            activity.finish();
                            return true;
                        }
                        return false;
                    }
                })
                .create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setView(view);
    }

    private void bindViews(View view) {
        // 不同意退出app
        view.findViewById(R.id.btn_disagree_exit_app).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If onCancel returns false, as SplashActivity's does after finishing, the dialog
                // is not dismissed here and goes away with its activity.
                if (callback != null && callback.onCancel()) {
                    dialog.dismiss();
                }
            }
        });

        // 同意协议
        view.findViewById(R.id.btn_agree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null && callback.onAgree()) {
                    // The flag is written only when onAgree returns true, so a callback that keeps
                    // the dialog open also leaves the protocol unaccepted for the next launch.
                    // This key must match the one isAgreed reads.
                    SpUtils.putBoolean("keyAgreeProtocol", true);
                    dialog.dismiss();
                }
            }
        });

        // 协议 Tip，协议部分变蓝、可点击
        TextView tipView = view.findViewById(R.id.tip_content);
        CharSequence tipText = SpanBuilder
                .from(activity.getResources().getString(R.string.welcome_tip_content1))
                .append(activity.getResources().getString(R.string.welcome_tip_content2))
                .setClickSpan(new ClickableSpan() {    // 协议
                    @Override
                    public void onClick(@NonNull View widget) {
                        // The address is resolved when the link is tapped, so it follows whatever
                        // base URL ServerUrls holds at that moment.
                        Uri uri = Uri.parse(ServerUrls.resolveBaseUrl("/h5/active/agreement.html"));
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        activity.startActivity(intent);
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        // Overriding updateDrawState without calling the parent replaces the
                        // default link paint, so the text gets this colour and no underline.
                        ds.setColor(Color.parseColor("#1890FF"));
                    }
                })
                .append(activity.getResources().getString(R.string.welcome_tip_content3))
                .create();
        tipView.setText(tipText);
        // setMovementMethod makes the view focusable and clickable; the next three lines turn
        // those off again after the link handling is attached.
        tipView.setMovementMethod(LinkMovementMethod.getInstance());
        tipView.setFocusable(false);
        tipView.setClickable(false);
        tipView.setLongClickable(false);
    }

    /**
     * Static so SplashActivity can check acceptance before any dialog exists; returns false until
     * the agree button has stored true.
     */
    public static boolean isAgreed() {
        return SpUtils.getBoolean2("keyAgreeProtocol", false);
    }

    private void adjustWindow() {
        Window window = dialog.getWindow();
        if (window != null) {
            // 居中
            window.setGravity(Gravity.CENTER);
            // 宽度铺满、高度自适应
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            // 透明背景
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // 宽度窗口比例
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // Uses the same 84 percent width rule, so a 1080-pixel display gives 907 pixels.
            layoutParams.width = (int) (activity.getWindowManager().getDefaultDisplay().getWidth() * 0.84f);
            window.setAttributes(layoutParams);
        }
    }

    public interface ProtocolCallback {
        /**
         * @return true：关闭弹框
         */
        boolean onCancel();

        /**
         * @return true：关闭弹框
         */
        boolean onAgree();
    }

    /**
     * Returns this so construction, setCallback and show chain in one expression.
     */
    public ProtocolDialog setCallback(ProtocolCallback callback) {
        this.callback = callback;
        return this;
    }

    public void show() {
        dialog.show();
        adjustWindow();
    }
}
