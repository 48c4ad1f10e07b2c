/*
 * Bottom-sheet dialog where a user picks a course rating on a RatingBar. Each change shows the
 * star value doubled as a score with one decimal place. Submit passes the doubled rating to the
 * ScoreCallback before dismissing, and close only dismisses. setupDialog relies on the views
 * already being bound.
 */
package com.nb350.nbyb.v160.course_room.comment;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.nb350.nbyb.R;
import com.nb350.nbyb.util.DensityUtils;
import com.nb350.nbyb.widget.bottomsheet.BaseBottomSheetDialog;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class CourseRatingDialog extends BaseBottomSheetDialog {

    @BindView(R.id.ratingBar)
    RatingBar ratingBar;
    @BindView(R.id.tv_score)
    TextView tvScore;

    /**
     * 评分回调
     */
    private ScoreCallback scoreCallback;

    @Override
    protected int getLayoutId() {
        return R.layout.course_rating_dialog;
    }

    @Override
    protected void setupDialog(com.google.android.material.bottomsheet.BottomSheetDialog dialog) {
        configureCancel(dialog);
        ratingBar.setOnRatingBarChangeListener((ratingBar1, rating, fromUser) -> {
            // Doubles stars to the score scale, so 3.5 stars becomes 7 and is shown as 7.0. new
            // BigDecimal(float) keeps the float's exact binary value, and rounding UP to one place
            // pushes any tiny excess to the next tenth.
            BigDecimal bigDecimal = new BigDecimal(rating * 2);
            double score = bigDecimal.setScale(1, RoundingMode.UP).doubleValue();
            tvScore.setText(String.valueOf(score));
        });
    }

    @OnClick({R.id.iv_close, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                // 隐藏弹窗
                dismiss();
                break;
            case R.id.tv_submit:
                // 提交分数
                if(scoreCallback != null) {
                    // The submitted score is rating * 2 without the rounding used for display; the
                    // callback is skipped when none is set, but the dialog still closes.
                    float rating = ratingBar.getRating();
                    scoreCallback.onScoreSelected(rating * 2);
                }
                dismiss();
                break;
        }
    }

    /**
     * 设置评分回调
     */
    public void setScoreCallback(ScoreCallback scoreCallback) {
        this.scoreCallback = scoreCallback;
    }

    /**
     * 展示评分弹窗
     */
    public void showDialog(FragmentManager fragmentManager) {
        // Shows the sheet at a height of 232 dp, converted to pixels for the screen density.
        super.showWithHeight(fragmentManager, DensityUtils.dp2px(232));
    }

    /**
     * 内容评分回调
     */
    public interface ScoreCallback {

        /**
         * 提交评分回调
         * @param score 分数
         */
        void onScoreSelected(double score);
    }
}
