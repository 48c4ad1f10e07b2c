/*
 * Shows the details of one guess, in one of two layouts chosen by a boolean intent extra. The left
 * holder shows a guess the user started, and the right holder shows one the user joined. initView
 * reads the flag and shows one container while hiding the other. It then builds the matching
 * holder, which binds its views and fills them from the serialized list item. Each holder turns
 * null text into empty strings and builds a "X VS Y" option line. The right holder also formats
 * the earned coins as a whole number and colours it by sign. The back buttons in the title bar and
 * in both containers all close the activity.
 */
package com.nb350.nbyb.module.guess;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nb350.nbyb.R;
import com.nb350.nbyb.base.BaseActivity;
import com.nb350.nbyb.base.BaseView;
import com.nb350.nbyb.bean.user.GuessJoinListBean;
import com.nb350.nbyb.bean.user.GuessOwnListBean;

import java.text.DecimalFormat;

/**
 * getMvpView returns null, so this screen has no presenter. All its data comes from the intent.
 */
public class CuessDetailActivity extends BaseActivity {

    @BindView(R.id.titleview_tv_title)
    TextView titleviewTvTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guess_detail;
    }

    @Override
    protected BaseView getMvpView() {
        return null;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        titleviewTvTitle.setText("我的竞猜");

        // The extra defaults to false, so an intent without it shows the right container and reads
        // the joined-guess item.
        boolean GuessContentLeftFlag = getIntent().getBooleanExtra("GuessContentLeft", false);

        LinearLayout llLeftContainer = findViewById(R.id.llLeftContainer);
        LinearLayout llRightContainer = findViewById(R.id.llRightContainer);

        if (GuessContentLeftFlag) {

            // The two branches read different extra keys. The caller must put the item under the
            // key that matches the flag it sets.
            GuessOwnListBean.ListBean mainListBean = (GuessOwnListBean.ListBean) getIntent().getSerializableExtra("GuessOwnListBean.IndicatorData");

            llLeftContainer.setVisibility(View.VISIBLE);
            llRightContainer.setVisibility(View.GONE);

            // The holder is not stored. Its binding's click listener refers to it, which keeps it
            // reachable while the button exists.
            new LeftContainer(llLeftContainer, mainListBean);
        } else {
            GuessJoinListBean.ListBean mainListBean = (GuessJoinListBean.ListBean) getIntent().getSerializableExtra("GuessJoinListBean.ListBean");
            llLeftContainer.setVisibility(View.GONE);
            llRightContainer.setVisibility(View.VISIBLE);

            new RightContainer(llRightContainer, mainListBean);
        }


    }

    /**
     * The switch has a single case, so a click on any other view wired here does nothing.
     */
    @OnClick({R.id.titleview_iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.titleview_iv_back:
                finish();
                break;
        }
    }

    /**
     * Holds the views of a guess the user started. It binds itself inside the view passed to it,
     * so all ids must exist in that container.
     */
    protected class LeftContainer {
        @BindView(R.id.tvId)
        TextView tvId;
        @BindView(R.id.tvTheme)
        TextView tvTheme;
        @BindView(R.id.tvOption)
        TextView tvOption;
        @BindView(R.id.tvSuccess)
        TextView tvSuccess;
        @BindView(R.id.tvRate)
        TextView tvRate;
        @BindView(R.id.tvNum)
        TextView tvNum;
        @BindView(R.id.tvPeople)
        TextView tvPeople;
        @BindView(R.id.tvTime)
        TextView tvTime;
        @BindView(R.id.btnBack)
        Button btnBack;

        private GuessOwnListBean.ListBean listBean;

        /**
         * Binding must come before bindData, because bindData writes straight into the bound
         * TextViews.
         */
        public LeftContainer(View view, GuessOwnListBean.ListBean listBean) {
            ButterKnife.bind(this, view);
            bindData(listBean);

        }

        /**
         * finish is called on the enclosing activity, because this is an inner class. Pressing
         * this button closes the whole detail screen.
         */
        @OnClick(R.id.btnBack)
        public void onViewClicked(View view) {
            switch (view.getId()) {
                case R.id.btnBack:
                    finish();
                    break;
            }
        }

        /**
         * Builds every display string first and only then sets all eight views in a single pass.
         */
        public void bindData(GuessOwnListBean.ListBean listBean) {


            String id = listBean.code;

            String theme = listBean.title;//竞猜说明

            // Null win and lose texts become empty strings, so that the emptiness checks and the "
            // VS " join below never see null.
            String success;
            if (listBean.wincontent == null) {
                success = "";
            } else {
                success = listBean.wincontent;
            }//竞猜成功内容

            String fail;
            if (listBean.losecontent == null) {
                fail = "";
            } else {
                fail = listBean.losecontent;
            }//竞猜失败内容

            String allcontent = listBean.allcontent;

            // Concatenating with an empty string turns the numeric fields into text with no
            // formatting applied.
            String rate = listBean.winrate + "";//赔率
            String num = listBean.totalcoin + "";//下注金额
            String people = listBean.totalrecord + "" ;//参与人数
            String time;
            if (listBean.createtime == null) {
                time = "";
            } else {
                time = listBean.createtime;
            }//创建时间


            String option;//发起竞猜的方案
            String contentOne = "";
            String contentTwo = "";
            // Splits allcontent on commas and keeps the first two pieces. With "A,B" this gives
            // contentOne "A" and contentTwo "B". A null allcontent or a string without a comma
            // throws here. After a throw, contentOne keeps whatever was set before it, so "A"
            // alone gives contentOne "A" and contentTwo "".
            try {
                String[] split3 = allcontent.split(",");
                contentOne = split3[0];
                contentTwo = split3[1];
            } catch (Exception ex) {
                // allcontent 为空或格式不对时保留空值
            }
            // Win and lose texts take priority over allcontent. allcontent is used only when both
            // of them are empty, and the option is left empty when all four parts are empty.
            if (TextUtils.isEmpty(success) && TextUtils.isEmpty(fail)) {
                if (TextUtils.isEmpty(contentOne) && TextUtils.isEmpty(contentTwo)) {
                    option = "" ;
                } else {
                    option = contentOne + " VS " + contentTwo;
                }
            } else {
                // The join happens when either text is non-empty. A win text "Red" with no lose
                // text gives "Red VS ".
                option = success + " VS " + fail;
            }
            //统一显示格式
            tvId.setText(id);
            tvTheme.setText(theme);
            tvOption.setText(option);
            // tvSuccess shows only the win text. The lose text appears only inside the option
            // line.
            tvSuccess.setText(success);
            tvRate.setText(rate);
            tvNum.setText(num);
            tvPeople.setText(people);
            tvTime.setText(time);


        }
    }

    /**
     * Holds the views of a guess the user joined. It shows the same fields as the left holder,
     * plus the user's bet, the bet amount and the coins won, with the earnings coloured by sign.
     */
    protected class RightContainer {
        @BindView(R.id._tvId)
        TextView TvId;
        @BindView(R.id._tvTheme)
        TextView TvTheme;
        @BindView(R.id._tvOption)
        TextView TvOption;
        @BindView(R.id._tvSuccess)
        TextView TvSuccess;
        @BindView(R.id._tvRate)
        TextView TvRate;
        @BindView(R.id._tvBetTitle)
        TextView TvBetTitle;
        @BindView(R.id._tvBetCoin)
        TextView TvBetCoin;
        @BindView(R.id._tvEarning)
        TextView TvEarning;
        @BindView(R.id._tvTime)
        TextView TvTime;
        @BindView(R.id._btnBack)
        Button BtnBack;


        /**
         * As with the left holder, binding must finish before bindData writes to the fields.
         */
        public RightContainer(View view, GuessJoinListBean.ListBean listBean) {
            ButterKnife.bind(this, view);
            bindData(listBean);

        }
       /**
        * Like the left holder's handler, this closes the enclosing activity and not just the
        * container.
        */
       @OnClick(R.id._btnBack)
       public void onViewClicked(View view){
           switch (view.getId()) {
               case R.id._btnBack:
                   finish();
                   break;
           }
       }
        /**
         * Uses the same null-to-empty and option rules as the left holder, then adds the bet
         * content and the signed earning text with its colour.
         */
        private void bindData(GuessJoinListBean.ListBean listBean) {
            String id = listBean.code;
            String theme = listBean.title;//竞猜说明

            String success;
            if (listBean.wincontent == null) {
                success = "";
            } else {
                success = listBean.wincontent;
            }//竞猜成功内容

            String fail;
            if (listBean.losecontent == null) {
                fail = "";
            } else {
                fail = listBean.losecontent;
            }//竞猜失败内容

            String bet;
            if (listBean.betcontent == null) {
                bet = "";
            } else {
                bet = listBean.betcontent;
            }//下注竞猜内容

            String rate = listBean.winrate + "";//赔率
            String coin = listBean.betcoin + "";//下注金额
            // Kept as a double so that its sign can pick the prefix and the colour below.
            double getearning = listBean.wincoin;
            String earning = "";//赚取
            int color = 0;

            String time;
            if (listBean.createtime == null) {
                time = "";
            } else {
                time = listBean.createtime;
            }//创建时间


            String option;//发起竞猜的方案
            String contentOne = "";
            String contentTwo = "";
            String allcontent = listBean.allcontent;
            // For the outcomes of this split on empty or malformed allcontent, see the left
            // holder.
            try {
                String[] split3 = allcontent.split(",");
                contentOne = split3[0];
                contentTwo = split3[1];
            } catch (Exception ex) {
                // allcontent 为空或格式不对时保留空值
            }
            //发起的竞猜内容
            if (TextUtils.isEmpty(success) && TextUtils.isEmpty(fail)) {//确保这两个没有值
                if (TextUtils.isEmpty(contentOne) && TextUtils.isEmpty(contentTwo)) {//确保这两个也没有值
                    option = "" ;//即什么都没有，所有竞猜内容里面什么都没有，发起的方案里面也是什么都没有
                } else {//赢的方案和输的方案没有，但是其实发起的竞猜内容是有的
                    option = contentOne + " VS " + contentTwo;
                }
            } else {//本场竞猜内容字段有值
                option = success + " VS " + fail;
            }

            //赚取
            if (getearning > 0) {//红色
                // The pattern "#" rounds to a whole number with no grouping, using half-even
                // rounding. For example, 12.5 shows as "+12" and 13.5 as "+14". Only positive
                // values get an explicit "+".
                DecimalFormat df = new DecimalFormat("#");
                earning = "+"+df.format(getearning);
                color = Color.parseColor("#EF1616");
            } else if (getearning < 0) {//绿色
                DecimalFormat df = new DecimalFormat("#");
                // The minus sign comes from the formatter itself. For example, -3.7 shows as "-4".
                earning = df.format(getearning);
                color = Color.parseColor("#42C33D");
            } else {//灰色
                DecimalFormat df = new DecimalFormat("#");
                // This branch covers exactly zero, which shows as "0".
                earning = df.format(getearning);
                color = Color.parseColor("#9B9B9B");
            }

            //统一显示格式
            TvId.setText(id);
            TvTheme.setText(theme);
            TvOption.setText(option);
            TvSuccess.setText(success);
            TvRate.setText(rate);
            TvBetTitle.setText(bet);
            TvBetCoin.setText(coin);
            TvEarning.setText(earning);
            // The colour is set every time, so a reused view never keeps the colour from an
            // earlier value.
            TvEarning.setTextColor(color);
            TvTime.setText(time);

        }


    }

}
