/*
 * Shows the home-page quick-entry icons in one horizontal row and opens a screen chosen by each
 * icon's code when tapped. The owning view passes the server icons to setIcons, which sets the
 * column count and, in the four-column case, drops the "openicon" entry before replacing the data.
 * convert then sizes each cell from the screen width and the current column count, so every
 * visible icon shares the row evenly.
 */
package com.nb350.nbyb.v160.home.quickentry;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.nb350.nbyb.R;
import com.nb350.nbyb.api.ServerUrls;
import com.nb350.nbyb.bean.home.sys_indexicon;
import com.nb350.nbyb.util.DensityUtils;
import com.nb350.nbyb.module.web.WebViewH5Activity;
import com.nb350.nbyb.v150.teacher_list.TeacherListActivity;
import com.nb350.nbyb.v150.topic_list.TopicListActivity;
import com.nb350.nbyb.v160.broker_list.BrokerListActivity;
import com.nb350.nbyb.v160.news.NewsActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页 Icon Adapter
 *
 */
class QuickEntryAdapter extends BaseQuickAdapter<sys_indexicon, BaseViewHolder> {

    /**
     * Read by convert for every cell, so it must be set before setNewData triggers a rebind, as
     * setIcons does.
     */
    private int columnCount = 5;

    QuickEntryAdapter(Activity activity, RecyclerView recyclerView) {

        super(R.layout.home_quick_entry_item);

        recyclerView.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));

        // Codes that match none of the branches do nothing on tap.
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view1, int position) {

                String code = getData().get(position).code;
                // 找大哥
                if ("openicon".equals(code)) {
                    BrokerListActivity.start(activity);
                }
                // 问答专区
                else if ("qusticon".equals(code)) {
                    // The page address is resolved against the current server base URL at tap
                    // time.
                    WebViewH5Activity.start(activity, ServerUrls.resolveBaseUrl("/h5/appinlay/clubarea/queAns/queAnsPage.html"));
                }
                else if ("mediaicon".equals(code)) {
                    TeacherListActivity.start(activity);
                }
                // 话题
                else if ("cbotopicicon".equals(code)) {
                    TopicListActivity.start(activity);
                }
                // 热点资讯
                else if ("acticon".equals(code)) {
                    NewsActivity.start(activity);
                }
            }
        });

        recyclerView.setAdapter(this);
    }

    /**
     * With fiveColumns true the data goes in unchanged, including a null list. Otherwise a null
     * list becomes empty, and a new list keeps every icon except those coded "openicon". For
     * example, six icons with one "openicon" among them leave five, laid out at four per screen
     * width.
     */
    public void setIcons(@Nullable List<sys_indexicon> data, boolean fiveColumns) {
        if (fiveColumns) {
            columnCount = 5;
        }
        // 4列把找大哥去除！
        else {
            columnCount = 4;
            List<sys_indexicon> icons = new ArrayList<>();
            if (data == null) {
                data = new ArrayList<>();
            }
            for (sys_indexicon icon : data) {
                if (!"openicon".equals(icon.code)) {
                    icons.add(icon);
                }
            }
            data = icons;
        }

        setNewData(data);
    }

    @Override
    protected void convert(BaseViewHolder helper, sys_indexicon item) {
        // 调整 item 宽度
        ViewGroup.LayoutParams lp = helper.itemView.getLayoutParams();
        // The row loses 10dp on each side, and the rest is split evenly. For example, if the
        // screen is 1080 px and dp2px(20) returns 60 px, each cell is (1080 - 60) / 5 = 204 px
        // with five columns, or 255 px with four.
        lp.width = (DensityUtils.getScreenWidth() - DensityUtils.dp2px(10 + 10)) / columnCount;
        helper.itemView.setLayoutParams(lp);

        // 图片
        SimpleDraweeView sdvImg = helper.getView(R.id.sdv_img);
        sdvImg.setImageURI(item.getAppicon());
    }
}
