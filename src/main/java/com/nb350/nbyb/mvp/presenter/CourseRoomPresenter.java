package com.nb350.nbyb.mvp.presenter;

import com.nb350.nbyb.base.BasePresenter;
import com.nb350.nbyb.contract.CourseRoomView;
import com.nb350.nbyb.net.error.ApiError;


/**
 * Presenter of the course room and its comment page. Failed requests go to onErrorReceived.
 */
public class CourseRoomPresenter extends BasePresenter<CourseRoomView.Callback, CourseRoomView.Model> {

    public void loadComments(final String pageNo, final String pageSize, final String cid) {
        execute(model.fetchComments(context, pageNo, pageSize, cid), (v, r) -> v.onCommentListLoaded(r));
    }

    public void loadHotComments(final String pageNo, final String pageSize, final String cid) {
        execute(model.fetchHotComments(context, pageNo, pageSize, cid), (v, r) -> v.onReviewListLoaded(r));
    }

    public void loadUserPraise(final String cid) {
        execute(model.fetchUserPraise(context, cid), (v, r) -> v.onUserPraiseLoaded(r));
    }

    public void loadCourseStats(final String cid) {
        execute(model.fetchCourseStats(context, cid), (v, r) -> v.onCourseInfoLoaded(r));
    }

    /**
     * commentId, recipientId, targetType, targetId, content, type, course id; type comes back with
     * the answer.
     */
    public void sendOperation(final String commentId, final String recipientId, final String targetType,
                              final String targetId, final String content, final String type, final String cid) {
        execute(model.postOperation(context, commentId, recipientId, targetType, targetId, content, type, cid),
                (v, r) -> v.onOperatorResult(r, type));
    }

    public void loadCourseInfo(final String cid) {
        execute(model.fetchCourseInfo(context, cid), (v, r) -> v.onCinfoLoaded(r));
    }

    public void loadChapterList(final String cid) {
        execute(model.fetchChapterList(context, cid), (v, r) -> v.onChapterListLoaded(r));
    }

    /**
     * Asks whether the user may play the class hour hourId of course cid.
     */
    public void loadGrant(final String cid, final String hourId) {
        execute(model.fetchGrant(context, cid, hourId), (v, r) -> v.onGrantLoaded(r));
    }

    public void loadPlayUrl(final String hourId) {
        execute(model.fetchPlayUrl(context, hourId), (v, r) -> v.onPlayUrlLoaded(r));
    }

    /**
     * The ids of the courses the user bought.
     */
    public void loadCounts() {
        execute(model.fetchCounts(context), (v, r) -> v.onCountsLoaded(r));
    }

    @Override
    protected void onRequestError(ApiError error) {
        view.onErrorReceived(error);
    }
}
