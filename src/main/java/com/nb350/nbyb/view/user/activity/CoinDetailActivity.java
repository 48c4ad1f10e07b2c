/*
 * Lists paged coin transactions for one of two currencies, chosen by the "coinMode" extra, with
 * pull-to-refresh and load-more, and shows the remaining balance of that currency. initView reads
 * the mode, sets the labels, builds the adapter and swipe refresh, then calls refreshData.
 * refreshData resets page to 1 and requests the first page and the coin info. Scrolling to the end
 * calls loadNextPage, which increments page before requesting. The shared page counter tells each
 * result callback whether it answers a refresh (page 1) or a load-more, and failures step it back
 * so the same page can be asked for again.
 */
package com.nb350.nbyb.view.user.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nb350.nbyb.R;
import com.nb350.nbyb.base.BaseMvpActivity;
import com.nb350.nbyb.base.BaseView;
import com.nb350.nbyb.mvp.user.presenter.CoinDetailPresenter;
import com.nb350.nbyb.mvp.user.contract.CoinDetailContract;
import com.nb350.nbyb.utils.ToastUtil;
import com.nb350.nbyb.model.user.bean.GetCoinDetailBean;
import com.nb350.nbyb.model.user.bean.UserCoinInfoBean;
import com.nb350.nbyb.model.user.logic.CoinDetailModelLogic;
import com.nb350.nbyb.network.exception.ApiException;
import com.nb350.nbyb.network.response.NbybHttpResponse;
import com.nb350.nbyb.view.user.adapter.CoinDetailAdapter;
import com.zenrovan.rxtools.SpanBuilder;

import java.util.Collection;
import java.util.List;

