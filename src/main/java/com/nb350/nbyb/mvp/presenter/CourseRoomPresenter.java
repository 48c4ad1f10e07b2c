package com.nb350.nbyb.mvp.presenter;

import com.nb350.nbyb.base.BasePresenter;
import com.nb350.nbyb.bean.course.eduCom_comList;
import com.nb350.nbyb.bean.course.eduCom_operator;
import com.nb350.nbyb.bean.course.eduCom_reviewList;
import com.nb350.nbyb.bean.course.eduCom_userPraise;
import com.nb350.nbyb.bean.course.edu_cDataInfo;
import com.nb350.nbyb.bean.course.edu_chList;
import com.nb350.nbyb.bean.course.edu_cinfo;
import com.nb350.nbyb.bean.course.edu_grant;
import com.nb350.nbyb.bean.course.edu_playUrl;
import com.nb350.nbyb.bean.http.NbybHttpResponse;
import com.nb350.nbyb.contract.CourseRoomView;
import com.nb350.nbyb.net.error.ApiError;

import java.util.Map;


/**
 * Presenter of the course room and its comment page. Failed requests go to onErrorReceived.
 */
public class CourseRoomPresenter extends BasePresenter<CourseRoomView.Callback, CourseRoomView.Model> {

    public void loadComments(final String pageNo, final String pageSize, final String cid) {
        request(model.fetchComments(context, pageNo, pageSize, cid), new Result<eduCom_comList>() {
            @Override
            public void show(NbybHttpResponse<eduCom_comList> response) {
                view.onCommentListLoaded(response);
            }

            @Override
            public void retry() {
                loadComments(pageNo, pageSize, cid);
            }
        });
    }

    public void loadHotComments(final String pageNo, final String pageSize, final String cid) {
        request(model.fetchHotComments(context, pageNo, pageSize, cid), new Result<eduCom_reviewList>() {
            @Override
            public void show(NbybHttpResponse<eduCom_reviewList> response) {
                view.onReviewListLoaded(response);
            }

            @Override
            public void retry() {
                loadHotComments(pageNo, pageSize, cid);
            }
        });
    }

    public void loadUserPraise(final String cid) {
        request(model.fetchUserPraise(context, cid), new Result<eduCom_userPraise>() {
            @Override
            public void show(NbybHttpResponse<eduCom_userPraise> response) {
                view.onUserPraiseLoaded(response);
            }

            @Override
            public void retry() {
                loadUserPraise(cid);
            }
        });
    }

    public void loadCourseStats(final String cid) {
        request(model.fetchCourseStats(context, cid), new Result<edu_cDataInfo>() {
            @Override
            public void show(NbybHttpResponse<edu_cDataInfo> response) {
                view.onCourseInfoLoaded(response);
            }

            @Override
            public void retry() {
                loadCourseStats(cid);
            }
        });
    }

    /**
     * commentId, recipientId, targetType, targetId, content, type, course id; type comes back with
     * the answer.
     */
    public void sendOperation(final String commentId, final String recipientId, final String targetType,
                              final String targetId, final String content, final String type, final String cid) {
        request(model.postOperation(context, commentId, recipientId, targetType, targetId, content, type, cid),
                new Result<eduCom_operator>() {
                    @Override
                    public void show(NbybHttpResponse<eduCom_operator> response) {
                        view.onOperatorResult(response, type);
                    }

                    @Override
                    public void retry() {
                        sendOperation(commentId, recipientId, targetType, targetId, content, type, cid);
                    }
                });
    }

    public void loadCourseInfo(final String cid) {
        request(model.fetchCourseInfo(context, cid), new Result<edu_cinfo>() {
            @Override
            public void show(NbybHttpResponse<edu_cinfo> response) {
                view.onCinfoLoaded(response);
            }

            @Override
            public void retry() {
                loadCourseInfo(cid);
            }
        });
    }

    public void loadChapterList(final String cid) {
        request(model.fetchChapterList(context, cid), new Result<edu_chList>() {
            @Override
            public void show(NbybHttpResponse<edu_chList> response) {
                view.onChapterListLoaded(response);
            }

            @Override
            public void retry() {
                loadChapterList(cid);
            }
        });
    }

    /**
     * Asks whether the user may play the class hour hourId of course cid.
     */
    public void loadGrant(final String cid, final String hourId) {
        request(model.fetchGrant(context, cid, hourId), new Result<edu_grant>() {
            @Override
            public void show(NbybHttpResponse<edu_grant> response) {
                view.onGrantLoaded(response);
            }

            @Override
            public void retry() {
                loadGrant(cid, hourId);
            }
        });
    }

    public void loadPlayUrl(final String hourId) {
        request(model.fetchPlayUrl(context, hourId), new Result<edu_playUrl>() {
            @Override
            public void show(NbybHttpResponse<edu_playUrl> response) {
                view.onPlayUrlLoaded(response);
            }

            @Override
            public void retry() {
                loadPlayUrl(hourId);
            }
        });
    }

    /**
     * The ids of the courses the user bought.
     */
    public void loadCounts() {
        request(model.fetchCounts(context), new Result<Map<String, Integer>>() {
            @Override
            public void show(NbybHttpResponse<Map<String, Integer>> response) {
                view.onCountsLoaded(response);
            }

            @Override
            public void retry() {
                loadCounts();
            }
        });
    }

    @Override
    protected void onRequestError(ApiError error) {
        view.onErrorReceived(error);
    }
}
