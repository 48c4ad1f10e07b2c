/*
 * Reads the activity's current orientation and makes the window and the player view match it.
 * Landscape hides the status and navigation bars in sticky immersive mode and stretches the player
 * over its parent. Portrait brings the system bars back and sizes the player to a 16:9 box across
 * the screen width. Last, the player is told which of the two modes it is now in.
 */
package com.zenrovan.aliyunplayer.helper;

import android.app.Activity;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.zenrovan.aliyunplayer.AliyunPlayerView;

/**
 * 屏幕方向助手：横屏时播放器全屏并隐藏状态栏，竖屏时播放器按16:9占满宽度
 */
public class OrientationHelper {

    /**
     * Call after every orientation or focus change. A null activity or player is ignored.
     */
    public void applyOrientation(Activity activity, AliyunPlayerView playerView) {
        if (activity == null || playerView == null) {
            return;
        }
        // Only landscape counts as landscape; every other orientation value takes the portrait
        // branch.
        boolean landscape = activity.getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_LANDSCAPE;
        View decorView = activity.getWindow().getDecorView();
        ViewGroup.LayoutParams lp = playerView.getLayoutParams();
        if (landscape) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        }
        // Without layout params the size is left as it is, but the system bars and the player's
        // screen mode still change.
        if (lp != null) {
            int screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            // e.g. 1080 px wide gives 607 px high
            lp.height = landscape ? ViewGroup.LayoutParams.MATCH_PARENT : screenWidth * 9 / 16;
            playerView.setLayoutParams(lp);
        }
        playerView.setScreenMode(landscape);
    }
}
