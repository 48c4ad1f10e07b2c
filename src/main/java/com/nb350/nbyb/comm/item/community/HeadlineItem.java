/*
 * Binds one community post row and starts the actions attached to it. The bind methods map search,
 * personal-centre, feed and topic beans onto shared private setters for cover, title, time, pin
 * state, author, certification badge, comment and like counts, topic label and the pin and delete
 * buttons; initViews must run first, since the setters write into the views it finds. The open
 * methods route to a post's web page, a direct link, or the author's user or teacher home page by
 * role type. operateDynamic sends a post operation to the server after checking login and reports
 * success through HeadlineOperateCallback.
 */
package com.nb350.nbyb.comm.item.community;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.nb350.nbyb.R;
import com.nb350.nbyb.base.MvpActivity;
import com.nb350.nbyb.bean.cmty.cbo_centerDynList;
import com.nb350.nbyb.bean.cmty.cbo_dynList;
import com.nb350.nbyb.bean.cmty.cbo_dynListOfTopic;
import com.nb350.nbyb.bean.cmty.cbo_operator;
import com.nb350.nbyb.bean.common.SearchBean;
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
import com.nb350.nbyb.util.ToastUtils;
import com.nb350.nbyb.util.UserCache;
import com.nb350.nbyb.v150.teacher_homepage.TeacherHomePageActivity;
import com.nb350.nbyb.v150.user_homepage.UserHomePageActivity;

import rx.Subscription;

/**
 * 动态item
 */

public class HeadlineItem extends ItemHolder {

    /**
     * View references captured once by initViews; each bind method rewrites every one of them.
     */
    private SimpleDraweeView coverImage;
    private TextView titleView;
    private TextView authorView;
    private ImageView certificationIcon;
    private ImageView likeIcon;
    private TextView likeCountView;
    private TextView commentView;
    private TextView topicView;
    private TextView timeView;
    private TextView topTagView;
    private TextView topButton;
    private TextView deleteButton;

    /**
     * These getters return the resource ids of the pin, delete, topic, like and author views,
     * letting a caller compare a clicked view's id against them; they need initViews to have run.
     */
    public int getTopBtnId() {
        return topButton.getId();
    }

    public int getDeleteBtnId() {
        return deleteButton.getId();
    }

    public int getTopicId() {
        return topicView.getId();
    }

    public int getLikeIconId() {
        return likeIcon.getId();
    }

    public int getAuthorId() {
        return authorView.getId();
    }


    @Override
    public void initViews(View root) {
        coverImage = root.findViewById(R.id.sdv_img);
        titleView = root.findViewById(R.id.tv_title);
        topTagView = root.findViewById(R.id.tv_topTag);
        topicView = root.findViewById(R.id.tv_topic);
        authorView = root.findViewById(R.id.tv_author);
        certificationIcon = root.findViewById(R.id.iv_certificationTag);
        likeIcon = root.findViewById(R.id.iv_likeIcon);
        likeCountView = root.findViewById(R.id.tv_like);
        timeView = root.findViewById(R.id.tv_time);
        commentView = root.findViewById(R.id.tv_comment);
        topButton = root.findViewById(R.id.tv_topBtn);
        deleteButton = root.findViewById(R.id.tv_deleteBtn);

        // The badge starts hidden and is shown again only by setCertificationVisible when the
        // author level is 2.
        certificationIcon.setVisibility(View.GONE);
    }


    /**
     * 绑定搜索动态数据
     *
     * @param bean 动态bean
     */
    public void bindSearchDyn(SearchBean.Dyns.ListBean bean) {
        setCover(bean.getBizImgSrc());
        setTitle(bean.getBizTitle());
        setTime(bean.getBizTime());
        // A fixed 2 is passed, which takes the not-pinned branch and hides the pin tag.
        updateTopState(2);
        setAuthor(bean.getNick());
        setCertificationVisible(bean.getType());
        setCommentCount(bean.getCommentcount());
        // Like state 2 never equals 1, so the like icon is never selected for search rows.
        updateLikeState(bean.getPraisedcount(), 2);
        // With false as the first argument the pin and delete buttons stay hidden whatever id is
        // passed.
        setTopBtnVisible(false, bean.getBizInt());
        setDeleteBtnVisible(false, bean.getBizInt());
        setTopic(bean.getBizSubHead());
    }

