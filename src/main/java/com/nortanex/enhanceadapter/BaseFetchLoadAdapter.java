package com.nortanex.enhanceadapter;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Base of list adapters that page in both directions: older items on top (fetch more) and newer
 * items at the bottom (load more). Holds the listener types for those two requests.
 */
public abstract class BaseFetchLoadAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    /**
     * Asks for older items, when the list is scrolled to its top.
     */
    public interface RequestFetchMoreListener {
        void onFetchMoreRequested();
    }

    /**
     * Asks for newer items, when the list is scrolled to its bottom.
     */
    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }
}
