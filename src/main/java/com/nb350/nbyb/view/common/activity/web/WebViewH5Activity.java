/*
 * Opens an H5 page in a BridgeWebView, using the WebViewH5Bean passed in the intent, and finishes
 * at once if that extra is missing. initData runs the steps in a fixed order: create the
 * DebugLogger, set up the WebView with clients and JS handlers that all share that logger, then
 * load the URL. Saved cookies are written into the WebView before each load. The back key and the
 * title back button step back through web history and close the activity only when there is none.
 * A result for REQUEST_CODE_RELOAD reloads the page, and debug builds can show a log and URL-entry
 * panel.
 */
package com.nb350.nbyb.view.common.activity.web;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.nb350.nbyb.R;
import com.nb350.nbyb.config.AppConfig;
import com.nb350.nbyb.base.BaseActivity;
import com.nb350.nbyb.base.BaseView;

import java.util.Map;

public class WebViewH5Activity extends BaseActivity {

    /**
     * When an activity started with this request code returns, onActivityResult reloads the
     * current page.
     */
    public static final int REQUEST_CODE_RELOAD = 1;// 重新加载webView

    ///////////////////////////////////////////////////////////////////////////
    // View
    ///////////////////////////////////////////////////////////////////////////
    @BindView(R.id.titleview_tv_title)
    TextView titleviewTvTitle;
    @BindView(R.id.titleview_iv_right)
    ImageView titleviewIvRight;
    @BindView(R.id.webView)
    BridgeWebView webView;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.llDebug)
    LinearLayout llDebug;
    @BindView(R.id.etLog)
    EditText etLog;
    @BindView(R.id.etInputUrl)
    EditText etInputUrl;
    @BindView(R.id.tvEnter)
    TextView tvEnter;

    ///////////////////////////////////////////////////////////////////////////
    // Model
    ///////////////////////////////////////////////////////////////////////////
    private WebViewH5Bean bean;
    private DebugLogger debugLogger;
    private WebJsHandler jsHandler;
    private NativeBridge jsBridge;

    @Override
    protected BaseView getMvpView() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_webview_h5;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        bean = (WebViewH5Bean) getIntent().getSerializableExtra("WebViewH5Bean");
        if (bean == null) {
            finish();
            return;
        }
        titleviewTvTitle.setText("详情");
        // The logger must exist before initWebView, because the chrome client, web client and JS
        // handler are all built with it.
        debugLogger = new DebugLogger(this, titleviewTvTitle, titleviewIvRight, progressBar, etLog);
        initWebView();
        initDebugPanel();
        loadPage(bean.getUrl());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_RELOAD) {
            reloadWebView();// 更新网页
        }
        // Every result is also passed to the debug logger, whatever its request code.
        debugLogger.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is handled here only while the WebView has history; otherwise the normal handling
        // runs and closes the activity.
        if (webView.canGoBack() && keyCode == KeyEvent.KEYCODE_BACK) {
            webView.goBack();// 返回前一个页面
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            // destroy frees the WebView's native resources, and the fields are then nulled so the
            // activity no longer holds these objects.
            webView.destroy();
            webView = null;
        }
        if (jsBridge != null) {
            jsBridge = null;
        }
        if (jsHandler != null) {
            jsHandler = null;
        }
        if (debugLogger != null) {
            debugLogger.release();
            debugLogger = null;
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // WebView
    ///////////////////////////////////////////////////////////////////////////

    private void initWebView() {
        // setCacheMode 缓存机制有四种:LOAD_CACHE_ELSE_NETWORK,LOAD_DEFAULT,LOAD_NO_CACHE,LOAD_CACHE_ONLY
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // 设置与 Js 交互的权限
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        // 允许访问文件
        webView.getSettings().setAllowFileAccess(true);
        /*
         * 开启 DOM storage API 功能
         */
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setLoadsImagesAutomatically(true);
        //设置自适应屏幕，两者合用
        webView.getSettings().setUseWideViewPort(true);
        // 缩小网页进行展示（不放大字体横向排列会超出屏幕宽度）
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setLoadWithOverviewMode(true);
        // Both clients get the shared logger, so page progress and load events can be shown in the
        // debug panel.
        webView.setWebChromeClient(new CustomWebChromeClient(debugLogger));
        webView.setWebViewClient(new CustomWebViewClient(webView, debugLogger));
        // The JS handler and the native bridge are both attached to the same BridgeWebView, which
        // must already be configured.
        jsHandler = new WebJsHandler(this, webView, debugLogger);
        jsBridge = new NativeBridge(webView);
    }

    private void reloadWebView() {
        webView.reload();
    }

    private void loadPage(String url) {
        // An empty or null URL is ignored: nothing is synced, logged or loaded.
        if (!TextUtils.isEmpty(url)) {
            // 从本地保存获取 Cookie 信息
            Map<String, String> nbybCookie = CookieUtils.getSavedCookies(this);
            debugLogger.log("nbybCookie: " + nbybCookie.toString());

            // 设置 WebView 的 Cookie 信息
            CookieUtils.syncCookies(this, webView, url, nbybCookie);
            // 打印查看当前已保存的 Cookie
            String webViewCookie = CookieUtils.getCookie(url);
            debugLogger.log("webViewCookie: " + webViewCookie);

            // 加载网页
            webView.loadUrl(url);
            debugLogger.log("url: " + url);
        }
    }

    private void initDebugPanel() {
        // The debug panel starts hidden; only when AppConfig.DEBUG is set are the long-press and
        // enter listeners attached.
        llDebug.setVisibility(View.GONE);
        if (AppConfig.DEBUG) {
            // 长按显示或隐藏日志和地址输入框
            titleviewTvTitle.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (llDebug.getVisibility() == View.VISIBLE) {
                        llDebug.setVisibility(View.GONE);
                    } else {
                        llDebug.setVisibility(View.VISIBLE);
                    }
                    // Returning false leaves the long click unconsumed, so it can still reach
                    // other handlers after the panel is toggled.
                    return false;
                }
            });
            tvEnter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String url = etInputUrl.getText().toString();
                    // A URL typed in goes through the same loadPage path, so it also gets the
                    // synced cookies and an empty input does nothing.
                    loadPage(url);
                }
            });
        } else {
            llDebug.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.titleview_iv_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.titleview_iv_back:
                // 返回前一个页面
                if (webView.canGoBack()) {
                    // Same rule as the hardware back key: go back in web history first, and finish
                    // only when there is none.
                    webView.goBack();
                } else {
                    finish();
                }
                break;
        }
    }
}
