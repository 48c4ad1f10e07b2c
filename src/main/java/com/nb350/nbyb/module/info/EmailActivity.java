/*
 * Lets the user edit an email address and saves it through UserUpdatePresenter. The save button
 * trims the input and checks it with StringUtils.isEmail. An invalid value only sets the tip text,
 * while a valid one calls updateUser with the key "email". onUserUpdated shows the response data
 * as a toast and closes the screen, and showError shows the error message.
 */
package com.nb350.nbyb.module.info;

import android.graphics.Color;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nb350.nbyb.R;
import com.nb350.nbyb.base.BaseActivity;
import com.nb350.nbyb.base.BaseView;
import com.nb350.nbyb.contract.UserUpdateContract;
import com.nb350.nbyb.mvp.presenter.UserUpdatePresenter;
import com.nb350.nbyb.util.ToastUtils;
import com.nb350.nbyb.util.StringUtils;
import com.nb350.nbyb.mvp.model.UserUpdateModel;
import com.nb350.nbyb.network.exception.ApiException;
import com.nb350.nbyb.bean.http.NbybHttpResponse;
import com.zenrovan.rxtools.StatusBarUtil;

public class EmailActivity extends BaseActivity<UserUpdateModel, UserUpdatePresenter> implements UserUpdateContract.IUserUpdateView {

   @BindView(R.id.titleview_iv_back)
   ImageView    titleviewIvBack;
   @BindView(R.id.titleview_tv_title)
   TextView     titleviewTvTitle;
   @BindView(R.id.titleview_tv_right)
   TextView     titleviewTvRight;
   @BindView(R.id.titleview_rl_container)
   RelativeLayout titleviewRlContainer;
   @BindView(R.id.et_email)
   EditText     etEmail;
   @BindView(R.id.tv_tip)
   TextView     tvTip;
   @BindView(R.id.btn_save)
   Button       btnSave;

   @Override
   protected int getLayoutId() {
      return R.layout.activity_modify_email;
   }

   @Override
   protected void initView(Bundle savedInstanceState) {
      // The title bar is recolored to a white background with a black title, and the back icon is
      // swapped for arrow_left.
      titleviewRlContainer.setBackgroundColor(Color.parseColor("#FFFFFF"));
      titleviewTvTitle.setTextColor(Color.parseColor("#000000"));
      titleviewIvBack.setImageResource(R.drawable.arrow_left);
      titleviewTvTitle.setText("修改邮箱");
   }

   @Override
   protected void onCreate(@Nullable Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Colors the status bar white to match the recolored title bar.
      StatusBarUtil.setColor(EmailActivity.this, Color.WHITE, 0);
   }

   @Override
   protected BaseView getMvpView() {
      return this;
   }

   @OnClick({R.id.titleview_iv_back, R.id.titleview_tv_right, R.id.btn_save})
   public void onViewClicked(View view) {
      // The right-hand title text is bound to this handler but has no case here, so clicks on it
      // do nothing.
      switch (view.getId()) {
         case R.id.titleview_iv_back:
            finish();
            break;
         case R.id.btn_save: {
            String email = etEmail.getText().toString().trim();
            // Validation runs before any request is sent. An invalid address shows the tip and
            // leaves the screen open for another try.
            if (!StringUtils.isEmail(email)) {
               tvTip.setText("邮箱格式不对");
            } else {
               presenter.updateUser("email", email);
            }
         }
         break;
      }
   }

   @Override
   public void showError(ApiException apiError) {
      ToastUtils.show(apiError.message);
   }

   @Override
   public void onUserUpdated(NbybHttpResponse<String> response) {
      ToastUtils.show(response.data);
      finish();
   }
}
