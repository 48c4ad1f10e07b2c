/*
 * Edits the user's signature. initView styles the shared title bar and prefills the field from the
 * intent. A save click rejects empty trimmed text or passes it to the presenter, and onUserUpdated
 * shows the server's message and closes. SignatureActivity_ViewBinding fills the view fields and
 * sends both clicks to onViewClicked.
 */
package com.nb350.nbyb.module.info;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.nb350.nbyb.R;
import com.nb350.nbyb.base.BaseActivity;
import com.nb350.nbyb.base.BaseView;
import com.nb350.nbyb.bean.http.NbybHttpResponse;
import com.nb350.nbyb.contract.UserUpdateContract;
import com.nb350.nbyb.mvp.model.UserUpdateModel;
import com.nb350.nbyb.mvp.presenter.UserUpdatePresenter;
import com.nb350.nbyb.util.ToastUtils;
import com.zenrovan.rxtools.StatusBarUtil;

/**
 * 个性签名: saved as "sign".
 */
public class SignatureActivity extends BaseActivity<UserUpdateModel, UserUpdatePresenter> implements UserUpdateContract.IUserUpdateView {

   @BindView(R.id.titleview_iv_back)
   ImageView    titleviewIvBack;
   @BindView(R.id.titleview_tv_title)
   TextView     titleviewTvTitle;
   @BindView(R.id.titleview_tv_right)
   TextView     titleviewTvRight;
   @BindView(R.id.titleview_rl_container)
   RelativeLayout titleviewRlContainer;
   @BindView(R.id.et_signature)
   EditText     etSignature;
   @BindView(R.id.tv_tip)
   TextView     tvTip;
   @BindView(R.id.btn_save)
   Button       btnSave;

   @Override
   protected int getLayoutId() {
      return R.layout.activity_modify_signature;
   }

   @Override
   protected void initView(Bundle savedInstanceState) {
      // The title bar is set to a white background and black title, to match the white status bar
      // set in onCreate.
      titleviewRlContainer.setBackgroundColor(Color.parseColor("#FFFFFF"));
      titleviewTvTitle.setTextColor(Color.parseColor("#000000"));
      titleviewIvBack.setImageResource(R.drawable.arrow_left);
      titleviewTvTitle.setText("个性签名");

      // Prefilled from the "sign" extra; empty without it.
      etSignature.setText(getIntent().getStringExtra("sign"));
   }

   @Override
   protected void onCreate(@Nullable Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      StatusBarUtil.setColor(SignatureActivity.this, Color.WHITE, 0);
   }

   @Override
   protected BaseView getMvpView() {
      // Returns this activity as the view, so the update result reaches onUserUpdated.
      return this;
   }

   @OnClick({R.id.titleview_iv_back, R.id.btn_save})
   public void onViewClicked(View view) {
      switch (view.getId()) {
         case R.id.titleview_iv_back:
            finish();
            break;
         case R.id.btn_save: {
            // Trimming turns input made only of spaces, such as "   ", into "", which the check
            // below rejects.
            String str = etSignature.getText().toString().trim();
            // Only emptiness is checked here, unlike the nickname screen; any non-empty text is
            // sent as it is.
            if (TextUtils.isEmpty(str)) {
               // Nothing is sent and the screen stays open, so the user can type again and retry.
               tvTip.setText("输入不能为空");
            } else {
               // The signature is sent under the field key "sign". The reply arrives later in
               // onUserUpdated.
               presenter.updateUser("sign", str);
            }
            break;
         }
      }
   }

   @Override
   public void onUserUpdated(NbybHttpResponse<String> response) {
      // Shows the response's data text as the toast, then closes the screen.
      ToastUtils.show(response.data);
      finish();
   }
}
