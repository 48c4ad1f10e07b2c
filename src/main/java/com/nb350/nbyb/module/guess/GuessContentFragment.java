/*
 * Shows one paged list of guess records: the ones the user started when position is 0, or the ones
 * joined for any other position, with pull-to-refresh and load-more. initData reads the position
 * from arguments, builds only the adapter for that position and calls refresh; the presenter
 * answers through onGuessOwnList, onGuessJoinList or showError. These share the page field:
 * refresh resets it to 1, loadMore raises it before requesting, and a failed load-more lowers it
 * again so the next attempt asks for the same page.
 */
package com.nb350.nbyb.module.guess;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nb350.nbyb.R;
import com.nb350.nbyb.base.BaseView;
import com.nb350.nbyb.base.MvpFragment;
import com.nb350.nbyb.bean.http.NbybHttpResponse;
import com.nb350.nbyb.bean.user.GuessJoinListBean;
import com.nb350.nbyb.bean.user.GuessOptionsBean;
import com.nb350.nbyb.bean.user.GuessOwnListBean;
import com.nb350.nbyb.bean.user.UserCurrBean;
import com.nb350.nbyb.contract.GuessContract;
import com.nb350.nbyb.mvp.presenter.GuessContentPresenter;
import com.nb350.nbyb.mvp.model.GuessContentContract;
import com.nb350.nbyb.net.error.ApiError;
import com.nb350.nbyb.util.ToastUtils;
import com.nb350.nbyb.widget.EmptyView;

import java.util.List;

public class GuessContentFragment extends MvpFragment<GuessContentPresenter, GuessContentContract> implements GuessContract.View2 {
	@BindView(R.id.rvList)
	RecyclerView rvList;
	@BindView(R.id.swipeRefreshLayout)
	SwipeRefreshLayout swipeRefreshLayout;

	/**
	 * Taken from the arguments; 0 selects the own list and leftAdapter, any other value the joined
	 * list and rightAdapter.
	 */
	private int position;

    /**
     * One-based number of the last page requested; each request asks for pageSize rows.
     */
    private int page = 1;
    private int pageSize = 20;

    /**
     * Set from getActivity(); the cast requires this fragment to be hosted by GuessActivity.
     */
    private GuessActivity activity;

    private GuessContentLeftAdapter leftAdapter;
    private GuessContentRightAdapter rightAdapter;

    /**
     * Raises page before sending, so after pages 1 and 2 have loaded, page becomes 3 and "3" is
     * requested.
     */
    private void loadMore() {
        page += 1;
        if (position == 0) {
            presenter.getGuessOwnList("" + page, "2038-03-29", "" + pageSize, "2018-01-01");
        } else {
            presenter.getGuessJoinList("" + page, "2038-03-29", "" + pageSize, "2018-01-01");
        }
    }

    /**
     * Always asks for page 1; the reply's firstPage flag then makes the adapter replace its rows
     * rather than append.
     */
    private void refresh() {
        page = 1;
        if (position == 0) {
            presenter.getGuessOwnList("" + page, "2038-03-29", "" + pageSize, "2018-01-01");
        } else {
            presenter.getGuessJoinList("" + page, "2038-03-29", "" + pageSize, "2018-01-01");
        }
    }

	/**
	 * The position goes into the arguments bundle, so it is still there when the framework
	 * recreates the fragment.
	 */
	public static GuessContentFragment newInstance(int position) {
		GuessContentFragment f = new GuessContentFragment();
		Bundle args = new Bundle();
		args.putInt("bundle_position", position);
		f.setArguments(args);
		return f;
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		// Both fields must be set before the calls below: the adapters take activity as their
		// context and constructor argument, and refresh picks its request by position.
		activity = (GuessActivity) getActivity();
		position = getArguments().getInt("bundle_position");

		setupSwipeRefresh(swipeRefreshLayout);
		setupRecyclerView(rvList, position);

        // Runs last, after the adapter exists, so the first reply has an adapter to fill.
        refresh();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_guess_content;
	}

