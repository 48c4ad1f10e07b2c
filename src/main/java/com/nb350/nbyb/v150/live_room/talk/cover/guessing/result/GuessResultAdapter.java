/*
 * RecyclerView adapter that lists a user's guess results, one row per GuessUserResultBean, all
 * with the same row layout. setItems replaces the adapter's own list and redraws everything. Each
 * ListHolder reads its item from that list by position and fills the number, title, result text,
 * odds and a coloured net-gain or refund line according to the item's status.
 */
package com.nb350.nbyb.v150.live_room.talk.cover.guessing.result;

import androidx.recyclerview.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nb350.nbyb.R;
import com.nb350.nbyb.util.SpannableTextBuilder;
import com.nb350.nbyb.bean.live.GuessUserResultBean;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class GuessResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Owned by the adapter; setItems copies into it, so later changes to the caller's list do not
     * show until setItems is called again.
     */
    private List<GuessUserResultBean> items = new ArrayList<>();
    public void setItems(List<GuessUserResultBean> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ListHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_guess_result_list, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ListHolder) holder).bind(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Inner class so that bind can read the adapter's items directly.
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

        public ListHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void bind(int position) {
            GuessUserResultBean guessUserResultBean = items.get(position);

            String index = (position+1)+"";
            String title = guessUserResultBean.title;
            String rateStr = "赔率: " + new DecimalFormat("#0.0#").format(guessUserResultBean.winrate);
            String result = "";

            int visibility = View.VISIBLE;
            SpannableStringBuilder stringBuilder = null;
            // Status 1, status 2 and any other value leave the result and right message empty and
            // show only the odds. Status 3 shows the winner and net gain, and status 4 hides the
            // odds and shows the refund text.
            switch (guessUserResultBean.status) {
                case 1:
                    break;
                case 2:
                    break;
                case 3:
                    // Negative amounts get their minus sign from DecimalFormat and positive ones
                    // an explicit "+": -12.5 becomes "净收益: -12.5牛丸" and 30 becomes "净收益: +30牛丸".
                    // Negative and positive amounts get different second colours, and zero gets
                    // grey for both with 0 as the third argument.
                    if (guessUserResultBean.wincoin < (double)0) {
                        String str = "净收益: " + new DecimalFormat("#0.##").format(guessUserResultBean.wincoin) + "牛丸";

                        stringBuilder = new SpannableTextBuilder().build(str, "#9B9B9B", 5, "#42C33D");
                    } else if (guessUserResultBean.wincoin > (double)0) {
                        String str = "净收益: +" + new DecimalFormat("#0.##").format(guessUserResultBean.wincoin) + "牛丸";

                        stringBuilder = new SpannableTextBuilder().build(str, "#9B9B9B", 5, "#FF3E3E");
                    } else {
                        String str = "净收益: " + new DecimalFormat("#0.##").format(guessUserResultBean.wincoin) + "牛丸";

                        stringBuilder = new SpannableTextBuilder().build(str, "#9B9B9B", 0, "#9B9B9B");
                    }
                    result = "胜利方: " + guessUserResultBean.content;
                    break;
                case 4:
                    visibility = View.GONE;
                    String str = "返还参与牛丸";
                    stringBuilder = new SpannableTextBuilder().build(str, "#FF3E3E", 0, "#FF3E3E");
                    result = "流盘";
                    break;
            }

            // Every view, including visibility, is set on every bind because holders are recycled;
            // otherwise a row last shown for status 4 would keep the odds hidden for the next
            // item.
            tvNum.setText(index);
            tvTitle.setText(title);
            tvResult.setText(result);
            tvLeftMsg.setVisibility(visibility);
            tvLeftMsg.setText(rateStr);
            if (stringBuilder != null) {
                tvRightMsg.setText(stringBuilder);
            } else {
                tvRightMsg.setText("");
            }
        }
    }
}
