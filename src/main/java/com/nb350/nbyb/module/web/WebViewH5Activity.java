/*
 * Hosts an H5 page in a bridge web view, reached through start with a URL wrapped in
 * WebViewH5Bean. initData reads that bean, wires the web view callbacks and JS helpers, sets up
 * the debug panel, and loads the page with cookies synced first. Page actions reach native code
 * through public methods for sharing, the invite dialog and pending JS callbacks. onActivityResult
 * forwards results to the web view, dialog and share helper, then reloads or answers JS according
 * to the request code. onDestroy releases these helpers before views are unbound.
 */
package com.nb350.nbyb.module.web;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.nb350.nbyb.R;
import com.nb350.nbyb.base.MvpActivity;
import com.nb350.nbyb.bean.common.UmengShareUrlBean;
import com.nb350.nbyb.bean.http.NbybHttpResponse;
import com.nb350.nbyb.bean.user.LoginBean;
import com.nb350.nbyb.api.AppConstants;
import com.nb350.nbyb.common.http.CookieParams;
import com.nb350.nbyb.module.login.LoginActivity;
import com.nb350.nbyb.module.web.bridgeWebView.BridgeListener;
import com.nb350.nbyb.module.web.bridgeWebView.NbBridgeWebView;
import com.nb350.nbyb.module.web.h5.CookieUtils;
import com.nb350.nbyb.share.ShareCallback;
import com.nb350.nbyb.share.ShareHelper;
import com.nb350.nbyb.util.ToastUtils;
import com.nb350.nbyb.util.UserCache;
import com.nb350.nbyb.widget.dialog.InviteDialog;

import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.Map;

/**
 * 1. 加载H5
 * <p>
 * 2. 调用原生api
 * <p>
 * 3. 原生加载H5(可带cookie)
 */
public class WebViewH5Activity extends MvpActivity


{

    @BindView(R.id.titleview_iv_close)
    ImageView titleviewIvClose;
    @BindView(R.id.titleview_tv_title)
    TextView titleviewTvTitle;

    @BindView(R.id.titleview_iv_right)
    ImageView titleviewIvRight;

    @BindView(R.id.nbBridgeWebView)
    NbBridgeWebView nbBridgeWebView;

    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    @BindView(R.id.debugView)
    DebugView debugView;

    /**
     * Created in setupBridge, so they stay null if initData returned early; the null checks in
     * onStart rely on that.
     */
    private JsCaller jsCaller;

    private BridgeHandler bridgeHandler;

    //调试用
    public void appendDebugLog(String log) {
        // debugView is checked because this may be called when the bound view is no longer there.
        if (debugView != null) {
            debugView.appendLog(log);
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_webview_h5;
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        // A placeholder title; onReceivedTitle replaces it once the page reports its own.
        titleviewTvTitle.setText("详情");

        WebViewH5Bean webViewH5Bean = getWebViewH5Bean();
        // With no usable bean, the bridge is never set up and nothing loads, so only the toast
        // appears.
        if (webViewH5Bean == null) {
            ToastUtils.show(this, "初始化失败");
            return;
        }

        // The bridge is set up before the debug panel and the first load, because the debug
        // callbacks use jsCaller and the page's callbacks need the listener in place.
        setupBridge();

        setupDebugView();

        loadPage(webViewH5Bean.getUrl());
    }

    @Override
    protected void onStart() {
        super.onStart();
        //通知H5,activity onStart
        if (jsCaller != null) {
            // Tells the page each time the activity starts, when the bridge exists.
            jsCaller.sendMessage("android_onStart");
        }
    }

    private WebViewH5Bean getWebViewH5Bean() {
        Intent intent = getIntent();
        if (intent != null) {
            // The key and type must match what start writes; any other value yields null.
            Serializable serializable = intent.getSerializableExtra("WebViewH5Bean");
            if (serializable instanceof WebViewH5Bean) {
                WebViewH5Bean webViewH5Bean = (WebViewH5Bean) serializable;
                return webViewH5Bean;
            }
        }
        return null;
    }

    private void setupDebugView() {
        // Hidden by default; only debug builds add the long-press on the title that toggles it.
        debugView.setVisibility(View.GONE);
        if (AppConstants.debugEnabled) {
            titleviewTvTitle.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (debugView.getVisibility() == View.VISIBLE) {
                        debugView.setVisibility(View.GONE);
                    } else {
                        debugView.setVisibility(View.VISIBLE);
                    }
                    // Returning false leaves the long press unconsumed.
                    return false;
                }
            });

