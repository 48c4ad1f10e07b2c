/*
 * Wires the views of the user-info screen layout into a UserInfoActivity and routes their clicks
 * back to it, using ButterKnife's Unbinder contract. The constructor looks up every view by id
 * under a given root, stores it in the activity's fields and attaches a click listener to sixteen
 * of them: the back icon, fifteen rows and the logout button. Each of those sixteen views is also
 * kept in a field here, so unbind can later detach the listeners. The expected order is one
 * construction and then at most one unbind call; a second unbind throws.
 */
package com.nb350.nbyb.view.user.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.nb350.nbyb.R;

public class UserInfoActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity while bindings are live; unbind sets it to null, and that null is the only
   * marker it uses to detect a repeated call.
   */
  private UserInfoActivity target;

  /**
   * These hold the clickable views separately from the activity's fields, because unbind nulls the
   * activity's fields before it detaches the listeners and still needs to reach each view.
   */
  private View viewTitleviewIvBack;
  private View viewRlAvater;
  private View viewRlNickname;
  private View viewRlSignature;
  private View viewRlGender;
  private View viewRlAge;
  private View viewRlRegion;
  private View viewRlProfession;
  private View viewRlJobPosition;
  private View viewRlHobby;
  private View viewRlIncome;
  private View viewRlRealName;
  private View viewRlPwd;
  private View viewRlEmail;
  private View viewRlPhone;
  private View viewBtnLogout;

  /**
   * Lookups run top to bottom, and any missing id or wrong view type throws at once. Fields and
   * listeners set before that point stay assigned, and the rest are never set. The target
   * parameter is final because every anonymous listener below captures it.
   */
  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    View view;
    // Fetches the view as a plain View so it can be both cast into the field and given a listener.
    // The descriptive string only feeds the exception message when the id is absent from source.
    view = Utils.findRequiredView(source, R.id.titleview_iv_back, "field 'titleviewIvBack' and method 'onViewClicked'");
    // castView checks that the view is an ImageView. A layout change to another widget type fails
    // here with the same field description, not later inside the activity.
    target.titleviewIvBack = Utils.castView(view, R.id.titleview_iv_back, "field 'titleviewIvBack'", ImageView.class);
    viewTitleviewIvBack = view;
    // The debouncing listener drops a click that arrives before the UI thread has re-enabled
    // clicks after the previous one. ButterKnife keeps that enabled flag shared across its
    // debouncing listeners, so a fast double tap on two different rows opens only the first one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        // All sixteen listeners call the same onViewClicked with the clicked view, so the activity
        // has to tell them apart by the view's id.
        target.onViewClicked(v);
      }
    });
    // The title text, right-hand text and title container only need field assignment and no
    // listener, so they go through findRequiredViewAsType, which combines the lookup and the type
    // check in one call.
    target.titleviewTvTitle = Utils.findRequiredViewAsType(source, R.id.titleview_tv_title, "field 'titleviewTvTitle'", TextView.class);
    target.titleviewTvRight = Utils.findRequiredViewAsType(source, R.id.titleview_tv_right, "field 'titleviewTvRight'", TextView.class);
    target.titleviewRlContainer = Utils.findRequiredViewAsType(source, R.id.titleview_rl_container, "field 'titleviewRlContainer'", RelativeLayout.class);
    // The arrow and value views of each row are bound as plain fields. Only the enclosing row
    // layout is made clickable, so a tap anywhere on the row reaches onViewClicked with the row's
    // id, not the arrow's or the text's.
    target.ivAvaterArrow = Utils.findRequiredViewAsType(source, R.id.iv_avater_arrow, "field 'ivAvaterArrow'", ImageView.class);
    // The avatar is bound as SimpleDraweeView, so the layout element must be that Fresco type or a
    // subclass, or castView throws.
    target.sdvAvater = Utils.findRequiredViewAsType(source, R.id.sdv_avater, "field 'sdvAvater'", SimpleDraweeView.class);
    view = Utils.findRequiredView(source, R.id.rl_avater, "field 'rlAvater' and method 'onViewClicked'");
    target.rlAvater = Utils.castView(view, R.id.rl_avater, "field 'rlAvater'", RelativeLayout.class);
    viewRlAvater = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    target.ivNicknameArrow = Utils.findRequiredViewAsType(source, R.id.iv_nickname_arrow, "field 'ivNicknameArrow'", ImageView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_nickname, "field 'rlNickname' and method 'onViewClicked'");
    target.rlNickname = Utils.castView(view, R.id.rl_nickname, "field 'rlNickname'", RelativeLayout.class);
    viewRlNickname = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
    // The account row is bound without a listener, unlike its neighbours, so tapping it never
    // reaches onViewClicked through this binding.
    target.rlAccount = Utils.findRequiredViewAsType(source, R.id.rl_account, "field 'rlAccount'", RelativeLayout.class);
    target.ivSignatureArrow = Utils.findRequiredViewAsType(source, R.id.iv_signature_arrow, "field 'ivSignatureArrow'", ImageView.class);
    target.tvSignature = Utils.findRequiredViewAsType(source, R.id.tv_signature, "field 'tvSignature'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_signature, "field 'rlSignature' and method 'onViewClicked'");
    target.rlSignature = Utils.castView(view, R.id.rl_signature, "field 'rlSignature'", RelativeLayout.class);
    viewRlSignature = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    target.ivGenderArrow = Utils.findRequiredViewAsType(source, R.id.iv_gender_arrow, "field 'ivGenderArrow'", ImageView.class);
    target.tvGender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'tvGender'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_gender, "field 'rlGender' and method 'onViewClicked'");
    target.rlGender = Utils.castView(view, R.id.rl_gender, "field 'rlGender'", RelativeLayout.class);
    viewRlGender = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    target.ivAgeArrow = Utils.findRequiredViewAsType(source, R.id.iv_age_arrow, "field 'ivAgeArrow'", ImageView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_age, "field 'rlAge' and method 'onViewClicked'");
    target.rlAge = Utils.castView(view, R.id.rl_age, "field 'rlAge'", RelativeLayout.class);
    viewRlAge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    target.ivRegionArrow = Utils.findRequiredViewAsType(source, R.id.iv_region_arrow, "field 'ivRegionArrow'", ImageView.class);
    target.tvRegion = Utils.findRequiredViewAsType(source, R.id.tv_region, "field 'tvRegion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_region, "field 'rlRegion' and method 'onViewClicked'");
    target.rlRegion = Utils.castView(view, R.id.rl_region, "field 'rlRegion'", RelativeLayout.class);
    viewRlRegion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    target.ivProfessionArrow = Utils.findRequiredViewAsType(source, R.id.iv_profession_arrow, "field 'ivProfessionArrow'", ImageView.class);
    target.tvProfession = Utils.findRequiredViewAsType(source, R.id.tv_profession, "field 'tvProfession'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_profession, "field 'rlProfession' and method 'onViewClicked'");
    target.rlProfession = Utils.castView(view, R.id.rl_profession, "field 'rlProfession'", RelativeLayout.class);
    viewRlProfession = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    target.ivJobPositionArrow = Utils.findRequiredViewAsType(source, R.id.iv_job_position_arrow, "field 'ivJobPositionArrow'", ImageView.class);
    target.tvJobPosition = Utils.findRequiredViewAsType(source, R.id.tv_job_position, "field 'tvJobPosition'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_job_position, "field 'rlJobPosition' and method 'onViewClicked'");
    target.rlJobPosition = Utils.castView(view, R.id.rl_job_position, "field 'rlJobPosition'", RelativeLayout.class);
    viewRlJobPosition = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    target.ivHobbyArrow = Utils.findRequiredViewAsType(source, R.id.iv_hobby_arrow, "field 'ivHobbyArrow'", ImageView.class);
    target.tvHobby = Utils.findRequiredViewAsType(source, R.id.tv_hobby, "field 'tvHobby'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_hobby, "field 'rlHobby' and method 'onViewClicked'");
    target.rlHobby = Utils.castView(view, R.id.rl_hobby, "field 'rlHobby'", RelativeLayout.class);
    viewRlHobby = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    target.ivIncomeArrow = Utils.findRequiredViewAsType(source, R.id.iv_income_arrow, "field 'ivIncomeArrow'", ImageView.class);
    target.tvIncome = Utils.findRequiredViewAsType(source, R.id.tv_income, "field 'tvIncome'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_income, "field 'rlIncome' and method 'onViewClicked'");
    target.rlIncome = Utils.castView(view, R.id.rl_income, "field 'rlIncome'", RelativeLayout.class);
    viewRlIncome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    target.ivRealNameArrow = Utils.findRequiredViewAsType(source, R.id.iv_realName_arrow, "field 'ivRealNameArrow'", ImageView.class);
    // The rl_realName row shows its value in tv_idCardNum; the value field and the row field carry
    // different names here.
    target.tvIdCardNum = Utils.findRequiredViewAsType(source, R.id.tv_idCardNum, "field 'tvIdCardNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_realName, "field 'rlRealName' and method 'onViewClicked'");
    target.rlRealName = Utils.castView(view, R.id.rl_realName, "field 'rlRealName'", RelativeLayout.class);
    viewRlRealName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    target.ivArrowPwd = Utils.findRequiredViewAsType(source, R.id.iv_arrow_pwd, "field 'ivArrowPwd'", ImageView.class);
    target.tvPwd = Utils.findRequiredViewAsType(source, R.id.tv_pwd, "field 'tvPwd'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_pwd, "field 'rlPwd' and method 'onViewClicked'");
    target.rlPwd = Utils.castView(view, R.id.rl_pwd, "field 'rlPwd'", RelativeLayout.class);
    viewRlPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    target.ivArrowEmail = Utils.findRequiredViewAsType(source, R.id.iv_arrow_email, "field 'ivArrowEmail'", ImageView.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_email, "field 'rlEmail' and method 'onViewClicked'");
    target.rlEmail = Utils.castView(view, R.id.rl_email, "field 'rlEmail'", RelativeLayout.class);
    viewRlEmail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    target.ivPhone = Utils.findRequiredViewAsType(source, R.id.iv_phone, "field 'ivPhone'", ImageView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_phone, "field 'rlPhone' and method 'onViewClicked'");
    target.rlPhone = Utils.castView(view, R.id.rl_phone, "field 'rlPhone'", RelativeLayout.class);
    viewRlPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    // The logout button has no arrow or value view beside it, and it is cast to Button rather than
    // RelativeLayout.
    view = Utils.findRequiredView(source, R.id.btn_logout, "field 'btnLogout' and method 'onViewClicked'");
    target.btnLogout = Utils.castView(view, R.id.btn_logout, "field 'btnLogout'", Button.class);
    viewBtnLogout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Releases everything the constructor set up, in two phases: first the activity's fields, then
   * the listeners on the retained views.
   */
  @Override
  public void unbind() {
    UserInfoActivity target = this.target;
    // The throw stops a second call. The braces after it only open a plain block, which runs
    // whenever target was non-null.
    if (target == null) throw new IllegalStateException("Bindings already cleared."); {
      // This is cleared before any other work, so even if a later step failed, a repeated call
      // would still stop at the check above instead of clearing twice.
      this.target = null;

      // After this, any code in the activity that reads these fields sees null, so nothing may
      // touch them after unbind without a null check.
      target.titleviewIvBack = null;
      target.titleviewTvTitle = null;
      target.titleviewTvRight = null;
      target.titleviewRlContainer = null;
      target.ivAvaterArrow = null;
      target.sdvAvater = null;
      target.rlAvater = null;
      target.ivNicknameArrow = null;
      target.tvNickname = null;
      target.rlNickname = null;
      target.tvAccount = null;
      target.rlAccount = null;
      target.ivSignatureArrow = null;
      target.tvSignature = null;
      target.rlSignature = null;
      target.ivGenderArrow = null;
      target.tvGender = null;
      target.rlGender = null;
      target.ivAgeArrow = null;
      target.tvAge = null;
      target.rlAge = null;
      target.ivRegionArrow = null;
      target.tvRegion = null;
      target.rlRegion = null;
      target.ivProfessionArrow = null;
      target.tvProfession = null;
      target.rlProfession = null;
      target.ivJobPositionArrow = null;
      target.tvJobPosition = null;
      target.rlJobPosition = null;
      target.ivHobbyArrow = null;
      target.tvHobby = null;
      target.rlHobby = null;
      target.ivIncomeArrow = null;
      target.tvIncome = null;
      target.rlIncome = null;
      target.ivRealNameArrow = null;
      target.tvIdCardNum = null;
      target.rlRealName = null;
      target.ivArrowPwd = null;
      target.tvPwd = null;
      target.rlPwd = null;
      target.ivArrowEmail = null;
      target.tvEmail = null;
      target.rlEmail = null;
      target.ivPhone = null;
      target.tvPhone = null;
      target.rlPhone = null;
      target.btnLogout = null;

      // Detaching each listener drops the view's reference to the anonymous listener, which holds
      // the captured activity. Nulling the activity's fields alone would not break that link.
      // These fields are never null at this point, because a failed constructor never returns a
      // binding that could be unbound.
      viewTitleviewIvBack.setOnClickListener(null);
      viewTitleviewIvBack = null;
      viewRlAvater.setOnClickListener(null);
      viewRlAvater = null;
      viewRlNickname.setOnClickListener(null);
      viewRlNickname = null;
      viewRlSignature.setOnClickListener(null);
      viewRlSignature = null;
      viewRlGender.setOnClickListener(null);
      viewRlGender = null;
      viewRlAge.setOnClickListener(null);
      viewRlAge = null;
      viewRlRegion.setOnClickListener(null);
      viewRlRegion = null;
      viewRlProfession.setOnClickListener(null);
      viewRlProfession = null;
      viewRlJobPosition.setOnClickListener(null);
      viewRlJobPosition = null;
      viewRlHobby.setOnClickListener(null);
      viewRlHobby = null;
      viewRlIncome.setOnClickListener(null);
      viewRlIncome = null;
      viewRlRealName.setOnClickListener(null);
      viewRlRealName = null;
      viewRlPwd.setOnClickListener(null);
      viewRlPwd = null;
      viewRlEmail.setOnClickListener(null);
      viewRlEmail = null;
      viewRlPhone.setOnClickListener(null);
      viewRlPhone = null;
      viewBtnLogout.setOnClickListener(null);
      viewBtnLogout = null;
    }
  }
}
