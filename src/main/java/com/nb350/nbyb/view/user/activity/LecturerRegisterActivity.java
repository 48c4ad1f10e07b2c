/*
 * Runs a three-step registration flow as pages in a pager that cannot be swiped, with a row of
 * step labels above it that follows the current page. initData builds the three step fragments and
 * attaches a page listener that redraws the step labels and hides the keyboard on the last page.
 * It then marks step one and asks the presenter for the first step. Presenter results come back
 * through the view callbacks. onCheckStatus maps a status string to a page and moves the pager
 * there through setCurrentPage; when the page actually changes, the listener updates the labels.
 */
package com.nb350.nbyb.view.user.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nb350.nbyb.R;
import com.nb350.nbyb.base.BaseMvpActivity;
import com.nb350.nbyb.base.BaseView;
import com.nb350.nbyb.mvp.user.contract.LecturerRegisterContract.LecturerRegisterView;
import com.nb350.nbyb.mvp.user.presenter.LecturerRegisterPresenter;
import com.nb350.nbyb.utils.InputMethodUtil;
import com.nb350.nbyb.utils.ToastUtil;
import com.nb350.nbyb.model.user.bean.MediatypeChildBean;
import com.nb350.nbyb.model.user.bean.RegistTeacherFirstBean;
import com.nb350.nbyb.model.user.logic.LecturerRegisterModelLogic;
import com.nb350.nbyb.network.exception.ApiException;
import com.nb350.nbyb.network.response.NbybHttpResponse;
import com.nb350.nbyb.view.user.fragment.LecturerRegisterFragmentOne;
import com.nb350.nbyb.view.user.fragment.LecturerRegisterFragmentThree;
import com.nb350.nbyb.view.user.fragment.LecturerRegisterFragmentTwo;
import com.nb350.nbyb.widget.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 讲师入驻
 */
public class LecturerRegisterActivity extends BaseMvpActivity<LecturerRegisterModelLogic, LecturerRegisterPresenter> implements LecturerRegisterView {
    public String registerStatus;
    @BindView(R.id.titleview_iv_back)
    ImageView          titleviewIvBack;
    @BindView(R.id.titleview_tv_title)
    TextView           titleviewTvTitle;
    @BindView(R.id.titleview_tv_right)
    TextView           titleviewTvRight;
    @BindView(R.id.viewPager)
    NoScrollViewPager  viewPager;
    @BindView(R.id.tv_step1)
    TextView           tvStep1;
    @BindView(R.id.tv_step1Name)
    TextView           tvStep1Name;
    @BindView(R.id.tv_step2)
    TextView           tvStep2;
    @BindView(R.id.tv_step2NameLine1)
    TextView           tvStep2NameLine1;
    @BindView(R.id.tv_step2NameLine2)
    TextView           tvStep2NameLine2;
    @BindView(R.id.tv_step3)
    TextView           tvStep3;
    @BindView(R.id.tv_step3Name)
    TextView           tvStep3Name;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lecture_register;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        titleviewTvTitle.setTextColor(Color.parseColor("#FFFFFF"));
        titleviewTvTitle.setText("讲师入驻");

    }

    @Override
    protected void initData() {
        //创建fragment
        List<Fragment> fragments = new ArrayList<>();
        // List order fixes the page index: fragments one, two and three become positions 0, 1 and
        // 2, and both setStepIndicator and onCheckStatus rely on that numbering.
        fragments.add(new LecturerRegisterFragmentOne());
        fragments.add(new LecturerRegisterFragmentTwo());
        fragments.add(new LecturerRegisterFragmentThree());
        //设置适配器
        viewPager.setIsCanScroll(false);
        // Swiping is switched off by the widget flag just above, so within this class the page
        // moves only through setCurrentPage.
        viewPager.setAdapter(new LecturerPagerAdapter(getSupportFragmentManager(), fragments));
        // The listener is registered before any page change, so every later move, including those
        // from onCheckStatus, updates the labels. ViewPager does not report the initial page 0
        // through onPageSelected, which is why step one is marked by an explicit call after this.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                //选中界面的回调
                setStepIndicator(position);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // During a scroll, position is the index of the leftmost visible page. It reaches
                // 2 only once the third page is fully in place, because no page follows it, so the
                // keyboard is hidden when the last step is reached.
                if (position == 2) {
                    InputMethodUtil.hideKeyboard(LecturerRegisterActivity.this);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        //设置步骤指示
        setStepIndicator(0);
        // The first-step request goes out only after the pager, its listener and the step labels
        // are set up.
        presenter.loadFirstStep();
    }

    @Override
    protected BaseView getBaseView() {
        return this;
    }

    /**
     * Disables every step label, then enables the group for the given page: 0 enables step 1 and
     * its name, 1 enables step 2 and both name lines, and 2 enables step 3 and its name. Any other
     * position leaves all seven labels disabled. Resetting first keeps an earlier step from
     * staying enabled; for example, moving from 0 to 2 turns tvStep1 off before tvStep3 turns on.
     */
    private void setStepIndicator(int position) {
        tvStep1.setEnabled(false);
        tvStep1Name.setEnabled(false);
        tvStep2.setEnabled(false);
        tvStep2NameLine1.setEnabled(false);
        tvStep2NameLine2.setEnabled(false);
        tvStep3.setEnabled(false);
        tvStep3Name.setEnabled(false);
        switch (position) {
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

    @Override
    public void showError(ApiException exception) {
        // Shows only the exception's message as a toast; the page and step labels stay as they
        // were.
        ToastUtil.show(exception.msg);
    }

    @Override
    public void onFirstStepLoaded(NbybHttpResponse<RegistTeacherFirstBean> response) {

    }

    @Override
    public void onImageListLoaded(NbybHttpResponse<List<String>> response) {

    }

    @Override
    public void onMediaTypesLoaded(NbybHttpResponse<List<MediatypeChildBean>> response) {

    }

    @Override
    public void onTagListLoaded(NbybHttpResponse<List<String>> response) {

    }

    @Override
    public void onSaveSuccess(NbybHttpResponse<String> response) {

    }

    @Override
    public void onSubmitSuccess(NbybHttpResponse<String> response) {

    }

    @Override
    public void onCheckStatus(NbybHttpResponse<String> response) {
        // A failed response shows its message and leaves the pager on its current page.
        if (!response.ok) {
            ToastUtil.show(response.msg);
        } else {
            // Status "-1" returns to the first step, while "1", "2" and "3" all jump straight to
            // the third page. Any other value matches no case, so the page stays put. A switch on
            // a String throws if data is null, so an ok response must carry a status.
            switch (response.data) {
                case "-1":
                    setCurrentPage(0);
                    break;
                case "1":
                case "2":
                case "3":
                    setCurrentPage(2);
                    break;
            }

        }
    }

    @OnClick({R.id.titleview_iv_back, R.id.titleview_tv_right})
    public void onViewClicked(View view) {
        // The back icon closes the screen. A tap on the right title view falls into the default
        // branch and has no effect.
        switch (view.getId()) {
            case R.id.titleview_iv_back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Jumps to the page without the scroll animation. viewPager is set to null when the binding's
     * unbind runs, so after that this call does nothing instead of throwing.
     */
    public void setCurrentPage(int position) {
        if (viewPager != null) {
            viewPager.setCurrentItem(position, false);
        }
    }

    /**
     * Serves the fixed fragment list to the pager by index. getCount is the list size, so the
     * pager has exactly as many pages as fragments passed in.
     */
    public class LecturerPagerAdapter extends FragmentPagerAdapter {

        List<Fragment> fragments;

        public LecturerPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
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
}
