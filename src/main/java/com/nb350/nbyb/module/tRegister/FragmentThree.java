/*
 * Final step of teacher registration: it shows the application's review state and lets the user
 * leave. initData asks the presenter for the registration status. onRegisterStatusLoaded maps the
 * returned status string to a message in tv_tipMsg, or shows the server's error message. The
 * finish button closes the host activity and with it every step.
 */
package com.nb350.nbyb.module.tRegister;

import android.os.Bundle;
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
import com.nb350.nbyb.net.error.ApiError;
import com.nb350.nbyb.util.ToastUtils;

import java.util.List;

public class FragmentThree extends MvpFragment<RegisterPresenter, RegisterPresenterImpl> implements UserContract.View2 {

    @BindView(R.id.tv_tipMsg)
    TextView tv_tipMsg;

    private TeacherRegisterActivity activity;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_lecturer_register_three;
    }

    @Override
    protected BaseView getMvpView() {
        return this;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The host must be TeacherRegisterActivity, or the cast throws.
        activity = (TeacherRegisterActivity) getActivity();
        presenter.getRegisterStatus();
    }

    @OnClick(R.id.tv_finish)
    public void onViewClicked() {
        // This finishes the host activity, not just this fragment, so the whole registration flow
        // closes.
        activity.finish();
    }

    @Override
    public void showError(ApiError error) {
        ToastUtils.show(error.message);
    }

    @Override
    public void onRegisterStatusLoaded(NbybHttpResponse<String> response) {
        if (!response.ok) {
            ToastUtils.show(response.msg);
            return;
        }
        String msg = "";
        // A switch on a String throws NullPointerException if data is null.
        switch (response.data) {
            // "-1" and "2" show the same pending text. Any code not listed leaves msg empty, which
            // clears the label.
            case "-1":
                msg = "提交成功，等待审核！";
                break;
            case "1":
                msg = "审核通过(老师)";
                break;
            case "2":
                msg = "提交成功，等待审核！";
                break;
            case "3":
                msg = "驳回！";
                break;
            default:
                break;
        }
        tv_tipMsg.setText(msg);

    }

    /**
     * The remaining View2 callbacks have no behaviour in this step.
     */
    @Override
    public void onRegisterSubmitted(NbybHttpResponse<String> response) {

    }

    @Override
    public void onUserInfoLoaded(NbybHttpResponse<UserInfoBean> response) {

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

    @Override
    public void onTeacherRegistered(NbybHttpResponse<RegistTeacherFirstBean> response) {

    }

    @Override
    public void onSmsCodeSent(NbybHttpResponse<String> response) {

    }
}
