/*
 * Edits the room notice used as the live forecast. On open it loads the logged-in user's room info
 * and puts the notice into the edit box. Pressing the title back icon then saves the text and
 * closes after the result toast. roomInfoLoaded decides whether back saves or just closes, so a
 * notice that never loaded is not overwritten with the box's empty text. Any API error shows a
 * toast and closes the screen.
 */
package com.nb350.nbyb.module.t_mgr_forecast;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nb350.nbyb.R;
import com.nb350.nbyb.base.BaseActivity;
import com.nb350.nbyb.base.BaseView;
import com.nb350.nbyb.mvp.presenter.RoomSettingPresenter;
import com.nb350.nbyb.contract.RoomSettingContract;
import com.nb350.nbyb.util.ToastUtils;
import com.nb350.nbyb.util.UserCache;
import com.nb350.nbyb.bean.live.room_roomInfo;
import com.nb350.nbyb.bean.user.LoginBean;
import com.nb350.nbyb.bean.user.UpdateRoomBean;
import com.nb350.nbyb.mvp.model.RoomSettingModel;
import com.nb350.nbyb.net.error.ApiError;
import com.nb350.nbyb.bean.http.NbybHttpResponse;

/**
 * 直播预告
 */
public class LiveForecastActivity extends BaseActivity<RoomSettingModel, RoomSettingPresenter> implements RoomSettingContract.RoomSettingView {
    @BindView(R.id.titleview_tv_title)
    TextView titleview_tv_title;

    @BindView(R.id.etNotice)
    EditText etNotice;

    /**
     * Set only by a successful showRoomInfo that has data; until then, back closes without saving.
     */
    private boolean roomInfoLoaded;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_live_forecast;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        titleview_tv_title.setText("直播预告");

        LoginBean loginBean = UserCache.getLoginBean();
        // Without a login bean there is no user id to load, so the screen closes at once.
        if (loginBean != null) {
            String userid = loginBean.userinfo.id;
            //加在直播信息
            presenter.loadRoomInfo(userid);
        } else {
            finish();
        }

    }

    @Override
    protected BaseView getMvpView() {
        return this;
    }

    @OnClick(R.id.titleview_iv_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.titleview_iv_back:
                if (!roomInfoLoaded) {
                    finish();
                    break;
                }
                String notice = etNotice.getText().toString();
                // Sends the update under the key "notice"; the screen stays open until
                // showUpdateResult or showError closes it.
                presenter.updateRoom("notice",notice);
                break;
        }
    }

    @Override
    public void showUpdateResult(NbybHttpResponse<UpdateRoomBean> nbybHttpResponse) {
        if (!nbybHttpResponse.ok){
            ToastUtils.show("直播预告修改失败");
        }else {
            ToastUtils.show("直播预告修改成功");
        }
        finish();
    }

    @Override
    public void showRoomInfo(NbybHttpResponse<room_roomInfo> nbybHttpResponse) {
        // A failed or empty response leaves roomInfoLoaded false, so back will only close.
        if (!nbybHttpResponse.ok || nbybHttpResponse.data == null) {
            return;
        }
        String notice = nbybHttpResponse.data.notice;
        etNotice.setText(notice);
        roomInfoLoaded = true;
    }

    @Override
    public void showError(ApiError e) {
        ToastUtils.show(e.message);
        finish();
    }
}
