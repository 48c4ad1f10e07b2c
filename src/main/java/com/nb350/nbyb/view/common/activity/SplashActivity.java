/*
 * Shows a brief launch screen and then navigates away, based on the launch type reported by
 * `LaunchManager`. `initData` schedules the navigation 300 ms later; `gotoNextPage` either
 * switches the API and resource base URLs and opens `GuideActivity`, or opens `MainActivity`, and
 * finishes the splash in both cases. `onCreate` finishes the activity at once if it was brought to
 * the front of an existing task. The back key is ignored while the splash is shown.
 */
package com.nb350.nbyb.view.common.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.nb350.nbyb.R;
import com.nb350.nbyb.application.launch.LaunchManager;
import com.nb350.nbyb.base.BaseActivity;
import com.nb350.nbyb.base.BaseView;
import com.nb350.nbyb.config.ApiConfig;

public class SplashActivity extends BaseActivity {

    @BindView(R.id.rlRootView)
    RelativeLayout rlRootView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        // The 300 ms delay keeps the splash layout on screen briefly before `gotoNextPage` starts
        // the next activity and finishes this one.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                gotoNextPage();
            }
        }, 300);
    }

    @Override
    protected BaseView getMvpView() {
        return null;
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

//        如果不是从点击桌面启动图标进入此页面，重复进入
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) > 0) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {

    }

    private void gotoNextPage() {

        LaunchManager.LaunchType launchType = LaunchManager.getInstance().getLaunchType();
        // A launch type that matches none of these four cases takes no branch, so nothing is
        // started and the splash stays open.
        switch (launchType) {
            case LAUNCH_FIRST_INSTALL:
            case LAUNCH_UPDATE_INSTALL:
//                初次打开、更新打开，进入引导页
                ApiConfig.setBaseUrl("https://www.video.example");
                ApiConfig.setResUrl("https://upload.video.example");
                startActivity(new Intent(SplashActivity.this, GuideActivity.class));
                finish();
                break;
            case LAUNCH_NORMAL:
            case LAUNCH_UNKNOWN:
//                NORMAL,进入主页
                startActivity(new Intent(this, MainActivity.class));
                finish();
                break;
        }
    }

}
