/*
 * Runs the search screen: an input box whose every text change or keyboard search action sends the
 * keyword to the presenter, a two-column result grid, a two-column recommend grid and an
 * empty-state panel. init shows the recommend panel first, wires the input, builds both adapters
 * and then asks for recommendations. The presenter answers through onRecommendResponse,
 * onSearchResponse or onRequestError, which push data into the adapters kept in fields and flip
 * which panels are visible. A search that finds nothing falls back to the recommend panel and
 * fetches it again.
 */
package com.nb350.nbyb.view.common.activity.search;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nb350.nbyb.R;
import com.nb350.nbyb.base.BaseActivity;
import com.nb350.nbyb.base.BaseView;
import com.nb350.nbyb.mvp.common.presenter.BasePresenter;
import com.nb350.nbyb.mvp.common.contract.SearchContract;
import com.nb350.nbyb.utils.ToastUtils;
import com.nb350.nbyb.model.common.bean.SearchBean;
import com.nb350.nbyb.model.common.logic.SearchModelLogic;
import com.nb350.nbyb.model.home.bean.PstbizPageListBean;
import com.nb350.nbyb.network.exception.ApiException;
import com.nb350.nbyb.network.response.NbybHttpResponse;
import com.nb350.nbyb.view.common.activity.PcLiveRoomActivity;
import com.nb350.nbyb.view.common.activity.search.multiList.SearchHeaderItem;
import com.nb350.nbyb.view.common.activity.search.multiList.SearchMultiAdapter;
import com.nb350.nbyb.view.common.activity.search.multiList.SearchMultiItem;
import com.nb350.nbyb.view.home.adapter.HomeOtherAdapterList;
import com.nb350.nbyb.widget.statusbar.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索页
 */
public class SearchActivity extends BaseActivity<SearchModelLogic, BasePresenter> implements SearchContract.SearchResultView {

    @BindView(R.id.etInput)
    EditText etInput;
    @BindView(R.id.rvListSearch)
    RecyclerView rvListSearch;
    @BindView(R.id.llRecommend)
    LinearLayout llRecommend;
    @BindView(R.id.rvListRecommend)
    RecyclerView rvListRecommend;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;

    /**
     * Both adapters are created once in init and reused by every response callback, so they must
     * be set before any request is sent.
     */
    private SearchMultiAdapter searchAdapter;
    private HomeOtherAdapterList recommendAdapter;

    /**
     * Hands the activity itself over as the view, which is why the contract callbacks below are
     * public methods here.
     */
    @Override
    protected BaseView getMvpView() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // 列表没内容时展示推荐
        updateVisibility(true, false);

        // 监听输入
        bindInputListeners();

        // 初始化列表
        recommendAdapter = setupRecommendList(this, rvListRecommend);
        searchAdapter = setupSearchList(this, rvListSearch);

