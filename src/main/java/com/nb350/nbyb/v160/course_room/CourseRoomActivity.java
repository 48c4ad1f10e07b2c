/*
 * Runs one course room, started with a course id, from loading through playback to purchase.
 * initData asks the presenter for the course info and the lesson index, and each answer comes back
 * through a Callback method. The index list may be created before or after its data, so both sides
 * build the rows. Playing is a chain: a tap or the cover's play button calls requestPlay, which
 * asks for a grant, then for a play address, and only then feeds the player. The purchase state
 * comes from the count request, reloaded on every resume and after each purchase; it decides the
 * buy bar, the index, and whether a trial is polled for its end.
 */
package com.nb350.nbyb.v160.course_room;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.nb350.nbyb.R;
import com.nb350.nbyb.api.ApiParams;
import com.nb350.nbyb.api.NbybApiService;
import com.nb350.nbyb.api.ServerUrls;
import com.nb350.nbyb.base.BaseView;
import com.nb350.nbyb.base.MvpActivity;
import com.nb350.nbyb.bean.course.eduCom_comList;
import com.nb350.nbyb.bean.course.eduCom_operator;
import com.nb350.nbyb.bean.course.eduCom_reviewList;
import com.nb350.nbyb.bean.course.eduCom_userPraise;
import com.nb350.nbyb.bean.course.edu_cDataInfo;
import com.nb350.nbyb.bean.course.edu_chList;
import com.nb350.nbyb.bean.course.edu_cinfo;
import com.nb350.nbyb.bean.course.edu_grant;
import com.nb350.nbyb.bean.course.edu_playUrl;
import com.nb350.nbyb.bean.course.edu_sub;
import com.nb350.nbyb.bean.home.pstbiz_list;
import com.nb350.nbyb.bean.http.NbybHttpResponse;
import com.nb350.nbyb.contract.CourseRoomView;
import com.nb350.nbyb.module.courseorder.CourseOrderActivity;
import com.nb350.nbyb.module.login.LoginActivity;
import com.nb350.nbyb.mvp.model.CourseApi;
import com.nb350.nbyb.mvp.presenter.CourseRoomPresenter;
import com.nb350.nbyb.net.callback.HttpCallback;
import com.nb350.nbyb.net.client.ApiClient;
import com.nb350.nbyb.net.error.ApiError;
import com.nb350.nbyb.rx.SchedulerTransformer;
import com.nb350.nbyb.share.ShareHelper;
import com.nb350.nbyb.util.ToastUtils;
import com.nb350.nbyb.util.UserCache;
import com.nb350.nbyb.v160.course_room.comment.CourseRoomCommentFragment;
import com.nb350.nbyb.v160.course_room.index.multiList.IndexHourItem;
import com.nb350.nbyb.v160.course_room.index.multiList.IndexItem;
import com.nb350.nbyb.v160.course_room.index.multiList.IndexMultiAdapter;
import com.nb350.nbyb.v160.course_room.recommend.CourseRoomRecommendFragment;
import com.nb350.nbyb.v160.course_room.view.CourseBuyView;
import com.nb350.nbyb.v160.course_room.view.CoursePlayerCover;
import com.nb350.nbyb.v160.course_room.view.OriginalBuyDialog;
import com.nb350.nbyb.v160.course_room.view.SubDialog;
import com.nb350.nbyb.v160.course_room.view.SubOkDialog;
import com.nortanex.widgetlibrary.tablayout.style.NavigateTabAdapter;
import com.zenrovan.aliyunplayer.AliyunPlayerView;
import com.zenrovan.aliyunplayer.PlayerData;
import com.zenrovan.aliyunplayer.common.PlayState;
import com.zenrovan.aliyunplayer.constant.PlayMode;
import com.zenrovan.aliyunplayer.helper.OrientationHelper;
import com.zenrovan.aliyunplayer.source.QualityInfo;
import com.zenrovan.rxtools.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 课程房间: the player with its cover (start, trial finished and purchase hints), the tabs 目录
 * (lesson index), 评论 and 推荐, and the buy bar. Started with the course id in "intent_cid".
 */
