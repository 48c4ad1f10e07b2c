/*
 * Shows a three-page guide over the user center list once a scroll comes to rest with the task
 * item inside the range read from the layout manager. startGuide checks the activity's
 * RecyclerView, attaches a scroll listener and posts a call on the list. The listener passes
 * itself to recyclerView.b and calls showGuide. showGuide gets the coin, ball and grid-cell views
 * from findGuideViews and adds one highlighted page per view to the NewbieGuide builder.
 */
package com.nb350.nbyb.old.user;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;
import com.app.hubert.guide.model.RelativeGuide;
import com.nb350.nbyb.R;
import com.nb350.nbyb.old.user.multiList.MultiListAdapter;
import com.nb350.nbyb.old.user.multiList.MultiListItem;
import com.nb350.nbyb.util.DensityUtil;

import java.util.List;

public class UserCenterGuide {

    /**
     * Passed to alwaysShow in showGuide; nothing in this class assigns it, so the builder always
     * receives false.
     */
    private boolean showOnce = false;

    /**
     * 滑动监听
     */
    private RecyclerView.OnScrollListener scrollListener;

    /**
     * Created once per instance and handed to all three guide pages, so every page shares these
     * two Animation objects.
     */
    private final Animation fadeIn, fadeOut;

    public UserCenterGuide() {
        // Each fade lasts 250 ms, and setFillAfter(true) keeps the final alpha afterwards, so a
        // view faded to 0.5 stays there instead of snapping back to 1.
        fadeIn = new AlphaAnimation(.5f, 1f);
        fadeIn.setDuration(250);
        fadeIn.setFillAfter(true);
        fadeOut = new AlphaAnimation(1f, .5f);
        fadeOut.setDuration(250);
        fadeOut.setFillAfter(true);
    }

    /**
     * Returns the views in page order: coin, ball, then grid cell. It returns null if any lookup
     * throws. The adapter index, less the first visible position, is passed to getChildAt.
     */
    private View[] findGuideViews(UserCenterActivity activity) {
        // A cast error, a missing section or a child that is not attached all land in the catch,
        // and the null result makes showGuide return without a guide.
        try {
            RecyclerView recyclerView = activity.getRecyclerView();
            int first = ((LinearLayoutManager) recyclerView.getLayoutManager()).H();

            MultiListAdapter toutuAdapter = (MultiListAdapter) recyclerView.getAdapter();
            // Example: task item at adapter index 4 with first at 2 gives getChildAt(2). With no
            // task item the index is -1, ViewGroup.getChildAt answers null for the out-of-range
            // offset, and the next findViewById throws into the catch.
            int taskPosition = findTaskSectionIndex(toutuAdapter);
            View taskSection = recyclerView.getChildAt(taskPosition - first);
            View taskSectionLogin = taskSection.findViewById(R.id.container_login);
            View taskSectionUnlogin = taskSection.findViewById(R.id.container_unlogin);
            // Only VISIBLE picks the login container; INVISIBLE and GONE both fall through to the
            // unlogin container.
            int visibility = taskSectionLogin.getVisibility();
            View cowCoin, cowBall;
            if (visibility == View.VISIBLE) {
                cowCoin = taskSectionLogin.findViewById(R.id.tv_cowCoin);
                cowBall = taskSectionLogin.findViewById(R.id.tv_cowBall);
            } else {
                cowCoin = taskSectionUnlogin.findViewById(R.id.tv_cowCoin);
                cowBall = taskSectionUnlogin.findViewById(R.id.tv_cowBall);
            }

            int walletPosition = findWalletSectionIndex(toutuAdapter);
            View walletSection = recyclerView.getChildAt(walletPosition - first);
            RecyclerView grid = walletSection.findViewById(R.id.rv_list);
            // This is the third child attached to the inner grid, not the third adapter item. With
            // fewer than three children it is null, and that null is returned in the array rather
            // than reaching the catch.
            View taskCenter = grid.getChildAt(2);

            return new View[]{
                    cowCoin,
                    cowBall,
                    taskCenter
            };
        } catch (Exception e) {
            // 视图尚未就绪时不显示引导
            return null;
        }
    }

