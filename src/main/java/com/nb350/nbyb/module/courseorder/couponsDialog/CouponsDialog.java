/*
 * Bottom sheet that lists the coupons the server allows for one course at one price, and reports
 * the user's pick, or no coupon, to a CouponCallback. showDialog stores the course id and price,
 * then either shows the sheet or, if it is already added, reloads the list. setupDialog builds the
 * list, shows whatever is already loaded and asks the server again. The pick and the last list
 * live in fields that outlast the view, so a reopened sheet marks the earlier pick. getDiscount
 * turns a coupon's 元 value into 牛币 for the order page.
 */
package com.nb350.nbyb.module.courseorder.couponsDialog;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.bottomsheet.BottomSheetDialog;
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
import com.nb350.nbyb.util.DensityUtils;
import com.nb350.nbyb.util.ToastUtils;
import com.nb350.nbyb.widget.bottomsheet.BaseBottomSheetDialog;

import java.text.DecimalFormat;
import java.util.List;

import rx.subscriptions.CompositeSubscription;

/**
 * 优惠券 of the course order page: the user's coupons usable for the course, or none. The choice
 * goes to the CouponCallback. Coupon values are in 元; 100 牛币 make 1 元.
 */
public class CouponsDialog extends BaseBottomSheetDialog {

    public interface CouponCallback {
        /**
         * coupon is null when no coupon is used.
         */
        void onCouponSelected(coupon_use.ListBean coupon);
    }

    private CouponCallback couponCallback;
    /**
     * The pick is kept across dismissals, so the next opening marks it and a reload can check it
     * is still offered.
     */
    private coupon_use.ListBean selected;
    /**
     * Last list the server returned. It is null before the first answer or when the answer had no
     * data.
     */
    private List<coupon_use.ListBean> coupons;
    /**
     * It stays -1 until showDialog gives a course, and refreshCoupons does nothing before then.
     */
    private int courseId = -1;
    /**
     * Course price in 牛币, sent to the server so it can decide which coupons apply.
     */
    private double price;

    private CouponAdapter adapter;
    private TextView tvEmpty;
    private CompositeSubscription subscriptions = new CompositeSubscription();

    public void setCouponCallback(CouponCallback couponCallback) {
        this.couponCallback = couponCallback;
    }

    /**
     * Returns null when no coupon is used.
     */
    public Integer getCouponId(coupon_use.ListBean coupon) {
        return coupon == null ? null : coupon.getId();
    }

    /**
     * The 牛币 the coupon takes off price, at most the price; null without a coupon or price.
     */
    public Double getDiscount(coupon_use.ListBean coupon, Double price) {
        if (coupon == null || price == null) {
            return null;
        }
        // Coupon amounts are in 元 and 100 牛币 make 1 元. For example, a 5 元 coupon on a 300 牛币
        // course gives min(500, 300) = 300, so the discount never exceeds the price.
        return Math.min(coupon.getAmount() * 100, price);
    }

    /**
     * Shows the coupons usable for the course at price (牛币).
     */
    public void showDialog(FragmentManager manager, int courseId, double price) {
        this.courseId = courseId;
        this.price = price;
        // When the sheet is already added, it is reused and reloaded for the new course and price
        // instead of being shown a second time.
        if (isAdded()) {
            loadCoupons();
            return;
        }
        // The sheet opens 360 dp high.
        showWithHeight(manager, DensityUtils.dp2px(360));
    }

