package com.nb350.nbyb.module.courseorder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.nb350.nbyb.R;

/**
 * 支付方式 of the order page: one checkable row per way to pay. Which rows show depends on the
 * course's coin mode; the first shown row starts checked.
 */
public class PayTypeView extends LinearLayout implements View.OnClickListener {

    public enum Type {
        /**
         * 牛币 balance; a free course is also taken this way, at price 0.
         */
        CowCoin,
        /**
         * 牛丸 balance.
         */
        CowBall,
        AliPay,
        WeChat
    }

    private View rlFree;
    private View rlCowCoin;
    private View rlCowBall;
    private View rlAliPay;
    private View rlWeChat;

    private Type payType;

    public PayTypeView(Context context) {
        this(context, null);
    }

    public PayTypeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PayTypeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.course_order_pay_type_view, this, true);
        rlFree = findViewById(R.id.rl_free);
        rlCowCoin = findViewById(R.id.rl_cowCoin);
        rlCowBall = findViewById(R.id.rl_cowBall);
        rlAliPay = findViewById(R.id.rl_aliPay);
        rlWeChat = findViewById(R.id.rl_weChatPay);
        rlFree.setOnClickListener(this);
        rlCowCoin.setOnClickListener(this);
        rlCowBall.setOnClickListener(this);
        rlAliPay.setOnClickListener(this);
        rlWeChat.setOnClickListener(this);
        // The rows of a course whose mode changes none (人民币): paid by 支付宝 or 微信.
        showRows(rlAliPay, rlWeChat);
        select(rlAliPay, Type.AliPay);
    }

    /**
     * The checked way to pay, or null before any is checked.
     */
    public Type getPayType() {
        return payType;
    }

    /**
     * 免费课程: only the free row.
     */
    public void showFreePayType() {
        showRows(rlFree);
        select(rlFree, Type.CowCoin);
    }

    /**
     * 牛币课程: 牛币, 支付宝 or 微信.
     */
    public void showCowCoinPayTypes() {
        showRows(rlCowCoin, rlAliPay, rlWeChat);
        select(rlCowCoin, Type.CowCoin);
    }

    /**
     * 牛丸课程: only 牛丸.
     */
    public void showCowBallPayType() {
        showRows(rlCowBall);
        select(rlCowBall, Type.CowBall);
    }

    @Override
    public void onClick(View v) {
        if (v == rlFree) {
            select(rlFree, Type.CowCoin);
        } else if (v == rlCowCoin) {
            select(rlCowCoin, Type.CowCoin);
        } else if (v == rlCowBall) {
            select(rlCowBall, Type.CowBall);
        } else if (v == rlAliPay) {
            select(rlAliPay, Type.AliPay);
        } else if (v == rlWeChat) {
            select(rlWeChat, Type.WeChat);
        }
    }

    private void showRows(View... rows) {
        View[] all = {rlFree, rlCowCoin, rlCowBall, rlAliPay, rlWeChat};
        for (View row : all) {
            boolean shown = false;
            for (View r : rows) {
                if (r == row) shown = true;
            }
            row.setVisibility(shown ? VISIBLE : GONE);
        }
    }

    /**
     * Checks one row; the rows show their check mark through their selected state.
     */
    private void select(View row, Type type) {
        View[] all = {rlFree, rlCowCoin, rlCowBall, rlAliPay, rlWeChat};
        for (View r : all) {
            r.setSelected(r == row);
        }
        payType = type;
    }
}
