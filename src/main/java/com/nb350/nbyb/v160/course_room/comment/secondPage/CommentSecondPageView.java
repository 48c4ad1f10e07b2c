/*
 * Shows a full-screen panel with one main comment as a list header and its replies below, and lets
 * a logged-in user like, reply to or delete entries. show() fills the header and starts two
 * requests: a paged reply list and the user's praise state. Every like, reply or delete goes
 * through sendOperation. When it succeeds, the page is reset to 1 and the list is reloaded; likes
 * and unlikes also re-read the praise state. All requests share one CompositeSubscription so that
 * release() can cancel them together. The view must be created with an Activity context, and
 * show() must come before any load.
 */
package com.nb350.nbyb.v160.course_room.comment.secondPage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.nb350.nbyb.R;
import com.nb350.nbyb.bean.course.eduCom_comList;
import com.nb350.nbyb.bean.course.eduCom_operator;
import com.nb350.nbyb.bean.course.eduCom_replyList;
import com.nb350.nbyb.bean.course.eduCom_userPraise;
import com.nb350.nbyb.bean.http.NbybHttpResponse;
import com.nb350.nbyb.module.login.BindMobileActivity;
import com.nb350.nbyb.module.login.LoginActivity;
import com.nb350.nbyb.api.ApiParams;
import com.nb350.nbyb.api.NbybApiService;
import com.nb350.nbyb.api.ServerUrls;
import com.nb350.nbyb.net.callback.HttpCallback;
import com.nb350.nbyb.net.client.ApiClient;
import com.nb350.nbyb.net.error.ApiError;
import com.nb350.nbyb.rx.SchedulerTransformer;
import com.nb350.nbyb.util.DateUtils;
import com.nb350.nbyb.util.ToastUtils;
import com.nb350.nbyb.util.UserCache;
import com.nb350.nbyb.v160.course_room.comment.list.CommentListItem;

