/*
 * Adapts the homepage dynamic list to a RecyclerView with three row kinds, each drawn and handled
 * by its own provider. toMultipleItems turns server beans into typed items by mode.
 * setNewDataWithHeader installs a page with a count header or an empty view. Row taps and child
 * taps are routed by item type: 1001 goes to posts, 1002 to recommended posts and 1003 to Q&A. The
 * constructor attaches the adapter to the given RecyclerView itself.
 */
package com.nb350.nbyb.v150.user_homepage.dynamic.multilist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.MultipleItemRvAdapter;
import com.nb350.nbyb.R;
import com.nb350.nbyb.base.MvpActivity;
import com.nb350.nbyb.bean.cmty.cbo_centerDynList;
import com.nb350.nbyb.widget.EmptyView;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own item and child click listener, so every tap passes through the type switches
 * below.
 */
public class MultipleListAdapter extends MultipleItemRvAdapter<MultipleItem, BaseViewHolder>
        implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {

    // 问答
    private DynamicSimpleProvider simpleProvider = new DynamicSimpleProvider();
    // 社区帖子
    private DynamicPostProvider postProvider = new DynamicPostProvider();
    // 社区推荐帖子
    private DynamicRepostProvider repostProvider = new DynamicRepostProvider();

    private final MvpActivity activity;
    private final RecyclerView recyclerView;


    /**
     * The constructor sets the layout manager and attaches itself to the list. finishInitialize
     * comes last, after the provider fields that registerItemProvider reads have been set.
     */
    public MultipleListAdapter(@Nullable MvpActivity activity, RecyclerView recyclerView) {
        // Starts with no data; setNewDataWithHeader supplies the first page.
        super(null);
        this.activity = activity;
        this.recyclerView = recyclerView;

        /* 加载动画 */
        openLoadAnimation(BaseQuickAdapter.SCALEIN);

        /* 绑定子项点击事件监听 */
        setOnItemClickListener(this);
        setOnItemChildClickListener(this);

        /* 设置布局管理器 */
        GridLayoutManager layoutManager = new GridLayoutManager(activity, 1, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        /* 绑定适配器 */
        recyclerView.setAdapter(this);

        /* 完成初始化 */
        finishInitialize();
    }

    @Override
    public void registerItemProvider() {
        // 注册社区item的渲染器
        mProviderDelegate.registerProvider(postProvider);
        // 注册社区推荐item的渲染器
        mProviderDelegate.registerProvider(repostProvider);
        // 注册简单item的渲染器
        mProviderDelegate.registerProvider(simpleProvider);
    }

    @Override
    protected int getViewType(MultipleItem item) {
        // The type is one of the three values toMultipleItems assigns, each equal to a registered
        // provider's viewType.
        return item.type;
    }

    /**
     * The header is rebuilt before the data is replaced. A null or empty page also gets the
     * empty-state view.
     */
    public void setNewDataWithHeader(@Nullable List<MultipleItem> newData, int total, boolean isSelf) {
        updateHeader(total, isSelf);

        super.setNewData(newData);

        if (newData == null || newData.size() == 0) {
            setEmptyView(new EmptyView.EmptyViewBuilder(recyclerView).setImage(R.drawable.empty_img_headline).setText("暂无任何动态").build().getView());
        }
    }

    private void updateHeader(int total, boolean isSelf) {
        // 清除所有的头部视图
        removeAllHeaderView();

        // A total of 0 leaves no header. A total of 12 on the user's own page reads "我的动态（12）".
        if (total > 0) {
            // Inflating against the list's parent with attach set to false gives layout params
            // without adding the view there.
            View view = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.teacher_homepage_tab_header, (ViewGroup) recyclerView.getParent(), false);
            ((TextView) view.findViewById(R.id.tv_name)).setText((isSelf ? "我" : "TA") + "的动态（" + total + "）");
            addHeaderView(view);
        }
    }

    // BaseQuickAdapter.OnItemChildClickListener [Begin]
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        MultipleItem item = getData().get(position);
        if (item.type == 1001) {
            // The cast matches the post provider's parameter type; the adapter passed in is this
            // instance.
            postProvider.handleChildClick((MultipleListAdapter) adapter, view, item.bean, activity, position);

        } else if (item.type == 1002) {
            repostProvider.handleChildClick(adapter, view, item.bean, activity, position);

        } else if (item.type == 1003) {
            simpleProvider.handleChildClick(adapter, view, item.bean, activity, position);
        }
    }
    // BaseQuickAdapter.OnItemChildClickListener [End]

    // BaseQuickAdapter.OnItemClickListener [Begin]
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Any type other than the three known ones opens nothing.
        MultipleItem item = getData().get(position);
        if (item.type == 1001) {
            postProvider.openDetail(activity, item.bean);

        } else if (item.type == 1002) {
            repostProvider.openDetail(activity, item.bean);

        } else if (item.type == 1003) {
            simpleProvider.openDetail(activity, item.bean);
        }
    }
    // BaseQuickAdapter.OnItemClickListener [End]


    // 解析数据：按 mode 分为帖子（1、2）、推荐帖（3~5）、问答（6），其余忽略
    public ArrayList<MultipleItem> toMultipleItems(List<cbo_centerDynList.ListBean> beans) {
        ArrayList<MultipleItem> items = new ArrayList<>();
        // A null list is treated as empty and yields an empty result.
        if (beans == null) {
            beans = new ArrayList<>();
        }
        for (int i = 0; i < beans.size(); i++) {
            cbo_centerDynList.ListBean bean = beans.get(i);


            // Other modes add nothing. For example, beans with modes 1, 4 and 7 give two items, of
            // types 1001 and 1002.
            switch (bean.getMode()) {
                case 1:
                case 2:
                {
                    items.add(new MultipleItem(1001, bean));
                    break;
                }

                case 3:
                case 4:
                case 5:
                {
                    items.add(new MultipleItem(1002, bean));
                    break;
                }

                case 6:
                {
                    items.add(new MultipleItem(1003, bean));
                    break;
                }
            }
        }
        return items;
    }


}
