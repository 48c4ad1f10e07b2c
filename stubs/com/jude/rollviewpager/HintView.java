// Replacement for RollViewPager (not served by a registry): the page dots of a RollPagerView.
package com.jude.rollviewpager;

public interface HintView {

    void initView(int length, int gravity);

    void setCurrent(int current);
}
