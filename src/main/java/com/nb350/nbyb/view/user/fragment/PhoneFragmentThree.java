/*
 * A page with no data or MVP view of its own; tapping the finish button closes the host activity.
 */
package com.nb350.nbyb.view.user.fragment;

import android.os.Bundle;

import butterknife.OnClick;

import com.nb350.nbyb.R;
import com.nb350.nbyb.base.BaseFragment;
import com.nb350.nbyb.base.BaseView;

public class PhoneFragmentThree extends BaseFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_phone_three;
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
        // Null means this page gives the base class no MVP view.
        return null;
    }

    @OnClick(R.id.btn_finish)
    public void onViewClicked() {
        getActivity().finish();
    }
}
