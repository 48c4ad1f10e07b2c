package com.nb350.nbyb.contract;

import android.content.Context;

import com.nb350.nbyb.base.BaseModel;
import com.nb350.nbyb.base.BaseView;
import com.nb350.nbyb.bean.course.eduCom_comList;
import com.nb350.nbyb.bean.course.eduCom_operator;
import com.nb350.nbyb.bean.course.eduCom_reviewList;
import com.nb350.nbyb.bean.course.eduCom_userPraise;
import com.nb350.nbyb.bean.course.edu_cDataInfo;
import com.nb350.nbyb.bean.course.edu_chList;
import com.nb350.nbyb.bean.course.edu_cinfo;
import com.nb350.nbyb.bean.course.edu_grant;
import com.nb350.nbyb.bean.course.edu_playUrl;
import com.nb350.nbyb.bean.home.pstbiz_list;
import com.nb350.nbyb.bean.http.NbybHttpResponse;
import com.nb350.nbyb.net.error.ApiError;

import java.util.List;
import java.util.Map;

import rx.Observable;

/**
 * 课程房间: course info, lesson index, play permission and address, comments and their operations.
 */
public interface CourseRoomView {

    interface Callback extends BaseView {

        // 课程评论列表
        void onCommentListLoaded(NbybHttpResponse<eduCom_comList> response);

        // 热门评论
        void onReviewListLoaded(NbybHttpResponse<eduCom_reviewList> response);

        // 用户点赞状态
        void onUserPraiseLoaded(NbybHttpResponse<eduCom_userPraise> response);

        /**
         * opType is the type sent with the operation: 1 praise, 2 cancel praise, 3 comment,
         * 6 score, 7 delete a comment.
         */
        void onOperatorResult(NbybHttpResponse<eduCom_operator> response, String opType);

        // 课程统计
        void onCourseInfoLoaded(NbybHttpResponse<edu_cDataInfo> response);

        // 请求失败
        void onErrorReceived(ApiError error);

        // 课程信息
        void onCinfoLoaded(NbybHttpResponse<edu_cinfo> response);

        // 课程目录
        void onChapterListLoaded(NbybHttpResponse<edu_chList> response);

        /**
         * ok means the user may play the class hour asked for.
         */
        void onGrantLoaded(NbybHttpResponse<edu_grant> response);

        // 播放地址
        void onPlayUrlLoaded(NbybHttpResponse<edu_playUrl> response);

        /**
         * The ids of the courses the user bought, as keys.
         */
        void onCountsLoaded(NbybHttpResponse<Map<String, Integer>> response);

        // 栏目下课程列表 (not requested by CourseRoomPresenter)
        void onHomeListLoaded(NbybHttpResponse<List<pstbiz_list>> response, String type);
    }

    interface Model extends BaseModel {

        Observable<NbybHttpResponse<eduCom_comList>> fetchComments(Context context, String pageNo, String pageSize, String cid);

        Observable<NbybHttpResponse<eduCom_reviewList>> fetchHotComments(Context context, String pageNo, String pageSize, String cid);

        Observable<NbybHttpResponse<eduCom_userPraise>> fetchUserPraise(Context context, String cid);

        Observable<NbybHttpResponse<edu_cDataInfo>> fetchCourseStats(Context context, String cid);

        /**
         * Arguments in the order of ApiParams.operatorParams: commentId, recipientId, targetType,
         * targetId, content, type, position (the course id).
         */
        Observable<NbybHttpResponse<eduCom_operator>> postOperation(Context context, String commentId, String recipientId,
                                                                   String targetType, String targetId, String content,
                                                                   String type, String cid);

        Observable<NbybHttpResponse<edu_cinfo>> fetchCourseInfo(Context context, String cid);

        Observable<NbybHttpResponse<edu_chList>> fetchChapterList(Context context, String cid);

        Observable<NbybHttpResponse<edu_grant>> fetchGrant(Context context, String cid, String hourId);

        Observable<NbybHttpResponse<edu_playUrl>> fetchPlayUrl(Context context, String hourId);

        Observable<NbybHttpResponse<Map<String, Integer>>> fetchCounts(Context context);
    }
}
