/*
 * A RecyclerView that shows a PhotoAdapter in a grid which never scrolls vertically by itself, so
 * it can sit inside a scrolling page. Its methods forward to the adapter, letting PhotoPicker set
 * the cap, listener and column count and read the paths.
 */
package com.nb350.nbyb.widget.pick_imgs;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class PhotoListView extends RecyclerView {

    /**
     * Created at field initialization, before the constructor body sets it as the adapter.
     */
    private PhotoAdapter adapter = new PhotoAdapter();

    public PhotoListView(Context context) {
        this(context, null);
    }

    public PhotoListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setHasFixedSize(true);
        setNestedScrollingEnabled(false);
        // Three columns by default; returning false from canScrollVertically, with nested
        // scrolling off, leaves scrolling to the parent.
        setLayoutManager(new GridLayoutManager(context, 3, RecyclerView.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        setAdapter(adapter);
    }

    boolean isFull() {
        return adapter.isFull();
    }

    public void addPhoto(String path) {
        adapter.addPhoto(path);
    }

    public List<String> getData() {
        return adapter.getData();
    }

    public int getMaxNum() {
        return adapter.getMaxCount();
    }

    public void setListener(PhotoListEvents listener) {
        adapter.setListener(listener);
    }

    public void setMaxNum(int maxNum) {
        adapter.setMaxCount(maxNum);
    }

    public void setSpanCount(int count) {
        setLayoutManager(new GridLayoutManager(getContext(), count, RecyclerView.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
    }

}
