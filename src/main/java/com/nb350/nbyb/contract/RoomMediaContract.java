/*
 * Defines a room screen's requests for room info, the course table and a media grant. Each Model
 * method returns an rx Observable of NbybHttpResponse, and View2 accepts each of those response
 * types. Presenter is a BasePresenter over both, with void loaders and unsubscribeAll.
 */
package com.nb350.nbyb.contract;

import android.content.Context;

import com.nb350.nbyb.bean.http.NbybHttpResponse;
import com.nb350.nbyb.bean.live.room_roomInfo;
import com.nb350.nbyb.bean.user.cmty_mediaGrant;
import com.nb350.nbyb.bean.user.edu_tCourseList;
import com.nb350.nbyb.base.BaseModel;
import com.nb350.nbyb.base.BasePresenter;
import com.nb350.nbyb.base.BaseView;

import rx.Observable;

public interface RoomMediaContract {

    interface View2 extends BaseView {

        /**
         * Receives the response type emitted by getMediaGrant.
         */
        void onMediaGrant(NbybHttpResponse<cmty_mediaGrant> response);

        // 课表
        void onCourseTable(NbybHttpResponse<edu_tCourseList> response);

        // 房间信息
        void onRoomInfo(NbybHttpResponse<room_roomInfo> response);

    }

    interface Model extends BaseModel {

        // 房间信息
        Observable<NbybHttpResponse<room_roomInfo>> getRoomInfo(Context context, String id);

        // 课表
        Observable<NbybHttpResponse<edu_tCourseList>> getCourseTable(Context context,
                                                                     String rtoken,
                                                                     String uid);

        /**
         * Needs only a Context, unlike getCourseTable, which also takes rtoken and uid.
         */
        Observable<NbybHttpResponse<cmty_mediaGrant>> getMediaGrant(Context context);
    }

    abstract class Presenter extends BasePresenter<View2, Model> {

        // 房间信息
        public abstract void loadRoom(String id);

        // 课表
        public abstract void loadCourseTable(String rtoken, String uid);

        //取消订阅
        public abstract void unsubscribeAll();
    }
}