	@Override
	protected BaseView getMvpView() {
		return this;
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

	/**
	 * Creates only the adapter for this position; the other adapter field stays null, which the
	 * response handlers and showError check for.
	 */
	private void setupRecyclerView(RecyclerView recyclerView, int postion) {
		recyclerView.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
		if (postion == 0) {
			leftAdapter = new GuessContentLeftAdapter(activity);
			leftAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
			leftAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
				@Override
				public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

				}
			});
            // The listener is tied to recyclerView, and the adapter calls loadMore when it asks
            // for more rows.
            leftAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    loadMore();
                }
            }, recyclerView);
			recyclerView.setAdapter(leftAdapter);
		} else {
			rightAdapter = new GuessContentRightAdapter(activity);
			rightAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
			rightAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
				@Override
				public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

				}
			});
            rightAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    loadMore();
                }
            }, recyclerView);
			recyclerView.setAdapter(leftAdapter);
			recyclerView.setAdapter(rightAdapter);
		}
	}

    /**
     * On success, the server's firstPage flag chooses between replacing and appending, and
     * lastPage chooses between ending load-more and letting it run again. The empty view is set
     * only when a first page has no rows. On failure, a load-more (page above 1) steps page back
     * and marks the footer failed, while a failed first page keeps page at 1. The refresh spinner
     * is stopped on every path.
     */
    @Override
    public void onGuessOwnList(NbybHttpResponse<GuessOwnListBean> res) {
        if (res.ok) {
            GuessOwnListBean responseData = res.data;
            List<GuessOwnListBean.ListBean> list = responseData.list;
            if (leftAdapter != null) {
                if (responseData.firstPage) {
                    leftAdapter.setNewData(list);
                    if (res.data.list.size()==0) {
                        leftAdapter.setEmptyView(new EmptyView.EmptyViewBuilder(rvList)
                                .setImage(R.drawable.empty_img_guess)
                                .setText("暂无记录")
                                .build().getView());
                    }
                } else {
                    leftAdapter.addData(list);
                }
                if (res.data.lastPage) {
                    leftAdapter.loadMoreEnd();
                } else {
                    leftAdapter.loadMoreComplete();
                }
            }
        } else {
            // For example, a failed page 3 sets page back to 2, so the next load-more requests 3
            // again.
            if (page > 1) {
                page -= 1;
                leftAdapter.loadMoreFail();
            }
            ToastUtils.show(res.msg);
        }

        if (swipeRefreshLayout.isRefreshing())
            swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Same flow as onGuessOwnList, applied to the joined list and rightAdapter.
     */
    @Override
    public void onGuessJoinList(NbybHttpResponse<GuessJoinListBean> res) {
        if (res.ok) {
            GuessJoinListBean responseData = res.data;
            List<GuessJoinListBean.ListBean> list = responseData.list;
            if (rightAdapter != null) {
                if (responseData.firstPage) {
                    rightAdapter.setNewData(list);
                    if (res.data.list.size()==0) {
                        rightAdapter.setEmptyView(new EmptyView.EmptyViewBuilder(rvList)
                                .setImage(R.drawable.empty_img_guess)
                                .setText("暂无记录")
                                .build().getView());
                    }
                } else {
                    rightAdapter.addData(list);
                }
                if (res.data.lastPage) {
                    rightAdapter.loadMoreEnd();
                } else {
                    rightAdapter.loadMoreComplete();
                }
            }
        } else {
            if (page > 1) {
                page -= 1;
                rightAdapter.loadMoreFail();
            }
            ToastUtils.show(res.msg);
        }

        if (swipeRefreshLayout.isRefreshing())
            swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onUserCurr(NbybHttpResponse<UserCurrBean> response) {

    }

    @Override
    public void onGuessOptions(NbybHttpResponse<GuessOptionsBean> response) {

    }

    /**
     * Shows the message and stops the spinner. A failed load-more steps the page back and marks the
     * footer as failed.
     */
    @Override
    public void showError(ApiError error) {
        ToastUtils.show(error.message);
        if (page > 1) {
            page -= 1;
            // Both adapters are null-checked because a given fragment creates only one of them.
            if (leftAdapter != null) leftAdapter.loadMoreFail();
            if (rightAdapter != null) rightAdapter.loadMoreFail();
        }

        if (swipeRefreshLayout.isRefreshing())
            swipeRefreshLayout.setRefreshing(false);
    }
}
