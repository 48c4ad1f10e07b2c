/*
 * Lists the history of one of three balances, chosen by the coinMode extra: "1" coin, "2"
 * freecoin, "3" cny. The screen has a balance header, a time-range picker, pull-to-refresh and
 * load-more paging. initData builds the title, picker, adapter and refresh layout, then
 * loadFirstPage asks the presenter for page 1 and for coin info. Results arrive through
 * showCoinDetail, showCoinInfo or showError. The detail and error paths call finishLoading, which
 * stops the matching spinner and rolls pageIndex back when a later page fails. The tvOpt picker
 * text goes out as timeType on every page request, and changing it restarts at page 1.
 */
package com.nb350.nbyb.module.asset;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nb350.nbyb.R;
import com.nb350.nbyb.bean.http.NbybHttpResponse;
import com.nb350.nbyb.bean.user.CoinPickerBean;
import com.nb350.nbyb.bean.user.GetCoinDetailBean;
import com.nb350.nbyb.bean.user.UserCoinInfoBean;
import com.nb350.nbyb.base.BaseView;
import com.nb350.nbyb.base.MvpActivity;
import com.nb350.nbyb.contract.CoinDetailContract;
import com.nb350.nbyb.mvp.model.CoinDetailModel;
import com.nb350.nbyb.mvp.presenter.CoinDetailPresenter;
import com.nb350.nbyb.net.error.ApiError;
import com.nb350.nbyb.util.ToastUtils;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 牛币 / 牛球 / 红包 详情
 */
public class CoinDetailActivity extends MvpActivity<CoinDetailPresenter, CoinDetailModel> implements CoinDetailContract.CoinDetailView {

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
    @BindView(R.id.tv_coinNum)
    TextView tv_coinNum;

    /**
     * Set once from the intent in initData, then passed unchanged to the adapter and to every
     * detail request.
     */
    private String coinMode;
    private CoinDetailListAdapter adapter;

    /**
     * 1-based number of the latest detail request. loadNextPage increments it before requesting,
     * and finishLoading decrements it when that later page fails.
     */
    private int pageIndex = 1;
    /**
     * Sent as a string, so each request asks for 20 rows.
     */
    private int pageSize = 20;

