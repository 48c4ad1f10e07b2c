/*
 * First step of changing the bound phone number: on start it asks the presenter for the user info
 * and shows the formatted login number as the SMS target. Both buttons send that same stored
 * number to the presenter, one to request an SMS code and one to submit the real name. So both
 * depend on onUserInfoResult having already filled phoneNumber. Replies come back through the
 * ModifyPhoneContract.View callbacks. On success, onChangePhoneFirstResult hands the returned
 * check token to PhoneActivity and moves it to page 1. A login name that fails the mobile check
 * opens a completion dialog instead.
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
import com.nb350.nbyb.widget.rxDialog.CompleteUserInfoDialog;

public class PhoneFragmentOne extends BaseFragment<ModifyPhoneModelLogic, ModifyPhonePresenter>
        implements ModifyPhoneContract.View {

    @BindView(R.id.btn_getSmsCode)
    Button btnGetSmsCode;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_realName)
    EditText etRealName;
    @BindView(R.id.et_container)
    LinearLayout etContainer;

    /**
     * Login name from the last ok user-info reply. It stays null until then and is the number
     * passed for both presenter calls.
     */
    private String phoneNumber;//用户登录手机号

    //完善资料
    private CompleteUserInfoDialog completeUserInfoDialog;
    
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_phone_one;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The reply arrives in onUserInfoResult, which is what fills phoneNumber.
        presenter.getUserInfo();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This only releases a dialog that getCompleteUserInfoDialog actually built. Nulling it
        // lets a later call build a fresh one.
        if (completeUserInfoDialog != null) {
            completeUserInfoDialog.release();
            completeUserInfoDialog = null;
        }
    }

    @Override
    protected BaseView getMvpView() {
        return this;
    }

    @Override
    public void onError(ApiException e) {
        ToastUtils.show(e.msg);
    }

    @Override
    public void onUserInfoResult(NbybHttpResponse<UserInfoBean> httpResponse) {
        // A non-ok reply only shows its message and leaves phoneNumber unchanged.
        if (!httpResponse.ok) {
            ToastUtils.show(httpResponse.msg);
        } else {
            // The account's login name, not a typed field, becomes the number to change.
            phoneNumber = httpResponse.data.userinfo.loginname;
            if (StringUtils.isMobileNumber(phoneNumber)) {
                // The formatted form is only displayed; the raw phoneNumber is what gets sent.
                String phone = StringUtils.formatPhoneNumber(phoneNumber);
                tvTitle.setText("将短信验证码发送至：" + phone);
            } else {
                // The dialog's success path calls getUserInfo again, which re-enters this method
                // and re-checks the login name.
                getCompleteUserInfoDialog().show();
            }
        }
    }

    @Override
    public void onChangePhoneFirstResult(NbybHttpResponse<ChangePhoneFirstBean> httpResponse) {
        if (!httpResponse.ok) {
            ToastUtils.show(httpResponse.msg);
        } else {
            // 成功跳转下一页
            String token = httpResponse.data.checkToken;
            // The host must be PhoneActivity. PhoneFragmentTwo later reads getPhone() from the
            // same activity and uses it as the token for changePhone.
            PhoneActivity phoneActivity = (PhoneActivity) getActivity();
            phoneActivity.setPhone(token);
            // Page index 1 is the step after this one in the host.
            phoneActivity.setCurrentPage(1);
        }
    }

    /**
     * Left empty here; the page switch on this result is done by PhoneFragmentTwo.
     */
    @Override
    public void onCheckResult(NbybHttpResponse<String> httpResponse) {

    }

    @Override
    public void onSmsCodeSent(NbybHttpResponse<String> httpResponse) {
        if (!httpResponse.ok) {
            ToastUtils.show(httpResponse.msg);
        } else {
            ToastUtils.show(httpResponse.data);
            // The countdown from 60 starts only after the server reports the code as sent, so a
            // failed send leaves the button usable.
            ButtonCountDownUtils.startCountDown(btnGetSmsCode, 60);
        }
    }

    /**
     * Builds the dialog and its callbacks on the first call and returns that same instance
     * afterwards, until onDestroy clears it.
     */
    public CompleteUserInfoDialog getCompleteUserInfoDialog() {
        if (completeUserInfoDialog == null) {
            completeUserInfoDialog = new CompleteUserInfoDialog(getActivity());
            completeUserInfoDialog.setListener(new CompleteUserInfoDialog.CompleteUserInfoCallback() {
                @Override
                public void onCancel() {
                    ToastUtils.show("取消绑定");
                    // Cancelling ends the host activity rather than leaving this page without a
                    // usable number.
                    getActivity().finish();
                }

                @Override
                public void onSuccess() {
                    //绑定成功，刷新页面
                    ToastUtils.show("绑定成功，刷新页面");
                    // Refetching makes onUserInfoResult check the completed login name again.
                    presenter.getUserInfo();
                }
            });
        }
        return completeUserInfoDialog;
    }

    @OnClick({2131230854, 2131230859})
    public void onViewClicked(View view) {
        // Both bound buttons share this handler; the branch is chosen by the clicked view's id.
        switch (view.getId()) {
            case R.id.btn_next:
                String realName = etRealName.getText().toString().trim();
                // An empty trimmed name stops here with a tip instead of calling the presenter.
                if (!TextUtils.isEmpty(realName)) {
                    presenter.changePhoneFirst(phoneNumber, realName);
                } else {
                    tvTip.setText("验证码输入有误请重新输入！");
                }
                break;
            case R.id.btn_getSmsCode:
                // "changefirst" is the request type for this step; PhoneFragmentTwo passes
                // "change" for the new number.
                presenter.sendSmsCode(phoneNumber, "changefirst");
                break;
        }
    }
}
