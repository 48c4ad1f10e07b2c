/*
 * Second step of the phone change: the user types a new number, requests an SMS code for it, then
 * submits the number, the code and the check token held by PhoneActivity. Input is validated
 * locally; any failure is written to tvTip and makes no presenter call. Replies return through the
 * ModifyPhoneContract.View callbacks. A sent code starts the button countdown, and an ok
 * onCheckResult moves the host to page 2. The user-info and first-step callbacks are left empty
 * here.
 */
package com.nb350.nbyb.view.user.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nb350.nbyb.R;
import com.nb350.nbyb.base.BaseFragment;
import com.nb350.nbyb.base.BaseView;
import com.nb350.nbyb.mvp.user.presenter.ModifyPhonePresenter;
import com.nb350.nbyb.mvp.user.contract.ModifyPhoneContract;
import com.nb350.nbyb.utils.ButtonCountDownUtils;
import com.nb350.nbyb.utils.StringUtils;
import com.nb350.nbyb.utils.ToastUtils;
import com.nb350.nbyb.model.user.bean.ChangePhoneFirstBean;
import com.nb350.nbyb.model.user.bean.UserInfoBean;
import com.nb350.nbyb.model.user.logic.ModifyPhoneModelLogic;
import com.nb350.nbyb.network.exception.ApiException;
import com.nb350.nbyb.network.response.NbybHttpResponse;
import com.nb350.nbyb.view.user.activity.PhoneActivity;

public class PhoneFragmentTwo extends BaseFragment<ModifyPhoneModelLogic, ModifyPhonePresenter>
        implements ModifyPhoneContract.View {

    @BindView(R.id.btn_getSmsCode)
    Button btnGetSmsCode;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.et_smsCode)
    EditText etSmsCode;
    @BindView(R.id.et_container)
    LinearLayout etContainer;
    @BindView(R.id.et_phone)
    EditText etPhone;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_phone_two;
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
        return this;
    }

    @OnClick({2131230854, 2131230863})
    public void onViewClicked(View view) {
        // Both buttons share this handler and switch on the clicked view's id.
        switch (view.getId()) {
            case R.id.btn_getSmsCode:
                String phone = etPhone.getText().toString().trim();
                // The number is checked before requesting, so no SMS code is asked for input that
                // fails isMobileNumber.
                if (StringUtils.isMobileNumber(phone)) {
                    // "change" is the request type for the new number, unlike "changefirst" in
                    // PhoneFragmentOne.
                    presenter.sendSmsCode(phone, "change");
                } else {
                    tvTip.setText("手机号码格式有误，请重新输入！");
                }
                break;
            case R.id.btn_submit:
                String phone1 = etPhone.getText().toString().trim();
                // Each failed check sets the tip and breaks out early, so only a passing number
                // with a non-empty code reaches the presenter.
                if (!StringUtils.isMobileNumber(phone1)) {
                    tvTip.setText("手机号码格式有误，请重新输入！");
                    break;
                }
                String smsCode = etSmsCode.getText().toString().trim();
                if (TextUtils.isEmpty(smsCode)) {
                    tvTip.setText("验证码输入有误，请重新输入！");
                    break;
                }
                // The token is what PhoneFragmentOne stored through setPhone after its step
                // succeeded; the cast requires PhoneActivity as the host.
                String token = ((PhoneActivity) getActivity()).getPhone();
                presenter.changePhone(phone1, smsCode, token);
                break;
        }
    }

    @Override
    public void onError(ApiException e) {
        ToastUtils.show(e.msg);
    }

    @Override
    public void onUserInfoResult(NbybHttpResponse<UserInfoBean> httpResponse) {

    }

    @Override
    public void onChangePhoneFirstResult(NbybHttpResponse<ChangePhoneFirstBean> httpResponse) {

    }

    @Override
    public void onCheckResult(NbybHttpResponse<String> httpResponse) {
        // On failure the page stays where it is and only the message is shown.
        if (!httpResponse.ok) {
            ToastUtils.show(httpResponse.msg);
        } else {
            PhoneActivity phoneActivity = (PhoneActivity) getActivity();
            // Index 2 moves the host to the page after this one.
            phoneActivity.setCurrentPage(2);
        }
    }

    @Override
    public void onSmsCodeSent(NbybHttpResponse<String> httpResponse) {
        if (!httpResponse.ok) {
            ToastUtils.show(httpResponse.msg);
        } else {
            ToastUtils.show(httpResponse.data);
            // The countdown from 60 starts only once the send succeeds.
            ButtonCountDownUtils.startCountDown(btnGetSmsCode, 60);
        }
    }
}
