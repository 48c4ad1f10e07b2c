/*
 * A RecyclerView of selectable labels whose adapter is created and attached in the constructor, so
 * data and selection calls only forward to it. Item clicks go to an IndicatorClickListener, and
 * its boolean answer decides whether the clicked position becomes selected.
 */
package com.nb350.nbyb.widget.indicator;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

/**
 * <pre>
 *     desc   : 可点击切换选中项的指示器列表
 * </pre>
 */
public class Indicator extends RecyclerView {

    private IndicatorAdapter adapter;

    public Indicator(@NonNull Context context) {
        this(context, null);
    }

    public Indicator(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Indicator(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The context must be an Activity, because the adapter uses it when building layout
        // managers.
        Activity activity = (Activity) context;
        adapter = new IndicatorAdapter(activity, this);
    }

    public void setNewData(@Nullable List<IndicatorItem> data) {
        adapter.setNewData(data);
    }

    /**
     * 选择位置
     */
    public void selectPosition(int position) {
        adapter.selectItem(position);
    }

    /**
     * Each call replaces the adapter's click listener; passing null installs a listener that
     * ignores every click.
     */
    public void setOnItemClickListener(@Nullable IndicatorClickListener listener) {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (listener != null) {
                    // Returning false leaves the highlight where it was; true reselects and
                    // scrolls to the clicked item.
                    if (listener.onItemClick(position, Indicator.this.adapter.getData())) {
                        selectPosition(position);
                    }
                }
            }
        });
    }

}
