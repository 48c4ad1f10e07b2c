/*
 * Collects the lecturer's details on the second registration step and submits them. ID photos are
 * uploaded as soon as they are picked, and their server paths are kept. Certificate photos only go
 * into the grid adapter and are uploaded together when next is pressed. Each request answers
 * through a callback, so photoKind, uploadingPhotoKind and expertiseKind record what is in flight.
 * The field choices come from the presenter's liveFieldId and goodAtIds, and step one's checkToken
 * is sent with the form; an ok save moves the pager to page 2.
 */
package com.nb350.nbyb.view.user.activity.registerTeacher;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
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
import com.nb350.nbyb.config.ApiConfig;
import com.nb350.nbyb.base.BaseFragment;
import com.nb350.nbyb.base.BaseView;
import com.nb350.nbyb.photo.PhotoPicker;
import com.nb350.nbyb.module.user.contract.LecturerRegisterModelContract;
import com.nb350.nbyb.module.user.presenter.LecturerRegisterPresenter;
import com.nb350.nbyb.utils.StringUtils;
import com.nb350.nbyb.utils.ToastUtils;
import com.nb350.nbyb.model.user.bean.MediatypeChildBean;
import com.nb350.nbyb.model.user.bean.RegistTeacherFirstBean;
import com.nb350.nbyb.model.user.bean.UserInfoBean;
import com.nb350.nbyb.model.user.logic.LecturerRegisterModelLogic;
import com.nb350.nbyb.network.exception.ApiException;
import com.nb350.nbyb.network.response.NbybHttpResponse;
import com.nb350.nbyb.view.user.adapter.CertificatePhotoAdapter;

import java.io.File;
import java.util.List;

