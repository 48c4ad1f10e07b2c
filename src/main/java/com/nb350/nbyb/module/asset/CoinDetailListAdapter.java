/*
 * Renders one row of a coin-detail list: convert hands each ListBean to bindView, which fills the
 * icon, the signed amount, the description and the time. The coinType given to the constructor is
 * fixed for the adapter's life. It is the one switch shared by bindIcon, bindAmount and
 * bindDescription, and it chooses which amount field is shown and how the description is worded.
 */
package com.nb350.nbyb.module.asset;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nb350.nbyb.R;
import com.nb350.nbyb.bean.user.GetCoinDetailBean;

import java.text.DecimalFormat;

public class CoinDetailListAdapter extends BaseQuickAdapter<GetCoinDetailBean.ListBean, BaseViewHolder> {

    /**
     * Expected to be "1", "2" or "3". Any other value leaves the icon untouched, the amount empty
     * (only a sign if coinflag has one) and the description empty.
     */
    private final String coinType;

    public CoinDetailListAdapter(String coinType) {
        // Starts with no data; rows arrive later through the adapter's data methods.
        super(R.layout.view_coin_detail, null);
        this.coinType = coinType;
    }

    @Override
    protected void convert(BaseViewHolder helper, GetCoinDetailBean.ListBean item) {
        bindView(helper, item);
    }

    private void bindView(BaseViewHolder helper, GetCoinDetailBean.ListBean item) {
        ImageView iv = helper.getView(R.id.ivTag);
        TextView tvTitle = helper.getView(R.id.tvTitle);
        TextView tvSubTitle = helper.getView(R.id.tvSubTitle);
        TextView tvTime = helper.getView(R.id.tvTime);
        bindIcon(iv, item);
        bindAmount(tvTitle, item);
        bindDescription(tvSubTitle, item);
        tvTime.setText(item.updatetime);
    }

    private void bindDescription(TextView tvSubTitle, GetCoinDetailBean.ListBean item) {
        String description = "";
        // Types "1" and "2" map the record type to a fixed label and fall back to remark for
        // unknown types, while type "3" always shows remark. A null type becomes "" because a
        // switch on a null String throws.
        if (coinType.equals("1") || coinType.equals("2")) {
            String type = item.type;
            if (type == null) {
                type = "";
            }
            switch (type) {
                case "1":
                    description = "充值";
                    break;
                case "2":
                    description = "送礼消费";
                    break;
                case "3":
                    description = "道具消费";
                    break;
                case "4":
                    description = "道具买入";
                    break;
                case "5":
                    description = "活动";
                    break;
                case "6":
                    description = "竞猜";
                    break;
                default:
                    description = String.valueOf(item.remark);
                    break;
            }
        } else if (coinType.equals("3")) {
            description = String.valueOf(item.remark);
        }
        tvSubTitle.setText(description);
    }

    private void bindIcon(ImageView iv, GetCoinDetailBean.ListBean item) {
        switch (coinType) {
            case "1":
                iv.setImageResource(R.drawable.cow_coin_new);
                break;
            case "2":
                iv.setImageResource(R.drawable.cow_ball_new);
                break;
            case "3":
                iv.setImageResource(R.drawable.cny_new);
                break;
        }
    }

    private void bindAmount(TextView tvTitle, GetCoinDetailBean.ListBean item) {
        // Pattern "#" prints no fraction digits, so amounts for types "1" and "2" show as whole
        // numbers.
        DecimalFormat df = new DecimalFormat("#");
        String amount = "";
        switch (coinType) {
            case "1":
                amount = df.format(item.coin);
                break;
            case "2":
                amount = df.format(item.freecoin);
                break;
            case "3":
                // The cny amount skips the formatter and keeps Java's default string form of the
                // field.
                amount = item.cny + "";
                break;
        }
        String color = "#1A1A1A";
        // A missing coinflag is read as "", since a switch on a null String throws. Flags other
        // than "1" and "2" leave the amount unsigned in the default dark color.
        switch (item.coinflag == null ? "" : item.coinflag) {
            case "1":
                amount = "+" + amount;
                // Credits get a plus sign and red text, so an amount of "50" becomes "+50".
                color = "#f44336";
                break;
            case "2":
                amount = "-" + amount;
                color = "#1a1a1a";
                break;
        }
        tvTitle.setText(amount);
        tvTitle.setTextColor(Color.parseColor(color));
    }
}