            debugView.setCallBack(new DebugView.EmptyCallback() {
                @Override
                public void onEnterUrl(String url) {
                    loadPage(url);
                }

                @Override
                public void onSendMessage(String message) {
                    jsCaller.sendMessage(message);
                }

                @Override
                public void onCallJs() {
                    // Calls the page's "functionInJs" with the string "null" as data and shows
                    // whatever the page returns in a toast.
                    jsCaller.callJsFunction("functionInJs", "null", new CallBackFunction() {
                        @Override
                        public void onCallBack(String result) {
                            ToastUtils.show(result);
                        }
                    });
                }

                @Override
                public void onLoadDemo() {
                    loadPage("file:///android_asset/h5_demo.html");
                }
            });
        }
    }


    private void loadPage(String url) {
        // Empty or null URLs are ignored, so a blank debug input loads nothing.
        if (!TextUtils.isEmpty(url)) {
            //请求添加cookie
            Map<String, String> cookieMap = CookieParams.create(this);
            // Cookies are synced before loadUrl so the first request for the URL already carries
            // them; the log shows what the cookie store holds for it.
            CookieUtils.syncCookies(this, nbBridgeWebView, url, cookieMap);
            appendDebugLog("getCookies: " + CookieUtils.getCookies(url));
            nbBridgeWebView.loadUrl(url);
            appendDebugLog("loadUrl: " + url);
        }
    }

    private void setupBridge() {

        // Routes web view events to this screen's progress bar, title, close button and debug log,
        // checking each view for null first.
        nbBridgeWebView.setCallBack(new BridgeListener() {
            @Override
            public void setProgressVisibility(int visible) {
                if (progressBar != null) {
                    progressBar.setVisibility(visible);
                }
            }

            @Override
            public void onProgressChanged(int progress) {
                if (progressBar != null) {
                    progressBar.setProgress(progress);
                }
            }

            @Override
            public void onReceivedTitle(String title) {
                if (titleviewTvTitle != null) {
                    titleviewTvTitle.setText(title);
                }
            }

            @Override
            public void onCloseVisibility(WebView view, String url, boolean visible) {
                if (titleviewIvClose != null) {
                    titleviewIvClose.setVisibility(visible ? View.VISIBLE : View.GONE);
                }
            }

            @Override
            public void onJsMessage(WebView webView, String url, String message) {
                appendDebugLog(message);
            }
        });

        // Both helpers drive the same web view: one receives calls from the page, the other sends
        // messages and calls into it.
        bridgeHandler = new BridgeHandler(this, nbBridgeWebView);
        jsCaller = new JsCaller(this, nbBridgeWebView);
    }


    private ShareHelper shareHelper;

    private void shareUrl(final UmengShareUrlBean shareUrl, ShareCallback callback) {
        // Created on first share and reused, so onActivityResult and onDestroy can reach the same
        // instance.
        if (shareHelper == null) {
            shareHelper = new ShareHelper(this);
        }
        shareHelper.share(shareUrl.getUrl(),
                shareUrl.getImgUrl(),
                shareUrl.getTitle(),
                shareUrl.getDescription(),
                callback);
    }


    /**
     * 出现分享入口
     */
    public void showShareEntrance(final UmengShareUrlBean shareUrlBean, ShareCallback callback) {
        // Each flag is applied only when present. showEntrance true shows the share icon, which
        // shares on click, and false hides it; showBoard true opens sharing at once. For example,
        // true and null show only the icon.
        Boolean showEntrance = shareUrlBean.getShowEntrance();
        if (showEntrance != null) {
            if (showEntrance) {
                titleviewIvRight.setVisibility(View.VISIBLE);
                titleviewIvRight.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        shareUrl(shareUrlBean, callback);
                    }
                });
            } else {
                titleviewIvRight.setVisibility(View.GONE);
            }
        }

        Boolean showBoard = shareUrlBean.getShowBoard();
        if (showBoard != null) {
            if (showBoard) {
                shareUrl(shareUrlBean, callback);
            }
        }
    }

    private InviteDialog inviteDialog;

    /**
     * 邀请好友对话框
     */
    public void showInviteDialog() {
        LoginBean user = UserCache.getLoginBean();
        // Without a cached login, the user goes to the login screen instead of seeing the dialog.
        if (user != null) {
            LoginBean.UserInfoEntity userInfo = user.userinfo;
            String inviteCode = userInfo.invitecode;
            String nick = userInfo.nick;
            // The dialog is built once and reused, and onActivityResult and onDestroy use that
            // same instance.
            if (inviteDialog == null) {
                inviteDialog = new InviteDialog(this);
            }
            inviteDialog.show();
        } else {
            startActivity(new Intent(this, LoginActivity.class));
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The web view, dialog and share helper each see every result, before the request-specific
        // handling below.
        nbBridgeWebView.onActivityResult(requestCode, resultCode, data);

        if (inviteDialog != null) {
            inviteDialog.onActivityResult(requestCode, resultCode, data);
        }

        if (shareHelper != null) {
            shareHelper.onActivityResult(requestCode, resultCode, data);
        }

        if (requestCode == REQUEST_RELOAD) {
            nbBridgeWebView.reload();
        } else if (requestCode == REQUEST_RELOAD_AFTER_LOGIN) {
            nbBridgeWebView.reload();
            // The page hears about a completed login only when the login screen returns 1001; any
            // other result just reloads.
            if (resultCode == 1001) {
                jsCaller.onLoadAfterLogin();
            }
        } else if (requestCode == REQUEST_IMPROVE_ACCOUNT) {
            if (resultCode == 1112) {
                // The boolean from the returned intent becomes the ok field of a response that
                // Gson serialises to JSON for the page.
                boolean improveAccountInfo = data.getBooleanExtra("intent_tag_improve_account_info", false);

                if (pendingJsCallback != null) {
                    NbybHttpResponse<Object> httpBean = new NbybHttpResponse<>();
                    httpBean.ok = improveAccountInfo;
                    Gson gson = new Gson();
                    String response = gson.toJson(httpBean);
                    pendingJsCallback.onCallBack(response);
                    // Cleared after use, so a stored callback answers at most once.
                    pendingJsCallback = null;
                }
            }
        }


    }


    @Override
    protected void onDestroy() {
        if (nbBridgeWebView != null) {
            // The web view is released before the reference is cleared, so its resources are freed
            // while it still exists.
            nbBridgeWebView.release();
            nbBridgeWebView = null;
        }
        if (jsCaller != null) {
            jsCaller = null;
        }
        if (bridgeHandler != null) {
            bridgeHandler = null;
        }
        if (inviteDialog != null) {
            inviteDialog.release();
            inviteDialog = null;
        }

        if (shareHelper != null) {
            shareHelper.release();
            shareHelper = null;
        }

        if (pendingJsCallback != null) {
            pendingJsCallback = null;
        }
        // Last, since it unbinds the views.
        super.onDestroy();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key is always consumed here, so handleBack decides between going back in
            // the page and leaving.
            nbBridgeWebView.handleBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarded so the web view can finish permission requests it started.
        nbBridgeWebView.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    @OnClick({R.id.titleview_iv_back, R.id.titleview_iv_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.titleview_iv_back:
                // The on-screen back button behaves like the back key, while close finishes the
                // activity at once.
                nbBridgeWebView.handleBack();
                break;
            case R.id.titleview_iv_close:
                finish();
                break;
        }
    }


    public static void start(Context context, String url) {
        WebViewH5Bean webViewH5Bean = new WebViewH5Bean(url);
        Intent intent = new Intent(context, WebViewH5Activity.class);
        // Stored under the key that getWebViewH5Bean reads.
        intent.putExtra("WebViewH5Bean", webViewH5Bean);
        context.startActivity(intent);
    }

    /**
     * Request codes that onActivityResult uses to choose between a plain reload, a reload that may
     * tell the page about login, and answering a pending JS callback.
     */
    public static final int REQUEST_RELOAD = 1001;
    public static final int REQUEST_RELOAD_AFTER_LOGIN = 1002;
    public static final int REQUEST_IMPROVE_ACCOUNT = 1003;

    public static final String EXTRA_URL = "intentTag_webViewUrl";

    /**
     * Held from setJsCallback until a REQUEST_IMPROVE_ACCOUNT result returning 1112 answers it, or
     * until onDestroy clears it.
     */
    private CallBackFunction pendingJsCallback;

    /**
     * 完善信息
     */
    public void setJsCallback(CallBackFunction jsCallback) {
        // Replaces any callback still waiting, so only the most recent one can be answered.
        this.pendingJsCallback = jsCallback;
    }
}
