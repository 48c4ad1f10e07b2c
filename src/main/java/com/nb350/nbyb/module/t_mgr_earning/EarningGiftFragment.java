/*
 * Lists the gift earnings of the current period page by page, with totals shown above the list. It
 * is page 0 of EarningActivity's ViewPager. Selecting that page writes the period label into the
 * activity's title, and a choice in the activity's time popup changes timeRange and triggers a
 * refresh. Pull-to-refresh resets to page 1, and load-more advances the page counter before
 * calling requestData. A failed request rolls the counter back. onGainListLoaded replaces or
 * appends rows based on the server's firstPage flag and fills the three total views.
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
import com.nb350.nbyb.module.t_mgr_earning.EarningGiftAdapter;
import com.nb350.nbyb.module.t_mgr_earning.OptionPopup;

import java.text.DecimalFormat;
import java.util.List;

public class EarningGiftFragment extends BaseFragment<EarningModel, EarningPresenter>
        implements EarningContract.EarningView {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.springView)
    SpringView springView;
    @BindView(R.id.tv_giftCount)
    TextView tvGiftCount;
    @BindView(R.id.tvGiftNum)
    TextView tvGiftNum;
    @BindView(R.id.tv_giftCountTitle)
    TextView tvGiftCountTitle;

    private EarningGiftAdapter adapter;
    private SpringRefreshHelper springRefresher;

    /**
     * Defaults to Day. It is read by both requestData and getTimeRangeLabel, so the title and the
     * date range always describe the same period.
     */
    private TimeRange timeRange = TimeRange.Day;
    /**
     * 1-based page sent with each request. loadNextPage raises it before the request and showError
     * lowers it again, so a failed load-more retries the same page next time.
     */
    private int page = 1;
    private int pageSize = 30;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_earning_gift;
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
        // Never goes below 1, so a failed first-page load leaves the counter at 1.
        if (page > 1) {
            page--;
        }
    }

    /**
     * 设置tabs
     */
    private void initTabs() {
        final EarningActivity activity = (EarningActivity) getActivity();

        // Both earning fragments add a listener to the same pager. Each one only reacts to its own
        // position: 0 here and 1 in EarningPropFragment.
        activity.viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // 选中当前tab，更新标题
                if (position == 0) {
                    activity.titleviewTvRight.setText(getTimeRangeLabel(timeRange));
                }
            }
        });

        activity.timePopup.setOnOptionSelectedListener(new OptionPopup.OptionSelectedListener() {
            @Override
            public void onOptionSelected(int position, String text) {
                // 选中当前tab，更新时间范围，然后刷新
                if (activity.viewPager.getCurrentItem() == 0) {
                    switch (position) {
                        case 0:
                            // The period is set before refresh so that the next request uses the
                            // new date range.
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

    private EarningGiftAdapter initRecyclerView(Context context, RecyclerView recyclerView) {
        GridLayoutManager layoutManager = new GridLayoutManager(context, 1, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        EarningGiftAdapter adapter = new EarningGiftAdapter(context);
        recyclerView.setAdapter(adapter);
        return adapter;
    }

    /**
     * The enum has only three values and each has a case, so the empty default is never returned.
     */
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

        // All ranges end today in yyyy-MM-dd form. Day starts today, Week starts on this week's
        // Monday and Month starts on the first day of this month.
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

        // The argument order is page, end date, page size, start date and then the fixed "4" type,
        // so the end date comes before the start date. Numbers are sent as strings.
        presenter.loadTeacherGainList("" + page, createtimeend, "" + pageSize, createtimestart, "4");
    }

    /*
     * 自定义下拉刷新
     */
    private SpringRefreshHelper initSpringView(Context context, SpringView springView) {
        SpringRefreshHelper helper = new SpringRefreshHelper(context, springView);
        // Load-more must be enabled for onLoadMore below to be called when the user pulls up.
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

    @Override
    public void onGainListLoaded(NbybHttpResponse<TeacherGainListBean> response) {
        springRefresher.finishLoading();

        List<TeacherGainListBean.ListBean> list = response.data.teachergains.list;
        // The server's firstPage flag decides between replacing and appending, not the local page
        // counter. A refresh therefore drops the old rows even if the counter was off.
        if (response.data.teachergains.firstPage) {
            adapter.replaceBeans(list);
        } else {
            adapter.appendBeans(list);
        }

        String title = getTimeRangeLabel(timeRange) + "收获礼物: ";      //"xxx收获礼物："
        // tvGiftNum shows the number of records, while tvGiftCount shows the queried total.
        String num = response.data.teachergains.totalRow + "";          //礼物数量
        // The "#" pattern prints no fraction digits and rounds half-even by default, so 12.6
        // becomes "13" and 12.5 becomes "12".
        String count = new DecimalFormat("#").format(response.data.totalQuery);

        tvGiftCountTitle.setText(title);
        tvGiftCount.setText(count);
        tvGiftNum.setText(num);
    }

    /**
     * Periods offered by the time popup; each value has a date range in requestData and a label in
     * getTimeRangeLabel.
     */
    public enum TimeRange {
        Day,
        Week,
        Month,
    }
}
