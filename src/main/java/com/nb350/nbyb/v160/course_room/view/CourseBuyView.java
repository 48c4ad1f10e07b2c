/*
 * Shows a course's purchase area, switching between a finished notice and a price block with a buy
 * button, and renders the sale price and struck-through original price from an edu_cinfo according
 * to its coin mode. The constructor inflates the layout into this view, looks up the children
 * once, and then forces NOT_BUY so the price block shows by default. After construction, callers
 * set the state with setUIStatus, fill the prices with setCoinData and attach the buy handler with
 * setBuyClickListener, in any order.
 */
package com.nb350.nbyb.v160.course_room.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.nb350.nbyb.R;
import com.nb350.nbyb.bean.course.edu_cinfo;
import com.nb350.nbyb.util.DensityUtils;
import com.zenrovan.rxtools.SpanBuilder;

import java.text.DecimalFormat;

public class CourseBuyView extends RelativeLayout {
    
    private TextView finishedView;
    private ConstraintLayout subCourseLayout;
    private TextView sharePriceView;
    private TextView originalPriceView;
    private Button buyButton;
    
    /**
     * Selects which of the two child areas setUIStatus shows.
     */
    public enum BuyStatus {
        BUY,
        NOT_BUY
    }
    
    public CourseBuyView(Context context) {
        this(context, null);
    }
    
    public CourseBuyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    
    public CourseBuyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        
        // Inflating with attachToRoot set to true makes the layout's views children of this view,
        // so the findViewById calls below can find them.
        LayoutInflater.from(getContext()).inflate(R.layout.courseroom_buyview, this, true);
        
        finishedView = findViewById(R.id.tv_finishSubCourse);
        subCourseLayout = findViewById(R.id.cl_subCourse);
        sharePriceView = findViewById(R.id.tv_sharePrice);
        originalPriceView = findViewById(R.id.tv_originalPrice);
        buyButton = findViewById(R.id.btn_buy);
        
        // Starting in NOT_BUY shows the price block and buy button and hides the finished notice
        // until setUIStatus(BUY) is called.
        setUIStatus(BuyStatus.NOT_BUY);
    }
    
    public void setBuyClickListener(OnClickListener listener) {
        // Only the buy button gets the listener; passing null removes any listener set before.
        buyButton.setOnClickListener(listener);
    }
    
    public void setUIStatus(BuyStatus status) {
        
        // The two views are always toggled opposite each other. A null status matches neither
        // branch and leaves both as they were.
        if (status == BuyStatus.BUY) {
            finishedView.setVisibility(VISIBLE);
            subCourseLayout.setVisibility(GONE);
        } else if (status == BuyStatus.NOT_BUY) {
            subCourseLayout.setVisibility(VISIBLE);
            finishedView.setVisibility(GONE);
        }
        
    }
    
    public void setCoinData(edu_cinfo data) {
        // A null item leaves the previous price text unchanged.
        if (data == null) return;
        
        // Prints up to six fraction digits with no trailing zeros and no forced decimal point, so
        // 19.9 prints as "19.9" and 20.0 as "20".
        DecimalFormat nf = new DecimalFormat("#.######");
        
        // In mode 1, amounts are in 牛币 and are also shown in yuan as the amount divided by 100, so
        // a prize of 1999 gives "¥19.99 (1999牛币)".
        if (data.getCoinmode() == 1) {
            
            String str = nf.format(data.getPrize());
            String cny = nf.format(data.getPrize() / 100d);
            
            // The label, yuan amount and coin amount are appended as separate segments, each
            // followed by its own size call of 14, 16 and 12 dp.
            CharSequence ssb = SpanBuilder.from("优惠价：")
                    .setFontSize((int) DensityUtils.dp2px(14))
                    .append((CharSequence) String.valueOf("¥" + cny))
                    .setFontSize((int) DensityUtils.dp2px(16))
                    .append((CharSequence) String.valueOf(" (" + str + "牛币)"))
                    .setFontSize((int) DensityUtils.dp2px(12))
                    .create();
            
            sharePriceView.setText(ssb);
            
            str = nf.format(data.getOriginalprize());
            cny = nf.format(data.getOriginalprize() / 100d);
            
            // The original price is a single 10 dp segment with strikethrough, in the same
            // yuan-plus-coin form as the sale price.
            ssb = SpanBuilder.from(String.valueOf("原价：¥" + cny + " (" + str + "牛币)"))
                    .setFontSize((int) DensityUtils.dp2px(10))
                    .setStrikethrough()
                    .create();
            
            originalPriceView.setText(ssb);
            
        } else if (data.getCoinmode() == 2) {
            
            // Mode 2 shows the raw amount with the 牛丸 unit and does not divide by 100.
            String str = nf.format(data.getPrize());
            
            CharSequence ssb = SpanBuilder.from("优惠价：")
                    .setFontSize((int) DensityUtils.dp2px(14))
                    .append((CharSequence) String.valueOf(str))
                    .setFontSize((int) DensityUtils.dp2px(16))
                    .append((CharSequence) "牛丸")
                    .setFontSize((int) DensityUtils.dp2px(12))
                    .create();
            
            sharePriceView.setText(ssb);
            
            str = nf.format(data.getOriginalprize());
            
            ssb = SpanBuilder.from(String.valueOf("原价：" + str + "牛丸"))
                    .setFontSize((int) DensityUtils.dp2px(10))
                    .setStrikethrough()
                    .create();
            
            originalPriceView.setText(ssb);
            
        } else if (data.getCoinmode() == 3) {
            
            // Mode 3 shows the raw amount labelled 人民币, again without dividing by 100.
            String str = nf.format(data.getPrize());
            
            CharSequence ssb = SpanBuilder.from("优惠价：")
                    .setFontSize((int) DensityUtils.dp2px(14))
                    .append((CharSequence) String.valueOf(str))
                    .setFontSize((int) DensityUtils.dp2px(16))
                    .append((CharSequence) "人民币")
                    .setFontSize((int) DensityUtils.dp2px(12))
                    .create();
            
            sharePriceView.setText(ssb);
            
            str = nf.format(data.getOriginalprize());
            
            ssb = SpanBuilder.from(String.valueOf("原价：" + str + "人民币"))
                    .setFontSize((int) DensityUtils.dp2px(10))
                    .setStrikethrough()
                    .create();
            
            originalPriceView.setText(ssb);
            
        } else {
            
            // Any other mode shows 未知 for both prices instead of a number.
            CharSequence ssb = SpanBuilder.from("优惠价：")
                    .setFontSize((int) DensityUtils.dp2px(14))
                    .append((CharSequence) "未知")
                    .setFontSize((int) DensityUtils.dp2px(12))
                    .create();
            
            sharePriceView.setText(ssb);
            
            ssb = SpanBuilder.from("原价：未知")
                    .setFontSize((int) DensityUtils.dp2px(10))
                    .setStrikethrough()
                    .create();
            
            originalPriceView.setText(ssb);
            
        }
        
    }
    
}
