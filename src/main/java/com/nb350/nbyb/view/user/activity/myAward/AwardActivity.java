/*
 * Shows the signed-in user's prize list page by page, with pull-to-refresh and load-more, above a
 * header for the user's shipping address. loadFirstPage asks the presenter for page 1 of prizes
 * and for the address list. The presenter answers through onUserPrizeResult, onAdsList or onError,
 * which update the adapter, the header and the stored address. Tapping an enabled item button
 * opens a screen chosen by prize type, and screens opened with requestCode make onActivityResult
 * reload page 1 and the address on return. The page counter and the stored address are the state
 * these callbacks share.
 */
package com.nb350.nbyb.view.user.activity.myAward;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nb350.nbyb.R;
import com.nb350.nbyb.base.BaseActivity;
import com.nb350.nbyb.base.BaseView;
import com.nb350.nbyb.mvp.user.presenter.AwardPresenter;
import com.nb350.nbyb.mvp.user.contract.AwardContract;
import com.nb350.nbyb.util.ToastUtils;
import com.nb350.nbyb.model.user.bean.ActPrizeBizInfoBean;
import com.nb350.nbyb.model.user.bean.ActReceiveBean;
import com.nb350.nbyb.model.user.bean.ActUserActPrizeBean;
import com.nb350.nbyb.model.user.bean.UserAdsBean;
import com.nb350.nbyb.model.user.bean.UserSaveAdsBean;
import com.nb350.nbyb.model.user.bean.UserUpdateAdsBean;
import com.nb350.nbyb.model.user.logic.AwardModelLogic;
import com.nb350.nbyb.network.exception.ApiException;
import com.nb350.nbyb.network.response.NbybHttpResponse;
import com.nb350.nbyb.view.user.activity.LoginActivity;
import com.nb350.nbyb.view.user.activity.asset.CoinDetailActivity;

import java.util.List;

/**
 *
 * 我的奖品
 */

public class AwardActivity extends BaseActivity<AwardModelLogic, AwardPresenter> implements AwardContract.AwardView {


