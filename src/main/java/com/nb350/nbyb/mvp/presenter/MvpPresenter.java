package com.nb350.nbyb.mvp.presenter;

import com.nb350.nbyb.contract.VideoAlbumContract;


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
        execute(model.fetchVideoTypes(context, category), (v, r) -> v.showVideoTypes(r));
    }

    @Override
    public void loadAlbumData(final String albumId) {
        execute(model.fetchAlbumData(context, albumId), (v, r) -> v.showAlbumData(r));
    }

    /**
     * 视频评论: videoId, pageNo, pageSize.
     */
    @Override
    public void loadCmList(final String videoId, final String page, final String pageSize) {
        execute(model.fetchCmList(context, videoId, page, pageSize), (v, r) -> v.showCmList(r));
    }

    /**
     * pstcode, pageSize, pageNo, type, code, caption of /pstbiz/list; the pstcode comes back with
     * the answer.
     */
    @Override
    public void loadPstbizList(final String pstcode, final String pageSize, final String pageNo, final String type,
                               final String code, final String caption) {
        execute(model.fetchPstbizList(context, pstcode, pageSize, pageNo, type, code, caption),
                (v, r) -> v.showPstbizList(r, pstcode));
    }

    @Override
    public void loadAlbumUser(final String albumId) {
        execute(model.fetchAlbumUser(context, albumId), (v, r) -> v.showAlbumUser(r));
    }

    /**
     * pageNo, pstcode, pageSize, keywords, orderField, type, topicId, vsubtype of /pstbiz/pagelist;
     * the pstcode comes back with the answer, so a screen can tell its lists apart.
     */
    @Override
    public void loadPstbizPage(final String pageNo, final String pstcode, final String pageSize, final String keywords,
                               final String orderField, final String type, final String topicId, final String vsubtype) {
        execute(model.fetchPstbizPage(context, pageNo, pstcode, pageSize, keywords, orderField, type, topicId, vsubtype),
                (v, r) -> v.showPstbizPage(r, pstcode));
    }

    /**
     * 视频操作: videoId, content, toUid, replyContent, aid, type. type 1/2 praise and cancel, 3/4
     * favourite and cancel, 5 comment, 6 reply, 7/8 follow and unfollow the album.
     */
    @Override
    public void loadOperator(final String videoId, final String content, final String toUid, final String replyContent,
                             final String aid, final String type) {
        execute(model.fetchOperator(context, videoId, content, toUid, replyContent, aid, type),
                (v, r) -> v.showOperator(r));
    }

    @Override
    public void loadDictList(final String dictKey) {
        execute(model.fetchDictList(context, dictKey), (v, r) -> v.showDictList(r));
    }

    /**
     * The play address of a video, shown through showText.
     */
    @Override
    public void loadText(final String videoId) {
        execute(model.fetchText(context, videoId), (v, r) -> v.showText(r));
    }

    @Override
    public void loadVideoData(final String videoId) {
        execute(model.fetchVideoData(context, videoId), (v, r) -> v.showVideoData(r));
    }

    /**
     * 为你推荐: type (null for all), pageNo, pageSize.
     */
    @Override
    public void loadVtRemPage(final String type, final String page, final String pageSize) {
        execute(model.fetchVtRemPage(context, type, page, pageSize), (v, r) -> v.showVtRemPage(r));
    }

    @Override
    public void loadVideoInfo(final String videoId) {
        execute(model.fetchVideoInfo(context, videoId), (v, r) -> v.showVideoInfo(r));
    }

    @Override
    public void loadAlbumInfo(final String albumId) {
        execute(model.fetchAlbumInfo(context, albumId), (v, r) -> v.showAlbumInfo(r));
    }

    @Override
    public void loadRoomInfo(final String roomId) {
        execute(model.fetchRoomInfo(context, roomId), (v, r) -> v.showRoomInfo(r));
    }

    @Override
    public void loadVideoUser(final String videoId) {
        execute(model.fetchVideoUser(context, videoId), (v, r) -> v.showVideoUser(r));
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
