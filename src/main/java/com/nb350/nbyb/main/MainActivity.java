/*
 * Hosts the main screen: a non-swipeable ViewPager of five fragments tied to a bottom navigation
 * bar, a push entry bar and a publish button. initData caches the screen size, then either routes
 * a push launch or asks the presenter for an update check. It also starts the newcomer gift helper
 * and wires the pager to the bar. The presenter answers through showSysUpdate and showMsgReadFlag.
 * Registered FragmentSwitchListeners are told about each bar selection and each resume, and
 * onDestroy drops them along with the adapter and the helper.
 */
package com.nb350.nbyb.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.nb350.imclient.util.ScreenUtils;
import com.nb350.nbyb.R;
import com.nb350.nbyb.bean.common.SysUpdateBean;
import com.nb350.nbyb.bean.common.UmengPushBean;
import com.nb350.nbyb.bean.http.NbybHttpResponse;
import com.nb350.nbyb.bean.user.MsgReadFlagBean;
import com.nb350.nbyb.base.BaseView;
import com.nb350.nbyb.base.MvpActivity;
import com.nb350.nbyb.contract.SysUpdateContract;
import com.nb350.nbyb.mvp.model.SysUpdateModel;
import com.nb350.nbyb.mvp.presenter.SysUpdatePresenter;
import com.nb350.nbyb.net.error.ApiError;
import com.nb350.nbyb.umengPush.PushRouter;
import com.nb350.nbyb.util.SpUtils;
import com.nb350.nbyb.util.ToastUtils;
import com.nb350.nbyb.util.UserCache;
import com.nb350.nbyb.v150.cmty.CmtyFragment;
import com.nb350.nbyb.widget.NoScrollViewPager;
import com.nb350.nbyb.widget.PushEntryView;
import com.nb350.nbyb.widget.bottomNav.NbBottomNavigation;
import com.nb350.nbyb.widget.publish_button.PublishButton;