public class LecturerRegisterFragmentTwo extends BaseFragment<LecturerRegisterModelLogic, LecturerRegisterPresenter> implements LecturerRegisterModelContract.LecturerRegisterView {

    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_idCardNumber)
    EditText etIdCardNumber;
    @BindView(R.id.tv_liveField)
    TextView tvLiveField;
    @BindView(R.id.tv_goodAt)
    TextView tvGoodAt;
    @BindView(R.id.rl_2)
    RelativeLayout rl_addPhoto;
    @BindView(R.id.photosRecyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_nextStep)
    TextView tvNextStep;
    @BindView(R.id.rl_idPhotoBack)
    RelativeLayout rl_idPhotoBack;
    @BindView(R.id.rl_idPhotoFront)
    RelativeLayout rl_idPhotoFront;
    @BindView(R.id.sdv_idPhotoFront)
    SimpleDraweeView sdv_idPhotoFront;
    @BindView(R.id.sdv_idPhotoBack)
    SimpleDraweeView sdv_idPhotoBack;
    @BindView(R.id.et_experience)
    EditText et_experience;


    /**
     * Holds the picked certificate photo paths until submit; its add tile opens the certificate
     * picker.
     */
    private CertificatePhotoAdapter photoAdapter;

    /**
     * 身份证正面照地址
     */
    private String idFrontPhotoUrl;
    /**
     * 身份证反面照地址
     */
    private String idBackPhotoUrl;
    /**
     * 证件照列表地址, 多个以逗号分隔
     */
    private String certificatePhotoUrls = "";

    /**
     * 正在选取的照片是什么类型
     */
    private PhotoKind photoKind;
    /**
     * 正在上传的身份证照片是什么类型
     */
    private PhotoKind uploadingPhotoKind;
    /**
     * 正在选择的是什么专业
     */
    private ExpertiseKind expertiseKind;

    /**
     * Replaced by each openPhotoPicker call, so activity and permission results reach only the
     * latest picker. It is null until the first pick.
     */
    private PhotoPicker photoPicker;

    /**
     * Cached by checkAndSubmit, so that submitRegistration can still send them when it runs later
     * from the certificate upload callback.
     */
    private String realName;
    private String idCardNumber;
    private String experience;

    @Override
    protected BaseView getMvpView() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_lecturer_register_two;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        photoAdapter = new CertificatePhotoAdapter();
        // Three photos per row.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        recyclerView.setAdapter(photoAdapter);
        photoAdapter.setOnAddPhotoListener(new CertificatePhotoAdapter.OnAddPhotoListener() {
            @Override
            public void onAddPhoto() {
                // 开启添加证书照片
                photoKind = PhotoKind.CertificatePhoto;
                openPhotoPicker();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker was built with this fragment, so its results arrive here and must be passed
        // on; before any picker exists they are ignored.
        if (photoPicker != null) {
            photoPicker.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (photoPicker != null) {
            photoPicker.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @OnClick({R.id.tv_liveField, R.id.tv_goodAt, R.id.tv_nextStep, R.id.rl_idPhotoFront, R.id.rl_idPhotoBack})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_liveField:
                expertiseKind = ExpertiseKind.Field;
                // The field list is asked for with "0" in the slot where the good-at request
                // passes the chosen liveFieldId.
                presenter.getMediatypes("0", "1");
                break;
            case R.id.tv_goodAt:
                expertiseKind = ExpertiseKind.GoodAt;
                // A liveFieldId of "0" means no field is chosen yet, so the good-at list is not
                // loaded.
                if (presenter.liveFieldId.equals("0")) {
                    ToastUtils.showShort("请先选择直播领域!");
                } else {
                    presenter.getMediatypes(presenter.liveFieldId, "1");
                }
                break;
            case R.id.rl_idPhotoFront:
                photoKind = PhotoKind.IdFrontPhoto;
                openPhotoPicker();
                break;
            case R.id.rl_idPhotoBack:
                photoKind = PhotoKind.IdBackPhoto;
                openPhotoPicker();
                break;
            case R.id.tv_nextStep:
                checkAndSubmit();
                break;
        }
    }

    /**
     * 检查输入的内容并提交给服务器存储
     */
    private void checkAndSubmit() {
        // Each check stops at the first failure. For example, with a name and a valid ID number
        // but no front photo, only the front-photo message appears.
        realName = etName.getText().toString().trim();
        if (StringUtils.isEmpty(realName)) {
            ToastUtils.showShort("姓名不能为空");
            return;
        }
        idCardNumber = etIdCardNumber.getText().toString().trim();
        if (!StringUtils.isIdCardNumber(idCardNumber)) {
            ToastUtils.showShort("身份证号码有误");
            return;
        }
        if (StringUtils.isEmpty(idFrontPhotoUrl)) {
            ToastUtils.showShort("请上传身份证正面照");
            return;
        }
        if (StringUtils.isEmpty(idBackPhotoUrl)) {
            ToastUtils.showShort("请上传身份证反面照");
            return;
        }
        // An empty liveFieldId and "0" both count as no live field chosen.
        if (StringUtils.isEmpty(presenter.liveFieldId) || presenter.liveFieldId.equals("0")) {
            ToastUtils.showShort("请选择直播领域");
            return;
        }
        // When liveFieldId is "qita", goodAtIds may be empty; any other field needs a non-empty
        // goodAtIds.
        if (!presenter.liveFieldId.equals("qita")) {
            if (StringUtils.isEmpty(presenter.goodAtIds)) {
                ToastUtils.showShort("请选择擅长领域");
                return;
            }
        }
        // Read without trimming, unlike the name and the ID number.
        experience = et_experience.getText().toString();
        if (StringUtils.isEmpty(experience)) {
            ToastUtils.showShort("履历信息不能为空");
            return;
        }
        // Whenever the adapter returns a non-null list, the registration waits for the upload and
        // is sent from onStringListSubmitted. submitRegistration runs directly here only when the
        // list is null.
        List<String> photos = photoAdapter.getPhotos();
        if (photos != null) {
            // Set before uploading, so onStringListSubmitted matches the CertificatePhoto case
            // even if an ID photo was picked last.
            photoKind = PhotoKind.CertificatePhoto;
            presenter.uploadImages(photos, "8");
            ToastUtils.showShort("正在上传资质照片, 请稍等...");
            return;
        }
        submitRegistration();
    }

    private void submitRegistration() {
        LecturerRegisterActivity activity = (LecturerRegisterActivity) getActivity();
        // pageTitle holds the checkToken that step one stored on the activity; null becomes an
        // empty string.
        String pageTitle = activity.pageTitle == null ? "" : activity.pageTitle;
        // certificatePhotoUrls stays "" unless a certificate upload has succeeded.
        presenter.submitTeacherInfo(experience, idFrontPhotoUrl, idCardNumber, certificatePhotoUrls, presenter.liveFieldId, idBackPhotoUrl, pageTitle, presenter.goodAtIds, realName);
    }

    /**
     * 打开图片选择器选择图片
     */
    private void openPhotoPicker() {
        // A new picker is made for each call. Its callback reads photoKind when a photo arrives,
        // so it follows whichever button opened the picker last.
        photoPicker = new PhotoPicker(this);
        photoPicker.show();
        photoPicker.setCallback(new PhotoPicker.PhotoPickCallback() {
            @Override
            public void onPhotoPicked(boolean hasCompressed, File file, Uri uri) {
                String path = file.getAbsolutePath();
                // For ID photos the kind is copied into uploadingPhotoKind before uploading, so a
                // later pick that changes photoKind does not move this upload's preview.
                switch (photoKind) {
                    case IdFrontPhoto:
                        // 身份证正面照
                        uploadingPhotoKind = PhotoKind.IdFrontPhoto;
                        // ID photos are uploaded at once with type "7". The response comes back in
                        // onStringListLoaded, which uses uploadingPhotoKind to choose the preview.
                        // Certificate photos only go into the adapter until submit.
                        presenter.uploadImage(path, "7");
                        break;
                    case IdBackPhoto:
                        // 身份证反面照
                        uploadingPhotoKind = PhotoKind.IdBackPhoto;
                        presenter.uploadImage(path, "7");
                        break;
                    case CertificatePhoto:
                        // 证件照
                        photoAdapter.addPhoto(path);
                        break;
                }
            }

            @Override
            public void onPermissionDenied(int requestCode, List<String> deniedPermissions) {
                // Shows the denied permission names as a list string, for example
                // "[android.permission.CAMERA]".
                ToastUtils.showShort(deniedPermissions.toString());
            }
        });
    }

    @Override
    public void onError(ApiException e) {
        ToastUtils.showShort(e.message);
    }

    @Override
    public void onSubmitResult(NbybHttpResponse<String> result) {

    }

    @Override
    public void onFirstStepLoaded(NbybHttpResponse<RegistTeacherFirstBean> result) {

    }

    @Override
    public void onUserInfoLoaded(NbybHttpResponse<UserInfoBean> result) {

    }

    @Override
    public void onSaveResult(NbybHttpResponse<String> result) {
        // A failed save shows the server message and stays on this page with all inputs kept.
        if (!result.ok) {
            ToastUtils.showShort(result.msg);
        } else {
            LecturerRegisterActivity activity = (LecturerRegisterActivity) getActivity();
            activity.setCurrentPage(2);
        }
    }

    @Override
    public void onStatusChecked(NbybHttpResponse<String> result) {

    }

    @Override
    public void onMediatypesLoaded(NbybHttpResponse<List<MediatypeChildBean>> result) {
        if (!result.ok) {
            ToastUtils.showLong(result.msg);
        } else {
            List<MediatypeChildBean> mediatypes = result.data;
            // expertiseKind was set by the click that sent this request, so the same picker opens
            // with its last flag false for a field and true for good-at tags.
            switch (expertiseKind) {
                case Field:
                    // 直播领域
                    presenter.showMediatypePicker(mediatypes, tvGoodAt, tvLiveField, false);
                    break;
                case GoodAt:
                    // 擅长领域
                    presenter.showMediatypePicker(mediatypes, tvGoodAt, tvLiveField, true);
                    break;
            }
        }
    }

    @Override
    public void onStringListLoaded(NbybHttpResponse<List<String>> result) {
        if (!result.ok) {
            ToastUtils.showLong(result.msg);
        } else {
            // An ok reply must carry at least one path, and only the first is used. The raw path
            // is kept for submission, while ApiConfig.getFileUrl turns it into the URL shown in
            // the preview.
            String filePath = result.data.get(0);
            String fileUrl = ApiConfig.getFileUrl(filePath);
            // uploadingPhotoKind decides the target, not photoKind, because photoKind may already
            // name a newer pick.
            switch (uploadingPhotoKind) {
                case IdFrontPhoto:
                    // 身份证正面照
                    sdv_idPhotoFront.setImageURI(Uri.parse(fileUrl));
                    idFrontPhotoUrl = filePath;
                    break;
                case IdBackPhoto:
                    // 身份证反面照
                    sdv_idPhotoBack.setImageURI(Uri.parse(fileUrl));
                    idBackPhotoUrl = filePath;
                    break;
            }
        }
    }

    @Override
    public void onStringListSubmitted(NbybHttpResponse<List<String>> result) {
        if (!result.ok) {
            ToastUtils.showLong(result.msg);
        } else {
            // Only the certificate case is handled; any other photoKind ignores the result and
            // submits nothing.
            switch (photoKind) {
                case CertificatePhoto:
                    // 证件照, 拼接成字符串
                    List<String> photoUrls = result.data;
                    // ["a.jpg","b.jpg"] joins to "a.jpg,b.jpg"; one path gives no comma, and an
                    // empty list gives "".
                    StringBuffer sb = new StringBuffer();
                    for (int i = 0; i < photoUrls.size(); i++) {
                        sb.append(photoUrls.get(i));
                        if (i < photoUrls.size() - 1) {
                            sb.append(",");
                        }
                    }
                    // Stored before submitRegistration runs, so the save request carries the
                    // joined certificate paths.
                    certificatePhotoUrls = sb.toString();
                    // 证件照已经上传完毕, 现在提交所有的资料
                    submitRegistration();
                    break;
            }
        }
    }

    /**
     * 正在选取的照片是什么类型
     */
    private enum PhotoKind {
        /**
         * 身份证正面照片
         */
        IdFrontPhoto,
        /**
         * 身份证背面照片
         */
        IdBackPhoto,
        /**
         * 证件照
         */
        CertificatePhoto
    }

    /**
     * 正在选取的专业是什么类别
     */
    private enum ExpertiseKind {
        /**
         * 直播领域标签
         */
        Field,
        /**
         * 擅长领域标签
         */
        GoodAt
    }
}
