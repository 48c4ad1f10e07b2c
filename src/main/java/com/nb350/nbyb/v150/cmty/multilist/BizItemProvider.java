/*
 * Draws and handles feed items of view type 1003 through a QaItem helper. convert binds the helper
 * to the row's view and data. The adapter forwards clicks to openBiz for the whole row and to
 * onChildClick for the author view.
 */
package com.nb350.nbyb.v150.cmty.multilist;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.nb350.nbyb.base.MvpActivity;
import com.nb350.nbyb.bean.cmty.cbo_dynList;
import com.nb350.nbyb.comm.item.community.QaItem;

class BizItemProvider extends BaseItemProvider<ListItem, BaseViewHolder> {
    private final QaItem itemHelper = new QaItem();

    @Override
    public void convert(BaseViewHolder helper, ListItem item, int position) {
        // One helper serves every row, so it has to be rebound to this row's view before the data
        // is bound.
        itemHelper.bind(helper.itemView);
        itemHelper.bindDyn(item.bean);

        //设置点击监听,addOnclickListener之传item中子view的id
        helper.addOnClickListener(itemHelper.getAuthorId());
    }

    @Override
    public int viewType() {
        return 1003;
    }

    @Override
    public int layout() {
        return itemHelper.getLayoutId();
    }

    public void openBiz(MvpActivity activity, cbo_dynList.ListBean bean) {
        itemHelper.openQaDetail(activity, bean.getBizid());
    }

    public void onChildClick(View view, cbo_dynList.ListBean item, MvpActivity activity) {
        // Only the author view was registered for child clicks in convert, so clicks with any
        // other id are ignored.
        if (view.getId() == itemHelper.getAuthorId()) {
            itemHelper.openDynUserHome(activity, item);
        }
    }
}
