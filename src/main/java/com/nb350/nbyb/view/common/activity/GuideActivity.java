/*
 * Shows the launcher images in a ViewPager as a first-run guide. An enter button appears only
 * while the last image is selected. Tapping it, or dragging further past the last image, starts
 * MainActivity and finishes the guide. The page listener coordinates three flags: the last-page
 * flag, the dragging flag and a one-shot auto-enter guard.
 */
package com.nb350.nbyb.view.common.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.nb350.nbyb.R;
import com.nb350.nbyb.b.BaseActivity;
import com.nb350.nbyb.b.BaseView;
import com.nb350.nbyb.view.common.adapter.GuidePagerAdapter;

public class GuideActivity extends BaseActivity {
  /**
   * The length of this array fixes the last-page index used by onPageSelected; with four images
   * that index is 3.
   */
  private int[] drawableIds = {R.drawable.launcher_01, R.drawable.launcher_02, R.drawable.launcher_03, R.drawable.launcher_04,};
  private boolean isLastPage = false;
  private boolean isPageDragging = false;
  /**
   * onPageScrolled fires repeatedly during one drag, so this flag lets the auto-enter branch start
   * MainActivity only once.
   */
  private boolean shouldAutoEnter = true;

  @BindView(R.id.guide) ViewPager vp_guide;
  @BindView(R.id.ivEnter) ImageView ivEnter;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_guide;
  }

  @Override
  protected BaseView createPresenter() {
    return null;
  }

  @Override
  protected void initViews(Bundle savedInstanceState) {
    GuidePagerAdapter guideAdapter = new GuidePagerAdapter(drawableIds);
    vp_guide.setAdapter(guideAdapter);

    ivEnter.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            goToMainActivity();
          }
        });
    // The button starts hidden and is shown only when onPageSelected reports the last index.
    ivEnter.setVisibility(View.GONE);
    initPageListener();
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // When another task already exists under this activity, the guide closes itself.
    if (!isTaskRoot()) {
      finish();
    }
  }

  private void initPageListener() {
    vp_guide.addOnPageChangeListener(
        new ViewPager.OnPageChangeListener() {
          @Override
          public void onPageScrolled(int i, float v, int i1) {
            // 在最后一页继续向后拖动时自动进入主页面
            if (isLastPage && isPageDragging && i1 == 0 && shouldAutoEnter) {
              shouldAutoEnter = false;
              goToMainActivity();
            }
          }

          @Override
          public void onPageSelected(int i) {
            isLastPage = (i == drawableIds.length - 1);
            if (isLastPage) {
              ivEnter.setVisibility(View.VISIBLE);
            } else {
              ivEnter.setVisibility(View.GONE);
            }
          }

          @Override
          public void onPageScrollStateChanged(int i) {
            // State 1 is ViewPager's dragging state; settling and idle both clear the flag.
            isPageDragging = (i == 1);
          }
        });
  }

  private void goToMainActivity() {
    startActivity(new Intent(GuideActivity.this, MainActivity.class));
    finish();
  }
}
