/*
 * Second step of teacher registration: it collects the applicant's name, ID number, front and back
 * ID photos, up to nine optional qualification photos and the media-cooperation choice. Tapping
 * either ID image picks a file, records the side in photoSide and uploads it. onTagsUpdated then
 * puts the first returned URL into that side's image and field. On next step, validateAndSubmit
 * checks the inputs in order. If qualification photos exist it uploads them first, and
 * onTagListLoaded joins the returned URLs and submits. Otherwise it submits at once. A successful
 * submission calls showStep(2) on the host activity.
 */
package com.nb350.nbyb.module.tRegister;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.nb350.nbyb.R;
import com.nb350.nbyb.api.ServerUrls;
import com.nb350.nbyb.base.BaseView;
import com.nb350.nbyb.base.MvpFragment;
import com.nb350.nbyb.bean.http.NbybHttpResponse;
import com.nb350.nbyb.bean.user.MediatypeChildBean;
import com.nb350.nbyb.bean.user.RegistTeacherFirstBean;
import com.nb350.nbyb.bean.user.UserInfoBean;
import com.nb350.nbyb.contract.UserContract;
import com.nb350.nbyb.mvp.impl.RegisterPresenterImpl;
import com.nb350.nbyb.mvp.presenter.RegisterPresenter;
import com.nb350.nbyb.net.error.ApiError;
import com.nb350.nbyb.util.StringUtils;
import com.nb350.nbyb.util.ToastUtils;
import com.nb350.nbyb.widget.pick_imgs.ImagePathCallback;
import com.nb350.nbyb.widget.pick_imgs.ImagePickerHelper;
import com.nb350.nbyb.widget.pick_imgs.PhotoListEvents;
import com.nb350.nbyb.widget.pick_imgs.PhotoListView;

import java.util.List;

