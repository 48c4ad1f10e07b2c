/*
 * Shows a paged ledger for one of three balances, chosen by the coinMode extra, with the current
 * balance of that kind shown above it. The picker option shown in tvOpt is sent as the date filter
 * on every detail request. Loading the first page resets pageIndex to 1 and also refreshes the
 * balance; this happens on start, on pull-to-refresh and when a new picker option is chosen.
 * Scrolling to the end makes the adapter request the next page. Replies arrive in
 * onCoinDetailLoaded, onUserCoinInfo and onError. finishLoading uses pageIndex to decide whether
 * to stop the refresh spinner or update the adapter's load-more state, and steps pageIndex back
 * when a later page fails.
 */
package com.nb350.nbyb.view.user.activity.asset;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nb350.nbyb.R;
import com.nb350.nbyb.base.BaseActivity;
import com.nb350.nbyb.base.BaseView;
import com.nb350.nbyb.mvp.user.presenter.CoinDetailPresenter;
import com.nb350.nbyb.mvp.user.contract.CoinDetailModelContract;
import com.nb350.nbyb.utils.ToastUtils;
import com.nb350.nbyb.model.user.bean.CoinPickerBean;
import com.nb350.nbyb.model.user.bean.GetCoinDetailBean;
import com.nb350.nbyb.model.user.bean.UserCoinInfoBean;
import com.nb350.nbyb.model.user.logic.CoinDetailModelLogic;
import com.nb350.nbyb.network.exception.ApiException;
import com.nb350.nbyb.network.response.NbybHttpResponse;
import com.zenrovan.rxtools.text.TextSpanTool;

import java.util.List;

public class CoinDetailActivity extends BaseActivity<CoinDetailModelLogic, CoinDetailPresenter> implements CoinDetailModelContract.CoinDetailView {

