/*
 * Renders post rows (view type 1001) through one shared HeadlineItem and acts on taps inside them.
 * convert binds the row view, fills it from the bean and registers the child views as clickable.
 * MultipleListAdapter routes those child clicks to handleChildClick. That method sends a like, top
 * or delete operation, and on success changes the bean in place and redraws the list. openDetail
 * opens the post detail by its id.
 */
package com.nb350.nbyb.v150.user_homepage.dynamic.multilist;

import android.app.Activity;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.nb350.nbyb.base.MvpActivity;
import com.nb350.nbyb.bean.cmty.cbo_centerDynList;
import com.nb350.nbyb.comm.item.community.HeadlineItem;
import com.nb350.nbyb.v150.topic.TopicActivity;
import com.nb350.nbyb.widget.ConfirmDialog;

// 信息社区帖子
class DynamicPostProvider extends BaseItemProvider<MultipleItem, BaseViewHolder> {

    /**
     * The same instance serves every row, so convert must call bind with the current row view
     * before filling it.
     */
    private final HeadlineItem headlineItem = new HeadlineItem();

    @Override
    public int viewType() {
        // Must equal the type toMultipleItems gives to modes 1 and 2, or these rows find no
        // provider.
        return 1001;
    }

    @Override
    public int layout() {
        // The layout comes from HeadlineItem so it holds the view ids that HeadlineItem binds and
        // reports.
        return headlineItem.getLayoutId();
    }

    @Override
    public void convert(BaseViewHolder helper, MultipleItem data, int position) {
        // 绑定视图
        headlineItem.bind(helper.itemView);

        // 填充数据
        headlineItem.bindUserCenterDyn(data.bean);

        // 处理点击事件
        helper.addOnClickListener(headlineItem.getLikeIconId());
        // The ids registered here must be the ones compared in handleChildClick; a tap on any
        // other child does nothing there.
        helper.addOnClickListener(headlineItem.getTopicId());
        helper.addOnClickListener(headlineItem.getTopBtnId());
        helper.addOnClickListener(headlineItem.getDeleteBtnId());
    }

    public void openDetail(MvpActivity activity, cbo_centerDynList.ListBean bean) {
        headlineItem.openDynamicDetail(activity, bean.getId());
    }

    /**
     * Dispatches on the tapped view id. The position argument is passed in, but the branches work
     * on the bean itself.
     */
    public void handleChildClick(MultipleListAdapter adapter, View view, cbo_centerDynList.ListBean bean, MvpActivity activity, int position) {
        // 处理item视图的点击事件
        if (view.getId() == headlineItem.getLikeIconId()) {
            // 是否已经点赞了？是，则操作应该变为取消点赞
            boolean isLiked = bean.getPstatus() == 1;
            // 操作
            String operateType = (isLiked ? "2" : "1");

            // The id is sent as a string, as operateDynamic takes it.
            String dynamicId = bean.getId() + "";
            headlineItem.operateDynamic(activity, dynamicId, operateType, new HeadlineItem.HeadlineOperateCallback() {
                @Override
                public void onSuccess(String operateType) {
                    // The branch uses the type the callback reports. For example, tapping an
                    // unliked row sends "1", and on success pstatus becomes 1 and a praise count
                    // of 5 becomes 6.
                    if ("1".equals(operateType)) {
                        // 点赞
                        bean.setPstatus(1);
                        // 点赞数 + 1
                        bean.setPraisednum(bean.getPraisednum() + 1);
                        // A full redraw shows the new like state and count, since this row's
                        // position is not tracked here.
                        adapter.notifyDataSetChanged();

                    } else if ("2".equals(operateType)) {
                        // 取消点赞
                        bean.setPstatus(2);
                        // 点赞数 - 1
                        bean.setPraisednum(bean.getPraisednum() - 1);
                        adapter.notifyDataSetChanged();
                    }
                }
            });

        } else if (view.getId() == headlineItem.getTopicId()) {
            TopicActivity.start(activity, bean.getTopicid());
        } else if (view.getId() == headlineItem.getTopBtnId()) {
            // 是否已经置顶了？是，则操作应该变为取消置顶
            final boolean isTop = bean.getSelftopflag() == 1;
            // 操作
            String operateType = (isTop ? "9" : "8");

            String dynamicId = bean.getId() + "";
            headlineItem.operateDynamic(activity, dynamicId, operateType, new HeadlineItem.HeadlineOperateCallback() {
                @Override
                public void onSuccess(String operateType) {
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

        } else if (view.getId() == headlineItem.getDeleteBtnId()) {
            // 删除之前，弹出确认窗口
            final String dynamicId = bean.getId() + "";
            // The delete request goes out only from onConfirm; dismissing the dialog sends
            // nothing.
            showDeleteConfirm(activity, new ConfirmDialog.ConfirmDialogListener.ConfirmDialogAdapter() {
                @Override
                public void onConfirm() {
                    // Keeps the base listener's own confirm handling before the request is sent.
                    super.onConfirm();
                    headlineItem.operateDynamic(activity, dynamicId, "10", new HeadlineItem.HeadlineOperateCallback() {
                        @Override
                        public void onSuccess(String operateType) {
                            if ("10".equals(operateType)) {
                                // Removes the row that holds the deleted post, wherever it sits now.
                                MultipleItem.removeRowOf(adapter.getData(), bean);
                                // Redraws the rows that remain after the removal.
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
        // A new dialog is built per tap, with its title hidden and "删除" as the confirm label.
        ConfirmDialog dialog = new ConfirmDialog(activity);
        dialog.setMessage("确定要删除当前动态吗？");
        dialog.setTitleVisibility(View.GONE);
        dialog.setConfirmText("删除");
        dialog.setListener(listener);
        dialog.show();
    }
}
