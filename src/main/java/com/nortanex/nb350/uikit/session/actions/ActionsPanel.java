/*
 * Builds the input toolbar's action panel inside a container and pages the actions eight at a time
 * through ActionsViewPagerAdapter. A row of dots is kept in step with the selected page. The
 * constructor runs a fixed order: look up the views, wire the adapter and page listener, then set
 * visibility and height. The panel ends up hidden until a caller shows actionPanelBottomLayout.
 */
package com.nortanex.nb350.uikit.session.actions;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.nortanex.nb350.uikit.R;
import com.nortanex.nb350.uikit.session.model.action.BaseAction;

import java.util.ArrayList;
import java.util.List;

/**
 * 输入工具栏的操作面板
 * - ViewPager分页展示操作项(ActionsViewPagerAdapter)，每页一个GridView
 * - 页码指示器(setIndicator)
 * - 初始化(initEvents/initViews)
 */
public class ActionsPanel {
    private final View view;
    public View actionPanelBottomLayout;
    private ViewPager viewPager;
    private ViewGroup indicator;
    private final List<BaseAction> actions;

    public ActionsPanel(ViewGroup container, List<BaseAction> actions) {
        // A null list becomes empty. That still yields one empty page and hides the indicator.
        this.actions = (actions == null) ? new ArrayList<BaseAction>() : actions;

        // inflate from XML
        view = View.inflate(
                container.getContext(),
                R.layout.nim_message_activity_actions_layout,
                container);

        // findViews must run first, because initEvents and initViews use viewPager, indicator and
        // actionPanelBottomLayout.
        findViews();
        initEvents();
        initViews();
    }

    private void findViews() {
        actionPanelBottomLayout = view.findViewById(R.id.actionsLayout);
        viewPager = (ViewPager) view.findViewById(R.id.viewPager);
        indicator = (ViewGroup) view.findViewById(R.id.actions_page_indicator);
    }

    private void initEvents() {
        final ActionsViewPagerAdapter adapter = new ActionsViewPagerAdapter(actions);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setIndicator(indicator, adapter.getCount(), position);
            }
        });
        viewPager.setAdapter(adapter);
        // Draws the dots for page 0 up front; after that, the listener above redraws them on each
        // page selection.
        setIndicator(indicator, adapter.getCount(), 0);
    }

    private void initViews() {
        // page indicator: more than one page of 8 actions
        boolean shouldShowIndicator = (actions.size() > 8);
        // Shown only when there are more than 8 actions, the point where getCount goes above 1;
        // e.g. 9 actions give 2 pages.
        indicator.setVisibility(shouldShowIndicator ? View.VISIBLE : View.GONE);

        // viewpager height
        int viewPagerHeight = (actions.size() >= 4) ?
                viewPager.getResources().getDimensionPixelOffset(R.dimen.message_bottom_function_viewpager_height) :
                viewPager.getResources().getDimensionPixelOffset(R.dimen.message_bottom_function_viewpager_height) / 2;
        // Four or more actions get the full dimension height and fewer get half, e.g. 3 actions
        // fill one row of the 4-column grid. The height is set in a task posted to the view.
        viewPager.post(new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams layoutParams = viewPager.getLayoutParams();
                layoutParams.height = viewPagerHeight;
                viewPager.setLayoutParams(layoutParams);
            }
        });

        // The panel starts hidden; callers reveal it through the public actionPanelBottomLayout
        // field.
        actionPanelBottomLayout.setVisibility(View.GONE);
    }

    /**
     * i is the page count. With 0 or 1 pages the dots are cleared and none drawn. Otherwise one
     * ImageView per page is rebuilt, with only the selected index using the selected drawable;
     * e.g. 3 pages with selected 1 give unselected, selected, unselected.
     */
    private void setIndicator(ViewGroup indicator, int i, int selected) {
        if (i <= 1) {
            indicator.removeAllViews();
            return;
        }
        indicator.removeAllViews();
        for (int j = 0; j < i; j++) {
            ImageView imageView = new ImageView(indicator.getContext());
            if (j == selected) {
                imageView.setBackgroundResource(R.drawable.nim_moon_page_selected);
            } else {
                imageView.setBackgroundResource(R.drawable.nim_moon_page_unselected);
            }
            indicator.addView(imageView);
        }
    }
}
