/*
 * Community home: a strip of four tabs over a ViewPager. The first two tabs switch pager pages.
 * The third opens a question-and-answer web page, and the fourth opens the topic list screen.
 * Swiping the pager selects the matching tab, so the strip and the page stay in step. The header's
 * resources are released when the fragment is destroyed.
 */
package com.nb350.nbyb.v150.cmty;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.nb350.nbyb.R;
import com.nb350.nbyb.api.ServerUrls;
import com.nb350.nbyb.base.MvpFragment;
import com.nb350.nbyb.main.MainActivity;
import com.nb350.nbyb.module.web.WebViewH5Activity;
import com.nb350.nbyb.v150.cmty.header.CmtyHomeHeader;
import com.nb350.nbyb.v150.topic_list.TopicListActivity;
import com.nb350.nbyb.widget.NbRefreshLayout;
import com.nortanex.widgetlibrary.tablayout.OnTabClickListener;
import com.nortanex.widgetlibrary.tablayout.TabViewHolder;
import com.nortanex.widgetlibrary.tablayout.style.NavigateTabAdapter;

import java.util.Arrays;

/**
 * 社区
 */

public class CmtyFragment extends MvpFragment {

    @BindView(R.id.homeHeader)
    CmtyHomeHeader header;
    @BindView(R.id.rv_tab)
    RecyclerView rvTab;
    @BindView(R.id.vp_pager)
    ViewPager vpPager;
    @BindView(R.id.srl_refresh)
    NbRefreshLayout srlRefresh;

    /**
     * Used as the context for starting the web page and topic list screens.
     */
    private MainActivity mainActivity;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_cmty;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        this.mainActivity = (MainActivity) getActivity();
        // The pull-to-refresh gesture on this container is turned off.
        this.srlRefresh.setEnabled(false);
        this.initPresenter();
    }

    private void initPresenter() {
        final NavigateTabAdapter tabAdapter = new NavigateTabAdapter(rvTab);
        // Tab order fixes the click mapping below: positions 0 and 1 are pager pages, 2 is the web
        // page and 3 is the topic list.
        tabAdapter.setNewData(Arrays.asList("推荐", "头条", "问答", "话题"));
        tabAdapter.setClickListener(new OnTabClickListener() {
            @Override
            public boolean onTabClick(TabViewHolder tabViewHolder) {
                int position = tabViewHolder.getLayoutPosition();
                // Returns true for tabs that map to pager pages and false for tabs that only
                // launch another screen; the value goes back to NavigateTabAdapter.
                if (position == 0 || position == 1) {
                    vpPager.setCurrentItem(position);
                    return true;
                } else if (position == 2) {
                    WebViewH5Activity.start(mainActivity,
                            ServerUrls.resolveBaseUrl("/h5/appinlay/clubarea/queAns/queAnsPage.html"));
                    return false;
                } else {
                    TopicListActivity.start(mainActivity);
                    return false;
                }
            }
        });

        // The pager's pages are nested fragments, so they use this fragment's child
        // FragmentManager.
        CmtyPagerAdapter adapter = new CmtyPagerAdapter(getChildFragmentManager());
        vpPager.setAdapter(adapter);
        vpPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Keeps the tab highlight in step when the user swipes between pages instead of
                // tapping a tab.
                tabAdapter.selectTab(position);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The header may already be null, since CmtyFragment_ViewBinding.unbind clears it. Setting
        // it to null after release means release runs at most once from here.
        if (header != null) {
            header.release();
            header = null;
        }
    }
}
