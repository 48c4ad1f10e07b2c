/*
 * Runs a two-stage first-use guide on MainActivity with the NewbieGuide library.
 * registerFragmentListener attaches a fragment-switch listener. The first time the home fragment
 * is selected, that listener shows one page highlighting the title bar's history and message
 * icons. When that guide is removed, its callback starts a four-page guide over bottom-navigation
 * items 1 to 4. Both stages share one pair of fade animations and pass autoShow to alwaysShow, and
 * each stage gives up quietly if its target views cannot be obtained.
 */
package com.nb350.nbyb.v160.home;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.app.hubert.guide.model.RelativeGuide;
import com.nb350.nbyb.R;
import com.nb350.nbyb.main.FragmentSwitchListener;
import com.nb350.nbyb.main.MainActivity;
import com.nb350.nbyb.util.DensityUtils;
import com.nb350.nbyb.widget.bottomNav.BottomNavigationViewEx;

class HomeGuide {
    /**
     * Fades between half and full opacity over 250 ms, and setFillAfter keeps the end alpha once
     * the animation finishes. The same two objects serve as the enter and exit animations for
     * every page of both guides.
     */
    private final Animation fadeIn;
    private final Animation fadeOut;
    /**
     * Held as a field so the anonymous listener can pass itself to removeListener.
     */
    private FragmentSwitchListener.NoOpFragmentSwitchListener fragmentListener;

    /**
     * Never changed in the shown code, so both guides are built with alwaysShow(false). Their
     * setLabel strings identify each guide to the library.
     */
    private boolean autoShow = false;

    HomeGuide() {
        fadeIn = new AlphaAnimation(0.5f, 1f);
        fadeIn.setDuration(250);
        fadeIn.setFillAfter(true);

        fadeOut = new AlphaAnimation(1f, 0.5f);
        fadeOut.setDuration(250);
        fadeOut.setFillAfter(true);
    }

