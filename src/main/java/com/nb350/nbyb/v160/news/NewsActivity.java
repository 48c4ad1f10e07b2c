package com.nb350.nbyb.v160.news;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nb350.nbyb.api.ApiParams;
import com.nb350.nbyb.api.NbybApiService;
import com.nb350.nbyb.api.ServerUrls;
import com.nb350.nbyb.base.BaseModel;
import com.nb350.nbyb.base.BasePresenter;
import com.nb350.nbyb.base.PagedListActivity;
import com.nb350.nbyb.bean.news.ActActListBean;
import com.nb350.nbyb.module.web.WebViewH5Activity;
import com.nb350.nbyb.net.client.ApiClient;

/**
 * 热点资讯: the paged list of activities and news, five a page. Pull reloads page 1, scrolling to
 * the end loads the next page, an entry with a page address opens it in the web view.
 */
public class NewsActivity extends PagedListActivity<BasePresenter, BaseModel, ActActListBean.ListBean> {

    private static final int PAGE_SIZE = 5;

    public static void start(Context context) {
        context.startActivity(new Intent(context, NewsActivity.class));
    }

    @Override
    protected String getTitleText() {
        return "热点资讯";
    }

    @Override
    protected BaseQuickAdapter<ActActListBean.ListBean, ?> createAdapter() {
        return new NewsAdapter();
    }

    /**
     * The entry's page is its anurl on the base URL with the entry id after "#actId=".
     */
    @Override
    protected void openItem(ActActListBean.ListBean item) {
        if (!TextUtils.isEmpty(item.anurl)) {
            WebViewH5Activity.start(this, ServerUrls.resolveBaseUrl(item.anurl) + "#actId=" + item.id);
        }
    }

    @Override
    protected void requestPage() {
        request(ApiClient.getInstance(this).builder().baseUrl(ServerUrls.getBaseUrl())
                .create(NbybApiService.class)
                .postActActList(ApiParams.actListParams("" + page, "" + PAGE_SIZE)), response -> {
            if (!response.ok || response.data == null) {
                showFailure(response.msg);
            } else {
                showPage(response.data.list, response.data.firstPage, response.data.lastPage);
            }
        });
    }
}
