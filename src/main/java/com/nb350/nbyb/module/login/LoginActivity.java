/*
 * Hosts the login screen: a ViewPager with swiping turned off shows the login fragments, and a
 * third-party login view sits alongside it. After a third-party login, if the cached account has
 * no phone-shaped login name, BindMobileActivity is opened for a result. When it returns, a
 * freshly created account triggers presenter.requestNewAct, whose response opens a web page and
 * finishes this screen; other accounts just finish. Back handling depends on the current page, and
 * most presenter result callbacks do nothing here.
 */
package com.nb350.nbyb.module.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.nb350.nbyb.R;
import com.nb350.nbyb.bean.common.UserSetDeviceTokenBean;
import com.nb350.nbyb.bean.http.NbybHttpResponse;
import com.nb350.nbyb.bean.user.LoginBean;
import com.nb350.nbyb.bean.user.SmsRegisterBean;
import com.nb350.nbyb.bean.user.act_newAct;
import com.nb350.nbyb.module.web.WebViewH5Activity;
import com.nb350.nbyb.module.web.WebViewH5Bean;
import com.nb350.nbyb.base.BaseView;
import com.nb350.nbyb.base.MvpActivity;
import com.nb350.nbyb.contract.LoginRegisterContract;
import com.nb350.nbyb.mvp.model.LoginRegisterModel;
import com.nb350.nbyb.mvp.presenter.LoginRegisterPresenter;
import com.nb350.nbyb.net.error.ApiError;
import com.nb350.nbyb.util.KeyboardUtils;
import com.nb350.nbyb.util.ToastUtils;
import com.nb350.nbyb.widget.ConfirmDialog;
import com.nb350.nbyb.widget.NoScrollViewPager;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class LoginActivity extends MvpActivity<LoginRegisterPresenter, LoginRegisterModel> implements LoginRegisterContract.LoginRegisterView {
    @BindView(R.id.otherLoginView)
    OtherLoginView otherLoginView;
    @BindView(R.id.vp_content)
    NoScrollViewPager vpContent;
    @BindView(R.id.titleview_tv_title)
    TextView titleviewTvTitle;

    /**
     * Created in setupViewPager; the page listener, handleBack and getExitDialog all rely on it.
     */
    private LoginPagerAdapter pagerAdapter;
    /**
     * Built lazily on first use, then reused for later back presses.
     */
    private ConfirmDialog exitDialog;

    public static final int REQUEST_CODE_LOGIN = 1001;
    /**
     * Private request code, used only to recognise the bind screen's return in onActivityResult.
     */
    private final int REQUEST_CODE_BIND_MOBILE = 1009;

    public static void start(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_new;
    }

    /**
     * This contract callback and the ones after it, up to showError, do nothing in this activity.
     */
    @Override
    public void showVerifyResult(NbybHttpResponse<String> response) {

    }

    @Override
    public void showRegisterResult(NbybHttpResponse<SmsRegisterBean> response) {

    }

    @Override
    public void showSmsLoginResult(NbybHttpResponse<LoginBean> response) {

    }

    @Override
    public void showPasswordResult(NbybHttpResponse<String> response) {

    }

    @Override
    public void showUpdateResult(NbybHttpResponse<String> response) {

    }

    @Override
    public void showFeedbackResult(NbybHttpResponse<String> response) {

    }

    @Override
    public void showLoginResult(NbybHttpResponse<LoginBean> response) {

    }

    @Override
    public void showLogoutResult(NbybHttpResponse<String> response) {

    }

    @Override
    public void showDeviceToken(NbybHttpResponse<UserSetDeviceTokenBean> response) {

    }

    @Override
    public void showError(ApiError apiError) {
        ToastUtils.show(this, apiError.message);
    }

    @Override
    public void showNewAct(NbybHttpResponse<act_newAct> response) {
        // On success, the returned URL opens in the web view. In either case this screen then
        // finishes.
        if(response.ok) {
            act_newAct data = response.data;
            Intent intent = new Intent(this, WebViewH5Activity.class);
            intent.putExtra("WebViewH5Bean", new WebViewH5Bean(data.getAnurl()));
            startActivity(intent);
        } else {
            ToastUtils.show(this, response.msg);
        }
        finish();
    }

    @Override
    protected BaseView getMvpView() {
        return this;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        titleviewTvTitle.setText("登录");
        setupViewPager();
        setupOtherLogin();
    }

    private void setupOtherLogin() {
        otherLoginView.setCallBack(new OtherLoginView.CallBack() {

            @Override
            public void onLoginSuccess(SHARE_MEDIA platform, LoginBean loginBean) {
                // Missing cache data counts as bound (default true), so the activity finishes
                // instead of opening the bind screen.
                boolean isBind = BindMobileActivity.isBound(true);
                if (!isBind) {
                    // Passes this activity, so the result comes back to onActivityResult below.
                    BindMobileActivity.start(LoginActivity.this, REQUEST_CODE_BIND_MOBILE);
                } else {
                    finish();
                }
            }
        });
    }

    private void setupViewPager() {
        // With swiping off, pages change only through code, for example pagerAdapter.goBack.
        vpContent.setCanScroll(false);
        pagerAdapter = new LoginPagerAdapter(getSupportFragmentManager(), vpContent);
        vpContent.setAdapter(pagerAdapter);

        vpContent.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                // ViewPager切换Fragment要隐藏软键盘
                KeyboardUtils.hideKeyboardFromActivity(LoginActivity.this);
                // Each login fragment gets its presenter initialised when its page becomes
                // selected.
                Fragment fragment = pagerAdapter.getFragment(i);
                if (fragment instanceof SMSLoginOneFragment) {
                    ((SMSLoginOneFragment) fragment).initPresenter();
                } else if (fragment instanceof SMSLoginTwoFragment) {
                    ((SMSLoginTwoFragment) fragment).initPresenter();
                } else if (fragment instanceof PwdLoginFragment) {
                    ((PwdLoginFragment) fragment).initPresenter();
                }
            }
        });
    }

    /**
     * Reads the URL extra set by whoever started this screen; it is null when absent.
     */
    public String getWebViewUrl() {
        return getIntent().getStringExtra("intentTag_webViewUrl");
    }

    public LoginPagerAdapter getPagerAdapter() {
        return pagerAdapter;
    }

    /**
     * Sets REQUEST_CODE_LOGIN as the result with an empty Intent, but does not finish the
     * activity.
     */
    public void setLoginResult() {
        setResult(REQUEST_CODE_LOGIN, new Intent());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is first handed to the third-party login view before this activity checks
        // for its own request.
        otherLoginView.handleActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_CODE_BIND_MOBILE) {
            // Compared with REQUEST_CODE_BIND because BindMobileActivity uses it as its result
            // code; any other result code leaves this activity open.
            if (resultCode == BindMobileActivity.REQUEST_CODE_BIND) {
                // BindMobileActivity always attaches this extra, and false is only the fallback.
                boolean bindSuccess = data.getBooleanExtra(BindMobileActivity.EXTRA_IMPROVE_ACCOUNT_INFO, false);
                ToastUtils.show(this, (bindSuccess ? "成功" : "取消") + "绑定手机号");

                // A cancelled bind still continues. For an account created within three minutes,
                // the new-activity request runs and showNewAct finishes the screen; otherwise it
                // finishes now. Missing cache data counts as not recent.
                boolean recentlyCreated = BindMobileActivity.isRecentlyCreated(false);
                if (recentlyCreated) {
                    presenter.requestNewAct();
                } else {
                    finish();
                }
            }
        }
    }

    @OnClick({R.id.titleview_iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.titleview_iv_back:
                handleBack();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBack();
            // Returns false after handleBack, so the default back handling is skipped.
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    private void handleBack() {
        Fragment fragment = pagerAdapter.getFragment(vpContent.getCurrentItem());
        // On the SMSLoginTwoFragment page, a confirmation dialog about delayed SMS codes is shown
        // instead of leaving; confirming steps the pager back.
        if (fragment instanceof SMSLoginTwoFragment) {
            ConfirmDialog dialog = getExitDialog();
            if (dialog != null) {
                dialog.show();
                return;
            }
        } else if (fragment instanceof PwdLoginFragment) {
            // On the password page, back steps the pager back instead of closing.
            pagerAdapter.goBack();
            return;
        }
        // Reached for any other page, or when no dialog could be built.
        finish();
    }

    private ConfirmDialog getExitDialog() {
        // Returns null only while pagerAdapter is unset, because the confirm action needs it to
        // step back.
        if (exitDialog == null && pagerAdapter != null) {
            exitDialog = new ConfirmDialog(this);
            exitDialog.setTitle("提示");
            exitDialog.setCancelText("再等等");
            exitDialog.setConfirmText("不等了");
            exitDialog.setMessageTextSize(16f);
            exitDialog.setMessage("验证码短信可能略有延迟要再等等吗？");
            exitDialog.setListener(new ConfirmDialog.ConfirmDialogListener.ConfirmDialogAdapter() {
                @Override
                public void onConfirm() {
                    pagerAdapter.goBack();
                }
            });
        }

        return exitDialog;
    }
}