    /**
     * Called only from the home guide's onRemoved callback. Each of the four pages circles one
     * bottom-navigation item and places the tip layout above it, with Gravity.TOP and a 4 dp
     * offset.
     */
    private void showBottomNavGuide(final MainActivity mainActivity) {
        final View[] views = getBottomNavViews(mainActivity);
        if (views == null) return;

        com.app.hubert.guide.NewbieGuide.with(mainActivity)
                .setLabel("guide_mainActivity")
                .alwaysShow(autoShow)
                .addGuidePage(com.app.hubert.guide.model.GuidePage.newInstance()
                        .addHighLight(views[0], com.app.hubert.guide.model.HighLight.Shape.CIRCLE, 0, DensityUtils.dp2px(20), new RelativeGuide(R.layout.view_new_guide, Gravity.TOP, DensityUtils.dp2px(4)) {
                            // Moves the tip 51 dp left of where RelativeGuide placed it. The next
                            // pages shift by 128, 198 and 268 dp, a step of 77, then 70, then 70
                            // dp from tab to tab.
                            @Override
                            protected void offsetMargin(RelativeGuide.MarginInfo info, ViewGroup viewGroup, View view) {
                                info.leftMargin = info.leftMargin - DensityUtils.dp2px(51);
                            }

                            // Resizes tv_img before the page is shown: 310 by 138 dp here and 324
                            // by 146 dp on the three later pages. It then sets this page's
                            // picture.
                            @Override
                            protected void onLayoutInflated(View view, com.app.hubert.guide.core.Controller controller) {
                                ImageView mTvImg = (ImageView) view.findViewById(R.id.tv_img);
                                ViewGroup.LayoutParams lp = mTvImg.getLayoutParams();
                                lp.width = DensityUtils.dp2px(310);
                                lp.height = DensityUtils.dp2px(138);
                                mTvImg.setImageResource(R.drawable.guide_cmty);
                            }
                        })
                        .setEnterAnimation(fadeIn)
                        .setExitAnimation(fadeOut)
                )
                .addGuidePage(com.app.hubert.guide.model.GuidePage.newInstance()
                        .addHighLight(views[1], com.app.hubert.guide.model.HighLight.Shape.CIRCLE, 0, DensityUtils.dp2px(20), new RelativeGuide(R.layout.view_new_guide, Gravity.TOP, DensityUtils.dp2px(4)) {
                            // Same pattern as the first page, shifted 128 dp for item 2.
                            @Override
                            protected void offsetMargin(RelativeGuide.MarginInfo info, ViewGroup viewGroup, View view) {
                                info.leftMargin = info.leftMargin - DensityUtils.dp2px(128);
                            }

                            @Override
                            protected void onLayoutInflated(View view, com.app.hubert.guide.core.Controller controller) {
                                ImageView mTvImg = (ImageView) view.findViewById(R.id.tv_img);
                                ViewGroup.LayoutParams lp = mTvImg.getLayoutParams();
                                lp.width = DensityUtils.dp2px(324);
                                lp.height = DensityUtils.dp2px(146);
                                mTvImg.setImageResource(R.drawable.guide_classroom);
                            }
                        })
                        .setEnterAnimation(fadeIn)
                        .setExitAnimation(fadeOut)
                )
                .addGuidePage(com.app.hubert.guide.model.GuidePage.newInstance()
                        .addHighLight(views[2], com.app.hubert.guide.model.HighLight.Shape.CIRCLE, 0, DensityUtils.dp2px(20), new RelativeGuide(R.layout.view_new_guide, Gravity.TOP, DensityUtils.dp2px(4)) {
                            // Shifted 198 dp for item 3.
                            @Override
                            protected void offsetMargin(RelativeGuide.MarginInfo info, ViewGroup viewGroup, View view) {
                                info.leftMargin = info.leftMargin - DensityUtils.dp2px(198);
                            }

                            @Override
                            protected void onLayoutInflated(View view, com.app.hubert.guide.core.Controller controller) {
                                ImageView mTvImg = (ImageView) view.findViewById(R.id.tv_img);
                                ViewGroup.LayoutParams lp = mTvImg.getLayoutParams();
                                lp.width = DensityUtils.dp2px(324);
                                lp.height = DensityUtils.dp2px(146);
                                mTvImg.setImageResource(R.drawable.guide_infovideo);
                            }
                        })
                        .setEnterAnimation(fadeIn)
                        .setExitAnimation(fadeOut)
                )
                .addGuidePage(com.app.hubert.guide.model.GuidePage.newInstance()
                        .addHighLight(views[3], com.app.hubert.guide.model.HighLight.Shape.CIRCLE, 0, DensityUtils.dp2px(20), new RelativeGuide(R.layout.view_new_guide, Gravity.TOP, DensityUtils.dp2px(4)) {
                            // Shifted 268 dp for item 4, the last tab covered.
                            @Override
                            protected void offsetMargin(RelativeGuide.MarginInfo info, ViewGroup viewGroup, View view) {
                                info.leftMargin = info.leftMargin - DensityUtils.dp2px(268);
                            }

                            // Last page of the second stage. No further guide is chained after it.
                            @Override
                            protected void onLayoutInflated(View view, com.app.hubert.guide.core.Controller controller) {
                                ImageView mTvImg = (ImageView) view.findViewById(R.id.tv_img);
                                ViewGroup.LayoutParams lp = mTvImg.getLayoutParams();
                                lp.width = DensityUtils.dp2px(324);
                                lp.height = DensityUtils.dp2px(146);
                                mTvImg.setImageResource(R.drawable.guide_opencourse);
                            }
                        })
                        .setEnterAnimation(fadeIn)
                        .setExitAnimation(fadeOut)
                )
                .show();
    }

