/*
 * Drives the course index list. buildItems flattens chapters into lesson rows, and setNewData
 * loads them with the current purchase flag. On the first load it auto-selects the first row
 * through SelectListener. Selection and purchase state live on each IndexHourItem and are changed
 * by setSelectedById and setPurchased, which both refresh the whole list. The listener must be set
 * before the first setNewData, or that automatic first selection is skipped for good.
 */
package com.nb350.nbyb.v160.course_room.index.multiList;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.MultipleItemRvAdapter;
import com.nb350.nbyb.bean.course.edu_chList;
import com.nb350.nbyb.util.ToastUtils;
import com.nb350.nbyb.v160.course_room.CourseRoomActivity;

import java.util.ArrayList;
import java.util.List;

// 为了适应需要根据多种不同类型的数据格式来进行UI展示
public class IndexMultiAdapter extends MultipleItemRvAdapter<IndexItem, BaseViewHolder> {
    private SelectListener selectListener;
    /**
     * This is the last value given to setPurchased, and it is reapplied to every row on each
     * setNewData.
     */
    private boolean purchased;
    /** 当前播放的课程 */
    private IndexHourItem playingItem;
    // 数据加载次数
    private int loadCount = 0;

    /**
     * The adapter starts with no data. finishInitialize runs the library's provider setup, which
     * calls registerItemProvider. It runs before the adapter is attached to the RecyclerView.
     */
    public IndexMultiAdapter(RecyclerView recyclerView, CourseRoomActivity activity) {
        super(null);
        finishInitialize();
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        // 设置点击事件
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        openLoadAnimation(BaseQuickAdapter.SCALEIN);
        recyclerView.setAdapter(this);
    }

    // 显示提示文字
    private void showPlayHint(IndexItem item) {
        if (item.viewType == IndexItem.cellType) {
            IndexHourItem hourItem = item.hourItem;
            String title = hourItem.bean.getTitle();
            if (title != null && title.length() > 12) {
                title = title.substring(0, 12) + "...";
            }
            if (hourItem.purchased ||
                    hourItem.bean.getFreeflag() == 1) {
                ToastUtils.show("开始播放：" + title);
            } else if (hourItem.bean.getTryflag() == 1) {
                ToastUtils.show("开始试看：" + title);
            } else {
                ToastUtils.show("本课时需要订购后才能观看");
            }
        }
    }

    @Override
    protected int getViewType(IndexItem t) {
        return t.viewType;
    }

    @Override
    public void registerItemProvider() {
        mProviderDelegate.registerProvider(new IndexCellProvider());
    }

    /**
     * Rows are copied into the adapter's own list, and null is treated as an empty list. loadCount
     * rises on every call, so only the very first load auto-selects the first cell, reported with
     * selected=false.
     */
    @Override
    public void setNewData(@Nullable List<IndexItem> data) {
        // 数据清空
        getData().clear();
        // 重新设置数据
        List<IndexItem> indexItems = data == null ?
                new ArrayList<IndexItem>() : data;
        getData().addAll(markPurchased(indexItems, purchased));
        // 刷新列表
        notifyDataSetChanged();

        loadCount++;

        if (loadCount == 1 &&
                selectListener != null) {
            Integer selectedPosition = findFirstCellPosition(getData());
            if (selectedPosition != null) {
                IndexItem indexItem = getData().get(selectedPosition);
                selectListener.onItemSelected(indexItem, false);
            }
        }
    }

    /**
     * playingItem changes only when the clicked lesson is purchased, free or trial, so clicking a
     * locked lesson keeps the previous one. The listener is still told about the locked click. The
     * super call then forwards the click to the library's click handling.
     */
    @Override
    public void setOnItemClick(View v, int position) {
        // 记录可播放的课时
        IndexItem indexItem = getData().get(position);
        if (indexItem.viewType == IndexItem.cellType) {
            IndexHourItem hourItem = indexItem.hourItem;
            if (hourItem != null && hourItem.bean != null) {
                if (hourItem.purchased ||
                        hourItem.bean.getFreeflag() == 1 ||
                        hourItem.bean.getTryflag() == 1) {
                    playingItem = indexItem.hourItem;
                }
            }
        }

        // 展示播放操作的提示文字
        showPlayHint(getData().get(position));
        // 从UI上标记当前元素
        if (selectListener != null) {
            selectListener.onItemSelected(getData().get(position), true);
        }
        // 播放当前元素
        super.setOnItemClick(v, position);
    }

