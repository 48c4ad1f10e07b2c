/*
 * A bottom-aligned, full-width gift panel. show() opens the dialog and then starts two requests
 * held in one CompositeSubscription: one replaces the gift list and resets the selection to the
 * first gift, the other writes the coin balance into tvCoin. Tapping a cell moves selectedPosition
 * and redraws the grid so the highlight follows; the send button passes the selected gift to the
 * listener and closes. dismiss() clears the subscriptions, so replies arriving after closing are
 * not delivered, while the set stays usable for the next show.
 */
package com.nb350.nbyb.widget.dialog;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.nb350.nbyb.R;
import com.nb350.nbyb.api.ApiParams;
import com.nb350.nbyb.api.NbybApiService;
import com.nb350.nbyb.api.ServerUrls;
import com.nb350.nbyb.bean.home.GiftListBean;
import com.nb350.nbyb.bean.http.NbybHttpResponse;
import com.nb350.nbyb.bean.user.UserCoinInfoBean;
import com.nb350.nbyb.module.recharge.RechargeActivity;
import com.nb350.nbyb.net.callback.HttpCallback;
import com.nb350.nbyb.net.client.ApiClient;
import com.nb350.nbyb.net.error.ApiError;
import com.nb350.nbyb.rx.SchedulerTransformer;
import com.nb350.nbyb.util.ToastUtils;
import com.zenrovan.rxtools.BaseDialog;

import java.util.ArrayList;
import java.util.List;

import rx.subscriptions.CompositeSubscription;

/**
 * 礼物面板: a bottom sheet listing the gifts with their prices and the user's 牛币 balance. Each
 * show reloads both. The chosen gift goes to the GiftSendListener; 充值 opens the recharge screen.
 */
public class GiftDialog extends BaseDialog {

    private final Activity activity;
    private final TextView tvCoin;
    /**
     * The adapter's data and the source for sendSelected; it is only replaced inside the success
     * branch of loadGifts.
     */
    private final List<GiftListBean> gifts = new ArrayList<>();
    private final GiftAdapter adapter = new GiftAdapter();
    /**
     * -1 means no gift is chosen; it becomes 0 after a non-empty list loads and then follows taps.
     */
    private int selectedPosition = -1;
    private GiftSendListener sendListener;
    private CompositeSubscription subscriptions = new CompositeSubscription();

    public interface GiftSendListener {
        /**
         * @param gift  the chosen gift
         */
        void onSendGift(GiftListBean gift);
    }

    public GiftDialog(Activity activity) {
        super(activity);
        this.activity = activity;
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_gift, null);
        setContentView(view);
        setCanceledOnTouchOutside(true);

        tvCoin = view.findViewById(R.id.tv_coin);
        RecyclerView rvGift = view.findViewById(R.id.rv_gift);
        // Four gift cells per row.
        rvGift.setLayoutManager(new GridLayoutManager(activity, 4));
        rvGift.setAdapter(adapter);
        view.findViewById(R.id.tv_recharge).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The panel closes before the recharge screen starts, and dismiss also cancels any
                // pending requests.
                dismiss();
                GiftDialog.this.activity.startActivity(new Intent(GiftDialog.this.activity, RechargeActivity.class));
            }
        });
        view.findViewById(R.id.tv_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendSelected();
            }
        });

        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
        }
    }

    public void setGiftSendListener(GiftSendListener listener) {
        this.sendListener = listener;
    }

    @Override
    public void show() {
        super.show();
        // The requests start after super.show(), so the panel first appears with whatever list it
        // last held until the new data arrives.
        loadGifts();
        loadCoin();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (subscriptions != null) {
            // clear() unsubscribes every pending request but, unlike unsubscribe(), leaves the
            // composite open so the next show can add to it.
            subscriptions.clear();
        }
    }

    private void sendSelected() {
        // Catches the -1 of an empty list and a position left over from a larger list; with
        // selectedPosition 5 and three gifts the prompt shows instead of get() throwing.
        if (selectedPosition < 0 || selectedPosition >= gifts.size()) {
            ToastUtils.show("请选择礼物");
            return;
        }
        if (sendListener != null) {
            sendListener.onSendGift(gifts.get(selectedPosition));
        }
        // The panel closes after a send even when no listener is set.
        dismiss();
    }

    private NbybApiService api() {
        // A service is built for every request from ApiClient with the current base URL.
        return ApiClient.getInstance(activity).builder()
                .baseUrl(ServerUrls.getBaseUrl())
                .create(NbybApiService.class);
    }

    private void loadGifts() {
        subscriptions.add(api().fetchGiftList(ApiParams.giftListParams())
                .compose(new SchedulerTransformer<NbybHttpResponse<List<GiftListBean>>>())
                .subscribe(new HttpCallback<List<GiftListBean>>() {
                    @Override
                    public void onResponse(NbybHttpResponse<List<GiftListBean>> response) {
                        if (response.ok) {
                            gifts.clear();
                            if (response.data != null) {
                                gifts.addAll(response.data);
                            }
                            // Every successful reload puts the selection back on the first gift,
                            // or on none when the list is empty.
                            selectedPosition = gifts.isEmpty() ? -1 : 0;
                            adapter.notifyDataSetChanged();
                        } else {
                            // On a failed response the old list stays on screen and only the
                            // server message is shown.
                            ToastUtils.show(response.msg);
                        }
                    }

                    @Override
                    public void onError(ApiError error) {
                        ToastUtils.show(error.message);
                    }
                }));
    }

    private void loadCoin() {
        subscriptions.add(api().postUserCoinInfo(ApiParams.userCoinInfo())
                .compose(new SchedulerTransformer<NbybHttpResponse<UserCoinInfoBean>>())
                .subscribe(new HttpCallback<UserCoinInfoBean>() {
                    @Override
                    public void onResponse(NbybHttpResponse<UserCoinInfoBean> response) {
                        // Each level of the reply is checked, so a missing userinfo leaves the
                        // previous balance text untouched.
                        if (response.ok && response.data != null && response.data.userinfo != null) {
                            tvCoin.setText("牛币：" + response.data.userinfo.coin);
                        }
                    }

                    @Override
                    public void onError(ApiError error) {
                        ToastUtils.show(error.message);
                    }
                }));
    }

    private class GiftAdapter extends RecyclerView.Adapter<GiftHolder> {

        @NonNull
        @Override
        public GiftHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new GiftHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gift, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull GiftHolder holder, int position) {
            GiftListBean gift = gifts.get(position);
            holder.sdvGift.setImageURI(Uri.parse(gift.getGiftimg()));
            holder.tvName.setText(gift.name);
            holder.tvPrice.setText(gift.unitprice + "牛币");
            // The selected state drives the highlight and is recomputed from selectedPosition on
            // every bind, which is why taps call notifyDataSetChanged.
            holder.itemView.setSelected(position == selectedPosition);
        }

        @Override
        public int getItemCount() {
            return gifts.size();
        }
    }

    private class GiftHolder extends RecyclerView.ViewHolder {
        final SimpleDraweeView sdvGift;
        final TextView tvName;
        final TextView tvPrice;

        GiftHolder(View itemView) {
            super(itemView);
            sdvGift = itemView.findViewById(R.id.sdv_gift);
            tvName = itemView.findViewById(R.id.tv_name);
            tvPrice = itemView.findViewById(R.id.tv_price);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while the holder is
                    // being updated; a stored -1 makes sendSelected ask for a choice.
                    selectedPosition = getAdapterPosition();
                    adapter.notifyDataSetChanged();
                }
            });
        }
    }
}
