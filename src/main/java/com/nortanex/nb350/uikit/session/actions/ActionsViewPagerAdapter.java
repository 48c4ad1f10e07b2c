/*
 * Splits a list of actions into pages of up to eight, laid out in four columns, and runs an
 * action's onClick when its cell is tapped. Each page is a GridView built from a slice of the
 * adapter's own copy of the list. That GridView also serves as the page's key object.
 */
package com.nortanex.nb350.uikit.session.actions;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.nortanex.nb350.uikit.R;
import com.nortanex.nb350.uikit.session.model.action.BaseAction;

import java.util.ArrayList;
import java.util.List;

public class ActionsViewPagerAdapter extends PagerAdapter {

    private final List<BaseAction> actions;

    public ActionsViewPagerAdapter(@NonNull List<BaseAction> actions) {
        // Copied, so later changes to the caller's list do not shift the page slices.
        this.actions = new ArrayList<>(actions);
    }

    /**
     * Computed as size / 8 rounded up, with at least 1 page. For example, 0 actions give 1 page,
     * 8 give 1, and 9 give 2.
     */
    @Override
    public int getCount() {
        // 8 actions per page
        return Math.max(1, (actions.size() + 7) / 8);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        // The slice is 8 * position up to min(8 * (position + 1), size). For example, 10 actions
        // at position 1 give indices 8 to 10, which is two actions. With no actions, page 0 gets
        // the empty slice 0 to 0.
        int endIndex = 8 * (position + 1);
        if (endIndex > actions.size()) {
            endIndex = actions.size();
        }
        List<BaseAction> actionOfPage =
                actions.subList(8 * position, endIndex);

        GridView gridView = new GridView(container.getContext());
        final ActionsGridViewAdapter gridViewAdapter = new ActionsGridViewAdapter(actionOfPage);
        gridView.setAdapter(gridViewAdapter);
        // Four columns make a full page of 8 into two rows.
        gridView.setNumColumns(4);
        gridView.setSelector(R.color.transparent); // 禁用按压效果
        gridView.setHorizontalSpacing(0);// gridview内部元素left right之间的空间
        gridView.setVerticalSpacing(0);// gridview内部元素top bottom之间的空间
        gridView.setGravity(Gravity.CENTER);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // i indexes this page's slice, so the grid's own adapter resolves it rather than
                // the full list.
                BaseAction item = gridViewAdapter.getItem(i);
                item.onClick();
            }
        });

        container.addView(gridView);
        // The returned GridView is the page key, matched by identity in isViewFromObject.
        return gridView;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE makes ViewPager treat every page as gone on notifyDataSetChanged, so all
        // pages are rebuilt.
        return POSITION_NONE;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
