/*
 * Shows a numbered list of guessing items, one row per GuessInfoBean. setData replaces the item
 * list. ListHolder.bind turns one bean into status text, two option sides with bet totals, share
 * bars and odds or results, and clickability. Clicks on either side go to the shared
 * GuessContentListener with a flag for the side.
 */
package com.nb350.nbyb.view.common.activity.activityView.guess.content;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nb350.nbyb.R;
import com.nb350.nbyb.utils.DrawableUtils;
import com.nb350.nbyb.model.live.bean.GuessInfoBean;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class GuessContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The adapter owns this list. setData copies into it rather than keeping the caller's list.
     * Holders read it both when binding and when clicked.
     */
    private List<GuessInfoBean> beans = new ArrayList<>();

    /**
     * May stay null. Clicks are then ignored.
     */
    private GuessContentListener listener;


    public void setListener(GuessContentListener listener) {
        this.listener = listener;
    }

    /**
     * Clears and refills, then redraws every row. Passing null makes ArrayList.addAll throw after
     * the old items have already been cleared.
     */
    public void setData(List<GuessInfoBean> list) {
        beans.clear();
        beans.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Non-static so that bind and onViewClicked can read the adapter's beans and listener
     * directly.
     */
    public class ListHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvNum)
        TextView tvNum;                 // 编号
        @BindView(R.id.tvTitle)
        TextView tvTitle;               // 标题
        @BindView(R.id.tvState)
        TextView tvState;
        @BindView(R.id.tvPostiveName)
        TextView tvPostiveName;         // 正方名字
        @BindView(R.id.pbPostive)
        ProgressBar pbPostive;          // 正方进度条
        @BindView(R.id.tvPostiveNum)
        TextView tvPostiveNum;          // 正方下注金币
        @BindView(R.id.rlPostive)
        RelativeLayout rlPostive;       // 正方区域
        @BindView(R.id.tvNegativeName)
        TextView tvNegativeName;        // 反方名字
        @BindView(R.id.pbNegative)
        ProgressBar pbNegative;         // 反方进度条
        @BindView(R.id.tvNegativeNum)
        TextView tvNegativeNum;         // 反方下注金币
        @BindView(R.id.rlNegative)
        RelativeLayout rlNegative;      // 反方区域
        @BindView(R.id.ivPostiveImg)
        ImageView ivPostiveImg;         // 正方胜利图
        @BindView(R.id.tvPostiveBtn)
        TextView tvPostiveBtn;          // 正方按钮
        @BindView(R.id.ivNegativeImg)
        ImageView ivNegativeImg;        // 反方胜利图
        @BindView(R.id.tvNegativeBtn)
        TextView tvNegativeBtn;         // 反方按钮

        /**
         * Captured once from the inflated layout, so a recycled holder can get its normal bar look
         * back after it has shown the dark drawables for a closed item.
         */
        private final Drawable pbPostiveDefault;
        private final Drawable pbNegativeDefault;

        public ListHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            pbPostiveDefault = pbPostive.getProgressDrawable();
            pbNegativeDefault = pbNegative.getProgressDrawable();
        }

        /**
         * Every value starts blank or zero and is then filled in. Anything the bean does not
         * supply, such as an unknown status or a missing option, shows up empty instead of keeping
         * text from an earlier item in this recycled holder.
         */
        public void bind(int position) {
            GuessInfoBean info = beans.get(position);

            // Display numbers are one-based: position 0 shows "1".
            String num = position + 1 + "";
            String title = info.title;
            String state = "";
            String p_name = "";
            String p_button = "";
            String p_num = "";
            String n_name = "";
            String n_button = "";
            String n_num = "";
            int p_progreess = 0;
            int n_progress = 0;

            boolean can_bet = false;
            // Status 1 is the only state that allows betting. 2 is closed for betting, 3 is ended,
            // and 4 is voided. Any other value leaves the state text empty and betting off.
            switch (info.status) {
                case 1:
                    state = "进行中";
                    can_bet = true;
                    break;
                case 2:
                    state = "已封盘";
                    can_bet = false;
                    break;
                case 3:
                    state = "已结束";
                    can_bet = false;
                    break;
                case 4:
                    state = "已流盘";
                    can_bet = false;
                    break;
            }

            // Both win images are hidden up front because a recycled holder may still show one
            // from a previous item. Only resultFlag 2 turns one back on.
            ivPostiveImg.setVisibility(View.GONE);
            ivNegativeImg.setVisibility(View.GONE);
            // Option 0 is always the positive side and option 1 the negative side. With any count
            // other than two, both sides keep blank names, blank totals and zero bars.
            if (info.guessOptions != null && info.guessOptions.size() == 2) {
                // 正方
                GuessInfoBean.GuessOptions p_options = info.guessOptions.get(0);
                p_name = p_options.content;
                p_num = p_options.bettotalcoin + "";
                try {
                    // Share of all coins bet, as a whole percentage. For example, 30 coins on this
                    // side out of 120 in total gives 30.0 / 120 * 100 = 25.
                    p_progreess = (int) ((double) p_options.bettotalcoin / info.totalcoin * 100);
                } catch (Exception ignore) {
                }

                // resultFlag 1 means the side is still open and shows its odds. 2 means it won, 3
                // that it lost, and 4 that it was voided. The text color is set in each case, grey
                // whenever the side is closed or lost.
                switch (p_options.resultFlag) {
                    case 1:
                        // The format shows one to two decimals: a rate of 2 prints "2.0" and 1.234
                        // prints "1.23".
                        DecimalFormat format = new DecimalFormat("0.0#");
                        p_button = "赔率 " + format.format(p_options.rate);
                        ivPostiveImg.setVisibility(View.GONE);

                        // With status 2 the odds stay visible but grey, because bets are closed.
                        // Otherwise they use the side's red.
                        if (info.status == 2) {// 已封盘，不可下注
                            tvPostiveBtn.setTextColor(Color.parseColor("#9B9B9B"));
                        } else {
                            tvPostiveBtn.setTextColor(Color.parseColor("#EF1616"));
                        }
                        break;
                    case 2:
                        tvPostiveBtn.setTextColor(Color.parseColor("#EF1616"));
                        ivPostiveImg.setVisibility(View.VISIBLE);
                        p_button = "胜利";
                        break;
                    case 3:
                        tvPostiveBtn.setTextColor(Color.parseColor("#9B9B9B"));
                        ivPostiveImg.setVisibility(View.GONE);
                        p_button = "失败";
                        break;
                    case 4:
                        tvPostiveBtn.setTextColor(Color.parseColor("#9B9B9B"));
                        ivPostiveImg.setVisibility(View.GONE);
                        p_button = "流盘";
                        break;
                }

                // 反方
                GuessInfoBean.GuessOptions n_options = info.guessOptions.get(1);
                n_name = n_options.content;
                n_num = n_options.bettotalcoin + "";
                try {
                    n_progress = (int) ((double) n_options.bettotalcoin / info.totalcoin * 100);
                } catch (Exception ignore) {
                }

                switch (n_options.resultFlag) {
                    case 1:
                        // This pattern prints the same as the positive side's for these rates, for
                        // example 0.5 as "0.5". The side's color here is blue.
                        DecimalFormat format = new DecimalFormat("#0.0#");
                        n_button = "赔率 " + format.format(n_options.rate);
                        ivNegativeImg.setVisibility(View.GONE);
                        if (info.status == 2) {// 已封盘，不可下注
                            tvNegativeBtn.setTextColor(Color.parseColor("#9B9B9B"));
                        } else {
                            tvNegativeBtn.setTextColor(Color.parseColor("#008AFF"));
                        }
                        break;
                    case 2:
                        tvNegativeBtn.setTextColor(Color.parseColor("#008AFF"));
                        ivNegativeImg.setVisibility(View.VISIBLE);
                        n_button = "胜利";
                        break;
                    case 3:
                        tvNegativeBtn.setTextColor(Color.parseColor("#9B9B9B"));
                        ivNegativeImg.setVisibility(View.GONE);
                        n_button = "失败";
                        break;
                    case 4:
                        tvNegativeBtn.setTextColor(Color.parseColor("#9B9B9B"));
                        ivNegativeImg.setVisibility(View.GONE);
                        n_button = "流盘";
                        break;
                }
            }

            // Clickability depends only on status, not on resultFlag, so a closed item ignores
            // taps on both the buttons and the areas.
            tvPostiveBtn.setClickable(can_bet);
            tvNegativeBtn.setClickable(can_bet);
            rlNegative.setClickable(can_bet);
            rlPostive.setClickable(can_bet);
            // The drawable is swapped before setProgress so the new bar drawable receives the
            // current progress.
            if (!can_bet) {
                pbPostive.setProgressDrawable(DrawableUtils.getDrawable(R.drawable.bg_progress_rectangle_drak_start_left));
                pbNegative.setProgressDrawable(DrawableUtils.getDrawable(R.drawable.bg_progress_rectangle_drak_start_right));
            } else {
                pbPostive.setProgressDrawable(pbPostiveDefault);
                pbNegative.setProgressDrawable(pbNegativeDefault);
            }

            pbPostive.setProgress(p_progreess);
            pbNegative.setProgress(n_progress);
            tvNum.setText(num);
            tvTitle.setText(title);
            tvState.setText(state);
            tvPostiveName.setText(p_name);
            tvPostiveBtn.setText(p_button);
            tvPostiveNum.setText(p_num);
            tvNegativeName.setText(n_name);
            tvNegativeBtn.setText(n_button);
            tvNegativeNum.setText(n_num);
        }

        /**
         * The position is read at click time, so it follows the holder's current place in the
         * adapter rather than the place it had when bound. The boolean passed on is true for the
         * positive side.
         */
        @OnClick({R.id.rlPostive, R.id.tvPostiveBtn, R.id.rlNegative, R.id.tvNegativeBtn})
        public void onViewClicked(View view) {
            switch (view.getId()) {
                case R.id.rlPostive:
                case R.id.tvPostiveBtn:
                    if (listener != null) {
                        int position = getAdapterPosition();
                        GuessInfoBean guessInfoBean = beans.get(position);
                        listener.onOptionClick(true, position, guessInfoBean);
                    }
                    break;
                case R.id.rlNegative:
                case R.id.tvNegativeBtn:
                    if (listener != null) {
                        int position = getAdapterPosition();
                        GuessInfoBean guessInfoBean = beans.get(position);
                        listener.onOptionClick(false, position, guessInfoBean);
                    }
                    break;
            }
        }
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    /**
     * attachToRoot is false because RecyclerView attaches row views itself. The parent is still
     * passed so the row's layout params resolve.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ListHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_guess_content_list, viewGroup, false));
    }

    /**
     * The cast holds because onCreateViewHolder only ever creates ListHolder.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ListHolder holder = (ListHolder) viewHolder;
        holder.bind(i);
    }
}
