/*
 * Three-step teacher registration screen. A pager holds three fragments with swiping turned off,
 * so pages change only through setCurrentItem, and each page change re-marks the step indicator.
 * On start it asks the presenter for the registration status. onRegisterStatusLoaded then jumps to
 * the first page for "-1" and to the third page for "1", "2" or "3". Failed responses and API
 * errors are shown as toasts, and the remaining View2 callbacks do nothing here.
 */
package com.nb350.nbyb.module.tRegister;

import android.graphics.Color;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nb350.nbyb.R;
import com.nb350.nbyb.base.BaseActivity;
import com.nb350.nbyb.base.BaseView;
import com.nb350.nbyb.mvp.presenter.RegisterPresenter;
import com.nb350.nbyb.contract.UserContract;
import com.nb350.nbyb.util.KeyboardUtils;
import com.nb350.nbyb.util.ToastUtils;
import com.nb350.nbyb.bean.user.MediatypeChildBean;
import com.nb350.nbyb.bean.user.RegistTeacherFirstBean;
import com.nb350.nbyb.bean.user.UserInfoBean;
import com.nb350.nbyb.mvp.impl.RegisterPresenterImpl;
import com.nb350.nbyb.network.exception.ApiException;
import com.nb350.nbyb.bean.http.NbybHttpResponse;
import com.nb350.nbyb.widget.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

public class TeacherRegisterActivity extends BaseActivity<RegisterPresenterImpl, RegisterPresenter> implements UserContract.View2 {
    @BindView(R.id.titleview_iv_back)
    ImageView titleviewIvBack;
    @BindView(R.id.titleview_tv_title)
    TextView titleviewTvTitle;
    @BindView(R.id.titleview_tv_right)
    TextView titleviewTvRight;
    @BindView(R.id.viewPager)
    NoScrollViewPager viewPager;
    @BindView(R.id.tv_step1)
    TextView tvStep1;
    @BindView(R.id.tv_step1Name)
    TextView tvStep1Name;
    @BindView(R.id.tv_step2)
    TextView tvStep2;
    @BindView(R.id.tv_step2NameLine1)
    TextView tvStep2NameLine1;
    @BindView(R.id.tv_step2NameLine2)
    TextView tvStep2NameLine2;
    @BindView(R.id.tv_step3)
    TextView tvStep3;
    @BindView(R.id.tv_step3Name)
    TextView tvStep3Name;
    public String checkToken;


    @Override
    protected BaseView getMvpView() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lecture_register;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        titleviewTvTitle.setTextColor(Color.parseColor("#FFFFFF"));
        titleviewTvTitle.setText("讲师入驻");

        // List order is page order: indexes 0, 1 and 2 match steps 1–3 in updateSteps and the page
        // indexes used by onRegisterStatusLoaded.
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(new FragmentOne());
        fragmentList.add(new FragmentTwo());
        fragmentList.add(new FragmentThree());

        // With dragging off, the user cannot reach a later step by swiping; programmatic
        // setCurrentItem still moves the pager.
        viewPager.setCanScroll(false);
        viewPager.setAdapter(new FragmentListAdapter(getSupportFragmentManager(), fragmentList));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                // The first argument is the position of the leftmost visible page, so the keyboard
                // is hidden whenever the third page is on screen. A keyboard opened on an earlier
                // page does not stay over it.
                if (i == 2) {
                    KeyboardUtils.hideKeyboardFromActivity(TeacherRegisterActivity.this);
                }
            }

            @Override
            public void onPageSelected(int i) {
                updateSteps(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        // ViewPager does not call onPageSelected for the page shown when the adapter is set, so
        // page 0's indicator is marked by hand.
        updateSteps(0);

        // The request is asynchronous; its result arrives in onRegisterStatusLoaded, or in
        // showError on failure.
        presenter.getRegisterStatus();
    }


    @Override
    public void showError(ApiException e) {
        ToastUtils.show(e.message);
    }

    @Override
    public void onRegisterStatusLoaded(NbybHttpResponse<String> response) {
        // On a non-ok response the server message is toasted and the pager stays on its current
        // page.
        if (!response.ok) {
            ToastUtils.show(response.msg);
        } else {
            // data must be non-null when ok is true, because a switch on a null String throws
            // NullPointerException. Codes other than those listed leave the page unchanged.
            switch (response.data) {
                case "-1":
                    showStep(0);
                    break;
                case "1":
                    showStep(2);
                    break;
                case "2":
                    showStep(2);
                    break;
                case "3":
                    showStep(2);
                    break;
                default:
                    break;
            }
        }

    }

    @Override
    public void onUserInfoLoaded(NbybHttpResponse<UserInfoBean> response) {
    }

    @Override
    public void onRegisterSubmitted(NbybHttpResponse<String> response) {

    }

    @Override
    public void onTeacherRegistered(NbybHttpResponse<RegistTeacherFirstBean> response) {

    }

    @Override
    public void onSmsCodeSent(NbybHttpResponse<String> response) {

    }

    @Override
    public void onMediaTypesLoaded(NbybHttpResponse<List<MediatypeChildBean>> response) {

    }

    @Override
    public void onTagListLoaded(NbybHttpResponse<List<String>> response) {

    }

    @Override
    public void onTagsUpdated(NbybHttpResponse<List<String>> response) {

    }


    private void initPageFromIntent() {
        // The extra is a string such as "1", which opens the second page. An absent extra changes
        // nothing, text that does not parse is ignored, and ViewPager clamps an out-of-range index
        // to its first or last page.
        String pageIndex = getIntent().getStringExtra("data_pageIndex");
        if (pageIndex != null) {
            try {
                showStep(Integer.parseInt(pageIndex));
            } catch (Exception e) {
            }
        }
    }

    public void showStep(int pageIndex) {
        // viewPager is null once the bindings are cleared, so a status response arriving after
        // that is ignored instead of crashing. Jumping without animation still fires
        // onPageSelected, which updates the indicator.
        if (viewPager != null) {
            viewPager.setCurrentItem(pageIndex, false);
        }
    }

    private void updateSteps(int pageIndex) {
        // Every indicator view is disabled first, so only the group for pageIndex ends up enabled.
        // An index outside 0–2 leaves all of them disabled.
        tvStep1.setEnabled(false);
        tvStep1Name.setEnabled(false);
        tvStep2.setEnabled(false);
        tvStep2NameLine1.setEnabled(false);
        tvStep2NameLine2.setEnabled(false);
        tvStep3.setEnabled(false);
        tvStep3Name.setEnabled(false);

        switch (pageIndex) {
            case 0:
                tvStep1.setEnabled(true);
                tvStep1Name.setEnabled(true);
                break;
            case 1:
                tvStep2.setEnabled(true);
                tvStep2NameLine1.setEnabled(true);
                tvStep2NameLine2.setEnabled(true);
                break;
            case 2:
                tvStep3.setEnabled(true);
                tvStep3Name.setEnabled(true);
                break;
        }
    }

    /**
     * FragmentPagerAdapter keeps created fragments in the FragmentManager and calls getItem only
     * for a position that has none yet, so each list entry is handed over at most once per
     * manager.
     */
    public class FragmentListAdapter extends FragmentPagerAdapter {
        List<Fragment> fragments;

        public FragmentListAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

    @OnClick({R.id.titleview_iv_back, R.id.titleview_tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.titleview_iv_back:
                // Back closes the activity; the right title text has no action in this switch.
                TeacherRegisterActivity.this.finish();
                break;
            case R.id.titleview_tv_right:
                break;
        }
    }
}
