/*
 * Binds one community question-and-answer row and runs the actions on it. bindDyn and
 * bindCenterDyn map feed and personal-centre beans onto private setters for the icon-prefixed
 * title, pin state, author, certification badge, answer count, time and the pin and delete
 * buttons; initViews must run before any bind. operateQa sends an operation on the question to the
 * server after checking login and reports success through HeadlineItem.HeadlineOperateCallback,
 * while the open methods start the question's web page or the author's home page by role type.
 */
package com.nb350.nbyb.comm.item.community;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nb350.nbyb.R;
import com.nb350.nbyb.base.MvpActivity;
import com.nb350.nbyb.bean.cmty.cbo_centerDynList;
import com.nb350.nbyb.bean.cmty.cbo_dynList;
import com.nb350.nbyb.bean.cmty.cbo_operator;
import com.nb350.nbyb.bean.http.NbybHttpResponse;
import com.nb350.nbyb.bean.user.LoginBean;
import com.nb350.nbyb.comm.item.ItemHolder;
import com.nb350.nbyb.module.login.LoginActivity;
import com.nb350.nbyb.module.web.WebViewH5Activity;
import com.nb350.nbyb.api.ApiParams;
import com.nb350.nbyb.api.NbybApiService;
import com.nb350.nbyb.api.ServerUrls;
import com.nb350.nbyb.net.callback.HttpCallback;
import com.nb350.nbyb.net.client.ApiClient;
import com.nb350.nbyb.net.error.ApiError;
import com.nb350.nbyb.rx.SchedulerTransformer;
import com.nb350.nbyb.util.DateTimeUtils;
import com.nb350.nbyb.util.DensityUtils;
import com.nb350.nbyb.util.ToastUtils;
import com.nb350.nbyb.util.UserCache;
import com.nb350.nbyb.v150.teacher_homepage.TeacherHomePageActivity;
import com.nb350.nbyb.v150.user_homepage.UserHomePageActivity;
import com.zenrovan.rxtools.SpanBuilder;

import rx.Subscription;

/**
 * 圈子问答item
 */

public class QaItem extends ItemHolder {

    /**
     * Filled by initViews; unlike the post row there is no cover, like or topic view.
     */
    private TextView titleView;
    private TextView topTagView;
    private TextView authorView;
    private ImageView certificationIcon;
    private ImageView qaIcon;
    private TextView qaCountView;
    private TextView timeView;
    private TextView deleteButton;
    private TextView topButton;

    @Override
    public void initViews(View root) {
        titleView = root.findViewById(R.id.tv_title);
        topTagView = root.findViewById(R.id.tv_topTag);
        authorView = root.findViewById(R.id.tv_author);
        certificationIcon = root.findViewById(R.id.iv_certificationTag);
        qaIcon = root.findViewById(R.id.iv_qaIcon);
        qaCountView = root.findViewById(R.id.tv_qa);
        deleteButton = root.findViewById(R.id.tv_deleteBtn);
        topButton = root.findViewById(R.id.tv_topBtn);
        timeView = root.findViewById(R.id.tv_time);
    }

    /**
     * Expose the pin, delete and author view ids so a caller can match a clicked view against
     * them; they need initViews to have run.
     */
    public int getTopBtnId() {
        return topButton.getId();
    }

    public int getDeleteBtnId() {
        return deleteButton.getId();
    }

    public int getAuthorId() {
        return authorView.getId();
    }


    /**
     * 设置回答数量
     *
     * @param count
     */
    private void setAnswerCount(int count) {
        // Zero shows the placeholder word for answer and any other count its digits, so 7 shows 7;
        // the icon is made visible in every case.
        qaCountView.setText(count == 0 ? "回答" : (count + ""));
        qaIcon.setVisibility(View.VISIBLE);
    }

    /**
     * 设置创建时间
     *
     * @param time 创建时间
     */
    private void setTime(String time) {
        String displayTime = DateTimeUtils.formatDisplayTime(time);
        timeView.setText(displayTime);
    }

