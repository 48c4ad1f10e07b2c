// Replaces update-app's UpdateAppManager: checks, parses, shows the dialog and downloads via HttpManager.
package com.vector.update_app;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.vector.update_app.listener.IUpdateDialogFragmentListener;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class UpdateAppManager {
    private static final String IGNORE_PREFS = "update_app_config";
    private static final String IGNORE_KEY = "ignore_version";

    private final Activity mActivity;
    private final HttpManager mHttpManager;
    private final String mUpdateUrl;
    private final int mThemeColor;
    private final int mTopPic;
    private final Map<String, String> mParams;
    private final boolean isPost;
    private final String mTargetPath;
    private final boolean mShowIgnoreVersion;
    private final IUpdateDialogFragmentListener mUpdateDialogFragmentListener;
    private UpdateAppBean mUpdateApp;

    private UpdateAppManager(Builder builder) {
        mActivity = builder.getActivity();
        mHttpManager = builder.getHttpManager();
        mUpdateUrl = builder.getUpdateUrl();
        mThemeColor = builder.getThemeColor();
        mTopPic = builder.getTopPic();
        mParams = builder.getParams();
        isPost = builder.isPost();
        mTargetPath = builder.getTargetPath();
        mShowIgnoreVersion = builder.isShowIgnoreVersion();
        mUpdateDialogFragmentListener = builder.getUpdateDialogFragmentListener();
    }

    /**
     * Asks the update url for the newest version; the callback parses the answer and decides.
     */
    public void checkNewApp(final UpdateCallback callback) {
        if (callback == null) {
            return;
        }
        callback.onBefore();
        // In this stub only an open dialog counts as an update in progress, whereas the library
        // also checks whether its download service is running.
        if (UpdateDialog.isShow) {
            callback.onAfter();
            Toast.makeText(mActivity, "app正在更新", Toast.LENGTH_SHORT).show();
            return;
        }
        if (verify()) {
            callback.onAfter();
            return;
        }
        Map<String, String> params = new HashMap<>();
        if (mParams != null && !mParams.isEmpty()) {
            params.putAll(mParams);
        } else {
            params.put("version", versionName(mActivity));
        }
        HttpManager.Callback httpCallback = new HttpManager.Callback() {
            @Override
            public void onResponse(String result) {
                callback.onAfter();
                if (result != null) {
                    processData(result, callback);
                }
            }

            @Override
            public void onError(String error) {
                callback.onAfter();
                callback.noNewApp(error);
            }
        };
        if (isPost) {
            mHttpManager.asyncPost(mUpdateUrl, params, httpCallback);
        } else {
            mHttpManager.asyncGet(mUpdateUrl, params, httpCallback);
        }
    }

    private void processData(String result, @NonNull UpdateCallback callback) {
        try {
            mUpdateApp = callback.parseJson(result);
            if (mUpdateApp.isUpdate()) {
                mUpdateApp.setTargetPath(mTargetPath);
                mUpdateApp.setHttpManager(mHttpManager);
                mUpdateApp.showIgnoreVersion(mShowIgnoreVersion);
                if (!mUpdateApp.isConstraint() && isIgnored(mActivity, mUpdateApp.getNewVersion())) {
                    callback.noNewApp("忽略了此版本");
                    return;
                }
                callback.hasNewApp(mUpdateApp, this);
            } else {
                callback.noNewApp("没有新版本");
            }
        } catch (Exception e) {
            e.printStackTrace();
            callback.noNewApp(String.format("解析自定义更新配置消息出错[%s]", e.getMessage()));
        }
    }

    /**
     * Shows the update dialog for what the last check found.
     */
    public void showDialogFragment() {
        if (verify() || mUpdateApp == null || mActivity.isFinishing()) {
            return;
        }
        // The dialog here is a plain Dialog drawn in code, not the library's DialogFragment, so it
        // is not restored when the activity is recreated.
        new UpdateDialog(mActivity, mUpdateApp, mTopPic, mThemeColor, this, mUpdateDialogFragmentListener).show();
    }

    /**
     * Downloads the apk of the last check through the HttpManager.
     */
    public void download(final HttpManager.FileCallback fileCallback) {
        // In this stub the apk is fetched straight through HttpManager into mTargetPath and
        // progress reaches only the given callback, whereas the library runs the download in its
        // own service with a notification.
        if (mUpdateApp == null || TextUtils.isEmpty(mUpdateApp.getApkFileUrl())) {
            fileCallback.onError("no apk url");
            return;
        }
        mHttpManager.download(mUpdateApp.getApkFileUrl(), mTargetPath, apkName(mUpdateApp), fileCallback);
    }

    static String apkName(UpdateAppBean updateApp) {
        String apkUrl = updateApp.getApkFileUrl();
        String appName = apkUrl.substring(apkUrl.lastIndexOf("/") + 1);
        if (!appName.endsWith(".apk")) {
            appName = "temp.apk";
        }
        return appName;
    }

    static void saveIgnoreVersion(Context context, String newVersion) {
        context.getSharedPreferences(IGNORE_PREFS, Context.MODE_PRIVATE).edit().putString(IGNORE_KEY, newVersion).apply();
    }

    private static boolean isIgnored(Context context, String newVersion) {
        SharedPreferences sp = context.getSharedPreferences(IGNORE_PREFS, Context.MODE_PRIVATE);
        return !TextUtils.isEmpty(newVersion) && newVersion.equals(sp.getString(IGNORE_KEY, ""));
    }

    private static String versionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * True when something needed is missing.
     */
    private boolean verify() {
        if (TextUtils.isEmpty(mUpdateUrl)) {
            return true;
        }
        return mActivity == null || mHttpManager == null;
    }

    public static class Builder {
        private Activity mActivity;
        private HttpManager mHttpManager;
        private String mUpdateUrl;
        private int mThemeColor = 0;
        private int mTopPic = 0;
        private Map<String, String> params;
        private boolean isPost;
        private String targetPath;
        private boolean mShowIgnoreVersion;
        private IUpdateDialogFragmentListener updateDialogFragmentListener;

        public Map<String, String> getParams() {
            return params;
        }

        public Builder setParams(Map<String, String> params) {
            this.params = params;
            return this;
        }

        public boolean isPost() {
            return isPost;
        }

        public Builder setPost(boolean post) {
            isPost = post;
            return this;
        }

        public String getTargetPath() {
            return targetPath;
        }

        public Builder setTargetPath(String targetPath) {
            this.targetPath = targetPath;
            return this;
        }

        public Activity getActivity() {
            return mActivity;
        }

        public Builder setActivity(Activity activity) {
            mActivity = activity;
            return this;
        }

        public HttpManager getHttpManager() {
            return mHttpManager;
        }

        public Builder setHttpManager(HttpManager httpManager) {
            mHttpManager = httpManager;
            return this;
        }

        public String getUpdateUrl() {
            return mUpdateUrl;
        }

        public Builder setUpdateUrl(String updateUrl) {
            mUpdateUrl = updateUrl;
            return this;
        }

        public int getThemeColor() {
            return mThemeColor;
        }

        public Builder setThemeColor(int themeColor) {
            mThemeColor = themeColor;
            return this;
        }

        public int getTopPic() {
            return mTopPic;
        }

        public Builder setTopPic(int topPic) {
            mTopPic = topPic;
            return this;
        }

        public IUpdateDialogFragmentListener getUpdateDialogFragmentListener() {
            return updateDialogFragmentListener;
        }

        public Builder setUpdateDialogFragmentListener(IUpdateDialogFragmentListener listener) {
            this.updateDialogFragmentListener = listener;
            return this;
        }

        public boolean isShowIgnoreVersion() {
            return mShowIgnoreVersion;
        }

        /**
         * The dialog of an optional update offers to ignore this version.
         */
        public Builder showIgnoreVersion() {
            mShowIgnoreVersion = true;
            return this;
        }

        public UpdateAppManager build() {
            if (getActivity() == null || getHttpManager() == null || TextUtils.isEmpty(getUpdateUrl())) {
                throw new NullPointerException("必要参数不能为空");
            }
            if (TextUtils.isEmpty(getTargetPath())) {
                File dir = getActivity().getExternalCacheDir();
                if (dir == null) {
                    dir = getActivity().getCacheDir();
                }
                setTargetPath(dir.getAbsolutePath());
            }
            return new UpdateAppManager(this);
        }
    }
}
