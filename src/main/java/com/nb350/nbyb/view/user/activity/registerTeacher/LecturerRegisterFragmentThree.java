/*
 * Shows the last registration step. On creation it asks the presenter for the teacher status, and
 * onStatusChecked turns the returned status code into the tip text. The finish button closes the
 * host activity, and the other view callbacks are left empty here.
 */
package com.nb350.nbyb.view.user.activity.registerTeacher;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nb350.nbyb.R;
import com.nb350.nbyb.base.BaseFragment;
import com.nb350.nbyb.base.BaseView;
import com.nb350.nbyb.module.user.contract.LecturerRegisterModelContract;
import com.nb350.nbyb.module.user.presenter.LecturerRegisterPresenter;
import com.nb350.nbyb.utils.ToastUtils;
import com.nb350.nbyb.model.user.bean.MediatypeChildBean;
import com.nb350.nbyb.model.user.bean.RegistTeacherFirstBean;
import com.nb350.nbyb.model.user.bean.UserInfoBean;
import com.nb350.nbyb.model.user.logic.LecturerRegisterModelLogic;
import com.nb350.nbyb.network.exception.ApiException;
import com.nb350.nbyb.network.response.NbybHttpResponse;

import java.util.List;

public class LecturerRegisterFragmentThree extends BaseFragment<LecturerRegisterModelLogic, LecturerRegisterPresenter> implements LecturerRegisterModelContract.LecturerRegisterView {


    @BindView(R.id.tv_tipMsg)
    TextView tv_tipMsg;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_lecturer_register_three;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        presenter.getTeacherStatus();
    }

    /**
     * Empty overrides, so showing or hiding this page sends no new request; the status is fetched
     * in initView.
     */
    @Override
    protected void onVisible() {

    }

    @Override
    protected void onInvisible() {

    }

    @Override
    protected BaseView getMvpView() {
        return this;
    }

    @OnClick({R.id.tv_finish})
    public void onViewClicked() {
        // Casts to LecturerRegisterActivity before finishing, so hosting this fragment in another
        // activity throws ClassCastException here.
        LecturerRegisterActivity activity = (LecturerRegisterActivity) getActivity();
        activity.finish();
    }

    @Override
    public void onError(ApiException e) {
        ToastUtils.showShort(e.message);
    }

    @Override
    public void onUserInfoLoaded(NbybHttpResponse<UserInfoBean> result) {

    }

    @Override
    public void onSubmitResult(NbybHttpResponse<String> result) {

    }

    @Override
    public void onFirstStepLoaded(NbybHttpResponse<RegistTeacherFirstBean> result) {

    }

    @Override
    public void onSaveResult(NbybHttpResponse<String> result) {

    }

    @Override
    public void onStatusChecked(NbybHttpResponse<String> result) {
        // A failed reply shows the server message and leaves the tip unchanged.
        if (!result.ok) {
            ToastUtils.showShort(result.msg);
        } else {
            String statusstr = result.data;
            // Stays empty for any status outside the four cases, so the tip text is set to "".
            String msg = "";
            // "-1" and "2" both show the waiting-for-review message, "1" shows the approved text
            // and "3" the rejection. A null status throws NullPointerException in this switch.
            switch (statusstr) {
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
            }
            tv_tipMsg.setText(msg);
        }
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
