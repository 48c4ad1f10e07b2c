package com.nb350.nbyb.module.video.recommend.mutilist;

import com.nb350.nbyb.bean.home.pstbiz_pagelist;
import com.nb350.nbyb.bean.video.nmvideo_vtRemPage;

/**
 * A full-width video card. It holds either a 热门 entry (isPstbiz) or a 为你推荐 entry; only the
 * matching bean is set.
 */
public class LargeVideoItem {

    public boolean isPstbiz;
    public pstbiz_pagelist.ListBean pstbizBean;
    public nmvideo_vtRemPage.ListBeanX.ListBean recommendBean;

    public LargeVideoItem(pstbiz_pagelist.ListBean pstbizBean) {
        this.isPstbiz = true;
        this.pstbizBean = pstbizBean;
    }

    public LargeVideoItem(nmvideo_vtRemPage.ListBeanX.ListBean recommendBean) {
        this.isPstbiz = false;
        this.recommendBean = recommendBean;
    }
}
