/*
 * Draws the headline-style text dynamics (view type 1001) and handles taps on them. convert binds
 * one shared HeadlineItem to each row and registers the like icon, topic, pin and delete buttons
 * as child clicks. MultipleListAdapter passes those taps here with the row's bean. Like, pin and
 * delete go through HeadlineItem.operateDynamic, and only its success callback, keyed on the
 * returned operator, updates the bean and redraws the whole list. A topic tap starts
 * TopicActivity, and a row tap hands the id, outtype and outurl to HeadlineItem.openDynamicOrUrl.
 */
package com.nb350.nbyb.v150.teacher_homepage.dynamic.multilist;

import android.app.Activity;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.nb350.nbyb.bean.cmty.cbo_centerDynList;
import com.nb350.nbyb.comm.item.community.HeadlineItem;
import com.nb350.nbyb.base.MvpActivity;
import com.nb350.nbyb.widget.ConfirmDialog;
import com.nb350.nbyb.v150.topic.TopicActivity;

class TextDynamicProvider extends BaseItemProvider<DynamicItem, BaseViewHolder> {

    /**
     * One instance is reused for every row: convert rebinds it to the row's view each time, and
     * its ids identify the tapped button.
     */
    private final HeadlineItem headlineItem = new HeadlineItem();

    @Override
    public int viewType() {
        // Matches the type buildItems assigns to modes 1 and 2.
        return 1001;
    }

    @Override
    public int layout() {
        return headlineItem.getLayoutId();
    }

    @Override
    public void convert(BaseViewHolder helper, DynamicItem item, int position) {

        headlineItem.bind(helper.itemView);
        headlineItem.bindCenterDyn(item.bean);

        helper.addOnClickListener(headlineItem.getLikeIconId());
        helper.addOnClickListener(headlineItem.getTopicId());
        helper.addOnClickListener(headlineItem.getTopBtnId());
        helper.addOnClickListener(headlineItem.getDeleteBtnId());
    }

    public void openDynamic(MvpActivity context, cbo_centerDynList.ListBean centerDyn) {
        headlineItem.openDynamicOrUrl(context, centerDyn.getId(), centerDyn.getOuttype(), centerDyn.getOuturl());
    }

    /**
     * Declared with MultipleListAdapter rather than BaseQuickAdapter, so the adapter casts before
     * calling it.
     */
    public void onChildClick(final MultipleListAdapter adapter, View view, final cbo_centerDynList.ListBean centerDyn, final MvpActivity context, final int position) {

        if (view.getId() == headlineItem.getLikeIconId()) {

            // Liked means pstatus 1. Otherwise "1" is sent to like; when liked, "2" is sent to
            // unlike.
            boolean isLiked = centerDyn.getPstatus() == 1;

            final String operator;

            if (!isLiked) {
                operator = "1";
            } else {
                operator = "2";
            }

            String itemId = centerDyn.getId() + "";

            headlineItem.operateDynamic(context, itemId, operator, new HeadlineItem.HeadlineOperateCallback() {
                @Override
                public void onSuccess(String state) {
                    // The count moves by one on success: 0 praises becomes 1 on a like and goes
                    // back to 0 on an unlike, with pstatus 2 marking not liked.
                    if ("1".equals(state)) {
                        centerDyn.setPstatus(1);
                        centerDyn.setPraisednum(centerDyn.getPraisednum() + 1);
                        adapter.notifyDataSetChanged();
                    } else if ("2".equals(state)) {
                        centerDyn.setPstatus(2);
                        centerDyn.setPraisednum(centerDyn.getPraisednum() - 1);
                        adapter.notifyDataSetChanged();
                    }
                }
            });

        } else if (view.getId() == headlineItem.getTopicId()) {

            // Opens the topic page with no server call and no change to the list.
            TopicActivity.start(context, centerDyn.getTopicid());

        } else if (view.getId() == headlineItem.getTopBtnId()) {

            // Only flag 1 counts as pinned, so 0 or 2 both lead to "8".
            boolean isTop = centerDyn.getSelftopflag() == 1;

            final String operator;

            if (!isTop) {
                operator = "8";
            } else {
                operator = "9";
            }

            String itemId = centerDyn.getId() + "";

            headlineItem.operateDynamic(context, itemId, operator, new HeadlineItem.HeadlineOperateCallback() {
                @Override
                public void onSuccess(String state) {
                    // "8" pins by storing flag 1 and "9" unpins by storing 2; any other state
                    // changes nothing.
                    if ("8".equals(state)) {
                        centerDyn.setSelftopflag(1);
                        adapter.notifyDataSetChanged();
                    } else if ("9".equals(state)) {
                        centerDyn.setSelftopflag(2);
                        adapter.notifyDataSetChanged();
                    }
                }
            });

        } else if (view.getId() == headlineItem.getDeleteBtnId()) {

            final String itemId = centerDyn.getId() + "";

            // The delete request is sent only from onConfirm, after the user confirms the dialog.
            showDeleteDialog(context, new ConfirmDialog.ConfirmDialogListener.ConfirmDialogAdapter() {
                @Override
                public void onConfirm() {
                    super.onConfirm();

                    // "10" is the delete code, and the row is removed only if the callback returns
                    // that code.
                    headlineItem.operateDynamic(context, itemId, "10", new HeadlineItem.HeadlineOperateCallback() {
                        @Override
                        public void onSuccess(String state) {
                            if ("10".equals(state)) {

                                // Removes the entry holding this dynamic, looked up when the
                                // server answers, then redraws the whole list.
                                DynamicItem.removeRowOf(adapter.getData(), centerDyn);
                                adapter.notifyDataSetChanged();
                            }
                        }
                    });
                }
            });


        }

    }

    /**
     * Uses the same dialog text and confirm label as the other providers.
     */
    private void showDeleteDialog(Activity context, ConfirmDialog.ConfirmDialogListener listener) {

        ConfirmDialog dialog = new ConfirmDialog(context);
        dialog.setMessage("确定要删除当前动态吗？");
        dialog.setTitleVisibility(8);
        dialog.setConfirmText("删除");
        dialog.setListener(listener);
        dialog.show();
    }
}
