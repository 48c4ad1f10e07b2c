/*
 * Turns a server update response into an update dialog. checkUpdate reads the download url, target
 * version, result code and change log from the bean. It maps the result code to forced and
 * ignore-version flags. Only when the installed version string differs from the target does it
 * call showUpdateDialog. That method drives the update library through UpdateHttpService and feeds
 * it the values already read instead of the fetched JSON.
 */
package com.nb350.nbyb.main;

import android.app.Activity;
import android.graphics.Color;

import com.nb350.nbyb.R;
import com.nb350.nbyb.bean.common.SysUpdateBean;
import com.nb350.nbyb.api.ServerUrls;
import com.nb350.nbyb.util.AppUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 检查新版本,根据结果展示更新对话框.
 */
public class AppUpdateChecker {

    /**
     * 检查版本, 回调更新界面.
     */
    public void checkUpdate(Activity activity, SysUpdateBean bean) {
        // Compared below as a string, not as a number.
        String currentVersionCode = AppUtils.getVersionCode(activity);

        // 下载地址
        String url = null;
        if (bean.url != null) {
            url = ServerUrls.resolveResUrl(bean.url);
        }

        String versionCode = null;
        if (bean.versioncode != null) {
            // 更新到哪个版本
            versionCode = bean.versioncode;
        }

        // Defaults to empty so the switch never sees null. An empty or unknown code matches no
        // case and leaves all three flags false, the same as "1".
        String result = "";
        if (bean.resultCode != null) {
            result = bean.resultCode;
        }

        String updateinfo = null;
        SysUpdateBean.InfoBean info = bean.info;
        if (info != null) {
            if (info.content != null) {
                updateinfo = info.content;
            }
        }

        // "2" and "3" both force the update. Only "3" sets isTop, which turns on the
        // ignore-version option in showUpdateDialog; "1" sets nothing.
        boolean isSilent = false;
        boolean isForced = false;
        boolean isTop = false;
        switch (result) {
            case "1":
                isForced = false;
                isTop = false;
                isSilent = false;
                break;
            case "2":
                isForced = true;
                isTop = false;
                isSilent = true;
                break;
            case "3":
                isForced = true;
                isTop = true;
                isSilent = false;
                break;
        }

        // Plain string inequality: an installed "8" and a target "10" differ, so the dialog opens
        // without checking which is newer, while equal strings show nothing.
        if (!currentVersionCode.equals(versionCode)) {
            showUpdateDialog(activity, isForced, isTop, versionCode, url, isSilent, updateinfo);
        }
    }


    /**
     * 创建并展示更新对话框.
     */
    private void showUpdateDialog(Activity activity, final boolean isForced, boolean showTopPic, final String versionCode, final String url, final boolean isSilent, final String updateInfo) {
        // The check request goes to the base url's /a.html with tio_path set to the update path,
        // sent through UpdateHttpService with setPost(false).
        String updateUrl = ServerUrls.getBaseUrl() + "/a.html";
        Map<String, String> params = new HashMap<>();
        params.put("tio_path", "/user/sysUpdate");
        com.vector.update_app.UpdateAppManager.Builder builder = new com.vector.update_app.UpdateAppManager.Builder();
        // Only result code "3" reaches this option.
        if (showTopPic) builder.showIgnoreVersion();
        builder
                .setActivity(activity)
                .setHttpManager(new UpdateHttpService())
                .setUpdateUrl(updateUrl)
                .setPost(false)
                .setParams(params)
                .setTopPic(R.drawable.xxhdpi_update_top_banner)
                .setThemeColor(Color.parseColor("#ff4400"))
                .setUpdateDialogFragmentListener(new com.vector.update_app.listener.IUpdateDialogFragmentListener() {
                    // Cancelling the notice needs no extra handling, so this stays empty.
                    @Override
                    public void onUpdateNotifyDialogCancel(com.vector.update_app.UpdateAppBean uiData) {
                    }
                })
                .build()
                .checkNewApp(new com.vector.update_app.UpdateCallback() {

                    @Override
                    protected void hasNewApp(com.vector.update_app.UpdateAppBean uiData, com.vector.update_app.UpdateAppManager updateAppManager) {
                        // Shows the library's dialog fragment for the bean built in parseJson.
                        updateAppManager.showDialogFragment();
                    }

                    @Override
                    protected com.vector.update_app.UpdateAppBean parseJson(String json) {
                        // json is ignored. The data comes from the bean already fetched, with
                        // update always "Yes", since the version was already compared.
                        return new com.vector.update_app.UpdateAppBean()
                                .setUpdate("Yes")
                                .setNewVersion(versionCode)
                                .setApkFileUrl(url)
                                .setConstraint(isForced)
                                .setUpdateLog(updateInfo);
                    }
                });
    }
}