    /**
     * Both icons are highlighted on a single page. Only views[0] gets a tip layout, because
     * views[1] is given a null RelativeGuide.
     */
    private void showHomeGuide(final HomeFragment fragment) {
        View[] views = getHomeGuideViews(fragment);
        if (views == null) return;

        com.app.hubert.guide.NewbieGuide.with(fragment)
                .setLabel("guide_homeFragment")
                .setOnGuideChangedListener(new com.app.hubert.guide.listener.OnGuideChangedListener() {
                    // continue with the bottom navigation guide
                    @Override
                    public void onRemoved(com.app.hubert.guide.core.Controller controller) {
                        // getActivity is read again when the guide is removed and may return null
                        // then. The instanceof check covers that case and skips the
                        // bottom-navigation stage.
                        FragmentActivity activity = fragment.getActivity();
                        if (!(activity instanceof MainActivity)) return;
                        showBottomNavGuide((MainActivity) activity);
                    }

                    @Override
                    public void onShowed(com.app.hubert.guide.core.Controller controller) {
                    }
                })
                .alwaysShow(autoShow)
                .addGuidePage(com.app.hubert.guide.model.GuidePage.newInstance()
                        .addHighLight(views[0], com.app.hubert.guide.model.HighLight.Shape.ROUND_RECTANGLE, DensityUtils.dp2px(6), DensityUtils.dp2px(10), new RelativeGuide(R.layout.view_new_guide, Gravity.BOTTOM, DensityUtils.dp2px(4)) {
                            // The tip is placed below the history icon with Gravity.BOTTOM and
                            // then moved 210 dp left. Its image is sized to 250 by 240 dp.
                            @Override
                            protected void offsetMargin(RelativeGuide.MarginInfo info, ViewGroup viewGroup, View view) {
                                info.leftMargin = info.leftMargin - DensityUtils.dp2px(210);
                            }

                            @Override
                            protected void onLayoutInflated(View view, com.app.hubert.guide.core.Controller controller) {
                                ImageView mTvImg = (ImageView) view.findViewById(R.id.tv_img);
                                ViewGroup.LayoutParams lp = mTvImg.getLayoutParams();
                                lp.width = DensityUtils.dp2px(250);
                                lp.height = DensityUtils.dp2px(240);
                                mTvImg.setImageResource(R.drawable.guide_historymessage);
                            }
                        })
                        .addHighLight(views[1], com.app.hubert.guide.model.HighLight.Shape.ROUND_RECTANGLE, DensityUtils.dp2px(6), DensityUtils.dp2px(10), (RelativeGuide) null)
                        .setEnterAnimation(fadeIn)
                        .setExitAnimation(fadeOut)
                )
                .show();
    }

    /**
     * Shows the home guide the first time the home page is selected, then stops listening.
     */
    void registerFragmentListener(final HomeFragment fragment) {
        // Nothing is registered outside MainActivity, so neither guide can appear there.
        FragmentActivity activity = fragment.getActivity();
        if (!(activity instanceof MainActivity)) return;
        final MainActivity mainActivity = (MainActivity) activity;

        fragmentListener = new FragmentSwitchListener.NoOpFragmentSwitchListener() {
            private boolean guideShown = false;

            @Override
            public void onFragmentSelected(int position, Fragment currentFragment) {
                // Removal happens one selection after the guide is shown, not in the same call.
                // Selecting home first sets guideShown and shows the guide, and the next selection
                // of any page removes the listener. Selecting other pages before home does
                // nothing.
                if (guideShown) {
                    mainActivity.removeListener(fragmentListener);
                }

                if (currentFragment instanceof HomeFragment && !guideShown) {
                    guideShown = true;
                    showHomeGuide((HomeFragment) currentFragment);
                }
            }
        };

        mainActivity.addListener(fragmentListener);

    }

    /**
     * Returns items 1 to 4 of the bottom navigation and skips item 0. Any exception thrown while
     * reading them yields null, and the caller then shows nothing.
     */
    private View[] getBottomNavViews(MainActivity mainActivity) {
        BottomNavigationViewEx bnve;
        try {
            bnve = mainActivity.getNbBottomNavigation().getBnve();
            return new View[]{
                    bnve.getItemView(1),
                    bnve.getItemView(2),
                    bnve.getItemView(3),
                    bnve.getItemView(4)
            };
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 获取home需要显示引导的View
     */
    private View[] getHomeGuideViews(HomeFragment homeFragment) {
        // The title bar is held as a RelativeLayout, so NbHomeTitleBar must be one for this
        // assignment to compile. Any exception here yields null, and showHomeGuide returns without
        // a guide.
        RelativeLayout rlTitle;
        try {
            rlTitle = homeFragment.getTitleBar();

            View vHistory = rlTitle.findViewById(R.id.iv_history);
            View vMessage = rlTitle.findViewById(R.id.iv_message);

            return new View[]{vHistory, vMessage};
        } catch (Exception e) {
            return null;
        }
    }
}
