/*
 * Shows the personal center as a vertical multi-type menu list fed by the user presenter. initData
 * builds the MultiListAdapter from UserMenuBuilder and starts the guide. Each onResume checks the
 * cached login; for a logged-in user it asks for profile, coin balance and sign-in status. The
 * callbacks push nick, level, avatar, roles, assets and the signed flag into the adapter. Tapping
 * the sign-in controls calls presenter.sign, and a successful sign shows the reward and reloads
 * balance and status.
 */
package com.nb350.nbyb.old.user;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nb350.nbyb.R;
import com.nb350.nbyb.bean.course.edu_cList;
import com.nb350.nbyb.bean.http.NbybHttpResponse;
import com.nb350.nbyb.bean.user.UserCoinInfoBean;
import com.nb350.nbyb.bean.user.UserCurrBean;
import com.nb350.nbyb.bean.user.UserGetSignBean;
import com.nb350.nbyb.bean.user.UserSignBean;
import com.nb350.nbyb.bean.user.coupon_center;
import com.nb350.nbyb.base.BaseView;
import com.nb350.nbyb.base.MvpActivity;
import com.nb350.nbyb.contract.SignContract;
import com.nb350.nbyb.mvp.model.UserModel;
import com.nb350.nbyb.mvp.presenter.UserPresenter;
import com.nb350.nbyb.net.error.ApiError;
import com.nb350.nbyb.old.user.multiList.MultiListAdapter;
import com.nb350.nbyb.old.user.multiList.MultiListItem;
import com.nb350.nbyb.util.ToastUtils;
import com.nb350.nbyb.util.UserCache;

public class UserCenterActivity extends MvpActivity<UserModel, UserPresenter> implements SignContract.View2 {
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.titleview_tv_title)
    TextView titleviewTvTitle;

    private MultiListAdapter adapter;

    /**
     * Login is decided only by whether UserCache holds a login bean, and the adapter receives that
     * state before any request starts; adapter is read unguarded here, so initData must already
     * have set it.
     */
    private void getModelClass() {
        boolean login = UserCache.getLoginBean() != null;
        adapter.setLoggedIn(login);
        if (login) {
            presenter.loadUserCurr();
            presenter.loadCoinInfo();
            presenter.loadSignStatus();
        } else {
            // Logged out: no requests are made and only the title is reset.
            titleviewTvTitle.setText("个人中心");
        }
    }

    @Override
    public void showError(ApiError error) {
        ToastUtils.show(error.message);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_center;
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
        titleviewTvTitle.setText("个人中心");
        adapter = setupList(rvList, this);

        UserCenterGuide guide = new UserCenterGuide();
        guide.startGuide(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so coming back after a login, logout or sign-in change reloads the
        // user data before the adapter refreshes.
        getModelClass();
        if (adapter != null)
            adapter.refresh();
    }

    @Override
    public void onCoinInfoLoaded(NbybHttpResponse<UserCoinInfoBean> arg) {
        // An ok response is expected to carry data. When present, userinfo goes to the cache first,
        // and the null checks below guard the display.
        if (!arg.ok) return;

        // 缓存数据
        if (arg.data != null) UserCache.saveUserInfo(arg.data.userinfo);

        UserCoinInfoBean data = arg.data;
        if (data != null && data.userinfo != null) {
            UserCoinInfoBean.UserInfoBean userinfo = data.userinfo;
            // freecoin is a whole count while coin is a double; setAssets takes them in the order
            // coin, then freeCoin.
            long freeCoin = userinfo.freecoin;
            double coin = userinfo.coin;
            adapter.setAssets(coin, freeCoin);
        }
    }

    @Override
    public void onUserCurrLoaded(NbybHttpResponse<UserCurrBean> arg) {
        // Failed responses are dropped silently; only ok responses carrying data update the list.
        if (!arg.ok) return;

        UserCurrBean data = arg.data;
        if (data != null) {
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
            // With addexp 5 and addfreecoin 10 the toast reads "获得: 5经验 10牛丸".
            String toastText = "获得: " + data.addexp + "经验 " + data.addfreecoin + "牛丸";
            ToastUtils.show(toastText);

            // Both reloads report back through onCoinInfoLoaded and onSignRewardLoaded, bringing
            // the new balance and the signed flag into the list.
            presenter.loadCoinInfo();
            presenter.loadSignStatus();
        }
    }

    @Override
    public void onSignRewardLoaded(NbybHttpResponse<UserGetSignBean> arg) {
        if (!arg.ok) return;

        UserGetSignBean data = arg.data;
        if (data != null) {
            // Only status 1 and 2 change the signed flag; any other value leaves the adapter's
            // current state as it was.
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

    @OnClick({R.id.titleview_iv_back})
    public void onViewClicked() {
        finish();
    }

    private MultiListAdapter setupList(RecyclerView rv, UserCenterActivity activity) {
        rv.setLayoutManager(new GridLayoutManager(activity, 1, RecyclerView.VERTICAL, false));
        // The menu list is built once here; the load callbacks later change it only through the
        // adapter's setters.
        MultiListAdapter adapter = new MultiListAdapter(new UserMenuBuilder().getMenus(), activity);
        adapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        rv.setAdapter(adapter);

        // 事件配置
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only item type 1006 reacts to child clicks, and there only the sign icon and
                // sign word. signInfo is read without a null check, so every type 1006 item must
                // carry one.
                MultiListItem item = (MultiListItem) adapter.getData().get(position);
                switch (item.itemType) {
                    case 1006:
                        // 点击签到
                        switch (view.getId()) {
                            case R.id.iv_sign_icon:
                            case R.id.iv_sign_word:
                                // A sign request goes out only when signing is allowed and not yet
                                // done, so taps after signing do nothing.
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
        // Turning off change animations lets in-place item updates redraw without the change
        // cross-fade.
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }

        return adapter;
    }
}
