/*
 * A page with no MVP view of its own; tapping its login button opens LoginActivity through the
 * base class's openActivity.
 */
package com.nb350.nbyb.view.user.fragment;

import android.os.Bundle;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.nb350.nbyb.R;
import com.nb350.nbyb.base.BaseFragment;
import com.nb350.nbyb.base.BaseView;
import com.nb350.nbyb.view.user.activity.LoginActivity;

public class ResetPwdFragmentTwo extends BaseFragment {
    @BindView(R.id.btn_login)
    Button btnLogin;

    @Override
    protected int getLayoutId() {
        return R.layout.reset_pwd_fragment_two;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected BaseView getMvpView() {
        // Null tells the base class this page supplies no MVP view.
        return null;
    }

    /**
     * Only the login button is bound, so this handler needs no id switch.
     */
    @OnClick({R.id.btn_login})
    public void onViewClicked() {
        openActivity(LoginActivity.class, true);
    }
}
