/*
 * Shows the community feed as a list with several item types. buildItems sorts raw feed entries by
 * mode into ListItems tagged with one of three provider view types, and the registered providers
 * draw each type. The adapter itself receives item clicks and child clicks and routes each one to
 * the provider whose view type matches the item. The constructor wires the listeners, a
 * single-column grid and the RecyclerView, and calls finishInitialize last; in this library that
 * call triggers registerItemProvider.
 */
package com.nb350.nbyb.v150.cmty.multilist;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.MultipleItemRvAdapter;
import com.nb350.nbyb.base.MvpActivity;
import com.nb350.nbyb.bean.cmty.cbo_dynList;

import java.util.ArrayList;
import java.util.List;

/**
 * 圈子枢纽 - 列表适配器
 */
public class MultipleListAdapter
        extends MultipleItemRvAdapter<ListItem, BaseViewHolder>
        implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {

    /**
     * May be null, as the annotation allows, and is passed to every provider's click handler.
     */
    private final MvpActivity context;

    private BizItemProvider bizProvider = new BizItemProvider();
    private TopicItemProvider topicProvider = new TopicItemProvider();
    private PraiseItemProvider praiseProvider = new PraiseItemProvider();


    public MultipleListAdapter(@Nullable MvpActivity activity, RecyclerView recyclerView) {
        // Starts with no data. buildItems only returns items and does not add them, so callers
        // must pass the items in themselves.
        super(null);
        context = activity;

        openLoadAnimation(BaseQuickAdapter.SCALEIN);
        setOnItemClickListener(this);
        setOnItemChildClickListener(this);

        // A grid with one column lays rows out as a vertical list.
        GridLayoutManager layoutManager = new GridLayoutManager(
                activity,
                1,
                LinearLayoutManager.VERTICAL,
                false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(this);

        finishInitialize();
    }

    @Override
    protected int getViewType(ListItem item) {
        return item.viewType;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Looks the item up by adapter position. Its stored view type picks the provider, so an
        // item whose type matches no provider is ignored.
        ListItem listItem = getData().get(position);
        if (listItem.viewType == topicProvider.viewType()) {
            topicProvider.onChildClick(adapter, view, listItem.bean, context);

        } else if (listItem.viewType == praiseProvider.viewType()) {
            praiseProvider.onChildClick(adapter, view, listItem.bean, context);

        } else if (listItem.viewType == bizProvider.viewType()) {
            bizProvider.onChildClick(view, listItem.bean, context);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        ListItem listItem = getData().get(position);
        if (listItem.viewType == topicProvider.viewType()) {
            topicProvider.openItem(context, listItem.bean);

        } else if (listItem.viewType == praiseProvider.viewType()) {
            praiseProvider.openDetail(context, listItem.bean);

        } else if (listItem.viewType == bizProvider.viewType()) {
            bizProvider.openBiz(context, listItem.bean);
        }
    }

    @Override
    public void registerItemProvider() {
        // Each provider's view type must be distinct; here they are 1001, 1002 and 1003.
        mProviderDelegate.registerProvider(topicProvider);
        mProviderDelegate.registerProvider(praiseProvider);
        mProviderDelegate.registerProvider(bizProvider);
    }

    /**
     * 创建列表项数据，按 mode 分到对应的列表项类型，其余 mode 忽略
     *
     * @param rawdy 接口返回的动态列表
     * @return 列表项
     */
    public ArrayList<ListItem> buildItems(List<cbo_dynList.ListBean> rawdy) {
        // A null input gives an empty result.
        if (rawdy == null) {
            rawdy = new ArrayList<>();
        }

        ArrayList<ListItem> listItemList = new ArrayList<>();
        for (int i = 0; i < rawdy.size(); i++) {
            cbo_dynList.ListBean bean = rawdy.get(i);
            // Example: modes 1 and 2 become topic items (1001), modes 3 to 5 praise items (1002)
            // and mode 6 biz items (1003). Any other mode, such as 0 or 7, is dropped, so the
            // result can be shorter than the input.
            switch (bean.getMode()) {
                case 1:
                case 2:
                    listItemList.add(new ListItem(topicProvider.viewType(), bean));
                    break;

                case 3:
                case 4:
                case 5:
                    listItemList.add(new ListItem(praiseProvider.viewType(), bean));
                    break;

                case 6:
                    listItemList.add(new ListItem(bizProvider.viewType(), bean));
                    break;
            }
        }
        return listItemList;
    }
}
