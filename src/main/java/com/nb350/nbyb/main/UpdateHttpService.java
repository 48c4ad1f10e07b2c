/*
 * Implements the update library's HttpManager with OkHttpUtils. asyncGet and asyncPost send the
 * parameters and pass the body string to the library's callback. download saves the file and
 * reports progress, start, result or failure. Each failure is built from the exception and the
 * response by validateError before it reaches the library.
 */
package com.nb350.nbyb.main;

import androidx.annotation.NonNull;

import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Request;
import okhttp3.Response;

import java.io.File;
import java.util.Map;

/**
 * 依靠网络存取更新.
 */
public class UpdateHttpService implements com.vector.update_app.HttpManager {

    /**
     * Same shape as asyncGet below, but the request is a post() instead of a get().
     */
    @Override
    public void asyncPost(@NonNull String url, @NonNull Map<String, String> params, @NonNull final com.vector.update_app.HttpManager.Callback callback) {
        com.zhy.http.okhttp.OkHttpUtils.post().url(url).params(params).build().execute(new StringCallback() {
            @Override
            public void onError(okhttp3.Call call, Response response, Exception e, int id) {
                callback.onError(validateError(e, response));
            }

            @Override
            public void onResponse(String response, int id) {
                // The body string is forwarded unchanged.
                callback.onResponse(response);
            }
        });
    }

    @Override
    public void asyncGet(@NonNull String url, @NonNull Map<String, String> params, @NonNull final com.vector.update_app.HttpManager.Callback callback) {
        // The same params map is sent here, on a GET request built by OkHttpUtils.
        com.zhy.http.okhttp.OkHttpUtils.get().url(url).params(params).build().execute(new StringCallback() {
            @Override
            public void onError(okhttp3.Call call, Response response, Exception e, int id) {
                callback.onError(validateError(e, response));
            }

            @Override
            public void onResponse(String response, int id) {
                callback.onResponse(response);
            }
        });
    }

    @Override
    public void download(@NonNull String url, @NonNull String path, @NonNull String fileName, @NonNull final com.vector.update_app.HttpManager.FileCallback callback) {
        // No params are sent. FileCallBack writes the body to fileName under path, and onResponse
        // receives that File.
        com.zhy.http.okhttp.OkHttpUtils.get().url(url).build().execute(new com.zhy.http.okhttp.callback.FileCallBack(path, fileName) {
            @Override
            public void inProgress(float progress, long total, int id) {
                // Progress and total are forwarded as given, without the request id.
                callback.onProgress(progress, total);
            }

            @Override
            public void onBefore(Request response, int id) {
                // super runs first, then the library is told the download is starting.
                super.onBefore(response, id);
                callback.onBefore();
            }

            @Override
            public void onError(okhttp3.Call call, Response response, Exception e, int id) {
                // Uses the same error conversion as the two request methods.
                callback.onError(validateError(e, response));
            }

            @Override
            public void onResponse(File response, int id) {
                callback.onResponse(response);
            }
        });
    }
}
