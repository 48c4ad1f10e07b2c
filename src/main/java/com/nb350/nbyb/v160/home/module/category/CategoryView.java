/*
 * Builds a four-column grid of course topics from an inflated layout and fills it from the topic
 * request in loadData. A tapped topic becomes a jump to the course tab. The view starts hidden,
 * and loadData shows it only when the request returns at least one topic. loadData hands load a
 * reference to itself as the last argument. Opening a topic first shows the course tab, then
 * selects the topic by id on the fragment that show returned.
 */
package com.nb350.nbyb.v160.home.module.category;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nb350.nbyb.R;
import com.nb350.nbyb.api.ApiParams;
import com.nb350.nbyb.bean.course.edu_topic;
import com.nb350.nbyb.v160.course.CourseFragment;
import com.nb350.nbyb.v160.home.HomeModuleView;
import com.nb350.nbyb.v160.home.MainTabJump;

/**
 * 首页课程分类: the course topics as a grid; a topic opens the course tab on that topic's page.
 * Hidden while there are no topics.
 */
public class CategoryView extends HomeModuleView {

    private CategoryAdapter adapter;

    public CategoryView(Context context) {
        super(context);

        LayoutInflater.from(context).inflate(R.layout.home_category_view, this, true);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 4, RecyclerView.VERTICAL, false));
        adapter = new CategoryAdapter();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // The position indexes the adapter's current data, so the tap maps to the topic
                // drawn in that cell.
                openTopic(adapter.getData().get(position));
            }
        });
        recyclerView.setAdapter(adapter);
        // Hidden from the start so an empty grid never shows before the first answer arrives.
        setVisibility(GONE);
    }

    private void openTopic(edu_topic topic) {
        Fragment fragment = MainTabJump.show(activity, CourseFragment.class);
        // When show returns null or a fragment of another type, the tab still opens but no topic
        // is selected.
        if (fragment instanceof CourseFragment) {
            ((CourseFragment) fragment).selectTopic(topic.getId());
        }
    }

    public void loadData() {
        load(api().fetchEduTopics(ApiParams.eduTopicParams(null, null)), data -> {
            // The data goes to the adapter before the visibility decision; a null or empty list
            // then hides the whole module.
            adapter.setNewData(data);
            boolean empty = data == null || data.isEmpty();
            setVisibility(empty ? GONE : VISIBLE);
        }, this::loadData);
    }

    private static class CategoryAdapter extends BaseQuickAdapter<edu_topic, BaseViewHolder> {

        CategoryAdapter() {
            super(R.layout.home_category_item);
        }

        @Override
        protected void convert(BaseViewHolder helper, edu_topic item) {
            TextView nameView = helper.getView(R.id.tv_name);
            // Each cell binds only the topic name into tv_name.
            nameView.setText(item.getName());
        }
    }
}
