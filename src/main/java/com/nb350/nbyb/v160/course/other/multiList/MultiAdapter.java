package com.nb350.nbyb.v160.course.other.multiList;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.MultipleItemRvAdapter;
import com.nb350.nbyb.bean.course.edu_topic;
import com.nb350.nbyb.bean.home.pstbiz_pagelist;
import com.nb350.nbyb.v160.course_room.CourseRoomActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Course list of the course tab: course rows, and on the 推荐 page a header per topic. A course
 * opens its course room; a header is handed to the SectionClickListener.
 */
public class MultiAdapter extends MultipleItemRvAdapter<MultiItem, BaseViewHolder> {

    private final Activity activity;
    private CourseProvider courseProvider;
    private SectionClickListener sectionClickListener;

    public MultiAdapter(Activity activity, RecyclerView recyclerView) {
        super(null);
        this.activity = activity;
        finishInitialize();
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                onRowClick(getData().get(position));
            }
        });
        recyclerView.setAdapter(this);
    }

    @Override
    protected int getViewType(MultiItem item) {
        return item.type;
    }

    @Override
    public void registerItemProvider() {
        courseProvider = new CourseProvider();
        mProviderDelegate.registerProvider(new SectionProvider());
        mProviderDelegate.registerProvider(courseProvider);
    }

    private void onRowClick(MultiItem item) {
        if (item.type == MultiItem.TYPE_COURSE) {
            CourseRoomActivity.start(activity, item.course.bizInt);
        } else if (item.type == MultiItem.TYPE_SECTION && sectionClickListener != null) {
            sectionClickListener.onSectionClick(item.topic);
        }
    }

    /**
     * The ids of the courses the user bought (null when logged out); rows show 已订购 for them.
     */
    public void setCountMap(Map<String, Integer> countMap) {
        courseProvider.setCountMap(countMap);
        notifyDataSetChanged();
    }

    public void setSectionClickListener(SectionClickListener sectionClickListener) {
        this.sectionClickListener = sectionClickListener;
    }

    /**
     * One course row per entry; null gives an empty list.
     */
    public List<MultiItem> toMultiItems(List<pstbiz_pagelist.ListBean> list) {
        List<MultiItem> items = new ArrayList<>();
        if (list != null) {
            for (pstbiz_pagelist.ListBean bean : list) {
                items.add(new MultiItem(bean));
            }
        }
        return items;
    }

    /**
     * A topic header followed by its courses; a topic without courses gives nothing.
     */
    public List<MultiItem> toSectionItems(edu_topic topic, List<pstbiz_pagelist.ListBean> list) {
        List<MultiItem> items = new ArrayList<>();
        if (list == null || list.isEmpty()) {
            return items;
        }
        items.add(new MultiItem(topic));
        items.addAll(toMultiItems(list));
        return items;
    }

    public interface SectionClickListener {
        void onSectionClick(edu_topic topic);
    }
}