    private OptionsPickerView pickerView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_coin_detail;
    }

    @Override
    protected void initData(Bundle arg0) {

        // A missing extra ends the activity before any view setup or request happens.
        coinMode = getIntent().getStringExtra("coinMode");
        if (coinMode == null) {
            ToastUtils.show("缺少coinMode参数");
            finish();
            return;
        }

        // Order matters here: createPickerView writes the first option into tvOpt, which
        // loadFirstPage then reads as timeType. The adapter must also exist before responses reach
        // finishLoading or setNewData.
        setTitleByMode(coinMode, titleviewTvTitle);
        pickerView = createPickerView(tvOpt);
        adapter = initRecyclerView(CoinDetailActivity.this, recyclerView, coinMode);
        initSwipeRefresh(swipeRefreshLayout);

        loadFirstPage();
    }

    @OnClick({R.id.titleview_iv_back, R.id.llOpt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.titleview_iv_back: {
                finish();
                break;
            }
            case R.id.llOpt: {
                // Passes tvOpt as the view handed back to onOptionsSelect, which writes the chosen
                // text into it.
                pickerView.show(tvOpt);
                break;
            }
        }
    }

    @Override
    protected BaseView getMvpView() {
        return this;
    }

    @Override
    public void showError(ApiError error) {
        // No page arrived. On page 1 only the refresh spinner stops; on a later page finishLoading
        // undoes the increment, so the next scroll retries the same page.
        finishLoading(pageIndex == 1, false, false);
        ToastUtils.show(error.message);
    }

    @Override
    public void showCoinDetail(NbybHttpResponse<GetCoinDetailBean> resp) {
        // True only for a present but empty list, which ends load-more; a null list or null data
        // counts as not empty.
        boolean isDataEmpty = resp.data != null && resp.data.list != null && resp.data.list.size() == 0;
        // Runs before the ok check so the spinners stop on failed responses too; a failed later
        // page is rolled back here as in showError.
        finishLoading(pageIndex == 1, resp.ok, isDataEmpty);

        if (!resp.ok) {
            return;
        }

        List<GetCoinDetailBean.ListBean> data = resp.data.list;
        // The server's firstPage flag, not pageIndex, decides whether rows are replaced or
        // appended.
        if (resp.data.firstPage) {
            adapter.setNewData(data);

            // 列表为空时显示空白界面
            if (resp.data.list.size() == 0) {
                // Inflated against the list's parent only to get layout params, not attached; the
                // adapter displays it while it holds no rows.
                View emptyView = getLayoutInflater().inflate(R.layout.view_message_empty, (ViewGroup) recyclerView.getParent(), false);
                TextView textView = emptyView.findViewById(R.id.tv_txt);
                textView.setText("暂无明细");

                adapter.setEmptyView(emptyView);
            }
        } else {
            adapter.addData(data);
        }
    }

    @Override
    public void showCoinInfo(NbybHttpResponse<UserCoinInfoBean> resp) {
        // A failed response is ignored without a toast, and the header keeps its previous values.
        if (!resp.ok) return;

        UserCoinInfoBean.UserInfoBean userInfo = resp.data.userinfo;
        double coinCoin = userInfo.coin; // 牛币
        long coinBall = userInfo.freecoin; // 牛球
        double coinCny = userInfo.cny; // 红包

        String num = "";
        String txt = "";
        // Only the balance for the current mode is shown, and an unexpected mode leaves both views
        // blank. For example, coin 3.14159 in mode "1" shows 3.142, and cny 12.5 in mode "3" shows
        // 12.5元.
        switch (coinMode) {
            case "1": {
                num = new DecimalFormat("#.###").format(coinCoin);
                txt = "剩余牛币";
                break;
            }
            case "2": {
                num = coinBall + "";
                txt = "剩余牛丸";
                break;
            }
            case "3": {
                num = coinCny + "元";
                txt = "红包余额";
                break;
            }
        }

        tv_coinNum.setText(num);
        tvTxt.setText(txt);


    }

    private OptionsPickerView createPickerView(TextView textView) {
        CoinPickerBean coinPickerBean = new CoinPickerBean();
        // The first option becomes the initial tvOpt text, so this list must not be empty; later
        // selections are looked up by index in the same list.
        List<CoinPickerBean> pickerList = coinPickerBean.getLatestCoinPickerBean(6);

        textView.setText(pickerList.get(0).getPickerViewText());

        OptionsPickerView pickerView = new OptionsPickerView.Builder(CoinDetailActivity.this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {

                String text = pickerList.get(options1).getPickerViewText();
                // v is tvOpt, the view passed to show in onViewClicked, so its new text is what
                // loadFirstPage sends as timeType.
                TextView target = (TextView) v;
                target.setText(text);

                loadFirstPage();
            }
        }).build();

        // A single-level picker: the second and third option lists are null.
        pickerView.setPicker(pickerList, null, null);
        return pickerView;
    }

    private void setTitleByMode(String mode, TextView title) {
        String text = "";
        // An unknown mode leaves the title empty.
        switch (mode) {
            case "1": {
                text = "牛币明细";
                break;
            }
            case "2": {
                text = "牛丸明细";
                break;
            }
            case "3": {
                text = "红包明细";
                break;
            }
        }
        title.setText(text);
    }

    private void initSwipeRefresh(SwipeRefreshLayout swipeRefreshLayout) {
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh restarts paging at page 1 and reloads the header balance.
                loadFirstPage();
            }
        });
    }

    private CoinDetailListAdapter initRecyclerView(final CoinDetailActivity context, RecyclerView recyclerView, String coinMode) {
        // A one-column vertical grid, which lays rows out like a plain vertical list.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 1, GridLayoutManager.VERTICAL, false));
        final CoinDetailListAdapter adapter = new CoinDetailListAdapter(coinMode);
        // Reaching the end of recyclerView triggers loadNextPage; finishLoading later tells the
        // adapter whether more pages may follow.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadNextPage();
            }
        }, recyclerView);

        adapter.openLoadAnimation(2);
        recyclerView.setAdapter(adapter);
        return adapter;
    }

    private void loadFirstPage() {
        // Resets paging for a refresh or a new time range; rows are replaced only when the
        // response reports firstPage.
        pageIndex = 1;

        String timeType = tvOpt.getText().toString();
        presenter.loadCoinDetail(coinMode, pageIndex + "", timeType, pageSize + "");

        // 重新加载牛币信息
        presenter.loadCoinInfo();
    }

    private void loadNextPage() {
        // Incremented before the request so it names the page being asked for. For example, 2
        // becomes 3, and a failure brings it back to 2.
        pageIndex++;

        String timeType = tvOpt.getText().toString();
        presenter.loadCoinDetail(coinMode, pageIndex + "", timeType, pageSize + "");
    }

    private void finishLoading(boolean isFirstPage, boolean isSuccess, boolean isDataEmpty) {
        // First-page loads use the swipe spinner, later pages use the adapter's load-more footer.
        // An empty later page ends load-more, a non-empty one lets it fire again, and a failure
        // rolls back pageIndex and shows the failed state.
        if (isFirstPage) {
            swipeRefreshLayout.setRefreshing(false);
        } else {
            if (isSuccess) {
                if (isDataEmpty) {
                    adapter.loadMoreEnd();
                } else {
                    adapter.loadMoreComplete();
                }
            } else {
                pageIndex--;
                adapter.loadMoreFail();
            }
        }
    }
}
