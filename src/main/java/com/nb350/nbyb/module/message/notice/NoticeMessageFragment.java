/*
 * Shows the paged list of official notices and opens a tapped notice in the in-app web screen. A
 * pull-to-refresh or the first load asks the presenter for page 1, and the adapter's load-more
 * asks for the next page. Answers come back through onMsgListLoaded or showError, and both go
 * through finishLoading to stop the spinner or settle the load-more footer. The page field is
 * shared by all of these, so a failed later page is rolled back before the next request. The other
 * callbacks of the view contract do nothing here.
 */
package com.nb350.nbyb.module.message.notice;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nb350.nbyb.R;
import com.nb350.nbyb.api.ApiConfig;
import com.nb350.nbyb.base.MvpFragment;
import com.nb350.nbyb.base.BaseView;
import com.nb350.nbyb.mvp.presenter.MessagePresenter;
import com.nb350.nbyb.contract.MessageContract;
import com.nb350.nbyb.util.ToastUtils;
import com.nb350.nbyb.bean.user.MsgListBean;
import com.nb350.nbyb.bean.user.MsgReadBean;
import com.nb350.nbyb.bean.user.MsgReadFlagBean;
import com.nb350.nbyb.mvp.model.MessageModel;
import com.nb350.nbyb.net.error.ApiError;
import com.nb350.nbyb.bean.http.NbybHttpResponse;
import com.nb350.nbyb.module.web.WebViewH5Activity;
import com.nb350.nbyb.module.web.WebViewH5Bean;

import java.util.List;

/**
 * 官方公告 (tab 0 of NewMessageActivity)
 */
public class NoticeMessageFragment extends MvpFragment<MessagePresenter, MessageModel>
        implements MessageContract.SystemMessageView {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    private NoticeMsgListAdapter adapter;

    /**
     * The page the last request asked for, starting at 1; the callbacks compare it with 1 to tell
     * a refresh from a load-more.
     */
    private int page = 1;
    private int pageSize = 10;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_message_notice;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setupSwipeRefresh(swipeRefreshLayout);
        adapter = setupAdapter(getActivity(), recyclerView);
        refresh();
    }

    @Override
    protected BaseView getMvpView() {
        return this;
    }

    private void refresh() {
        page = 1;
        // The type "2", the page and the page size go to the presenter as strings.
        presenter.getMsgList("2", page + "", pageSize + "");
    }

    private void loadMore() {
        // The page is raised before the request, so the result callbacks see the page that was
        // asked for.
        page++;
        presenter.getMsgList("2", page + "", pageSize + "");
    }

    /**
     * On page 1 only the spinner stops. On a later page, an empty list ends load-more and a filled
     * one allows another. A failure lowers page again, so a failed page 3 leaves page at 2 and the
     * retry asks for 3 once more.
     */
    private void finishLoading(boolean isFirstPage, boolean isOk, boolean isListEmpry) {
        if (isFirstPage) {
            swipeRefreshLayout.setRefreshing(false);
        } else {
            if (isOk) {
                if (isListEmpry) {
                    adapter.loadMoreEnd();
                } else {
                    adapter.loadMoreComplete();
                }
            } else {
                page--;
                adapter.loadMoreFail();
            }
        }
    }

    private void setupSwipeRefresh(SwipeRefreshLayout swipeRefreshLayout) {
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
    }

    private NoticeMsgListAdapter setupAdapter(Activity activity, RecyclerView recyclerView) {
        // A one-column GridLayoutManager, held as LinearLayoutManager because GridLayoutManager
        // extends it.
        LinearLayoutManager layoutManager = new GridLayoutManager(activity, 1, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        NoticeMsgListAdapter adapter = new NoticeMsgListAdapter();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                MsgListBean.ListBean item = (MsgListBean.ListBean) adapter.getData().get(i);

                // A msgurl starting with "http" is used as it is. Otherwise the base url, msgurl
                // and the id are joined with nothing between them, so msgurl must end where the id
                // belongs.
                String msgurl = item.msgurl;
                int id = item.id;
                // relative message urls are resolved against the server base url
                String url = msgurl.startsWith("http") ? msgurl : ApiConfig.getBaseUrl() + msgurl + id;
                Intent intent = new Intent(activity, WebViewH5Activity.class);
                intent.putExtra("WebViewH5Bean", new WebViewH5Bean(url));
                activity.startActivity(intent);

                // The notice is marked read on the server only after its page has been started.
                presenter.readMsg(id + "");
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        }, recyclerView);
        adapter.openLoadAnimation(2);
        recyclerView.setAdapter(adapter);
        return adapter;
    }

    @Override
    public void showError(ApiError e) {
        // An error counts as a failed page: on page 1 it only stops the spinner, and on a later
        // page it rolls page back.
        finishLoading(page == 1, false, false);
        ToastUtils.show(e.message);
    }

    @Override
    public void onMsgListLoaded(NbybHttpResponse<MsgListBean> response, String type) {
        // True only for a list that is present and has no entries; missing data or a missing list
        // counts as not empty.
        boolean isListEmpry = (response.data == null || response.data.list == null) ? false : response.data.list.size() == 0;
        finishLoading(page == 1, response.ok, isListEmpry);
        if (response.ok) {
            List<MsgListBean.ListBean> list = response.data.list;
            // The server's firstPage flag, not the local page, decides whether the list is
            // replaced or added to.
            if (response.data.firstPage) {
                adapter.setNewData(list);
            } else {
                adapter.addData(list);
            }
        }
    }

    /**
     * The clear, read, read-flag and delete results need no handling on this tab.
     */
    @Override
    public void onClearResult(NbybHttpResponse<String> response) {
    }

    @Override
    public void onReadSuccess(NbybHttpResponse<String> response) {
    }

    @Override
    public void onMsgReadResult(NbybHttpResponse<MsgReadBean> response) {
        if (response.ok) {
        }
    }

    @Override
    public void onDeleteResult(NbybHttpResponse<String> response) {
    }

    @Override
    public void onReadFlagLoaded(NbybHttpResponse<MsgReadFlagBean> response, String type) {
    }
}
