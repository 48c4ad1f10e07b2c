package com.nb350.nbyb.mvp.presenter;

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

import java.util.List;


/**
 * Presenter of the video tab, the album screen and the video room. Every load hands its answer to
 * the matching show method of VideoAlbumView; the get and operate names used by the album screen
 * are the same requests.
 */
public class MvpPresenter extends VideoAlbumContract.VideoAlbumPresenter {

    /**
     * 视频分类, category "20".
     */
    @Override
    public void loadVideoTypes(final String category) {
        request(model.fetchVideoTypes(context, category), new Result<List<nmvideo_videoType>>() {
            @Override
            public void show(NbybHttpResponse<List<nmvideo_videoType>> response) {
                view.showVideoTypes(response);
            }

            @Override
            public void retry() {
                loadVideoTypes(category);
            }
        });
    }

    @Override
    public void loadAlbumData(final String albumId) {
        request(model.fetchAlbumData(context, albumId), new Result<nmvideo_albumData>() {
            @Override
            public void show(NbybHttpResponse<nmvideo_albumData> response) {
                view.showAlbumData(response);
            }

            @Override
            public void retry() {
                loadAlbumData(albumId);
            }
        });
    }

    /**
     * 视频评论: videoId, pageNo, pageSize.
     */
    @Override
    public void loadCmList(final String videoId, final String page, final String pageSize) {
        request(model.fetchCmList(context, videoId, page, pageSize), new Result<nmvideo_cmList>() {
            @Override
            public void show(NbybHttpResponse<nmvideo_cmList> response) {
                view.showCmList(response);
            }

            @Override
            public void retry() {
                loadCmList(videoId, page, pageSize);
            }
        });
    }

    /**
     * pstcode, pageSize, pageNo, type, code, caption of /pstbiz/list; the pstcode comes back with
     * the answer.
     */
    @Override
    public void loadPstbizList(final String pstcode, final String pageSize, final String pageNo, final String type,
                               final String code, final String caption) {
        request(model.fetchPstbizList(context, pstcode, pageSize, pageNo, type, code, caption),
                new Result<List<pstbiz_list>>() {
                    @Override
                    public void show(NbybHttpResponse<List<pstbiz_list>> response) {
                        view.showPstbizList(response, pstcode);
                    }

                    @Override
                    public void retry() {
                        loadPstbizList(pstcode, pageSize, pageNo, type, code, caption);
                    }
                });
    }

    @Override
    public void loadAlbumUser(final String albumId) {
        request(model.fetchAlbumUser(context, albumId), new Result<nmvideo_albumUser>() {
            @Override
            public void show(NbybHttpResponse<nmvideo_albumUser> response) {
                view.showAlbumUser(response);
            }

            @Override
            public void retry() {
                loadAlbumUser(albumId);
            }
        });
    }

    /**
     * pageNo, pstcode, pageSize, keywords, orderField, type, topicId, vsubtype of /pstbiz/pagelist;
     * the pstcode comes back with the answer, so a screen can tell its lists apart.
     */
    @Override
    public void loadPstbizPage(final String pageNo, final String pstcode, final String pageSize, final String keywords,
                               final String orderField, final String type, final String topicId, final String vsubtype) {
        request(model.fetchPstbizPage(context, pageNo, pstcode, pageSize, keywords, orderField, type, topicId, vsubtype),
                new Result<pstbiz_pagelist>() {
                    @Override
                    public void show(NbybHttpResponse<pstbiz_pagelist> response) {
                        view.showPstbizPage(response, pstcode);
                    }

                    @Override
                    public void retry() {
                        loadPstbizPage(pageNo, pstcode, pageSize, keywords, orderField, type, topicId, vsubtype);
                    }
                });
    }

    /**
     * 视频操作: videoId, content, toUid, replyContent, aid, type. type 1/2 praise and cancel, 3/4
     * favourite and cancel, 5 comment, 6 reply, 7/8 follow and unfollow the album.
     */
    @Override
    public void loadOperator(final String videoId, final String content, final String toUid, final String replyContent,
                             final String aid, final String type) {
        request(model.fetchOperator(context, videoId, content, toUid, replyContent, aid, type),
                new Result<nmvideo_operator>() {
                    @Override
                    public void show(NbybHttpResponse<nmvideo_operator> response) {
                        view.showOperator(response);
                    }

                    @Override
                    public void retry() {
                        loadOperator(videoId, content, toUid, replyContent, aid, type);
                    }
                });
    }

