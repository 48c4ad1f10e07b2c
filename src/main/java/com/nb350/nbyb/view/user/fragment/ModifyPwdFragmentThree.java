/*
 * Final page of the password change flow; its finish button closes the host activity.
 */
package com.nb350.nbyb.view.user.fragment;

import android.os.Bundle;

import butterknife.OnClick;

import com.nb350.nbyb.R;
import com.nb350.nbyb.base.BaseFragment;
import com.nb350.nbyb.base.BaseView;

/**
 * 第三页
 */

public class ModifyPwdFragmentThree extends BaseFragment {

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_modify_pwd_three;
  }

  @Override
  protected void initViews(Bundle savedInstanceState) {

  }

  @Override
  protected void initData() {

  }

  @Override
  protected void initListeners() {

  }

  @Override
  protected BaseView getMvpView() {
    return null;
  }

  /**
   * Bound by ModifyPwdFragmentThree_ViewBinding; takes no view argument because only one button is
   * bound.
   */
  @OnClick({R.id.btn_finish})
  public void onViewClicked() {
    // 关闭页面
    getActivity().finish();
  }

}
