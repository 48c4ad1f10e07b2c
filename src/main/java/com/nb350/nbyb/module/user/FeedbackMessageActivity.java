/*
 * Collects a feedback message, a phone number, an optional WeChat id and up to three photos, then
 * submits them through the presenter. Tapping submit runs initPresenter, which checks the inputs.
 * If photos are selected, they are uploaded first and onImagesUploaded then submits with the
 * returned URLs joined by commas. Otherwise the feedback is submitted right away with no image
 * URLs. Activity and permission results go to ImagePickerHelper, which onDestroy releases.
 */
package com.nb350.nbyb.module.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.nb350.nbyb.R;
import com.nb350.nbyb.bean.common.sys_feedback;
import com.nb350.nbyb.bean.http.NbybHttpResponse;
import com.nb350.nbyb.base.BaseView;
import com.nb350.nbyb.base.MvpActivity;
import com.nb350.nbyb.contract.FeedbackContract;
import com.nb350.nbyb.mvp.model.FeedbackModel;
import com.nb350.nbyb.mvp.presenter.FeedbackPresenter;
import com.nb350.nbyb.net.error.ApiError;
import com.nb350.nbyb.util.StringUtils;
import com.nb350.nbyb.util.ToastUtils;
import com.nb350.nbyb.widget.pick_imgs.ImagePathCallback;
import com.nb350.nbyb.widget.pick_imgs.ImagePickerHelper;
import com.nb350.nbyb.widget.pick_imgs.PhotoListEvents;
import com.nb350.nbyb.widget.pick_imgs.PhotoListView;

import java.util.List;

public class FeedbackMessageActivity extends MvpActivity<FeedbackPresenter, FeedbackModel>
    implements FeedbackContract.View2 {
  @BindView(R.id.titleview_tv_title)
  TextView titleviewTvTitle;
  @BindView(R.id.et_txt)
  EditText etTxt;
  @BindView(R.id.tv_photoNum)
  TextView tvPhotoNum;
  @BindView(R.id.pickImgsView)
  PhotoListView pickImgsView;
  @BindView(R.id.et_phone)
  EditText etPhone;
  @BindView(R.id.et_wechat)
  EditText etWechat;

  /**
   * Created in initData and released in onDestroy; the add-photo listener uses it.
   */
  private ImagePickerHelper photoPicker;
  /**
   * These values are captured when submit is tapped. They live in fields because the upload path
   * submits later, from a callback.
   */
  private String wechat;
  private String imageUrls;
  private String content;
  private String phone;

  @Override protected int getLayoutId() {
    return R.layout.activity_feedback_message;
  }

  @Override protected void initData(@Nullable Bundle savedInstanceState) {
    titleviewTvTitle.setText("意见反馈");
    photoPicker = new ImagePickerHelper(this);
    initPhotoPicker();

  }

  /**
   * Checking stops at the first failure and shows a toast: first empty content, then a phone
   * number that StringUtils.isMobileNumber rejects. The WeChat id is not checked and may be empty.
   */
  private void initPresenter() {

    content = getContent();
    if (TextUtils.isEmpty(content)) {
      ToastUtils.show("请填写你的反馈建议");
      return;
    }
    List<String> selectedList = pickImgsView.getData();
    phone = getPhone();
    if (!StringUtils.isMobileNumber(phone)) {
      ToastUtils.show("请输入你的手机号码");
      return;
    }
    wechat = getWechat();
    // With photos selected, submission waits for onImagesUploaded. The toast tells the user the
    // upload is in progress.
    if (selectedList.size() > 0) {
      presenter.uploadImages(selectedList, "19");

      ToastUtils.show("正在上传照片, 请稍等...");
    } else {
      // Cleared so URLs from an earlier upload are not sent with feedback that has no photos.
      imageUrls = null;
      uploadFeedback();
    }
  }

  @NonNull private String getPhone() {
    return etPhone.getText().toString();
  }

  @NonNull private String getContent() {
    return etTxt.getText().toString();
  }

  @NonNull private String getWechat() {
    return etWechat.getText().toString();
  }

  @Override protected BaseView getMvpView() {
    return this;
  }

  private void initPhotoPicker() {
    // At most three photos. onPhotoCountChanged keeps the count label current.
    pickImgsView.setMaxNum(3);
    pickImgsView.setListener(new PhotoListEvents.Listener() {
      @Override public void onAddClick() {
        photoPicker.pickFromGallery(new ImagePathCallback() {
          @Override public void onPathSelected(String pathOrUri) {
            pickImgsView.addPhoto(pathOrUri);
          }
        });
      }

      @Override public void onPhotoCountChanged(int max, int curr) {
        // For example, 2 of 3 photos gives "（2/3）".
        String text = "（" + curr + "/" + max + "）";
        tvPhotoNum.setText(text);
      }
    });
  }

  private void uploadFeedback() {
    presenter.submitFeedback(wechat, imageUrls, phone, content);
  }

  @OnClick({ R.id.titleview_iv_back, R.id.tv_submit })
  public void onViewClicked(View v) {
    switch (v.getId()) {
      case R.id.titleview_iv_back:
        finish();
        break;
      case R.id.tv_submit:
        initPresenter();
        break;
    }
  }

  @Override public void showError(ApiError errors) {
    ToastUtils.show(errors.message);
  }

  /**
   * On success the URLs are joined and the feedback is submitted. On failure nothing is submitted,
   * and a new tap on submit uploads the photos again.
   */
  @Override public void onImagesUploaded(NbybHttpResponse<List<String>> response) {
    if (response.ok) {
      List<String> urls = response.data;
      imageUrls = joinImageUrls(urls);
      uploadFeedback();
    } else {
      ToastUtils.show(response.msg);
    }
  }

  /**
   * Joins the URLs with commas and no trailing comma. For example, [a, b, c] gives "a,b,c", and an
   * empty list gives "".
   */
  @NonNull private String joinImageUrls(List<String> urls) {
    StringBuilder sb = new StringBuilder();
    for (int i = 0; i < urls.size(); i++) {
      sb.append(urls.get(i));
      if (i < urls.size() - 1) {
        sb.append(",");
      }
    }
    return sb.toString();
  }

  /**
   * The screen closes only on success. On failure it stays open with the input intact.
   */
  @Override public void onFeedbackSubmitted(NbybHttpResponse<sys_feedback> response) {
    if (response.ok) {
      ToastUtils.show("意见反馈成功");
      finish();
    } else {
      ToastUtils.show(response.msg);
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Passes results on so ImagePickerHelper can deliver a picked path to the callback given in
    // onAddClick.
    if (photoPicker != null) {
      photoPicker.onActivityResult(requestCode, resultCode, data);
    }
  }

  @Override protected void onDestroy() {
    // Released before super.onDestroy and nulled, so later result callbacks skip the helper.
    if (photoPicker != null) {
      photoPicker.release();
      photoPicker = null;
    }
    super.onDestroy();

  }

  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
      @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    if (photoPicker != null) {
      photoPicker.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
  }
}