import java.io.Serializable;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class MainActivity extends MvpActivity<SysUpdatePresenter, SysUpdateModel> implements SysUpdateContract.SysUpdateView {

    private NewcomerGiftHelper newcomerGiftHelper;//处理新人礼
    private MainPagerAdapter pagerAdapter;
    @BindView(R.id.viewPager)//不可滑动
            NoScrollViewPager viewPager;
    @BindView(R.id.nbBottomNavigation)//底栏
            NbBottomNavigation nbBottomNavigation;
    @BindView(R.id.pushEntryView)//消息推送栏
            PushEntryView pushEntryView;
    @BindView(R.id.publishButton)
            PublishButton publishButton;

    /**
     * Copy-on-write lets a listener add or remove itself during a notification loop without a
     * ConcurrentModificationException.
     */
    private List<FragmentSwitchListener> listeners = new CopyOnWriteArrayList<>();//监听 viewPager中的Fragment 切换
    /**
     * Starts at 0, so the first back press always lands in the toast branch.
     */
    private long lastBackPressTime = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected BaseView getMvpView() {
        return this;
    }

    public NbBottomNavigation getNbBottomNavigation() {
        return nbBottomNavigation;
    }

    public NoScrollViewPager getViewPager() {
        return viewPager;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (listeners != null) {
            listeners.clear();
            listeners = null;
        }
        if (pagerAdapter != null) {
            pagerAdapter = null;
        }
        if (newcomerGiftHelper != null) {
            newcomerGiftHelper.release();
            newcomerGiftHelper = null;
        }
        ToastUtils.cancel();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Two presses within 2000 ms exit. A press at 10000 ms records the time, and one at
            // 11500 ms is 1500 ms later, so it ends the activity and the process. A press at 12500
            // ms instead only restarts the wait.
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                ToastUtils.show(this, "再按一次退出应用");
                lastBackPressTime = System.currentTimeMillis();
            } else {
                finish();
                System.exit(0);
            }
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Push routing runs first, then an optional page switch from the same intent.
        PushRouter.handleIntent(this, intent);
        jumpToFragment(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every listener gets the currently visible page on each resume, not only on bar
        // selection, so pages can refresh when the activity returns.
        for (FragmentSwitchListener listener : listeners) {
            int position = viewPager.getCurrentItem();
            listener.onFragmentShown(position, pagerAdapter.getItem(position));
        }
        // A logged-in user refreshes the unread flag from the server, and a logged-out user has
        // any cached flag cleared.
        if (UserCache.getLoginBean() != null) {
            presenter.loadMsgReadFlag(null);
        } else if (UserCache.getMsgReadFlag() != null) UserCache.saveMsgReadFlag(null);
        pushEntryView.refresh();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        //缓存屏幕尺寸到SP中
        SpUtils.putFloat("screenInch", ScreenUtils.getScreenInch(this));
        // A push launch is routed and skips the update check; only a plain launch asks the
        // presenter for it.
        UmengPushBean bean = PushRouter.parseBean(getIntent());
        if (bean != null) {
            PushRouter.route(this, bean);
        } else {
            presenter.getSysUpdate();
        }

        newcomerGiftHelper = new NewcomerGiftHelper();
        newcomerGiftHelper.showIfDue(this);

        //初始化 viewPager
        pagerAdapter = setupViewPager(viewPager, nbBottomNavigation);

    }

    /**
     * 绑定底栏与 viewPager的关系, 和  维护发布按钮的可见性
     */
    private MainPagerAdapter setupViewPager(final NoScrollViewPager pager, final NbBottomNavigation bottomNav) {
        //viewPager关联底栏
        final MainPagerAdapter adapter = new MainPagerAdapter(getSupportFragmentManager());
        pager.setCanScroll(false);
        pager.setAdapter(adapter);
        // Keeps the bottom bar in step when the page is changed in code, since swiping is turned
        // off.
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                bottomNav.getBnve().setCurrentItem(position);
            }
        });

        // With the adapter's order this is 1, and it decides the publish button's visibility.
        final int cmtyIndex = adapter.getFragmentIndex(CmtyFragment.class);

        bottomNav.setOnNavigationItemSelectedListener(new NbBottomNavigation.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item, int position) {
                // false jumps to the page without a scroll animation.
                pager.setCurrentItem(position, false);

                // 发布按钮只在社区页显示
                publishButton.setVisibility(position == cmtyIndex ? View.VISIBLE : View.GONE);

                for (FragmentSwitchListener listener : listeners) {
                    listener.onFragmentSelected(position, adapter.getItem(position));
                }
                return true;
            }
        });

        // Sets the starting visibility, because the listener above only runs on later selections.
        publishButton.setVisibility(pager.getCurrentItem() == cmtyIndex ? View.VISIBLE : View.GONE);

        return adapter;
    }


    @Override
    public void showError(ApiError error) {
        ToastUtils.show(error.message);
    }

    @Override
    public void showSysUpdate(NbybHttpResponse<SysUpdateBean> bean) {
        // Only an ok response reaches the checker; otherwise the server message is toasted.
        if (bean.ok) {
            AppUpdateChecker updateChecker = new AppUpdateChecker();
            updateChecker.checkUpdate(this, bean.data);
        } else {
            ToastUtils.show(bean.msg);
        }
    }

    @Override
    public void showMsgReadFlag(NbybHttpResponse<MsgReadFlagBean> bean) {
        if (bean.ok) {
            // The flag is stored through UserCache, and a failed response only toasts its message.
            UserCache.saveMsgReadFlag(bean.data);
        } else {
            ToastUtils.show(bean.msg);
        }
    }

    // 处理通知消息

    /**
     * 根据 intent 的 extra 中的 fragment class 切换到对应页面
     */
    private void jumpToFragment(Intent intent) {
        if (intent == null) {
            return;
        }
        // The extra must hold a Class object. Anything else, or a class the adapter lacks (index
        // -1), leaves the page unchanged.
        Serializable serializable = intent.getSerializableExtra("jumpFragment_level0FragmentClass");
        if (serializable instanceof Class) {
            Class clazz = (Class) serializable;
            int index = pagerAdapter.getFragmentIndex(clazz);
            if (index != -1) {
                viewPager.setCurrentItem(index, false);
            }
        }
    }

    /**
     * 跳转到指定的Fragment中
     */
    public Fragment findFragment(Class fragmentClass) {
        if (pagerAdapter != null && viewPager != null) {
            List<Fragment> fragments = pagerAdapter.getFragments();
            for (int i = 0; i < fragments.size(); i++) {
                Fragment item = fragments.get(i);
                // Exact class match, so a subclass of fragmentClass is not found. The switch uses
                // the default setCurrentItem, unlike the no-animation jumps elsewhere. Returns
                // null when nothing matches or before the pager is set up.
                if (item.getClass().equals(fragmentClass)) {
                    viewPager.setCurrentItem(i);
                    return item;
                }
            }
        }
        return null;
    }

    /**
     * 添加监听
     */
    public void addListener(FragmentSwitchListener listener) {
        // contains uses equals, so an equal listener is stored once, and null is ignored.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * 移除监听
     */
    public void removeListener(FragmentSwitchListener listener) {
        if (listener != null) {
            listeners.remove(listener);
        }
    }
}
