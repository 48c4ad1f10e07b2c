/*
 * Turns a list of title strings into a single-row tab strip with one selected position. The
 * constructor installs the layout manager and the adapter on the given RecyclerView. setNewData or
 * bindViewPager fill the titles. selectTab, reached directly, from a tab click or from a page
 * change, stores the position, rebinds all items and smooth-scrolls to it. Subclasses supply the
 * item layout and bindItem, which reads getData and getSelectedPosition.
 */
package com.nortanex.widgetlibrary.tablayout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unused")
public abstract class TabAdapter extends RecyclerView.Adapter<TabViewHolder> {

    private final List<String> titles = new ArrayList<>();
    private final RecyclerView recyclerView;
    private final TaoLayoutManager layoutManager;

    public TabAdapter(@NonNull RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        // createLayoutManager runs inside this constructor, so a subclass override executes before
        // the subclass's own fields are initialized and must not depend on them.
        this.layoutManager = createLayoutManager(recyclerView);
        this.recyclerView.setLayoutManager(layoutManager);
        this.recyclerView.setAdapter(this);
    }

    private int selectedPosition;

    private void scrollToSelected() {
        // Skips the scroll for an empty list, where the default position 0 fails the check against
        // a count of 0.
        if (selectedPosition >= 0 && selectedPosition < getItemCount()) {
            layoutManager.smoothScrollToPosition(recyclerView, new RecyclerView.State(), selectedPosition);
        }
    }

    protected int getDefaultPosition(@NonNull List<String> data) {
        return 0;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    public void onBindViewHolder(@NonNull TabViewHolder holder, int position) {
        bindItem(holder, position);
    }

    @Override
    public int getItemCount() {
        return titles.size();
    }

    @NonNull
    public List<String> getData() {
        // Returns the live backing list; changing it directly triggers no notify call, so the
        // shown tabs stay stale until the next rebind.
        return titles;
    }

    public void setNewData(@Nullable List<String> data) {
        if (data == null) {
            data = new ArrayList<>();
        }
        titles.clear();
        titles.addAll(data);
        // getDefaultPosition sees the already filled list, so an override can base its choice on
        // the list's size.
        selectedPosition = getDefaultPosition(titles);
        notifyDataSetChanged();
        scrollToSelected();
    }

    protected abstract void bindItem(@NonNull TabViewHolder holder, int position);

    protected abstract int getLayoutResId();

    protected TaoLayoutManager createLayoutManager(@NonNull RecyclerView recyclerView) {
        return new TaoLayoutManager(recyclerView.getContext(), 1, 0, false);
    }

    @NonNull
    @Override
    public TabViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TabViewHolder holder = new TabViewHolder(LayoutInflater.from(parent.getContext()).inflate(getLayoutResId(), parent, false));
        // The click handler is attached only here, when a holder is created, and only if a
        // listener is already set; call setClickListener before the first layout, or holders made
        // earlier get no handler.
        bindItemClick(holder);
        return holder;
    }

    private void bindItemClick(final TabViewHolder holder) {
        if (holder == null) {
            return;
        }
        boolean isSetItemClick = clickListener != null;
        if (isSetItemClick) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read again at click time, so clearing it later disables
                    // selection; its return value decides whether the clicked tab gets selected.
                    boolean isSetSelectTab = clickListener != null && clickListener.onTabClick(holder);
                    if (isSetSelectTab) {
                        selectTab(holder.getLayoutPosition());
                    }
                }
            });
        }
    }

    private OnTabClickListener clickListener;

    public void setClickListener(@Nullable OnTabClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void selectTab(int position) {
        if (position >= 0 && position < getItemCount()) {
            selectedPosition = position;
            notifyDataSetChanged();
            scrollToSelected();
        }
    }

    public void bindViewPager(final ViewPager viewPager) {
        if (viewPager == null) {
            return;
        }
        // The ViewPager must already have its adapter; otherwise the method returns without
        // registering anything.
        final androidx.viewpager.widget.PagerAdapter adapter = viewPager.getAdapter();
        if (adapter == null) {
            return;
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                selectTab(position);
            }
        });
        // Set before setNewData so the holders created for the new titles get this handler; a tab
        // click moves the pager, whose onPageSelected also calls selectTab when the page changes.
        setClickListener(new OnTabClickListener() {
            @Override
            public boolean onTabClick(TabViewHolder holder) {
                viewPager.setCurrentItem(holder.getLayoutPosition());
                return true;
            }
        });

        List<String> titles = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            CharSequence pageTitle = adapter.getPageTitle(i);
            String title = pageTitle == null ? null : pageTitle.toString();
            // Pages with a null title are skipped and get no tab.
            if (title != null) {
                titles.add(title);
            }
        }
        setNewData(titles);
    }
}
