/*
 * Collects the video and album pages' requests behind one view, presenter and model, bound through
 * BasePresenter's type parameters. Presenter loads take string ids and paging values and return
 * nothing. Model fetches take a Context first and return rx Observables of NbybHttpResponse, and
 * the view receives each payload through a show method typed to match. showPstbizList and
 * showPstbizPage also take an item id string alongside the response.
 */
package com.nb350.nbyb.contract;

import android.content.Context;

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
import com.nb350.nbyb.base.BaseModel;
import com.nb350.nbyb.base.BasePresenter;
import com.nb350.nbyb.base.BaseView;

import java.util.List;

import rx.Observable;

/**
 * 视频&专辑 相关
 */

public interface VideoAlbumContract {

    interface VideoAlbumView extends BaseView {

        void showVideoUser(NbybHttpResponse<nmvideo_videoUser> body);

        /**
         * The payload is a List of nmvideo_videoType, so one response can hold several types for
         * the video.
         */
        void showVideoTypes(NbybHttpResponse<List<nmvideo_videoType>> body);

        void showAlbumData(NbybHttpResponse<nmvideo_albumData> body);

        void showCmList(NbybHttpResponse<nmvideo_cmList> body);

        /**
         * The item id travels beside the response rather than inside its declared type, so the
         * caller must supply it.
         */
        void showPstbizList(NbybHttpResponse<List<pstbiz_list>> body, String itemID);

        void showAlbumUser(NbybHttpResponse<nmvideo_albumUser> body);

        void showPstbizPage(NbybHttpResponse<pstbiz_pagelist> body, String itemId);

        void showOperator(NbybHttpResponse<nmvideo_operator> body);

        /**
         * Receives a List of dict_child, the payload fetchDictList emits for a dict_key.
         */
        void showDictList(NbybHttpResponse<List<dict_child>> body);

        /**
         * Receives a bare String payload, the type fetchText emits.
         */
        void showText(NbybHttpResponse<String> body);

        void showVideoData(NbybHttpResponse<nmvideo_videoData> body);

        void showVtRemPage(NbybHttpResponse<nmvideo_vtRemPage> body);

        void showVideoInfo(NbybHttpResponse<nmvideo_videoInfo> body);

        void showAlbumInfo(NbybHttpResponse<nmvideo_albumInfo> body);

        void showRoomInfo(NbybHttpResponse<room_roomInfo> body);
    }

    abstract class VideoAlbumPresenter extends BasePresenter<VideoAlbumView, VideoAlbumModel> {

        public abstract void loadVideoTypes(String videoId);

        /**
         * loadAlbumData and loadAlbumInfo each take only an albumId, while loadAlbumUser takes a
         * userId instead.
         */
        public abstract void loadAlbumData(String albumId);

        public abstract void loadCmList(String albumId, String page, String pageSize);

        /**
         * Names its paging arguments pageNum and pageSize, while loadCmList and loadVtRemPage use
         * page and pageSize.
         */
        public abstract void loadPstbizList(String itemID, String roomId, String currency_id, String pageNum, String pageSize, String isRel);

        public abstract void loadAlbumUser(String userId);

        /**
         * Carries eight strings, with postId and currency_id between itemID and the paging values.
         * This is the same order fetchPstbizPage uses after its Context.
         */
        public abstract void loadPstbizPage(String albumId, String roomId, String itemID, String postId, String currency_id, String pageNum, String pageSize, String isRel);

        /**
         * Takes userId, albumId, itemID, item2_id, position and show_type in the same order as
         * fetchOperator after its Context.
         */
        public abstract void loadOperator(String userId, String albumId, String itemID,String item2_id, String position, String show_type);

        public abstract void loadDictList(String dict_key);

        public abstract void loadText(String param);

        /**
         * loadVideoData, loadVideoInfo, loadVideoTypes and loadVideoUser all take only a videoId.
         */
        public abstract void loadVideoData(String videoId);

        public abstract void loadVtRemPage(String albumId, String page, String pageSize);

        public abstract void loadVideoInfo(String videoId);

        public abstract void loadAlbumInfo(String albumId);

        /**
         * Returns the same room_roomInfo payload type that the live room contract uses.
         */
        public abstract void loadRoomInfo(String roomId);

        public abstract void loadVideoUser(String videoId);
    }

    interface VideoAlbumModel extends BaseModel {

        Observable<NbybHttpResponse<nmvideo_videoUser>> fetchVideoUser(Context context, String videoId);

        Observable<NbybHttpResponse<List<nmvideo_videoType>>> fetchVideoTypes(Context context, String videoId);

        Observable<NbybHttpResponse<nmvideo_albumData>> fetchAlbumData(Context context, String albumId);

        Observable<NbybHttpResponse<nmvideo_cmList>> fetchCmList(Context context, String albumId, String page, String pageSize);

        Observable<NbybHttpResponse<List<pstbiz_list>>> fetchPstbizList(Context context, String albumId,String roomId, String itemID, String pageNum, String pageSize, String isRel);

        Observable<NbybHttpResponse<nmvideo_albumUser>> fetchAlbumUser(Context context, String albumId);

        Observable<NbybHttpResponse<pstbiz_pagelist>> fetchPstbizPage(Context context, String albumId,String roomId,String itemID, String postId, String currency_id, String pageNum, String pageSize, String isRel);

        Observable<NbybHttpResponse<nmvideo_operator>> fetchOperator(Context context, String userId, String albumId, String itemID,String item2_id, String position, String show_type);

        Observable<NbybHttpResponse<List<dict_child>>> fetchDictList(Context context, String dict_key);

        Observable<NbybHttpResponse<String>> fetchText(Context context, String albumId);

        Observable<NbybHttpResponse<nmvideo_videoData>> fetchVideoData(Context context, String videoId);

        /**
         * Same argument shape as fetchCmList: an album id followed by page and pageSize strings.
         */
        Observable<NbybHttpResponse<nmvideo_vtRemPage>> fetchVtRemPage(Context context, String albumId, String page, String pageSize);

        Observable<NbybHttpResponse<nmvideo_videoInfo>> fetchVideoInfo(Context context, String videoId);

        Observable<NbybHttpResponse<nmvideo_albumInfo>> fetchAlbumInfo(Context context, String albumId);

        Observable<NbybHttpResponse<room_roomInfo>> fetchRoomInfo(Context context, String roomId);
    }

}
