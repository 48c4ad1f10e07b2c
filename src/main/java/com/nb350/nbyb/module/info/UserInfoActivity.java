/*
 * Shows the signed-in user's profile and lets each row be edited. Every resume asks the presenter
 * for the profile, and onUserInfoLoaded stores it in userInfo, fills the rows, computes a
 * completion percentage and uploads that percentage as a field too. Row clicks open editing
 * screens or presenter pickers. For industry, position and income, a click first records
 * pickerType and then requests dictionary entries, so that onDictChildrenLoaded knows which row
 * the reply belongs to. An uploaded avatar comes back as a path that is displayed and then saved,
 * and a logout reply clears the cached login and closes the screen.
 */
package com.nb350.nbyb.module.info;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import androidx.annotation.NonNull;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.nb350.nbyb.R;
import com.nb350.nbyb.api.ApiConfig;
import com.nb350.nbyb.base.BaseActivity;
import com.nb350.nbyb.base.BaseView;
import com.nb350.nbyb.mvp.presenter.UserInfoPresenter;
import com.nb350.nbyb.contract.ProfileContract;
import com.nb350.nbyb.util.DateUtils;
import com.nb350.nbyb.util.StringUtils;
import com.nb350.nbyb.util.ToastUtils;
import com.nb350.nbyb.util.UserCache;
import com.nb350.nbyb.bean.user.dict_child;
import com.nb350.nbyb.bean.user.LoginBean;
import com.nb350.nbyb.bean.user.UserInfoBean;
import com.nb350.nbyb.mvp.model.UserInfoModel;
import com.nb350.nbyb.network.exception.ApiException;
import com.nb350.nbyb.bean.http.NbybHttpResponse;
import com.nb350.nbyb.module.login.BindMobileActivity;
import com.nb350.nbyb.module.login.LoginActivity;
import com.nb350.nbyb.module.pwd.ResetPwdActivity;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;
import java.util.List;

/**
 * Shows and edits the user's profile. Data arrives from the presenter through the ProfileContract.View2
 * callbacks, and each edit is sent as one field and value.
 */
