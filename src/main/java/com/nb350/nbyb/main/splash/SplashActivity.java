/*
 * Runs the launch sequence: protocol acceptance, permissions, app configuration from the server,
 * then routing to the guide or the main screen. initData picks the first unmet step, and each
 * dialog's callback moves on to the next. Granted or partly denied permissions, and a return with
 * the matching request code, end in requestAppConf. The presenter answers through onAppConf, which
 * stores the resource server, starts the IM server lookup and routes by LaunchManager's launch
 * type. Failures show a toast and close the screen after three seconds.
 */
package com.nb350.nbyb.main.splash;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.nb350.nbyb.R;
import com.nb350.nbyb.app.AppPermissions;
import com.nb350.nbyb.bean.common.app_conf;
import com.nb350.nbyb.bean.http.NbybHttpResponse;
import com.nb350.nbyb.bean.live.ImServerBean;
import com.nb350.nbyb.main.MainActivity;
import com.nb350.nbyb.main.guide.GuideActivity;
import com.nb350.nbyb.base.BaseView;
import com.nb350.nbyb.base.MvpActivity;
import com.nb350.nbyb.contract.AppConfContract;
import com.nb350.nbyb.mvp.model.SplashViewModel;
import com.nb350.nbyb.mvp.presenter.SplashPresenter;
import com.nb350.nbyb.api.ServerUrls;
import com.nb350.nbyb.net.error.ApiError;
import com.nb350.nbyb.util.ToastUtils;
import com.nortanex.permission.dialog.AppSettingsDialog;

import java.util.List;

public class SplashActivity extends MvpActivity<SplashPresenter, SplashViewModel> implements AppConfContract.View2 {

    /**
     * Kept as a field because the system delivers permission results to the activity, which
     * forwards them to the requester that started the request.
     */
    private com.nortanex.permission.request.PermissionRequester permissionHelper;

    @Override
    protected BaseView getMvpView() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_welcome;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // For example, with the protocol accepted but one permission missing, this goes straight
        // to the permission prompt; with everything in place, no dialog appears.
        if (!ProtocolDialog.isAgreed()) {
            showProtocolDialog(SplashActivity.this);
        } else if (!hasPermissions()) {
            showPermissionDialog(SplashActivity.this);
        } else {
            requestAppConf();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 任务被带到前台时，不再重复启动
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) > 0) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // cancel back pressed
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 从应用设置页返回
        if (requestCode == 16061) {
            requestAppConf();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        permissionHelper = null;
    }

    // 系统方法
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // permissionHelper is null before any request and after onDestroy, and in that case
        // results are not forwarded.
        if (permissionHelper != null)
            permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void showError(ApiError error) {
        // Every API error maps to the same message, whatever its content.
        showErrorAndExit("获取配置失败");
    }

    private void requestAppConf() {
        presenter.requestAppConf();
    }

    private boolean hasPermissions() {
        // Permissions count as present only when the helper reports none of
        // AppPermissions.PERMISSIONS as denied.
        List<String> missPermissions = com.nortanex.permission.PermissionUtils.getDeniedPermissions(SplashActivity.this, AppPermissions.PERMISSIONS);
        return missPermissions.isEmpty();
    }

    private void loadImServer() {
        // Passes null as the argument; the answer arrives later in onImServer.
        presenter.loadImServer(null);
    }

    private void showProtocolDialog(final Activity activity) {
        new ProtocolDialog(activity)
                .setCallback(new ProtocolDialog.ProtocolCallback() {
                    @Override
                    public boolean onAgree() {
                        showPermissionDialog(activity);
                        return true;
                    }

                    @Override
                    public boolean onCancel() {
                        activity.finish();
                        // Returning false skips dismissing, so the dialog closes along with the
                        // finishing activity.
                        return false;
                    }
                })
                .show();
    }

    private void showPermissionDialog(Activity activity) {
        new PermissionDialog(activity)
                .setCallback(new PermissionDialog.PermissionCallback() {
                    @Override
                    public boolean onConfirm() {
                        requestAppPermissions(activity);
                        return true;
                    }
                })
                .show();
    }

    private void requestAppPermissions(Activity activity) {
        // A new requester is created on each confirm, replacing any earlier one held in
        // permissionHelper.
        permissionHelper = new com.nortanex.permission.request.PermissionRequester(SplashActivity.this);
        permissionHelper.setCallback(new com.nortanex.permission.request.PermissionCallback() {
            @Override
            public void onGranted() {
                requestAppConf();
            }

            @Override
            public void onDenied(@NonNull List<String> deniedPermissions) {
                // A partial denial still continues startup, with only the granted permissions.
                requestAppConf();
            }

            @Override
            public void onAlwaysDenied(@NonNull List<String> alwaysDeniedPermissions,
                                       @NonNull List<String> requestRationalePermissions) {
                // Permanent denial opens the settings prompt; startup does not continue from this
                // callback.
                new AppSettingsDialog.Builder(activity).build().show();
            }
        });
        permissionHelper.request(AppPermissions.PERMISSIONS);
    }


    // --------------------
    // MVP
    // --------------------

    @Override
    public void onAppConf(NbybHttpResponse<app_conf> response) {
        if (response.ok) {
            app_conf data = response.data;
            // res_server must be present; a successful response with data but a null res_server
            // still ends with the error toast and exit.
            if (data != null && data.res_server != null) {
                ServerUrls.setResUrl(data.res_server);
                loadImServer();
                // Routing starts right after the IM request is sent, without waiting for
                // onImServer.
                routeByLaunchType();
            } else {
                showErrorAndExit("静态资源地址为空");
            }
        } else {
            showErrorAndExit(response.msg);
        }
    }

    /**
     * im server
     */
    @Override
    public void onImServer(NbybHttpResponse<ImServerBean> response) {
        if (response.ok) {
            ImServerBean data = response.data;
            if (data == null) {
                showErrorAndExit("聊天服务器为空");
            }
        } else {
            showErrorAndExit(response.msg);
        }
    }

    private void showErrorAndExit(String msg) {
        // 停留三秒才关闭
        ToastUtils.show(SplashActivity.this, msg);
        final Activity activity = this;
        // A Handler built without a Looper uses the calling thread's looper, so finish runs on the
        // same UI thread 3000 ms later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                activity.finish();
            }
        }, 3000);
    }


    private void routeByLaunchType() {
        // 路由安装类型
        LaunchManager.LaunchType launchType = LaunchManager.getInstance().getLaunchType();
        switch (launchType) {
            case LAUNCH_FIRST_INSTALL:
            case LAUNCH_UPDATE_INSTALL:
                // First installs and upgrades reset both base and resource addresses to fixed
                // values before the guide is shown. This overrides the res_server just stored in
                // onAppConf.
                ServerUrls.setBaseUrl("https://www.site.example");
                ServerUrls.setResUrl("https://upload.site.example");
                navigateTo(GuideActivity.class, true);
                break;
            case LAUNCH_NORMAL:
            // LAUNCH_UNKNOWN, which remains when LaunchManager.init was never called, is routed
            // the same as a normal launch.
            case LAUNCH_UNKNOWN:
                navigateTo(MainActivity.class, true);
                break;
        }
    }
}
