package com.nortanex.widgetlibrary.tablayout;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder of one tab view of a TabAdapter.
 */
public class TabViewHolder extends RecyclerView.ViewHolder {

    public TabViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
