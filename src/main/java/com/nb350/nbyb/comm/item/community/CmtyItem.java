/*
 * Binds one community list row: initViews looks up the cover, title, member-count and post-count
 * views, and each bind method maps a different source bean onto the same four private setters, so
 * the row looks alike whichever list feeds it. initViews must run before any bind call, because
 * the setters write straight into the views it found. openIntro stands apart from binding and
 * opens the community's introduction page in the in-app web view.
 */
package com.nb350.nbyb.comm.item.community;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.nb350.nbyb.R;
import com.nb350.nbyb.bean.cmty.center_cmtyList;
import com.nb350.nbyb.bean.cmty.cmty_toTList;
import com.nb350.nbyb.bean.common.SearchBean;
import com.nb350.nbyb.bean.home.pstbiz_pagelist;
import com.nb350.nbyb.comm.item.ItemHolder;
import com.nb350.nbyb.module.web.WebViewH5Activity;
import com.nb350.nbyb.module.web.WebViewH5Bean;
import com.nb350.nbyb.api.ServerUrls;

/**
 * 圈子列表item
 */

public class CmtyItem extends ItemHolder {

    /**
     * Filled by initViews from the layout named in getLayoutId and null until it runs.
     */
    private SimpleDraweeView coverImage;
    private TextView titleView;
    private TextView peopleNumView;
    private TextView activityNumView;

    @Override
    public void initViews(View root) {
        coverImage = root.findViewById(R.id.sdv_img);
        titleView = root.findViewById(R.id.tv_title);
        peopleNumView = root.findViewById(R.id.tv_peopleNum);
        activityNumView = root.findViewById(R.id.tv_actNum);
    }


    /**
     * 绑定圈子
     *
     * @param bean
     */
    public void bindPstBiz(pstbiz_pagelist.ListBean bean) {
        // The cover is passed as given here and in bindSearchCmty, while bindToTCmty and
        // bindCenterCmty first expand theirs with ServerUrls.resolveResUrl.
        setCover(bean.getBizImgSrc());
        setTitle(bean.nick);
        setPeopleNum(bean.favoritecount);
        setActivityNum(bean.commentcount);
    }


    /**
     * 搜索列表
     *
     * @param bean
     */
    public void bindSearchCmty(SearchBean.CmtysBean.ListBean bean) {
        setCover(bean.getCover());
        setTitle(bean.getName());
        setPeopleNum(bean.getUsernum());
        setActivityNum(bean.getDynamicnum());

    }

    /**
     * 绑定圈子列表
     *
     * @param bean
     */
    public void bindToTCmty(cmty_toTList.ListBean bean) {
        setCover(ServerUrls.resolveResUrl(bean.getCover()));
        setTitle(bean.getName());
        setPeopleNum(bean.getUsernum());
        setActivityNum(bean.getDynamicnum());
    }

    /**
     * 绑定个人中心圈子
     *
     * @param bean
     */
    public void bindCenterCmty(center_cmtyList.ListBean bean) {
        setCover(ServerUrls.resolveResUrl(bean.getCover()));
        setTitle(bean.getName());
        setPeopleNum(bean.getUsernum());
        setActivityNum(bean.getDynamicnum());
    }

    /**
     * 设置标题
     *
     * @param title
     */
    private void setTitle(String title) {
        titleView.setText(String.valueOf(title));
    }

    public void openIntro(Activity activity, String cmtyId) {
        // The community id is appended to the query of a relative page path, and resolveBaseUrl
        // turns that path into the full address the web view loads.
        String baseUrl = ServerUrls.resolveBaseUrl("/h5/appinlay/inlayunity/community/unityentry/unityintro.html?cmtyid=" + cmtyId);
        Intent category = new Intent(activity, WebViewH5Activity.class);
        // The bean travels under the extra key WebViewH5Bean.
        category.putExtra("WebViewH5Bean", new WebViewH5Bean(baseUrl));
        activity.startActivity(category);
    }

    /**
     * 设置人数
     *
     * @param count
     */
    private void setPeopleNum(long count) {
        // The count is concatenated with the unit, so a count of 12 becomes 12人.
        peopleNumView.setText(String.valueOf(count + "人"));
    }

    /**
     * 设置动态数量
     *
     * @param count
     */
    private void setActivityNum(long count) {
        // A count of 5 becomes 5条动态.
        activityNumView.setText(String.valueOf(count + "条动态"));
    }

    /**
     * 设置封面
     *
     * @param url
     */
    private void setCover(String url) {
        coverImage.setImageURI(Uri.parse(String.valueOf(url)));
    }


    @Override
    public int getLayoutId() {
        return R.layout.listitem_cmty;
    }
}
