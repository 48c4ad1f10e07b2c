/*
 * Comment tab of the course room, showing a paged comment list with a header for hot comments,
 * counts and score, plus an input bar and a reply page. initData wires the adapter, header and
 * callbacks, then calls refreshData, which asks the presenter for hot comments, course stats, the
 * user's likes and page 1 of comments. Results come back through the CourseRoomView.Callback
 * methods. A first-page result replaces the list, and a later page is appended and advances
 * pageIndex. Like, unlike, comment, delete and rating requests all go through sendOperation, and
 * onOperatorResult reloads what each one changes.
 */
package com.nb350.nbyb.v160.course_room.comment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nb350.nbyb.R;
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
import com.nb350.nbyb.module.login.LoginActivity;
import com.nb350.nbyb.base.BaseView;
import com.nb350.nbyb.base.MvpFragment;
import com.nb350.nbyb.contract.CourseRoomView;
import com.nb350.nbyb.mvp.model.CourseApi;
import com.nb350.nbyb.mvp.presenter.CourseRoomPresenter;
import com.nb350.nbyb.net.error.ApiError;
import com.nb350.nbyb.util.ToastUtils;
import com.nb350.nbyb.util.UserCache;
import com.nb350.nbyb.v160.course_room.CourseRoomActivity;
import com.nb350.nbyb.v160.course_room.comment.header.CommentListHeader;
import com.nb350.nbyb.v160.course_room.comment.list.CommentListAdapter;
import com.nb350.nbyb.v160.course_room.comment.list.CommentListItem;
import com.nb350.nbyb.v160.course_room.comment.secondPage.CommentSecondPageView;

import java.util.List;
import java.util.Map;

/**
 * 课程评论内容
 */