        // Runs after both adapters exist, because onRecommendResponse writes straight into
        // recommendAdapter.
        loadRecommend();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Tints the status bar white once the base class has finished creating the screen.
        StatusBarUtil.setColor(this, Color.WHITE);
    }


    @Override
    public void onRecommendResponse(NbybHttpResponse<PstbizPageListBean> response) {
        // A response that is not ok is ignored, so the recommend grid keeps whatever it showed
        // before.
        if (response.ok) {
            List<PstbizPageListBean.ListBean> list = response.data.list;
            recommendAdapter.setNewData(list);
        }
    }

    @Override
    public void onSearchResponse(NbybHttpResponse<SearchBean> response) {

        // response.ok is not checked here; a null data simply counts as zero results.
        SearchBean data = response.data;
        int count = countResults(data);
        boolean showRecommend = count == 0; // 列表没内容时展示推荐
        // Traces: data null gives showRecommend true and showNoData false; 0 lives and 0 videos
        // gives both true; 3 lives and 2 videos gives count 5, so results show and the empty panel
        // hides.
        boolean showNoData = data != null && count == 0; // 没有返回数据时，即执行了搜索，但没有任何内容时，展示空状态
        updateVisibility(showRecommend, showNoData);

        // 展示列表
        if (!showRecommend) {
            // Only reached when count is above zero, so data is non-null here.
            buildSearchItems(searchAdapter, data);
        }

        // 列表没内容时展示推荐
        if (showRecommend) {
            // Every search that comes back empty sends a fresh recommend request.
            loadRecommend();
        }
    }

    @Override
    public void onRequestError(ApiException e) {
        // Only a toast; panel visibility and list contents are left as they were.
        ToastUtils.showToast(e.message);
    }


    /**
     * 数数，计算总列表数
     */
    public int countResults(SearchBean data) {
        // Sums both lists; a null bean counts as 0 and must not be dereferenced.
        int count = 0;
        if (data != null) {
            count = data.lives.list.size() + data.videos.list.size();
        }
        return count;
    }

    /**
     * 更新列表与空展示的可见性
     *
     * @param showRecommend true表示展示推荐内容，否则展示搜索内容
     * @param showNoData    展示空(搜索没有结果时)
     */
    private void updateVisibility(Boolean showRecommend, Boolean showNoData) {

        // Boxed flags let a caller pass null to leave that panel untouched; the two panels are
        // always shown one at a time.
        if (showRecommend != null) {
            rvListSearch.setVisibility(showRecommend ? View.GONE : View.VISIBLE);
            llRecommend.setVisibility(showRecommend ? View.VISIBLE : View.GONE);
        }
        if (showNoData != null) {
            // INVISIBLE rather than GONE keeps the empty panel's space in the layout.
            llNoData.setVisibility(showNoData ? View.VISIBLE : View.INVISIBLE);
        }
    }


    /**
     * 构造搜索结果项
     */
    private void buildSearchItems(SearchMultiAdapter adapter, SearchBean data) {
        // Order is live header, lives, video header, videos; a header is added only for a
        // non-empty section, e.g. 2 lives and 0 videos gives [live header, live, live].
        List<SearchMultiItem> multiList = new ArrayList<>();

        List<SearchBean.LiveListBean> lives = data.lives.list;
        if (lives.size() != 0) {
            multiList.add(new SearchMultiItem(new SearchHeaderItem("直播")));
        }
        for (SearchBean.LiveListBean live : lives) {
            multiList.add(new SearchMultiItem(live));
        }

        List<SearchBean.VideoListBean> videos = data.videos.list;
        if (videos.size() != 0) {
            multiList.add(new SearchMultiItem(new SearchHeaderItem("视频")));
        }
        for (SearchBean.VideoListBean video : videos) {
            multiList.add(new SearchMultiItem(video));
        }
        // Replaces the whole list, so results from an earlier keyword are dropped.
        adapter.setNewData(multiList);
    }

    /**
     * 请求推荐列表
     */
    private void loadRecommend() {
        presenter.requestRecommendList("1", "index_live_app", "4", "", "", "");
    }

    /**
     * 按关键字搜索
     */
    private void search(String keyword) {
        // The keyword is sent as typed, including an empty string when the box is cleared.
        presenter.search("1", "4", "88", keyword);
    }

    /**
     * 构建推荐列表
     */
    private HomeOtherAdapterList setupRecommendList(Activity activity, RecyclerView rvList) {
        // Two columns, each recommend item taking one cell.
        rvList.setLayoutManager(new GridLayoutManager(activity, 2, GridLayoutManager.VERTICAL, false));

        HomeOtherAdapterList m_toolbarSectionListAdapter = new HomeOtherAdapterList();
        m_toolbarSectionListAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        //点击直播列表的item事件
        m_toolbarSectionListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Looks the tapped item up by position in the adapter's current data and turns its
                // bizInt into the string extra the live room reads as uid.
                String uid = "" + ((PstbizPageListBean.ListBean) m_toolbarSectionListAdapter.getData().get(position)).bizInt;
                //进入直播
                Intent intent = new Intent(activity, PcLiveRoomActivity.class);
                intent.putExtra("uid", uid);
                activity.startActivity(intent);
            }
        });
        rvList.setAdapter(m_toolbarSectionListAdapter);

        return m_toolbarSectionListAdapter;
    }

    /**
     * 构建搜索结果列表
     */
    private SearchMultiAdapter setupSearchList(Activity activity, RecyclerView rvList) {
        rvList.setHasFixedSize(true);
        rvList.setLayoutManager(new GridLayoutManager(activity, 2, GridLayoutManager.VERTICAL, false));

        // 构建适配器
        SearchMultiAdapter multiAdapter = new SearchMultiAdapter(null, activity);

        // 单元格宽度样式定义
        multiAdapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                // Each item decides its own width in the two-column grid: 2 fills a row, 1 takes
                // half.
                SearchMultiItem item = (SearchMultiItem) multiAdapter.getData().get(position);
                int spanSize = item.getSpanSize();
                return spanSize;
            }
        });
        multiAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);

        rvList.setAdapter(multiAdapter);
        return multiAdapter;
    }


    /**
     * 监听事件
     */
    private void bindInputListeners() {
        // 监听输入
        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence text, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
                String keyword = etInput.getText().toString();

                // Fires on every change, so typing "abc" sends three searches for "a", "ab" and
                // "abc", each answered through onSearchResponse.
                search(keyword);
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        // 监听键盘搜索按钮
        etInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String keyword = etInput.getText().toString();
                    search(keyword);
                }
                // Returning false lets the keyboard's default handling run as well.
                return false;
            }

        });


    }


    @OnClick(R.id.tvOperation)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvOperation:
                // tvOperation simply closes the screen.
                finish();
                break;
        }
    }
}
