/*
 * Implements a debug screen that prints build, device, cookie and push details into a log view and
 * lets the tester switch the API server. Some buttons set the base and resource URLs directly.
 * Others, and the input field, set only the base URL, then ask the presenter for the app
 * configuration. `onConfigLoaded` takes the resource URL from that response, while `onError` shows
 * the failure. Every log line goes through `appendLog`, which prefixes a styled timestamp.
 */
package com.nb350.nbyb.view.common.activity.debug;

import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nb350.nbyb.R;
import com.nb350.nbyb.base.BaseActivity;
import com.nb350.nbyb.base.BaseView;
import com.nb350.nbyb.config.ApiConfig;
import com.nb350.nbyb.device.DeviceIdUtils;
import com.nb350.nbyb.model.common.bean.AppConfBean;
import com.nb350.nbyb.model.home.logic.DebugModelLogic;
import com.nb350.nbyb.module.common.contract.DebugModelContract;
import com.nb350.nbyb.module.common.presenter.DebugPresenter;
import com.nb350.nbyb.network.exception.ApiException;
import com.nb350.nbyb.network.response.NbybHttpResponse;
import com.nb350.nbyb.utils.DateUtil;
import com.nb350.nbyb.utils.PreferenceUtils;
import com.nb350.nbyb.utils.ToastUtils;
import com.nb350.nbyb.view.common.activity.web.CookieUtils;
import com.umeng.message.PushAgent;
import com.zenrovan.rxtools.text.SpanTextTool;

public class DebugActivity extends BaseActivity<DebugModelLogic, DebugPresenter> implements DebugModelContract.DebugView {

    @BindView(R.id.titleview_tv_title)
    TextView titleviewTvTitle;
    @BindView(R.id.etLog)
    TextView etLog;
    @BindView(R.id.etInput)
    EditText etInput;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_debug;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        titleviewTvTitle.setText("Debug");

//        显示输入框
        initEditText();

//        基本信息
        appendLog("Umeng getDeviceInfo: " + DeviceIdUtils.getDeviceInfo(DebugActivity.this));
        appendLog("ApplicationId: " + DebugActivity.this.getApplication().getPackageName());
        try {
            appendLog("APK打包日期: " + DebugActivity.this.getPackageManager().getApplicationInfo(DebugActivity.this.getPackageName(), PackageManager.GET_META_DATA).metaData.getString("apkGenerateTime"));
        } catch (PackageManager.NameNotFoundException e) {
            // A missing package only prints a stack trace, and the rest of the setup still runs.
            e.printStackTrace();
        }

//        服务器地址
        showServerUrls();
//        设备信息
        btnDeviceInfo(null);
    }

    @Override
    protected BaseView getMvpView() {
        return this;
    }

    /**
     * Sets both URLs at once, so no config request is needed; the log shows the new values
     * immediately.
     */
    public void btnTest(View view) {
        ApiConfig.setBaseUrl("https://office-cs.backend.example");
        ApiConfig.setResUrl("https://office-cs-upload.backend.example");
        showServerUrls();
    }

    public void btnNB350(View view) {
        ApiConfig.setBaseUrl("https://www.video.example");
        ApiConfig.setResUrl("https://upload.video.example");
        showServerUrls();
    }

    /**
     * Changes only the base URL. The resource URL is filled in later by `onConfigLoaded`, if the
     * config call to the new server succeeds.
     */
    public void btnTan(View view) {
        ApiConfig.setBaseUrl("https://office.backend.example");
//        获取服务器图片配置
        mPresenter.getAppConf();
        ToastUtils.showLong("wait");
    }


    public void btnCookies(View view) {
        String cookies = CookieUtils.getCookies(this).toString();
        appendLog("Cookies: " + cookies);
    }

    public void btnPHPSESSID(View view) {
        appendLog("PHPSESSID: " + CookieUtils.getPhpSessionId(this));
    }

    //    设备信息
    public void btnDeviceInfo(View view) {
        // The `view` argument is unused, which is why `initData` can call this with null.
        appendLog("DeviceInfo: " + DebugInfoUtils.getDeviceInfo(this).toString());
    }

    //    显示功能引导页
    public void btnShowGuidePage(View view) {
        // Blanking the stored `last_version` value is meant to make the guide reappear on the next
        // launch, as the logged message tells the tester.
        PreferenceUtils.putString("last_version", "");
        appendLog("ShowGuidePage: " + "退出再打开显示功能引导页");
    }

    //    友盟：设备token
    public void btnUmengDeviceToken(View view) {
        appendLog("UmengDeviceToken: " + PushAgent.getInstance(DebugActivity.this).getRegistrationId());
    }


    private void initEditText() {
//        设置键盘发送
        etInput.setImeOptions(EditorInfo.IME_ACTION_SEND);
//        多行输入类型
        etInput.setInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE);
//        设置多行
        etInput.setSingleLine(false);
        etInput.setHorizontallyScrolling(false);
//        键盘中的发送事件或回车键监听
        etInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Fires on the keyboard's send action, or on the Enter key-down of a hardware key
                // event. The key-up is ignored, so one press triggers only one request.
                if (actionId == EditorInfo.IME_ACTION_SEND ||
                        (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN)) {
                    ApiConfig.setBaseUrl(etInput.getText().toString().trim());
                    mPresenter.getAppConf();
                    ToastUtils.showLong("wait");
                    // Returning true consumes the event so the multi-line field does not also
                    // insert a newline.
                    return true;
                }
                return false;
            }
        });
    }

    private void appendLog(String text) {
        // Null or empty text is dropped without adding a timestamped line.
        if (TextUtils.isEmpty(text)) return;
        // The timestamp segment is drawn bold, italic and white, and the message segment after it
        // is green. Each entry ends with a newline, so entries stack line by line.
        SpannableStringBuilder ssb = SpanTextTool.getBuilder(DateUtil.getCurrentTime())
                .setForegroundColor(Color.parseColor("#FFFFFF"))
                .setBold()
                .setItalic()
                .append(" " + text + "\n")
                .setForegroundColor(Color.parseColor("#00FF00"))
                .create();
        etLog.append(ssb);
    }

    private void showServerUrls() {
        appendLog("BaseUrl: " + ApiConfig.getBaseUrl());
        appendLog("ResUrl: " + ApiConfig.getResUrl());
    }


    @OnClick(R.id.titleview_iv_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onConfigLoaded(NbybHttpResponse<AppConfBean> response) {
        if (!response.ok) {
            ToastUtils.showShort(String.valueOf(response.msg));
        } else {
            ApiConfig.setResUrl(response.data.res_server);
            ToastUtils.showShort("ok");
            showServerUrls();
        }
    }

    @Override
    public void onError(ApiException e) {
        ToastUtils.showShort(e.message);
    }
}
