/*
 * Lets the user change their real name and ID card number, and closes once the server has accepted
 * both. Save checks that the name is non-empty and that StringUtils.isIdCardNumber accepts the ID
 * number. Any problem goes into the tip line; otherwise two separate presenter.update calls are
 * sent. Each reply arrives at onRealNameResult, which uses the pendingUpdates and updateRejected
 * fields shared with the click handler to decide when to close. Editing either field clears the
 * tip through TipResetWatcher.
 */
package com.nb350.nbyb.module.info;

import android.graphics.Color;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.nb350.nbyb.util.StringUtils;
import com.nb350.nbyb.util.ToastUtils;
import com.nb350.nbyb.mvp.model.UserUpdateModel;
import com.nb350.nbyb.network.exception.ApiException;
import com.nb350.nbyb.bean.http.NbybHttpResponse;
import com.zenrovan.rxtools.StatusBarUtil;

public class RealNameActivity extends BaseActivity<UserUpdateModel, UserUpdatePresenter> implements UserUpdateContract.IUserUpdateView {
    @BindView(R.id.titleview_iv_back)
    ImageView titleviewIvBack;
    @BindView(R.id.titleview_tv_title)
    TextView titleviewTvTitle;
    @BindView(R.id.titleview_tv_right)
    TextView titleviewTvRight;
    @BindView(R.id.titleview_rl_container)
    RelativeLayout titleviewRlContainer;
    @BindView(R.id.et_realName)
    EditText etRealName;
    @BindView(R.id.et_idCardNumber)
    EditText etIdCardNumber;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.btn_save)
    Button btnSave;

    /**
     * Count of update replies still awaited. It is set to 2 before the two requests and
     * decremented once per reply.
     */
    private int pendingUpdates;
    /**
     * Set when any reply of the current save is not ok, so that a later ok reply cannot close the
     * screen.
     */
    private boolean updateRejected;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_real_name;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        titleviewRlContainer.setBackgroundColor(Color.parseColor("#ffffff"));
        titleviewTvTitle.setTextColor(Color.parseColor("#000000"));
        titleviewIvBack.setImageResource(R.drawable.arrow_left);

        titleviewTvTitle.setText("修改实名信息");

        tvTip.setText("");
        etRealName.addTextChangedListener(new TipResetWatcher());
        etIdCardNumber.addTextChangedListener(new TipResetWatcher());
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paints the status bar white (0xffffffff) to match the white title bar that initView
        // sets.
        StatusBarUtil.setColor(this, 0xffffffff, 0);
    }

    @Override
    protected BaseView getMvpView() {
        return this;
    }

    @OnClick({R.id.titleview_iv_back, R.id.titleview_tv_right, R.id.btn_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.titleview_iv_back:
                finish();
                break;

            case R.id.btn_save:
                String realName = etRealName.getText().toString();
                if (TextUtils.isEmpty(realName)) {
                    tvTip.setText("姓名不能为空");
                    return;
                }

                String idCardNumber = etIdCardNumber.getText().toString();
                if (!StringUtils.isIdCardNumber(idCardNumber)) {
                    tvTip.setText("身份证格式有误");
                    return;
                }

                // Both fields are reset before sending, so a previous save's count or rejection
                // does not carry over into this one.
                pendingUpdates = 2;
                updateRejected = false;
                presenter.update("realname", realName);
                presenter.update("idcode", idCardNumber);
                break;
        }
    }

    @Override
    public void showError(ApiException e) {
        ToastUtils.show(e.message);
    }

    @Override
    public void onRealNameResult(NbybHttpResponse<String> response) {
        // A rejection keeps the screen open and shows the server message in the tip. The screen
        // closes only once both updates have returned ok.
        pendingUpdates--;
        // Example: two ok replies take pendingUpdates from 2 to 1 to 0, and the second one
        // finishes. If the first reply is rejected, the second ok reply still reaches 0, but
        // updateRejected keeps the screen open.
        if (!response.ok) {
            updateRejected = true;
            tvTip.setText(response.msg);
        } else if (pendingUpdates <= 0 && !updateRejected) {
            finish();
        }
    }

    // 输入内容变化时清空提示
    private class TipResetWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Fires on every change in either field, so a validation or server message disappears
            // as soon as the user edits.
            tvTip.setText("");
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }
}
