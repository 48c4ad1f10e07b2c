/*
 * Builds the hot-selling course module: it inflates the shared home module layout, fills a
 * vertical list through RankAdapter and starts hidden. Each loadData call fetches the ranking of
 * list type MENU_CODE through HomeModuleView.load, replaces the rows and shows the module only
 * when at least one course came back.
 */
package com.nb350.nbyb.v160.home.header.hot_sell;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nb350.nbyb.R;
import com.nb350.nbyb.api.ApiParams;
import com.nb350.nbyb.bean.course.edu_cList;
import com.nb350.nbyb.comm.item.course.CourseRankItem;
import com.nb350.nbyb.v160.course_rank.CourseRankActivity;
import com.nb350.nbyb.v160.home.HomeModuleView;

/**
 * 首页热销榜: the top three of the best-selling course ranking; a row opens the course room, more
 * opens the whole ranking. Hidden while the ranking is empty.
 */
public class HotSellView extends HomeModuleView {

    private static final String TITLE = "热销榜";
    /**
     * The ranking's list type, also handed to CourseRankActivity as its menu code.
     */
    private static final String MENU_CODE = "1";

    private RankAdapter adapter;

    public HotSellView(Context context) {
        super(context);

        LayoutInflater.from(context).inflate(R.layout.home_common_view, this, true);
        ((TextView) findViewById(R.id.tv_title)).setText(TITLE);
        findViewById(R.id.moreButton).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                CourseRankActivity.start(activity, TITLE, MENU_CODE);
            }
        });

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        // A single CourseRankItem serves every row and the click handler, so convert must re-point
        // it at each row's view before binding.
        final CourseRankItem rankItem = new CourseRankItem();
        adapter = new RankAdapter(rankItem);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // position indexes the adapter's current data, so the id is that of the course
                // shown in the tapped row.
                rankItem.openCourseRoom(activity, adapter.getData().get(position).getId());
            }
        });
        recyclerView.setAdapter(adapter);
        // The module stays hidden until a load returns a non-empty list, so a failed or refused
        // load leaves no empty block on the home list.
        setVisibility(GONE);
    }

    public void loadData() {
        // On a renewed session loadData runs again, rebuilding and resending the whole request.
        load(api().fetchEduCList(ApiParams.courseListParams(null, "1", MENU_CODE, "3", null)), data -> {
            // The list goes in before the check, so a null list clears the rows; three courses
            // give VISIBLE, while zero or null give GONE.
            adapter.setNewData(data.getList());
            boolean empty = data.getList() == null || data.getList().isEmpty();
            setVisibility(empty ? GONE : VISIBLE);
        }, this::loadData);
    }

    private static class RankAdapter extends BaseQuickAdapter<edu_cList.ListBean, BaseViewHolder> {

        private final CourseRankItem rankItem;

        RankAdapter(CourseRankItem rankItem) {
            super(rankItem.getLayoutId());
            this.rankItem = rankItem;
        }

        @Override
        protected void convert(BaseViewHolder helper, edu_cList.ListBean item) {
            rankItem.initViews(helper.itemView);
            // The rank index is the item's position in the current data, found by indexOf, so the
            // first row gets 0; initViews must come first or the data would land in the previous
            // row's views.
            rankItem.bindCourseItem(item, null, true, getData().indexOf(item));
        }
    }
}
