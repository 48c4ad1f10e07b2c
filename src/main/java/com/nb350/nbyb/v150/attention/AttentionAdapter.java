/*
 * Renders the followed-teacher list as single-column rows and handles their clicks. toItems turns
 * server beans into items that all start as followed. A row tap opens the teacher's homepage. The
 * follow button flips the item's flag immediately and sends a follow or unfollow request through
 * AttentionActivity. The avatar hands the row view to the activity's menu. When a first page
 * arrives with no rows, a placeholder appears that links to the teacher list.
 */
package com.nb350.nbyb.v150.attention;

import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.nb350.nbyb.R;
import com.nb350.nbyb.bean.user.attention_attentionList;
import com.nb350.nbyb.comm.item.TeacherListItemTagsView;
import com.nb350.nbyb.v150.teacher_homepage.TeacherHomePageActivity;
import com.nb350.nbyb.v150.teacher_list.TeacherListActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的关注-适配器：
 * [关注列表-item]
 */
class AttentionAdapter extends BaseQuickAdapter<AttentionItem, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {
    /**
     * Kept to inflate the empty view and to find the row view for a clicked avatar.
     */
    private final RecyclerView recyclerView;
    /**
     * Used to send follow requests, open the item menu and start the teacher list.
     */
    private final AttentionActivity activity;

    /**
     * Constructing the adapter is enough to wire it up: it sets the layout manager, registers
     * itself for both click kinds and attaches itself to the RecyclerView.
     */
    AttentionAdapter(AttentionActivity activity, RecyclerView recyclerView) {
        super(R.layout.recyclerview_item_follow);
        this.recyclerView = recyclerView;
        this.activity = activity;

        // A grid with span count 1 and vertical orientation behaves as a plain vertical list.
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 1, GridLayoutManager.VERTICAL, false));
        setOnItemClickListener(this);
        setOnItemChildClickListener(this);
        recyclerView.setAdapter(this);
    }

    /**
     * item 里面的子 child 被点击
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes getData() directly, so headers do not shift it.
        AttentionItem item = getData().get(position);
        if (view.getId() == R.id.tv_follow) {
            // The flag is flipped before the server answers, and notifyDataSetChanged redraws
            // every row so the button text and selected state follow the flag. "3" asks to
            // unfollow and "1" to follow.
            if (item.followed) {
                activity.requestFollow(item.bean.teacheruid + "", "3"); // 取消关注
                item.followed = false;
                notifyDataSetChanged();
            } else {
                activity.requestFollow(item.bean.teacheruid + "", "1"); // 添加关注
                item.followed = true;
                notifyDataSetChanged();
            }
        } else if (view.getId() == R.id.sdv_image) {
            // the avatar: the live room, or the choice of room and album, over the row
            activity.showItemMenu(item, recyclerView.getLayoutManager().findViewByPosition(position + getHeaderLayoutCount()));
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Any tap on the row outside the registered child views opens the teacher's homepage by
        // uid.
        AttentionItem item = getData().get(position);
        TeacherHomePageActivity.start(view.getContext(), item.bean.teacheruid);
    }

    @Override
    public void setNewData(@Nullable List<AttentionItem> data) {
        // The new data is applied first. Only a null or empty list then gets the placeholder, and
        // addData never installs it.
        super.setNewData(data);
        if (data == null || data.size() == 0) {
            // Inflated against the RecyclerView with attachToRoot false, so its layout params are
            // resolved without adding it to the view yet.
            View emptyView = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.view_empty_my_attention, recyclerView, false);
            emptyView.findViewById(R.id.tv_findTeacher).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TeacherListActivity.start(activity);
                }
            });
            setEmptyView(emptyView);
        }
    }

    /**
     * item 数据显示
     */
    @Override
    protected void convert(BaseViewHolder helper, AttentionItem item) {
        // Runs for each bound row and rewrites every view, because recycled holders still carry
        // the previous row's values.
        attention_attentionList.ListBean list = item.bean;

        // get view refs
        SimpleDraweeView sdv_image = helper.getView(R.id.sdv_image);
        TextView tv_follow = helper.getView(R.id.tv_follow); // 关注按钮
        TextView tv_nick = helper.getView(R.id.tv_nick); // 昵称
        TextView tv_desc = helper.getView(R.id.tv_desc); // 简介
        TeacherListItemTagsView attentionListItemTagsView = helper.getView(R.id.attentionListItemTagsView);
        SimpleDraweeView sdv_livingTag = helper.getView(R.id.sdv_livingTag);
        ImageView iv_certificationTag = helper.getView(R.id.iv_certificationTag);

        // click
        helper.addOnClickListener(R.id.tv_follow);
        // Registering both ids routes taps on them to onItemChildClick instead of onItemClick.
        helper.addOnClickListener(R.id.sdv_image);

        // assignment
        sdv_image.setImageURI(Uri.parse(list.getAvatar()));
        // A null nick is shown as empty text.
        String nick = list.nick == null ? "" : list.nick;
        tv_nick.setText(nick);
        // A null or empty intro is shown as empty text.
        String intro = !TextUtils.isEmpty(list.intro) ? list.intro : "";
        tv_desc.setText(intro);
        attentionListItemTagsView.setLabelArray(list.labelnames);
        tv_follow.setSelected(item.followed);
        tv_follow.setText(item.followed ? "已关注" : "关注");
        // Only orglevel 2 shows the certification badge; GONE for any other value removes it from
        // the layout.
        iv_certificationTag.setVisibility(list.orglevel == 2 ? View.VISIBLE : View.GONE);
        // openflag "2" hides the live tag with INVISIBLE, which keeps its space. Any other value
        // shows it and loads the animated drawable through a Fresco "res" URI whose path is the
        // drawable's resource id.
        if (list.openflag.equals("2")) {
            sdv_livingTag.setVisibility(View.INVISIBLE);
        } else {
            sdv_livingTag.setVisibility(View.VISIBLE);

            // 给gif图加载资源文件
            sdv_livingTag.setController(Fresco.newDraweeControllerBuilder()
                    .setUri(new Uri.Builder()
                            .scheme("res")
                            .path(String.valueOf(R.drawable.ic_live_living_gif))
                            .build())
                    .setAutoPlayAnimations(true)
                    .build());
        }
    }

    /**
     * A null list yields an empty list. Each bean gets its own item marked followed, in the same
     * order as the beans.
     */
    public List<AttentionItem> toItems(List<attention_attentionList.ListBean> lists) {
        if (lists == null) return new ArrayList<>();
        List<AttentionItem> items = new ArrayList<>();
        for (int i = 0; i < lists.size(); i++) {
            AttentionItem item = new AttentionItem();
            item.bean = lists.get(i);
            item.followed = true;
            items.add(item);
        }
        return items;
    }
}
