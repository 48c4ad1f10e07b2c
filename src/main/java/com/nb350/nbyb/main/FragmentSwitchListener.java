/*
 * Callback contract MainActivity uses to report bottom-bar selections and the page visible on
 * resume, each with its position and fragment. The nested empty class lets a subclass override
 * only the call it needs.
 */
package com.nb350.nbyb.main;

import androidx.fragment.app.Fragment;

/**
 * 监听主界面 ViewPager 中 Fragment 的选中与展示.
 */
public interface FragmentSwitchListener {
    void onFragmentSelected(int position, Fragment fragment);

    void onFragmentShown(int position, Fragment fragment);

    class NoOpFragmentSwitchListener implements FragmentSwitchListener {

        @Override
        public void onFragmentSelected(int position, Fragment fragment) {
        }

        @Override
        public void onFragmentShown(int position, Fragment fragment) {
        }
    }
}
