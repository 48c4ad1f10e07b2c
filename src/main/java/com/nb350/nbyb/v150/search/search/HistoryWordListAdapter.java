/*
 * Keeps the search-history grid in step with a persistent store. Every change is first written
 * through SearchHistoryStore. reloadHistory then reads the list back, replaces the adapter data
 * and reports the new count to the listener. Setting the listener performs the first load, so
 * history stays empty on screen until setListener is called.
 */
package com.nb350.nbyb.v150.search.search;

import android.app.Activity;
import android.graphics.Rect;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nb350.nbyb.R;
import com.nb350.nbyb.util.DensityUtils;
import com.nb350.nbyb.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索历史词条
 */
public class HistoryWordListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private Activity activity;

    public HistoryWordListAdapter(Activity activity) {
        super(R.layout.search_historyword_list_item);
        this.activity = activity;
    }

    /**
     * Copies the stored list into the adapter instead of keeping edits only in memory, so after
     * each change the screen shows what was saved. The count lets the host hide the section at
     * zero.
     */
    private void reloadHistory() {
        List<String> searchList = SearchHistoryStore.loadHistory();
        getData().clear();
        getData().addAll(searchList);
        notifyDataSetChanged();

        if (null != listener) {
            listener.onCountChanged(getData().size());
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // 加大触摸区域
        TextView textView = helper.getView(R.id.tv_txt);
        ViewUtils.expandTouchArea(textView, new Rect(DensityUtils.dp2px(6), DensityUtils.dp2px(5),
                DensityUtils.dp2px(6), DensityUtils.dp2px(5)));
        textView.setText(item);
    }

    /**
     * 保存搜索词，更新界面
     */
    public void addHistoryWord(String keyWord) {
        if (TextUtils.isEmpty(keyWord)) {
            return;
        }
        // A word already in history is left where it is; it is not moved to the front.
        if (getData().contains(keyWord)) {
            return;
        }
        List<String> list = new ArrayList<>();
        list.add(keyWord);
        list.addAll(getData());

        // The newest word goes first and the list is capped at 20. With 20 saved, adding a 21st
        // drops the oldest, now at index 20.
        int newSize = list.size();
        if (newSize > 20) {
            list = list.subList(0, 20);
        }

        SearchHistoryStore.saveHistory(list);

        reloadHistory();
    }

    /**
     * 清除历史
     */
    public void clearHistory() {
        getData().clear();
        SearchHistoryStore.saveHistory(getData());

        reloadHistory();
    }


    private OnHistoryCountChangeListener listener;

    /**
     * 记录数量变化，外部可据此隐藏、显示自己
     */
    public interface OnHistoryCountChangeListener {
        void onCountChanged(int count);
    }


    public void setListener(OnHistoryCountChangeListener listener) {
        this.listener = listener;

        reloadHistory();
    }
}