public class CourseRoomCommentFragment extends MvpFragment<CourseRoomPresenter, CourseApi> implements CourseRoomView.Callback {

    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.cr_inputView)
    CommentFirstInputView nbInputView;
    @BindView(R.id.nb_commentPageView)
    CommentSecondPageView nbCommentPageView;
    // 评论适配器
    private CommentListAdapter adapter;

    // 评论列表头布局容器
    private CommentListHeader header;

    /**
     * Last comment page merged into the list; it starts at 1 and is reset to 1 before every full
     * reload.
     */
    private int pageIndex = 1;

    // 便于活动的获取
    private CourseRoomActivity activity;

    // 评分弹窗
    private CourseRatingDialog ratingDialog;

    /**
     * 加载更多数据
     */
    private void loadNextPage() {
        // The next page is requested; the page number advances only when that page arrives.
        presenter.loadComments("" + (pageIndex + 1), "20", "" + activity.getCid());
    }

    /**
     * 加载当前页的评论
     */
    private void loadCommentPage() {
        // Page size is fixed at 20 and the course id comes from the host activity, so activity
        // must already be set by initData.
        presenter.loadComments("" + pageIndex, "20", "" + activity.getCid());
    }

    /**
     * 刷新热评、统计数据、点赞状态和评论列表
     */
    private void refreshData() {
        // Hot comments are always requested as page 1 with up to 20 entries.
        presenter.loadHotComments("1", "20", "" + activity.getCid());
        loadCourseStats();
        loadUserState();

        // Reset before requesting page 1, whose response replaces the list rather than appending
        // to it.
        pageIndex = 1;
        loadCommentPage();
    }

    /**
     * 加载用户点赞状态
     */
    private void loadUserState() {
        // 仅登录用户加载
        if(UserCache.getLoginBean() != null) {
            presenter.loadUserPraise("" + activity.getCid());
        }
    }

    /**
     * 加载课程的统计数据
     */
    private void loadCourseStats() {
        presenter.loadCourseStats("" + activity.getCid());
    }

    /**
     * 评论列表回调
     *
     * @param response 返回新的数据
     */
    @Override
    public void onCommentListLoaded(NbybHttpResponse<eduCom_comList> response) {
        if (response.ok) {
            eduCom_comList comList = response.data;
            // The total row count updates the header on every page, not only the first.
            header.setCommentCount(comList.getTotalRow());
            List<CommentListItem> items = adapter.buildItems(comList.getList());
            // The server's first-page flag, not pageIndex, decides between replace and append.
            // Only appended pages advance pageIndex: with pageIndex 1, a loaded page 2 makes it 2,
            // and the next scroll asks for page 3.
            if (comList.isFirstPage()) {
                adapter.setNewData(items);
            } else {
                adapter.addData(items);
                pageIndex++;
            }
        } else {
            ToastUtils.show(response.msg);
        }

        // The load-more footer ends when the server reports the last page, completes otherwise,
        // and fails on a non-ok response.
        if(response.ok) {
            if(response.data.isLastPage()) {
                // 已经加载到最后一页，已全部加载完毕
                adapter.loadMoreEnd();
            } else {
                // 本页加载完成
                adapter.loadMoreComplete();
            }
        } else {
            // 加载失败
            adapter.loadMoreFail();
        }
    }

    /**
     * 热评回调
     *
     * @param response 返回的热评数据
     */
    @Override
    public void onReviewListLoaded(NbybHttpResponse<eduCom_reviewList> response) {
        if (response.ok) {
            List<eduCom_reviewList.ListBean> beanList = response.data.getList();
            header.setHotComments(beanList);
        } else {
            ToastUtils.show(response.msg);
        }
    }

    /**
     * 用户点赞状态回调
     *
     * @param response 返回的数据，点赞集合
     */
    @Override
    public void onUserPraiseLoaded(NbybHttpResponse<eduCom_userPraise> response) {
        if (response.ok) {
            eduCom_userPraise data = response.data;
            // 评论是map类型的
            Map<String, Integer> commentMap = data.getComment();
            data.getReply();
            adapter.setPraisedMap(commentMap);
        } else {
            ToastUtils.show(response.msg);
        }
    }

    @Override
    public void onDestroy() {
        // 释放资源，输入框
        if (nbInputView != null) {
            // Release runs before the field is nulled, which also drops the input view's own view
            // bindings and keyboard listener.
            nbInputView.release();
            nbInputView = null;
        }
        // 释放资源，回复评论页
        if (nbCommentPageView != null) {
            nbCommentPageView.release();
            nbCommentPageView = null;
        }
        if(ratingDialog != null) {
            // Dismissed here so the sheet does not stay open after the fragment is gone.
            ratingDialog.dismiss();
            ratingDialog = null;
        }

        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (nbCommentPageView != null) {
            // Forwards resume to the reply page, then reloads the like state each time the
            // fragment resumes, for example after returning from the login screen.
            nbCommentPageView.onResume();
        }
        // 重新加载用户点赞状态
        loadUserState();
    }

    /**
     * 创建评分弹窗
     */
    private CourseRatingDialog createRatingDialog() {
        CourseRatingDialog ratingDialog = new CourseRatingDialog();
        ratingDialog.setScoreCallback(new CourseRatingDialog.ScoreCallback() {
            @Override
            public void onScoreSelected(double score) {
                // Operation type 6 submits the score as text; 3.5 stars arrives as 7.0 and is sent
                // as "7.0".
                presenter.sendOperation(null, "" + score, null, null, null, "6", "" + activity.getCid());
            }
        });
        return ratingDialog;
    }

    /**
     * 课程操作回调，包括评分、点赞、取消点赞、评论和删除评论
     *
     * @param response 请求到的数据
     * @param opType   操作类型，1=点赞，2=取消点赞，3=评论，6=提交分数，7=删除评论
     */
    @Override
    public void onOperatorResult(NbybHttpResponse<eduCom_operator> response, String opType) {
        if (response.ok) {
            // Each successful operation reloads only what it affects. A score refreshes stats; a
            // like or unlike refreshes stats, like state and page 1; a comment or delete refreshes
            // page 1 only.
            if ("6".equals(opType)) {
                // 提交分数成功
                nbInputView.setMyScore(true);
                // 提交分数成功后，重新加载课程的统计数据
                loadCourseStats();
            } else if ("1".equals(opType)) {
                // 点赞成功
                loadCourseStats();
                loadUserState();

                pageIndex = 1;
                loadCommentPage();
            } else if ("2".equals(opType)) {
                // 取消点赞
                loadCourseStats();
                loadUserState();

                pageIndex = 1;
                loadCommentPage();
            } else if ("3".equals(opType)) {
                // 提交评论成功
                pageIndex = 1;
                loadCommentPage();
            } else if ("7".equals(opType)) {
                // 删除评论
                pageIndex = 1;
                loadCommentPage();
            }
        } else {
            // Any failed operation only shows the server message, and nothing is reloaded.
            ToastUtils.show(response.msg);
        }
    }

    /**
     * 获取当前课程统计信息的回调
     *
     * @param response 课程数据
     */
    @Override
    public void onCourseInfoLoaded(NbybHttpResponse<edu_cDataInfo> response) {
        if (response.ok) {
            edu_cDataInfo courseInfo = response.data;
            // Like count and overall score come from the course stats request and are pushed into
            // the list header.
            header.setLikeCount((double) courseInfo.getPraised());
            header.setScore(courseInfo.getScore());
            // A non-null own score means the user has already rated, which disables the rating
            // button.
            if (courseInfo.getMyScore() != null) {
                // 已经评分
                nbInputView.setMyScore(true);
            } else {
                nbInputView.setMyScore(false);
            }
        }
    }

    /**
     * 绑定回复评论页面状态回调
     */
    private void bindCommentPageCallback(CommentSecondPageView nbCommentPageView) {
        nbCommentPageView.setCallBack(new CommentSecondPageView.OnBackListener() {
            @Override
            public void onBack() {
                // Closing the reply page reloads page 1, stats and like state.
                pageIndex = 1;
                loadCommentPage();
                loadCourseStats();
                loadUserState();
            }
        });
    }

    /**
     * 绑定输入框状态回调函数
     */
    private void bindInputCallback(CommentFirstInputView nbInputView) {
        nbInputView.setInputCallback(new CommentFirstInputView.InputCallback() {
            @Override
            public void onCommentSubmitted(String commentContent) {
                // Operation type 3 posts the comment text for the current course.
                presenter.sendOperation(null, null, null, null, commentContent, "3", "" + activity.getCid());
            }

            @Override
            public void onScoreRequested() {
                // ratingDialog is null only if initData returned early or after onDestroy has run.
                if(ratingDialog != null) {
                    ratingDialog.showDialog(activity.getSupportFragmentManager());
                }
            }
        });
    }

    /**
     * 绑定评论适配器
     */
    private CommentListAdapter setupAdapter(RecyclerView recyclerView, CourseRoomActivity activity) {
        recyclerView.setHasFixedSize(true);
        // A one-column GridLayoutManager lays the comments out as a vertical list.
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 1, GridLayoutManager.VERTICAL, false));
        // 评论列表
        final CommentListAdapter adapter = new CommentListAdapter();
        // 条目点击事件
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // 显示评论详情
                CommentListItem item = (CommentListItem) adapter.getData().get(position);

                // Tapping an item opens the reply page for that comment within the current course.
                nbCommentPageView.show(item, activity.getCid());
            }
        });

        // 子条目点赞、删除评论事件
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Like and delete require a login; otherwise LoginActivity opens and nothing is
                // sent.
                if (UserCache.getLoginBean() == null) {
                    // 未登录用户
                    activity.startActivity(new Intent(activity, LoginActivity.class));
                    return;
                }
                CommentListItem item = (CommentListItem) adapter.getData().get(position);
                eduCom_comList.ListBean bean = item.getBean();
                switch (view.getId()) {
                    // The item's liked flag picks the operation: type 2 removes an existing like
                    // and type 1 adds one, both on the comment's id.
                    case R.id.ll_like:
                        // 点赞评论
                        if (item.isLiked()) {
                            // 如果已经点赞，取消点赞操作
                            presenter.sendOperation(null, null, "1", "" + bean.getId(), null, "2", "" + activity.getCid());
                        } else {
                            // 如果还没有点赞，添加点赞操作
                            presenter.sendOperation(null, null, "1", "" + bean.getId(), null, "1", "" + activity.getCid());
                        }
                        break;
                    // Type 7 deletes the comment with that id, and a successful delete reloads
                    // page 1.
                    case R.id.iv_deleteIcon:
                        // 删除评论
                        presenter.sendOperation(null, null, "1", "" + bean.getId(), null, "7", "" + activity.getCid());
                        break;
                }
            }
        });

        // 滑动到底部时加载下一页
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            // Passing recyclerView lets the adapter trigger this when the list scrolls near its
            // end.
            @Override
            public void onLoadMoreRequested() {
                loadNextPage();
            }
        }, recyclerView);

        recyclerView.setAdapter(adapter);
        return adapter;
    }

    /**
     * 错误回调
     *
     * @param error 错误对象
     */
    @Override
    public void onErrorReceived(ApiError error) {
        // Errors from any request show a toast, but the load-more footer is marked failed only
        // while a page load is in progress.
        ToastUtils.show(error.message);
        if (adapter.isLoading()) {
            // 加载失败
            adapter.loadMoreFail();
        }
    }

    // 实现缺省的方法，没使用这些方法
    @Override
    public void onCinfoLoaded(NbybHttpResponse<edu_cinfo> response) {

    }
    @Override
    public void onChapterListLoaded(NbybHttpResponse<edu_chList> response) {

    }
    @Override
    public void onGrantLoaded(NbybHttpResponse<edu_grant> response) {

    }
    @Override
    public void onPlayUrlLoaded(NbybHttpResponse<edu_playUrl> response) {

    }
    @Override
    public void onCountsLoaded(NbybHttpResponse<Map<String, Integer>> response) {

    }
    @Override
    public void onHomeListLoaded(NbybHttpResponse<List<pstbiz_list>> response, String type) {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Without a CourseRoomActivity host nothing is wired and no data loads, since every
        // request needs its course id.
        if(getActivity() == null || !(getActivity() instanceof CourseRoomActivity)) {
            ToastUtils.show("初始化失败");
            return;
        }
        activity = (CourseRoomActivity) getActivity();
        // The rating dialog and adapter must exist before the header and callbacks that use them,
        // and refreshData runs last because its results update the header and adapter.
        ratingDialog = createRatingDialog();
        // 绑定适配器，RecyclerView加载
        adapter = setupAdapter(rvList, activity);
        // 绑定头布局
        header = new CommentListHeader(rvList, adapter, activity);
        // 绑定输入框状态回调
        bindInputCallback(nbInputView);
        // 绑定回复评论页回调
        bindCommentPageCallback(nbCommentPageView);
        // 刷新数据
        refreshData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_course_room_comment;
    }

    @Override
    protected BaseView getMvpView() {
        // The fragment itself receives the presenter's results.
        return this;
    }


}
