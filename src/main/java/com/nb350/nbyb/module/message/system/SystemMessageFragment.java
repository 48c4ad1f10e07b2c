package com.nb350.nbyb.module.message.system;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nb350.nbyb.R;
import com.nb350.nbyb.base.BaseView;
import com.nb350.nbyb.base.MvpFragment;
import com.nb350.nbyb.bean.http.NbybHttpResponse;
import com.nb350.nbyb.bean.user.MsgListBean;
import com.nb350.nbyb.bean.user.MsgReadBean;
import com.nb350.nbyb.bean.user.MsgReadFlagBean;
import com.nb350.nbyb.mvp.model.MessageModel;
import com.nb350.nbyb.contract.MessageContract;
import com.nb350.nbyb.mvp.presenter.MessagePresenter;
import com.nb350.nbyb.module.message.NewMessageActivity;
import com.nb350.nbyb.net.error.ApiError;
import com.nb350.nbyb.util.ToastUtils;

/**
 * 系统消息
 */
public class SystemMessageFragment extends MvpFragment<MessagePresenter, MessageModel>
        implements MessageContract.SystemMessageView {

    @BindView(R.id.rv_list)
    RecyclerView rvList;

    /**
     * Assigned in initData by casting the host, so this fragment only works inside
     * NewMessageActivity.
     */
    private NewMessageActivity activity;
    private SystemMsgListAdapter msgAdapter;
    /**
     * Page numbers start at 1. initData resets this and each load-more request raises it before
     * fetching.
     */
    private int pageNum = 1;   //加载第几页数据
    private int pageSize = 20; //每页数据大小
    /**
     * Last syscount from the read-flag response. markAllRead skips the request while it is 0.
     */
    private int unreadCount;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_message_system;
    }

    @Override
    protected BaseView getMvpView() {
        return this;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Throws ClassCastException if the fragment is hosted by any other activity.
        activity = (NewMessageActivity) getActivity();
        // The adapter must exist before the first fetch, because onMsgListLoaded writes into
        // msgAdapter.
        msgAdapter = createAdapter(activity, rvList);
        pageNum = 1;
        loadMsgList();
        loadReadFlag();
    }

    @Override
    public void showError(ApiError error) {
        ToastUtils.show(error.message);
    }

    @Override
    public void onDeleteResult(NbybHttpResponse<String> response) {
    }

    @Override
    public void onClearResult(NbybHttpResponse<String> response) {
    }

    @Override
    public void onMsgReadResult(NbybHttpResponse<MsgReadBean> response) {
    }

    private SystemMsgListAdapter createAdapter(Activity activity, RecyclerView rvList) {
        // 普通列表
        rvList.setLayoutManager(new GridLayoutManager(activity, 1, GridLayoutManager.VERTICAL, false));
        SystemMsgListAdapter myAdapter = new SystemMsgListAdapter();
        myAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        myAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is advanced before the request. For example, the first load-more asks
                // for page 2 with 20 items.
                pageNum += 1;
                loadMsgList();
            }
        }, rvList);
        myAdapter.openLoadAnimation(2);
        rvList.setAdapter(myAdapter);
        return myAdapter;
    }

    @Override
    public void onMsgListLoaded(NbybHttpResponse<MsgListBean> response, String type) {
        if (response.ok) {
            MsgListBean bean = response.data;
            // The first page replaces the list; later pages are appended.
            if (bean.firstPage) {
                msgAdapter.setNewData(bean.list);
                // The empty view is set only when the first page has no items. bean.list must be
                // non-null here.
                if (bean.list.size() == 0) {
                    View emptyView = getLayoutInflater().inflate(R.layout.view_message_empty, (ViewGroup) rvList.getParent(), false);
                    TextView mTvTxt = emptyView.findViewById(R.id.tv_txt);
                    mTvTxt.setText("暂无系统消息");
                    msgAdapter.setEmptyView(emptyView);
                }
            } else {
                msgAdapter.addData(bean.list);
            }

            // loadMoreEnd stops further load-more callbacks. loadMoreComplete allows the next one.
            if (bean.lastPage) {
                msgAdapter.loadMoreEnd();
            } else {
                msgAdapter.loadMoreComplete();
            }

        } else {
            pageNum--;
            msgAdapter.loadMoreFail();
            ToastUtils.show(response.msg);
        }
    }

    @Override
    public void onReadFlagLoaded(NbybHttpResponse<MsgReadFlagBean> response, String type) {
        if (response.ok) {
            MsgReadFlagBean bean = response.data;
            // Null data leaves both the unread count and the tab badge unchanged.
            if (bean != null) {
                unreadCount = bean.syscount;
                if (unreadCount > 0) {
                    // The badge flag is true only when the count is positive.
                    activity.updateTabUnread(1, unreadCount, true);
                } else {
                    activity.updateTabUnread(1, unreadCount, false);
                }
            }
        }
    }

    @Override
    public void onReadSuccess(NbybHttpResponse<String> response) {
        if (response.ok) {
            // Refetch the flag so that unreadCount and the tab badge reflect the read state.
            loadReadFlag();
        }
    }

    /**
     * 获取消息列表
     */
    private void loadMsgList() {
        // Paging values go to the presenter as strings.
        presenter.getMsgList("1", pageNum + "", pageSize + "");
    }

    /**
     * 获取是否有新消息的提示
     */
    private void loadReadFlag() {
        presenter.getReadFlag("1");
    }

    /**
     * 全部标记为已读
     */
    public void markAllRead() {
        // No request is sent while nothing is unread.
        if (unreadCount > 0) {
            presenter.markRead("1");
        }
    }

}
