/*
 * Plugs the broker list into PagedListActivity. This class supplies the title, the adapter, how
 * one page is requested and what a tap opens, while the base class keeps the page number and the
 * list. Each answer comes back through showBrokerList, which hands the page and its first and last
 * flags to showPage, or the message to showFailure.
 */
package com.nb350.nbyb.v160.broker_list;

import android.content.Context;
import android.content.Intent;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nb350.nbyb.api.ServerUrls;
import com.nb350.nbyb.base.PagedListActivity;
import com.nb350.nbyb.bean.cmty.cbo_brokerList;
import com.nb350.nbyb.bean.http.NbybHttpResponse;
import com.nb350.nbyb.bean.user.LoginBean;
import com.nb350.nbyb.contract.BrokerListContract;
import com.nb350.nbyb.module.web.WebViewH5Activity;
import com.nb350.nbyb.mvp.model.BrokerListModel;
import com.nb350.nbyb.mvp.presenter.BrokerListPresenter;
import com.nb350.nbyb.util.UserCache;

/**
 * 找大哥: the paged broker list. Pull reloads page 1, scrolling to the end loads the next page, a
 * broker opens his page.
 */
public class BrokerListActivity extends PagedListActivity<BrokerListPresenter, BrokerListModel, cbo_brokerList.ListBean>
        implements BrokerListContract.BrokerListView {

    private static final int PAGE_SIZE = 20;

    public static void start(Context context) {
        context.startActivity(new Intent(context, BrokerListActivity.class));
    }

    @Override
    protected String getTitleText() {
        return "找大哥";
    }

    @Override
    protected BaseQuickAdapter<cbo_brokerList.ListBean, ?> createAdapter() {
        return new BrokerListAdapter();
    }

    @Override
    protected void openItem(cbo_brokerList.ListBean item) {
        String url = item.url;
        // A broker without a url is not opened; a url is passed through ServerUrls.resolveBaseUrl
        // first.
        if (url != null && !url.isEmpty()) {
            WebViewH5Activity.start(this, ServerUrls.resolveBaseUrl(url));
        }
    }

    @Override
    protected void requestPage() {
        // A logged-out user, or a login without userinfo, sends a null user id; the page and the
        // size go as strings.
        LoginBean login = UserCache.getLoginBean();
        String userId = login != null && login.userinfo != null ? login.userinfo.id : null;
        presenter.loadBrokerList(userId, "" + page, "" + PAGE_SIZE);
    }

    @Override
    public void showBrokerList(NbybHttpResponse<cbo_brokerList> response) {
        // A failed answer and an ok answer without data both count as a failure.
        if (!response.ok || response.data == null) {
            showFailure(response.msg);
        } else {
            showPage(response.data.list, response.data.firstPage, response.data.lastPage);
        }
    }
}
