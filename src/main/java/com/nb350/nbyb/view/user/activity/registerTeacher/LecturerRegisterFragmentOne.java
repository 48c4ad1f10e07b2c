/*
 * Runs the SMS-check step of lecturer registration. initView asks the presenter for the user info,
 * and onUserInfoLoaded keeps the login name as the phone number. If that name is a mobile number
 * it is shown masked; otherwise the bind dialog opens, and its success reloads the info while its
 * cancel closes the activity. The code button asks for an SMS, and an ok reply starts a 60-second
 * countdown on it. The next-step button checks the typed code, and an ok reply stores the returned
 * checkToken in the activity's pageTitle and moves the pager to page 1.
 */
package com.nb350.nbyb.view.user.activity.registerTeacher;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nb350.nbyb.R;
import com.nb350.nbyb.base.BaseFragment;
import com.nb350.nbyb.base.BaseView;
import com.nb350.nbyb.module.user.contract.LecturerRegisterModelContract;
import com.nb350.nbyb.module.user.presenter.LecturerRegisterPresenter;
import com.nb350.nbyb.utils.ButtonCountDownUtils;
import com.nb350.nbyb.utils.StringUtils;
import com.nb350.nbyb.utils.ToastUtils;
import com.nb350.nbyb.model.user.bean.MediatypeChildBean;
import com.nb350.nbyb.model.user.bean.RegistTeacherFirstBean;
import com.nb350.nbyb.model.user.bean.UserInfoBean;
import com.nb350.nbyb.model.user.logic.LecturerRegisterModelLogic;
import com.nb350.nbyb.network.exception.ApiException;
import com.nb350.nbyb.network.response.NbybHttpResponse;
import com.nb350.nbyb.widget.rxDialog.CompleteUserInfoDialog;

import java.util.List;

public class LecturerRegisterFragmentOne extends BaseFragment<LecturerRegisterModelLogic, LecturerRegisterPresenter> implements LecturerRegisterModelContract.LecturerRegisterView {

    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.et_smsCode)
    EditText etSmsCode;
    @BindView(R.id.btn_getSmsCode)
    Button btnGetSmsCode;
    @BindView(R.id.tv_nextStep)
    TextView tvNextStep;

    /**
     * Login name from the last successful user-info load. It stays null until then, so a code
     * request made earlier passes null.
     */
    private String phoneNumber;

    private CompleteUserInfoDialog bindDialog;

    @Override
    protected BaseView getMvpView() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_lecturer_register_one;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        presenter.getUserInfo();
    }

    @OnClick({R.id.btn_getSmsCode, R.id.tv_nextStep}) public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_getSmsCode:
                presenter.getSmsCode(phoneNumber, "teacher_regist");
                break;
            case R.id.tv_nextStep:
                // Trimmed, so a code of only spaces counts as empty and is stopped by the check
                // below.
                String smsCode = etSmsCode.getText().toString().trim();
                if (TextUtils.isEmpty(smsCode)) {
                    ToastUtils.showLong("验证码不能为空!");
                    return;
                }
                presenter.checkSmsCode(phoneNumber, smsCode);
                break;
        }
    }

    /**
     * 获取信息绑定对话框
     */
    public CompleteUserInfoDialog getBindDialog() {
        // Built once and reused with the same listener until onDestroy clears the field.
        if (bindDialog == null) {
            bindDialog = new CompleteUserInfoDialog(getActivity());
            bindDialog.setListener(new CompleteUserInfoDialog.CompleteUserInfoCallback() {
                @Override public void onSuccess() {
                    ToastUtils.showShort("绑定成功，刷新页面");
                    // Reloading runs onUserInfoLoaded again. It shows the masked number if the
                    // bound login name now passes the mobile check, and reopens the dialog
                    // otherwise.
                    presenter.getUserInfo();
                }

                @Override public void onCancel() {
                    ToastUtils.showShort("取消绑定");
                    // Cancelling the bind ends the whole registration activity, not just this
                    // page.
                    getActivity().finish();
                }
            });
        }
        return bindDialog;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Release and null the dialog, so that a later getBindDialog builds a fresh one instead of
        // reusing a released one.
        if (bindDialog != null) {
            bindDialog.release();
            bindDialog = null;
        }
    }

    @Override
    public void onSubmitResult(NbybHttpResponse<String> result) {
        if (!result.ok) {
            ToastUtils.showLong(result.msg);
        } else {
            // The countdown is started only on an ok reply; a failed request shows the server
            // message and leaves the button as it was.
            ButtonCountDownUtils.startCountDown(btnGetSmsCode, 60L);
            ToastUtils.showLong(result.data);
        }
    }

    @Override
    public void onFirstStepLoaded(NbybHttpResponse<RegistTeacherFirstBean> result) {
        if (!result.ok) {
            ToastUtils.showShort(result.msg);
        } else {
            String checkToken = result.data.checkToken;
            // Assumes the host is LecturerRegisterActivity. The token goes into its pageTitle
            // field, which step two's submitRegistration sends with the registration.
            LecturerRegisterActivity activity = (LecturerRegisterActivity) getActivity();
            activity.pageTitle = checkToken;
            // Page index 1 follows this step; the next step moves on to index 2.
            activity.setCurrentPage(1);
        }
    }

    @Override
    public void onUserInfoLoaded(NbybHttpResponse<UserInfoBean> result) {
        if (!result.ok) {
            ToastUtils.showShort(result.msg);
        } else {
            phoneNumber = result.data.userinfo.loginname;
            // A login name that passes isMobileNumber is shown masked. Any other name opens the
            // bind dialog instead, and no number is shown.
            if (StringUtils.isMobileNumber(phoneNumber)) {
                String phoneNumberMask = StringUtils.maskPhoneNumber(phoneNumber);
                tvPhone.setText("短信验证码接收手机号：" + phoneNumberMask);
            } else {
                // 绑定手机号
                getBindDialog().show();
            }
        }
    }

    @Override
    public void onError(ApiException e) {
        ToastUtils.showLong(e.message);
    }

    @Override
    public void onSaveResult(NbybHttpResponse<String> result) {

    }

    @Override
    public void onStatusChecked(NbybHttpResponse<String> result) {

    }

    @Override
    public void onMediatypesLoaded(NbybHttpResponse<List<MediatypeChildBean>> result) {

    }

    @Override
    public void onStringListLoaded(NbybHttpResponse<List<String>> result) {

    }

    @Override
    public void onStringListSubmitted(NbybHttpResponse<List<String>> result) {

    }
}
