/*
 * Shows the user's coupons for one goods id in a dialog and passes the chosen coupon, or none, to
 * a listener. showDialog stores the goods id before the dialog is shown, so the loadCoupons call
 * in onCreateView sends it; calling showDialog again while the dialog is shown only reloads the
 * list. The fetched list goes through showCoupons into CouponAdapter. A row tap or the not-use
 * button goes through selectCoupon, which re-marks the rows and reports to the listener, and then
 * the dialog is dismissed. onDestroyView drops the adapter and cancels pending requests, so late
 * results change nothing.
 */
package com.nb350.nbyb.module.recharge.couponsDialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nb350.nbyb.R;
import com.nb350.nbyb.api.ApiParams;
import com.nb350.nbyb.api.NbybApiService;
import com.nb350.nbyb.api.ServerUrls;
import com.nb350.nbyb.bean.http.NbybHttpResponse;
import com.nb350.nbyb.bean.user.coupon_use;
import com.nb350.nbyb.net.callback.HttpCallback;
import com.nb350.nbyb.net.client.ApiClient;
import com.nb350.nbyb.net.error.ApiError;
import com.nb350.nbyb.rx.SchedulerTransformer;
import com.nb350.nbyb.util.ToastUtils;

import java.text.DecimalFormat;
import java.util.List;

import rx.subscriptions.CompositeSubscription;

/**
 * 优惠券弹窗 of the recharge screen: lists the user's coupons for the recharge goods and reports
 * the one picked (or none) to the listener.
 */
public class CouponsDialog extends DialogFragment {

    public interface OnCouponSelectListener {
        /**
         * item is null when no coupon is used.
         */
        void onCouponSelected(coupon_use.ListBean item);
    }

    private OnCouponSelectListener listener;
    /**
     * The chosen coupon. CouponAdapter matches it against rows by id, so it stays marked when the
     * list is reloaded with new objects.
     */
    private coupon_use.ListBean selected;
    /**
     * Goods id sent with the coupon request; showDialog must set it before the view is created.
     */
    private long gid;

    private CouponAdapter adapter;
    private TextView tvEmpty;
    private CompositeSubscription subscriptions = new CompositeSubscription();

    public void setOnCouponSelectListener(OnCouponSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Records the chosen coupon (null for none) and reports it.
     */
    public void selectCoupon(coupon_use.ListBean item) {
        selected = item;
        // The adapter is null before the view exists and after it is destroyed; the listener is
        // still told in that case.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        if (listener != null) {
            listener.onCouponSelected(item);
        }
    }

    /**
     * The 元 the coupon takes off an order of the goods gid, or null when there is no coupon or it
     * is for other goods.
     */
    public Double calculateDiscount(coupon_use.ListBean item, long gid) {
        if (item == null) {
            return null;
        }
        // A gid of 0 on the coupon lets it apply to any goods: a coupon with gid 0 and amount 5
        // gives 5.0 for any gid, while a coupon with gid 3 gives null when gid is 1.
        if (item.getGid() != 0 && item.getGid() != gid) {
            return null;
        }
        return item.getAmount();
    }

    /**
     * Shows the coupons usable for the goods gid.
     */
    public void showDialog(FragmentManager manager, long gid) {
        this.gid = gid;
        // When the dialog is already added, show is skipped and only the list is fetched again for
        // the new gid.
        if (isAdded()) {
            loadCoupons();
            return;
        }
        show(manager, "CouponsDialog");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_recharge_coupons, container, false);
        RecyclerView rvCoupons = root.findViewById(R.id.rv_coupons);
        tvEmpty = root.findViewById(R.id.tv_noCoupon);
        rvCoupons.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new CouponAdapter();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                // Position indexes the adapter's current data; the selection is reported before
                // the dialog closes.
                selectCoupon(adapter.getData().get(position));
                dismiss();
            }
        });
        rvCoupons.setAdapter(adapter);
        root.findViewById(R.id.tv_notUse).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectCoupon(null);
                dismiss();
            }
        });
        loadCoupons();
        return root;
    }

    private void loadCoupons() {
        NbybApiService api = ApiClient.getInstance(getContext()).builder().baseUrl(ServerUrls.getBaseUrl())
                .create(NbybApiService.class);
        // Each request is added to subscriptions so that onDestroyView can cancel it.
        subscriptions.add(api.fetchCouponUse(ApiParams.rechargeCouponParams(String.valueOf(gid)))
                .compose(new SchedulerTransformer<NbybHttpResponse<coupon_use>>())
                .subscribe(new HttpCallback<coupon_use>() {
                    @Override
                    public void onResponse(NbybHttpResponse<coupon_use> response) {
                        // A server-side failure shows its message and empties the list, which
                        // brings up the empty text.
                        if (!response.ok) {
                            ToastUtils.show(response.msg);
                            showCoupons(null);
                            return;
                        }
                        showCoupons(response.data == null ? null : response.data.getList());
                    }

                    @Override
                    public void onError(ApiError error) {
                        ToastUtils.show(error.message);
                        showCoupons(null);
                    }
                }));
    }

    private void showCoupons(List<coupon_use.ListBean> list) {
        // Results that arrive after onDestroyView are dropped here.
        if (adapter == null) {
            return;
        }
        adapter.setNewData(list);
        tvEmpty.setVisibility(list == null || list.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDestroyView() {
        // clear, unlike unsubscribe, leaves the CompositeSubscription usable, so a later view of
        // this same fragment can add new requests.
        subscriptions.clear();
        adapter = null;
        tvEmpty = null;
        super.onDestroyView();
    }

    /**
     * One coupon row; the chosen one is shown selected.
     */
    private class CouponAdapter extends BaseQuickAdapter<coupon_use.ListBean, BaseViewHolder> {

        CouponAdapter() {
            super(R.layout.item_recharge_coupon, null);
        }

        @Override
        protected void convert(BaseViewHolder helper, coupon_use.ListBean item) {
            helper.setText(R.id.tv_couponName, item.getName());
            // The pattern #.## drops trailing zeros: 10.0 shows as 优惠10元 and 12.5 as 优惠12.5元.
            helper.setText(R.id.tv_couponAmount, "优惠" + new DecimalFormat("#.##").format(item.getAmount()) + "元");
            helper.setText(R.id.tv_couponTime, item.getEndtime() == null ? "" : "有效期至 " + item.getEndtime());
            // Rebinding after the notifyDataSetChanged in selectCoupon moves the selected state to
            // the newly chosen row.
            helper.itemView.setSelected(selected != null && selected.getId() == item.getId());
        }
    }
}
