/*
 * Second step of lecturer registration: it collects name, ID number, front and back ID photos,
 * live field, good-at field, experience text and optional certificate photos, then submits them.
 * ID photos are uploaded as soon as they are picked, and their URLs are kept. Certificate photos
 * are only collected as local paths in CertificateAdapter until submit, when they are uploaded
 * together; onCertificateUploaded then joins the URLs and calls submitRegister. Field lists come
 * through the presenter, and the chosen codes are read from presenter.liveFieldCode and
 * presenter.goodAtCode. A successful submit shows page 2, and registerStatus from step one is sent
 * along.
 */
package com.nb350.nbyb.view.user.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.nb350.nbyb.R;
import com.nb350.nbyb.config.AppConstants;
import com.nb350.nbyb.base.BaseFragment;
import com.nb350.nbyb.base.BaseView;
import com.nb350.nbyb.image.ImagePicker;
import com.nb350.nbyb.mvp.user.presenter.LecturerRegisterPresenter;
import com.nb350.nbyb.mvp.user.view.lecturer.LecturerRegisterView;
import com.nb350.nbyb.utils.PrivacyUtils;
import com.nb350.nbyb.utils.ToastUtil;
import com.nb350.nbyb.model.user.bean.MediatypeChildBean;
import com.nb350.nbyb.model.user.bean.RegistTeacherFirstBean;
import com.nb350.nbyb.model.user.logic.LecturerRegisterModelLogic;
import com.nb350.nbyb.network.exception.ApiException;
import com.nb350.nbyb.network.response.NbybHttpResponse;
import com.nb350.nbyb.view.user.activity.LecturerRegisterActivity;
import com.nb350.nbyb.view.user.adapter.CertificateAdapter;

import java.io.File;
import java.util.List;

/**
 * 讲师注册, 完善信息
 */