    /**
     * 绑定个人中心动态item
     *
     * @param bean 动态bean
     */
    public void bindCenterDyn(cbo_centerDynList.ListBean bean) {
        setCover(bean.getCover());
        setTitle(bean.getTitle());
        setTime(bean.getUptime());
        // Personal-centre rows use the self pin flag, and pass true below so the pin and delete
        // buttons appear when the post's uid matches the logged-in user.
        updateTopState(bean.getSelftopflag());
        setAuthor(bean.getNick());
        setCertificationVisible(bean.getOrglevel());
        setCommentCount(bean.getCmtnum());
        updateLikeState(bean.getPraisednum(), bean.getPstatus());
        setTopBtnVisible(true, bean.getUid());
        setDeleteBtnVisible(true, bean.getUid());
        setTopic(bean.getTopictitle());
    }

    /**
     * 绑定个人中心动态item
     *
     * @param bean 动态bean
     */
    public void bindUserCenterDyn(cbo_centerDynList.ListBean bean) {
        // Runs the same steps in the same order as bindCenterDyn on the same bean type.
        setCover(bean.getCover());
        setTitle(bean.getTitle());
        setTime(bean.getUptime());
        updateTopState(bean.getSelftopflag());
        setAuthor(bean.getNick());
        setCertificationVisible(bean.getOrglevel());
        setCommentCount(bean.getCmtnum());
        updateLikeState(bean.getPraisednum(), bean.getPstatus());
        setTopBtnVisible(true, bean.getUid());
        setDeleteBtnVisible(true, bean.getUid());
        setTopic(bean.getTopictitle());
    }

    /**
     * 绑定动态数据
     *
     * @param bean 动态bean
     */
    public void bindDyn(cbo_dynList.ListBean bean) {
        setCover(bean.getCover());
        setTitle(bean.getTitle());
        setTime(bean.getUptime());
        updateTopState(bean.getTopflag());
        setAuthor(bean.getNick());
        setCertificationVisible(bean.getOrglevel());
        setCommentCount(bean.getCmtnum());
        updateLikeState(bean.getPraisednum(), bean.getPstatus());
        // Feed rows pass false, so pin and delete stay hidden even on the user's own posts.
        setTopBtnVisible(false, bean.getUid());
        setDeleteBtnVisible(false, bean.getUid());
        setTopic(bean.getTopictitle());
    }

    /**
     * 绑定专题动态
     *
     * @param bean 动态bean
     */
    public void bindTopicDyn(cbo_dynListOfTopic.ListBean bean) {
        setCover(bean.getCover());
        setTitle(bean.getTitle());
        setTime(bean.getUptime());
        updateTopState(bean.getTopflag());
        setAuthor(bean.getNick());
        setCertificationVisible(bean.getOrglevel());
        setCommentCount(bean.getCmtnum());
        updateLikeState(bean.getPraisednum(), bean.getPstatus());
        setTopBtnVisible(false, bean.getUid());
        setDeleteBtnVisible(false, bean.getUid());
        // Passing null hides the topic label on topic rows.
        setTopic(null);
    }

    /**
     * 更新点赞状态
     *
     * @param likeNum 点赞数
     */
    private void updateLikeState(int likeNum, int likeState) {
        // A positive count shows as digits, zero or below shows the placeholder word for like; the
        // icon is selected only when likeState is 1, so 3 likes with state 1 shows 3 with a
        // selected icon.
        likeCountView.setText(likeNum > 0 ? String.valueOf(likeNum) : "点赞");
        likeIcon.setSelected(likeState == 1);
    }


