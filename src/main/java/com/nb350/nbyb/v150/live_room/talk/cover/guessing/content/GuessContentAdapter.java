/*
 * Shows a numbered list of guessing rounds; each row has two betting options whose coin totals
 * appear as progress bars and whose buttons show the odds or a result. setItems copies the given
 * list and redraws every row, and onBindViewHolder passes each position to ListHolder.bind. bind
 * derives each label, color, badge and clickable state from the item at that position. Clicks on
 * an option area or its button go to the GuessContentListener set through setListener, with the
 * option side, position and item. If no listener is set, clicks do nothing.
 */
package com.nb350.nbyb.v150.live_room.talk.cover.guessing.content;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import androidx.recyclerview.widget.RecyclerView;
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
import com.nb350.nbyb.util.DensityUtils;
import com.nb350.nbyb.bean.live.GuessInfoBean;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class GuessContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private GuessContentListener listener;
    /**
     * This list is owned by the adapter and never replaced, so holders that read it by position
     * always see the latest setItems contents.
     */
    private List<GuessInfoBean> items;

    public GuessContentAdapter() {
        this.items = new ArrayList<>();
    }

    public void setListener(GuessContentListener listener) {
        this.listener = listener;
    }

    /**
     * The list is cleared and then copied, so later changes to the caller's list do not reach the
     * adapter. A null argument makes addAll throw after the clear, before any refresh.
     */
    public void setItems(List<GuessInfoBean> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout; viewType is ignored.
        return new ListHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_guess_content_list, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ListHolder) holder).bind(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class ListHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvNum)
        TextView tvNum;
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.tvState)
        TextView tvState;
        @BindView(R.id.tvPostiveName)
        TextView tvPostiveName;
        @BindView(R.id.pbPostive)
        ProgressBar pbPostive;
        @BindView(R.id.tvPostiveNum)
        TextView tvPostiveNum;
        @BindView(R.id.rlPostive)
        RelativeLayout rlPostive;
        @BindView(R.id.tvNegativeName)
        TextView tvNegativeName;
        @BindView(R.id.pbNegative)
        ProgressBar pbNegative;
        @BindView(R.id.tvNegativeNum)
        TextView tvNegativeNum;
        @BindView(R.id.rlNegative)
        RelativeLayout rlNegative;
        @BindView(R.id.ivPostiveImg)
        ImageView ivPostiveImg;
        @BindView(R.id.ivNegativeImg)
        ImageView ivNegativeImg;
        @BindView(R.id.tvPostiveBtn)
        TextView tvPostiveBtn;
        @BindView(R.id.tvNegativeBtn)
        TextView tvNegativeBtn;

        private Drawable postiveDrawable;
        private Drawable negativeDrawable;

        /**
         * The layout's own progress drawables are kept so bind can restore them on a reused row
         * that last showed the dark ones for a closed round.
         */
        public ListHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            postiveDrawable = pbPostive.getProgressDrawable();
            negativeDrawable = pbNegative.getProgressDrawable();
        }

        /**
         * The first option is reported as true and the second as false. getLayoutPosition picks
         * the item from the adapter's list.
         */
        @OnClick({R.id.rlPostive, R.id.rlNegative, R.id.tvPostiveBtn, R.id.tvNegativeBtn})
        public void onViewClicked(View view) {
            switch (view.getId()) {
                case R.id.rlPostive:
                case R.id.tvPostiveBtn: {
                    if (listener != null) {
                        int position = getLayoutPosition();
                        GuessInfoBean guessInfoBean = items.get(position);
                        listener.onOptionClicked(true, position, guessInfoBean);
                    }
                    break;
                }
                case R.id.rlNegative:
                case R.id.tvNegativeBtn: {
                    if (listener != null) {
                        int position = getLayoutPosition();
                        GuessInfoBean guessInfoBean = items.get(position);
                        listener.onOptionClicked(false, position, guessInfoBean);
                    }
                    break;
                }
            }
        }

        public void bind(int position) {
            GuessInfoBean guessInfoBean = items.get(position);

            // The row number is one-based: position 0 shows "1".
            String num = "" + (position + 1);
            String title = guessInfoBean.title;
            String state = "";
            String postiveName = "";
            String postiveBtn = "";
            String postiveNum = "";
            int postiveProgress = 0;
            String negativeName = "";
            String negativeBtn = "";
            String negativeNum = "";
            int negativeProgress = 0;
            // Only status 1 leaves the options clickable. Statuses 2, 3 and 4 and any other value
            // disable them, and an unlisted status also leaves the state label empty.
            boolean isClick;

            switch (guessInfoBean.status) {
                case 1: {//1 进行中
                    state = "进行中";
                    isClick = true;
                    break;
                }
                case 2: {//已封盘
                    state = "已封盘";
                    isClick = false;
                    break;
                }
                case 3: {//已结束
                    state = "已结束";
                    isClick = false;
                    break;
                }
                case 4: {//已流盘
                    state = "已流盘";
                    isClick = false;
                    break;
                }
                default: {
                    isClick = false;
                }
            }

            // Both badges are hidden first because holders are reused; only a result flag of 2
            // turns one back on.
            ivPostiveImg.setVisibility(View.GONE);
            ivNegativeImg.setVisibility(View.GONE);
            // Options are read only when there are exactly two; otherwise both sides keep the
            // empty texts and zero progress set above.
            if (guessInfoBean.guessOptions != null && guessInfoBean.guessOptions.size() == 2)//两个选项
            {
                GuessInfoBean.GuessOptions postiveguessOptions = guessInfoBean.guessOptions.get(0);

                postiveName = postiveguessOptions.content;
                postiveNum = postiveguessOptions.bettotalcoin + "";
                try {
                    // The option's share of the round total becomes a whole percent, truncated: 30
                    // of 120 coins gives 0.25 * 100 = 25. Any exception leaves the progress at 0.
                    postiveProgress = (int) ((double) postiveguessOptions.bettotalcoin / guessInfoBean.totalcoin * 100);
                } catch (Exception e) {
                }

                // For flag 1 the button shows the rate with one or two decimals, e.g. 1.856 as
                // "1.86" and 2 as "2.0". Its text is #9B9B9B while the round status is 2 and
                // #EF1616 otherwise. Flag 2 uses #EF1616 and shows the badge, flags 3 and 4 use
                // #9B9B9B, and any other flag leaves the button text empty.
                switch (postiveguessOptions.resultFlag) {//值：1=下注，2=胜利，3=失败，4=流盘
                    case 1: {
                        postiveBtn = "赔率 " + new DecimalFormat("0.0#").format(postiveguessOptions.rate);
                        ivPostiveImg.setVisibility(View.GONE);
                        if (guessInfoBean.status == 2)
                            tvPostiveBtn.setTextColor(Color.parseColor("#9B9B9B"));
                        else
                            tvPostiveBtn.setTextColor(Color.parseColor("#EF1616"));
                        break;
                    }
                    case 2: {
                        tvPostiveBtn.setTextColor(Color.parseColor("#EF1616"));
                        postiveBtn = "胜利";
                        ivPostiveImg.setVisibility(View.VISIBLE);
                        break;
                    }
                    case 3: {
                        tvPostiveBtn.setTextColor(Color.parseColor("#9B9B9B"));
                        postiveBtn = "失败";
                        ivPostiveImg.setVisibility(View.GONE);
                        break;
                    }
                    case 4: {
                        tvPostiveBtn.setTextColor(Color.parseColor("#9B9B9B"));
                        postiveBtn = "流盘";
                        ivPostiveImg.setVisibility(View.GONE);
                        break;
                    }
                }

                GuessInfoBean.GuessOptions negativeguessOptions = guessInfoBean.guessOptions.get(1);

                negativeName = negativeguessOptions.content;
                negativeNum = negativeguessOptions.bettotalcoin + "";
                try {
                    negativeProgress = (int) ((double) negativeguessOptions.bettotalcoin / guessInfoBean.totalcoin * 100);
                } catch (Exception e) {
                }

                // The second option follows the same mapping with #008AFF as its active color; the
                // "#0.0#" pattern prints these rates the same way as "0.0#".
                switch (negativeguessOptions.resultFlag) {//值：1=下注，2=胜利，3=失败，4=流盘
                    case 1: {
                        negativeBtn = "赔率 " + new DecimalFormat("#0.0#").format(negativeguessOptions.rate);
                        ivNegativeImg.setVisibility(View.GONE);
                        if (guessInfoBean.status == 2)
                            tvNegativeBtn.setTextColor(Color.parseColor("#9B9B9B"));
                        else
                            tvNegativeBtn.setTextColor(Color.parseColor("#008AFF"));
                        break;
                    }
                    case 2: {
                        tvNegativeBtn.setTextColor(Color.parseColor("#008AFF"));
                        negativeBtn = "胜利";
                        ivNegativeImg.setVisibility(View.VISIBLE);
                        break;
                    }
                    case 3: {
                        tvNegativeBtn.setTextColor(Color.parseColor("#9B9B9B"));
                        negativeBtn = "失败";
                        ivNegativeImg.setVisibility(View.GONE);
                        break;
                    }
                    case 4: {
                        tvNegativeBtn.setTextColor(Color.parseColor("#9B9B9B"));
                        negativeBtn = "流盘";
                        ivNegativeImg.setVisibility(View.GONE);
                        break;
                    }
                }
            }

            // Both the buttons and their surrounding layouts are switched, since a click on either
            // one reaches onViewClicked.
            tvPostiveBtn.setClickable(isClick);
            tvNegativeBtn.setClickable(isClick);
            rlNegative.setClickable(isClick);
            rlPostive.setClickable(isClick);

            // Rounds that are not open get the dark drawables. Open rounds get back the originals
            // captured in the constructor, which a reused row would otherwise lack.
            if (!isClick) {
                pbPostive.setProgressDrawable(DensityUtils.getDrawable(R.drawable.layerlist_bg_progress_rectangle_drak_start_left));
                pbNegative.setProgressDrawable(DensityUtils.getDrawable(R.drawable.layerlist_bg_progress_rectangle_drak_start_right));
            } else {
                pbPostive.setProgressDrawable(postiveDrawable);
                pbNegative.setProgressDrawable(negativeDrawable);
            }

            pbPostive.setProgress(postiveProgress);
            pbNegative.setProgress(negativeProgress);

            // Every text is set on each bind, empty ones included, so no text from a previous item
            // stays on a reused row.
            tvNum.setText(num);
            tvTitle.setText(title);
            tvState.setText(state);
            tvPostiveName.setText(postiveName);
            tvPostiveBtn.setText(postiveBtn);
            tvPostiveNum.setText(postiveNum);
            tvNegativeName.setText(negativeName);
            tvNegativeBtn.setText(negativeBtn);
            tvNegativeNum.setText(negativeNum);
        }
    }
}