public class CourseRoomActivity extends MvpActivity<CourseRoomPresenter, CourseApi> implements CourseRoomView.Callback {

    /**
     * Request code for the order page; only its result with RESULT_ORDER_PAID shows the success
     * dialog.
     */
    private static final int REQUEST_ORDER = 4000;
    /**
     * CourseOrderActivity's result once the course is paid.
     */
    private static final int RESULT_ORDER_PAID = 4001;
    /**
     * Milliseconds between polls of the player state while a trial plays.
     */
    private static final long TRIAL_CHECK_INTERVAL = 1000;

    private AliyunPlayerView playerView;
    private CoursePlayerCover playerCover;
    private View llTabs;
    private ViewPager vpPage;
    private CourseBuyView buyView;

    private IndexMultiAdapter indexAdapter;
    private SubDialog subDialog;
    private SubOkDialog subOkDialog;
    private OriginalBuyDialog originalBuyDialog;
    private OrientationHelper orientationHelper = new OrientationHelper();
    private ShareHelper shareHelper;
    /**
     * Main-thread handler that runs trialCheck; onDestroy clears all of its callbacks.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * -1 means the intent had no "intent_cid"; initData then finishes the activity.
     */
    private int cid = -1;
    private edu_cinfo courseInfo;
    /**
     * The lesson index, kept until the index page has its list.
     */
    private edu_chList chapterList;
    /**
     * Whether the count request listed this course; false when logged out and until the answer
     * arrives.
     */
    private boolean purchased;
    /**
     * The selected class hour, and the one whose play permission was asked for.
     */
    private IndexHourItem currentHour;
    /**
     * Set just before a grant request and read by the grant and address answers, so those answers
     * apply to the last lesson asked for; while it is null they are ignored.
     */
    private IndexHourItem requestedHour;
    /**
     * True while a trial lesson plays: its end shows the trial-finished cover.
     */
    private boolean trialPlaying;

    /**
     * Polls once a second while trialPlaying is set. When the player reports Completed, it clears
     * the flag, shows the trial-finished cover and stops posting itself. If the flag is cleared or
     * the player is released in the meantime, it stops without touching the cover.
     */
    private final Runnable trialCheck = new Runnable() {
        @Override
        public void run() {
            if (playerView == null || !trialPlaying) return;
            if (playerView.getPlayState() == PlayState.Completed) {
                trialPlaying = false;
                playerCover.setState(CoursePlayerCover.STATE_TRY_FINISHED);
                return;
            }
            handler.postDelayed(this, TRIAL_CHECK_INTERVAL);
        }
    };

    public static void start(Context context, int cid) {
        Intent intent = new Intent(context, CourseRoomActivity.class);
        intent.putExtra("intent_cid", cid);
        context.startActivity(intent);
    }

    public int getCid() {
        return cid;
    }

    public int getCourseId() {
        return cid;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_room;
    }

    @Override
    protected BaseView getMvpView() {
        return this;
    }

