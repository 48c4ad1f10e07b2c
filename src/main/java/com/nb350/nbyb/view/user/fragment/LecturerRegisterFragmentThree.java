/*
 * Final step of lecturer registration: it shows the review state of the submitted application. As
 * soon as the view is set up, it asks the presenter for the review status, and
 * onReviewStatusLoaded turns the returned status string into a message in tv_tipMsg. The finish
 * button closes the hosting activity. The remaining callbacks serve other steps and are left
 * empty.
 */
package com.nb350.nbyb.view.user.fragment;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nb350.nbyb.R;
import com.nb350.nbyb.base.BaseFragment;
import com.nb350.nbyb.base.BaseView;
import com.nb350.nbyb.mvp.user.presenter.LecturerRegisterPresenter;
import com.nb350.nbyb.mvp.user.view.lecturer.LecturerRegisterView;
import com.nb350.nbyb.utils.ToastUtil;
import com.nb350.nbyb.model.user.bean.MediatypeChildBean;
import com.nb350.nbyb.model.user.bean.RegistTeacherFirstBean;
import com.nb350.nbyb.model.user.logic.LecturerRegisterModelLogic;
import com.nb350.nbyb.network.exception.ApiException;
import com.nb350.nbyb.network.response.NbybHttpResponse;
import com.nb350.nbyb.view.user.activity.LecturerRegisterActivity;

import java.util.List;

/**
 * 讲师注册, 审核中
 */
public class LecturerRegisterFragmentThree extends BaseFragment<LecturerRegisterModelLogic, LecturerRegisterPresenter>
    implements LecturerRegisterView {


  @BindView(R.id.tv_tipMsg)
  TextView tv_tipMsg;


  @Override
  protected int getLayoutId() {
    return R.layout.fragment_lecturer_register_three;
  }

  @Override
  protected void initView(Bundle savedInstanceState) {
    // The request starts during view setup, and its answer arrives in onReviewStatusLoaded.
    presenter.loadReviewStatus();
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


  /**
   * Closes the whole registration activity, not just this page.
   */
  @OnClick(R.id.tv_finish)
  public void onViewClicked() {
    // 回去
    ((LecturerRegisterActivity) getActivity()).finish();
  }


  @Override
  public void onError(ApiException e) {
    ToastUtil.show(e.message);
  }

  @Override
  public void onReviewStatusLoaded(NbybHttpResponse<String> result) {
    if (!result.ok) {
      ToastUtil.show(result.msg);
    } else {

      String status = result.data;

      // Starts empty, so a status that matches no case sets the label to empty text.
      String msg = "";
      switch (status) {
        // "-1" shows the same waiting message as "2".
        case "-1":
          msg = "提交成功，等待审核！";
          break;
        case "1": // 通过
          msg = "审核通过(老师)";
          break;
        case "2": // 提交未审核
          msg = "提交成功，等待审核！";
          break;
        case "3": // 驳回
          msg = "驳回！";
          break;
      }

      tv_tipMsg.setText(msg);

    }
  }

  @Override
  public void onSendCodeResult(NbybHttpResponse<String> result) {

  }

  @Override
  public void onCheckTokenReceived(NbybHttpResponse<RegistTeacherFirstBean> result) {

  }

  @Override
  public void onMediaTypesLoaded(NbybHttpResponse<List<MediatypeChildBean>> result) {

  }

  @Override
  public void onSubmitResult(NbybHttpResponse<String> result) {

  }

  @Override
  public void onIdPhotoUploaded(NbybHttpResponse<List<String>> result) {

  }

  @Override
  public void onCertificateUploaded(NbybHttpResponse<List<String>> result) {

  }
}