public class FragmentTwo extends MvpFragment<RegisterPresenter, RegisterPresenterImpl> implements UserContract.View2 {

    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_idCardNumber)
    EditText etIdCardNumber;
    @BindView(R.id.pickImgsView)
    PhotoListView pickImgsView;
    @BindView(R.id.sdv_idPhotoFront)
    SimpleDraweeView sdv_idPhotoFront;
    @BindView(R.id.sdv_idPhotoBack)
    SimpleDraweeView sdv_idPhotoBack;
    @BindView(R.id.mediaCooperationCheckBox)
    MediaCooperationCheckBox checkBox;

    private TeacherRegisterActivity activity;
    /**
     * These are filled by validateAndSubmit and the upload callbacks, and read by submitRegister.
     * The ID photo URLs stay null until their uploads succeed, and validation blocks submission
     * until both are set.
     */
    private String fullName, idCardNumber, uploadedImageUrls, idFrontPhotoUrl, idBackPhotoUrl;
    private ImagePickerHelper photoPicker;
    /**
     * Set when an ID photo path is picked and read when the upload result arrives. If a second
     * side is picked before the first result returns, that result goes to the side picked last.
     */
    public PhotoSide photoSide;

    public enum PhotoSide {
        IdFrontPhoto, IdBackPhoto
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_lecturer_register_two;
    }

    @Override
    protected BaseView getMvpView() {
        return this;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        activity = (TeacherRegisterActivity) getActivity();
        // The picker helper needs this fragment's activity and permission results, which
        // onActivityResult and onRequestPermissionsResult forward to it.
        photoPicker = new ImagePickerHelper(this);
        bindPhotoList(pickImgsView,photoPicker);
    }

    @Override
    public void onUserInfoLoaded(NbybHttpResponse<UserInfoBean> response) {

    }

    @Override
    public void onTagListLoaded(NbybHttpResponse<List<String>> response) {
        if (!response.ok) {
            ToastUtils.show(response.msg);
            return;
        }
        // URLs are joined with commas, e.g. ["a.jpg","b.jpg"] becomes "a.jpg,b.jpg". Submission
        // then continues with the qualification URLs included.
        uploadedImageUrls = joinUrls(response.data);
        submitRegister();
    }

    @Override
    public void onMediaTypesLoaded(NbybHttpResponse<List<MediatypeChildBean>> response) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // photoPicker is null after onDestroy, so late results are ignored.
        if(photoPicker!=null){
            photoPicker.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onDestroy() {
        // The helper is released before super.onDestroy and nulled, so the forwarding methods stop
        // using it.
        if(photoPicker!=null){
            photoPicker.release();
            photoPicker=null;
        }
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (photoPicker!=null) {
            photoPicker.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @OnClick({R.id.tv_nextStep, R.id.sdv_idPhotoFront, R.id.sdv_idPhotoBack})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_nextStep:
                validateAndSubmit();
                break;
            case R.id.sdv_idPhotoFront:
                photoPicker.pickFromGallery(new ImagePathCallback() {
                    @Override
                    public void onPathSelected(String path) {
                        photoSide = PhotoSide.IdFrontPhoto;
                        // The upload result is handled in onTagsUpdated, where photoSide decides
                        // which slot receives it.
                        presenter.uploadImage(path,"7");
                    }
                });
                break;
            case R.id.sdv_idPhotoBack:
                photoPicker.pickFromGallery(new ImagePathCallback() {
                    @Override
                    public void onPathSelected(String path) {
                        photoSide = PhotoSide.IdBackPhoto;
                        presenter.uploadImage(path,"7");
                    }
                });

                break;
        }
    }

    @Override
    public void onTagsUpdated(NbybHttpResponse<List<String>> response) {
        if (!response.ok) {
            ToastUtils.show(response.msg);
            return;
        }
        // Only the first URL is used; an empty list would throw IndexOutOfBoundsException.
        String imgUrl = response.data.get(0);
        if (photoSide == PhotoSide.IdFrontPhoto) {
            // The resolved URL is used only for display, while the raw server value is kept for
            // submission.
            sdv_idPhotoFront.setImageURI(Uri.parse(ServerUrls.resolveResUrl(imgUrl)));
            idFrontPhotoUrl = imgUrl;
        } else if (photoSide == PhotoSide.IdBackPhoto) {
            sdv_idPhotoBack.setImageURI(Uri.parse(ServerUrls.resolveResUrl(imgUrl)));
            idBackPhotoUrl = imgUrl;
        }

    }


    @Override
    public void showError(ApiError error) {
        ToastUtils.show(error.message);
    }

    @Override
    public void onRegisterSubmitted(NbybHttpResponse<String> response) {
        if (!response.ok) {
            ToastUtils.show(response.msg);
            return;
        }
        // Advances the host to the step with index 2.
        activity.showStep(2);
    }

    @Override
    public void onTeacherRegistered(NbybHttpResponse<RegistTeacherFirstBean> response) {

    }

    @Override
    public void onRegisterStatusLoaded(NbybHttpResponse<String> response) {

    }

    @Override
    public void onSmsCodeSent(NbybHttpResponse<String> response) {

    }

    /**
     * Checks run in order: name, ID number format, front photo, back photo. The first failure
     * shows a toast and stops, so later fields are neither read nor checked.
     */
    private void validateAndSubmit() {
        fullName = etName.getText().toString().trim();
        if (StringUtils.isEmpty(fullName)) {
            ToastUtils.show("姓名不能为空");
            return;
        }
        idCardNumber = etIdCardNumber.getText().toString().trim();
        if (!StringUtils.isIdCardNumber(idCardNumber)) {
            ToastUtils.show("身份证号码有误");
            return;
        }
        if (StringUtils.isEmpty(idFrontPhotoUrl)) {
            ToastUtils.show("请上传身份证正面照");
            return;
        }
        if (StringUtils.isEmpty(idBackPhotoUrl)) {
            ToastUtils.show("请上传身份证反面照");
            return;
        }
        List<String> imagePaths = pickImgsView.getData();
        // With photos, submission waits for the batch upload and continues in onTagListLoaded.
        // Without photos, the URLs are cleared so that a value left from an earlier attempt is not
        // sent, and submission happens directly.
        if (imagePaths.size() > 0) {
            ((RegisterPresenterImpl) presenter).uploadImages(imagePaths,"8");
            ToastUtils.show("正在上传资质照片, 请稍等...");
        } else {
            uploadedImageUrls = null;
            submitRegister();
        }
    }

    private void submitRegister() {
        // The nulls fill argument positions this step does not collect. checkToken comes from step
        // one and is null if that step did not store one.
        presenter.submitRegister(null, idFrontPhotoUrl, idCardNumber,
                uploadedImageUrls, null, idBackPhotoUrl, activity.checkToken, null, fullName, checkBox.getCheckTxt());
    }

    private void bindPhotoList(final PhotoListView photoListView, final ImagePickerHelper picker) {
        // The list view is capped at nine photos. Each pick from the add button appends its path,
        // and the actual upload is deferred until submission.
        photoListView.setMaxNum(9);
        photoListView.setListener(new PhotoListEvents.Listener() {
            @Override
            public void onAddClick() {
                picker.pickFromGallery(new ImagePathCallback() {
                    @Override
                    public void onPathSelected(String path) {
                        photoListView.addPhoto(path);
                    }
                });
            }
        });
    }

    /**
     * Joins the URLs with commas and no separator after the last one: one URL yields itself
     * unchanged, and an empty list yields "".
     */
    private String joinUrls(final List<String> urls) {
        StringBuilder sb=new StringBuilder();
        for (int i = 0; i < urls.size(); i++) {
            sb.append(urls.get(i));
            if(i<urls.size()-1){
                sb.append(",");
            }
        }
        return sb.toString();
    }
}