    /**
     * 设置标题
     *
     * @param title 标题
     */
    private void setTitle(String title) {
        titleView.setText(String.valueOf(title));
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
     * 设置动态话题
     *
     * @param topic 话题
     */
    private void setTopic(String topic) {
        // A null topic hides the label; otherwise the text is the topic with a # prefix, so news
        // shows as #news.
        topicView.setVisibility(topic == null ? View.GONE : View.VISIBLE);
        topicView.setText("#" + topic);
    }


    /**
     * 设置评论数量
     *
     * @param count
     */
    private void setCommentCount(int count) {
        // Only zero is replaced by the placeholder word for comment; any other count shows its
        // digits.
        commentView.setText(count == 0 ? "评论" : String.valueOf(count));
    }

    /**
     * 设置封面
     *
     * @param url
     */
    private void setCover(String url) {
        // TextUtils.isEmpty treats null and empty alike, and both hide the cover.
        if (TextUtils.isEmpty(url)) {
            coverImage.setVisibility(View.GONE);
        } else {
            // Relative resource paths are expanded by resolveResUrl before parsing.
            url = ServerUrls.resolveResUrl(url);
            Uri uri = Uri.parse(url);
            coverImage.setImageURI(uri);
            // Visibility is set back here because an earlier bind of this holder may have hidden
            // the cover.
            coverImage.setVisibility(View.VISIBLE);
        }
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
        certificationIcon.setVisibility(level == 2 ? View.VISIBLE : View.GONE);
    }

    /**
     * 设置置顶按钮是否可见
     *
     * @param topVisible 根据业务来判断作者是否可见
     * @param userId     用户id
     */
    private void setTopBtnVisible(boolean topVisible, int userId) {
        // The button shows only when visibility is requested, someone is logged in, and the uid as
        // a decimal string equals userinfo.id, so uid 42 matches only the id string 42; every
        // other case hides it, clearing state left by an earlier bind.
        LoginBean userBean = UserCache.getLoginBean();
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
        // Uses the same three-part check as setTopBtnVisible.
        LoginBean userBean = UserCache.getLoginBean();
        if (deleteVisible && userBean != null && String.valueOf(userId).equals(userBean.userinfo.id)) {
            deleteButton.setVisibility(View.VISIBLE);
        } else {
            deleteButton.setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.listitem_headerline;
    }


    /**
     * 根据需求来改变置顶状态
     *
     * @param topFlag 是否置顶
     */
    private void updateTopState(int topFlag) {
        // Flag 1 shows the pinned tag and labels the button as unpin; every other value hides the
        // tag and labels it as pin.
        if (topFlag == 1) {
            topTagView.setVisibility(View.VISIBLE);
            topButton.setText("取消置顶");
        } else {
            topTagView.setVisibility(View.GONE);
            topButton.setText("置顶");
        }
    }

    public void openDynamicDetail(Context context, int dynid) {
        // The post id is appended to the dynamic page query and resolved against the base URL.
        String url = ServerUrls.resolveBaseUrl("/h5/appinlay/clubarea/community/dynamic.html?dynamicid=" + dynid);
        WebViewH5Activity.start(context, url);
    }

    /**
     * 打开动态或跳转链接
     *
     * @param context
     * @param dyid
     * @param type
     * @param biz
     */
    public void openDynamicOrUrl(Context context, int dyid, int type, String biz) {
        // Type 2 with a non-null biz opens biz directly as the page address; any other type, or a
        // null biz, falls back to the detail page for dyid.
        if (type == 2 && biz != null) {
            WebViewH5Activity.start(context, biz);
        } else {
            openDynamicDetail(context, dyid);
        }
    }


    public void openTopicDynUserHome(MvpActivity mvpActivity, cbo_dynListOfTopic.ListBean bean) {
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

    public void openDynUserHome(MvpActivity mvpActivity, cbo_dynList.ListBean bean) {
        // Same role routing as openTopicDynUserHome, for feed beans.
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


    // 动态操作成功后回调
    public interface HeadlineOperateCallback {
        /**
         * Called with the id that was given to the operation, and only when the server answers ok.
         */
        void onSuccess(String id);
    }


    public void operateDynamic(final MvpActivity mvpActivity,
                               final String bizType,
                               final String id,
                               final HeadlineOperateCallback callback) {
        // Without an activity and its presenter there is nowhere to register the request, so the
        // call does nothing.
        if (mvpActivity == null
                || mvpActivity.presenter == null) {
            return;
        }
        LoginBean loginBean = UserCache.getLoginBean();
        // Not logged in: open the login screen and send nothing.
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
                // Only an ok response reaches the callback; otherwise the server message is shown
                // as a toast and the callback is not called.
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
                // Retry re-enters operateDynamic with the same arguments, so the presenter and
                // login checks run again and a new subscription is registered.
                operateDynamic(mvpActivity, bizType, id, callback);
            }
        };

        // The request carries 2 as the first parameter, the post id in the fifth slot and bizType
        // in the eleventh, with every other slot null.
        Subscription subscription = apiService.postCboOperator(
                ApiParams.build("2", null, null,
                        null, id, null, null,
                        null, null, null, bizType, null, null,
                        null, null))
                .compose(new SchedulerTransformer()).subscribe(httpCallback);
        // Registering the subscription hands it to the presenter.
        mvpActivity.presenter.addSubscription(subscription);
    }

}
