// Part of the update-app replacement: the update dialog, drawn in code; downloads and opens the installer.
package com.vector.update_app;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.vector.update_app.listener.IUpdateDialogFragmentListener;

import java.io.File;

class UpdateDialog extends Dialog {
    static boolean isShow = false;

    private final Activity activity;
    private final UpdateAppBean updateApp;
    private final UpdateAppManager manager;
    private final IUpdateDialogFragmentListener listener;
    private final TextView updateButton;

    UpdateDialog(Activity activity, UpdateAppBean updateApp, int topPic, int themeColor, UpdateAppManager manager,
                 IUpdateDialogFragmentListener listener) {
        super(activity);
        this.activity = activity;
        this.updateApp = updateApp;
        this.manager = manager;
        this.listener = listener;
        int color = themeColor == 0 ? 0xffe94339 : themeColor;

        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(dp(8));
        root.setBackground(bg);

        if (topPic != 0) {
            ImageView top = new ImageView(activity);
            top.setAdjustViewBounds(true);
            top.setImageResource(topPic);
            root.addView(top, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        String title = updateApp.getUpdateDefDialogTitle();
        if (TextUtils.isEmpty(title)) {
            title = "是否升级到" + (updateApp.getNewVersion() == null ? "" : updateApp.getNewVersion()) + "版本？";
        }
        TextView titleView = text(title, 16, Color.BLACK);
        root.addView(titleView, padded());

        StringBuilder content = new StringBuilder();
        if (!TextUtils.isEmpty(updateApp.getTargetSize())) {
            content.append("新版本大小：").append(updateApp.getTargetSize()).append("\n\n");
        }
        if (!TextUtils.isEmpty(updateApp.getUpdateLog())) {
            content.append(updateApp.getUpdateLog());
        }
        root.addView(text(content.toString(), 14, 0xff666666), padded());

        updateButton = text("升级", 15, Color.WHITE);
        updateButton.setGravity(Gravity.CENTER);
        GradientDrawable buttonBg = new GradientDrawable();
        buttonBg.setColor(color);
        buttonBg.setCornerRadius(dp(4));
        updateButton.setBackground(buttonBg);
        updateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startDownload();
            }
        });
        root.addView(updateButton, padded());

        if (!updateApp.isConstraint()) {
            if (updateApp.isShowIgnoreVersion()) {
                TextView ignore = text("忽略此版本", 13, 0xff999999);
                ignore.setGravity(Gravity.CENTER);
                ignore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UpdateAppManager.saveIgnoreVersion(UpdateDialog.this.activity, UpdateDialog.this.updateApp.getNewVersion());
                        cancel();
                    }
                });
                root.addView(ignore, padded());
            }
            TextView close = text("关闭", 13, 0xff999999);
            close.setGravity(Gravity.CENTER);
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cancel();
                }
            });
            root.addView(close, padded());
        }

        setContentView(root);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // a forced update can't be closed
        setCancelable(!updateApp.isConstraint());
        setCanceledOnTouchOutside(false);
        setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (UpdateDialog.this.listener != null) {
                    UpdateDialog.this.listener.onUpdateNotifyDialogCancel(UpdateDialog.this.updateApp);
                }
            }
        });
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                isShow = false;
            }
        });
    }

    @Override
    public void show() {
        isShow = true;
        super.show();
    }

    /**
     * This stub always downloads afresh and never compares new_md5 with a file already on disk,
     * whereas the library's dialog offers to install an already-downloaded apk whose md5 matches.
     */
    private void startDownload() {
        updateButton.setEnabled(false);
        manager.download(new HttpManager.FileCallback() {
            @Override
            public void onBefore() {
                updateButton.setText("下载中 0%");
            }

            @Override
            public void onProgress(float progress, long totalSize) {
                updateButton.setText("下载中 " + Math.round(progress * 100) + "%");
            }

            @Override
            public void onError(String error) {
                updateButton.setEnabled(true);
                updateButton.setText("升级");
                Toast.makeText(activity, "下载失败：" + error, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(File file) {
                updateButton.setEnabled(true);
                updateButton.setText("安装");
                updateButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        install(file);
                    }
                });
                install(file);
                if (!updateApp.isConstraint()) {
                    dismiss();
                }
            }
        });
    }

    private void install(File file) {
        Uri uri;
        try {
            uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileProvider", file);
        } catch (Exception e) {
            uri = Uri.fromFile(file);
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(activity, "无法打开安装程序", Toast.LENGTH_SHORT).show();
        }
    }

    private TextView text(String s, int sp, int color) {
        TextView tv = new TextView(activity);
        tv.setText(s);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        tv.setTextColor(color);
        tv.setPadding(dp(12), dp(8), dp(12), dp(8));
        return tv;
    }

    private LinearLayout.LayoutParams padded() {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.setMargins(dp(16), dp(6), dp(16), dp(6));
        return lp;
    }

    private int dp(float v) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, activity.getResources().getDisplayMetrics());
    }
}
