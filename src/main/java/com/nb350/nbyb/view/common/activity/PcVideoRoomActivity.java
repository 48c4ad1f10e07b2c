/*
 * Runs a video-on-demand room: a player, a header with the video's details, a horizontal row of
 * related items, a paged comment list, and a bottom bar for like, favorite, share and comment
 * input. initData wires the widgets, then asks the presenter for the video details and the first
 * comment page. The presenter answers through the VideoRoomView callbacks, which fill the views
 * and set the tri-state user flags. Like, favorite, score and comment all go through
 * presenter.operate with an action code. onOperatorResult switches on the returned code and
 * updates counts and selection locally, except after a comment, when it reloads page one.
 * Lifecycle callbacks pause, resume and destroy the player and refresh its screen layout.
 */
package com.nb350.nbyb.view.common.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nb350.nbyb.R;
import com.nb350.nbyb.base.BaseActivity;
import com.nb350.nbyb.base.BaseView;
import com.nb350.nbyb.config.ApiConfig;
import com.nb350.nbyb.sdk.share.ShareHelper;
import com.nb350.nbyb.mvp.video.presenter.VideoRoomPresenter;
import com.nb350.nbyb.mvp.video.contract.VideoRoomContract;
import com.nb350.nbyb.util.ActivityUtil;
import com.nb350.nbyb.util.DateUtil;
import com.nb350.nbyb.util.NumberFormatUtil;
import com.nb350.nbyb.util.ToastUtils;
import com.nb350.nbyb.util.UserManager;
import com.nb350.nbyb.model.home.bean.PstbizPageListBean;
import com.nb350.nbyb.model.home.bean.VideoListBean;
import com.nb350.nbyb.model.user.bean.OperatorBean;
import com.nb350.nbyb.model.video.bean.VideoCommentListBean;
import com.nb350.nbyb.model.video.bean.VideoInfoBean;
import com.nb350.nbyb.model.video.bean.VideoUserBean;
import com.nb350.nbyb.model.video.logic.VideoModelLogic;
import com.nb350.nbyb.network.exception.ApiException;
import com.nb350.nbyb.network.response.NbybHttpResponse;
import com.nb350.nbyb.view.common.activity.video.CommentListAdapter;
import com.nb350.nbyb.view.common.activity.video.VideoListAdapter;
import com.nb350.nbyb.view.user.activity.LoginActivity;
import com.nb350.nbyb.widget.statusbar.StatusBarUtil;
import com.nb350.nbyb.widget.popupwindow.ScorePopup;
import com.zenrovan.aliyunplayer.AliyunPlayerView;
import com.zenrovan.aliyunplayer.PlayerData;
import com.zenrovan.aliyunplayer.bean.PlaySource;
import com.zenrovan.aliyunplayer.constant.MediaType;
import com.zenrovan.aliyunplayer.helper.ScreenHelper;
import com.zenrovan.aliyunplayer.module.control.ControlViewContainer;
import com.zenrovan.aliyunplayer.module.control.view.TitleBarView;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频房间
 */
public class PcVideoRoomActivity extends BaseActivity<VideoModelLogic, VideoRoomPresenter> implements VideoRoomContract.VideoRoomView {

    /**
     * Player view. onDestroy sets it to null after destroying it, which is why each use below
     * checks for null first.
     */
    @BindView(R.id.playerView)
    AliyunPlayerView mAliyunPlayerView;

    @BindView(R.id.header_tv_title)
    TextView headerTvTitle;
    @BindView(R.id.header_tv_category)
    TextView headerTvCategory;
    @BindView(R.id.header_rl_container)
    RelativeLayout headerRlContainer;
    @BindView(R.id.header_tv_time)
    TextView headerTvTime;
    @BindView(R.id.header_tv_playcount)
    TextView headerTvPlaycount;
    @BindView(R.id.header_tv_score_title)
    TextView headerTvScoreTitle;
    @BindView(R.id.header_tv_score_btn)
    TextView headerTvScoreBtn;
    @BindView(R.id.center_recyclerview)
    RecyclerView centerRecyclerview;