public class UserInfoActivity extends BaseActivity<UserInfoModel, UserInfoPresenter>
    implements ProfileContract.View2 {

  @BindView(R.id.titleview_tv_right)
  TextView titleviewTvRight;
  @BindView(R.id.titleview_tv_title)
  TextView titleviewTvTitle;
  @BindView(R.id.sdv_avater)
  SimpleDraweeView sdvAvater;
  @BindView(R.id.tv_account)
  TextView tvAccount;
  @BindView(R.id.tv_idCardNum)
  TextView tvIdCardNum;
  @BindView(R.id.tv_email)
  TextView tvEmail;
  @BindView(R.id.tv_phone)
  TextView tvPhone;
  @BindView(R.id.tv_nickname)
  TextView tvNickname;
  @BindView(R.id.tv_signature)
  TextView tvSignature;
  @BindView(R.id.tv_gender)
  TextView tvGender;
  @BindView(R.id.tv_age)
  TextView tvAge;
  @BindView(R.id.tv_region)
  TextView tvRegion;
  @BindView(R.id.tv_profession)
  TextView tvProfession;
  @BindView(R.id.tv_job_position)
  TextView tvJobPosition;
  @BindView(R.id.tv_hobby)
  TextView tvHobby;
  @BindView(R.id.tv_income)
  TextView tvIncome;

  /**
   * Latest profile from a successful load. It stays null until the first one arrives, so until
   * then the nickname, signature and hobby rows ignore clicks.
   */
  private UserInfoBean.UserinfoBean userInfo;

  @Override
  protected BaseView getMvpView() {
    return this;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_user_info;
  }

  /**
   * 界面初始化
   */
  @Override
  protected void initView(Bundle savedInstanceState) {
    titleviewTvTitle.setText("个人资料");
    titleviewTvRight.setVisibility(View.VISIBLE);
    titleviewTvRight.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
    // The right title slot starts empty; showFinishRate later fills it with the completion text.
    titleviewTvRight.setText("");

    // Binds the gender and avatar pickers to the views they update, so the rl_gender and rl_avater
    // clicks later only ask the presenter to show them.
    presenter.initGenderPicker(this, tvGender);
    presenter.initAvatarPicker(this, sdvAvater);

    presenter.checkPermissions();
    presenter.initData();
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Reloading on every resume makes values changed in NickActivity, SignatureActivity,
    // HobbyActivity and the other editing screens appear on return, since those screens are
    // started without waiting for a result.
    loadUserInfo();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Results are passed on unfiltered; the presenter decides which request codes it acts on.
    presenter.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // Permission replies are passed on unfiltered to the presenter, which made the request in
    // initView.
    presenter.onRequestPermissionsResult(requestCode, permissions, grantResults);
  }

  @Override
  public void showError(ApiException e) {
    ToastUtils.show(e.message);
  }

  @Override
  public void onStringValueLoaded(NbybHttpResponse<String> response) {
    // 退出登录时清除用户信息
    UserCache.saveLoginBean((LoginBean) null);
    // Ends the analytics profile session before the screen closes.
    MobclickAgent.onProfileSignOff();
    finish();
  }

  /**
   * Tells onDictChildrenLoaded which field the last dictionary request was for.
   */
  public enum PickerType {industry, position, income}

  /**
   * Row whose dictionary request is pending. It is set in onViewClicked just before
   * getDictChildren, and a later click overwrites it, so a reply is shown on the most recently
   * tapped of the three rows.
   */
  private PickerType pickerType;

  @Override
  public void onUserInfoLoaded(NbybHttpResponse<UserInfoBean> response) {
    if (response.ok) {
      // The stored profile is replaced before the views are filled, so the click handlers read the
      // same data the rows show.
      userInfo = response.data.userinfo;

      fillUserInfo(userInfo);
      // 显示完善率
      showFinishRate(userInfo);
    } else {
      // Codes 1001, 1002 and 1003 send the user to LoginActivity; any other failure only shows the
      // server's message.
      switch (response.code) {
        case 1001:
        case 1002:
        case 1003:
          navigateTo(LoginActivity.class, true);
          break;
        default:
          ToastUtils.show(response.msg);
          break;
      }
    }
  }

  @Override
  public void onProfileUpdated(NbybHttpResponse<String> response, String mode) {
    switch (mode) {
      // The "finishRate" upload made by showFinishRate gets no toast and no reload. Reloading here
      // would run showFinishRate again and resend the rate after every load.
      case "finishRate":
        break;
      default:
        // For other fields, a success shows the server's text and reloads so the rows reflect the
        // change; a failure shows nothing here.
        if (response.ok) {
          ToastUtils.show(response.data);
          loadUserInfo();
        }
        break;
    }
  }

  @Override
  public void onStringListLoaded(NbybHttpResponse<List<String>> response) {
    // Null data means the upload failed, so the current avatar is left as it is.
    if (response.data == null) {
      ToastUtils.show("上传头像接口调用失败！");
      return;
    }
    // 1、显示头像
    String avatar = ApiConfig.getFullUrl(response.data.get(0));
    sdvAvater.setImageURI(Uri.parse(avatar));
    // 2、上传用户信息
    updateUserInfo("avatar", response.data.get(0));
  }

  @Override
  public void onTagsUpdated(NbybHttpResponse<List<String>> response) {
    // Shows the returned list in its string form, for example "[a, b]".
    ToastUtils.show(response.data.toString());
  }

  @Override
  public void onDictChildrenLoaded(NbybHttpResponse<List<dict_child>> response) {
    List<dict_child> data = response.data;
    // The same picker is used for all three rows; only the target view differs, chosen by the
    // pickerType recorded at click time.
    switch (pickerType) {
      case industry:
        presenter.showDictPicker(data, tvProfession, pickerType);
        break;
      case position:
        presenter.showDictPicker(data, tvJobPosition, pickerType);
        break;
      case income:
        presenter.showDictPicker(data, tvIncome, pickerType);
        break;
    }
  }

  /**
   * 上传用户信息
   */
  private void updateUserInfo(String field, String value) {
    presenter.updateUserInfo(field, value);
  }

  private void loadUserInfo() {
    presenter.getUserInfo();
  }

  /**
   * 显示完善率
   */
  private void showFinishRate(UserInfoBean.UserinfoBean data) {
    // 头像
    String avatar = TextUtils.isEmpty(data.getAvatar()) ? null : data.getAvatar();
    // 昵称
    String nick = data.nick;
    // 个性签名
    String sign = data.sign;
    // 性别
    String sex = data.sex;
    // 生日
    String birthday = data.birthday;
    // 地区
    List<String> areas = data.areas;
    // 行业
    String industry = data.industry;
    // 职位
    String positionName = data.positionName;
    // 爱好
    String hobby = data.hobby;
    // 收入范围
    String incomeName = data.incomeName;

    // Ten items are counted, one point each. Avatar and text fields count when non-empty; the area
    // list counts whenever it is non-null.
    int i = 0;
    if (avatar != null) i++;
    if (!TextUtils.isEmpty(nick)) i++;
    if (!TextUtils.isEmpty(sign)) i++;
    if (!TextUtils.isEmpty(sex)) i++;
    if (!TextUtils.isEmpty(birthday)) i++;
    if (areas != null) i++;
    if (!TextUtils.isEmpty(industry)) i++;
    if (!TextUtils.isEmpty(positionName)) i++;
    if (!TextUtils.isEmpty(hobby)) i++;
    if (!TextUtils.isEmpty(incomeName)) i++;

    // Each item is worth 10%. For example, 7 filled items give 7 / 10f * 100 = 70.0, which
    // DecimalFormat "#" prints without decimals as "70", so the title reads 完善度70%.
    float finishRate = i / 10f * 100;
    String format = new DecimalFormat("#").format(finishRate);
    titleviewTvRight.setText("完善度" + format + "%");

    // The rounded percentage string, not the float, is what is saved as the "finishRate" field.
    updateUserInfo("finishRate", format);
  }

  /**
   * 填充用户信息
   */
  private void fillUserInfo(UserInfoBean.UserinfoBean data) {

    // 账号
    String loginname = data.loginname;
    // A login name that is not a mobile number is masked with maskAccount. A mobile number is
    // shown unmasked here and, masked, on the phone row below.
    if (loginname != null) {
      boolean isPhone = StringUtils.isMobileNumber(loginname);
      if (!isPhone) {
        loginname = StringUtils.maskAccount(loginname);
      }
    } else {
      loginname = "";
    }
    tvAccount.setText(loginname);
    // 身份证
    String idCardNum = !TextUtils.isEmpty(data.idcode) ? StringUtils.maskIdCard(data.idcode) : "填写信息";
    tvIdCardNum.setText(idCardNum);
    // 邮箱
    String email = TextUtils.isEmpty(data.email) ? "添加" : data.email;
    tvEmail.setText(email);
    // 手机号
    String LoginName = data.loginname;
    // The phone row comes from the login name, not a separate field. It shows the masked number
    // only when the login name is a mobile number; otherwise it shows the 绑定 prompt.
    String phoneStr = (!TextUtils.isEmpty(LoginName)) && StringUtils.isMobileNumber(LoginName) ? StringUtils.maskPhone(LoginName) : "绑定";
    tvPhone.setText(phoneStr);
    // 头像
    String avatar = data.getAvatar();
    sdvAvater.setImageURI(Uri.parse(avatar));
    // 昵称
    String nick = data.nick == null ? "用户昵称" : data.nick;
    // Only a null nickname gets the placeholder, so an empty one shows blank; the signature above
    // uses isEmpty instead.
    tvNickname.setText(nick);
    // 个人签名
    String sign = TextUtils.isEmpty(data.sign) ? "设置个性签名" : data.sign;
    tvSignature.setText(sign);
    // 性别 【1： 男，2： 女】
    String sex = data.sex;
    String sexStr = "";
    // Sex codes "1" and "2" map to 男 and 女; null or any other value leaves the row empty.
    if (sex != null) {
      switch (sex) {
        case "1":
          sexStr = "男";
          break;
        case "2":
          sexStr = "女";
          break;
      }
    }
    tvGender.setText(sexStr);

    // 年龄
    String age = "设置生日";
    // A null, empty or non-numeric birthday makes parseLong throw, as does any failure in
    // getAgeFromBirthday; the catch then keeps the 设置生日 prompt.
    try {
      age = "" + DateUtils.getAgeFromBirthday(Long.parseLong(data.birthday));
    } catch (Exception ignored) {
    }
    tvAge.setText(age);

    // 地区
    String area = "选择地区";
    List<String> areas = data.areas;
    if (areas != null) {
      area = "";
      // Areas are joined in reverse order with single spaces, so ["a","b","c"] shows "c b a". An
      // empty list gives an empty row; only null shows 选择地区.
      for (int i = areas.size() - 1; i >= 0; i--) {
        area += areas.get(i);
        if (i != 0) {
          area += " ";
        }
      }
    }
    tvRegion.setText(area);

    // 行业
    String profession = data.industryName == null ? "选择行业" : data.industryName;
    tvProfession.setText(profession);

    // 职位
    String position = data.positionName == null ? "选择职位" : data.positionName;
    tvJobPosition.setText(position);

    // 爱好
    String hobby = data.hobby == null ? "设置爱好" : data.hobby;
    tvHobby.setText(hobby);

    // 收入
    String income = data.incomeName == null ? "选择收入范围" : data.incomeName;
    tvIncome.setText(income);


  }

  /**
   * view 的点击事件处理
   *
   * @param view 当前view
   */
  @OnClick({R.id.titleview_iv_back, R.id.rl_nickname, R.id.rl_signature, R.id.rl_gender
      , R.id.rl_age, R.id.rl_profession, R.id.rl_job_position, R.id.rl_income, R.id.rl_hobby
      , R.id.rl_region, R.id.rl_email, R.id.btn_logout, R.id.rl_phone, R.id.rl_pwd, R.id.rl_avater, R.id.rl_realName})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.titleview_iv_back:
        finish();
        break;
        case R.id.rl_realName:
        navigateTo(RealNameActivity.class,false);
        break;
      case R.id.rl_nickname:
        // The current nickname is passed so the editor opens pre-filled.
        if (userInfo == null) break;
        Intent intentNick = new Intent(this, NickActivity.class);
        intentNick.putExtra("nick", userInfo.nick);
        startActivity(intentNick);
        break;
      case R.id.rl_phone:
        navigateTo(BindMobileActivity.class, false);
        break;
      case R.id.rl_pwd:
        navigateTo(ResetPwdActivity.class, false);
        break;
      case R.id.rl_signature:
        if (userInfo == null) break;
        Intent intent = new Intent(this, SignatureActivity.class);
        intent.putExtra("sign", userInfo.sign);
        startActivity(intent);
        break;
      case R.id.rl_gender:
        presenter.showGenderPicker();
        break;
      case R.id.rl_age:
        presenter.showBirthdayPicker(tvAge);
        break;
      case R.id.rl_region:
        presenter.showRegionPicker(tvRegion);
        break;
      case R.id.rl_email:
        navigateTo(EmailActivity.class, false);
        break;
      case R.id.rl_hobby:
        if (userInfo == null) break;
        Intent hobbyIntent = new Intent(this, HobbyActivity.class);
        hobbyIntent.putExtra("hobby", userInfo.hobby);
        startActivity(hobbyIntent);
        break;
      case R.id.rl_profession:
        // pickerType must be set before the request, because onDictChildrenLoaded switches on it
        // to pick the target row.
        pickerType = PickerType.industry;
        presenter.getDictChildren("industry");
        break;
      case R.id.rl_job_position:
        pickerType = PickerType.position;
        presenter.getDictChildren("position");
        break;
      case R.id.rl_income:
        pickerType = PickerType.income;
        presenter.getDictChildren("income");
        break;
      case R.id.btn_logout:
        // A successful logout reply arrives in onStringValueLoaded, which clears the cache and
        // closes this screen.
        presenter.logout();
        break;
      case R.id.rl_avater:
        presenter.pickAvatar();
        break;
    }
  }
}
