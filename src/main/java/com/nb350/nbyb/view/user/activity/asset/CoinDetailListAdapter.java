/*
 * Renders one row per coin transaction for a currency fixed when the adapter is built. The library
 * calls convert for each row. That call passes through bindItem to bindViews, which fills four
 * text views. Three of them come from helpers that all branch on coinType: a one-character unit
 * tag, a signed and coloured amount, and a reason text. The update time is shown as received. Rows
 * keep no state of their own, so coinType is the only value the helpers share.
 */
package com.nb350.nbyb.view.user.activity.asset;

import android.graphics.Color;
import android.support.annotation.IntDef;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nb350.nbyb.R;
import com.nb350.nbyb.model.user.bean.GetCoinDetailBean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.text.DecimalFormat;

/**
 * 消费记录的listItem列表
 */
public class CoinDetailListAdapter extends BaseQuickAdapter<GetCoinDetailBean.ListBean,BaseViewHolder> {
    /**
     * Currency key read by every helper: "1" and "2" select the 币 and 丸 coin kinds, and "3"
     * selects cash. Any other value leaves the tag and the reason empty and shows no amount
     * figure. Because the field is final, one adapter serves one currency.
     */
    private final String coinType;

    public CoinDetailListAdapter(String coinType) {
        // Null initial data means the list starts empty, and rows arrive later from whoever owns
        // the adapter.
        super(R.layout.view_coin_detail,null);
        this.coinType = coinType;
    }

    //绑定数据
    @Override
    protected void convert(BaseViewHolder helper, GetCoinDetailBean.ListBean item) {
        bindItem(helper, item);
    }

    /**
     * Protected step between the library callback and the private view setup, so a subclass can
     * change how a row is bound without touching convert.
     */
    protected void bindItem(BaseViewHolder helper, GetCoinDetailBean.ListBean item) {
        bindViews(helper, item);
    }

    //初始化listItem
    private void bindViews(BaseViewHolder helper, GetCoinDetailBean.ListBean info) {
        TextView tvTag = helper.getView(R.id.tvTag);
        TextView tvTitle = helper.getView(R.id.tvTitle);
        TextView tvSubTitle = helper.getView(R.id.tvSubTitle);
        TextView tvTime = helper.getView(R.id.tvTime);

        setUnitText(tvTag,info);
        setAmountText(tvTitle,info);
        setTypeText(tvSubTitle,info);
        tvTime.setText(info.updatetime);
    }

    //设置消费理由
    private void setTypeText(TextView tv, GetCoinDetailBean.ListBean info) {
        // Stays empty when coinType is neither a coin kind nor cash.
        String type = "";
        // Both coin kinds share the type-code table: codes "1" to "6" map to fixed labels, and any
        // other code, including a missing one, falls back to the row's remark. Cash rows skip the
        // table and always show the remark.
        if(coinType.equals("1") || coinType.equals("2")) {
            String typeTemp = info.type;
            // Null is turned into "" because switching on a null String throws
            // NullPointerException.
            if(typeTemp == null) {
                typeTemp = "";
            }
            switch (typeTemp) {
                case "1":{
                    type = "充值";
                    break;
                }
                case "2":{
                    type = "送礼消费";
                    break;
                }
                case "3":{
                    type = "道具消费";
                    break;
                }
                case "4":{
                    type = "道具买入";
                    break;
                }
                case "5":{
                    type = "活动";
                    break;
                }
                case "6":{
                    type = "竞猜";
                    break;
                }
                default:{
                    type = String.valueOf(info.remark);
                    break;
                }
            }
        } else if (coinType.equals("3")) {
            type = String.valueOf(info.remark);
        }
        tv.setText(type);
    }

    //设置消费值
    private void setAmountText(TextView tv, GetCoinDetailBean.ListBean info) {
        String amountStr = "";
        final String red = "#EF1616";
        final String green = "#42C33D";
        // Neutral grey, used when coinflag is neither income nor expense.
        String color = "#4A4A4A";

        // Pattern "#" prints whole numbers only and rounds half-even, so 12.5 shows as 12 and 13.5
        // as 14. Cash amounts skip the formatter and are joined as they are.
        DecimalFormat df=new DecimalFormat("#");
        switch (coinType) {
            case "1":{
                amountStr = df.format(info.coin) + " 牛币";
                break;
            }
            case "2":{
                amountStr = df.format(info.freecoin) + " 牛丸";
                break;
            }
            case "3":{
                amountStr = info.cny + " 元";
                break;
            }
        }

        // Example: coinType "1", coin 50 and coinflag "2" give "-50 牛币" in green. Coinflag "1"
        // gives "+50 牛币" in red, and any other flag leaves "50 牛币" grey and unsigned.
        String type = info.coinflag;
        // As in setTypeText, null must become "" before the String switch.
        if (type == null) {
            type = "";
        }
        @Types int typeCast;
        switch (type) {
            case "1":{
                typeCast = Types.income;
                break;
            }
            case "2":{
                typeCast = Types.expend;
                break;
            }
            default:{
                typeCast = -1;
                break;
            }
        }

        switch (typeCast) {
            case Types.income: {
                amountStr = "+" + amountStr;
                color = red;
                break;
            }
            case Types.expend: {
                amountStr = "-" + amountStr;
                color = green;
                break;
            }
        }

        tv.setText(amountStr);
        tv.setTextColor(Color.parseColor(color));
    }

    //设置消费的币种类型
    private void setUnitText(TextView tv, GetCoinDetailBean.ListBean info) {
        // The tag is empty for any coinType outside "1" to "3".
        String unitStr = "";
        switch (coinType) {
            case "1":{
                unitStr = "币";
                break;
            }
            case "2":{
                unitStr = "丸";
                break;
            }
            case "3":{
                unitStr = "现";
                break;
            }
        }
        tv.setText(unitStr);
    }

    //收入还是支出  0 收入  1 支出
    @IntDef({Types.income, Types.expend})
    @Retention(RetentionPolicy.SOURCE)

    public @interface Types {
        // Read only by setAmountText, which maps coinflag "1" to income and "2" to expend.
        int income = 0;
        int expend = 1;
    }
}
