/*
 * Draws and handles feed items of view type 1001 through a HeadlineItem helper. convert binds the
 * row and registers the like icon, author and topic views for child clicks. onChildClick toggles
 * the like through the helper, opens the author's home, or starts TopicActivity for the item's
 * topic. openItem hands the item's id, outtype and outurl to the helper's openDynamicOrUrl.
 */
package com.nb350.nbyb.v150.cmty.multilist;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.nb350.nbyb.base.MvpActivity;
import com.nb350.nbyb.bean.cmty.cbo_dynList;
import com.nb350.nbyb.comm.item.community.HeadlineItem;
import com.nb350.nbyb.v150.topic.TopicActivity;

class TopicItemProvider extends BaseItemProvider<ListItem, BaseViewHolder> {
    private final HeadlineItem itemHelper = new HeadlineItem();

    @Override
    public void convert(BaseViewHolder helper, ListItem item, int position) {
        // One helper serves every row, so it is rebound to this row's view before the data is
        // bound.
        itemHelper.bind(helper.itemView);
        itemHelper.bindDyn(item.bean);

        //设置点击监听,addOnclickListener之传item中子view的id
        helper.addOnClickListener(itemHelper.getLikeIconId());
        helper.addOnClickListener(itemHelper.getAuthorId());
        helper.addOnClickListener(itemHelper.getTopicId());
    }

    @Override
    public int viewType() {
        return 1001;
    }

    @Override
    public int layout() {
        return itemHelper.getLayoutId();
    }

    public void openItem(MvpActivity activity, cbo_dynList.ListBean item) {
        itemHelper.openDynamicOrUrl(activity, item.getId(), item.getOuttype(), item.getOuturl());
    }

    public void onChildClick(BaseQuickAdapter adapter, View view, cbo_dynList.ListBean item, MvpActivity activity) {
        if (view.getId() == itemHelper.getLikeIconId()) {
            // Same toggle as the praise rows: a pstatus of 1 sends "2" to unlike and any other
            // value sends "1" to like, with the id sent as a string.
            String state = item.getPstatus() == 1 ? "2" : "1";
            String targetId = item.getId() + "";
            // The item is updated only when the helper reports success, using the status it
            // returns rather than the one sent.
            itemHelper.operateDynamic(activity, targetId, state, new HeadlineItem.HeadlineOperateCallback() {
                @Override
                public void onSuccess(String operatorStatus) {
                    // 点赞
                    if ("1".equals(operatorStatus)) {
                        // Example: an unliked item with praisednum 9 becomes pstatus 1 and 10; an
                        // unlike turns 10 back into 9 with pstatus 2, and any other status changes
                        // nothing.
                        item.setPstatus(1);
                        item.setPraisednum(item.getPraisednum() + 1);
                        adapter.notifyDataSetChanged();
                        // 取消点赞
                    } else if ("2".equals(operatorStatus)) {
                        item.setPstatus(2);
                        item.setPraisednum(item.getPraisednum() - 1);
                        adapter.notifyDataSetChanged();
                    }
                }
            });
        } else if (view.getId() == itemHelper.getAuthorId()) {
            itemHelper.openDynUserHome(activity, item);
        } else if (view.getId() == itemHelper.getTopicId()) {
            // A topic click goes straight to TopicActivity with the item's topic id, not through
            // the helper.
            TopicActivity.start(activity, item.getTopicid());
        }
    }
}
