/*
 * Holds the three login pages in a fixed order and lets those pages move the pager between them:
 * phone entry at 0, SMS code at 1 and password login at 2. The fragments list is filled in the
 * constructor. instantiateItem then keeps it in step with the FragmentManager, so getItem,
 * getFragment and getSmsCodeFragment return the instances actually on screen. Page changes go
 * through a weak reference to the pager and do nothing once it has been collected.
 */
package com.nb350.nbyb.module.login;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.nb350.nbyb.widget.NoScrollViewPager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class LoginPagerAdapter extends FragmentPagerAdapter {

    /**
     * The index equals the pager position. Entries are only replaced through set, so the list
     * keeps the three entries added in the constructor.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Weak, so the adapter does not keep the pager view alive; each navigation method checks for
     * null before using it.
     */
    private final WeakReference<NoScrollViewPager> pagerRef;

    LoginPagerAdapter(FragmentManager fm, NoScrollViewPager pager) {
        super(fm);
        pagerRef = new WeakReference<>(pager);
        fragments.add(new SMSLoginOneFragment());
        fragments.add(new SMSLoginTwoFragment());
        fragments.add(new PwdLoginFragment());
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The FragmentManager may return a fragment it already holds for this position instead of
        // calling getItem, for example after the activity is recreated.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        // Storing that instance keeps later lookups on the live page rather than on the one built
        // in the constructor.
        fragments.set(position, fragment);
        return fragment;
    }

    /**
     * 跳转到密码登录页面
     */
    void showPwdLoginPage() {
        ViewPager pager = pagerRef.get();
        // Position 2 is PwdLoginFragment, following the constructor's order.
        if (pager != null)
            pager.setCurrentItem(2, true);
    }


    /**
     * 跳转到短信登录页面
     */
    void showSmsLoginPage() {
        ViewPager pager = pagerRef.get();
        // Position 0 is the phone entry page.
        if (pager != null)
            pager.setCurrentItem(0, true);
    }

    /**
     * 跳转到短信验证码界面
     */
    void showSmsCodePage() {
        ViewPager pager = pagerRef.get();
        // Position 1 is the code page.
        if (pager != null)
            pager.setCurrentItem(1, true);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    Fragment getFragment(int position) {
        return fragments.get(position);
    }

    /**
     * Back from the code page or the password page to phone entry.
     */
    void goBack() {
        showSmsLoginPage();
    }

    /**
     * 获取短信验证登录界面
     */
    SMSLoginTwoFragment getSmsCodeFragment() {
        // Scans the list instead of indexing position 1 and returns the first match, or null when
        // none is present.
        for (Fragment fragment : fragments) {
            if (fragment instanceof SMSLoginTwoFragment) {
                return (SMSLoginTwoFragment) fragment;
            }
        }
        return null;
    }
}
