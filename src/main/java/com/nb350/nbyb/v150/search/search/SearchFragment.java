/*
 * Builds the search start page from three parts: a wrapping grid of saved history words, a
 * wrapping grid of hot words fetched from the server, and a confirm dialog that empties history.
 * initData hides every section, creates both adapters, registers this fragment as the search bar's
 * callback and requests the hot list. Each section appears again only once its data arrives:
 * history through the adapter's count callback and hot words through onHotListLoaded. Submitting a
 * search records the keyword in history, and tapping a history word puts it back into the search
 * bar.
 */
package com.nb350.nbyb.v150.search.search;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.nb350.nbyb.R;
import com.nb350.nbyb.bean.common.SearchBean;
import com.nb350.nbyb.bean.common.search_hotList;
import com.nb350.nbyb.bean.home.pstbiz_pagelist;
import com.nb350.nbyb.bean.http.NbybHttpResponse;
import com.nb350.nbyb.base.BaseView;
import com.nb350.nbyb.base.MvpFragment;
import com.nb350.nbyb.mvp.contract.SearchContract;
import com.nb350.nbyb.mvp.model.SearchModel;
import com.nb350.nbyb.mvp.presenter.SearchPresenter;
import com.nb350.nbyb.net.error.ApiError;
import com.nb350.nbyb.util.ToastUtils;
import com.nb350.nbyb.v150.search.NewSearchActivity;
import com.nb350.nbyb.v150.search.SearchBar;
import com.nb350.nbyb.widget.ConfirmDialog;

import java.util.List;

/**
 * 搜索
 */
public class SearchFragment extends MvpFragment<SearchPresenter, SearchModel> implements SearchContract.SearchView, SearchBar.SearchListener {


    @BindView(R.id.rv_historyWord)
    RecyclerView rvHistoryWord;
    @BindView(R.id.tv_historyWord)
    TextView tvHistoryWord;
    @BindView(R.id.iv_historyWord)
    ImageView ivHistoryWord;
    @BindView(R.id.tv_hotWord)
    TextView tvHotWord;
    @BindView(R.id.rv_hotWord)
    RecyclerView rvHotWord;
    @BindView(R.id.iv_nodata)
    ImageView ivNodata;
    @BindView(R.id.tv_nodata)
    TextView tvNodata;

    /**
     * 搜索热词adapter
     */
    private HotWordListAdapter hotWordAdapter;
    /**
     * 搜索历史adapter
     */
    private HistoryWordListAdapter historyWordAdapter;
    /**
     * The host activity, cast in initData; the search bar is reached through it.
     */
    private NewSearchActivity searchActivity;

