/*
 * Renders simple Q&A rows (view type 1003, mode 6) through one shared QaItem. Only the top and
 * delete views are registered, so those are the only child taps handled. Both actions go through
 * operateQa with a HeadlineItem callback and change the bean when they succeed. Detail opens by
 * bizid rather than by id.
 */
package com.nb350.nbyb.v150.user_homepage.dynamic.multilist;

import android.app.Activity;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.nb350.nbyb.base.MvpActivity;
import com.nb350.nbyb.bean.cmty.cbo_centerDynList;
import com.nb350.nbyb.comm.item.community.HeadlineItem;
import com.nb350.nbyb.comm.item.community.QaItem;
import com.nb350.nbyb.widget.ConfirmDialog;

// 简单问答
class DynamicSimpleProvider extends BaseItemProvider<MultipleItem, BaseViewHolder> {

    /**
     * Shared by every row; convert rebinds it to the current row view before filling.
     */
    private final QaItem qaItem = new QaItem();

    @Override
    public int viewType() {
        // Must equal the type toMultipleItems gives to mode 6.
        return 1003;
    }

    @Override
    public int layout() {
        return qaItem.getLayoutId();
    }

    @Override
    public void convert(BaseViewHolder helper, MultipleItem data, int position) {
        // 绑定视图
        qaItem.bind(helper.itemView);

        // 填充数据
        qaItem.bindCenterDyn(data.bean);

        // 处理点击事件
        helper.addOnClickListener(qaItem.getTopBtnId());
        // No like view is registered here, which is why handleChildClick has no like branch.
        helper.addOnClickListener(qaItem.getDeleteBtnId());
    }

    public void openDetail(MvpActivity activity, cbo_centerDynList.ListBean bean) {
        // Q&A detail is keyed by bizid, while top and delete below send the row id.
        qaItem.openQaDetail(activity, bean.getBizid());
    }

    public void handleChildClick(BaseQuickAdapter adapter, View view, cbo_centerDynList.ListBean bean, MvpActivity activity, int position) {
        // Matches the ids registered in convert; any other id falls through with no action.
        if (view.getId() == qaItem.getTopBtnId()) {
            // 是否已经置顶了？是，则操作应该变为取消置顶
            final boolean isTop = bean.getSelftopflag() == 1;
            // 操作
            String operateType = (isTop ? "9" : "8");

            String dynamicId = bean.getId() + "";
            // The callback type is HeadlineItem's, shared with the post rows.
            qaItem.operateQa(activity, dynamicId, operateType, new HeadlineItem.HeadlineOperateCallback() {
                @Override
                public void onSuccess(String operateType) {
                    // A "8" marks the row pinned (flag 1) and a "9" unpins it (flag 2), so the
                    // next tap sends the opposite type.
                    if ("8".equals(operateType)) {
                        // 置顶
                        bean.setSelftopflag(1);
                        adapter.notifyDataSetChanged();

                    } else if ("9".equals(operateType)) {
                        // 取消置顶
                        bean.setSelftopflag(2);
                        adapter.notifyDataSetChanged();
                    }
                }
            });

        } else if (view.getId() == qaItem.getDeleteBtnId()) {
            // 删除之前，弹出确认窗口
            final String dynamicId = bean.getId() + "";
            // Nothing is sent unless the user confirms.
            showDeleteConfirm(activity, new ConfirmDialog.ConfirmDialogListener.ConfirmDialogAdapter() {
                @Override
                public void onConfirm() {
                    super.onConfirm();
                    qaItem.operateQa(activity, dynamicId, "10", new HeadlineItem.HeadlineOperateCallback() {
                        @Override
                        public void onSuccess(String operateType) {
                            if ("10".equals(operateType)) {
                                // Removes the row that holds the deleted dynamic, wherever it sits now.
                                MultipleItem.removeRowOf(adapter.getData(), bean);
                                // Redraws the whole list once the row is gone.
                                adapter.notifyDataSetChanged();
                            }
                        }
                    });
                }
            });
        }
    }

    /**
     * 弹出删除确认窗口
     */
    private void showDeleteConfirm(Activity activity, ConfirmDialog.ConfirmDialogListener listener) {
        // The same confirm dialog as the post providers: title hidden and "删除" on the button.
        ConfirmDialog dialog = new ConfirmDialog(activity);
        dialog.setMessage("确定要删除当前动态吗？");
        dialog.setTitleVisibility(View.GONE);
        dialog.setConfirmText("删除");
        dialog.setListener(listener);
        dialog.show();
    }

}