    @BindView(R.id.titleview_tv_title)
    TextView titleviewTvTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.tvTxt)
    TextView tvTxt;
    @BindView(R.id.tvOpt)
    TextView tvOpt;
    @BindView(R.id.llOpt)
    LinearLayout llOpt;

    private String coinMode;
    private CoinDetailListAdapter adapter;
    private OptionsPickerView pickerView;
    /**
     * The 1-based page of the latest detail request. Reply handlers test pageIndex == 1 to
     * recognise a first-page reply.
     */
    private int pageIndex = 1;
    /**
     * Rows per page. This and pageIndex are sent to the presenter as strings.
     */
    private int pageSize = 20;

    @Override
    protected BaseView getMvpView() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_coin_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        coinMode = getIntent().getStringExtra("coinMode");
        // The early return matters because the switch below would throw a NullPointerException on
        // a null string.
        if (coinMode == null) {
            ToastUtils.showToast("缺少coinMode参数");
            finish();
            return;
        }

        String title = "";
        // Any other mode leaves the title empty, and onUserCoinInfo then shows an empty label and
        // value.
        switch (coinMode) {
            case "1":
                title = "牛币明细";
                break;
            case "2":
                title = "牛丸明细";
                break;
            case "3":
                title = "红包明细";
                break;
        }
        titleviewTvTitle.setText(title);

        final List<CoinPickerBean> pickerList = new CoinPickerBean().getLatestCoinPickerBean(6);
        // The first option is preselected, and its text becomes the date filter for the first
        // load.
        tvOpt.setText(pickerList.get(0).getPickerViewText());

        pickerView = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // 获取指定时间的数据
                String delaystr = pickerList.get(options1).getPickerViewText();
                ((TextView) v).setText(delaystr);

                loadFirstPage();
            }
        }).build();
        pickerView.setPicker(pickerList, null, null);


        adapter = setupRecyclerView(this, recyclerView, coinMode);
        setupSwipeRefresh(swipeRefreshLayout);
        loadFirstPage();
    }

    private void setupSwipeRefresh(SwipeRefreshLayout swipeRefreshLayout) {
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadFirstPage();
            }
        });
    }

    private CoinDetailListAdapter setupRecyclerView(CoinDetailActivity activity, RecyclerView recyclerView, String coinMode) {
        // A grid with a span count of 1 lays the rows out as a plain vertical list.
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 1, GridLayoutManager.VERTICAL, false));

        final CoinDetailListAdapter adapter = new CoinDetailListAdapter(coinMode);
        // The adapter calls this when the list is scrolled to its end, unless loadMoreEnd has
        // signalled there is no more data.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadNextPage();
            }
        }, recyclerView);
        adapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        recyclerView.setAdapter(adapter);

        return adapter;
    }

    private void loadFirstPage() {
        pageIndex = 1;
        String txtDate = tvOpt.getText().toString();
        presenter.requestCoinDetail(coinMode, pageIndex + "", txtDate, pageSize + "");
        // A first-page load also refreshes the balance line. Later pages do not.
        presenter.requestCoinInfo();
    }

    private void loadNextPage() {
        // The page number is incremented before the request. finishLoading undoes this on failure:
        // if page 3 fails, pageIndex returns to 2, and the next load-more asks for page 3 again.
        pageIndex += 1;
        String txtDate = tvOpt.getText().toString();
        presenter.requestCoinDetail(coinMode, pageIndex + "", txtDate, pageSize + "");
    }

    private void finishLoading(boolean isFirstPage, boolean isSuccess, boolean isEmpty) {
        // A first-page reply only stops the spinner and never touches pageIndex or the load-more
        // state, even when it fails.
        if (isFirstPage) swipeRefreshLayout.setRefreshing(false);
        else if (isSuccess) {
            // An empty later page ends load-more, so the adapter stops asking for more pages.
            if (isEmpty) {
                adapter.loadMoreEnd();
            } else {
                adapter.loadMoreComplete();
            }
        } else {
            pageIndex -= 1;
            adapter.loadMoreFail();
        }
    }

    @OnClick({R.id.titleview_iv_back, R.id.llOpt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.titleview_iv_back:
                finish();
                break;
            case R.id.llOpt:
                pickerView.show(tvOpt);
                break;
            default:
                break;
        }
    }

    @Override
    public void onError(ApiException e) {
        // An error is handled as a failed reply for whichever page is current.
        finishLoading(pageIndex == 1, false, false);
        ToastUtils.showToast(e.message);
    }

    @Override
    public void onCoinDetailLoaded(NbybHttpResponse<GetCoinDetailBean> response) {
        // Only a present but zero-length list counts as empty. A null data or list is not treated
        // as empty.
        boolean isEmpty = response.data != null && response.data.list != null && response.data.list.size() == 0;
        finishLoading(pageIndex == 1, response.ok, isEmpty);

        if (response.ok) {
            List<GetCoinDetailBean.ListBean> list = response.data.list;

            // The server's firstPage flag, not pageIndex, decides whether rows replace the list or
            // are appended.
            if (response.data.firstPage) {
                adapter.setNewData(list);
            } else {
                adapter.addData(list);
            }
        }
    }

    @Override
    public void onUserCoinInfo(NbybHttpResponse<UserCoinInfoBean> response) {
        if (response.ok) {
            UserCoinInfoBean data = response.data;
            long coin = data.userinfo.coin;
            long freecoin = data.userinfo.freecoin;
            double cny = data.userinfo.cny;

            String label = "";
            String value = "";

            switch (coinMode) {
                case "1":
                    label = "剩余牛币: ";
                    value = coin + "";
                    break;
                case "2":
                    label = "剩余牛丸: ";
                    value = freecoin + "";
                    break;
                case "3":
                    label = "红包余额: ";
                    // cny is a double, so 3.5 shows as "3.5元".
                    value = cny + "元";
                    break;
            }

            // The label and the value get two different foreground colours within one spannable
            // string.
            SpannableStringBuilder ssb = TextSpanTool.getBuilder(label).setForegroundColor(Color.parseColor("#4A4A4A"))
                    .append(value).setForegroundColor(Color.parseColor("#FFB53D"))
                    .create();
            tvTxt.setText(ssb);
        }
    }
}