public class CoinDetailActivity extends BaseMvpActivity<CoinDetailModelLogic, CoinDetailPresenter> implements CoinDetailContract.CoinDetailView {
    /**
     * Both values arrive in the "coinMode" extra and are passed to the presenter and the adapter;
     * showTitle and showBalance switch on them.
     */
    public static final String COIN_MODE_COWCOIN = "1"; // 牛币
    public static final String COIN_MODE_COWBALL = "2"; // 牛丸
    @BindView(R.id.titleview_tv_title)
    TextView titleviewTvTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private CoinDetailAdapter adapter;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.tvTxt)
    TextView tvTxt;
    @BindView(R.id.tvOpt)
    TextView tvOpt;

    /**
     * Set once in initView from the intent; when the extra is missing it stays null and no setup
     * happens.
     */
    private String coinMode;
    /**
     * An empty keyword makes showTitle show the "all" label instead of a keyword.
     */
    private String keyword = "";
    /**
     * page is the 1-based number of the page last requested; both page and pageSize are sent to
     * the presenter as strings.
     */
    private int page = 1;
    private int pageSize = 20;


    private void showTitle(String coinMode, String keyword) {
        String title = "";
        String txt = "";
        // A mode that matches neither constant leaves the title and the label empty.
        switch (coinMode) {
            case COIN_MODE_COWCOIN:
                title = "牛币明细";
                txt = "剩余牛币: ";
                break;
            case COIN_MODE_COWBALL:
                title = "牛丸明细";
                txt = "剩余牛丸: ";
                break;
        }

        titleviewTvTitle.setText(title);
        tvTxt.setText(txt);

        // keyword must be non-null here; initView returns before calling this when it is null.
        if (keyword.equals("")) {
            tvOpt.setText("所有 >");
        } else {
            tvOpt.setText(keyword + " >");
        }
    }

    /**
     * Takes both balances but shows only the one for the current coinMode. For example, mode "1"
     * with coin 500 and freecoin 20 shows the cow-coin label followed by 500. Tapping it toasts
     * both values.
     */
    private void showBalance(TextView tvBalance, long coin, long freecoin) {
        String txt = "";
        String num = "";
        switch (coinMode) {
            case COIN_MODE_COWCOIN:
                txt = "剩余牛币: ";
                num = coin + "";
                break;
            case COIN_MODE_COWBALL:
                txt = "剩余牛丸: ";
                num = freecoin + "";
                break;
        }

        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                ToastUtil.show("牛币" + coin + " 牛丸" + freecoin);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Setting only the color, without calling super, leaves the span text orange and
                // not underlined.
                ds.setColor(Color.parseColor("#FFB53D"));
            }
        };

        CharSequence spanString = SpanBuilder.from(txt).append(num).setClickSpan(clickableSpan).create();
        tvBalance.setText(spanString);
        // let the span handle clicks without the view itself taking focus or clicks
        tvBalance.setMovementMethod(LinkMovementMethod.getInstance());
        tvBalance.setFocusable(false);
        tvBalance.setClickable(false);
        tvBalance.setLongClickable(false);
    }

    /**
     * isRefresh is true for page 1, and then only the swipe spinner is stopped. For later pages
     * one of three adapter calls is chosen: one when the page came back empty, one when it had
     * items, and one when the request failed.
     */
    private void finishLoading(boolean isRefresh, boolean ok, boolean isEmpty) {
        if (isRefresh) {
            swipeRefreshLayout.setRefreshing(false);
        } else {
            if (ok) {
                if (isEmpty)
                    adapter.i();
                else
                    adapter.j();
            } else {
                adapter.k();
            }
        }
    }

    private CoinDetailAdapter createAdapter(CoinDetailActivity context, RecyclerView recyclerView, String coinMode) {
        // A grid with one column and vertical orientation lays out as a plain vertical list.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 1, GridLayoutManager.VERTICAL, false));

        CoinDetailAdapter adapter = new CoinDetailAdapter(coinMode);
        // Load-more requests go to loadNextPage; that is the only place page is incremented, and
        // refreshData is the only place it is reset.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadNextPage();
            }
        }, recyclerView);
        adapter.i(2);

        recyclerView.setAdapter(adapter);

        return adapter;
    }

    private void initSwipeRefresh(SwipeRefreshLayout swipeRefreshLayout) {
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }
        });
    }

    private void refreshData() {
        // page is reset before requesting, so the callbacks see page == 1 and treat the result as
        // a refresh; the balance is reloaded together with the first page.
        page = 1;
        presenter.getCoinDetail(coinMode, page + "", keyword, pageSize + "");
        presenter.getCoinInfo();
    }

    private void loadNextPage() {
        // page is incremented before the request, so it names the page in flight. If the request
        // fails, it is rolled back: a failed page 3 returns page to 2, and the next load-more asks
        // for page 3 again.
        page++;
        presenter.getCoinDetail(coinMode, page + "", keyword, pageSize + "");
    }

    // region MVP View 回调接口

    @Override
    protected BaseView getView() {
        return this;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        coinMode = getIntent().getStringExtra("coinMode"); // 显示牛币还是牛丸
        // Without a mode nothing is set up: no labels, adapter, refresh listener or request.
        if (coinMode == null || keyword == null) {
            return;
        }

        showTitle(coinMode, keyword);

        adapter = createAdapter(this, recyclerView, coinMode);
        initSwipeRefresh(swipeRefreshLayout);
        refreshData();
    }

    @Override
    public void onError(ApiException e) {
        // On page 1 this stops the swipe spinner, while later pages take the adapter's failure
        // branch; the counter is then rolled back but never below 1.
        finishLoading(page == 1, false, false);
        if (page > 1) {
            page--;
        }
        ToastUtil.show(e.message);
    }

    @Override
    public void onCoinDetailLoaded(NbybHttpResponse<GetCoinDetailBean> response) {
        // 是否列表是空数据，有无更多数据（区别在于是否服务器还有更多数据）
        boolean isEmptyList = response.data != null && response.data.list != null ? response.data.list.size() == 0 : false;
        // isEmptyList is false when data or list is null, so a missing list is treated as
        // non-empty.
        finishLoading(page == 1, response.ok, isEmptyList);

        if (response.ok) {
            List<GetCoinDetailBean.ListBean> coinList = response.data.list;
            // The server's firstPage flag, not the local page counter, chooses between the two
            // adapter calls; the cast selects the Collection overload.
            if (response.data.firstPage) {
                adapter.a(coinList);
            } else {
                adapter.a((Collection) coinList);
            }
        } else if (page > 1) {
            page--;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_coin_detail;
    }

    @Override
    public void onCoinInfoLoaded(NbybHttpResponse<UserCoinInfoBean> response) {
        // The balance is redrawn only on success; after a failed info response the label set by
        // showTitle stays as it was.
        if (response.ok) {
            long coin = response.data.userinfo.coin;
            long freecoin = response.data.userinfo.freecoin;
            showBalance(tvTxt, coin, freecoin);
        }
    }

    // endregion

    @OnClick({R.id.titleview_iv_back, R.id.tvOpt
    })
    public void onViewClicked(View view) {
        // Of the two bound ids, only the back button has a case here; it closes the screen.
        switch (view.getId()) {
            case R.id.titleview_iv_back:
                finish();
                break;
        }
    }

}
