package com.nb350.nbyb.mvp.presenter;

import com.nb350.nbyb.base.BaseModel;
import com.nb350.nbyb.base.BasePresenter;
import com.nb350.nbyb.contract.UserContract;

/**
 * Requests of the teacher registration steps (module.tRegister). The work is done by
 * mvp.impl.RegisterPresenterImpl, which the screens name as their model too; UserContract.View2
 * lists which callback answers which request.
 */
public abstract class RegisterPresenter extends BasePresenter<UserContract.View2, BaseModel> {

    /**
     * The account, for its phone -> onUserInfoLoaded
     */
    public abstract void loadUserInfo();

    /**
     * Sends the SMS code of template type to phone -> onSmsCodeSent
     */
    public abstract void sendSmsCode(String phone, String type);

    /**
     * Checks the SMS code; the answer carries the check token -> onTeacherRegistered
     */
    public abstract void checkSmsCode(String phone, String smsCode);

    /**
     * Uploads one local image into the upload folder uploadType -> onTagsUpdated (its urls)
     */
    public abstract void uploadImage(String path, String uploadType);

    /**
     * Submits the identity step -> onRegisterSubmitted
     */
    public abstract void submitRegister(String tid, String positiveface, String idcard, String certimgs, String sex,
                                        String negativeface, String checkToken, String holdface, String realname,
                                        String cooperation);

    /**
     * Review status: "-1" none, "1" passed, "2" waiting, "3" rejected -> onRegisterStatusLoaded
     */
    public abstract void getRegisterStatus();
}
