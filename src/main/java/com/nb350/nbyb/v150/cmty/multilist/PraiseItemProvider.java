/*
 * Draws and handles feed items of view type 1002 through a RecommendDynamicItem helper. convert
 * binds the row and registers the like and author views for child clicks. onChildClick either
 * toggles a like through the helper's request, updating the item's state and count on success, or
 * opens the author's home. openDetail opens the item's detail page.
 */
package com.nb350.nbyb.v150.cmty.multilist;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.nb350.nbyb.base.MvpActivity;
import com.nb350.nbyb.bean.cmty.cbo_dynList;
import com.nb350.nbyb.comm.item.community.RecommendDynamicItem;

class PraiseItemProvider extends BaseItemProvider<ListItem, BaseViewHolder> {
    private final RecommendDynamicItem itemHelper = new RecommendDynamicItem();

    @Override
    public void convert(BaseViewHolder helper, ListItem item, int position) {
        // One helper serves every row, so it is rebound to this row's view before the data is
        // bound.
        itemHelper.bind(helper.itemView);
        itemHelper.bindCenterListItem(item.bean);

        //设置点击监听,addOnclickListener之传item中子view的id
        helper.addOnClickListener(itemHelper.getLikeId());
        helper.addOnClickListener(itemHelper.getAuthorId());
    }

    @Override
    public int viewType() {
        return 1002;
    }

    @Override
    public int layout() {
        return itemHelper.getLayoutId();
    }

    public void openDetail(MvpActivity activity, cbo_dynList.ListBean bean) {
        itemHelper.openCenterDetail(activity, bean);
    }

    public void onChildClick(BaseQuickAdapter adapter, View view, cbo_dynList.ListBean item, MvpActivity activity) {
        if (view.getId() == itemHelper.getLikeId()) {
            // A pstatus of 1 means liked, so the request asks for state "2" to unlike; any other
            // pstatus asks for "1" to like.
            String state = item.getPstatus() == 1 ? "2" : "1";
            String targetId = item.getId() + "";

            // The item changes only in the success callback, so a failed request leaves its state
            // and count as they were.
            itemHelper.sendOperator(activity, targetId, state, new RecommendDynamicItem.SuccessCallback() {
                @Override
                public void onSuccess(String state) {
                    // 点赞
                    if ("1".equals(state)) {
                        // Example: praisednum 4 with pstatus 2 becomes 5 with pstatus 1 after a
                        // like. notifyDataSetChanged redraws every row, not just this one.
                        item.setPstatus(1);
                        item.setPraisednum(item.getPraisednum() + 1);
                        adapter.notifyDataSetChanged();
                        // 取消点赞
                    } else if ("2".equals(state)) {
                        item.setPstatus(2);
                        // Example: praisednum 5 with pstatus 1 becomes 4 with pstatus 2 after an
                        // unlike; a state other than "1" or "2" changes nothing.
                        item.setPraisednum(item.getPraisednum() - 1);
                        adapter.notifyDataSetChanged();
                    }
                }
            });

        } else if (view.getId() == itemHelper.getAuthorId()) {
            itemHelper.openCenterUserHome(activity, item);
        }
    }
}
