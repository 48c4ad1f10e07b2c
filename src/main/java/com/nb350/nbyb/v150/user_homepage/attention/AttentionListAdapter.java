/*
 * Shows one user's followed accounts in a vertical RecyclerView, with every row drawn by one
 * shared TeacherItem helper. The constructor wires the list to this adapter, so callers only build
 * it and then pass pages in. setAttentionList takes a first page and replaces both the rows and
 * the count header; later pages go through the inherited addData. A tap on the follow view runs
 * the helper's toggle, and its callback writes the new state into that row's bean and redraws the
 * list. A tap anywhere else on a row opens that account's home page.
 */
package com.nb350.nbyb.v150.user_homepage.attention;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nb350.nbyb.R;
import com.nb350.nbyb.base.MvpActivity;
import com.nb350.nbyb.bean.cmty.center_attenList;
import com.nb350.nbyb.comm.item.TeacherItem;
import com.nb350.nbyb.widget.EmptyView;

import java.util.List;

class AttentionListAdapter extends BaseQuickAdapter<center_attenList.ListBean, BaseViewHolder>
        implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {

    private final RecyclerView recyclerView;
    /**
     * Decides how rows are drawn; the header uses the flag passed to setAttentionList instead.
     */
    private final boolean isSelf;
    private final MvpActivity host;
    private final TeacherItem itemHelper;

    AttentionListAdapter(MvpActivity host, RecyclerView recyclerView, TeacherItem itemHelper, boolean isSelf) {
        super(itemHelper.getLayoutId());
        this.host = host;
        this.itemHelper = itemHelper;
        this.recyclerView = recyclerView;
        this.isSelf = isSelf;

        // Layout manager, listeners and load animation are all set before the list is attached to
        // this adapter at the end.
        this.recyclerView.setLayoutManager(new LinearLayoutManager(host, RecyclerView.VERTICAL, false));
        setOnItemClickListener(this);
        setOnItemChildClickListener(this);
        openLoadAnimation(SCALEIN);
        this.recyclerView.setAdapter(this);
    }

    @Override
    protected void convert(BaseViewHolder helper, final center_attenList.ListBean item) {
        // The one helper is re-pointed at this row's view, so bindAttention must follow bind for
        // every row.
        itemHelper.bind(helper.itemView);
        itemHelper.bindAttention(item, isSelf);
        // Registers the follow view as a child-click source; without this, onItemChildClick never
        // fires for it.
        helper.addOnClickListener(itemHelper.getFollowViewId());
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        int id = view.getId();
        if (id == itemHelper.getFollowViewId()) {
            // The bean is final so the callback, which may run later, updates this same row
            // object.
            final center_attenList.ListBean bean = getData().get(position);
            itemHelper.toggleFollow(host, bean, new TeacherItem.FollowListener() {
                @Override
                public void onFollowChanged(boolean followed) {
                    // followed true stores 1 and false stores 2; the whole list is then redrawn so
                    // convert shows the new state.
                    bean.setAstatus(followed ? 1 : 2);
                    notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        center_attenList.ListBean bean = getData().get(position);
        itemHelper.openHomePage(host, bean.getTeacheruid());
    }

    public void setAttentionList(@Nullable List<center_attenList.ListBean> list, int total, boolean isSelf) {
        // The header is rebuilt first, and the isSelf argument picks its wording.
        updateHeader(total, isSelf);

        super.setNewData(list);
        // The empty view is only set when the new page is null or has no rows.
        if (list == null || list.size() == 0) {
            setEmptyView(new EmptyView.EmptyViewBuilder(recyclerView)
                    .setImage(R.drawable.empty_img_attention)
                    .setText("暂无数据")
                    .build()
                    .getView());
        }
    }

    private void updateHeader(int total, boolean self) {
        // Clearing first keeps at most one header across repeated first-page loads; a total of 0
        // or less leaves none.
        removeAllHeaderView();
        if (total > 0) {
            LayoutInflater inflater = LayoutInflater.from(recyclerView.getContext());
            // Inflated against the RecyclerView's parent for its layout params but not attached
            // there, since addHeaderView adds it.
            View header = inflater.inflate(R.layout.teacher_homepage_tab_header, (ViewGroup) recyclerView.getParent(), false);
            TextView tv_name = header.findViewById(R.id.tv_name);
            // With self true and total 12 the title reads 我的关注（12）; with self false it starts with
            // TA.
            tv_name.setText((self ? "我" : "TA") + "的关注（" + total + "）");
            addHeaderView(header);
        }
    }

}
