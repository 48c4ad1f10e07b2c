/*
 * Supplies the video screens with their data: users, categories, album and video details, comment
 * pages, position lists and paged lists, the recommend page, dictionary children, the play address
 * and room info. It also makes one operation call on a video. Every method pairs one ApiParams
 * builder with one NbybApiService call and returns the resulting Observable, holding no state
 * between calls. The services all come from api(), which reads the base URL again on each request.
 */
package com.nb350.nbyb.mvp.model;

import android.content.Context;

import com.nb350.nbyb.api.ApiParams;
import com.nb350.nbyb.api.NbybApiService;
import com.nb350.nbyb.api.ServerUrls;
import com.nb350.nbyb.bean.home.pstbiz_list;
import com.nb350.nbyb.bean.home.pstbiz_pagelist;
import com.nb350.nbyb.bean.http.NbybHttpResponse;
import com.nb350.nbyb.bean.live.room_roomInfo;
import com.nb350.nbyb.bean.user.dict_child;
import com.nb350.nbyb.bean.video.nmvideo_albumData;
import com.nb350.nbyb.bean.video.nmvideo_albumInfo;
import com.nb350.nbyb.bean.video.nmvideo_albumUser;
import com.nb350.nbyb.bean.video.nmvideo_cmList;
import com.nb350.nbyb.bean.video.nmvideo_operator;
import com.nb350.nbyb.bean.video.nmvideo_videoData;
import com.nb350.nbyb.bean.video.nmvideo_videoInfo;
import com.nb350.nbyb.bean.video.nmvideo_videoType;
import com.nb350.nbyb.bean.video.nmvideo_videoUser;
import com.nb350.nbyb.bean.video.nmvideo_vtRemPage;
import com.nb350.nbyb.contract.VideoAlbumContract;
import com.nb350.nbyb.net.client.ApiClient;

import java.util.List;

import rx.Observable;

/**
 * Requests of the video tab, the album screen and the video room (VideoAlbumContract). Each
 * argument is passed on in the order of the ApiParams method named on it.
 */
public class MvpContract implements VideoAlbumContract.VideoAlbumModel {

    @Override
    public Observable<NbybHttpResponse<nmvideo_videoUser>> fetchVideoUser(Context context, String videoId) {
        return api(context).fetchVideoUser(ApiParams.videoUserParams(videoId));
    }

    /**
     * The argument is the category of ApiParams.categoryParams.
     */
    @Override
    public Observable<NbybHttpResponse<List<nmvideo_videoType>>> fetchVideoTypes(Context context, String category) {
        return api(context).fetchVideoTypes(ApiParams.categoryParams(category));
    }

    @Override
    public Observable<NbybHttpResponse<nmvideo_albumData>> fetchAlbumData(Context context, String albumId) {
        // Album data and album info are two separate requests keyed by the same albumId:
        // fetchAlbumData here and fetchAlbumInfo below.
        return api(context).fetchAlbumData(ApiParams.albumDataParams(albumId));
    }

    /**
     * The comments of a video: videoId, pageNo, pageSize.
     */
    @Override
    public Observable<NbybHttpResponse<nmvideo_cmList>> fetchCmList(Context context, String videoId, String page, String pageSize) {
        // The paging values are forwarded unchanged, with no defaults and no empty-to-null
        // mapping, so callers must supply both.
        return api(context).fetchVideoCmList(ApiParams.videoCmListParams(videoId, page, pageSize));
    }

    /**
     * Arguments in the order of ApiParams.pstbizListParams: pstcode, pageSize, pageNo, type, code,
     * caption.
     */
    @Override
    public Observable<NbybHttpResponse<List<pstbiz_list>>> fetchPstbizList(Context context, String pstcode, String pageSize,
                                                                         String pageNo, String type, String code, String caption) {
        // All six values reach pstbizListParams in the order received. LiveRankModel, RankingModel
        // and RechargeMvpModel call the same builder, and LiveRankModel fixes its page at "1".
        return api(context).fetchPstbizList(ApiParams.pstbizListParams(pstcode, pageSize, pageNo, type, code, caption));
    }