    /**
     * 设置标题
     *
     * @param title
     */
    private void setTitle(String title) {
        // The question icon is loaded from DensityUtils.getContext() resources and given fixed
        // bounds of 28 by 15 dp, which a drawable needs before it can be drawn inside text.
        Drawable drawable = DensityUtils.getContext().getResources().getDrawable(R.drawable.icon_dynamic_qa);

        drawable.setBounds(0, 0, DensityUtils.dp2px(28), DensityUtils.dp2px(15));
        // The spannable starts with one - character carrying the drawable, followed by a space and
        // the title.
        CharSequence spanTitle = SpanBuilder
                .from("-")
                .setDrawable(drawable)
                .append((CharSequence) (" " + title))
                .create();
        titleView.setText(spanTitle);
    }

    /**
     * 设置作者
     *
     * @param name
     */
    private void setAuthor(String name) {
        authorView.setText(String.valueOf(name));
    }

    /**
     * 设置作者认证
     *
     * @param level
     */
    private void setCertificationVisible(int level) {
        // The badge shows only for level 2; every other level hides it.
        certificationIcon.setVisibility(level == 2 ? View.VISIBLE : View.GONE);
    }


    /**
     * 根据需求来改变置顶状态
     *
     * @param topFlag 是否置顶
     */
    private void updateTopState(int topFlag) {
        // Flag 1 shows the pinned tag and labels the button as unpin; any other value hides the
        // tag and labels it as pin.
        if (topFlag == 1) {
            topTagView.setVisibility(View.VISIBLE);
            topButton.setText("取消置顶");
        } else {
            topTagView.setVisibility(View.GONE);
            topButton.setText("置顶");
        }
    }

    /**
     * 设置置顶按钮是否可见
     *
     * @param topVisible 根据业务来判断作者是否可见
     * @param userId     用户id
     */
    private void setTopBtnVisible(boolean topVisible, int userId) {
        LoginBean userBean = UserCache.getLoginBean();
        // Visible only when requested, someone is logged in and the uid as a decimal string equals
        // userinfo.id, so uid 42 matches only the id string 42; any other case hides the button.
        if (topVisible && userBean != null && String.valueOf(userId).equals(userBean.userinfo.id)) {
            topButton.setVisibility(View.VISIBLE);
        } else {
            topButton.setVisibility(View.GONE);
        }
    }

    /**
     * 设置删除按钮是否可见
     *
     * @param deleteVisible 根据业务来判断作者是否可见
     * @param userId        用户id
     */
    private void setDeleteBtnVisible(boolean deleteVisible, int userId) {
        LoginBean userBean = UserCache.getLoginBean();
        // Same three-part check as setTopBtnVisible.
        if (deleteVisible && userBean != null && String.valueOf(userId).equals(userBean.userinfo.id)) {
            deleteButton.setVisibility(View.VISIBLE);
        } else {
            deleteButton.setVisibility(View.GONE);
        }
    }


    /**
     * 绑定动态数据
     *
     * @param bean
     */
    public void bindDyn(cbo_dynList.ListBean bean) {
        setTitle(bean.getTitle());
        // Feed rows use the feed pin flag and pass false below, so pin and delete stay hidden.
        updateTopState(bean.getTopflag());
        setAuthor(bean.getNick());
        setCertificationVisible(bean.getOrglevel());
        setAnswerCount(bean.getAnswercount());
        setTopBtnVisible(false, bean.getUid());
        setDeleteBtnVisible(false, bean.getUid());
        setTime(bean.getUptime());
    }

    /**
     * 绑定个人中心动态item
     *
     * @param bean
     */
    public void bindCenterDyn(cbo_centerDynList.ListBean bean) {
        setTitle(bean.getTitle());
        // Centre rows use the self pin flag and pass true below, so the buttons appear on the
        // logged-in user's own questions.
        updateTopState(bean.getSelftopflag());
        setAuthor(bean.getNick());
        setCertificationVisible(bean.getOrglevel());
        setAnswerCount(bean.getAnswercount());
        setTopBtnVisible(true, bean.getUid());
        setDeleteBtnVisible(true, bean.getUid());
        setTime(bean.getUptime());
    }