    /**
     * Loads the coupons again, e.g. after a failed payment; a chosen coupon that is gone is
     * dropped.
     */
    public void refreshCoupons() {
        if (courseId != -1) {
            loadCoupons();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_course_coupons;
    }

    @Override
    protected void setupDialog(BottomSheetDialog dialog) {
        // Only after this can the rows and the "不使用" button be wired below.
        configureCancel(dialog);
        RecyclerView rvCoupons = dialog.findViewById(R.id.rv_coupons);
        tvEmpty = dialog.findViewById(R.id.tv_noCoupon);
        rvCoupons.setLayoutManager(new LinearLayoutManager(dialog.getContext()));
        adapter = new CouponAdapter();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                // A tapped row becomes the pick, the callback hears it, and then the sheet closes.
                select(adapter.getData().get(position));
                dismiss();
            }
        });
        rvCoupons.setAdapter(adapter);
        dialog.findViewById(R.id.tv_notUse).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Choosing "不使用" reports null to the callback.
                select(null);
                dismiss();
            }
        });
        // Any list already loaded is shown first, so the sheet isn't blank while the new request
        // runs.
        showCoupons();
        loadCoupons();
    }

    private void select(coupon_use.ListBean coupon) {
        selected = coupon;
        // The adapter is null while no view exists. When it is present, redrawing moves the
        // selection mark.
        if (adapter != null) adapter.notifyDataSetChanged();
        if (couponCallback != null) couponCallback.onCouponSelected(coupon);
    }

    private void loadCoupons() {
        // The API client needs a Context: the activity field is used when set, otherwise the
        // fragment's context. With neither, nothing is loaded.
        if (getContext() == null && activity == null) return;
        NbybApiService api = ApiClient.getInstance(activity != null ? activity : getContext()).builder()
                .baseUrl(ServerUrls.getBaseUrl()).create(NbybApiService.class);
        // The course id and price are sent as strings; for example, a price of 300 is sent as
        // "300.0".
        subscriptions.add(api.fetchCouponUse(ApiParams.courseCouponParams("" + courseId, "" + price))
                .compose(new SchedulerTransformer<NbybHttpResponse<coupon_use>>())
                .subscribe(new HttpCallback<coupon_use>() {
                    @Override
                    public void onResponse(NbybHttpResponse<coupon_use> response) {
                        // A failed answer keeps the previous list.
                        if (!response.ok) {
                            ToastUtils.show(response.msg);
                            return;
                        }
                        coupons = response.data == null ? null : response.data.getList();
                        // A pick that is missing from the new list is cleared, which also reports
                        // null to the callback.
                        if (selected != null && !contains(coupons, selected)) {
                            select(null);
                        }
                        showCoupons();
                    }

                    @Override
                    public void onRetry(NbybHttpResponse<coupon_use> response) {
                        loadCoupons();
                    }

                    @Override
                    public void onError(ApiError error) {
                        ToastUtils.show(error.message);
                    }
                }));
    }

    private boolean contains(List<coupon_use.ListBean> list, coupon_use.ListBean coupon) {
        if (list == null) return false;
        for (coupon_use.ListBean item : list) {
            // Matching is by id, because each answer brings new objects.
            if (item.getId() == coupon.getId()) return true;
        }
        return false;
    }

    private void showCoupons() {
        if (adapter == null) return;
        adapter.setNewData(coupons);
        // The "no coupon" text shows for both a null list and an empty one.
        tvEmpty.setVisibility(coupons == null || coupons.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDestroyView() {
        // clear, unlike unsubscribe, leaves the CompositeSubscription usable for the next view,
        // while it drops the requests whose answers would touch the old adapter.
        subscriptions.clear();
        // With these fields null, showCoupons and select skip the view until setupDialog runs
        // again.
        adapter = null;
        tvEmpty = null;
        super.onDestroyView();
    }

    /**
     * One coupon row; the chosen one is shown selected.
     */
    private class CouponAdapter extends BaseQuickAdapter<coupon_use.ListBean, BaseViewHolder> {

        CouponAdapter() {
            super(R.layout.item_course_coupon, null);
        }

        @Override
        protected void convert(BaseViewHolder helper, coupon_use.ListBean item) {
            helper.setText(R.id.tv_couponName, String.valueOf(item.getName()));
            // The 元 amount is shown in 牛币 with up to two decimals; for example, 0.5 gives
            // "优惠50牛币".
            helper.setText(R.id.tv_couponAmount, "优惠" + new DecimalFormat("#.##").format(item.getAmount() * 100) + "牛币");
            helper.setText(R.id.tv_couponTime, item.getEndtime() == null ? "" : "有效期至 " + item.getEndtime());
            // Only the row whose id matches the pick is marked.
            helper.itemView.setSelected(selected != null && selected.getId() == item.getId());
        }
    }
}