import java.util.List;
import java.util.Map;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class CommentSecondPageView extends RelativeLayout {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Holder for the header view that lives inside the reply list; it has its own unbinder, which
     * release() unbinds separately.
     */
    private HeaderHolder headerHolder;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.nb_inputView)
    CommentSecondInputView nbInputView;
    private Activity activity;

    /**
     * Main comment now shown; loadPraiseState changes its liked flag and praise count in place,
     * and the header is re-rendered from it.
     */
    private CommentListItem commentItem;
    private CommentSecondListAdapter adapter;

    /**
     * Optional listener, told before the panel hides when the back icon is tapped.
     */
    private OnBackListener callBack;

    private TranslateAnimation showAnimation;
    private TranslateAnimation hideAnimation;

    /**
     * 1-based reply page sent to the server. show() and reloads reset it to 1, and each load-more
     * adds one, taken back again if that load fails.
     */
    private int page;
    /**
     * Set by show() and cleared by hide(); onResume only refreshes praise state while it is true.
     */
    private boolean visible = false;

    /**
     * Value given to show(); it is sent as a string with every praise query and every operation.
     */
    private int position;

    /**
     * Collects each request subscription so release() can stop all pending callbacks at once.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();
    private Unbinder unbinder;

    /**
     * Null after show() and after each praise refresh, and true once the header like is tapped.
     * Only while it is true does a
     * praise refresh move the header count by one locally.
     */
    private Boolean likeClicked;


    /**
     * Every constructor ends in init(), so inflation and binding happen however the view is
     * created.
     */
    public CommentSecondPageView(Context context) {
        super(context);
        init();
    }

    public CommentSecondPageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CommentSecondPageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Views of the main-comment header row; it is bound against the inflated header, not against
     * this panel.
     */
    class HeaderHolder {
        @BindView(R.id.sdv_avatar)
        SimpleDraweeView sdvAvatar;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_likeNum)
        TextView tvLikeNum;
        @BindView(R.id.iv_likeIcon)
        ImageView ivLikeIcon;
        @BindView(R.id.ll_like)
        LinearLayout llLike;
        Unbinder unbinder;

        HeaderHolder(View view) {
            unbinder = ButterKnife.bind(this, view);
        }
    }

    /**
     * The listener is told before hide() runs, so it sees the panel while it is still visible.
     */
    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                if (callBack != null) {
                    callBack.onBack();
                }
                hide();
                break;
        }
    }


    /**
     * Without an Activity context it returns before inflating, and every bound field, the adapter
     * and the animations stay null.
     */
    public void init() {
        if (!(getContext() instanceof Activity)) {
            return;
        }

        activity = (Activity) getContext();
        // Inflating with attachToRoot true returns this view itself, so the bind below looks up
        // ids inside this panel's layout.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.course_room_comment_fragment_second_comment_view, this, true);
        unbinder = ButterKnife.bind(view, this);

        // The adapter must exist before createHeader, because the header is added to it.
        adapter = createAdapter(rvList, activity);
        headerHolder = createHeader(rvList, adapter, activity);
        bindInputView(nbInputView);

        initAnimations();

        // Starts hidden; only show() makes it visible.
        setVisibility(View.GONE);
    }

    /**
     * Unbinds the views, cancels both animations, releases the input view and unsubscribes every
     * request so that no callback touches this view later.
     */
    public void release() {
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        if (showAnimation != null) {
            showAnimation.cancel();
            showAnimation = null;
        }
        if (hideAnimation != null) {
            hideAnimation.cancel();
            hideAnimation = null;
        }
        if (nbInputView != null) {
            nbInputView.release();
            nbInputView = null;
        }
        activity = null;
        if (subscriptions != null) {
            subscriptions.unsubscribe();
            subscriptions = null;
        }
        if (headerHolder != null) {
            headerHolder.unbinder.unbind();
            headerHolder = null;
        }
        commentItem = null;
    }

    /**
     * Called by the host when it resumes, for example after returning from login. It re-reads like
     * states only when the panel is visible and a user is logged in.
     */
    public void onResume() {
        if (visible && UserCache.getLoginBean() != null) {
            loadPraiseState();
        }
    }

    /**
     * Sets up a one-column vertical list. Scrolling to the end asks for the next page, tapping a
     * row targets a reply at that reply, and its like and delete children send operations.
     */
    private CommentSecondListAdapter createAdapter(RecyclerView rvList, Activity activity) {
        rvList.setLayoutManager(new GridLayoutManager(activity, 1, GridLayoutManager.VERTICAL, false));

        final CommentSecondListAdapter adapter = new CommentSecondListAdapter();
        rvList.setAdapter(adapter);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadNextPage();
            }
        }, rvList);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {  //点击回复项：回复该条回复
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A logged-out user is sent to login and nothing else happens.
                if (UserCache.getLoginBean() == null) {
                    CommentSecondPageView.this.activity.startActivity(new Intent(CommentSecondPageView.this.activity, LoginActivity.class));
                    return;
                }

                // A user without a bound mobile number is sent to BindMobileActivity with request
                // code 1123 instead of getting a reply target.
                if (!BindMobileActivity.isBound(true)) {
                    BindMobileActivity.start(CommentSecondPageView.this.activity, 1123);
                    return;
                }

                ReplyItem replyItem = (ReplyItem) adapter.getData().get(position);
                eduCom_replyList.ListBean replyComment = replyItem.getComment();
                // From now on, a send from the input view arrives as onReply with this reply, that
                // is, operation type 5.
                nbInputView.setReplyTarget(replyComment);
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {  //回复项的点赞或删除
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (UserCache.getLoginBean() == null) {
                    CommentSecondPageView.this.activity.startActivity(new Intent(CommentSecondPageView.this.activity, LoginActivity.class));
                    return;
                }

                ReplyItem replyItem = (ReplyItem) adapter.getData().get(position);
                eduCom_replyList.ListBean replyComment = replyItem.getComment();


                switch (view.getId()) {
                    //回复的喜欢事件
                    case R.id.ll_like:
                        // The item's liked flag chooses the operation: type 2 if already liked,
                        // type 1 if not. Reply rows always pass targetType "2".
                        if (replyItem.isLiked()) {
                            sendOperation(null, null, "2", replyComment.getId() + "", null, "2", CommentSecondPageView.this.position + "");//2:取消喜欢
                        } else {
                            sendOperation(null, null, "2", replyComment.getId() + "", null, "1", CommentSecondPageView.this.position + "");//1:喜欢
                        }
                        break;


                    case R.id.iv_deleteIcon:
                        sendOperation(null, null, "2", replyComment.getId() + "", null, "7", CommentSecondPageView.this.position + "");  //7:删除
                        break;
                }
            }
        });
        return adapter;
    }

    /**
     * Sets the owner id on the adapter, restarts at page 1 and loads replies; like states are
     * fetched only for a logged-in user.
     */
    private void loadComment(eduCom_comList.ListBean comment) {  //加载主评论的回复
        adapter.setOwnerId(comment.getUid());
        page = 1;
        loadReplies();

        if (UserCache.getLoginBean() != null) {
            loadPraiseState();
        }
    }


    /**
     * The header is inflated against the list's parent without attaching, which gives it layout
     * params, and is then added as the adapter header.
     */
    private HeaderHolder createHeader(RecyclerView rvList, CommentSecondListAdapter adapter, Activity activity) {   //主评论头部
        View header = activity.getLayoutInflater().inflate(R.layout.fragment_dialog_comment_reply_list_header, (ViewGroup) rvList.getParent(), false);
        adapter.addHeaderView(header);
        final HeaderHolder viewHolder = new HeaderHolder(header);
        viewHolder.llLike.setOnClickListener(new View.OnClickListener() {     //主评论的喜欢事件
            @Override
            public void onClick(View view) {
                if (UserCache.getLoginBean() == null) {
                    CommentSecondPageView.this.activity.startActivity(new Intent(CommentSecondPageView.this.activity, LoginActivity.class));
                    return;
                }

                // The header toggles the like on the main comment with targetType "1", choosing
                // type 2 or 1 from its liked flag.
                if (commentItem.isLiked()) {
                    sendOperation(null, null, "1", commentItem.getBean().getId() + "", null, "2", position + "");    //取消喜欢
                } else {
                    sendOperation(null, null, "1", commentItem.getBean().getId() + "", null, "1", position + "");    //喜欢
                }


                // Set after the request is sent; the praise refresh that follows a successful like
                // reads this flag to move the shown count.
                likeClicked = true;
            }
        });
        return viewHolder;
    }

    /**
     * Copies the main comment into the header: avatar, nick, text, time formatted as MM-dd HH:mm,
     * praise count, and the like view selected when liked.
     */
    private void bindHeader() { //将主评论数据显示到头部
        headerHolder.sdvAvatar.setImageURI(Uri.parse(commentItem.getBean().getAvatar()));
        headerHolder.tvTitle.setText(String.valueOf(commentItem.getBean().getNick()));
        headerHolder.tvContent.setText(String.valueOf(commentItem.getBean().getComment()));   //主评论内容
        String formatTime = DateUtils.formatMillis(DateUtils.parseDefaultDateToMillis(commentItem.getBean().getCreatetime()), "MM-dd HH:mm");
        headerHolder.tvTime.setText(String.valueOf(formatTime));  //主评论时间
        headerHolder.tvLikeNum.setText(String.valueOf(commentItem.getBean().getPraised()));    //主评论点赞数
        headerHolder.llLike.setSelected(commentItem.isLiked());     //当前用户是否已点赞
    }

    /**
     * Stores the comment and position, slides the panel in, clears any previous replies and the
     * pending like flag, draws the header and then starts the loads.
     */
    public void show(CommentListItem commentItem, int position) {   //显示主评论的二级回复页
        visible = true;
        this.commentItem = commentItem;
        this.position = position;

        startAnimation(showAnimation);
        setVisibility(VISIBLE);

        // Emptying the list first keeps replies of the previously shown comment off screen until
        // the new first page arrives.
        adapter.setNewData(null);
        likeClicked = null;
        bindHeader();
        loadComment(commentItem.getBean());
    }

    /**
     * Closes the keyboard before sliding the panel out.
     */
    public void hide() {
        visible = false;
        nbInputView.showKeyboard(false);
        startAnimation(hideAnimation);
        setVisibility(GONE);
    }


    /**
     * Fetches the user's liked comment ids and liked reply ids. It updates the header's liked
     * flag, shifts the count by one if the header like was just tapped, redraws the header and
     * passes the reply map to the adapter.
     */
    private void loadPraiseState() {  //获取当前用户的点赞状态
        Subscription subscription = ApiClient.getInstance(activity)
                .builder()
                .baseUrl(ServerUrls.getBaseUrl())
                .create(NbybApiService.class)
                .fetchUserPraise(ApiParams.praiseParams("" + position))
                .compose(new SchedulerTransformer())
                .subscribe(new HttpCallback<eduCom_userPraise>() {

                    @Override
                    public void onResponse(NbybHttpResponse<eduCom_userPraise> response) {
                        if (response.ok) {
                            eduCom_userPraise bean = response.data;
                            Map praiseComments = bean.getComment();
                            int currentPraised = commentItem.getBean().getPraised();
                            // Keys of the comment map are compared as strings against the main
                            // comment's id.
                            if (praiseComments != null && praiseComments.containsKey(commentItem.getBean().getId() + "")) {
                                commentItem.setLiked(true);
                                // Example: praised is 5, the user likes and the operation
                                // succeeds. The refresh finds the id, likeClicked is true, and the
                                // count becomes 6. An unlike from 6 goes to the other branch and
                                // shows 5.
                                if (likeClicked != null && likeClicked) {
                                    commentItem.getBean().setPraised(++currentPraised);
                                }
                            } else {
                                commentItem.setLiked(false);
                                if (likeClicked != null && likeClicked) {
                                    commentItem.getBean().setPraised(--currentPraised);
                                }
                            }
                            bindHeader();
                            // Cleared so that a later refresh, from onResume for instance, does
                            // not move the count again.
                            likeClicked = null;

                            Map<String, Integer> praiseReplies = bean.getReply();
                            adapter.setLikedIds(praiseReplies);
                        } else {
                            ToastUtils.show(response.msg);
                        }
                    }

                    @Override
                    public void onError(ApiError error) {
                        ToastUtils.show(error.message);
                    }

                    @Override
                    public void onRetry(NbybHttpResponse<eduCom_userPraise> response) {
                        loadPraiseState();
                    }
                });
        subscriptions.add(subscription);
    }




    /**
     * A plain send replies to the main comment as type 4; a send after a reply row was tapped is
     * type 5, with that reply's id as the first parameter.
     */
    private void bindInputView(CommentSecondInputView nbInputView) {
        nbInputView.setCallBack(new CommentSecondInputView.ReplyListener() {
            @Override
            public void onComment(String content) {//回复主评论
                sendOperation(null, null, null, commentItem.getBean().getId() + "", content, "4", position + "");
            }

            @Override
            public void onReply(eduCom_replyList.ListBean replyComment, String content) {//回复子评论
                sendOperation(replyComment.getId() + "",  null, null, commentItem.getBean().getId() + "", content, "5", position + "");
            }
        });
    }

    public interface OnBackListener {
        public void onBack();
    }

    public void setCallBack(OnBackListener callBack) {
        this.callBack = callBack;
    }

    /**
     * Both slides move vertically by one full height of this view over 400 ms: show comes up from
     * one height below, hide goes down to one height below.
     */
    private void initAnimations() {   //从底部滑入、滑出的动画
        showAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        showAnimation.setDuration(400);
        hideAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1);
        hideAnimation.setDuration(400);
    }

    /**
     * Advances the page before the request; loadReplies takes the step back again if it fails.
     */
    private void loadNextPage() {  //加载下一页
        page++;
        loadReplies();
    }

    /**
     * 加载主评论的回复列表
     */
    private void loadReplies() {
        // Requests 20 replies per page for the current page and the main comment's id, then
        // updates the title with the total reply count.
        Subscription subscription = ApiClient.getInstance(activity)
                .builder()
                .baseUrl(ServerUrls.getBaseUrl())
                .create(NbybApiService.class)
                .fetchReplyList(ApiParams.replyParams(page + "", "20", commentItem.getBean().getId() + ""))      //页码、每页数量、主评论id
                .compose(new SchedulerTransformer())
                .subscribe(new HttpCallback<eduCom_replyList>() {

                    @Override
                    public void onResponse(NbybHttpResponse<eduCom_replyList> response) {
                        if (response.ok) {
                            eduCom_replyList dataList = response.data;
                            int size = dataList.getTotalRow();   //回复总条数
                            tvTitle.setText(size + " 条回复");
                            List<eduCom_replyList.ListBean> list = dataList.getList();
                            List<ReplyItem> comments = adapter.wrapItems(list);
                            // The first page replaces the list and later pages are appended, so a
                            // reload from page 1 drops replies that were loaded earlier.
                            if (dataList.isFirstPage()) {
                                adapter.setNewData(comments);
                            } else {
                                adapter.addData(comments);
                            }
                        } else {
                            ToastUtils.show(response.msg);
                        }

                        //更新加载更多的状态
                        if (response.ok) {
                            // The last page ends load-more; otherwise the adapter may ask for the
                            // next page again.
                            if (response.data.isLastPage()) {
                                adapter.loadMoreEnd();
                            } else {
                                adapter.loadMoreComplete();
                            }
                        } else {
                            // Undoes the load-more step. Example: page 3 fails, page goes back to
                            // 2, and the next load-more asks for 3 again. Page 1 is never lowered.
                            if (page > 1) page--;
                            adapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onError(ApiError error) {
                        ToastUtils.show(error.message);
                        if (page > 1) page--;
                        adapter.loadMoreFail();
                    }

                    @Override
                    public void onRetry(NbybHttpResponse<eduCom_replyList> response) {
                        loadReplies();
                    }
                });
        subscriptions.add(subscription);
    }


    //评论操作，type：1喜欢、2取消喜欢、4回复主评论、5回复子评论、7删除
    private void sendOperation(String commentItem_Id,
                               String recipientId,
                               String targetType,
                               String targetId,
                               String content,
                               String type, String position) {
        // Logged-out callers are sent to login here as well, covering the input view's send
        // callbacks.
        if (UserCache.getLoginBean() == null) {
            activity.startActivity(new Intent(activity, LoginActivity.class));
            return;
        }
        Subscription subscription = ApiClient.getInstance(activity)
                .builder()
                .baseUrl(ServerUrls.getBaseUrl())
                .create(NbybApiService.class)
                .postEduComOperator(ApiParams.operatorParams(commentItem_Id, recipientId, targetType, targetId, content, type, position))
                .compose(new SchedulerTransformer())
                .subscribe(new HttpCallback<eduCom_operator>() {

                    @Override
                    public void onResponse(NbybHttpResponse<eduCom_operator> response) {
                        if (response.ok) {
                            // Like and unlike refresh both like state and replies. Replies,
                            // reply-to-reply and delete reload replies only. Reloads start
                            // again from page 1.
                            page = 1;
                            if ("1".equals(type)) {    //1喜欢
                                // Like and unlike both refresh praise state first and then reload
                                // replies from page 1.
                                loadPraiseState();
                                loadReplies();
                            } else if ("2".equals(type)) {   //2取消喜欢
                                loadPraiseState();
                                loadReplies();

                            } else if ("4".equals(type)) {   //4回复主评论
                                loadReplies();

                            } else if ("5".equals(type)) {   //5回复子评论
                                loadReplies();

                            } else if ("7".equals(type)) {   //7删除
                                loadReplies();

                            }


                        } else {
                            ToastUtils.show(response.msg);
                        }
                    }

                    @Override
                    public void onError(ApiError error) {
                        ToastUtils.show(error.message);
                    }

                    @Override
                    public void onRetry(NbybHttpResponse<eduCom_operator> response) {
                        // Re-sends the operation with exactly the same arguments.
                        sendOperation(commentItem_Id,
                                recipientId,
                                targetType,
                                targetId,
                                content,
                                type, position);
                    }
                });
        subscriptions.add(subscription);
    }
}