    /**
     * Sets the status bar colour to opaque black and turns its light mode off.
     */
    @Override
    protected void setImmersiveStatus() {
        StatusBarUtil.setColor(this, 0xFF000000, 0);
        StatusBarUtil.setLightMode(this, false);
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        cid = getIntent().getIntExtra("intent_cid", -1);
        // Without a course id nothing is set up and the views stay null; onResume and
        // onConfigurationChanged return early on a null playerView for this case.
        if (cid == -1) {
            ToastUtils.show("缺少课程参数");
            finish();
            return;
        }
        playerView = findViewById(R.id.playerView);
        playerCover = findViewById(R.id.playerCover);
        llTabs = findViewById(R.id.ll_tabs);
        vpPage = findViewById(R.id.vp_page);
        buyView = findViewById(R.id.buyView);

        shareHelper = new ShareHelper(this);
        shareHelper.init();
        setupCover();
        setupDialogs();
        buyView.setBuyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buyCourse();
            }
        });
        setupPages();

        // Both loads go out together and may answer in either order; the purchase state is loaded
        // separately by onResume.
        playerCover.setState(CoursePlayerCover.STATE_NORMAL);
        presenter.loadCourseInfo("" + cid);
        presenter.loadChapterList("" + cid);
    }

    private void setupCover() {
        playerCover.setMyListener(new CoursePlayerCover.PlayerCoverListener() {
            @Override
            public void onPlay() {
                // Before any lesson is chosen, the play button only asks the user to pick one.
                if (currentHour == null) {
                    ToastUtils.show("请选择课时");
                    return;
                }
                requestPlay(currentHour);
            }

            @Override
            public void onBack() {
                finish();
            }

            @Override
            public void onShare() {
                shareCourse();
            }

            @Override
            public void onEvent(int code) {
                // 5: the buy button of the trial-finished cover.
                if (code == 5) originalBuyDialog.show();
            }
        });
    }

    private void setupDialogs() {
        subDialog = new SubDialog(this);
        subDialog.setListener(new SubDialog.SubDialogListener() {
            @Override
            public void onConfirm(int position) {
                subscribeCourse();
            }
        });
        subOkDialog = new SubOkDialog(this);
        subOkDialog.setListener(new SubOkDialog.SubOkListener() {
            @Override
            public void onHide() {
                // Closing the success dialog re-reads the bought state, which updates the buy bar
                // and the index.
                loadPurchased();
            }
        });
        originalBuyDialog = new OriginalBuyDialog(this);
        originalBuyDialog.setListener(new OriginalBuyDialog.OriginalBuyListener() {
            @Override
            public void onConfirm() {
                buyCourse();
            }
        });
    }

    private void setupPages() {
        List<String> titles = new ArrayList<>();
        List<Fragment> fragments = new ArrayList<>();
        titles.add("目录");
        fragments.add(new IndexFragment());
        titles.add("评论");
        fragments.add(new CourseRoomCommentFragment());
        titles.add("推荐");
        fragments.add(new CourseRoomRecommendFragment());
        // A limit equal to the page count keeps all three pages alive, so the 目录 list and the
        // adapter built for it are not thrown away when another tab is shown.
        vpPage.setOffscreenPageLimit(fragments.size());
        vpPage.setAdapter(new RoomPagerAdapter(getSupportFragmentManager(), titles, fragments));
        RecyclerView rvTab = findViewById(R.id.rv_tab);
        new NavigateTabAdapter(rvTab).bindViewPager(vpPage);
    }

    /**
     * Called by the 目录 page once its list exists.
     */
    void onIndexListCreated(RecyclerView recyclerView) {
        indexAdapter = new IndexMultiAdapter(recyclerView, this);
        // The list may be created after the purchase answer, so the current state is applied here
        // as well as in setPurchased.
        indexAdapter.setPurchased(purchased);
        indexAdapter.setSelectListener(new IndexMultiAdapter.SelectListener() {
            @Override
            public void onItemSelected(IndexItem item, boolean selected) {
                onHourSelected(item.hourItem, selected);
            }
        });
        // If the lesson index arrived first, it was kept in chapterList and is shown now;
        // otherwise onChapterListLoaded fills the list when it comes.
        if (chapterList != null) {
            indexAdapter.setNewData(indexAdapter.buildItems(chapterList));
        }
    }

    /**
     * selected is true for a tap, which also plays the lesson; the automatic pick after loading
     * only marks it.
     */
    private void onHourSelected(IndexHourItem hour, boolean selected) {
        if (hour == null || hour.bean == null) return;
        currentHour = hour;
        indexAdapter.setSelectedById(hour.bean.getId(), true);
        playerCover.setTitle(hour.bean.getTitle());
        if (selected) {
            requestPlay(hour);
        }
    }

    private boolean isPlayable(IndexHourItem hour) {
        // A lesson can play when it is bought, free (freeflag 1) or a trial (tryflag 1). For
        // example, a lesson with freeflag 0 and tryflag 1 in a course not bought is playable, as a
        // trial.
        return hour.purchased || hour.bean.getFreeflag() == 1 || hour.bean.getTryflag() == 1;
    }

    /**
     * A lesson that is not bought, free or a trial shows the purchase hint; otherwise the play
     * permission is asked for, then the address.
     */
    private void requestPlay(IndexHourItem hour) {
        if (!isPlayable(hour)) {
            // The trial poll is stopped so it does not keep watching a lesson that is no longer
            // playing; the player pauses under the purchase hint.
            stopTrialCheck();
            playerView.pause();
            playerCover.setState(CoursePlayerCover.STATE_TRY_FINISHED);
            return;
        }
        // Set before the request so the grant and address answers know which lesson they belong
        // to.
        requestedHour = hour;
        presenter.loadGrant("" + cid, "" + hour.bean.getId());
    }

    private void loadPurchased() {
        if (UserCache.getLoginBean() != null) {
            // A logged-in user's purchase state comes from onCountsLoaded; a logged-out user is
            // simply not a buyer.
            presenter.loadCounts();
        } else {
            setPurchased(false);
        }
    }

    private void setPurchased(boolean purchased) {
        this.purchased = purchased;
        buyView.setUIStatus(purchased ? CourseBuyView.BuyStatus.BUY : CourseBuyView.BuyStatus.NOT_BUY);
        // The index gets the same flag once it has an adapter; before that, onIndexListCreated
        // applies it.
        if (indexAdapter != null) indexAdapter.setPurchased(purchased);
    }

    /**
     * 牛丸 courses and free ones are paid from the balance here; others go to the order page.
     */
    private void buyCourse() {
        // Logged-out users are sent to login first; nothing is bought until the course info has
        // loaded, since the price comes from it.
        if (UserCache.getLoginBean() == null) {
            navigateTo(LoginActivity.class, false);
            return;
        }
        if (courseInfo == null) return;
        if (purchased) {
            ToastUtils.show("该课程已经购买");
            return;
        }
        // coinmode 2 or a price of 0 or less is settled in place through subDialog; any other
        // course opens CourseOrderActivity and waits for its result.
        if (courseInfo.getCoinmode() == 2 || courseInfo.getPrize() <= 0) {
            subDialog.showWithPrice(courseInfo.getCoinmode(), courseInfo.getPrize(), 0);
        } else {
            Intent intent = new Intent(this, CourseOrderActivity.class);
            intent.putExtra("param_cid", cid);
            startActivityForResult(intent, REQUEST_ORDER);
        }
    }

    /**
     * 订购 with the balance; success shows the success dialog, whose closing reloads the state.
     */
    private void subscribeCourse() {
        // The call is built here and handed to presenter.addSubscription; onRetry simply sends the
        // same request again, and the success dialog is not shown on a finishing activity.
        presenter.addSubscription(ApiClient.getInstance(this)
                .builder()
                .baseUrl(ServerUrls.getBaseUrl())
                .create(NbybApiService.class)
                .postEduSub(ApiParams.courseSubParams("" + cid))
                .compose(new SchedulerTransformer<NbybHttpResponse<edu_sub>>())
                .subscribe(new HttpCallback<edu_sub>() {
                    @Override
                    public void onResponse(NbybHttpResponse<edu_sub> response) {
                        if (response.ok) {
                            if (!isFinishing()) subOkDialog.show();
                        } else {
                            ToastUtils.show(response.msg);
                        }
                    }

                    @Override
                    public void onRetry(NbybHttpResponse<edu_sub> response) {
                        subscribeCourse();
                    }

                    @Override
                    public void onError(ApiError error) {
                        ToastUtils.show(error.message);
                    }
                }));
    }

    private void shareCourse() {
        if (shareHelper == null || courseInfo == null) return;
        // The shared link is the base url followed by /h5c/ and the course id, for example /h5c/57
        // for course 57.
        String url = ServerUrls.getBaseUrl() + "/h5c/" + cid;
        shareHelper.share(url, courseInfo.getCover(), courseInfo.getTitle(), courseInfo.getLname(), null);
    }

    private void startTrialCheck() {
        // Any earlier poll is removed first, so starting twice still leaves only one poll running.
        handler.removeCallbacks(trialCheck);
        trialPlaying = true;
        handler.postDelayed(trialCheck, TRIAL_CHECK_INTERVAL);
    }

    private void stopTrialCheck() {
        trialPlaying = false;
        handler.removeCallbacks(trialCheck);
    }

    // ---- CourseRoomView.Callback ----

    @Override
    public void onCinfoLoaded(NbybHttpResponse<edu_cinfo> response) {
        if (response.ok && response.data != null) {
            courseInfo = response.data;
            playerView.setCoverUrl(courseInfo.getCover());
            buyView.setCoinData(courseInfo);
            // Once a lesson is chosen, its title owns the cover, so a course info that arrives
            // late does not replace it.
            if (currentHour == null) playerCover.setTitle(courseInfo.getTitle());
        } else {
            ToastUtils.show(response.msg);
        }
    }

    @Override
    public void onChapterListLoaded(NbybHttpResponse<edu_chList> response) {
        if (response.ok) {
            chapterList = response.data;
            if (indexAdapter != null) {
                indexAdapter.setNewData(indexAdapter.buildItems(chapterList));
            }
        } else {
            ToastUtils.show(response.msg);
        }
    }

    @Override
    public void onCountsLoaded(NbybHttpResponse<Map<String, Integer>> response) {
        if (response.ok) {
            Map<String, Integer> bought = response.data;
            // The answer is a map keyed by course id as text; the course counts as bought when its
            // key is present, for example key "57" for cid 57, whatever the count value.
            setPurchased(bought != null && bought.containsKey("" + cid));
        } else {
            ToastUtils.show(response.msg);
        }
    }

    @Override
    public void onGrantLoaded(NbybHttpResponse<edu_grant> response) {
        // With no lesson asked for, the answer has nothing to apply to and is dropped.
        if (requestedHour == null) return;
        if (response.ok) {
            presenter.loadPlayUrl("" + requestedHour.bean.getId());
        } else {
            ToastUtils.show(response.msg);
            // A refused grant shows the same cover as a lesson that is not bought.
            playerCover.setState(CoursePlayerCover.STATE_TRY_FINISHED);
        }
    }

    @Override
    public void onPlayUrlLoaded(NbybHttpResponse<edu_playUrl> response) {
        if (requestedHour == null) return;
        // A failed answer, missing data and an empty address all end here without touching the
        // player; the toast shows the server message only when the answer itself failed.
        String url = response.ok && response.data != null ? response.data.getUrl() : null;
        if (TextUtils.isEmpty(url)) {
            ToastUtils.show(response.ok ? "获取播放地址失败" : response.msg);
            return;
        }
        IndexHourItem hour = requestedHour;
        List<QualityInfo> qualities = new ArrayList<>();
        // The single address goes in as the only quality, with an empty quality name.
        qualities.add(new QualityInfo("", url));
        playerView.setPlayerData(new PlayerData.Builder()
                .setPlayMode(PlayMode.VIDEO)
                .setQualityList(qualities)
                .setTitle(hour.bean.getTitle())
                .setAutoPlay(true)
                .setShowTitle(true)
                .build());
        playerCover.setState(CoursePlayerCover.STATE_HIDDEN);
        // A trial (not bought, not free) ends on the purchase hint.
        if (!purchased && hour.bean.getFreeflag() != 1) {
            startTrialCheck();
        } else {
            // A bought or free lesson clears any poll left over from a previous trial lesson.
            stopTrialCheck();
        }
    }

    @Override
    public void onErrorReceived(ApiError error) {
        ToastUtils.show(error.message);
    }

    // The comment page has its own presenter; these answers do not come here.

    @Override
    public void onCommentListLoaded(NbybHttpResponse<eduCom_comList> response) {
    }

    @Override
    public void onReviewListLoaded(NbybHttpResponse<eduCom_reviewList> response) {
    }

    @Override
    public void onUserPraiseLoaded(NbybHttpResponse<eduCom_userPraise> response) {
    }

    @Override
    public void onOperatorResult(NbybHttpResponse<eduCom_operator> response, String opType) {
    }

    @Override
    public void onCourseInfoLoaded(NbybHttpResponse<edu_cDataInfo> response) {
    }

    @Override
    public void onHomeListLoaded(NbybHttpResponse<List<pstbiz_list>> response, String type) {
    }

    // ---- lifecycle ----

    @Override
    protected void onResume() {
        super.onResume();
        // playerView is null only when initData returned early for a missing course id; subDialog
        // is unset then too, so nothing below runs.
        if (playerView == null) return;
        orientationHelper.applyOrientation(this, playerView);
        playerView.resume();
        // Bought state follows a login or a purchase made elsewhere.
        loadPurchased();
        subDialog.refreshBalance();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (playerView != null) playerView.pause();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (playerView == null) return;
        orientationHelper.applyOrientation(this, playerView);
        // Full screen shows the player only.
        int visibility = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE ? View.GONE : View.VISIBLE;
        llTabs.setVisibility(visibility);
        vpPage.setVisibility(visibility);
        buyView.setVisibility(visibility);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The player leaves full screen first and then uses up the key.
        if (playerView != null && !playerView.onKeyDown(keyCode, event)) return true;
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed to the share helper first, whatever the request code.
        if (shareHelper != null) shareHelper.onActivityResult(requestCode, resultCode, data);
        // A cancelled or unpaid order returns another result code and shows nothing.
        if (requestCode == REQUEST_ORDER && resultCode == RESULT_ORDER_PAID) {
            subOkDialog.show();
        }
    }

    @Override
    protected void onDestroy() {
        // The poll is stopped before the player is released, and playerView is set to null so that
        // a trialCheck still queued would return at once.
        stopTrialCheck();
        handler.removeCallbacksAndMessages(null);
        if (playerView != null) {
            playerView.release();
            playerView = null;
        }
        if (subDialog != null) subDialog.dismiss();
        if (subOkDialog != null) subOkDialog.dismiss();
        if (originalBuyDialog != null) originalBuyDialog.dismiss();
        if (shareHelper != null) {
            shareHelper.release();
            shareHelper = null;
        }
        indexAdapter = null;
        super.onDestroy();
    }

    /**
     * The pages of the room, in tab order.
     */
    private static class RoomPagerAdapter extends FragmentPagerAdapter {

        /**
         * Read by index in parallel: getPageTitle uses titles while getItem and getCount use
         * fragments, so both lists must be the same length.
         */
        private final List<String> titles;
        private final List<Fragment> fragments;

        RoomPagerAdapter(FragmentManager fm, List<String> titles, List<Fragment> fragments) {
            super(fm);
            this.titles = titles;
            this.fragments = fragments;
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }

    /**
     * 目录: the lesson index. Its list is handed to the room, which owns the adapter.
     */
    public static class IndexFragment extends Fragment {

        @Nullable
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                                 @Nullable Bundle savedInstanceState) {
            return inflater.inflate(R.layout.course_room_index, container, false);
        }

        @Override
        public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            // The list is only handed over when the host is a CourseRoomActivity; each new view
            // gives the room a new IndexMultiAdapter.
            if (getActivity() instanceof CourseRoomActivity) {
                ((CourseRoomActivity) getActivity()).onIndexListCreated((RecyclerView) view.findViewById(R.id.rv_list));
            }
        }
    }
}
