/*
 * Success page of the reset flow: initData enables the login button, and a tap on it calls
 * navigateTo with LoginActivity and true.
 */
package com.nb350.nbyb.module.pwd;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.OnClick;

import com.nb350.nbyb.R;
import com.nb350.nbyb.base.MvpFragment;
import com.nb350.nbyb.module.login.LoginActivity;
import com.nb350.nbyb.widget.MyButton;

/**
 * 设置密码成功
 */
public class ResetPwdFragmentTwo extends MvpFragment {

    @BindView(R.id.btn_login)
    MyButton btnLogin;

    @Override
    protected int getLayoutId() {
        return R.layout.reset_pwd_fragment_two;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        btnLogin.setEnabled(true);
    }

    /**
     * The click handler takes no View, so the binding calls it without passing the clicked view.
     */
    @OnClick(R.id.btn_login)
    public void onViewClicked() {
        navigateTo(LoginActivity.class, true);
    }

}
