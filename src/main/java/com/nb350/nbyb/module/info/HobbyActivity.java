/*
 * Lets the user edit a hobby text and saves it through UserUpdatePresenter. The field is prefilled
 * from the "hobby" intent extra. The save button sends the trimmed text with the key "hobby"
 * unless it is empty, in which case only the tip text changes. onUserUpdated closes the screen
 * only when the response is ok, and then toasts response.data. Otherwise it toasts response.msg
 * and keeps the screen open for a retry.
 */
package com.nb350.nbyb.module.info;

import android.graphics.Color;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.text.TextUtils;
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
import com.nb350.nbyb.mvp.model.UserUpdateModel;
import com.nb350.nbyb.network.exception.ApiException;
import com.nb350.nbyb.bean.http.NbybHttpResponse;
import com.zenrovan.rxtools.StatusBarUtil;

public class HobbyActivity extends BaseActivity<UserUpdateModel, UserUpdatePresenter> implements UserUpdateContract.IUserUpdateView {

   @BindView(R.id.titleview_iv_back)
   ImageView    titleviewIvBack;
   @BindView(R.id.titleview_tv_title)
   TextView     titleviewTvTitle;
   @BindView(R.id.titleview_tv_right)
   TextView     titleviewTvRight;
   @BindView(R.id.titleview_rl_container)
   RelativeLayout titleviewRlContainer;
   @BindView(R.id.et_hobby)
   EditText     etHobby;
   @BindView(R.id.tv_tip)
   TextView     tvTip;
   @BindView(R.id.btn_save)
   Button       btnSave;

   @Override
   protected int getLayoutId() {
      return R.layout.activity_modify_hobby;
   }

   @Override
   protected void initView(Bundle savedInstanceState) {
      titleviewRlContainer.setBackgroundColor(Color.parseColor("#FFFFFF"));
      titleviewTvTitle.setTextColor(Color.parseColor("#000000"));
      titleviewIvBack.setImageResource(R.drawable.arrow_left);
      titleviewTvTitle.setText("修改爱好");

      // A missing extra yields null, which setText shows as an empty field.
      String hobby = getIntent().getStringExtra("hobby");
      etHobby.setText(hobby);
   }

   @Override
   protected void onCreate(@Nullable Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      StatusBarUtil.setColor(HobbyActivity.this, Color.WHITE, 0);
   }

   @Override
   protected BaseView getMvpView() {
      return this;
   }

   @OnClick({R.id.titleview_iv_back, R.id.titleview_tv_right, R.id.btn_save})
   public void onViewClicked(View view) {
      // Clicks on the right-hand title text reach this switch but match no case.
      switch (view.getId()) {
         case R.id.titleview_iv_back:
            finish();
            break;
         case R.id.btn_save: {
            String str = etHobby.getText().toString().trim();
            // The text is trimmed first, so input of only spaces counts as empty: "  " becomes ""
            // and shows the tip.
            if (!TextUtils.isEmpty(str)) {
               presenter.updateUser("hobby", str);
            } else {
               tvTip.setText("输入不能为空");
            }
            break;
         }
      }
   }


   @Override
   public void showError(ApiException apiError) {
      ToastUtils.show(apiError.message);
   }

   @Override
   public void onUserUpdated(NbybHttpResponse<String> response) {
      // A rejected update keeps the entered text, so the user can edit it and save again.
      if (!response.ok) {
         ToastUtils.show(response.msg);
      } else {
         ToastUtils.show(response.data);
         finish();
      }
   }
}
