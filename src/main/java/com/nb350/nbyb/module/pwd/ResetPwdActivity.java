/*
 * Hosts the two-step password reset as a pager with two fragments: the first takes phone, code and
 * new password, and the second is a success page. initData sets the title, calls
 * setCanScroll(false) and installs the adapter, so the step is moved from code, as
 * ResetPwdFragmentOne does through getViewPager. Moving to page 1 hides the soft keyboard. The
 * back icon finishes the activity.
 */
package com.nb350.nbyb.module.pwd;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.nb350.nbyb.R;
import com.nb350.nbyb.base.MvpActivity;
import com.nb350.nbyb.util.KeyboardUtils;
import com.nb350.nbyb.widget.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 重置密码
 * 1.输入新密码   2.设置新密码成功，返回登录
 */
public class ResetPwdActivity extends MvpActivity {
    @BindView(R.id.titleview_tv_title)
    TextView titleviewTvTitle;
    @BindView(R.id.viewPager)
    NoScrollViewPager viewPager;

    /**
     * Both fragments are created once in the constructor and getItem returns those same instances,
     * so getCount is always 2 and position 1 is the success page.
     */
    public class ResetPwdPagerAdapter extends FragmentPagerAdapter {
        private List<Fragment> fragments = new ArrayList<>();

        ResetPwdPagerAdapter(FragmentManager fm) {
            super(fm);
            fragments.add(new ResetPwdFragmentOne());
            fragments.add(new ResetPwdFragmentTwo());
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reset_pwd;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        titleviewTvTitle.setText("重置密码");
        viewPager.setCanScroll(false);
        viewPager.setAdapter(new ResetPwdPagerAdapter(getSupportFragmentManager()));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only the success page needs the keyboard gone; page 0 keeps whatever keyboard
                // state it has.
                if (position == 1) {
                    // 跳转密码设置成功页面，尝试关闭当前显示的键盘
                    KeyboardUtils.hideKeyboardFromActivity(ResetPwdActivity.this);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @OnClick({R.id.titleview_iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.titleview_iv_back:
                finish();
                break;
        }
    }

    /**
     * Exposed so the first fragment can switch the pager to the success page.
     */
    public NoScrollViewPager getViewPager() {
        return viewPager;
    }

}
