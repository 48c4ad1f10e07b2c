package com.nb350.nbyb.contract;

import com.nb350.nbyb.base.BaseView;
import com.nb350.nbyb.bean.http.NbybHttpResponse;
import com.nb350.nbyb.bean.live.room_roomInfo;
import com.nb350.nbyb.bean.user.UpdateRoomBean;

/**
 * The teacher's own room settings: title, placard and live forecast (notice).
 */
public interface RoomSettingContract {

    interface RoomSettingView extends BaseView {

        void showRoomInfo(NbybHttpResponse<room_roomInfo> response);

        void showUpdateResult(NbybHttpResponse<UpdateRoomBean> response);
    }
}
