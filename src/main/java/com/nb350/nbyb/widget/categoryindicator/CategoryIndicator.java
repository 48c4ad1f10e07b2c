/*
 * A vertical category list that creates and owns a CategoryAdapter, sets a light grey background
 * and passes new data on to the adapter. Clicks go to a CategoryItemClickListener, whose boolean
 * result decides whether the clicked row becomes the selected one.
 */
package com.nb350.nbyb.widget.categoryindicator;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

/**
 * 分类指示器
 */
public class CategoryIndicator extends RecyclerView {

	private CategoryAdapter adapter;

	public CategoryIndicator(@NonNull Context context) {
		this(context, null);
	}

	public CategoryIndicator(@NonNull Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CategoryIndicator(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		setBackgroundColor(Color.parseColor("#F5F5F5"));
		adapter = new CategoryAdapter(this);
		setAdapter(adapter);
	}

	/**
	 * Each call replaces the adapter's previous click listener.
	 */
	public void setItemClickListener(@Nullable final CategoryItemClickListener listener) {
		adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
				// With a null listener, clicks do nothing and the selection stays where it is.
				if (listener != null) {
					// True moves the selection to the clicked row and scrolls it toward the
					// center; false leaves the current selection as it is.
					boolean flag = listener.onItemClick(position, CategoryIndicator.this.adapter.getData());
					if (flag) {
						CategoryIndicator.this.adapter.selectItem(position);
					}
				}
			}
		});
	}

	public void setNewData(List<CategoryItem> data) {
		adapter.setNewData(data);
	}
}
