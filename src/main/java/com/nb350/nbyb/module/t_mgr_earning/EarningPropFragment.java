/*
 * Lists the 牛丸 earnings of the current period page by page, with a converted total above the list.
 * It is page 1 of EarningActivity's ViewPager and shares that activity's title and time popup with
 * the gift tab, reacting only while its own page is showing. Refresh resets to page 1, and
 * load-more raises the counter before requestData runs. showError rolls the counter back, and
 * onGainListLoaded replaces or appends rows based on the server's firstPage flag. The request
 * differs from the gift tab only in its fixed "2" type.
 */
package com.nb350.nbyb.module.t_mgr_earning;

import android.content.Context;
import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

import com.liaoinstan.springview.widget.SpringView;
import com.nb350.nbyb.R;
import com.nb350.nbyb.base.BaseFragment;
import com.nb350.nbyb.base.BaseView;
import com.nb350.nbyb.helper.SpringRefreshHelper;
import com.nb350.nbyb.mvp.presenter.EarningPresenter;
import com.nb350.nbyb.contract.EarningContract;
import com.nb350.nbyb.util.DateUtils;
import com.nb350.nbyb.util.ToastUtils;
import com.nb350.nbyb.bean.user.TeacherGainListBean;
import com.nb350.nbyb.mvp.model.EarningModel;
import com.nb350.nbyb.network.exception.ApiException;
import com.nb350.nbyb.bean.http.NbybHttpResponse;
import com.nb350.nbyb.module.t_mgr_earning.EarningActivity;
import com.nb350.nbyb.module.t_mgr_earning.EarningPropAdapter;
import com.nb350.nbyb.module.t_mgr_earning.OptionPopup;

import java.util.List;

public class EarningPropFragment extends BaseFragment<EarningModel, EarningPresenter>
        implements EarningContract.EarningView {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.springView)
    SpringView springView;
    @BindView(R.id.tv_giftCount)
    TextView tvGiftCount;
    @BindView(R.id.tv_giftCountTitle)
    TextView tvGiftCountTitle;

    private EarningPropAdapter adapter;
    private SpringRefreshHelper springRefresher;

    /**
     * Defaults to Day and is shared by requestData and the title label, so both always describe
     * the same period.
     */
    private TimeRange timeRange = TimeRange.Day;
    /**
     * 1-based page counter. It is raised before a load-more request and lowered again in
     * showError, so a failed load-more repeats the same page.
     */
    private int page = 1;
    private int pageSize = 30;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_earning_prop;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        springRefresher = initSpringView(getActivity(), springView);
        adapter = initRecyclerView(getActivity(), recyclerview);

        initTabs();
        resetAndLoad();
    }

    @Override
    protected BaseView getMvpView() {
        return this;
    }

    @Override
    public void showError(ApiException apiException) {
        //显示错误信息
        ToastUtils.show(apiException.message);
        springRefresher.finishLoading();
        // The check keeps the counter at 1 or above when the first page fails.
        if (page > 1) {
            page--;
        }
    }

    /**
     * 设置tabs
     */
    private void initTabs() {
        final EarningActivity activity = (EarningActivity) getActivity();

        // Reacts only to position 1; the gift tab uses position 0 on the same pager.
        activity.viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // 选中当前tab，更新标题
                if (position == 1) {
                    activity.titleviewTvRight.setText(getTimeRangeLabel(timeRange));
                }
            }
        });

        activity.timePopup.setOnOptionSelectedListener(new OptionPopup.OptionSelectedListener() {
            @Override
            public void onOptionSelected(int position, String text) {
                // 选中当前tab，更新时间范围，然后刷新
                if (activity.viewPager.getCurrentItem() == 1) {
                    switch (position) {
                        case 0:
                            // The period is updated before refresh so that the reload uses the new
                            // range.
                            timeRange = TimeRange.Day;
                            springRefresher.refresh();
                            break;
                        case 1:
                            timeRange = TimeRange.Week;
                            springRefresher.refresh();
                            break;
                        case 2:
                            timeRange = TimeRange.Month;
                            springRefresher.refresh();
                            break;
                    }
                }
            }
        });
    }

    private EarningPropAdapter initRecyclerView(Context context, RecyclerView recyclerView) {
        GridLayoutManager layoutManager = new GridLayoutManager(context, 1, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        EarningPropAdapter adapter = new EarningPropAdapter(context);
        recyclerView.setAdapter(adapter);
        return adapter;
    }

    private void resetAndLoad() {
        page = 1;
        requestData();
    }

    private void loadNextPage() {
        page++;
        requestData();
    }

    private void requestData() {
        String createtimestart = "";
        String createtimeend = "";

        // Each range ends today in yyyy-MM-dd form and starts today (Day), on this week's Monday
        // (Week) or on the first day of the month (Month).
        switch (timeRange) {
            case Day:
                createtimestart = DateUtils.getCurrentTime("yyyy-MM-dd");
                createtimeend = DateUtils.getCurrentTime("yyyy-MM-dd");
                break;
            case Week:
                createtimestart = DateUtils.formatMillis(DateUtils.getMondayOfWeek().getTime(), "yyyy-MM-dd");
                createtimeend = DateUtils.getCurrentTime("yyyy-MM-dd");
                break;
            case Month:
                createtimestart = DateUtils.formatMillis(DateUtils.getMonthStart().getTime(), "yyyy-MM-dd");
                createtimeend = DateUtils.getCurrentTime("yyyy-MM-dd");
                break;
        }

        // As in the gift tab, the end date is passed before the start date. The trailing "2" is
        // the only request difference from EarningGiftFragment.
        presenter.loadTeacherGainList("" + page, createtimeend, "" + pageSize, createtimestart, "2");
    }

    /*
     * 自定义下拉刷新
     */
    private SpringRefreshHelper initSpringView(Context context, SpringView springView) {
        SpringRefreshHelper helper = new SpringRefreshHelper(context, springView);
        // Without this call, pulling up would never reach onLoadMore.
        helper.enableLoadMore();
        helper.setRefreshListener(new SpringRefreshHelper.RefreshCallbacks.RefreshListener() {
            @Override
            public void onRefresh() {
                resetAndLoad();
            }

            @Override
            public void onLoadMore() {
                loadNextPage();
            }
        });
        return helper;
    }

    private String getTimeRangeLabel(TimeRange timeRange) {
        String label = "";
        switch (timeRange) {
            case Day:
                label = "今日";
                break;
            case Week:
                label = "本周";
                break;
            case Month:
                label = "本月";
                break;
        }
        return label;
    }

    @Override
    public void onGainListLoaded(NbybHttpResponse<TeacherGainListBean> response) {
        springRefresher.finishLoading();

        List<TeacherGainListBean.ListBean> list = response.data.teachergains.list;
        // The server's firstPage flag, not the local counter, decides whether the rows are
        // replaced or appended.
        if (response.data.teachergains.firstPage) {
            adapter.replaceBeans(list);
        } else {
            adapter.appendBeans(list);
        }

        String title = getTimeRangeLabel(timeRange) + "收获牛丸: ";  //xxx收获牛丸："
        // Dividing by 1000.0 gives a double, so 2500 is shown as "2.5" and 3000 as "3.0".
        String count = response.data.totalQuery / 1000.0 + "";       //牛丸：结果/1000

        tvGiftCountTitle.setText(title);
        tvGiftCount.setText(count);
    }

    /**
     * A private enum separate from EarningGiftFragment.TimeRange; the two types cannot be used in
     * place of each other.
     */
    private enum TimeRange {
        Day,
        Week,
        Month,
    }
}