    @BindView(R.id.bottom_iv_like)
    ImageView bottomIvLike;
    @BindView(R.id.bottom_tv_like)
    TextView bottomTvLike;
    @BindView(R.id.bottom_like_container)
    RelativeLayout bottomLikeContainer;
    @BindView(R.id.bottom_iv_collect)
    ImageView bottomIvCollect;
    @BindView(R.id.bottom_tv_collect)
    TextView bottomTvCollect;
    @BindView(R.id.bottom_collect_container)
    RelativeLayout bottomCollectContainer;
    @BindView(R.id.bottom_iv_share)
    ImageView bottomIvShare;
    @BindView(R.id.bottom_tv_share)
    TextView bottomTvShare;
    @BindView(R.id.bottom_share_container)
    RelativeLayout bottomShareContainer;
    @BindView(R.id.bottom_et_comment)
    EditText bottomEtComment;

    /**
     * Video key read from the "videoId" intent extra. It is passed to every presenter request made
     * by this screen.
     */
    private String videoId;

    /**
     * Details from the last successful info load. It stays null until onVideoInfoLoaded runs, so
     * both share paths do nothing before then.
     */
    private VideoInfoBean videoInfo;

    private CommentListAdapter commentAdapter;//评论列表
    private VideoListAdapter videoListAdapter;//播放列表

    /**
     * Control overlay taken from the player. In this code it is used only to attach the title-bar
     * share listener, and it is cleared in onDestroy.
     */
    private ControlViewContainer controlView;

    /**
     * Title row inside the list header. It is rewritten with the server's total row count on each
     * successful comment page.
     */
    private TextView commentTitleView;

    private ShareHelper shareHelper;

    /**
     * pageIndex is 1-based. loadFirstComments resets it and loadMoreComments requests the next page,
     * which a successful load then advances it to, e.g.
     * after two load-mores it requests page "3" with size "5".
     */
    private int pageIndex = 1;
    /**
     * Comments per request, sent as a string just like the page number.
     */
    private int pageSize = 5;

    /**
     * Tri-state user flags. Null means onVideoUserLoaded has not filled them yet, and the click
     * handlers then open login instead of acting. True or false chooses which action code the next
     * tap sends.
     */
    private Boolean praised = null;
    private Boolean favorited = null;
    private Boolean scored = null;

    /**
     * Comment code of the comment being answered. The reply callback sets it and losing focus
     * clears it, so a non-null value turns the next send into a reply.
     */
    private String replyCommentId;

    /**
     * Recomputes the player layout for the current screen state. It runs on resume, on
     * configuration change and on window focus change.
     */
    private ScreenHelper screenHelper = new ScreenHelper();

    private ScorePopup scorePopup;

    @Override
    protected BaseView getMvpView() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pc_video_room;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        this.videoId = getIntent().getStringExtra("videoId");

        // A missing extra only shows a toast. Setup and loading still run with a null id.
        if (videoId == null) {
            ToastUtils.show("videoId不能为空");
        }

        initControlView();
        initScorePopup();
        initCommentList();
        bindCommentInput();
        initShareHelper();

