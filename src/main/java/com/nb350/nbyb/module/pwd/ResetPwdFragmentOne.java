/*
 * Collects phone, verification code and new password for the reset flow and talks to
 * ResetPwdPresenter. The fragment itself is the TextWatcher for all three inputs, so any edit
 * re-checks whether the submit button may be enabled. Tapping the get-code label validates the
 * phone and asks the presenter to send a code; a successful send starts the label's countdown.
 * Submit validates all three fields and calls resetPwd. A successful onVerifyCodeChecked moves the
 * host pager to the success page.
 */
package com.nb350.nbyb.module.pwd;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.nb350.nbyb.R;
import com.nb350.nbyb.base.BaseView;
import com.nb350.nbyb.base.MvpFragment;
import com.nb350.nbyb.bean.http.NbybHttpResponse;
import com.nb350.nbyb.mvp.model.ResetPwdModel;
import com.nb350.nbyb.contract.VerifyCodeContract;
import com.nb350.nbyb.mvp.presenter.ResetPwdPresenter;
import com.nb350.nbyb.net.error.ApiError;
import com.nb350.nbyb.util.StringUtils;
import com.nb350.nbyb.util.ToastUtils;
import com.nb350.nbyb.widget.MyButton;
import com.nb350.nbyb.widget.PhoneEditText;
import com.nb350.nbyb.widget.PwdEditText;

/**
 * 输入新密码
 */
public class ResetPwdFragmentOne extends MvpFragment<ResetPwdPresenter, ResetPwdModel> implements VerifyCodeContract.View2, TextWatcher {

    @BindView(R.id.phoneEt)
    PhoneEditText phoneEt;
    @BindView(R.id.codeEt)
    CodeEditText codeEt;
    @BindView(R.id.pwdEt)
    PwdEditText pwdEt;
    @BindView(R.id.btn_submit)
    MyButton btnSubmit;

    @Override
    protected int getLayoutId() {
        return R.layout.reset_pwd_fragment_one;
    }

    @Override
    protected BaseView getMvpView() {
        return this;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        pwdEt.getEtPwd().setHint("设置新密码");
        // Registering one watcher on all three fields means the enabled state always reflects the
        // latest text of each, whichever field changed.
        phoneEt.getEtPhone().addTextChangedListener(this);
        codeEt.getEtCode().addTextChangedListener(this);
        pwdEt.getEtPwd().addTextChangedListener(this);

        codeEt.getTvGetCode().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = phoneEt.getEtPhone().getText().toString();
                // A bad number is rejected locally, so no send request is made and the countdown
                // does not start.
                if (!StringUtils.isMobileNumber(phone)) {
                    ToastUtils.show("手机号有误");
                    return;
                }
                //获取验证码
                presenter.sendVerifyCode(phone, "backpwd");
            }
        });
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String phone = phoneEt.getEtPhone().getText().toString();
        String code = codeEt.getEtCode().getText().toString();
        String pwd = pwdEt.getEtPwd().getText().toString();
        // The button only checks for non-empty text; the format rules for phone and password are
        // applied later in onViewClicked.
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(code) || TextUtils.isEmpty(pwd)) {
            btnSubmit.setEnabled(false);
        } else {
            btnSubmit.setEnabled(true);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void showError(ApiError error) {
        ToastUtils.show(error.message);
    }

    @Override
    public void onVerifyCodeChecked(NbybHttpResponse<String> response) {
        if (!response.ok) {
            ToastUtils.show(response.msg);
            return;
        }
        // The instanceof test also fails when getActivity() returns null, so a response after the
        // fragment has detached does nothing. Passing false to setCurrentItem switches pages
        // without animation.
        if (getActivity() instanceof ResetPwdActivity) {
            ((ResetPwdActivity) getActivity()).getViewPager().setCurrentItem(1, false);
        }
    }

    @Override
    public void onVerifyCodeSent(NbybHttpResponse<String> response) {
        if (!response.ok) {
            ToastUtils.show(response.msg);
            return;
        }
        ToastUtils.show("已发送验证码");
        // The countdown starts only after a response with ok set, so a failed request leaves the
        // label tappable.
        codeEt.startCountDown();
    }

    @OnClick(R.id.btn_submit)
    public void onViewClicked(View view) {
        // Checks run in the order phone, code, password, and the first failure shows its toast and
        // returns, so only input that passes all three reaches the presenter.
        switch (view.getId()) {
            case R.id.btn_submit:
                String phone = phoneEt.getEtPhone().getText().toString();
                if (!StringUtils.isMobileNumber(phone)) {
                    ToastUtils.show("手机号有误");
                    return;
                }
                String code = codeEt.getEtCode().getText().toString();
                if (TextUtils.isEmpty(code)) {
                    ToastUtils.show("证码不能为空");
                    return;
                }
                String pwd = pwdEt.getEtPwd().getText().toString();
                if (!StringUtils.isValidPassword(pwd)) {
                    ToastUtils.show("密码长度要求6～18位");
                    return;
                }
                presenter.resetPwd(phone, code, pwd, "1");
                break;
        }
    }

}
