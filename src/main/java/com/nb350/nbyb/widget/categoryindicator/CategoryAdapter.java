/*
 * Shows CategoryItem titles in a vertical list and keeps the selected flag on a single row.
 * setNewData selects the first item, and selectItem selects the clicked position. Selected rows
 * get a white background and a visible line; other rows get a transparent background and hide the
 * line. The adapter installs its own CategoryLayoutManager on the RecyclerView it receives and
 * uses it to scroll the chosen row toward the middle.
 */
package com.nb350.nbyb.widget.categoryindicator;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nb350.nbyb.R;

import java.util.List;

class CategoryAdapter extends BaseQuickAdapter<CategoryItem, BaseViewHolder> {

	private CategoryLayoutManager layoutManager;

	private final RecyclerView recyclerView;

	CategoryAdapter(RecyclerView recyclerView) {
		super(R.layout.listitem_category_indicator);
		this.recyclerView = recyclerView;
		// Kept in a field so selectItem can start the centering smooth scroll through it.
		layoutManager = new CategoryLayoutManager(recyclerView.getContext(), RecyclerView.VERTICAL, false);
		recyclerView.setLayoutManager(layoutManager);
	}

	@Override
	protected void convert(BaseViewHolder helper, CategoryItem item) {
		View vLine = helper.getView(R.id.v_line);
		TextView tvName = helper.getView(R.id.tv_name);
		tvName.setText(item.getTitle());

		if (item.isSelected()) {
			helper.itemView.setBackgroundColor(Color.parseColor("#FFFFFF"));
			vLine.setVisibility(View.VISIBLE);
		} else {
			// 0 is fully transparent, so the RecyclerView's own background shows through
			// unselected rows.
			helper.itemView.setBackgroundColor(0);
			vLine.setVisibility(View.GONE);
		}
	}

	@Override
	public void setNewData(@Nullable List<CategoryItem> data) {
		// Flags are reset on the caller's items in place; with [A, B, C] only A ends up selected.
		// Null or empty lists are passed on untouched.
		if (data != null && data.size() > 0) {
			for (int i = 0; i < data.size(); i++) {
				data.get(i).setSelected(i == 0 ? true : false);
			}
		}
		super.setNewData(data);
	}

	/**
	 * 改变选择的条目
	 */
	void selectItem(int position) {
		List<CategoryItem> data = getData();
		// A position outside 0..size-1 leaves every item unselected.
		for (int i = 0, size = data.size(); i < size; i++) {
			if (i == position) {
				data.get(i).setSelected(true);
			} else {
				data.get(i).setSelected(false);
			}
		}
		// A full refresh, because both the previously selected row and the new one change
		// appearance.
		notifyDataSetChanged();
		// A fresh State is passed in; the override in CategoryLayoutManager uses only the target
		// position.
		layoutManager.smoothScrollToPosition(recyclerView, new RecyclerView.State(), position);
	}
}
