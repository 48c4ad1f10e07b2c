/*
 * Defines room loading and room-phase updates. Model returns each request as an rx Observable of
 * NbybHttpResponse, and View2 receives those response types. Presenter is a BasePresenter over
 * both, with two void methods that take the room id.
 */
package com.nb350.nbyb.contract;

import android.content.Context;

import com.nb350.nbyb.bean.http.NbybHttpResponse;
import com.nb350.nbyb.bean.live.room_roomInfo;
import com.nb350.nbyb.bean.user.UpdateRoomBean;
import com.nb350.nbyb.base.BaseModel;
import com.nb350.nbyb.base.BasePresenter;
import com.nb350.nbyb.base.BaseView;

import rx.Observable;

public interface RoomContract {

    interface View2 extends BaseView {

        // 房间信息
        void onRoomInfo(NbybHttpResponse<room_roomInfo> response);

        // 房间状态更新
        void onRoomUpdated(NbybHttpResponse<UpdateRoomBean> response);
    }

    interface Model extends BaseModel {

        // 房间信息
        Observable<NbybHttpResponse<room_roomInfo>> requestRoomInfo(Context context, String id);

        // 房间状态更新
        Observable<NbybHttpResponse<UpdateRoomBean>> requestUpdateRoom(Context context,
                                                                       String id,
                                                                       String roomphase);

    }

    abstract class Presenter extends BasePresenter<View2, Model> {

        /**
         * Takes the id that requestRoomInfo is keyed by.
         */
        public abstract void loadRoom(String id);

        /**
         * Same two Strings as requestUpdateRoom, id then roomphase.
         */
        public abstract void updateRoom(String id, String roomphase);

    }
}
