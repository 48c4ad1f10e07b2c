/*
 * Sets up app services at start-up through chained calls: each init method returns this same
 * initializer, and start ends the chain, returning nothing.
 */
package com.nb350.nbyb.application.init;

import android.app.Application;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.nb350.nbyb.api.AppConstants;
import com.nb350.nbyb.core.AppConfig;
import com.nb350.nbyb.util.LogUtils;
import com.nb350.nbyb.util.SpUtils;
import com.nortanex.nb350.uikit.TaoUIKit;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;

/**
 * 应用启动时的初始化步骤，按 NbybApplication 中的顺序链式调用。
 */
public class AppInitializer {
    private static final String TAG = "AppInitializer";

    private final Application application;

    public AppInitializer(Application application) {
        this.application = application;
    }

    // 基础组件：SharedPreferences
    public AppInitializer initBasics() {
        SpUtils.init(application);
        return this;
    }

    // 统计与推送
    public AppInitializer initServices() {
        UMConfigure.init(application, UMConfigure.DEVICE_TYPE_PHONE, null);
        // The register callbacks only log the outcome, so a failed push registration does not stop
        // the chain.
        PushAgent.getInstance(application).register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                LogUtils.logInfo(TAG, "push registered: " + deviceToken);
            }

            @Override
            public void onFailure(String code, String message) {
                LogUtils.logErrorMessage(TAG, "push register failed: " + code + " " + message);
            }
        });
        return this;
    }

    // 第三方库：图片加载（不加载 native 代码）
    public AppInitializer initLibraries() {
        // Uses the default pipeline config built from the application, passes null for the Drawee
        // config, and passes false for the native-code flag.
        Fresco.initialize(application, ImagePipelineConfig.newBuilder(application).build(), null, false);
        return this;
    }

    /**
     * Does nothing; it only returns this so it can sit in the chain.
     */
    public AppInitializer initViews() {
        return this;
    }

    // 群聊 IM 模块
    public AppInitializer initModules() {
        TaoUIKit.init(application);
        return this;
    }

    // 按运行模式打开或关闭调试
    public void start(int runMode) {
        // Any run mode other than RUN_MODE_DEBUG switches debug off. Since this is a plain
        // assignment, a second call overwrites the first.
        AppConstants.debugEnabled = runMode == AppConfig.RUN_MODE_DEBUG;
    }
}