    /**
     * 搜索热词 Adapter
     */
    private HotWordListAdapter initHotWordList(NewSearchActivity searchActivity, RecyclerView rvHotWord) {

        // Row direction with wrapping lays the words out left to right and starts a new line when
        // one is full.
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(searchActivity);
        layoutManager.setFlexDirection(FlexDirection.ROW);
        layoutManager.setFlexWrap(FlexWrap.WRAP);
        rvHotWord.setLayoutManager(layoutManager);

        HotWordListAdapter hotWordAdapter = new HotWordListAdapter(searchActivity);
        rvHotWord.setAdapter(hotWordAdapter);

        // This listener does nothing itself; navigation for hot words happens in the adapter's own
        // setOnItemClick override.
        hotWordAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });

        return hotWordAdapter;
    }

    private void setHotWordVisibility(int visibility) {
        tvHotWord.setVisibility(visibility);
        rvHotWord.setVisibility(visibility);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Everything starts hidden so that empty sections are not shown before their data arrives.
        setNoDataVisibility(View.GONE);
        setHistoryWordVisibility(View.GONE);
        setHotWordVisibility(View.GONE);

        // Throws ClassCastException if the host is any other activity.
        searchActivity = (NewSearchActivity) getActivity();

        hotWordAdapter = initHotWordList(searchActivity, rvHotWord);
        historyWordAdapter = initHistoryWordList(searchActivity, rvHistoryWord);

        // Registering here routes submitted searches to onSearchSubmit, which records them in
        // history.
        searchActivity.getSearchBar().setCallBack(this);

        loadHotWords();
    }

    private void loadHotWords() {
        // Requests the first page of 20 hot words; both arguments are passed as strings.
        presenter.getHotList("1", "20");
    }

    private void setHistoryWordVisibility(int visibility) {
        tvHistoryWord.setVisibility(visibility);
        ivHistoryWord.setVisibility(visibility);
        rvHistoryWord.setVisibility(visibility);
    }

    /**
     * 记录搜索词 Adapter
     */
    private HistoryWordListAdapter initHistoryWordList(NewSearchActivity searchActivity, RecyclerView rvHistoryWord) {

        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(searchActivity);
        layoutManager.setFlexDirection(FlexDirection.ROW);
        layoutManager.setFlexWrap(FlexWrap.WRAP);
        rvHistoryWord.setLayoutManager(layoutManager);

        HistoryWordListAdapter historyWordAdapter = new HistoryWordListAdapter(searchActivity);
        rvHistoryWord.setAdapter(historyWordAdapter);

        historyWordAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter's current data, which was reloaded from the
                // store.
                String word = historyWordAdapter.getData().get(position);
                searchActivity.getSearchBar().setKeyword(word);
            }
        });
        // Setting the listener also triggers the first history load, so stored words appear right
        // away and the section becomes visible when the count is above zero.
        historyWordAdapter.setListener(new HistoryWordListAdapter.OnHistoryCountChangeListener() {
            @Override
            public void onCountChanged(int count) {
                setHistoryWordVisibility(count > 0 ? View.VISIBLE : View.GONE);
            }
        });

        return historyWordAdapter;
    }

    public void setNoDataVisibility(int visibility) {
        // Skips the call when the views are not bound, for example before binding or after they
        // are cleared.
        if (null != ivNodata) {
            ivNodata.setVisibility(visibility);
            tvNodata.setVisibility(visibility);
        }
    }

    @Override
    public void onSearchSubmit(String keyWord) {
        // The adapter ignores empty and repeated keywords.
        if (null != historyWordAdapter) {
            historyWordAdapter.addHistoryWord(keyWord);
        }
    }

    @Override
    public void onSearchCleared() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.search_fragment_search;
    }

    @Override
    public void showError(ApiError error) {
        ToastUtils.show(error.message);
    }

    @Override
    protected BaseView getMvpView() {
        return this;
    }

    @Override
    public void onSearchResult(NbybHttpResponse<SearchBean> response) {

    }

    @Override
    public void onHotListLoaded(NbybHttpResponse<search_hotList> response) {
        if (response.ok) {
            search_hotList data = response.data;
            if (null != data) {
                // Visibility follows totalRow, not the size of the returned list.
                int total = data.getTotalRow();
                setHotWordVisibility(total > 0 ? View.VISIBLE : View.GONE);

                List<search_hotList.ListBean> hotList = data.getList();
                hotWordAdapter.setNewData(hotList);
            }
        } else {
            ToastUtils.show(response.msg);
        }
    }

    @Override
    public void onPageListLoaded(NbybHttpResponse<pstbiz_pagelist> response) {

    }

    private ConfirmDialog confirmDialog;

    /**
     * Built on first use and reused afterwards. It returns null until both the activity and the
     * history adapter exist, and the caller checks for that.
     */
    private ConfirmDialog getConfirmDialog() {
        if (null == confirmDialog && null != searchActivity && null != historyWordAdapter) {
            confirmDialog = new ConfirmDialog(searchActivity);
            confirmDialog.setMessage("确定清空“搜索历史”？");
            confirmDialog.setTitleVisibility(View.GONE);
            confirmDialog.setListener(new ConfirmDialog.ConfirmDialogListener.ConfirmDialogAdapter() {
                @Override
                public void onConfirm() {
                    // Clears stored history; the adapter's count callback then hides the section.
                    historyWordAdapter.clearHistory();
                }
            });
        }
        return confirmDialog;
    }

    @OnClick(R.id.iv_historyWord)
    public void onViewClicked() {
        ConfirmDialog dialog = getConfirmDialog();
        if (null != dialog) {
            dialog.show();
        }
    }
}
