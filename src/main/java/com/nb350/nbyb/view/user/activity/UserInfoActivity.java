/*
 * Shows and edits the signed-in user's profile through a presenter. Every onResume asks the
 * presenter for user info, and the reply arrives in showUserInfo, which fills the rows and caches
 * the profile in userInfo. Row taps do one of two things: they open an editor screen seeded from
 * the cached profile, or they hand off to presenter pickers set up in initListeners. Dictionary
 * rows record dictType before requesting a list, so that onDictListSuccess knows which text view
 * the picker should fill. Activity and permission results are forwarded to the presenter, and a
 * successful logout clears the stored login and closes the screen.
 */
package com.nb350.nbyb.view.user.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.nb350.nbyb.R;
import com.nb350.nbyb.config.AppConstants;
import com.nb350.nbyb.base.BaseMvpActivity;
import com.nb350.nbyb.base.BaseView;
import com.nb350.nbyb.mvp.user.presenter.UserInfoPresenter;
import com.nb350.nbyb.mvp.user.contract.UserInfoContract;
import com.nb350.nbyb.utils.DateUtils;
import com.nb350.nbyb.utils.LoginStore;
import com.nb350.nbyb.utils.PrivacyUtils;
import com.nb350.nbyb.utils.ToastUtil;
import com.nb350.nbyb.model.user.bean.DictChildBean;
import com.nb350.nbyb.model.user.bean.LoginBean;
import com.nb350.nbyb.model.user.bean.UserInfoBean;
import com.nb350.nbyb.model.user.logic.UserInfoModelLogic;
import com.nb350.nbyb.network.exception.ApiException;
import com.nb350.nbyb.network.response.NbybHttpResponse;
import com.nb350.nbyb.widget.statusbar.StatusBarUtils;

import java.util.List;