    @Override
    public Observable<NbybHttpResponse<nmvideo_albumUser>> fetchAlbumUser(Context context, String albumId) {
        return api(context).fetchAlbumUser(ApiParams.albumUserParams(albumId));
    }

    /**
     * Arguments in the order of ApiParams.pstbizPageListParams: pageNo, pstcode, pageSize,
     * keywords, orderField, type, topicId, vsubtype.
     */
    @Override
    public Observable<NbybHttpResponse<pstbiz_pagelist>> fetchPstbizPage(Context context, String pageNo, String pstcode,
                                                                        String pageSize, String keywords, String orderField,
                                                                        String type, String topicId, String vsubtype) {
        // The last two slots of pstbizPageListParams stay null here.
        // LiveRecommendModel.requestBizPage puts its token in the tenth slot, so no token is sent
        // from this method.
        return api(context).fetchPstbizPageList(ApiParams.pstbizPageListParams(pageNo, pstcode, pageSize, keywords,
                orderField, type, topicId, vsubtype, null, null));
    }

    /**
     * Arguments in the order of ApiParams.videoOperatorParams: videoId, content, toUid,
     * replyContent, aid, type.
     */
    @Override
    public Observable<NbybHttpResponse<nmvideo_operator>> fetchOperator(Context context, String videoId, String content,
                                                                       String toUid, String replyContent, String aid,
                                                                       String type) {
        // The six values go to videoOperatorParams unchanged and in the order received, so a null
        // replyContent or aid reaches the builder as null.
        return api(context).postVideoOperator(ApiParams.videoOperatorParams(videoId, content, toUid, replyContent, aid, type));
    }

    @Override
    public Observable<NbybHttpResponse<List<dict_child>>> fetchDictList(Context context, String dictKey) {
        // dictKey is the only parameter, and the reply is a flat list of dict_child entries.
        return api(context).fetchDictChild(ApiParams.dictChildParams(dictKey));
    }

    /**
     * The play address of a video, as text.
     */
    @Override
    public Observable<NbybHttpResponse<String>> fetchText(Context context, String videoId) {
        // Goes through the shared fetchPlainText service method, the same one MessageModel.readAll
        // and RoomModel.fetchRoomText use; only the parameters tell these requests apart.
        return api(context).fetchPlainText(ApiParams.videoPlayUrlParams(videoId));
    }

    @Override
    public Observable<NbybHttpResponse<nmvideo_videoData>> fetchVideoData(Context context, String videoId) {
        // Video data and video info are two separate requests for one videoId: this one and
        // fetchVideoInfo below.
        return api(context).fetchVideoData(ApiParams.videoDataParams(videoId));
    }

    /**
     * 为你推荐: type (null for all), pageNo, pageSize.
     */
    @Override
    public Observable<NbybHttpResponse<nmvideo_vtRemPage>> fetchVtRemPage(Context context, String type, String page, String pageSize) {
        // type, page and pageSize keep their order in vtRemPageParams, and nothing is defaulted
        // here.
        return api(context).fetchVtRemPage(ApiParams.vtRemPageParams(type, page, pageSize));
    }

    @Override
    public Observable<NbybHttpResponse<nmvideo_videoInfo>> fetchVideoInfo(Context context, String videoId) {
        return api(context).fetchVideoInfo(ApiParams.videoInfoParams(videoId));
    }

    @Override
    public Observable<NbybHttpResponse<nmvideo_albumInfo>> fetchAlbumInfo(Context context, String albumId) {
        return api(context).fetchAlbumInfo(ApiParams.albumInfoParams(albumId));
    }

    @Override
    public Observable<NbybHttpResponse<room_roomInfo>> fetchRoomInfo(Context context, String roomId) {
        // This is the same room info request as RoomModel.fetchRoomInfo and
        // LiveRecommendModel.requestRoomInfo, keyed by roomId.
        return api(context).fetchRoomInfo(ApiParams.roomInfo(roomId));
    }

    /**
     * Called once per request, so each method gets a service built with the base URL current at
     * call time.
     */
    private NbybApiService api(Context context) {
        return ApiClient.getInstance(context).builder().baseUrl(ServerUrls.getBaseUrl())
                .create(NbybApiService.class);
    }
}
