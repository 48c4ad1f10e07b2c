/*
 * Groups three requests of the media-owner centre: a user's room info, the media grant and a paged
 * teacher course list. Each method obtains the service through api, builds its parameters with
 * ApiParams and returns the Observable without subscribing, so the caller chooses when the request
 * runs.
 */
package com.nb350.nbyb.mvp.model;

import android.content.Context;

import com.nb350.nbyb.api.ApiParams;
import com.nb350.nbyb.api.NbybApiService;
import com.nb350.nbyb.api.ServerUrls;
import com.nb350.nbyb.base.BaseModel;
import com.nb350.nbyb.bean.http.NbybHttpResponse;
import com.nb350.nbyb.net.client.ApiClient;
import com.nb350.nbyb.bean.live.room_roomInfo;
import com.nb350.nbyb.bean.user.cmty_mediaGrant;
import com.nb350.nbyb.bean.user.edu_tCourseList;

import rx.Observable;

/**
 * Requests of the media-owner centre: the teacher's room, the course and community grant, and
 * the teacher's course list.
 */
public class TManagerModel implements BaseModel {

    /**
     * Builds the service anew on each call, always against the base URL current at that moment.
     */
    private NbybApiService api(Context context) {
        return ApiClient.getInstance(context)
                .builder()
                .baseUrl(ServerUrls.getBaseUrl())
                .create(NbybApiService.class);
    }

    /**
     * Sends the same request as RoomSettingModel.fetchRoomInfo, keyed only by uid.
     */
    public Observable<NbybHttpResponse<room_roomInfo>> fetchRoomInfo(Context context, String uid) {
        return api(context).fetchRoomInfo(ApiParams.roomInfo(uid));
    }

    /**
     * Sends no caller input; all grant parameters come from ApiParams.cmtyMediaGrantParams().
     */
    public Observable<NbybHttpResponse<cmty_mediaGrant>> fetchMediaGrant(Context context) {
        return api(context).fetchCmtyMediaGrant(ApiParams.cmtyMediaGrantParams());
    }

    /**
     * pageNo and pageSize stay Strings and go straight into teacherCourseListParams.
     */
    public Observable<NbybHttpResponse<edu_tCourseList>> fetchCourseTable(Context context, String pageNo,
                                                                          String pageSize) {
        return api(context).fetchEduTCourseList(ApiParams.teacherCourseListParams(pageNo, pageSize));
    }
}
