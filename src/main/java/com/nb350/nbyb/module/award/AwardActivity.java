/*
 * Shows the user's prize list under a header that holds the shipping address. It pages prize data
 * through the presenter and sends each prize's action button to a detail screen. initData hides
 * the header, builds the adapter and pull-to-refresh, then calls refresh, which resets page to 1
 * and asks for both the first prize page and the address list. showAds fills the header and caches
 * the first address; showUserPrize replaces or appends list rows. The page field is shared state:
 * loadMore raises it before asking, and updateLoadState lowers it again on failure.
 */
package com.nb350.nbyb.module.award;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nb350.nbyb.R;
import com.nb350.nbyb.bean.http.NbybHttpResponse;
import com.nb350.nbyb.bean.user.ActPrizeBizInfoBean;
import com.nb350.nbyb.bean.user.ActReceiveBean;
import com.nb350.nbyb.bean.user.ActUserActPrizeBean;
import com.nb350.nbyb.bean.user.UserAdsBean;
import com.nb350.nbyb.bean.user.UserSaveAdsBean;
import com.nb350.nbyb.bean.user.UserUpdateAdsBean;
import com.nb350.nbyb.module.asset.CoinDetailActivity;
import com.nb350.nbyb.module.coupons.CouponsActivity;
import com.nb350.nbyb.module.coursemine.MyCourseActivity;
import com.nb350.nbyb.module.login.LoginActivity;
import com.nb350.nbyb.base.BaseView;
import com.nb350.nbyb.base.MvpActivity;
import com.nb350.nbyb.contract.UserAdsContract;
import com.nb350.nbyb.mvp.model.UserAdsModel;
import com.nb350.nbyb.mvp.presenter.UserAdsPresenter;
import com.nb350.nbyb.net.error.ApiError;
import com.nb350.nbyb.util.ToastUtils;
import com.nb350.nbyb.widget.EmptyView;

import java.util.List;

/**
 * 我的奖品
 */

