/*
 * First step of lecturer registration: it shows the logged-in user's phone number in masked form,
 * asks the presenter to send an SMS code to that number, and submits the typed code for checking.
 * Clicks go to the presenter, and results come back through the LecturerRegisterView callbacks.
 * Only onError, onSendCodeResult and onCheckTokenReceived do work here; the other callbacks are
 * left empty. After a successful check, the returned checkToken is stored in the hosting
 * LecturerRegisterActivity's registerStatus field and page 1 is shown. LecturerRegisterFragmentTwo
 * reads that field back when it submits.
 */
package com.nb350.nbyb.view.user.fragment;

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
import com.nb350.nbyb.mvp.user.presenter.LecturerRegisterPresenter;
import com.nb350.nbyb.mvp.user.view.lecturer.LecturerRegisterView;
import com.nb350.nbyb.utils.CountDownUtil;
import com.nb350.nbyb.utils.LoginStore;
import com.nb350.nbyb.utils.PrivacyUtils;
import com.nb350.nbyb.utils.ToastUtil;
import com.nb350.nbyb.model.user.bean.LoginBean;
import com.nb350.nbyb.model.user.bean.MediatypeChildBean;
import com.nb350.nbyb.model.user.bean.RegistTeacherFirstBean;
import com.nb350.nbyb.model.user.logic.LecturerRegisterModelLogic;
import com.nb350.nbyb.network.exception.ApiException;
import com.nb350.nbyb.network.response.NbybHttpResponse;
import com.nb350.nbyb.view.user.activity.LecturerRegisterActivity;

import java.util.List;

/**
 * 讲师注册, 验证手机号
 */
public class LecturerRegisterFragmentOne extends BaseFragment<LecturerRegisterModelLogic, LecturerRegisterPresenter>
        implements LecturerRegisterView {


    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.et_smsCode)
    EditText etSmsCode;
    @BindView(R.id.btn_getSmsCode)
    Button btnGetSmsCode;
    @BindView(R.id.tv_nextStep)
    TextView tvNextStep;


    /**
     * Login name of the current user, used as the phone number for both the send request and the
     * check request. It stays null when no login is stored.
     */
    private String phone;



    @Override
    protected int getLayoutId() {
        return R.layout.fragment_lecturer_register_one;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // With no stored login, a toast is shown and setup stops early, so phone stays null and
        // the phone label is never filled.
        LoginBean login = LoginStore.getLogin();
        if (login == null) {
            ToastUtil.showToast("请先登录");
            return;
        }

        phone = login.userinfo.loginname;
        // Only the masked form is displayed, while the full number stays in phone for the
        // requests.
        String phoneMask = PrivacyUtils.maskPhone(phone);
        tvPhone.setText("短信验证码接收手机号：" + phoneMask);


    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected BaseView getMvpView() {
        return this;
    }






    @Override
    public void onError(ApiException e) {
        ToastUtil.showToast(e.message);
    }

    // 发送验证码
    @Override
    public void onSendCodeResult(NbybHttpResponse<String> result) {
        // On failure only the server message is shown and no countdown starts, so the button can
        // be pressed again at once.
        if (!result.ok) {
            ToastUtil.showToast(result.msg);
        } else {
            // 倒计时 60 秒
            CountDownUtil.start(btnGetSmsCode, 60L);
            // On success the response data string itself is shown as the toast text.
            ToastUtil.showToast(result.data);
        }

    }

    @Override
    public void onCheckTokenReceived(NbybHttpResponse<RegistTeacherFirstBean> result) {
        if (!result.ok) {
            ToastUtil.show(result.msg);
        } else {
            String checkToken = result.data.checkToken;
            // The cast requires this fragment to be hosted by LecturerRegisterActivity; any other
            // host throws ClassCastException here.
            LecturerRegisterActivity activity = (LecturerRegisterActivity) getActivity();
            // 得到 token 进行下一步
            activity.registerStatus = checkToken;
            // The token is stored before the page switch, so the next page already finds it in
            // registerStatus.
            activity.setCurrentPage(1);
        }
    }


    // 发送验证码, 验证验证码,
    @OnClick({R.id.btn_getSmsCode, R.id.tv_nextStep})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_getSmsCode:
                // Sends to the stored full phone number with a fixed second argument; the answer
                // arrives in onSendCodeResult.
                presenter.sendSmsCode(phone, "teacher_regist");
                break;
            case R.id.tv_nextStep:
                // Trimming makes whitespace-only input count as empty. For example, "  " becomes
                // "" and gives the empty-code toast instead of a request.
                String smsCode = etSmsCode.getText().toString().trim();
                if (TextUtils.isEmpty(smsCode)) {
                    ToastUtil.showToast("验证码不能为空!");
                } else {
                    presenter.checkSmsCode(phone,smsCode);
                }
                break;
        }
    }

    /**
     * These callbacks serve later registration steps and have nothing to do on this page.
     */
    @Override
    public void onIdPhotoUploaded(NbybHttpResponse<List<String>> result) {

    }

    @Override
    public void onCertificateUploaded(NbybHttpResponse<List<String>> result) {

    }

    @Override
    public void onMediaTypesLoaded(NbybHttpResponse<List<MediatypeChildBean>> result) {

    }

    @Override
    public void onReviewStatusLoaded(NbybHttpResponse<String> result) {

    }

    @Override
    public void onSubmitResult(NbybHttpResponse<String> result) {

    }


}
