/*
 * Draws the media dynamics (view type 1002) and handles taps on them. convert binds the shared
 * RecommendDynamicItem to each row and registers like, pin and delete as child clicks.
 * MultipleListAdapter passes those taps to onChildClick together with the row's bean. Each action
 * calls sendOperator with the dynamic id and an operator code. Only the success callback changes
 * the bean and redraws the list, so a failed call leaves the row as it was. Deletion first asks
 * the user to confirm.
 */
package com.nb350.nbyb.v150.teacher_homepage.dynamic.multilist;

import android.app.Activity;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.nb350.nbyb.bean.cmty.cbo_centerDynList;
import com.nb350.nbyb.comm.item.community.RecommendDynamicItem;
import com.nb350.nbyb.base.MvpActivity;
import com.nb350.nbyb.widget.ConfirmDialog;

class MediaDynamicProvider extends BaseItemProvider<DynamicItem, BaseViewHolder> {

    /**
     * Shared by all rows: convert points it at each row's view before binding, and its ids
     * identify which button was tapped.
     */
    private final RecommendDynamicItem recommendItem = new RecommendDynamicItem();

    @Override
    public int viewType() {
        // Paired with modes 3 to 5 in buildItems and with the 1002 branch of the adapter's click
        // dispatch.
        return 1002;
    }

    @Override
    public int layout() {
        return recommendItem.getLayoutId();
    }

    @Override
    public void convert(BaseViewHolder helper, final DynamicItem item, int position) {

        recommendItem.bind(helper.itemView);
        recommendItem.bindCenterListItem(item.bean);

        helper.addOnClickListener(recommendItem.getLikeId());
        helper.addOnClickListener(recommendItem.getTopBtnId());
        helper.addOnClickListener(recommendItem.getDeleteBtnId());
    }

    public void openDynamic(MvpActivity context, cbo_centerDynList.ListBean bean) {
        // Passes the whole bean, while the other providers pass selected fields.
        recommendItem.openCenterDetail(context, bean);
    }

    public void onChildClick(final BaseQuickAdapter adapter, View view, final cbo_centerDynList.ListBean centerDyn, final MvpActivity context, final int position) {

        if (view.getId() == recommendItem.getLikeId()) {

            // pstatus 1 means liked. Any other value sends "1" to like, and 1 sends "2" to unlike.
            boolean isLiked = centerDyn.getPstatus() == 1;

            final String operator;

            if (!isLiked) {
                operator = "1";
            } else {
                operator = "2";
            }

            String itemId = centerDyn.getId() + "";

            recommendItem.sendOperator(context, itemId, operator, new RecommendDynamicItem.SuccessCallback() {
                @Override
                public void onSuccess(String state) {
                    // The praise count is adjusted locally rather than read back: liking a dynamic
                    // with 5 praises shows 6, and unliking it then shows 5 again.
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

        } else if (view.getId() == recommendItem.getTopBtnId()) {

            // Same pin rule as the other providers: flag 1 is pinned and sends "9", and any other
            // value sends "8".
            boolean isTop = centerDyn.getSelftopflag() == 1;

            final String operator;

            if (!isTop) {
                operator = "8";
            } else {
                operator = "9";
            }

            String itemId = centerDyn.getId() + "";

            recommendItem.sendOperator(context, itemId, operator, new RecommendDynamicItem.SuccessCallback() {
                @Override
                public void onSuccess(String state) {
                    // "8" stores flag 1 and "9" stores 2, so after an unpin the flag is 2 whatever
                    // it was before.
                    if ("8".equals(state)) {
                        centerDyn.setSelftopflag(1);
                        adapter.notifyDataSetChanged();
                    } else if ("9".equals(state)) {
                        centerDyn.setSelftopflag(2);
                        adapter.notifyDataSetChanged();
                    }
                }
            });

        } else if (view.getId() == recommendItem.getDeleteBtnId()) {

            final String itemId = centerDyn.getId() + "";

            showDeleteDialog(context, new ConfirmDialog.ConfirmDialogListener.ConfirmDialogAdapter() {
                @Override
                public void onConfirm() {
                    super.onConfirm();

                    // "10" is the delete code, and the row is removed only when the callback
                    // returns that code.
                    recommendItem.sendOperator(context, itemId, "10", new RecommendDynamicItem.SuccessCallback() {
                        @Override
                        public void onSuccess(String state) {
                            if ("10".equals(state)) {

                                // Removes the entry that holds this dynamic, wherever it now
                                // sits, then redraws the whole list.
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
     * Dialog text and confirm label match those of the other two providers.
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
