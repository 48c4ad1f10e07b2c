/*
 * Turns a page of center dynamics into typed rows and shows them in a one-column list. A header
 * shows the total, and an empty view appears when there are no rows. buildItems maps each bean's
 * mode to a type, and getViewType hands that type to the matching registered provider for layout
 * and binding. The two click listeners route taps back to the provider by the same type. setItems
 * replaces the rows for a first page, and the fragment appends later pages through addData.
 */
package com.nb350.nbyb.v150.teacher_homepage.dynamic.multilist;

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
import com.nb350.nbyb.bean.cmty.cbo_centerDynList;
import com.nb350.nbyb.base.MvpActivity;
import com.nb350.nbyb.widget.EmptyView;

import java.util.ArrayList;
import java.util.List;

public class MultipleListAdapter extends MultipleItemRvAdapter<DynamicItem, BaseViewHolder>
        implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {


    private final MvpActivity context;
    private final RecyclerView recycler;

    /**
     * Created as fields, right after super(null) returns, so they already exist when
     * finishInitialize registers them.
     */
    private LinkDynamicProvider linkProvider = new LinkDynamicProvider();
    private TextDynamicProvider textProvider = new TextDynamicProvider();
    private MediaDynamicProvider mediaProvider = new MediaDynamicProvider();

    public MultipleListAdapter(@Nullable MvpActivity context, RecyclerView recycler) {
        // Starts with no rows; data arrives through setItems or addData.
        super(null);

        this.context = context;
        this.recycler = recycler;

        openLoadAnimation(2);

        setOnItemClickListener(this);
        setOnItemChildClickListener(this);

        // A span count of 1 makes the grid a single vertical column.
        recycler.setLayoutManager(new GridLayoutManager(context, 1, GridLayoutManager.VERTICAL, false));
        recycler.setAdapter(this);

        // Runs registerItemProvider, which sets up the type-to-provider lookup that getViewType
        // relies on.
        finishInitialize();
    }

    @Override
    protected int getViewType(DynamicItem item) {
        // Types are only 1001, 1002 or 1003, as created by buildItems, and each one has a
        // registered provider.
        return item.type;
    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

        DynamicItem item = (DynamicItem) this.getData().get(position);

        int viewType = item.type;

        if (viewType == 1001) {

            // The text provider's method takes MultipleListAdapter, hence the cast; the other two
            // accept any BaseQuickAdapter.
            textProvider.onChildClick((MultipleListAdapter) adapter, view, item.bean, context, position);

        } else if (viewType == 1002) {

            mediaProvider.onChildClick(adapter, view, item.bean, context, position);

        } else if (viewType == 1003) {

            linkProvider.onChildClick(adapter, view, item.bean, context, position);

        }
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        DynamicItem item = (DynamicItem) this.getData().get(position);

        int viewType = item.type;

        if (viewType == 1001) {

            textProvider.openDynamic(context, item.bean);

        } else if (viewType == 1002) {

            mediaProvider.openDynamic(context, item.bean);


        } else if (viewType == 1003) {


            linkProvider.openDynamic(context, item.bean);
        }
    }

    @Override
    public void registerItemProvider() {


        mProviderDelegate.registerProvider(textProvider);
        mProviderDelegate.registerProvider(mediaProvider);
        mProviderDelegate.registerProvider(linkProvider);
    }

    public void setItems(@Nullable List<DynamicItem> data, int totalRow) {

        // The header is rebuilt before the rows are swapped, so it shows the new total.
        updateHeader(totalRow);

        super.setNewData(data);

        // The empty view is built only when there are no rows, and null data counts as empty.
        if (data == null || data.size() == 0) {

            View emptyView = new EmptyView.EmptyViewBuilder(recycler)
                    .setImage(R.drawable.empty_img_headline)
                    .setText("暂无任何动态")
                    .build()
                    .getView();

            setEmptyView(emptyView);
        }
    }


    private void updateHeader(int totalRow) {

        // Clearing first keeps repeated refreshes from stacking headers, and a total of 0 leaves
        // no header.
        removeAllHeaderView();

        if (totalRow > 0) {

            View view = LayoutInflater.from(recycler.getContext())
                    .inflate(R.layout.teacher_homepage_tab_header, ((ViewGroup) recycler.getParent()), false);

            TextView tvName = view.findViewById(R.id.tv_name);
            // For a totalRow of 12, the label ends in （12）.
            tvName.setText("全部动态（" + totalRow + "）");

            addHeaderView(view);
        }
    }

    public ArrayList<DynamicItem> buildItems(List<cbo_centerDynList.ListBean> listBeans) {

        // A null list gives an empty result instead of failing.
        if (listBeans == null) {
            listBeans = new ArrayList<>();
        }

        ArrayList<DynamicItem> list = new ArrayList<>();

        for (int i = 0; i < listBeans.size(); i++) {

            cbo_centerDynList.ListBean listBean = listBeans.get(i);

            // modes 1-2: text (1001), 3-5: media (1002), 6: link (1003); others are skipped
            int mode = listBean.getMode();
            // For example, modes 1, 4, 6 and 7 give types 1001, 1002 and 1003, and the mode-7 bean
            // is dropped. A page can therefore hold fewer rows than the server sent.
            if (mode == 1 || mode == 2) {

                list.add(new DynamicItem(1001, listBean));

            } else if (mode == 3 || mode == 4 || mode == 5) {

                list.add(new DynamicItem(1002, listBean));

            } else if (mode == 6) {

                list.add(new DynamicItem(1003, listBean));
            }
        }

        return list;
    }
}