    @Override
    public void loadDictList(final String dictKey) {
        request(model.fetchDictList(context, dictKey), new Result<List<dict_child>>() {
            @Override
            public void show(NbybHttpResponse<List<dict_child>> response) {
                view.showDictList(response);
            }

            @Override
            public void retry() {
                loadDictList(dictKey);
            }
        });
    }

    /**
     * The play address of a video, shown through showText.
     */
    @Override
    public void loadText(final String videoId) {
        request(model.fetchText(context, videoId), new Result<String>() {
            @Override
            public void show(NbybHttpResponse<String> response) {
                view.showText(response);
            }

            @Override
            public void retry() {
                loadText(videoId);
            }
        });
    }

    @Override
    public void loadVideoData(final String videoId) {
        request(model.fetchVideoData(context, videoId), new Result<nmvideo_videoData>() {
            @Override
            public void show(NbybHttpResponse<nmvideo_videoData> response) {
                view.showVideoData(response);
            }

            @Override
            public void retry() {
                loadVideoData(videoId);
            }
        });
    }

    /**
     * 为你推荐: type (null for all), pageNo, pageSize.
     */
    @Override
    public void loadVtRemPage(final String type, final String page, final String pageSize) {
        request(model.fetchVtRemPage(context, type, page, pageSize), new Result<nmvideo_vtRemPage>() {
            @Override
            public void show(NbybHttpResponse<nmvideo_vtRemPage> response) {
                view.showVtRemPage(response);
            }

            @Override
            public void retry() {
                loadVtRemPage(type, page, pageSize);
            }
        });
    }

    @Override
    public void loadVideoInfo(final String videoId) {
        request(model.fetchVideoInfo(context, videoId), new Result<nmvideo_videoInfo>() {
            @Override
            public void show(NbybHttpResponse<nmvideo_videoInfo> response) {
                view.showVideoInfo(response);
            }

            @Override
            public void retry() {
                loadVideoInfo(videoId);
            }
        });
    }

    @Override
    public void loadAlbumInfo(final String albumId) {
        request(model.fetchAlbumInfo(context, albumId), new Result<nmvideo_albumInfo>() {
            @Override
            public void show(NbybHttpResponse<nmvideo_albumInfo> response) {
                view.showAlbumInfo(response);
            }

            @Override
            public void retry() {
                loadAlbumInfo(albumId);
            }
        });
    }

    @Override
    public void loadRoomInfo(final String roomId) {
        request(model.fetchRoomInfo(context, roomId), new Result<room_roomInfo>() {
            @Override
            public void show(NbybHttpResponse<room_roomInfo> response) {
                view.showRoomInfo(response);
            }

            @Override
            public void retry() {
                loadRoomInfo(roomId);
            }
        });
    }

    @Override
    public void loadVideoUser(final String videoId) {
        request(model.fetchVideoUser(context, videoId), new Result<nmvideo_videoUser>() {
            @Override
            public void show(NbybHttpResponse<nmvideo_videoUser> response) {
                view.showVideoUser(response);
            }

            @Override
            public void retry() {
                loadVideoUser(videoId);
            }
        });
    }

    // ---- the names the screens call ----

    public void loadCommentList(String videoId, String pageNo, String pageSize) {
        loadCmList(videoId, pageNo, pageSize);
    }

    public void loadPlayUrl(String videoId) {
        loadText(videoId);
    }

    public void operate(String videoId, String content, String toUid, String replyContent, String aid, String type) {
        loadOperator(videoId, content, toUid, replyContent, aid, type);
    }

    public void getAlbumInfo(String albumId) {
        loadAlbumInfo(albumId);
    }

    public void getAlbumData(String albumId) {
        loadAlbumData(albumId);
    }

    public void getAlbumUser(String albumId) {
        loadAlbumUser(albumId);
    }

    public void getDictChild(String dictKey) {
        loadDictList(dictKey);
    }

    public void getRoomInfo(String roomId) {
        loadRoomInfo(roomId);
    }

    public void getPstbizPage(String pageNo, String pstcode, String pageSize, String keywords, String orderField,
                              String type, String topicId, String vsubtype) {
        loadPstbizPage(pageNo, pstcode, pageSize, keywords, orderField, type, topicId, vsubtype);
    }
}