        // Runs last because its responses go to the adapters and header views created by the init
        // calls above.
        loadVideo();

    }

    @Override
    public void onRequestError(ApiException error) {
        // Any failed request marks the comment list's load-more as failed, even when the failed
        // request was not a comment page, so the footer stops showing progress.
        finishLoadMore(false, false);
        ToastUtils.show(error.message);
    }

    @Override
    public void onVideoInfoLoaded(NbybHttpResponse<VideoInfoBean> response) {
        // On success this stores the details, reports the view, fills the header and bottom
        // counts, and hands the URL and cover to the player. A failed response changes nothing.
        if (response.ok) {
            VideoInfoBean data = response.data;

            String url = data.getUrl();
            String title = data.title == null ? "" : data.title;

            videoInfo = data;

            //统计上报
            {
                // Statistics report. The fixed arguments are passed through as they stand.
                String pstcode = data.pstcode;
                String typecode = data.typecode;
                presenter.reportVideo("1", pstcode, "10", "", "", typecode);
            }

            //播放信息
            {
                //标题
                headerTvTitle.setText(data.title == null ? "" : data.title);
                //分类
                headerTvCategory.setText(data.typecodename == null ? "#" : "#" + data.typecodename);
                //日期
                {
                    // Reduces the server time text to its date part. If parsing throws, the field
                    // is shown empty instead of aborting the rest of the fill.
                    String time = "";
                    try {
                        time = DateUtil.convertDate(DateUtil.parseDate(data.uptime, "yyyy-MM-dd HH:mm:ss"), "yyyy-MM-dd");
                    } catch (Exception e) {
                        //failed to parse date, ignore
                    }
                    headerTvTime.setText(time);
                }

                //播放量
                {
                    String txt = NumberFormatUtil.format(data.playcount) + "次播放";//文案
                    headerTvPlaycount.setText(txt);
                }
                //评分
                headerTvScoreTitle.setText(data.rating == null ? "" : data.rating);

                // Raw count strings are shown as they are. parseCount later reads them back to
                // adjust after a like or favorite, and treats empty text as zero.
                bottomTvLike.setText(data.praisedcount == null ? "" : data.praisedcount);//点赞
                bottomTvCollect.setText(data.favoritecount == null ? "" : data.favoritecount);//收藏
            }

            //封面、播放器
            {
                String coverUrl = data.getPictureurl() == null ? "" : data.getPictureurl();
                if (mAliyunPlayerView != null) {
                    mAliyunPlayerView.setCoverUrl(coverUrl);
                    // The player takes a list of sources. Only the single URL from the response is
                    // added, with an empty first argument.
                    ArrayList<PlaySource> list = new ArrayList<>();
                    list.add(new PlaySource("", url));
                    PlayerData model = new PlayerData.Builder()
                            .setMediaType(MediaType.VIDEO)
                            .setSources(list)
                            .setTitle(title)
                            .build();
                    mAliyunPlayerView.setPlayerData(model);
                }

            }

        }
    }

    @Override
    public void onVideoListLoaded(NbybHttpResponse<VideoListBean> response) {

    }

    @Override
    public void onOperatorResult(NbybHttpResponse<OperatorBean> response) {
        // Result of any presenter.operate call. On success, codes 1 to 4 flip the like or favorite
        // selection and move the shown count by one, 5 marks the score as done, and 6 reloads
        // comments from page one. For example, with likes showing "12", code "1" makes the text
        // "13" and sets praised to true, so the next tap sends "2".
        if (!response.ok) {
            //操作失败
            ToastUtils.show(response.msg);
        } else {
            // Cleared after every successful operation, not only after a comment is sent.
            bottomEtComment.setText("");

            switch (response.data.operator) {
                case "1":
                    //点赞成功
                    bottomIvLike.setSelected(true);
                    bottomTvLike.setSelected(true);

                    int likeCount = parseCount(bottomTvLike);
                    bottomTvLike.setText((likeCount + 1) + "");
                    ToastUtils.show("点赞成功");

                    praised = true;
                    break;
                case "2":
                    //取消点赞
                    bottomIvLike.setSelected(false);
                    bottomTvLike.setSelected(false);

                    int dislikeCount = parseCount(bottomTvLike);
                    bottomTvLike.setText((dislikeCount - 1) + "");
                    ToastUtils.show("取消点赞");

                    praised = false;

                    break;
                case "3":
                    //收藏成功
                    bottomIvCollect.setSelected(true);
                    bottomTvCollect.setSelected(true);

                    int collectCount = parseCount(bottomTvCollect);
                    bottomTvCollect.setText((collectCount + 1) + "");
                    ToastUtils.show("收藏成功");

                    favorited = true;

                    break;
                case "4":
                    //取消收藏
                    bottomIvCollect.setSelected(false);
                    bottomTvCollect.setSelected(false);

                    int uncollectCount = parseCount(bottomTvCollect);
                    bottomTvCollect.setText((uncollectCount - 1) + "");
                    ToastUtils.show("取消收藏");

                    favorited = false;

                    break;
                case "5":
                    //评分成功
                    ToastUtils.show("评分成功");
                    headerTvScoreBtn.setText("已评分");

                    scored = true;

                    break;
                case "6":
                    //评论成功
                    loadFirstComments();
                    ToastUtils.show("评论成功");
                    break;
            }

        }
    }

    @Override
    public void onCommentListLoaded(NbybHttpResponse<VideoCommentListBean> response) {

        // completed becomes true only when the page's list exists and is empty. finishLoadMore
        // runs before the ok check, so the footer state is settled for failed responses too.
        boolean completed = false;
        if (response.data != null) {
            List<VideoCommentListBean.ListBean> list = response.data.list;
            if (list != null) {
                completed = list.size() == 0;
            }
        }

        finishLoadMore(response.ok, completed);

        if (response.ok) {
            List<VideoCommentListBean.ListBean> list = response.data.list;
            // A first page replaces the data and leaves pageIndex alone, because loadFirstComments
            // already set it to 1. Any later page is appended and advances pageIndex, so the next
            // load-more asks for the page after it.
            if (response.data.firstPage) {
                commentAdapter.setNewData(list);
                commentTitleView.setText("评论（" + response.data.totalRow + "）");
            } else {
                pageIndex += 1;
                commentTitleView.setText("评论（" + response.data.totalRow + "）");
                commentAdapter.addData(list);
            }
        }
    }

    @Override
    public void onVideoUserLoaded(NbybHttpResponse<VideoUserBean> response) {

        // Each flag becomes true only for the value "1". The like and favorite icons and the score
        // button text then show the flags. After this, taps on those controls send operations
        // instead of opening login.
        if (response.ok) {
            VideoUserBean info = response.data;

            //点赞是否显示选中
            praised = info.praisedflag.equals("1");
            //收藏是否显示选中
            favorited = info.favoriteflag.equals("1");

            scored = info.scoreflag.equals("1");

            bottomIvLike.setSelected(praised);
            bottomIvCollect.setSelected(favorited);
            headerTvScoreBtn.setText(scored ? "已评分" : "评分");
        }

    }

    @Override
    public void onPageListLoaded(NbybHttpResponse<PstbizPageListBean> response) {
        // Replaces the header's horizontal related list with the returned items.
        if (response.ok) {
            List<PstbizPageListBean.ListBean> list = response.data.list;//页面信息
            videoListAdapter.setNewData(list);
        }
    }

    /**
     * Reads a count back from a text view, with empty text counting as 0. For example, "" gives 0
     * and "7" gives 7.
     */
    private static int parseCount(TextView view) {
        String text = view.getText().toString();
        return text.isEmpty() ? 0 : Integer.parseInt(text);
    }

    //结束更多评论加载
    private void finishLoadMore(boolean ok, boolean completed) {
        // Maps a page result to the adapter footer. A failure calls loadMoreFail. Success with an
        // empty page calls loadMoreEnd, which stops further requests. Any other success calls
        // loadMoreComplete, so the next scroll to the end can request again.
        if (ok) {
            if (completed) {
                commentAdapter.loadMoreEnd();

            } else {
                commentAdapter.loadMoreComplete();
            }
        } else {
            commentAdapter.loadMoreFail();
        }
    }

    /**
     * 加载视頻
     */
    private void loadVideo() {
        // Video details and the first comment page are requested back to back.
        presenter.loadVideoInfo(videoId);
        loadFirstComments();
    }

    /**
     * 加载第一页评论
     */
    private void loadFirstComments() {
        // Posting a comment also calls this method, so the reset keeps the counter aligned when
        // the list restarts from page one.
        pageIndex = 1;
        presenter.loadComments(videoId, "" + pageSize, "" + pageIndex);
    }

    /**
     * 从服务器加载更多评论
     */
    private void loadMoreComments() {
        // Requests pageIndex + 1 without changing pageIndex. The field moves only when that page
        // arrives in onCommentListLoaded, so a failed load-more asks for the same page again.
        presenter.loadComments(videoId, "" + pageSize, "" + (pageIndex + 1));
    }

    //初始化分享帮助类
    private void initShareHelper() {
        // Permission and activity results are forwarded to this helper by the overrides further
        // down.
        shareHelper = new ShareHelper(this);
        shareHelper.init();
    }

    //绑定评论输入框事件
    private void bindCommentInput() {
        // Gaining focus without a logged-in user opens login and drops focus. Losing focus
        // restores the default hint and clears replyCommentId, which ends any pending reply.
        bottomEtComment.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    //如果未登录，跳转登录页
                    if (UserManager.getUser() == null) {
                        openActivity(LoginActivity.class, false);
                        bottomEtComment.clearFocus();
                    }
                } else {
                    bottomEtComment.setHint("来聊两句吧～～");
                    replyCommentId = null;
                }
            }
        });
        bottomEtComment.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Soft keyboard actions and hardware Enter key-down send. The text is read before the field is cleared.
                if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
                    //按下回车键后要执行的动作

                    //获取内容后清空输入框
                    String text = bottomEtComment.getText().toString();
                    bottomEtComment.setText("");

                    // The reply id is read here, before clearFocus below, because clearing focus
                    // fires the focus listener, which sets replyCommentId to null. Both branches
                    // send action "6"; a reply only adds the target comment code.
                    if (replyCommentId != null) {
                        //回复评论
                        presenter.operate(videoId, "", replyCommentId, text, "6");
                    } else {
                        presenter.operate(videoId, "", "", text, "6");
                    }

                    //清除焦点和收起软键盘
                    bottomEtComment.clearFocus();
                    InputMethodManager inputManager =
                            (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    // The keyboard is hidden only while the input method reports itself active.
                    if (inputManager.isActive()) {
                        inputManager.hideSoftInputFromWindow(
                                bottomEtComment.getWindowToken(),
                                0);
                    }

                }
                // Returning false leaves the editor action unconsumed, so default handling still
                // runs.
                return false;
            }
        });
    }

    //初始化评论列表
    private void initCommentList() {

        //1.评论列表 / 评论Adpater
        {
            // A one-column grid behaves like a plain vertical list.
            centerRecyclerview.setLayoutManager(new GridLayoutManager(this, 1, LinearLayoutManager.VERTICAL, false));
            commentAdapter = new CommentListAdapter();
            // Focuses the input, forces the keyboard up, shows whom is being answered in the hint,
            // and stores the target comment code for the next send.
            commentAdapter.setReplyListener(new CommentListAdapter.OnReplyListener() {
                @Override
                public void onReply(int position, String cmtcode, String nickname) {
                    //获取焦点并拉起软键盘
                    bottomEtComment.requestFocus();
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(bottomEtComment, InputMethodManager.SHOW_FORCED);

                    bottomEtComment.setHint("回复@" + nickname + ": ");
                    replyCommentId = cmtcode;
                }
            });
            // The adapter calls loadMoreComments when the list is scrolled to its end, until
            // finishLoadMore reports the end.
            commentAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    loadMoreComments();
                }
            }, centerRecyclerview);
            commentAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
            centerRecyclerview.setAdapter(commentAdapter);
        }

        //2.播放列表/播放Adapter
        {
            // Inflated against the list's parent for layout params, without attaching. It holds
            // the related row and the comment title, and becomes the comment adapter's header, so
            // it scrolls with the comments.
            LinearLayout head = (LinearLayout) getLayoutInflater().inflate(R.layout.item_video_room, (ViewGroup) centerRecyclerview.getParent(), false);
            RecyclerView columnList = (RecyclerView) head.findViewById(R.id.rv_column_list);//栏目列表
            commentTitleView = (TextView) head.findViewById(R.id.commentTitle);//评论标题

            columnList.setLayoutManager(new GridLayoutManager(this, 1, LinearLayoutManager.HORIZONTAL, false));
            videoListAdapter = new VideoListAdapter();
            videoListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Picking an item starts a new room with the item's bizInt as videoId, then
                    // finishes this one, so rooms replace each other instead of stacking.
                    PstbizPageListBean.ListBean item = videoListAdapter.getData().get(position);

                    Intent intent = new Intent(PcVideoRoomActivity.this,PcVideoRoomActivity.class);
                    intent.putExtra("videoId",item.bizInt+"");
                    startActivity(intent);

                    finish();
                }
            });
            videoListAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
            columnList.setAdapter(videoListAdapter);
            commentAdapter.addHeaderView(head);
        }

    }

    //初始化评分弹窗
    private void initScorePopup() {
        // Sends the chosen score as the second argument with action "5". onOperatorResult then
        // marks the score as done.
        scorePopup = new ScorePopup(this);
        scorePopup.setOnScoreListener(new ScorePopup.OnScoreListener() {
            @Override
            public void onScore(String score) {
                //评分操作
                presenter.operate(videoId, score, "", "", "5");
            }
        });
    }

    /**
     * 初始化点播控制项
     */
    private void initControlView() {
        // The share handler reads videoInfo at click time, so it acts only after the details have
        // loaded. shareHelper is created later in initData, but before any click can arrive.
        if (mAliyunPlayerView != null) {
            controlView = mAliyunPlayerView.getControlViewContainer();

            controlView.setOnTitleBarClickListener(new TitleBarView.OnTitleBarClickListener() {
                @Override
                public void onShareClick() {
                    if (videoInfo != null) {
                        String url = ApiConfig.getBaseUrl() + "/h5/video/index.html?videoid=" + videoInfo.id;
                        shareHelper.share(url, videoInfo.getPictureurl(), videoInfo.title, videoInfo.title, null);
                    }
                }
            });

        }
    }

    @OnClick({R.id.bottom_like_container, R.id.bottom_collect_container, R.id.bottom_share_container, R.id.header_tv_score_btn})
    public void onViewClicked(View view) {
        // Like, favorite and score open login while their flag is null. Otherwise like and
        // favorite send the opposite of the current state, so praised true sends "2" and favorited
        // false sends "3". Score opens the popup only when not yet scored, and share builds the
        // same page link as the title bar.
        String action = null;

        switch (view.getId()) {


            case R.id.bottom_like_container:
                // 点赞与取消点赞
                if (praised == null) {
                    openActivity(LoginActivity.class, false);
                } else {
                    action = praised ? "2" : "1";
                    presenter.operate(videoId, "", "", "", action);
                }
                break;
            case R.id.bottom_collect_container:
                // 收藏与取消收藏
                if (favorited == null) {
                    openActivity(LoginActivity.class, false);
                } else {
                    action = favorited ? "4" : "3";
                    presenter.operate(videoId, "", "", "", action);
                }

                break;
            case R.id.bottom_share_container:
                // 分享
                if (videoInfo != null) {
                    String url = ApiConfig.getBaseUrl() + "/h5/video/index.html?videoid=" + videoInfo.id;
                    shareHelper.share(url, videoInfo.getPictureurl(), videoInfo.title, videoInfo.title, null);
                }

                break;
            case R.id.header_tv_score_btn:
                // 点击评分
                if (scored == null) {
                    openActivity(LoginActivity.class, false);
                } else {
                    if (!scored) {
                        scorePopup.show();
                    }
                }
                break;
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarded so the share flow can continue after a permission prompt.
        shareHelper.onPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so results of a share screen reach ShareHelper.
        shareHelper.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The status bar is tinted black after the base onCreate has run.
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.black));
    }

    @Override
    protected void onResume() {
        super.onResume();

        // A play record is sent on every resume, not only the first.
        presenter.recordPlay(videoId);

        screenHelper.updateScreen(this, mAliyunPlayerView);

        if (mAliyunPlayerView != null) {
            mAliyunPlayerView.resume();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();

        if (mAliyunPlayerView != null) {
            mAliyunPlayerView.pause();
        }

    }

    @Override
    protected void onDestroy() {
        // The player is destroyed and set to null before super.onDestroy, so any later callback
        // skips it through its null check.
        ActivityUtil.remove(this);
        if (mAliyunPlayerView != null) {
            mAliyunPlayerView.destroy();
            mAliyunPlayerView = null;
        }

        screenHelper = null;
        controlView = null;
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The player sees keys first. If it returns false, the && short-circuits, super.onKeyDown
        // is skipped and the key is reported as unhandled. With no player, super decides alone.
        boolean downFlag = true;

        if (mAliyunPlayerView != null) {
            downFlag = mAliyunPlayerView.onKeyDown(keyCode, event);
        }

        return downFlag && super.onKeyDown(keyCode, event);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Recomputes the player layout for the new configuration.
        screenHelper.updateScreen(this, mAliyunPlayerView);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // Also recomputed whenever the window gains or loses focus.
        screenHelper.updateScreen(this, mAliyunPlayerView);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {

        //获取InputMethodManager，隐藏软键盘
        InputMethodManager manager = ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
        // Every touch-down hides the focused view's keyboard first. The event is then dispatched
        // normally, so taps still reach their targets.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }

        return super.dispatchTouchEvent(event);
    }

}
