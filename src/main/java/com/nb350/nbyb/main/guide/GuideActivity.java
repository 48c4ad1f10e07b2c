/*
 * Shows a swipeable onboarding sequence of five full-screen images, then sends the user to the
 * main screen. initData gives the drawable array to GuidePagerAdapter and hides the enter button.
 * GuidePageListener reads the same array, shows the button only on the last page, and also opens
 * the main screen when the user keeps dragging past that page. Both exits go through
 * initPresenter, which starts MainActivity and closes this screen.
 */
package com.nb350.nbyb.main.guide;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.nb350.nbyb.R;
import com.nb350.nbyb.main.MainActivity;
import com.nb350.nbyb.base.MvpActivity;

public class GuideActivity extends MvpActivity {

    @BindView(R.id.guide)
    ViewPager vp_guide;
    @BindView(R.id.ivEnter)
    ImageView ivEnter;

    /**
     * Page order follows this array, and its length decides which index counts as the last page in
     * onPageSelected.
     */
    private int[] guideImages = {
            R.drawable.launcher_01,
            R.drawable.launcher_02,
            R.drawable.launcher_03,
            R.drawable.launcher_04,
            R.drawable.launcher_05
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!isTaskRoot()) {
            // 不在任务栈底时直接结束
            finish();
        }
    }

    @Override
    protected void initData(Bundle bundle) {
        vp_guide.setAdapter(new GuidePagerAdapter(guideImages));
        ivEnter.setVisibility(View.GONE);
        vp_guide.addOnPageChangeListener(new GuidePageListener());
    }

    public void initPresenter() {
        startActivity(new Intent(GuideActivity.this, MainActivity.class));  // 跳转主页
        finish();
    }

    private class GuidePageListener implements ViewPager.OnPageChangeListener {

        /**
         * Both isLastPage and isDragging are needed because an over-swipe at the final page is
         * reported as a drag whose pixel offset stays 0. canEnter limits the jump to once, because
         * onPageScrolled fires many times during one drag.
         */
        private boolean isLastPage = false;
        private boolean isDragging = false;
        private boolean canEnter = true;

        @Override
        public void onPageScrollStateChanged(int state) {
            isDragging = state == ViewPager.SCROLL_STATE_DRAGGING;
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            if (isLastPage && isDragging && positionOffsetPixels == 0) {
                if (canEnter) {
                    canEnter = false;
                    initPresenter();
                }
            }
        }

        @Override
        public void onPageSelected(int position) {
            // With five images, only position 4 sets this flag and shows the enter button; any
            // other page hides it again.
            isLastPage = position == guideImages.length - 1;
            if (isLastPage) {
                ivEnter.setVisibility(View.VISIBLE);
            } else {
                ivEnter.setVisibility(View.GONE);
            }
        }
    }


    @OnClick(R.id.ivEnter)
    public void onViewClicked() {
        initPresenter();
    }
}
