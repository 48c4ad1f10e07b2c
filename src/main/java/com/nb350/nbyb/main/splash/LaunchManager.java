/*
 * Classifies the current launch as first install, upgrade or normal start by comparing the stored
 * version name with the running one. Call init with the Application before reading getLaunchType;
 * until then the type stays LAUNCH_UNKNOWN.
 */
package com.nb350.nbyb.main.splash;

import android.app.Application;
import android.text.TextUtils;

import com.nb350.nbyb.util.AppUtils;
import com.nb350.nbyb.util.SpUtils;

/**
 * 1、第一次安装
 * 2、升级安装
 * 3、正常启动
 */
public class LaunchManager {
    private static LaunchManager instance;

    private boolean initialized = false;
    private LaunchType launchType = LaunchType.LAUNCH_UNKNOWN;

    private LaunchManager() {
    }

    public static LaunchManager getInstance() {
        if (instance == null) {
            instance = new LaunchManager();
        }
        return instance;
    }

    public void init(Application application) {
        // Repeat calls return early, so the first call's result stays for the life of the process.
        if (initialized) {
            return;
        }
        initialized = true;

        // 更新安装检测
        String KEY_LAST_VERSION = "last_version";
        String lastVersion = SpUtils.getString2(KEY_LAST_VERSION, "");
        String currentVersion = AppUtils.getVersionName(application);

        // An empty stored value means no version was ever saved. For example, stored "1.2" with
        // running "1.3" gives an upgrade, and the new name is saved so the next start reads as
        // normal.
        if (TextUtils.isEmpty(lastVersion)) {
            launchType = LaunchType.LAUNCH_FIRST_INSTALL;
            SpUtils.putString(KEY_LAST_VERSION, currentVersion);
        } else if (!currentVersion.equals(lastVersion)) {
            launchType = LaunchType.LAUNCH_UPDATE_INSTALL;
            SpUtils.putString(KEY_LAST_VERSION, currentVersion);
        } else {
            launchType = LaunchType.LAUNCH_NORMAL;
        }
    }

    public LaunchType getLaunchType() {
        return launchType;
    }

    public enum LaunchType {
        LAUNCH_FIRST_INSTALL,
        LAUNCH_UPDATE_INSTALL,
        LAUNCH_NORMAL,
        LAUNCH_UNKNOWN,
    }
}
