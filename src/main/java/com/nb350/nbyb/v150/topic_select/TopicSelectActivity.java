/*
 * Lets the user pick a community topic and returns it to the calling activity as a result.
 * initData sets the title, turns off pager scrolling and asks the presenter for topic types.
 * onTopicTypesLoaded puts a local 热门 entry first, then builds the category indicator and the pager
 * pages from that same list. Clicking an indicator item switches the pager page. Choosing a topic
 * in a page, or tapping nonTopicView, calls finishWithTopic, which sets the result and closes the
 * screen.
 */
package com.nb350.nbyb.v150.topic_select;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.nb350.nbyb.R;
import com.nb350.nbyb.base.BaseView;
import com.nb350.nbyb.base.MvpActivity;
import com.nb350.nbyb.bean.cmty.cbo_dynListOfTopic;
import com.nb350.nbyb.bean.cmty.cbo_topicInfo;
import com.nb350.nbyb.bean.cmty.cbo_topicList;
import com.nb350.nbyb.bean.cmty.cbo_topicType;
import com.nb350.nbyb.bean.http.NbybHttpResponse;
import com.nb350.nbyb.contract.TopicContract;
import com.nb350.nbyb.mvp.presenter.TopicSelectPresenter;
import com.nb350.nbyb.mvp.model.TopicSelectModel;
import com.nb350.nbyb.net.error.ApiError;
import com.nb350.nbyb.util.ToastUtils;
import com.nb350.nbyb.widget.CommonTitleBar;
import com.nb350.nbyb.widget.NoScrollViewPager;
import com.nb350.nbyb.widget.categoryindicator.CategoryIndicator;
import com.nb350.nbyb.widget.categoryindicator.CategoryItem;
import com.nb350.nbyb.widget.categoryindicator.CategoryItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class TopicSelectActivity extends MvpActivity<TopicSelectPresenter, TopicSelectModel> implements TopicContract.View {
    //返回的结果标识
    public static final int RESULT_CODE_TOPIC = 1001;

    @BindView(R.id.commonTitleBar)
    CommonTitleBar commonTitleBar;
    @BindView(R.id.categoryIndicator)
    CategoryIndicator categoryIndicator;
    @BindView(R.id.nonTopicView)
    NonTopicView nonTopicView;
    @BindView(R.id.viewPager)
    NoScrollViewPager viewPager;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_activity_topic_select;
    }

    @Override
    protected BaseView getMvpView() {
        return this;
    }

    private void setupViewPager(List<cbo_topicType> topicTypes) {
        TopicSelectPagerAdapter adapter = new TopicSelectPagerAdapter(getSupportFragmentManager(), topicTypes);
        viewPager.setAdapter(adapter);

    }

    private void initPresenter() {
        presenter.requestTopicTypes();
    }

    @Override
    protected void initData(@Nullable Bundle bundle) {
        commonTitleBar.setTitle("添加话题");
        // Set before any adapter exists; the indicator listener in setupCategoryIndicator is what
        // changes pages.
        viewPager.setCanScroll(false);
        initPresenter();
    }

    @OnClick(R.id.nonTopicView)
    public void onViewClicked() {
        //不选择话题，返回参数为空
        finishWithTopic(null, 0);
    }

    @Override
    public void onTopicTypesLoaded(NbybHttpResponse<List<cbo_topicType>> response) {
        if (response.ok) {
            List<cbo_topicType> data = response.data;
            // A successful response with null data leaves both the indicator and the pager unset
            // and shows no toast.
            if (data == null) {
                return;
            }
            List<cbo_topicType> topicTypes = new ArrayList<>();
            //默认加入“热门”类别
            cbo_topicType hotType = new cbo_topicType();//类别“热门”
            // Only the name is set on this entry and no code is given; ContentFragment treats a
            // null type code as the hot list.
            hotType.setName("热门");
            topicTypes.add(hotType);
            //然后添加剩余类别
            topicTypes.addAll(data);

            // Both views are built from one list, so indicator position i is pager page i: with
            // two server types, 0 is 热门 and 1 and 2 are the server types in order.
            setupCategoryIndicator(topicTypes);
            setupViewPager(topicTypes);
        } else {
            ToastUtils.show(response.msg);
        }
    }

    /**
     * 创建类别索引栏
     */
    private void setupCategoryIndicator(List<cbo_topicType> topicTypes) {
        categoryIndicator.setItemClickListener(new CategoryItemClickListener() {
            @Override
            public boolean onItemClick(int position, List<CategoryItem> items) {
                //类别索引点击后，ViewPager换页
                viewPager.setCurrentItem(position, false);
                return true;
            }
        });
        List<CategoryItem> categoryItems = new ArrayList<>();
        for (int i = 0; i < topicTypes.size(); i++) {
            categoryItems.add(new CategoryItem(topicTypes.get(i).getName()));
        }
        categoryIndicator.setNewData(categoryItems);
    }

    @Override
    public void onTopicListLoaded(NbybHttpResponse<List<cbo_topicList>> response) {

    }

    @Override
    public void onTopicDynamicsLoaded(NbybHttpResponse<cbo_dynListOfTopic> response) {

    }

    @Override
    public void onTopicDetailLoaded(NbybHttpResponse<cbo_topicInfo> response) {

    }

    //返回话题信息_____________________________________________________________________________
    public void finishWithTopic(String topicName, int topicId) {
        Intent intent = new Intent();
        if (null != topicName) {
            intent.putExtra("topicName", topicName);
        }
        // An id of 0 counts as no id and is not put as an extra.
        if (0 != topicId) {
            intent.putExtra("topicId", topicId);
        }
        setResult(RESULT_CODE_TOPIC, intent);
        finish();
    }

    public static void start(Activity activity, int requestCode) {
        // The result comes back to the caller's onActivityResult with this requestCode.
        activity.startActivityForResult(new Intent(activity, TopicSelectActivity.class), requestCode);
    }

    //错误信息
    @Override
    public void showError(ApiError error) {

    }
}
