/*
 * Treasure box widget that inflates its layout into itself and keeps the latest box info for its
 * click handling. setInfo shows the icon whenever info is present and fills the panel in one of
 * two modes. A bought box shows the price lines and hides the gift row, and any other box shows
 * its subtitle, gift image, gift text and send button. The icon toggles the panel and close hides
 * it. Send passes the gift name and count to the delegate, and recharge only notifies the
 * delegate.
 */
package com.nb350.nbyb.v150.live_room.talk.cover.treasure;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.nb350.nbyb.R;
import com.nb350.nbyb.bean.live.CallbizInfoBean;
import com.nb350.nbyb.v150.live_room.talk.cover.treasure.delegate.TreasureDelegate;

/**
 * 宝箱: 讲师的付费喊单。图标在有宝箱时显示，点击展开面板；未购买时送出指定礼物开启，
 * 已购买时显示推荐价、目标价、止损价。
 */
public class TreasureView extends FrameLayout implements View.OnClickListener {

    private View ivTreasure;
    private View llPanel;
    private TextView tvTitle;
    private TextView tvDetail;
    private SimpleDraweeView sdvGift;
    private TextView tvGift;
    private TextView tvSend;

    private TreasureDelegate delegate;
    private CallbizInfoBean.InfoBean info;

    public TreasureView(Context context) {
        this(context, null);
    }

    public TreasureView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TreasureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // With attachToRoot true the layout's views are added to this frame, so the lookups below
        // find them.
        View view = LayoutInflater.from(context).inflate(R.layout.liveroom_treasure_view, this, true);
        ivTreasure = view.findViewById(R.id.iv_treasure);
        llPanel = view.findViewById(R.id.ll_treasurePanel);
        tvTitle = view.findViewById(R.id.tv_treasureTitle);
        tvDetail = view.findViewById(R.id.tv_treasureDetail);
        sdvGift = view.findViewById(R.id.sdv_treasureGift);
        tvGift = view.findViewById(R.id.tv_treasureGift);
        tvSend = view.findViewById(R.id.tv_treasureSend);
        ivTreasure.setOnClickListener(this);
        tvSend.setOnClickListener(this);
        view.findViewById(R.id.tv_treasureRecharge).setOnClickListener(this);
        view.findViewById(R.id.iv_treasureClose).setOnClickListener(this);
        // Icon and panel both stay hidden until setInfo receives non-null info.
        ivTreasure.setVisibility(GONE);
        llPanel.setVisibility(GONE);
    }

    public void setDelegate(TreasureDelegate delegate) {
        this.delegate = delegate;
    }

    /**
     * @param info     宝箱信息，null 时隐藏宝箱
     * @param followed 当前用户是否关注了讲师
     */
    public void setInfo(CallbizInfoBean.InfoBean info, boolean followed) {
        // Stored before the null check, so after a null call the send button does nothing.
        this.info = info;
        if (info == null) {
            ivTreasure.setVisibility(GONE);
            llPanel.setVisibility(GONE);
            return;
        }
        // Only the icon is shown; the panel keeps its current visibility until the user taps the
        // icon.
        ivTreasure.setVisibility(VISIBLE);
        tvTitle.setText(info.name == null ? "宝箱" : info.name);
        // Bought means userbuystatus equals 1; any other value shows the unbought layout.
        if (isBought()) {
            // A missing price shows as "-", and detail is added on its own line only when it is
            // non-empty.
            tvDetail.setText("推荐价: " + text(info.recommendpoint) + "\n目标价: " + text(info.targetpoint)
                    + "\n止损价: " + text(info.stoppoint) + (TextUtils.isEmpty(info.detail) ? "" : "\n" + info.detail));
            sdvGift.setVisibility(GONE);
            tvGift.setVisibility(GONE);
            tvSend.setVisibility(GONE);
        } else {
            tvDetail.setText(info.subtitle == null ? "" : info.subtitle);
            String giftImg = info.getGiftimg();
            if (giftImg != null) {
                sdvGift.setImageURI(Uri.parse(giftImg));
            }
            sdvGift.setVisibility(VISIBLE);
            tvGift.setVisibility(VISIBLE);
            // With gname "A", buycount "3" and giftPrice 10, this shows "送出 A x3 (10牛丸) 开启宝箱".
            tvGift.setText("送出 " + text(info.gname) + " x" + count() + " (" + info.giftPrice + "牛丸) 开启宝箱");
            tvSend.setVisibility(VISIBLE);
        }
    }

    private boolean isBought() {
        return info != null && info.userbuystatus == 1;
    }

    /**
     * 开启宝箱要送的礼物数量，buycount 缺省为 1
     */
    private long count() {
        // Any exception falls back to 1: a null or non-numeric buycount, or null info. Zero or
        // negative values also become 1, so "5" gives 5 while "0" and "abc" give 1.
        try {
            long n = Long.parseLong(info.buycount);
            return n > 0 ? n : 1L;
        } catch (Exception e) {
            return 1L;
        }
    }

    private static String text(String s) {
        // "-" stands in for a missing value.
        return s == null ? "-" : s;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_treasure) {
            // The icon toggles the panel between shown and hidden.
            llPanel.setVisibility(llPanel.getVisibility() == VISIBLE ? GONE : VISIBLE);
        } else if (id == R.id.iv_treasureClose) {
            llPanel.setVisibility(GONE);
        } else if (id == R.id.tv_treasureSend) {
            // gname 是开启宝箱要送的礼物
            if (delegate != null && info != null) {
                // Needs both a delegate and info. The count is recomputed from the current info on
                // each click.
                delegate.onSendGift(info.gname, count());
            }
        } else if (id == R.id.tv_treasureRecharge) {
            // Needs only a delegate, so recharge works even when no info is set.
            if (delegate != null) {
                delegate.onRechargeClick();
            }
        }
    }
}
