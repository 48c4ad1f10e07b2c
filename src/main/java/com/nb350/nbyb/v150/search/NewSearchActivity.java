/*
 * Search screen. The SearchBar sends submitted keywords here, the presenter runs the query, and
 * the answer goes through a SearchPagerAdapter that moves a two-page pager between a prompt page
 * and a results page. Clearing the input returns to the prompt page with its no-data view hidden.
 * The keyboard opens shortly after the screen is set up.
 */
package com.nb350.nbyb.v150.search;

import android.os.Bundle;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.nb350.nbyb.R;
import com.nb350.nbyb.bean.common.SearchBean;
import com.nb350.nbyb.bean.common.search_hotList;
import com.nb350.nbyb.bean.home.pstbiz_pagelist;
import com.nb350.nbyb.bean.http.NbybHttpResponse;
import com.nb350.nbyb.base.BaseView;
import com.nb350.nbyb.base.MvpActivity;
import com.nb350.nbyb.mvp.contract.SearchContract;
import com.nb350.nbyb.mvp.model.SearchModel;
import com.nb350.nbyb.mvp.presenter.SearchPresenter;
import com.nb350.nbyb.net.error.ApiError;
import com.nb350.nbyb.util.ToastUtils;
import com.nb350.nbyb.widget.NoScrollViewPager;

/**
 * 新版搜索地址
 */
public class NewSearchActivity extends MvpActivity<SearchPresenter, SearchModel> implements SearchContract.SearchView, SearchBar.SearchListener {
    @BindView(R.id.searchBar)
    SearchBar searchBar;
    @BindView(R.id.viewPager)
    NoScrollViewPager viewPager;
    private SearchPagerAdapter searchPagerAdapter;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_new;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        searchPagerAdapter = setupPager(viewPager);
        searchBar.setCallBack(this);

        // Opens the keyboard 200 ms after setup rather than directly inside initData.
        searchBar.postDelayed(new Runnable() {
            @Override
            public void run() {
                searchBar.showKeyboard();
            }
        }, 200);
    }

    @Override
    protected BaseView getMvpView() {
        return this;
    }

    private void search(String msg) {
        // A null keyword sends no request, but an empty string is still sent to the presenter.
        if (msg == null) return;
        presenter.searchContent("1", "4", "88", msg);
    }

    public SearchBar getSearchBar() {
        return searchBar;
    }

    public NoScrollViewPager getViewPager() {
        return viewPager;
    }

    public SearchPagerAdapter getPagerAdapter() {
        return searchPagerAdapter;
    }

    @Override
    public void onPageListLoaded(NbybHttpResponse<pstbiz_pagelist> response) {

    }

    @Override
    public void onSearchResult(NbybHttpResponse<SearchBean> response) {
        // On success, a result count above zero passes the data to the results page, while zero
        // switches to the prompt page and shows its no-data view; null data changes nothing. On
        // failure, the server message is shown as a toast.
        if (response.ok) {
            SearchBean data = response.data;
            if (data != null) {
                if (data.getSearchResultNum() > 0) {
                    searchPagerAdapter.dispatchSearchResult(data);
                } else {
                    searchPagerAdapter.setSearchVisible(true);
                }
            }
        } else {
            ToastUtils.show(response.msg);
        }
    }

    @Override
    public void onHotListLoaded(NbybHttpResponse<search_hotList> listne) {

    }

    @Override
    public void showError(ApiError error) {
        ToastUtils.show(error.message);
    }

    @Override
    public void onSearchSubmit(String keyword) {
        search(keyword);
    }


    @Override
    public void onSearchCleared() {
        // Does nothing until both the pager and its adapter exist.
        if (null == searchPagerAdapter || null == viewPager) return;
        searchPagerAdapter.setSearchVisible(false);
    }

    private SearchPagerAdapter setupPager(NoScrollViewPager viewPager) {
        // Scrolling is turned off before the adapter is attached, and the pager starts on page 0,
        // the SearchFragment.
        SearchPagerAdapter adapter = new SearchPagerAdapter(getSupportFragmentManager(), viewPager);
        viewPager.setCanScroll(false);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0);
        return adapter;
    }
}