    @Override
    public int getLayoutId() {
        return R.layout.cmty_recommend_list_qa_item;
    }


    /**
     *  问答操作
     * @param mvpActivity
     * @param bizType 业务类型
     * @param id 动态id
     * @param callback
     */
    public void operateQa(final MvpActivity mvpActivity,
                          final String bizType,
                          final String id,
                          final HeadlineItem.HeadlineOperateCallback callback) {
        // With no activity or presenter the request cannot be registered, so nothing is sent.
        if (mvpActivity == null
                || mvpActivity.presenter == null) {
            return;
        }
        LoginBean loginBean = UserCache.getLoginBean();
        // Not logged in: open the login screen and stop.
        if (loginBean == null) {
            mvpActivity.startActivity(new Intent(mvpActivity, LoginActivity.class));

            return;
        }

        // The service is built on each call against ServerUrls.getBaseUrl().
        NbybApiService apiService = ApiClient.getInstance(mvpActivity)
                .builder()
                .baseUrl(ServerUrls.getBaseUrl())
                .create(NbybApiService.class);

        HttpCallback<cbo_operator> httpCallback = new HttpCallback<cbo_operator>() {
            @Override
            public void onResponse(NbybHttpResponse<cbo_operator> response) {
                // Success passes the question id to the callback; a response that is not ok only
                // shows the server message.
                if (response.ok) {

                    callback.onSuccess(id);
                } else {
                    ToastUtils.show(response.msg);
                }
            }

            @Override
            public void onError(ApiError apiError) {

                ToastUtils.show(apiError.message);

            }

            @Override
            public void onRetry(NbybHttpResponse<cbo_operator> response) {
                // Retry calls operateQa again with the same arguments, repeating both checks and
                // registering a new subscription.
                operateQa(mvpActivity, bizType, id, callback);

            }
        };

        // Same parameter layout as HeadlineItem.operateDynamic: 2 first, the id fifth, bizType
        // eleventh, the rest null.
        Subscription subscription = apiService.postCboOperator(ApiParams.build("2", null, null, null, id, null,
                null, null, null, null, bizType, null, null, null, null))
                .compose(new SchedulerTransformer()).subscribe(httpCallback);
        // Registering the subscription hands it to the presenter.
        mvpActivity.presenter.addSubscription(subscription);
    }


    public void openQaDetail(MvpActivity mvpActivity,int qaid) {
        // The question id is appended to the detail page query and resolved against the base URL.
        String url = ServerUrls.resolveBaseUrl("/h5/appinlay/clubarea/queAns/queAnsDetails.html?qiuzid=" + qaid);
        WebViewH5Activity.start(mvpActivity, url);
    }

    public void openDynUserHome(MvpActivity mvpActivity, cbo_dynList.ListBean bean) {
        // Role type 2 opens the user home page and 3 the teacher home page; any other role does
        // nothing.
        if (bean.getRoletype() == 2) {
            // 跳转用户个人主页
            UserHomePageActivity.start(mvpActivity, bean.getUid());

        } else if (bean.getRoletype() == 3) {
            // 跳转教师个人主页
            TeacherHomePageActivity.start(mvpActivity, bean.getUid());

        }
    }

    public void openCenterDynUserHome(MvpActivity mvpActivity, cbo_centerDynList.ListBean bean) {
        // Same role routing, for personal-centre beans.
        if (bean.getRoletype() == 2) {
            // 跳转用户个人主页
            UserHomePageActivity.start(mvpActivity, bean.getUid());

        } else if (bean.getRoletype() == 3) {
            // 跳转教师个人主页
            TeacherHomePageActivity.start(mvpActivity, bean.getUid());

        }
    }


    // 问答操作成功后回调
    public interface QaOperateCallback {
        void onSuccess(String id);
    }

}
