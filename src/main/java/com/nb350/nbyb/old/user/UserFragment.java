/*
 * Renders the user tab inside MainActivity as a vertical multi-type menu list under a title bar
 * that fades in on scroll. initData proceeds only when hosted by MainActivity; it then registers a
 * tab-switch listener and builds the adapter. When this fragment is shown or selected,
 * releasePresenter checks the cached login and, for a logged-in user, requests profile, coin
 * balance and sign-in status. The callbacks fill the adapter and title. Tapping the sign-in
 * controls calls presenter.sign, after which balance and status are reloaded.
 */
package com.nb350.nbyb.old.user;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nb350.nbyb.R;
import com.nb350.nbyb.bean.course.edu_cList;
import com.nb350.nbyb.bean.http.NbybHttpResponse;
import com.nb350.nbyb.bean.user.UserCoinInfoBean;
import com.nb350.nbyb.bean.user.UserCurrBean;
import com.nb350.nbyb.bean.user.UserGetSignBean;
import com.nb350.nbyb.bean.user.UserSignBean;
import com.nb350.nbyb.bean.user.coupon_center;
import com.nb350.nbyb.main.FragmentSwitchListener;
import com.nb350.nbyb.main.MainActivity;
import com.nb350.nbyb.base.BaseView;
import com.nb350.nbyb.base.MvpFragment;
import com.nb350.nbyb.contract.SignContract;
import com.nb350.nbyb.mvp.model.UserModel;
import com.nb350.nbyb.mvp.presenter.UserPresenter;
import com.nb350.nbyb.net.error.ApiError;
import com.nb350.nbyb.old.user.multiList.MultiListAdapter;
import com.nb350.nbyb.old.user.multiList.MultiListItem;
import com.nb350.nbyb.util.ToastUtils;
import com.nb350.nbyb.util.UserCache;
import com.zenrovan.rxtools.StatusBarUtil;

