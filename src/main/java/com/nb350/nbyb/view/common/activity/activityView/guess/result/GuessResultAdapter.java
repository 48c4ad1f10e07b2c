/*
 * A RecyclerView adapter that shows one row for each user guess result. setResults replaces the
 * internal list and refreshes all rows. onCreateViewHolder inflates a row into a ListHolder, and
 * onBindViewHolder delegates to ListHolder.bind. bind formats the position, title and odds, plus
 * result and net-gain text that depend on status.
 */
package com.nb350.nbyb.view.common.activity.activityView.guess.result;

import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nb350.nbyb.R;
import com.nb350.nbyb.util.ColorTextBuilder;
import com.nb350.nbyb.model.live.bean.GuessUserResultBean;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class GuessResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The adapter keeps its own list; setResults copies entries in, so later changes to the
     * caller's list do not reach the rows.
     */
    private List<GuessUserResultBean> results = new ArrayList<>();

    @Override
    public int getItemCount() {
        return results.size();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ListHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_guess_result_list, parent, false));
    }

    /**
     * The cast holds because onCreateViewHolder creates nothing but ListHolder.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ListHolder) holder).bind(position);
    }


    /**
     * Clears first, so the new list replaces the old one instead of extending it;
     * notifyDataSetChanged then redraws every row.
     */
    public void setResults(List<GuessUserResultBean> res) {
        results.clear();
        results.addAll(res);
        notifyDataSetChanged();
    }

    /**
     * Not static, so bind can read the adapter's results list.
     */
    public class ListHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvNum)
        TextView tvNum;
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.tvResult)
        TextView tvResult;
        @BindView(R.id.tvLeftMsg)
        TextView tvLeftMsg;
        @BindView(R.id.tvRightMsg)
        TextView tvRightMsg;

        public ListHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * tvRightMsg shows the right-hand text built by status 3 or 4, and is cleared otherwise.
         */
        public void bind(int position) {
            GuessUserResultBean bean = results.get(position);

            String num = (position + 1) + "";
            String title = bean.title;
            String tvLeftTxt = "";
            SpannableStringBuilder tvRightTxt = null;
            String tvResultTxt = "";

            // Formatted with "#0.0#": 1.8 gives "1.8" and 2 gives "2.0".
            double rate = bean.winrate;
            String rateStr = "赔率: " + new DecimalFormat("#0.0#").format(rate);
            tvLeftTxt = rateStr;

            // Visible by default. Statuses 1 and 2, and any value not listed, leave the result
            // text empty and the right text null.
            int leftVisibility = View.VISIBLE;
            switch (bean.status) {
                case 1:
                    leftVisibility = View.VISIBLE;
                    break;
                case 2:
                    leftVisibility = View.VISIBLE;
                    break;
                case 3:
                    leftVisibility = View.VISIBLE;
                    tvResultTxt = "胜利方: " + bean.content;
                    // The sign of wincoin chooses the colour arguments. "#0.##" drops trailing
                    // zeros, so -50.5 gives "-50.5", 120 gives "+120" (the plus is added by hand)
                    // and 0 gives "0".
                    double wincoin = bean.wincoin;
                    if (wincoin < 0) {
                        String v = "净收益: " + new DecimalFormat("#0.##").format(wincoin) + "牛丸";
                        tvRightTxt = new ColorTextBuilder().build(v, "#9B9B9B", 5, "#42C33D");
                    } else if (wincoin > 0) {
                        String v = "净收益: +" + new DecimalFormat("#0.##").format(wincoin) + "牛丸";
                        tvRightTxt = new ColorTextBuilder().build(v, "#9B9B9B", 5, "#FF3E3E");
                    } else {
                        String v = "净收益: " + new DecimalFormat("#0.##").format(wincoin) + "牛丸";
                        tvRightTxt = new ColorTextBuilder().build(v, "#9B9B9B", 0, "#9B9B9B");
                    }

                    break;
                case 4:
                    // Status 4 hides the odds text and shows fixed result and right texts.
                    leftVisibility = View.GONE;
                    tvResultTxt = "流盘";
                    tvRightTxt = new ColorTextBuilder().build("返还参与牛丸", "#FF3E3E", 0, "#FF3E3E");
                    break;
            }


            tvNum.setText(num);
            tvTitle.setText(title);
            tvResult.setText(tvResultTxt);
            tvLeftMsg.setVisibility(leftVisibility);
            tvLeftMsg.setText(tvLeftTxt);
            // Clearing the text when tvRightTxt is null stops a recycled row from keeping the
            // previous row's text.
            if (tvRightTxt != null) {
                tvRightMsg.setText(tvRightTxt);
            } else {
                tvRightMsg.setText("");
            }
        }
    }
}
