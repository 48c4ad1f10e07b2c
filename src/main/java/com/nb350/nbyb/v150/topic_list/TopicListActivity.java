/*
 * Lists community topics through PagedListActivity, which keeps the page counter and the refresh
 * and load-more flow. This class gives the title, adapter, click target and page request. The
 * topic list response carries no paging flags, so requestPage works them out. The first page is
 * page 1, and a missing page or one with fewer rows than the page size is the last. A tapped topic
 * opens TopicActivity with its id.
 */
package com.nb350.nbyb.v150.topic_list;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.nb350.nbyb.R;
import com.nb350.nbyb.api.ApiParams;
import com.nb350.nbyb.api.NbybApiService;
import com.nb350.nbyb.api.ServerUrls;
import com.nb350.nbyb.base.BaseModel;
import com.nb350.nbyb.base.BasePresenter;
import com.nb350.nbyb.base.PagedListActivity;
import com.nb350.nbyb.bean.cmty.cbo_topicList;
import com.nb350.nbyb.net.client.ApiClient;
import com.nb350.nbyb.v150.topic.TopicActivity;

import java.util.List;

/**
 * 话题: the paged list of community topics. Pull reloads page 1, scrolling to the end loads the
 * next page (a page shorter than the page size is the last), a topic opens its page.
 */
public class TopicListActivity extends PagedListActivity<BasePresenter, BaseModel, cbo_topicList> {

    private static final int PAGE_SIZE = 20;

    public static void start(Context context) {
        context.startActivity(new Intent(context, TopicListActivity.class));
    }

    @Override
    protected String getTitleText() {
        return "话题";
    }

    @Override
    protected BaseQuickAdapter<cbo_topicList, ?> createAdapter() {
        return new TopicAdapter();
    }

    @Override
    protected void openItem(cbo_topicList item) {
        TopicActivity.start(this, item.getId());
    }

    @Override
    protected void requestPage() {
        // The page number is captured when the request is built, so the callback judges firstPage
        // against the page it actually asked for.
        final int requested = page;
        request(ApiClient.getInstance(this).builder().baseUrl(ServerUrls.getBaseUrl())
                .create(NbybApiService.class)
                .fetchTopicList(ApiParams.topicListParams(null, "" + requested, "" + PAGE_SIZE)), response -> {
            // Only ok is checked; a null data still reaches showPage, as a null list that is
            // marked last.
            if (!response.ok) {
                showFailure(response.msg);
            } else {
                List<cbo_topicList> list = response.data;
                // With PAGE_SIZE 20, a page of 20 keeps load-more on, while a page of 7 or a null
                // list ends it. A final page of exactly 20 is only known as last once the next
                // request comes back short.
                showPage(list, requested == 1, list == null || list.size() < PAGE_SIZE);
            }
        });
    }

    private static class TopicAdapter extends BaseQuickAdapter<cbo_topicList, BaseViewHolder> {

        TopicAdapter() {
            super(R.layout.topic_list_item);
        }

        @Override
        protected void convert(BaseViewHolder helper, cbo_topicList item) {
            SimpleDraweeView coverView = helper.getView(R.id.sdv_img);
            TextView nameView = helper.getView(R.id.tv_name);
            // The cover path goes through resolveResUrl; String.valueOf turns a null result into
            // the text "null" before Uri.parse.
            coverView.setImageURI(Uri.parse(String.valueOf(ServerUrls.resolveResUrl(item.getCover()))));
            // Titles are wrapped in #, e.g. 股市 shows as #股市#.
            nameView.setText("#" + item.getTitle() + "#");
        }
    }
}
