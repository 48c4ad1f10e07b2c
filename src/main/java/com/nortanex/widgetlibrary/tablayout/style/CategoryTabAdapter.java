/*
 * Plain tab style: each tab shows its title in tv_txt and marks the selected tab only through the
 * view's selected state, leaving its look to the layout's resources.
 */
package com.nortanex.widgetlibrary.tablayout.style;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.nortanex.widgetlibrary.R;
import com.nortanex.widgetlibrary.tablayout.TabAdapter;
import com.nortanex.widgetlibrary.tablayout.TabViewHolder;
import com.nortanex.widgetlibrary.tablayout.TaoLayoutManager;

import java.util.List;

@SuppressWarnings("RedundantSuppression")
public class CategoryTabAdapter extends TabAdapter {

    public CategoryTabAdapter(@NonNull RecyclerView recyclerView) {
        super(recyclerView);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.tab_category;
    }

    @Override
    protected void bindItem(@NonNull TabViewHolder holder, int position) {
        String title = getData().get(position);
        boolean isSelected = position == getSelectedPosition();
        TextView tvTxt = holder.itemView.findViewById(R.id.tv_txt);
        // String.valueOf turns a null title into the text "null".
        tvTxt.setText(String.valueOf(title));
        // The selected state lets state-based colors or drawables in the layout react to
        // selection.
        tvTxt.setSelected(isSelected);
    }

    @Override
    protected int getDefaultPosition(@NonNull List<String> data) {
        // This override and createLayoutManager only delegate, keeping the first tab as default
        // and the base single horizontal row.
        return super.getDefaultPosition(data);
    }

    @Override
    protected TaoLayoutManager createLayoutManager(@NonNull RecyclerView recyclerView) {
        return super.createLayoutManager(recyclerView);
    }
}
