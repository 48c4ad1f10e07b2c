package com.nb350.nbyb.module.video.recommend.mutilist;

import android.graphics.Rect;

import com.nb350.nbyb.bean.home.pstbiz_pagelist;
import com.nb350.nbyb.bean.video.nmvideo_vtRemPage;

/**
 * A half-width video card with the padding of its column. It holds either a 热门 entry (isPstbiz)
 * or a 为你推荐 entry; only the matching bean is set.
 */
public class SmallVideoItem {

    public boolean isPstbiz;
    public pstbiz_pagelist.ListBean pstbizBean;
    public nmvideo_vtRemPage.ListBeanX.ListBean recommendBean;
    public Rect rect;

    public SmallVideoItem(pstbiz_pagelist.ListBean pstbizBean, Rect rect) {
        this.isPstbiz = true;
        this.pstbizBean = pstbizBean;
        this.rect = rect;
    }

    public SmallVideoItem(nmvideo_vtRemPage.ListBeanX.ListBean recommendBean, Rect rect) {
        this.isPstbiz = false;
        this.recommendBean = recommendBean;
        this.rect = rect;
    }
}