public class UserFragment extends MvpFragment<UserModel, UserPresenter> implements SignContract.View2 {
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.cl_header)
    ConstraintLayout clHeader;
    @BindView(R.id.ll_statusBar)
    LinearLayout llStatusBar;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    private MultiListAdapter adapter;

    private MainActivity mainActivity;

    /**
     * Loading is driven by MainActivity's tab switches rather than this fragment's own lifecycle.
     * The listener hears about every tab, hence the instanceof checks.
     */
    private void getModelClass() {
        mainActivity.addListener(new FragmentSwitchListener.NoOpFragmentSwitchListener() {
            @Override
            public void onFragmentShown(int pos, Fragment fragment) {
                super.onFragmentShown(pos, fragment);
                if (fragment instanceof UserFragment) {
                    // Being shown only reloads user data.
                    releasePresenter();
                }
            }

            @Override
            public void onFragmentSelected(int pos, Fragment fragment) {
                super.onFragmentSelected(pos, fragment);
                if (fragment instanceof UserFragment) {
                    // Being selected reloads user data and also refreshes the adapter when one
                    // exists.
                    releasePresenter();
                    if (adapter != null)
                        adapter.refresh();
                }
            }
        });
    }

    /**
     * Pushes the cached login state into the adapter and, for a logged-in user, starts the
     * profile, coin and sign-status requests. A logged-out user only gets the title reset to "我的".
     * adapter is used unguarded here, so it must already be set.
     */
    private void releasePresenter() {
        boolean login = UserCache.getLoginBean() != null;
        adapter.setLoggedIn(login);
        if (login) {
            presenter.loadUserCurr();
            presenter.loadCoinInfo();
            presenter.loadSignStatus();
        } else {
            tvTitle.setText("我的");
        }
    }

    @Override
    public void showError(ApiError error) {
        ToastUtils.show(error.message);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user;
    }

    @Override
    protected BaseView getMvpView() {
        return this;
    }

    public RecyclerView getRecyclerView() {
        return rvList;
    }

    public MultiListAdapter getAdapter() {
        return adapter;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        FragmentActivity activity = getActivity();
        // Outside MainActivity the fragment stays unwired: no listener, no adapter and no title
        // fade.
        if (!(activity instanceof MainActivity)) return;

        mainActivity = (MainActivity) activity;
        getModelClass();
        adapter = setupList(rvList, mainActivity);

        // 处理标题栏
        bindScrollAlpha(rvList, clHeader);
    }

    @Override
    protected void onLazyLoad() {
        StatusBarUtil.fitStatusBar(llStatusBar, 0, 0);
    }

    @Override
    public void onCoinInfoLoaded(NbybHttpResponse<UserCoinInfoBean> arg) {
        if (!arg.ok) return;

        // 缓存数据
        if (arg.data != null) UserCache.saveUserInfo(arg.data.userinfo);

        UserCoinInfoBean data = arg.data;
        if (data != null && data.userinfo != null) {
            UserCoinInfoBean.UserInfoBean userinfo = data.userinfo;
            long freeCoin = userinfo.freecoin;
            double coin = userinfo.coin;
            adapter.setAssets(coin, freeCoin);
        }
    }

    @Override
    public void onUserCurrLoaded(NbybHttpResponse<UserCurrBean> arg) {
        if (!arg.ok) return;

        UserCurrBean data = arg.data;
        if (data != null) {
            // The title switches to the nickname; String.valueOf turns a null nick into the text
            // "null".
            tvTitle.setText(String.valueOf(data.nick));
            adapter.setUserInfo(data.nick, data.level, data.getAvatar());
            adapter.setRoles(data.roles);
        }
    }

    @Override
    public void onEduCoursesLoaded(NbybHttpResponse<edu_cList> arg) {}

    @Override
    public void onCouponCenterLoaded(NbybHttpResponse<coupon_center> arg) {

    }

    @Override
    public void onSignInfoLoaded(NbybHttpResponse<UserSignBean> arg) {
        if (!arg.ok) return;

        UserSignBean data = arg.data;
        if (data != null) {
            String toastText = "获得: " + data.addexp + "经验 " + data.addfreecoin + "牛丸";
            ToastUtils.show(toastText);

            // Reloading both brings the balance and the signed flag up to date after the reward.
            presenter.loadCoinInfo();
            presenter.loadSignStatus();
        }
    }

    @Override
    public void onSignRewardLoaded(NbybHttpResponse<UserGetSignBean> arg) {
        if (!arg.ok) return;

        UserGetSignBean data = arg.data;
        if (data != null) {
            // Status 1 marks the user signed and 2 unsigned; other values keep the current state.
            switch (data.status) {
                case 1: // 已完成签到
                    adapter.setSigned(true);
                    break;
                case 2: // 未完成签到
                    adapter.setSigned(false);
                    break;
            }
        }
    }

    private MultiListAdapter setupList(RecyclerView rv, MainActivity activity) {
        rv.setLayoutManager(new GridLayoutManager(activity, 1, RecyclerView.VERTICAL, false));
        MultiListAdapter adapter = new MultiListAdapter(new UserMenuBuilder().getMenus(), activity);
        adapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        rv.setAdapter(adapter);

        // 事件配置
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                MultiListItem item = (MultiListItem) adapter.getData().get(position);
                switch (item.itemType) {
                    case 1006:
                        // 点击签到
                        switch (view.getId()) {
                            case R.id.iv_sign_icon:
                            case R.id.iv_sign_word:
                                // Sends sign only when signing is open and not yet done;
                                // item.signInfo is read unchecked, so type 1006 items must have
                                // it.
                                if (item.signInfo.canSign) {
                                    // 可进行签到
                                    if (!item.signInfo.signed) {
                                        presenter.sign();
                                    }
                                }
                                break;
                        }
                        break;
                }
            }
        });

        // 禁用item刷新动画
        RecyclerView.ItemAnimator itemAnimator = rv.getItemAnimator();
        // Without the change cross-fade, data updates redraw rows in place.
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }

        return adapter;
    }

    /**
     * Fades the title bar in from fully transparent as the list scrolls down by the header's
     * height.
     */
    private void bindScrollAlpha(RecyclerView rvList, ConstraintLayout clHeader) {
        clHeader.setVisibility(View.VISIBLE);
        clHeader.setAlpha(0);
        rvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            private int headerHeight; // header 总高度
            private int totalDy; // 竖直滚动距离总和
            private float ratio; // headerHeight 和 totalDy 的比率

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // 垂直滚动 dy
                totalDy += dy;
                // 第一次还没测量，重新测量更新值
                if (headerHeight == 0) {
                    headerHeight = clHeader.getHeight();
                } else if (headerHeight > 0) { // 测量后的状态
                    // With headerHeight 200, a totalDy of 100 gives ratio 0.5 and alpha 0.5; 200
                    // reaches 1, and any larger ratio is passed capped at 2.
                    ratio = (float) totalDy / headerHeight;
                    // 异常情况值，不予处理
                    if (ratio < 0) return;

                    clHeader.setAlpha(Math.min(ratio, 2));
                }
            }
        });
    }
}