public class LecturerRegisterFragmentTwo extends BaseFragment<LecturerRegisterModelLogic, LecturerRegisterPresenter>
        implements LecturerRegisterView {


    // 获取直播领域
    @BindView(R.id.tv_liveField)
    TextView tvLiveField;
    // 获取擅长领域
    @BindView(R.id.tv_goodAt)
    TextView tvGoodAt;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_idCardNumber)
    EditText etIdCardNumber;
    // 上传身份证正面照
    @BindView(R.id.rl_idPhotoFront)
    RelativeLayout rl_idPhotoFront;
    // 身份证正面照
    @BindView(R.id.sdv_idPhotoFront)
    SimpleDraweeView sdv_idPhotoFront;
    // 上传身份证反面照
    @BindView(R.id.rl_idPhotoBack)
    RelativeLayout rl_idPhotoBack;
    // 身份证反面照
    @BindView(R.id.sdv_idPhotoBack)
    SimpleDraweeView sdv_idPhotoBack;


    // 添加资质证照
    @BindView(R.id.rl_addPhoto)
    RelativeLayout rl_addPhoto;
    //资质证照
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    // 简介
    @BindView(R.id.et_experience)
    EditText et_experience;

    @BindView(R.id.tv_nextStep)
    TextView tvNextStep;

    /**
     * Records which photo the current pick is for. An ID photo's upload result goes by
     * uploadingPhotoType, which is set when that upload starts.
     */
    private enum PhotoType {
        IdFrontPhoto,
        IdBackPhoto,
        CertificatePhoto;
    }

    /**
     * Set just before each pick starts and read when the pick completes. submitForm also sets it
     * before the certificate upload, and onCertificateUploaded checks it.
     */
    private PhotoType photoType;
    /**
     * Fixed when an ID upload starts, so a later pick that changes photoType does not change which
     * image the pending result fills.
     */
    private PhotoType uploadingPhotoType;

    private enum ListType {
        Field,
        GoodAt;
    }

    /**
     * Records which list the next onMediaTypesLoaded result belongs to.
     */
    private ListType listType;


    // 表单验证
    private String realName;    // 真实姓名
    private String idCardNumber;    // 身份证号
    /**
     * Filled only on a successful upload, as the full URL from AppConstants.getImageUrl;
     * submitForm demands both ID photo URLs.
     */
    private String idFrontPhotoUrl; // 身份证正面照
    private String idBackPhotoUrl; // 身份证反面照
    private String experience;  // 个人简介(经历)

    private CertificateAdapter photoAdapter;    // 个人资质证书
    /**
     * Comma-separated full URLs. It stays "" when no certificate upload has completed, and that
     * value is what submitRegister then sends.
     */
    private String certificateUrls = "";

    /**
     * Kept as a field so that onActivityResult and onRequestPermissionsResult can forward results
     * to the current picker.
     */
    private ImagePicker imagePicker;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_lecturer_register_two;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        // 资质证照列表
        photoAdapter = new CertificateAdapter();
        // Certificate photos are laid out in a grid of three columns.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        recyclerView.setAdapter(photoAdapter);
        photoAdapter.setOnAddClickListener(new CertificateAdapter.OnAddClickListener() {
            @Override
            public void onAddClick() {
                // The adapter's add tile marks the pick as a certificate photo before the picker
                // opens.
                photoType = PhotoType.CertificatePhoto;
                choosePhoto();
            }
        });


    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected BaseView getMvpView() {
        return this;
    }


    @OnClick({R.id.rl_idPhotoFront, R.id.rl_idPhotoBack, R.id.tv_liveField, R.id.tv_goodAt, R.id.tv_nextStep})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_idPhotoFront: // 身份证正面
                photoType = PhotoType.IdFrontPhoto;
                choosePhoto();
                break;
            case R.id.rl_idPhotoBack: // 身份证反面
                photoType = PhotoType.IdBackPhoto;
                choosePhoto();
                break;
            case R.id.tv_liveField: // 获取直播领域
                listType = ListType.Field;
                // The answer is handled in onMediaTypesLoaded with listType Field.
                presenter.loadMediaTypes("0", "1");
                break;
            case R.id.tv_goodAt: // 获取擅长领域
                listType = ListType.GoodAt;
                // The good-at list depends on the live field. While liveFieldCode is still "0", a
                // toast is shown and no request is sent, even though listType is already GoodAt.
                if (presenter.liveFieldCode.equals("0")) {
                    ToastUtil.show("请先选择直播领域!");
                    return;
                }
                // The chosen live field code is passed as the first argument.
                presenter.loadMediaTypes(presenter.liveFieldCode, "1");
                break;
            case R.id.tv_nextStep: // 下一步
                submitForm();
                break;
        }
    }

    @Override
    public void onMediaTypesLoaded(NbybHttpResponse<List<MediatypeChildBean>> result) {
        if (!result.ok) {
            ToastUtil.showToast(result.msg);
        } else {
            List<MediatypeChildBean> typeBeanList = result.data;
            // Both cases hand the same two text views to the presenter's picker; the boolean is
            // true only for the good-at list.
            switch (listType) {
                case Field:
                    presenter.showMediaTypePicker(typeBeanList, tvGoodAt, tvLiveField, false);
                    break;
                case GoodAt:
                    presenter.showMediaTypePicker(typeBeanList, tvGoodAt, tvLiveField, true);
                    break;
            }

        }

    }

    @Override
    public void onIdPhotoUploaded(NbybHttpResponse<List<String>> result) {
        if (!result.ok) {
            ToastUtil.showToast(result.msg);
        } else {
            List<String> data = result.data;
            // Only the first returned path is used, turned into a full URL by
            // AppConstants.getImageUrl.
            String imageUrl = AppConstants.getImageUrl(data.get(0));
            // The result goes by uploadingPhotoType, the photo this upload was started for.
            switch (uploadingPhotoType) {
                case IdFrontPhoto:
                    sdv_idPhotoFront.setImageURI(Uri.parse(imageUrl));
                    idFrontPhotoUrl = imageUrl;
                    break;
                case IdBackPhoto:
                    sdv_idPhotoBack.setImageURI(Uri.parse(imageUrl));
                    idBackPhotoUrl = imageUrl;
                    break;
            }
        }
    }

    @Override
    public void onCertificateUploaded(NbybHttpResponse<List<String>> result) {
        if (!result.ok) {
            ToastUtil.showToast(result.msg);
        } else {
            // The result is acted on only while photoType is CertificatePhoto, which submitForm
            // sets just before starting the upload.
            switch (photoType) {
                case CertificatePhoto:
                    List<String> data = result.data;

                    StringBuffer sb = new StringBuffer();


                    // Joins the full URLs with commas between items only. For example, paths a, b
                    // and c give "url(a),url(b),url(c)", and one path gives no comma.
                    for (int i = 0; i < data.size(); i++) {
                        sb.append(AppConstants.getImageUrl(data.get(i)));

                        if (i < data.size() - 1) {
                            sb.append(",");
                        }
                    }

                    // 得到所有照片
                    certificateUrls = sb.toString();

                    // 下一步
                    submitRegister();

                    break;
            }
        }
    }

    @Override
    public void onSubmitResult(NbybHttpResponse<String> result) {
        if (!result.ok) {
            ToastUtil.show(result.msg);
        } else {
            LecturerRegisterActivity activity = (LecturerRegisterActivity) getActivity();
            activity.setCurrentPage(2); // 进入第三页...
        }
    }

    @Override
    public void onError(ApiException e) {
        ToastUtil.show(e.message);
    }

    @Override
    public void onSendCodeResult(NbybHttpResponse<String> result) {

    }

    @Override
    public void onCheckTokenReceived(NbybHttpResponse<RegistTeacherFirstBean> result) {

    }

    @Override
    public void onReviewStatusLoaded(NbybHttpResponse<String> result) {

    }


    /**
     * Checks the fields in a fixed order (name, ID number, front photo, back photo, live field,
     * good-at, experience) and stops at the first failure with a toast. realName, idCardNumber and
     * experience are stored as they are read, for submitRegister to use.
     */
    private void submitForm() {

        realName = etName.getText().toString().trim();
        if (PrivacyUtils.isEmpty(realName)) {
            ToastUtil.show("姓名不能为空");
        } else {
            idCardNumber = etIdCardNumber.getText().toString().trim();
            if (!PrivacyUtils.isIdCardNumber(idCardNumber)) {
                ToastUtil.show("身份证号码有误");
            } else {
                if (PrivacyUtils.isEmpty(idFrontPhotoUrl)) {
                    ToastUtil.show("请上传身份证正面照");
                } else {
                    if (PrivacyUtils.isEmpty(idBackPhotoUrl)) {
                        ToastUtil.show("请上传身份证反面照");
                    } else {
                        // The live field counts as unset when it is empty or still "0".
                        if (PrivacyUtils.isEmpty(presenter.liveFieldCode) || presenter.liveFieldCode.equals("0")) {
                            ToastUtil.show("请选择直播领域");
                        } else {
                            // When the live field code is "qita", an empty good-at choice is
                            // accepted.
                            if (!presenter.liveFieldCode.equals("qita") && PrivacyUtils.isEmpty(presenter.goodAtCode)) {
                                ToastUtil.show("请选择擅长领域");
                            } else {
                                // 个人经历
                                experience = et_experience.getText().toString();
                                if (PrivacyUtils.isEmpty(experience)) {
                                    ToastUtil.show("履历信息不能为空");
                                } else {
                                    // 有了上面的信息, 进行提交之前, 还要判断多图上传
                                    // 如果有图片(可能需要上传) 那么就上传
                                    // 如果没有图片 直接提交表单就行
                                    // 提交表单需要 token
                                    List<String> certificateData = photoAdapter.getPhotoPaths();

                                    // A non-null list is uploaded first, and the submit then
                                    // happens in onCertificateUploaded. A null list submits at
                                    // once with certificateUrls as last set.
                                    if (certificateData != null) {
                                        // 进行一次资质上传
                                        photoType = PhotoType.CertificatePhoto;
                                        presenter.uploadCertificates(certificateData, "8");
                                        ToastUtil.show("正在上传资质照片, 请稍等...");
                                    } else {
                                        // 不用上传, 进行数据上传
                                        submitRegister();
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

    }

    /**
     * 提交讲师注册信息
     */
    private void submitRegister() {
        LecturerRegisterActivity activity = (LecturerRegisterActivity) getActivity();
        // A missing token from step one is sent as an empty string rather than null.
        String status = activity.registerStatus == null ? "" : activity.registerStatus;
        // 那么下面是发请求了
        presenter.registerTeacher(experience, idFrontPhotoUrl, idCardNumber, certificateUrls, presenter.liveFieldCode,idBackPhotoUrl, status, presenter.goodAtCode, realName);
    }


    /**
     * 选择图片
     */
    private void choosePhoto() {
        // Each pick creates a new picker and replaces the field, so forwarded activity and
        // permission results reach the latest one.
        imagePicker = new ImagePicker(this);
        imagePicker.pick();
        imagePicker.setPickListener(new ImagePicker.PickListener() {
            @Override
            public void onPermissionDenied(int errCode, List<String> deniedPermissions) {
                ToastUtil.show(deniedPermissions.toString());
            }

            @Override
            public void onPicked(boolean isCrop, File imgFile, Uri imgUri) {
                String path = imgFile.getAbsolutePath();
                // photoType is read when the pick completes, so it reflects the last click that
                // opened the picker.
                switch (photoType) {
                    case IdFrontPhoto:
                        // 身份证正面
                        uploadingPhotoType = PhotoType.IdFrontPhoto;
                        presenter.uploadIdPhoto(path, "7");
                        break;
                    case IdBackPhoto:
                        // 身份证反面
                        uploadingPhotoType = PhotoType.IdBackPhoto;
                        presenter.uploadIdPhoto(path, "7");
                        break;
                    case CertificatePhoto:

                        // 资质证照, 添加照片
                        photoAdapter.addPhoto(path);
                        break;
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Before the first pick there is no picker, and results are not forwarded.
        if (imagePicker != null) {
            imagePicker.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (imagePicker != null) {
            imagePicker.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

}
