/*
 * Header view for a course list. It inflates its own layout and wraps the inner RecyclerView in a
 * FilterTabAdapter, which callers fill and listen to through the public filterTabs field. It also
 * shows an optional info line together with a divider.
 */
package com.nb350.nbyb.v160.course.other;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.nb350.nbyb.R;
import com.nortanex.widgetlibrary.tablayout.style.FilterTabAdapter;

/**
 * 热门 价格 最新 筛选
 */
public class CourseFilterHeader extends RelativeLayout {
    /**
     * Created on every constructor path, so it is never null once the view exists; callers set its
     * titles and click listener.
     */
    @NonNull
    public FilterTabAdapter filterTabs; // 热门 价格 最新 筛选
    private View divider;
    private TextView infoText;

    public CourseFilterHeader(Context context) {
        this(context, null);
    }

    public CourseFilterHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CourseFilterHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // With attachToRoot set to true the inflated children become part of this RelativeLayout,
        // so the findViewById calls below can search them.
        LayoutInflater.from(context).inflate(R.layout.view_filter_tab, this, true);
        RecyclerView rvFilter = findViewById(R.id.rv_filter);
        divider = findViewById(R.id.v_line);
        infoText = findViewById(R.id.tv_info);
        filterTabs = new FilterTabAdapter(rvFilter);
    }

    /**
     * 显示或隐藏统计信息和分割线
     */
    public void setInfoView(String info) {
        // A null or empty info hides the text and the divider together; otherwise both are shown.
        // Old text stays while hidden and is replaced by the next non-empty value.
        boolean emptyInfo = TextUtils.isEmpty(info);
        int infoVis = emptyInfo ? View.GONE : View.VISIBLE;
        int dividerVis = emptyInfo ? View.GONE : View.VISIBLE;
        infoText.setVisibility(infoVis);
        divider.setVisibility(dividerVis);
        if (!emptyInfo) {
            infoText.setText(info);
        }
    }
}
