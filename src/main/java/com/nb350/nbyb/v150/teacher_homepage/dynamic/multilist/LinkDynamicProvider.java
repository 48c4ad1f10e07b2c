/*
 * Draws the question-style dynamic rows (view type 1003) and handles their taps. convert binds one
 * shared QaItem to each row and registers its pin and delete buttons as child clicks.
 * MultipleListAdapter forwards those taps to onChildClick and whole-row taps to openDynamic. Pin
 * toggling and deletion go through QaItem.operateQa, and the local bean and list change only after
 * its callback reports success.
 */
package com.nb350.nbyb.v150.teacher_homepage.dynamic.multilist;

import android.app.Activity;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.nb350.nbyb.bean.cmty.cbo_centerDynList;
import com.nb350.nbyb.comm.item.community.HeadlineItem;
import com.nb350.nbyb.comm.item.community.QaItem;
import com.nb350.nbyb.base.MvpActivity;
import com.nb350.nbyb.widget.ConfirmDialog;

class LinkDynamicProvider extends BaseItemProvider<DynamicItem, BaseViewHolder> {

    /**
     * One instance serves all rows: convert rebinds it to each row's view before filling it in,
     * and its button ids tell the taps apart.
     */
    private final QaItem qaItem = new QaItem();

    @Override
    public int layout() {
        return qaItem.getLayoutId();
    }

    @Override
    public int viewType() {
        // Must equal the type buildItems assigns to mode 6 and the value MultipleListAdapter
        // dispatches to this provider.
        return 1003;
    }

    @Override
    public void convert(BaseViewHolder helper, final DynamicItem item, int position) {

        qaItem.bind(helper.itemView);
        qaItem.bindCenterDyn(item.bean);

        helper.addOnClickListener(qaItem.getTopBtnId());
        helper.addOnClickListener(qaItem.getDeleteBtnId());

    }

    public void openDynamic(MvpActivity context, cbo_centerDynList.ListBean bean) {
        // Opens the detail by the bean's bizid, not by its id.
        qaItem.openQaDetail(context, bean.getBizid());
    }

    public void onChildClick(final BaseQuickAdapter adapter, View view, final cbo_centerDynList.ListBean bean, final MvpActivity context, final int position) {

        if (view.getId() == qaItem.getTopBtnId()) {

            // Only flag 1 counts as pinned. Any other value, such as 2, sends "8" to pin, while 1
            // sends "9".
            boolean isTop = bean.getSelftopflag() == 1;

            final String operator;

            if (!isTop) {
                operator = "8";
            } else {
                operator = "9";
            }

            String itemId = bean.getId() + "";

            qaItem.operateQa(context, itemId, operator, new HeadlineItem.HeadlineOperateCallback() {
                @Override
                public void onSuccess(String state) {
                    // The reported state sets the new flag: "8" stores 1 and "9" stores 2. Any
                    // other state leaves the row unchanged.
                    if ("8".equals(state)) {
                        bean.setSelftopflag(1);
                        adapter.notifyDataSetChanged();
                    } else if ("9".equals(state)) {
                        bean.setSelftopflag(2);
                        adapter.notifyDataSetChanged();
                    }
                }
            });

        } else if (view.getId() == qaItem.getDeleteBtnId()) {

            final String itemId = bean.getId() + "";

            // Nothing is sent until the user confirms the dialog.
            showDeleteDialog(context, new ConfirmDialog.ConfirmDialogListener.ConfirmDialogAdapter() {
                @Override
                public void onConfirm() {
                    super.onConfirm();

                    // "10" is the delete code, and the row is removed only if the callback returns
                    // the same code.
                    qaItem.operateQa(context, itemId, "10", new HeadlineItem.HeadlineOperateCallback() {
                        @Override
                        public void onSuccess(String state) {
                            if ("10".equals(state)) {

                                // Removes the entry that holds this dynamic, wherever it now
                                // sits, then redraws the whole list.
                                DynamicItem.removeRowOf(adapter.getData(), bean);
                                adapter.notifyDataSetChanged();
                            }
                        }
                    });
                }
            });


        }
    }

    /**
     * Uses the same message and confirm label as the other two providers.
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