    /**
     * The array order must match the page order below: index 0 is the coin page, 1 the ball page
     * and 2 the task-cell page.
     */
    private void showGuide(UserCenterActivity activity) {
        View[] guideView = findGuideViews(activity);
        if (guideView == null) {
            return;
        }

        NewbieGuide.with(activity)
                .setLabel("guide_UserCenterActivity")
                .alwaysShow(showOnce)
                // cowCoin
                .addGuidePage(GuidePage.newInstance()
                        .addHighLight(guideView[0], HighLight.Shape.CIRCLE, 0, DensityUtil.dp2px(10),
                                new RelativeGuide(R.layout.view_new_guide, Gravity.BOTTOM, DensityUtil.dp2px(4)) {
                                    @Override
                                    protected void offsetMargin(RelativeGuide.MarginInfo info, ViewGroup parent, View lastView) {
                                        // Adds the negative of dp2px(23) to info.a; the ball and
                                        // task pages use 190 and 132 instead.
                                        info.a += -DensityUtil.dp2px(23);
                                    }

                                    @Override
                                    protected void onLayoutInflated(View view, Controller controller) {
                                        // The image size is set by editing the existing
                                        // LayoutParams in place, here 272 by 190 through dp2px,
                                        // before the drawable is set.
                                        ImageView guideImage = view.findViewById(R.id.tv_img);
                                        ViewGroup.LayoutParams layoutParams = guideImage.getLayoutParams();
                                        layoutParams.width = DensityUtil.dp2px(272);
                                        layoutParams.height = DensityUtil.dp2px(190);
                                        guideImage.setImageResource(R.drawable.guide_cowcoin);
                                    }
                                })
                        .a(fadeIn)
                        .b(fadeOut)
                )
                // cowBall
                .addGuidePage(GuidePage.newInstance()
                        .addHighLight(guideView[1], HighLight.Shape.CIRCLE, 0, DensityUtil.dp2px(10),
                                new RelativeGuide(R.layout.view_new_guide, Gravity.BOTTOM, DensityUtil.dp2px(4)) {
                                    @Override
                                    protected void offsetMargin(RelativeGuide.MarginInfo info, ViewGroup parent, View lastView) {
                                        info.a += -DensityUtil.dp2px(190);
                                    }

                                    @Override
                                    protected void onLayoutInflated(View view, Controller controller) {
                                        ImageView guideImage = view.findViewById(R.id.tv_img);
                                        ViewGroup.LayoutParams layoutParams = guideImage.getLayoutParams();
                                        layoutParams.width = DensityUtil.dp2px(324);
                                        layoutParams.height = DensityUtil.dp2px(180);
                                        guideImage.setImageResource(R.drawable.guide_cowball);
                                    }
                                })
                        .a(fadeIn)
                        .b(fadeOut)
                )
                // taskCenter
                .addGuidePage(GuidePage.newInstance()
                        .addHighLight(guideView[2], HighLight.Shape.CIRCLE, 0, 0,
                                new RelativeGuide(R.layout.view_new_guide, Gravity.BOTTOM, DensityUtil.dp2px(4)) {
                                    @Override
                                    protected void offsetMargin(RelativeGuide.MarginInfo info, ViewGroup parent, View lastView) {
                                        info.a += -DensityUtil.dp2px(132);
                                    }

                                    @Override
                                    protected void onLayoutInflated(View view, Controller controller) {
                                        ImageView guideImage = view.findViewById(R.id.tv_img);
                                        ViewGroup.LayoutParams layoutParams = guideImage.getLayoutParams();
                                        layoutParams.width = DensityUtil.dp2px(298);
                                        layoutParams.height = DensityUtil.dp2px(270);
                                        guideImage.setImageResource(R.drawable.guide_task);
                                    }
                                })
                        .a(fadeIn)
                        .b(fadeOut)
                )
                .b();
    }

    /**
     * 开始新手引导
     */
    public boolean startGuide(UserCenterActivity activity) {
        // Each failed check returns false and attaches nothing. True only means the listener was
        // attached and the post queued, not that the guide was shown.
        RecyclerView recyclerView = activity.getRecyclerView();
        if (recyclerView == null) {
            return false;
        }

        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (!(layoutManager instanceof LinearLayoutManager)) {
            return false;
        }

        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;

        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (!(adapter instanceof MultiListAdapter)) {
            return false;
        }

        MultiListAdapter multiListAdapter = (MultiListAdapter) adapter;

        // 滑动停止且任务区块处于可见范围时显示引导
        this.scrollListener = new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Only the idle state is handled, so the check runs each time a scroll comes to
                // rest.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int first = linearLayoutManager.H();
                    int last = linearLayoutManager.J();

                    // The index is looked up again on each idle event, so later changes to the
                    // adapter data are seen. The upper bound is exclusive: with first 0 and last
                    // 5, an index of 5 does not qualify.
                    int taskPosition = findTaskSectionIndex(multiListAdapter);
                    if (first <= taskPosition && taskPosition < last) {
                        // The listener passes itself, through the field, to recyclerView.b before
                        // the guide is built.
                        recyclerView.b(scrollListener);
                        showGuide(activity);
                    }
                }
            }
        };

        // The call to recyclerView.j(0, 1) is posted, so it runs on a later turn of the view's
        // message queue rather than inside startGuide.
        recyclerView.a(scrollListener);
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                recyclerView.j(0, 1);
            }
        });

        return true;
    }

    /**
     * Scans the data for the first item of type 1005. It returns -1 for an empty list or no match,
     * and with duplicates the lowest index wins.
     */
    private int findWalletSectionIndex(MultiListAdapter adapter) {
        List<MultiListItem> listData = adapter.getData();
        for (int i = 0; i < listData.size(); i++) {
            MultiListItem multiListItem = listData.get(i);
            if (multiListItem.type == 1005) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Same scan for type 1006; it runs on every idle scroll event as well as in findGuideViews.
     */
    private int findTaskSectionIndex(MultiListAdapter adapter) {
        List<MultiListItem> listData = adapter.getData();
        for (int i = 0; i < listData.size(); i++) {
            MultiListItem multiListItem = listData.get(i);
            if (multiListItem.type == 1006) {
                return i;
            }
        }
        return -1;
    }
}