    @BindView(R.id.titleview_tv_title)
    TextView titleviewTvTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.llHeader)
    LinearLayout llHeader;


    /**
     * page is 1-based and holds the page last requested, stepping back one when a later page fails. loadFirstPage resets it to 1 and
     * loadNextPage increments it before requesting. Both values go to the presenter as strings.
     */
    private int page = 1;
    private int pageSize = 20;
    private AwardListAdapter adapter;

    /**
     * First address from the latest successful onAdsList, or null when the user has none;
     * handleOperation reads it to gate type "1" prizes and to fill their parameters.
     */
    private UserAdsBean address;

    /**
     * Passed to every startActivityForResult here; onActivityResult matches it to reload the list
     * and the address.
     */
    private final int requestCode = 1;


    @Override
    protected BaseView getMvpView() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_award;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        titleviewTvTitle.setText("我的奖品");

        // The header stays hidden until onAdsList reports whether an address exists.
        setAddressHeader(llHeader, false, false, null, null);

        adapter = initAdapter(this, recyclerView);

        initSwipeRefresh(swipeRefreshLayout);

        loadFirstPage();


    }

    // 子界面
    @Override
    protected void onActivityResult(int reqCode, int resultCode, Intent data) {
        super.onActivityResult(reqCode, resultCode, data);

        // The result code and data are ignored, so any return from a screen launched with
        // requestCode, even a cancelled one, refreshes both page 1 and the address header.
        if (reqCode == requestCode) {
            loadFirstPage();
        }
    }


    @OnClick({R.id.titleview_iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.titleview_iv_back: // 返回
                finish();
                break;
        }
    }


    /**
     * With needHeader false only the header's visibility changes and the other arguments are
     * ignored; otherwise hasAddress picks which of the two rows shows. Both the view arrow and the
     * add link open AddressActivity for a result, so a new or edited address is reloaded on
     * return. Each successful onAdsList calls this again, replacing the listeners.
     */
    private void setAddressHeader(LinearLayout llHeader, boolean needHeader, boolean hasAddress, String addressStr, String infoStr) {
        if (!needHeader) {
            llHeader.setVisibility(View.GONE);

        } else {
            llHeader.setVisibility(View.VISIBLE);

            RelativeLayout rlAddressShow = (RelativeLayout) llHeader.findViewById(R.id.rlAddressShow);
            RelativeLayout rlAddressAdd = (RelativeLayout) llHeader.findViewById(R.id.rlAddressAdd);

            if (hasAddress) { // 有收货地址，显示,隐藏
                rlAddressShow.setVisibility(View.VISIBLE);
                rlAddressAdd.setVisibility(View.GONE);

                // 查看
                ImageView ivRight = (ImageView) rlAddressShow.findViewById(R.id.ivRight);

                TextView tvAddress = (TextView) rlAddressShow.findViewById(R.id.tvAddress);
                TextView tvInfo = (TextView) rlAddressShow.findViewById(R.id.tvInfo);

                tvAddress.setText(addressStr);
                tvInfo.setText(infoStr);

                ivRight.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Intent intent = new Intent(AwardActivity.this, AddressActivity.class);
                        startActivityForResult(intent, requestCode);
                    }
                });

            } else { // 没有收货地址，隐藏,显示

                rlAddressShow.setVisibility(View.GONE);
                rlAddressAdd.setVisibility(View.VISIBLE);

                // 新增
                TextView tvAddAddress = (TextView) rlAddressAdd.findViewById(R.id.tvAddAddress);

                tvAddAddress.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Intent intent = new Intent(AwardActivity.this, AddressActivity.class);
                        startActivityForResult(intent, requestCode);
                    }
                });
            }

        }

    }


    private AwardListAdapter initAdapter(final AwardActivity activity, RecyclerView recyclerView) {

        // A vertical grid with one span, which lays items out as a single column.
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 1, GridLayoutManager.VERTICAL, false)); // 单列

        final AwardListAdapter adapter = new AwardListAdapter();

        // Fires when the list scrolls near its end; loadNextPage requests the next page, and
        // showLoadResult later tells the adapter whether loading finished, ended or failed.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadNextPage();
            }
        }, recyclerView);

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                switch (view.getId()) {
                    case R.id.tvOperation:
                        // AwardListAdapter registers only tvOperation for child clicks, so this is
                        // the only case reached; the row's bean comes from the adapter data at the
                        // clicked position.
                        ActUserActPrizeBean.ListBean bean = (ActUserActPrizeBean.ListBean) adapter.getData().get(position);

                        handleOperation((TextView) view, bean);
                        break;
                }
            }
        });


        adapter.openLoadAnimation(2);

        recyclerView.setAdapter(adapter);

        return adapter;
    }


    /**
     * The selected state set by AwardListAdapter.setOperationText is the enabled flag, so an
     * unselected button does nothing, e.g. a type "2" prize with status "1". For enabled rows the
     * prize type picks the target screen, and types without a case only show a toast.
     */
    private void handleOperation(TextView tvOperation, ActUserActPrizeBean.ListBean bean) {

        if (!tvOperation.isSelected()) {
            return;
        }

        switch (bean.type) {
            case "1":
                {
                    // 没有收货地址时先去填写地址
                    if (address == null) {
                        // Returning from AddressActivity goes through onActivityResult, which
                        // reloads the address so a later tap reaches ObjGiftActivity.
                        Intent intent = new Intent(AwardActivity.this, AddressActivity.class);
                        startActivityForResult(intent, requestCode);
                        return;
                    }

                    Intent intent = new Intent(AwardActivity.this, ObjGiftActivity.class);
                    ObjGiftParam objGiftParam = new ObjGiftParam();
                    objGiftParam.prizeId = bean.id;
                    objGiftParam.prizeName = bean.prizename;
                    objGiftParam.num = bean.num;
                    objGiftParam.prizeImg = bean.getPrizeimg();
                    // received is true only when status is "2"; the address fields copy the stored
                    // first address.
                    objGiftParam.received = bean.status.equals("2");
                    objGiftParam.detailAddress = address.detailaddress;
                    objGiftParam.addressId = address.id;
                    objGiftParam.name = address.name;
                    objGiftParam.phone = address.phone;
                    intent.putExtra("ObjGiftParam", objGiftParam);

                    startActivityForResult(intent, requestCode);
                }
                break;

            case "2":
                {
                    // Types "2", "3" and "10" all open CoinDetailActivity and differ only in the
                    // coinMode string; they use startActivity, so returning does not reload the
                    // list.
                    Intent intent = new Intent(this, CoinDetailActivity.class);
                    intent.putExtra("coinMode", "1");
                    startActivity(intent);
                }
                break;

            case "3":
                {
                    Intent intent = new Intent(this, CoinDetailActivity.class);
                    intent.putExtra("coinMode", "2");
                    startActivity(intent);
                }
                break;

            case "5":
                {
                    Intent intent = new Intent(this, CardGiftActivity.class);
                    // CardGiftActivity reads this key and loads the prize details by this id.
                    intent.putExtra("param_giftId", bean.id);
                    startActivity(intent);
                }
                break;

            case "6": // 话费领取页面
            {
                Intent intent = new Intent(this, PhoneMoneyGiftActivity.class);
                PhoneMoneyGiftParam phoneMoneyGiftParam = new PhoneMoneyGiftParam();
                phoneMoneyGiftParam.received = bean.status.equals("2");
                phoneMoneyGiftParam.prizeId = bean.id;
                intent.putExtra("PhoneMoneyGiftParam", phoneMoneyGiftParam);
                // Opened for a result, so returning reloads page 1 and the address.
                startActivityForResult(intent, requestCode);
            }
            break;

            case "10":
            {
                Intent intent = new Intent(this, CoinDetailActivity.class);
                intent.putExtra("coinMode", "3");
                startActivity(intent);
            }
            break;

            default:
                ToastUtils.show("奖品类型" + bean.type + "暂未开放");
                break;
        }
    }


    /**
     * Resets paging before requesting. The prize page and the address list are separate requests,
     * and their callbacks may arrive in either order.
     */
    private void loadFirstPage() {
        this.page = 1;
        presenter.loadUserActPrize("" + this.page, "" + this.pageSize);
        presenter.loadUserAds();
    }

    /**
     * Increments before requesting, so page already holds the requested number when
     * onUserPrizeResult or onError compares it with 1; e.g. page 2 becomes 3 and "3" is sent.
     */
    private void loadNextPage() {
        this.page++;
        presenter.loadUserActPrize("" + this.page, "" + this.pageSize);
    }

    /**
     * Pull-to-refresh goes through loadFirstPage, so it reloads the address header too.
     */
    private void initSwipeRefresh(SwipeRefreshLayout swipeRefreshLayout) {
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadFirstPage();
            }
        });
    }


    //******************** p层接口回调 *********************************//
    private void showLoadResult(boolean firstPage, boolean success, boolean lastPage) {

        if (firstPage) {
            swipeRefreshLayout.setRefreshing(false);

        } else {
            if (success) {
                if (lastPage) {
                    adapter.loadMoreEnd();
                } else {
                    adapter.loadMoreComplete();
                }
            } else {
                page--;
                adapter.loadMoreFail();
            }

        }
    }

    @Override
    public void onError(ApiException e) {

        // Decided from the current page value, since the exception does not say which request
        // failed.
        boolean firstPage = page == 1;
        showLoadResult(firstPage, false, false);

        ToastUtils.show(e.msg);
    }

    @Override
    public void onUserPrizeResult(NbybHttpResponse<ActUserActPrizeBean> result) {

        // Only an empty list marks the last page. A page of 20 items and a page of 7 both count as
        // not last, so after a short page the next scroll requests one more page, which comes back
        // empty and triggers loadMoreEnd. Null data or a null list also counts as not last.
        boolean lastPage = (result.data != null && result.data.list != null) ? result.data.list.size() == 0 : false;
        boolean firstPage = page == 1;

        showLoadResult(firstPage, result.ok, lastPage);

        if (result.ok) {
            List<ActUserActPrizeBean.ListBean> list = result.data.list;

            // The response's own firstPage flag, not the local page counter, decides between
            // replacing the adapter data and appending to it.
            boolean canAdd = result.data.firstPage;

            if (canAdd) {
                adapter.setNewData(list);
            } else { // 追加
                adapter.addData(list);
            }
        }
    }

    @Override
    public void onPrizeInfoResult(NbybHttpResponse<ActPrizeBizInfoBean> result) {

    }

    @Override
    public void onReceiveResult(NbybHttpResponse<ActReceiveBean> result) {

    }

    @Override
    public void onAdsList(NbybHttpResponse<List<UserAdsBean>> result) {
        if (!result.ok) {

            // Failure codes 1001, 1002 and 1003 send the user to LoginActivity; any other failure
            // shows the server's message.
            switch (result.code) {
                case 1001:
                case 1002:
                case 1003:
                    launchActivity(LoginActivity.class, true);
                    break;

                default:
                    ToastUtils.show(result.msg);
                    break;
            }

        } else {
            List<UserAdsBean> adsList = result.data;
            if (adsList == null || adsList.size() == 0) {
                setAddressHeader(llHeader, true, false, null, null);
                address = null;

            } else {
                // Only the first address in the list is shown and stored.
                UserAdsBean adsBean = adsList.get(0);

                String detailaddress = "收货地址: " + adsBean.detailaddress;
                String nameAndPhone = "收货人:" + " " + adsBean.name + ",  " + adsBean.phone;
                setAddressHeader(llHeader, true, true, detailaddress, nameAndPhone);

                // An empty list never reaches this line; it clears the stored address above
                // instead.
                address = adsBean;
            }
        }
    }

    @Override
    public void onSaveAds(NbybHttpResponse<UserSaveAdsBean> result) {

    }

    @Override
    public void onUpdateAds(NbybHttpResponse<UserUpdateAdsBean> result) {

    }

}