public class UserInfoActivity extends BaseMvpActivity
        <UserInfoModelLogic, UserInfoPresenter>
        implements UserInfoContract.UserInfoContractView {
    /**
     * Constant names match the keys passed to getDictList, and each constant picks the text view
     * the resulting picker fills.
     */
    public enum DictType {
        industry, position, income
    }

    /**
     * Null until the first showUserInfo. Rows that seed an editor with current values ignore taps
     * until it is set.
     */
    private UserInfoBean.UserinfoBean userInfo;// 用户信息
    /**
     * Only the latest dictionary tap is remembered, so a response is routed by whichever of those
     * rows was tapped last.
     */
    private DictType dictType;// 选择框类型
    @BindView(R.id.titleview_iv_back)
    ImageView titleviewIvBack;
    @BindView(R.id.titleview_rl_container)
    RelativeLayout titleviewRlContainer;
    @BindView(R.id.titleview_tv_title)
    TextView titleviewTvTitle;
    @BindView(R.id.titleview_tv_right)
    TextView titleviewTvRight;
    @BindView(R.id.iv_avater_arrow)
    ImageView ivAvaterArrow;
    @BindView(R.id.rl_avater)
    RelativeLayout rlAvater;
    @BindView(R.id.iv_nickname_arrow)
    ImageView ivNicknameArrow;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.rl_nickname)
    RelativeLayout rlNickname;
    @BindView(R.id.tv_account)
    TextView tvAccount;
    @BindView(R.id.rl_account)
    RelativeLayout rlAccount;
    @BindView(R.id.iv_arrow_pwd)
    ImageView ivArrowPwd;
    @BindView(R.id.tv_pwd)
    TextView tvPwd;
    @BindView(R.id.rl_pwd)
    RelativeLayout rlPwd;
    @BindView(R.id.iv_signature_arrow)
    ImageView ivSignatureArrow;
    @BindView(R.id.tv_signature)
    TextView tvSignature;
    @BindView(R.id.rl_signature)
    RelativeLayout rlSignature;
    @BindView(R.id.iv_gender_arrow)
    ImageView ivGenderArrow;
    @BindView(R.id.tv_gender)
    TextView tvGender;
    @BindView(R.id.rl_gender)
    RelativeLayout rlGender;
    @BindView(R.id.iv_age_arrow)
    ImageView ivAgeArrow;
    @BindView(R.id.tv_age)
    TextView tvAge;
    @BindView(R.id.rl_age)
    RelativeLayout rlAge;
    @BindView(R.id.iv_region_arrow)
    ImageView ivRegionArrow;
    @BindView(R.id.tv_region)
    TextView tvRegion;
    @BindView(R.id.rl_region)
    RelativeLayout rlRegion;
    @BindView(R.id.iv_profession_arrow)
    ImageView ivProfessionArrow;
    @BindView(R.id.tv_profession)
    TextView tvProfession;
    @BindView(R.id.rl_profession)
    RelativeLayout rlProfession;
    @BindView(R.id.iv_job_position_arrow)
    ImageView ivJobPositionArrow;
    @BindView(R.id.tv_job_position)
    TextView tvJobPosition;
    @BindView(R.id.rl_job_position)
    RelativeLayout rlJobPosition;
    @BindView(R.id.iv_hobby_arrow)
    ImageView ivHobbyArrow;
    @BindView(R.id.tv_hobby)
    TextView tvHobby;
    @BindView(R.id.rl_hobby)
    RelativeLayout rlHobby;
    @BindView(R.id.iv_income_arrow)
    ImageView ivIncomeArrow;
    @BindView(R.id.tv_income)
    TextView tvIncome;
    @BindView(R.id.rl_income)
    RelativeLayout rlIncome;
    @BindView(R.id.iv_arrow_email)
    ImageView ivArrowEmail;
    @BindView(R.id.tv_email)
    TextView tvEmail;
    @BindView(R.id.rl_email)
    RelativeLayout rlEmail;
    @BindView(R.id.iv_real_name_arrow)
    ImageView ivRealNameArrow;
    @BindView(R.id.tv_id_card_num)
    TextView tvIdCardNum;
    @BindView(R.id.rl_realName)
    RelativeLayout rlRealName;
    @BindView(R.id.iv_phone)
    ImageView ivPhone;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.rl_phone)
    RelativeLayout rlPhone;
    @BindView(R.id.btn_logout)
    Button btnLogout;
    @BindView(R.id.sdv_avater)
    SimpleDraweeView sdvAvater;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_info;
    }

    @Override
    protected BaseView getView() {
        return this;
    }

    /**
     * Only ids listed here reach the switch below; a new tappable row needs its id added here as
     * well as a case.
     */
    @OnClick({R.id.titleview_iv_back, R.id.rl_avater, R.id.rl_nickname, R.id.rl_pwd, R.id.rl_signature, R.id
            .rl_gender, R.id.rl_age, R.id.rl_region, R.id.rl_profession, R.id.rl_job_position, R.id.rl_hobby, R.id
            .rl_income, R.id.rl_email, R.id.rl_realName, R.id.rl_phone, R.id.rl_account, R.id.btn_logout})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.titleview_iv_back:
                finish();
                break;
            case R.id.rl_avater:
                presenter.showAvatarPicker();
                break;
            case R.id.rl_nickname:
                // Without this guard, the editor could not be seeded because no profile has loaded
                // yet.
                if (userInfo == null) break;
                intent = new Intent(this, NickActivity.class);
                intent.putExtra("nick", userInfo.nick);
                startActivity(intent);
                break;
            // The account row is bound, but tapping it does nothing.
            case R.id.rl_account:
                break;
            case R.id.rl_pwd:
                openActivity(ModifyPwdActivity.class, false);
                break;
            case R.id.rl_signature:
                if (userInfo == null) break;
                intent = new Intent(this, SignatureActivity.class);
                intent.putExtra("sign", userInfo.sign);
                startActivity(intent);
                break;
            case R.id.rl_gender:
                presenter.showGenderPicker();
                break;
            case R.id.rl_age:
                presenter.showAgePicker(tvAge);
                break;
            case R.id.rl_region:
                presenter.showRegionPicker(tvRegion);
                break;
            // dictType must be set before the request, because the reply is dispatched on it in
            // onDictListSuccess.
            case R.id.rl_profession:// 行业
                dictType = DictType.industry;
                presenter.getDictList("industry");
                break;
            case R.id.rl_job_position: // 职位
                dictType = DictType.position;
                presenter.getDictList("position");
                break;
            case R.id.rl_hobby:
                if (userInfo == null) break;
                intent = new Intent(this, HobbyActivity.class);
                intent.putExtra("hobby", userInfo.hobby);
                startActivity(intent);
                break;
            case R.id.rl_income:    // 收入
                dictType = DictType.income;
                presenter.getDictList("income");
                break;
            case R.id.rl_email:
                openActivity(EmailActivity.class, false);
                break;
            case R.id.rl_realName:
                openActivity(RealNameActivity.class, false);
                break;
            case R.id.rl_phone:
                openActivity(PhoneActivity.class, false);
                break;
            case R.id.btn_logout:
                presenter.logout();
                break;
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The white background and black title are paired with the white status bar set in
        // onCreate.
        titleviewRlContainer.setBackgroundColor(Color.parseColor("#FFFFFF"));
        titleviewTvTitle.setTextColor(Color.parseColor("#000000"));
        titleviewIvBack.setImageResource(R.drawable.nbyb_arrow_back_red);
        titleviewTvTitle.setText("个人资料");
    }

    @Override
    protected void initListeners() {
        // Gender and avatar pickers receive the activity and the view they update. Age and region
        // get their target views later, when shown.
        presenter.initGenderPicker(this, tvGender);
        presenter.initAvatarPicker(this, sdvAvater);
        presenter.initAgePicker();
        presenter.initRegionPicker();
    }

    @Override
    protected void onResume() {
        // The profile is fetched again on every resume, so values changed in the nickname,
        // signature or hobby editors appear when the user returns.
        super.onResume();
        presenter.getUserInfo();
    }

    @Override
    public void showError(ApiException e) {
        ToastUtil.show(e.msg);
    }

    @Override
    public void showUserInfo(NbybHttpResponse<UserInfoBean> response) {
        // Assumes response.data is non-null. Caching here is what enables the editor rows guarded
        // on userInfo.
        userInfo = response.data.userinfo;
        sdvAvater.setImageURI(Uri.parse(userInfo.getAvatar()));
        tvNickname.setText(userInfo.nick);
        tvAccount.setText(userInfo.phone);
        tvSignature.setText(userInfo.sign);
        // Exactly "1" shows the first label and any other value shows the second. sex must be
        // non-null or equals throws.
        tvGender.setText(userInfo.sex.equals("1") ? "男" : "女");

        // Stays empty when birthday is null. Otherwise the string must parse as a long, and the
        // int from getAge is appended, for example "" + 25 gives "25".
        String age = "";
        if (userInfo.birthday != null) {
            age += DateUtils.getAge(Long.parseLong(userInfo.birthday));
        }
        tvAge.setText(age);

        String areaName = "";
        if (userInfo.areas != null) {
            // Walks the list backwards, joining with single spaces: ["A","B","C"] becomes "C B A".
            // An empty list yields an empty label, not the placeholder.
            for (int i = userInfo.areas.size() - 1; i >= 0; i--) {
                areaName += userInfo.areas.get(i);
                if (i != 0) {
                    areaName += " ";
                }
            }
        } else {
            areaName = "暂无";
        }
        tvRegion.setText(areaName);

        // Each of these optional fields falls back to the same placeholder text when null.
        tvProfession.setText(userInfo.industryName == null ? "暂无" : userInfo.industryName);
        tvJobPosition.setText(userInfo.positionName == null ? "暂无" : userInfo.positionName);
        tvHobby.setText(userInfo.hobby == null ? "暂无" : userInfo.hobby);
        tvIncome.setText(userInfo.incomeName == null ? "暂无" : userInfo.incomeName);
        // The ID number and phone are masked by PrivacyUtils before display, while tvAccount above
        // shows the phone unmasked.
        String idCardNum = PrivacyUtils.maskIdCard(userInfo.idcode);
        tvIdCardNum.setText(idCardNum);// 身份证号码
        tvEmail.setText(userInfo.email == null ? "暂无" : userInfo.email);

        String phone = PrivacyUtils.maskPhone(userInfo.phone);
        tvPhone.setText(phone);// 手机号码
    }

    @Override
    public void onUpdateSuccess(NbybHttpResponse<String> response) {
        ToastUtil.show(response.data);
    }

    @Override
    public void onUploadAvatarSuccess(NbybHttpResponse<List<String>> response) {
        // A null payload means the upload failed. Otherwise element 0 must exist; it is the stored
        // path of the new image.
        if (response.data == null) {
            ToastUtil.show("上传头像接口调用失败！");
        } else {
            // The preview needs the full URL, but the profile update below saves the path exactly
            // as the server returned it.
            String avatarUrl = AppConstants.getFullUrl(response.data.get(0));
            sdvAvater.setImageURI(Uri.parse(avatarUrl));
            presenter.updateUserInfo("avatar", response.data.get(0));
        }
    }

    @Override
    public void onDictListSuccess(NbybHttpResponse<List<DictChildBean>> response) {
        List<DictChildBean> data = response.data;
        // Never null on the paths in this class, because every getDictList call here is preceded
        // by setting dictType; a null value would make the switch throw.
        switch (dictType) {
            case industry:
                presenter.showDictPicker(data, tvProfession, dictType);
                break;
            case position:
                presenter.showDictPicker(data, tvJobPosition, dictType);
                break;
            case income:
                presenter.showDictPicker(data, tvIncome, dictType);
                break;
        }
    }

    @Override
    public void onLogoutSuccess(NbybHttpResponse<String> response) {
        // The cast fixes which setLoginBean signature receives the null, which clears the stored
        // login before the screen closes.
        LoginStore.setLoginBean((LoginBean) null);// 清除用户登录信息
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The presenter gets results after the superclass, since it owns the pickers set up in
        // initListeners.
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set after super.onCreate, so the status bar matches the white title bar configured in
        // initView.
        StatusBarUtils.setColor(this, Color.WHITE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission outcomes go to the presenter, like activity results.
        presenter.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