    /** 变为已购买时，重新处理当前课时：已选中则播放它，否则仅选中 */
    private void applySelection(IndexHourItem hourItem, boolean purchased) {
        if (purchased && hourItem != null && hourItem.bean != null) {
            Integer position = findPositionById(hourItem.bean.getId());
            if (hourItem.purchased) return;

            if (hourItem.selected) {
                // 播放当前元素
                setOnItemClick(null, position);
            } else {
                // 仅选中
                if (selectListener != null) {
                    selectListener.onItemSelected(getData().get(position), false);
                }
            }
        }
    }

    /** 根据课时ID返回课时的位置 */
    private Integer findPositionById(int hourId) {
        for (int i = 0; i < getData().size(); i++) {
            IndexItem indexItem = getData().get(i);
            if (indexItem.viewType == IndexItem.cellType) {
                if (indexItem.hourItem.bean != null &&
                        hourId == indexItem.hourItem.bean.getId()) {
                    return i;
                }
            }
        }
        return null;
    }

    /** 获取列表中第一个cell的位置 */
    private Integer findFirstCellPosition(List<IndexItem> data) {
        if (data != null) {
            for (int i = 0; i < data.size(); i++) {
                IndexItem indexItem = data.get(i);
                if (indexItem.viewType == IndexItem.cellType) {
                    return i;
                }
            }
        }
        return null;
    }

    /** 通过id标记选中Item */
    private List<IndexItem> markSelected(List<IndexItem> data, int hourId, boolean selected) {
        if (data != null) {
            for (int i = 0; i < data.size(); i++) {
                IndexItem indexItem = data.get(i);
                if (indexItem.viewType == IndexItem.cellType) {
                    IndexHourItem hourItem = indexItem.hourItem;
                    if (hourItem.bean != null) {
                        if (hourItem.bean.getId() == hourId) {
                            hourItem.selected = selected;
                        } else {
                            hourItem.selected = false;
                        }
                    }
                }
            }
        }
        return data;
    }

    /**
     * 设置是否已经付费
     */
    private List<IndexItem> markPurchased(List<IndexItem> data, boolean purchased) {
        if (data != null) {
            for (int i = 0; i < data.size(); i++) {
                IndexItem indexItem = data.get(i);
                if (indexItem.viewType == IndexItem.cellType) {
                    IndexHourItem hourItem = indexItem.hourItem;
                    if (hourItem.bean != null) {
                        hourItem.purchased = purchased;
                    }
                }
            }
        }
        return data;
    }

    public void setSelectListener(SelectListener selectListener) {
        this.selectListener = selectListener;
    }

    public void setSelectedById(int hourId, boolean selected) {
        markSelected(getData(), hourId, selected);
        notifyDataSetChanged();
    }

    /**
     * The order matters: the flag is stored for future loads, and applySelection must see the old
     * per-row flags before markPurchased overwrites them.
     */
    public void setPurchased(boolean purchased) {
        this.purchased = purchased;
        applySelection(playingItem, purchased);
        markPurchased(getData(), purchased);
        notifyDataSetChanged();
    }

    /** 可以根据网络接口返回的数据自行组拼成多类型bean数据 */
    public List<IndexItem> buildItems(edu_chList ch) {
        List<IndexItem> indexItems = new ArrayList<>();
        if (ch == null || ch.getChlist() == null) {
            return indexItems;
        }

        // 最外层 - 章
        List<edu_chList.ChlistBean> chList = ch.getChlist();
        for (int i = 0; i < chList.size(); i++) {
            // 第二层 - 课时
            List<edu_chList.ChlistBean.ClasshoursBean> classhours = chList.get(i).getClasshours();
            if (classhours != null) {
                for (int c = 0; c < classhours.size(); c++) {
                    edu_chList.ChlistBean.ClasshoursBean hour = classhours.get(c);
                    // 二级列表数据
                    IndexHourItem myHr = new IndexHourItem(hour);
                    IndexItem indexItem = new IndexItem(myHr);
                    indexItems.add(indexItem);
                }
            }
        }

        return indexItems;
    }

    /**
     * Called with false for automatic selection (first load or purchase change) and with true for
     * a user click.
     */
    public interface SelectListener {
        /**
         * @param selected true:点击选中，false:自动选中
         */
        void onItemSelected(IndexItem item, boolean selected);
    }
}
