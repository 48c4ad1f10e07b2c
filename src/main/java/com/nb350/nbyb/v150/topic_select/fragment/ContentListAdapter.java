/*
 * Lists the topics of one category, each shown as a cover image and a #title#. The constructor
 * installs a vertical layout manager and attaches the adapter to the given RecyclerView, so
 * creating it is enough to show data. Tapping a row sends that topic's title and id to the
 * activity, which sets the result and closes.
 */
package com.nb350.nbyb.v150.topic_select.fragment;

import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.nb350.nbyb.R;
import com.nb350.nbyb.api.ServerUrls;
import com.nb350.nbyb.bean.cmty.cbo_topicList;
import com.nb350.nbyb.v150.topic_select.TopicSelectActivity;
import com.nb350.nbyb.widget.EmptyView;

import java.util.List;

public class ContentListAdapter extends BaseQuickAdapter<cbo_topicList, BaseViewHolder> {
    private final RecyclerView recyclerView;

    public ContentListAdapter(TopicSelectActivity activity, RecyclerView recyclerView) {
        super(R.layout.listitem_topic_select);

        this.recyclerView = recyclerView;
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes getData(), the list last passed to setTopicList.
                String topicName = getData().get(position).getTitle();
                int topicId = getData().get(position).getId();
                activity.finishWithTopic(topicName, topicId);
            }
        });
        recyclerView.setAdapter(this);
    }

    @Override
    protected void convert(BaseViewHolder helper, cbo_topicList item) {
        final SimpleDraweeView sdvImg = helper.getView(R.id.sdv_img);
        final TextView tvName = helper.getView(R.id.tv_name);
        // ServerUrls turns the cover path into a full URL before it is parsed.
        sdvImg.setImageURI(Uri.parse(ServerUrls.resolveResUrl(item.getCover())));
        tvName.setText("#" + item.getTitle() + "#");
    }


    public void setTopicList(@Nullable List<cbo_topicList> list, boolean taoRecommend) {
        if (list!=null) {
            for (int i=0; i<list.size(); i++){
                // The flag is written into the caller's own items before the list goes to
                // setNewData.
                list.get(i).setTaoRecommend(taoRecommend);
            }
        }
        super.setNewData(list);
        // Null and empty lists both install the 暂无数据 empty view; a non-empty list keeps whatever
        // empty view was set before.
        if (list == null || list.size() == 0) {
            setEmptyView(new EmptyView.EmptyViewBuilder(recyclerView)
                    .setImage(R.drawable.empty_img_cmty)
                    .setText("暂无数据")
                    .build()
                    .getView());
        }
    }


}
