package com.nb350.nbyb.util;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

/**
 * 文本处理
 */
public class TextLinesUtils {

    /**
     * 计算文本行数
     * @param textView  TextView
     * @param TextViewWidth TextView的width，单位px
     * @return int 文本行数
     */
    public static int calculateLineCount(TextView textView, int TextViewWidth){
        // 待测量TextView
        Context context = textView.getContext();
        // Lines are total height over one line's height, rounded up: 130px over 44px gives 3.
        CharSequence text = textView.getText();
        float textSize = textView.getTextSize();

        // 计算文本所占高度
        int textHeight = measureTextHeight(context, text, textSize, TextViewWidth);

        // 计算1行文本所占高度，以单个字母"h"为基准
        int lineHeight = measureTextHeight(context, "h", textSize, TextViewWidth);

        // 测量所占行数
        return (int) Math.ceil((double) textHeight / lineHeight);
    }

    /**
     * 算文本的“内容” 高度
     * @param context 上下文
     * @param text 需要计算
     * @param textSize 计算时需要参考的文字大小（单位px）
     * @param constraintWidth 计算时宽度的限定（单位px）
     * @return height：int
     */
    private static int measureTextHeight(Context context, CharSequence text, float textSize, int constraintWidth) {
        // The throwaway TextView copies only text and size, not typeface, spacing or padding.
        TextView measureTextView = new TextView(context);

        measureTextView.setText(text);
        // getTextSize returns px, so the size is set as px. Passing it as sp would scale it twice.
        measureTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);


        // AT_MOST makes the text wrap at the width, and UNSPECIFIED lets the height grow to fit
        // every wrapped line.
        measureTextView.measure(View.MeasureSpec.makeMeasureSpec(constraintWidth, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        return measureTextView.getMeasuredHeight();
    }

}