public class AwardActivity extends MvpActivity<UserAdsPresenter, UserAdsModel> implements UserAdsContract.UserAdsView {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.titleview_tv_title)
    TextView titleviewTvTitle;
    @BindView(R.id.llHeader)
    LinearLayout llHeader;

    /**
     * Comparing page with this value is how showUserPrize and showError tell a pull-to-refresh
     * response from a load-more response.
     */
    private final int firstPageNumber = 1; //此接口 第一页为 1
    /**
     * Raised before each load-more request and lowered on a failed one, so after page 3 fails it
     * is back at 2 and the next scroll asks for 3 again.
     */
    private int page = firstPageNumber;
    private int pageSize = 20;

    private AwardListAdapter adapter;
    /**
     * First address from the last successful showAds, or null when the user has none; prize type
     * "1" uses it to choose between ObjGiftActivity and AddressActivity.
     */
    private UserAdsBean address;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_award;
    }

    @Override
    protected BaseView getMvpView() {
        return this;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        titleviewTvTitle.setText("我的奖品");
        // Stays hidden until showAds knows whether an address exists.
        bindAddress(llHeader, false, false, null, null, null); //初始化隐藏
        // The adapter is built before refresh, because the responses write straight into it.
        adapter = setupAdapter(this, recyclerView);
        setupSwipeRefresh(swipeRefreshLayout);
        refresh(); //加载第一页数据
    }

    /**
     * When visible is false, every other argument is ignored. Otherwise either the filled address
     * row or the "add address" row is shown. Both open AddressActivity with request code 1, so
     * coming back reloads the list and the address.
     */
    private void bindAddress(LinearLayout llHeader, boolean visible, boolean addressExist, String address1, String address2, String info) {
        if (!visible) {
            llHeader.setVisibility(View.GONE);
        } else {
            llHeader.setVisibility(View.VISIBLE);
            RelativeLayout rlAddressShow = llHeader.findViewById(R.id.rlAddressShow);
            RelativeLayout rlAddressAdd = llHeader.findViewById(R.id.rlAddressAdd);
            if (addressExist) {
                rlAddressShow.setVisibility(View.VISIBLE);
                rlAddressAdd.setVisibility(View.GONE);
                ImageView ivRight = rlAddressShow.findViewById(R.id.ivRight);
                TextView tvAddress = rlAddressShow.findViewById(R.id.tvAddress);
                TextView tvAddress2 = rlAddressShow.findViewById(R.id.tvAddress2);
                TextView tvInfo = rlAddressShow.findViewById(R.id.tvInfo);
                tvAddress.setText(address1);
                tvAddress2.setText(address2);
                tvInfo.setText(info);
                // setOnClickListener replaces the earlier listener, so binding again on each
                // refresh does not stack handlers.
                ivRight.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(AwardActivity.this, AddressActivity.class);
                        startActivityForResult(intent, 1);
                    }
                });

            } else {
                rlAddressShow.setVisibility(View.GONE);
                rlAddressAdd.setVisibility(View.VISIBLE);
                TextView tvAddAddress = rlAddressAdd.findViewById(R.id.tvAddAddress);
                tvAddAddress.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(AwardActivity.this, AddressActivity.class);
                        startActivityForResult(intent, 1);
                    }
                });
            }
        }
    }

    private AwardListAdapter setupAdapter(AwardActivity invoiceActivity, RecyclerView recyclerView) {
        // A one-column vertical grid, which lays rows out like a plain list.
        recyclerView.setLayoutManager(new GridLayoutManager(invoiceActivity, 1, GridLayoutManager.VERTICAL, false));
        AwardListAdapter adapter = new AwardListAdapter();
        // Fires when the user scrolls to the end of the list; the footer state it shows is settled
        // later in updateLoadState.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        }, recyclerView);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                int viewId = view.getId();
                if (viewId == R.id.tvOperation) {
                    // position indexes the adapter's data list directly, so the row clicked maps
                    // to the bean it was bound from.
                    ActUserActPrizeBean.ListBean bean = (ActUserActPrizeBean.ListBean) adapter.getData().get(position);
                    onOperationClick((TextView) view, bean);
                }
            }
        });
        adapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        recyclerView.setAdapter(adapter);
        return adapter;
    }

    /**
     * Acts only when the button is selected, a flag set by AwardListAdapter.setOperationText. For
     * example, type "3" with status "1" shows 查看 unselected, so a tap does nothing.
     */
    private void onOperationClick(TextView tvOperation, ActUserActPrizeBean.ListBean bean) {
        if (tvOperation.isSelected()) {
            switch (bean.type) {
                // Types "2", "3" and "10" all open CoinDetailActivity and differ only in the
                // coinMode extra ("1", "2", "3").
                case "2":
                    Intent intent2 = new Intent(AwardActivity.this, CoinDetailActivity.class);
                    intent2.putExtra("coinMode", "1");
                    startActivity(intent2);
                    break;
                case "3":
                    Intent intent = new Intent(AwardActivity.this, CoinDetailActivity.class);
                    intent.putExtra("coinMode", "2");
                    startActivity(intent);
                    break;
                // CardGiftActivity reads param_giftId and passes it to loadPrizeInfo to fetch the
                // card details.
                case "5":
                    Intent intent5 = new Intent(AwardActivity.this, CardGiftActivity.class);
                    intent5.putExtra("param_giftId", bean.id);
                    startActivity(intent5);
                    break;
                case "10":
                    Intent intent6 = new Intent(AwardActivity.this, CoinDetailActivity.class);
                    intent6.putExtra("coinMode", "3");
                    startActivity(intent6);
                    break;
                case "1":
                    // With a cached address, the prize and receiver details go to ObjGiftActivity.
                    // Without one, the user is sent to add an address first. Both screens return
                    // through request code 1.
                    if (address != null) {
                        Intent intent3 = new Intent(AwardActivity.this, ObjGiftActivity.class);
                        ObjGiftParam param = new ObjGiftParam();
                        param.prizeId = bean.id;
                        param.prizeName = bean.prizename;
                        param.prizeNum = bean.num;
                        param.prizeImg = bean.getPrizeimg();
                        // Status "2" is the same state the adapter labels 已领取.
                        param.received = bean.status.equals("2");
                        param.detailAddress = address.detailaddress;
                        param.addressId = address.id;
                        param.receiverName = address.name;
                        param.receiverPhone = address.phone;
                        intent3.putExtra("ObjGiftParam", param);
                        startActivityForResult(intent3, 1);
                    } else {
                        Intent intent4 = new Intent(AwardActivity.this, AddressActivity.class);
                        startActivityForResult(intent4, 1);
                    }
                    break;
                case "6":
                    Intent intent7 = new Intent(this, PhoneMoneyGiftActivity.class);
                    PhoneMoneyGiftParam param = new PhoneMoneyGiftParam();
                    param.received = bean.status.equals("2");
                    param.prizeId = bean.id;
                    intent7.putExtra("PhoneMoneyGiftParam", param);
                    startActivityForResult(intent7, 1);
                    break;
                case "18":
                    navigateTo(MyCourseActivity.class, false);
                    break;
                case "11":
                    navigateTo(CouponsActivity.class, false);
                    break;
                // Any other type code only shows a toast that contains the code.
                default:
                    ToastUtils.show(String.format("奖品类型 %s 暂未开放", bean.type));
                    break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is used by every for-result launch here, so any of those screens
        // returning reloads page 1 and the address.
        if (requestCode == 1) {
            refresh();
        }
    }

    //下拉刷新
    private void setupSwipeRefresh(SwipeRefreshLayout swipeRefreshLayout) {
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
    }

    //刷新数据
    private void refresh() {
        // The reset must come before the request, so the response is handled as a first page and
        // stops the refresh spinner.
        page = firstPageNumber;
        presenter.loadUserPrize(page + "", pageSize + ""); //加载第一页
        // The address is reloaded on every refresh, so changes made in AddressActivity show up
        // after returning.
        presenter.loadAds(); //加载地址
    }

    //加载更多
    private void loadMore() {
        // Raised before the request so that showUserPrize sees a page other than the first;
        // updateLoadState undoes this if the load fails.
        page++;
        presenter.loadUserPrize(page + "", pageSize + ""); //加载下一页
    }

    @Override
    public void showAds(NbybHttpResponse<List<UserAdsBean>> rsp) {
        if (!rsp.ok) {
            // Codes 1001 to 1003 send the user to LoginActivity; any other code shows the server
            // message. The early return leaves the header and the cached address as they were.
            switch (rsp.code) {
                case 1001:
                case 1002:
                case 1003:
                    navigateTo(LoginActivity.class, true);
                    break;
                default:
                    ToastUtils.show(rsp.msg);
            }
            return;
        }
        List<UserAdsBean> list = rsp.data;
        if (list != null && list.size() != 0) {
            // Only the first address is used. It becomes "收货地址 province city", the other field,
            // and "收货人 name phone".
            UserAdsBean bean = list.get(0);
            //把第一条数据绑定到 view 中, 增加地址
            String address1 = "收货地址 " + bean.province + " " + bean.city;
            String address2 = bean.other;
            String address3 = "收货人 " + bean.name + " " + bean.phone;
            bindAddress(llHeader, true, true, address1, address2, address3);
            //缓存 address
            address = bean;
        } else {
            bindAddress(llHeader, true, false, null, null, null);
            address = null;
        }
    }

    @Override
    public void showUserPrize(NbybHttpResponse<ActUserActPrizeBean> rsp) {
        //是否是数据集为 0(最后一页)
        boolean loadEnd = (rsp.data != null && rsp.data.list != null && rsp.data.list.size() == 0);

        //刷新数据状态
        updateLoadState(page == firstPageNumber, rsp.ok, loadEnd);

        if (!rsp.ok) {
            return;
        }

        //更新 adapter 数据
        ActUserActPrizeBean rsData = rsp.data;
        List<ActUserActPrizeBean.ListBean> list = rsData.list;
        // The server's firstPage flag, not the local page counter, decides whether rows replace or
        // append. An empty first page also installs the "暂无奖品" empty view.
        if (rsData.firstPage) {
            adapter.setNewData(list);
            if (rsp.data.list.size() == 0) {
                View emptyView = new EmptyView.EmptyViewBuilder(recyclerView)
                        .setImage(R.drawable.empty_img_gift)
                        .setText("暂无奖品")
                        .build()
                        .getView();
                adapter.setEmptyView(emptyView);
            }
        } else {
            adapter.addData(list);
        }

    }

    /**
     * For a first page, only the refresh spinner is stopped. For later pages the footer shows end
     * on an empty page, complete on other successes, and fail on errors, where page is also rolled
     * back.
     */
    private void updateLoadState(boolean isFirstPage, boolean ok, boolean loadEnd) {
        if (isFirstPage) {
            swipeRefreshLayout.setRefreshing(false);

        } else {
            if (ok) {
                if (loadEnd) {
                    adapter.loadMoreEnd();
                } else {
                    adapter.loadMoreComplete();
                }
            } else {
                adapter.loadMoreFail();
                page--;
            }
        }
    }

    @Override
    public void showError(ApiError error) {
        // A transport error counts as a failed load that has not reached the end, so a load-more
        // can be retried.
        updateLoadState(page == firstPageNumber, false, false);
        ToastUtils.show(error.message);
    }

    @Override
    public void showReceivePrize(NbybHttpResponse<ActReceiveBean> rsp) {

    }

    @Override
    public void showPrizeInfo(NbybHttpResponse<ActPrizeBizInfoBean> rsp) {

    }

    @Override
    public void showSaveAds(NbybHttpResponse<UserSaveAdsBean> rsp) {

    }

    @Override
    public void showUpdateAds(NbybHttpResponse<UserUpdateAdsBean> rsp) {

    }

    @OnClick({R.id.titleview_iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.titleview_iv_back:
                finish();
                break;
        }
    }
}
