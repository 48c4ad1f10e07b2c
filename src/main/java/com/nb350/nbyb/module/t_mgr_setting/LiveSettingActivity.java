/*
 * Shows and edits a live room's announcement and title. initView asks the presenter for the room
 * info of the cached logged-in user, or closes the screen when no user is cached, and showRoomInfo
 * fills the two text boxes from the reply. Saving sends each field as its own update request, and
 * showUpdateResult closes the screen on an ok reply. Errors from the presenter are shown as a
 * toast.
 */
package com.nb350.nbyb.module.t_mgr_setting;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nb350.nbyb.R;
import com.nb350.nbyb.base.BaseActivity;
import com.nb350.nbyb.base.BaseView;
import com.nb350.nbyb.bean.live.room_roomInfo;
import com.nb350.nbyb.bean.user.LoginBean;
import com.nb350.nbyb.bean.user.UpdateRoomBean;
import com.nb350.nbyb.mvp.model.RoomSettingModel;
import com.nb350.nbyb.contract.RoomSettingContract;
import com.nb350.nbyb.mvp.presenter.RoomSettingPresenter;
import com.nb350.nbyb.network.exception.ApiException;
import com.nb350.nbyb.bean.http.NbybHttpResponse;
import com.nb350.nbyb.util.ToastUtils;
import com.nb350.nbyb.util.UserCache;

public class LiveSettingActivity extends BaseActivity<RoomSettingModel, RoomSettingPresenter> implements RoomSettingContract.RoomSettingView {

    @BindView(R.id.titleview_tv_title)
    TextView titleview_tv_title;

    @Override
    protected BaseView getMvpView() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_live_setting;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        titleview_tv_title.setText("直播设置");
        //读取房间信息
        LoginBean userinfo = UserCache.getLoginBean();
        if(userinfo!=null){
            String id = userinfo.userinfo.id;
            // The room info comes back later through showRoomInfo, not as a return value.
            presenter.loadRoomInfo(id);
        }else{
            finish();
        }
    }

    @OnClick({R.id.titleview_iv_back, R.id.btnSave})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.titleview_iv_back:
                finish();
                break;
            case R.id.btnSave:
                saveRoomSettings();
                break;
        }
    }

    /**
     * 保存房间设置
     */
    private void saveRoomSettings() {
        String placard = etPlacard.getText().toString();
        String title = etTitle.getText().toString();
        // Both fields must be non-empty before anything is sent. The announcement is checked
        // first, so when both are empty only its message appears.
        if(TextUtils.isEmpty(placard)){
            ToastUtils.show("直播间公告不能为空");
        }else if(TextUtils.isEmpty(title)){
            ToastUtils.show("直播间标题不能为空");
        }else{
            // The announcement and the title go out as two separate update calls keyed by field
            // name, not as one combined request.
            presenter.updateRoom("placard",placard);
            presenter.updateRoom("roomtitle",title);
        }
    }

    @Override
    public void showUpdateResult(NbybHttpResponse<UpdateRoomBean> response) {
        if (response.ok) {
            finish();
        }
    }

    @BindView(R.id.etPlacard)
    EditText etPlacard;

    @BindView(R.id.etTitle)
    EditText etTitle;

    @Override
    public void showRoomInfo(NbybHttpResponse<room_roomInfo> response) {
        // A failed reply, or one without data, leaves whatever is already in the boxes untouched.
        if (!response.ok || response.data == null) {
            return;
        }
        String placard = response.data.placard;
        String roomtitle = response.data.roomtitle;
        etPlacard.setText(placard);
        etTitle.setText(roomtitle);
    }

    @Override
    public void showError(ApiException e) {
        ToastUtils.show(e.message);
    }
}
