/*
 * First step of teacher registration: it confirms the user's mobile number by SMS code before
 * later steps can run. initData loads the user's info through the presenter, and onUserInfoLoaded
 * either shows the masked login name as the target number or sends the user to BindMobileActivity.
 * The bind result comes back in onActivityResult, which reloads the info or closes the whole
 * registration. Clicks request or check a code. A successful send starts a 60-second button
 * countdown. A successful onTeacherRegistered response stores its checkToken on the host activity
 * and calls showStep(1).
 */
package com.nb350.nbyb.module.tRegister;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nb350.nbyb.R;
import com.nb350.nbyb.base.BaseView;
import com.nb350.nbyb.base.MvpFragment;
import com.nb350.nbyb.bean.http.NbybHttpResponse;
import com.nb350.nbyb.bean.user.MediatypeChildBean;
import com.nb350.nbyb.bean.user.RegistTeacherFirstBean;
import com.nb350.nbyb.bean.user.UserInfoBean;
import com.nb350.nbyb.contract.UserContract;
import com.nb350.nbyb.mvp.impl.RegisterPresenterImpl;
import com.nb350.nbyb.mvp.presenter.RegisterPresenter;
import com.nb350.nbyb.module.login.BindMobileActivity;
import com.nb350.nbyb.net.error.ApiError;
import com.nb350.nbyb.util.StringUtils;
import com.nb350.nbyb.util.ToastUtils;

import java.util.List;

public class FragmentOne extends MvpFragment<RegisterPresenter, RegisterPresenterImpl> implements UserContract.View2 {

    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.et_smsCode)
    EditText etSmsCode;
    @BindView(R.id.tv_getSmsCode)
    TextView tvGetSmsCode;

    /**
     * Host activity; this step writes checkToken on it, and FragmentTwo.submitRegister reads that
     * token later.
     */
    private TeacherRegisterActivity activity;
    /**
     * Holds the login name only after a successful user-info load, and stays null before that.
     */
    private String phone;
    private CountDownTimer smsTimer;
    /**
     * Request code for BindMobileActivity, matched again in onActivityResult so that other results
     * are ignored.
     */
    private int requestCodeBindMobile = 1212;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_lecturer_register_one;
    }

    @Override
    protected BaseView getMvpView() {
        return this;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The cast throws ClassCastException if the fragment is hosted by any other activity.
        activity = (TeacherRegisterActivity) getActivity();
        presenter.loadUserInfo();
    }

    @Override
    public void onUserInfoLoaded(NbybHttpResponse<UserInfoBean> response) {
        if (!response.ok) {
            ToastUtils.show(response.msg);
            return;
        }
        phone = response.data.userinfo.loginname;
        // A login name that is not a mobile number cannot receive a code, so the bind screen opens
        // instead, with its result handled in onActivityResult.
        if (StringUtils.isMobileNumber(phone)) {
            String text = "短信验证码接收手机号：" + StringUtils.maskPhone(phone);
            tvPhone.setText(text);
        } else {
            BindMobileActivity.start(this,requestCodeBindMobile);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on this request code together with result code 1112; any other combination,
        // including a cancelled screen, does nothing here.
        if(requestCode == requestCodeBindMobile && resultCode == 1112){
            boolean ImproveAccountInfo = data.getBooleanExtra("intent_tag_improve_account_info",false);
            // When the flag is set, user info is reloaded so that phone is read again; when it is
            // missing or false, the whole registration activity is closed.
            if(ImproveAccountInfo){
                ToastUtils.show("绑定成功");
                presenter.loadUserInfo();
            }else{
                activity.finish();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops further onTick/onFinish calls that would write to the button's views
        // after the fragment is gone.
        if (smsTimer != null) {
            smsTimer.cancel();
            smsTimer = null;
        }
    }

    @OnClick({R.id.tv_getSmsCode, R.id.tv_nextStep})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_getSmsCode:
                // Sends the current phone with the "teacher_regist" scene; the reply is handled in
                // onSmsCodeSent.
                presenter.sendSmsCode(phone, "teacher_regist");
                break;
            case R.id.tv_nextStep:
                String smsCode = etSmsCode.getText().toString().trim();
                // An empty or whitespace-only entry is rejected locally, and no check request is
                // sent.
                if (TextUtils.isEmpty(smsCode)) {
                    ToastUtils.show("验证码不能为空!");
                    return;
                }
                presenter.checkSmsCode(phone, smsCode);
                break;
        }
    }

    @Override
    public void onTeacherRegistered(NbybHttpResponse<RegistTeacherFirstBean> response) {
        if (!response.ok) {
            ToastUtils.show(response.msg);
            return;
        }
        // This token must be stored before the step changes, because submitRegister in the next
        // step passes it to the server.
        activity.checkToken = response.data.checkToken;
        activity.showStep(1);
    }

    @Override
    public void onSmsCodeSent(NbybHttpResponse<String> response) {
        if (!response.ok) {
            ToastUtils.show(response.msg);
            return;
        }
        // The countdown starts only after the server reports success, so a failed send leaves the
        // button enabled.
        smsTimer = startCountDown(tvGetSmsCode, 60);
        ToastUtils.show(response.data);
    }


    /**
     * 验证码倒计时
     */
    private CountDownTimer startCountDown(final TextView mTextButton, int time) {
        final String originalText = mTextButton.getText().toString();
        mTextButton.setEnabled(false);
        // The duration is given in milliseconds: time 60 gives 60000 ms with 1000 ms ticks.
        CountDownTimer timer = new CountDownTimer(time * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTextButton.setText(millisUntilFinished / 1000 + " 秒");
            }

            @Override
            public void onFinish() {
                mTextButton.setEnabled(true);
                mTextButton.setText(originalText);
            }
        };
        timer.start();
        return timer;
    }

    @Override
    public void showError(ApiError error) {
        ToastUtils.show(error.message);
    }

    /**
     * The remaining View2 callbacks have no behaviour in this step.
     */
    @Override
    public void onRegisterStatusLoaded(NbybHttpResponse<String> response) {

    }

    @Override
    public void onRegisterSubmitted(NbybHttpResponse<String> response) {

    }

    @Override
    public void onTagListLoaded(NbybHttpResponse<List<String>> response) {

    }

    @Override
    public void onMediaTypesLoaded(NbybHttpResponse<List<MediatypeChildBean>> response) {

    }

    @Override
    public void onTagsUpdated(NbybHttpResponse<List<String>> response) {

    }
}
