/*
 * Routes WebView chrome events to the app: progress and title updates go to every registered
 * BridgeListener, JavaScript alerts become native dialogs, and page file-upload requests go to a
 * FileChooser. For an upload, the FileChooser is given the page's callback first and only then
 * shows its menu, so it can answer the page once the user chooses. When no FileChooser was
 * supplied, modern upload requests fall back to the default WebChromeClient handling.
 */
package com.nb350.nbyb.module.web.bridgeWebView;

import android.net.Uri;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import java.util.List;

public class BridgeChromeClient extends WebChromeClient {

    private List<BridgeListener> listeners;
    private FileChooser fileChooser;
    private FragmentActivity activity;

    // ------------------- constructor begin ----------------------

    public BridgeChromeClient(List<BridgeListener> listeners, FragmentActivity activity, FileChooser fileChooser) {
        this.listeners = listeners;
        this.fileChooser = fileChooser;
        this.activity = activity;
    }

    // ------------------- constructor end ------------------------

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {

        AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
        builder.setMessage(message).setPositiveButton("确定", null);
        builder.setCancelable(true);
        builder.create().show();
        // Confirms at once rather than on the button press, so the page's alert() returns as soon
        // as the dialog appears; the OK button only closes the dialog.
        result.confirm();
        return true;
    }

    // 加载进度
    @Override
    public void onProgressChanged(WebView view, int progress) {
        // Drops values outside 0–100 so listeners only ever see a valid percentage.
        if (progress < 0 || progress > 100) return;
        if (listeners != null) {
            for (BridgeListener listener : listeners) {
                listener.onProgressChanged(progress);
            }
        }
    }

    // 页面标题
    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        // A null title is skipped, so listeners never receive null here.
        if (title == null) return;
        if (listeners != null) {
            for (BridgeListener listener : listeners) {
                listener.onReceivedTitle(title);
            }
        }
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        if (fileChooser != null) {
            fileChooser.setUriArrayCallback(filePathCallback);
            fileChooser.showMenu();
            // Returning true tells WebView the app owns filePathCallback and will answer it later,
            // through the FileChooser.
            return true;
        } else {
            return super.onShowFileChooser(webView, filePathCallback, fileChooserParams);
        }
    }

    /**
     * Legacy single-Uri entry point; it fills the missing arguments with null and passes down the
     * chain that ends in openFileChooserWithAccept.
     */
    @SuppressWarnings("unused")
    public void openFileChooser(ValueCallback<Uri> uploadMsg) {
        openFileChooserWithType(uploadMsg, null);
    }

    @SuppressWarnings("unused")
    public void openFileChooserWithType(ValueCallback<Uri> uploadMsg, String acceptType) {
        openFileChooserWithAccept(uploadMsg, acceptType, null);
    }

    // 单个 Uri 的文件选择入口
    @SuppressWarnings("unused")
    public void openFileChooserWithAccept(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        // The single-Uri callback is stored before the menu opens, so whichever menu path finishes
        // can answer it.
        if (fileChooser != null) {
            fileChooser.setUriCallback(uploadMsg);
            fileChooser.showMenu();
        }
    }

}
