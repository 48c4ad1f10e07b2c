/*
 * Fills a teacher row from three bean types (biz page list, attention list, search result) through
 * shared private setters, and handles follow toggling and opening the teacher's home page. Each
 * bind method maps its bean to the avatar, name, description, certification icon, label chips and
 * follow button. Only bindAttention can make the follow button visible. toggleFollow sends a
 * follow or unfollow request, registers the subscription with the activity's presenter, and
 * reports success through FollowListener.
 */
package com.nb350.nbyb.comm.item;

import android.app.Activity;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.nb350.nbyb.R;
import com.nb350.nbyb.base.MvpActivity;
import com.nb350.nbyb.bean.cmty.center_attenList;
import com.nb350.nbyb.bean.common.SearchBean;
import com.nb350.nbyb.bean.home.pstbiz_pagelist;
import com.nb350.nbyb.bean.http.NbybHttpResponse;
import com.nb350.nbyb.bean.live.attention_attentionOperator;
import com.nb350.nbyb.api.ApiParams;
import com.nb350.nbyb.api.NbybApiService;
import com.nb350.nbyb.api.ServerUrls;
import com.nb350.nbyb.net.callback.HttpCallback;
import com.nb350.nbyb.net.client.ApiClient;
import com.nb350.nbyb.net.error.ApiError;
import com.nb350.nbyb.rx.SchedulerTransformer;
import com.nb350.nbyb.v150.teacher_homepage.TeacherHomePageActivity;

import rx.Subscription;

/**
 * 专家、讲师
 */
public class TeacherItem extends ItemHolder {

    private SimpleDraweeView avatarView;
    private TextView nameView;
    private ImageView certIcon;
    private TextView descView;
    private TeacherListItemTagsView tagsView;
    private TextView followView;

    @Override
    public int getLayoutId() {
        return R.layout.teacherlist_list_item;
    }

    @Override
    public void initViews(View itemView) {
        avatarView = itemView.findViewById(R.id.sdv_img);
        nameView = itemView.findViewById(R.id.tv_title);
        certIcon = itemView.findViewById(R.id.iv_certificationTag);
        descView = itemView.findViewById(R.id.tv_desc);
        tagsView = itemView.findViewById(R.id.attentionListTagsView);
        followView = itemView.findViewById(R.id.tv_follow);
    }

    public void bindBizRaw(pstbiz_pagelist.ListBean item) {
        // Unlike bindBiz, this passes the avatar string to loadAvatar as it is, without
        // ServerUrls.resolveResUrl.
        String avatar = item.getAvatar();
        loadAvatar(avatar);
        setName(item.nick);
        setDesc(item.bizSubHead);
        updateCert(item.type);
        setLabels(item.mediaLabelName);
        updateFollow(View.GONE, 0); // 不显示关注按钮
    }

    public void bindAttention(center_attenList.ListBean item, boolean hideFollow) {
        loadAvatar(ServerUrls.resolveResUrl(item.getAvatar()));
        setName(item.getNick());
        setDesc(item.getIntro());
        updateCert(item.getOrglevel());
        setLabels(item.getLabelnames());
        // Setting hideFollow hides the button, but astatus still sets its selected state and text.
        updateFollow(hideFollow ? View.GONE : View.VISIBLE, item.getAstatus());
    }

    public int getFollowViewId(){
        // This works only after bind, because followView is assigned in initViews.
        return followView.getId();
    }

    public void bindSearch(SearchBean.MediaOwners.ListBean item) {
        loadAvatar(ServerUrls.resolveResUrl(item.getAvatar()));
        setName(item.getNick());
        setDesc(item.getBizSubHead());
        updateCert(item.getType());
        setLabels(item.getMediaLabelName());
        updateFollow(View.GONE, 0);
    }

    public void bindBiz(pstbiz_pagelist.ListBean item) {
        loadAvatar(ServerUrls.resolveResUrl(item.getAvatar()));
        setName(item.nick);
        setDesc(item.bizSubHead);
        updateCert(item.type);
        setLabels(item.mediaLabelName);
        updateFollow(View.GONE, 0);
    }

    private void setName(String mediaName) {
        // String.valueOf shows a null name as the text null, whereas setDesc shows an empty string
        // for a null description.
        nameView.setText(String.valueOf(mediaName));
    }

    private void setDesc(String desc) {
        descView.setText(desc == null ? "" : desc);
    }

    private void loadAvatar(String url) {
        avatarView.setImageURI(Uri.parse(url));
    }

    private void updateCert(int usertype) {
        // Only usertype 2 shows the certification icon. Any other value, e.g. 1, sets it to GONE
        // so it takes no space.
        certIcon.setVisibility(usertype == 2 ? View.VISIBLE : View.GONE);
    }

    private void setLabels(String labels) {
        tagsView.setLabelArray(labels);
    }

    private void updateFollow(int visible, int isFollowed) {
        followView.setVisibility(visible);
        followView.setSelected(isFollowed == 1);
        // Only isFollowed 1 counts as followed: it selects the view and shows 已关注, and any other
        // value shows 关注.
        followView.setText(isFollowed == 1 ? "已关注" : "关注");
    }

    public void openHomePage(Activity activity, int teacherUid) {
        TeacherHomePageActivity.start(activity, teacherUid);
    }

    public void toggleFollow(MvpActivity activity, center_attenList.ListBean item, FollowListener listener) {
        // The request value flips the current state: astatus 1 sends 3 and any other value sends
        // 1. The listener receives followValue == 1, so astatus 0 sends 1 and reports true.
        final int followValue = (item.getAstatus() == 1) ? 3 : 1;
        int teacherUid = item.getTeacheruid();
        // The service is built against ServerUrls.getBaseUrl() with the client for followView's
        // context, so bind must have run first.
        Subscription subscription = ApiClient.getInstance(followView.getContext()).builder().baseUrl(ServerUrls.getBaseUrl())
                .create(NbybApiService.class)
                .fetchAttentionOperator(ApiParams.attentionParams("" + teacherUid, "" + followValue))
                .compose(new SchedulerTransformer())
                .subscribe(new HttpCallback<attention_attentionOperator>() {
                    @Override
                    public void onResponse(NbybHttpResponse<attention_attentionOperator> response) {
                        // The listener fires only when response.ok. The item's astatus is not
                        // changed here, so later toggles keep sending the same value until the
                        // caller updates it.
                        if (response.ok) {
                            listener.onFollowChanged(followValue == 1);
                        }
                    }

                    @Override
                    public void onRetry(NbybHttpResponse<attention_attentionOperator> response) {
                        // A retry runs the whole toggle again with the same item and listener,
                        // recomputing followValue from astatus and adding a new subscription.
                        TeacherItem.this.toggleFollow(activity, item, listener);
                    }

                    @Override
                    public void onError(ApiError error) {

                    }
                });
        activity.presenter.addSubscription(subscription);
    }

    public interface FollowListener {
        void onFollowChanged(boolean isFollowed);
    }
}
