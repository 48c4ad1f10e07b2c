/*
 * Builds and displays the mixed recommendation list, with section headers, one large cell per
 * group and small cells in two columns. The two build methods turn server beans into
 * VideoRecommendItem rows. The providers registered here bind each row by its type. Clicking a
 * video row opens VideoRoomActivity with that video's id.
 */
package com.nb350.nbyb.module.video.recommend.mutilist;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.MultipleItemRvAdapter;
import com.nb350.nbyb.bean.home.pstbiz_pagelist;
import com.nb350.nbyb.bean.video.nmvideo_vtRemPage;
import com.nb350.nbyb.util.DensityUtils;
import com.nb350.nbyb.v150.video_room.VideoRoomActivity;

import java.util.ArrayList;
import java.util.List;

public class VideoRecommendMultiAdapter extends MultipleItemRvAdapter<VideoRecommendItem, BaseViewHolder> {

    private Activity activity;

    public VideoRecommendMultiAdapter(Activity activity) {
        // The list starts empty. finishInitialize runs last so that the provider registration
        // below happens after construction has set the activity.
        super(null);
        this.activity = activity;
        finishInitialize();
    }

    @Override
    protected int getViewType(VideoRecommendItem t) {
        // The value returned here selects the provider whose viewType matches.
        return t.type;
    }

    @Override
    public void registerItemProvider() {
        mProviderDelegate.registerProvider(new SectionProvider());
        mProviderDelegate.registerProvider(new LargeVideoProvider());
        mProviderDelegate.registerProvider(new SmallVideoProvider());
    }


    @Override
    public void setOnItemClick(View view, int position) {
        super.setOnItemClick(view, position);
        // position indexes the adapter's data list, the same list that was built by the methods
        // below.
        VideoRecommendItem item = getData().get(position);
        // Section rows fall through with no action, so clicking a header does nothing.
        switch (item.type) {
            case VideoRecommendItem.TYPE_SMALL: {
                SmallVideoItem i = item.smallItem;
                if (i.isPstbiz) {
                    openVideoRoom(i.pstbizBean.bizInt);
                } else {
                    openVideoRoom(i.recommendBean.getBizInt());
                }
                break;
            }
            case VideoRecommendItem.TYPE_LARGE: {
                LargeVideoItem i = item.largeItem;
                if (i.isPstbiz) {
                    openVideoRoom(i.pstbizBean.bizInt);
                } else {
                    openVideoRoom(i.recommendBean.getBizInt());
                }
                break;
            }
        }

    }

    private void openVideoRoom(int videoId) {
        Intent intent = new Intent(activity, VideoRoomActivity.class);
        // The id travels as a String extra under "videoId", so the int is converted with string
        // concatenation.
        intent.putExtra("videoId", videoId + "");
        activity.startActivity(intent);
    }


    /**
     * 视频页：热门推荐
     */
    public List<VideoRecommendItem> buildHotItems(pstbiz_pagelist hot_recommend) {
        // An absent or empty list returns null, not an empty list as buildRecommendItems does, so
        // callers must check for null.
        if (hot_recommend == null || hot_recommend.list == null || hot_recommend.list.size() <= 0) {
            return null;
        }
        List<pstbiz_pagelist.ListBean> list = hot_recommend.list;
        List<VideoRecommendItem> items = new ArrayList<>();
        items.add(new VideoRecommendItem(new SectionItem("热门视频")));
        for (int i = 0; i < list.size(); i++) {
            pstbiz_pagelist.ListBean bean = list.get(i);
            // The first bean becomes the large cell and the rest are small. For example, 4 beans
            // give a header, 1 large row and 3 small rows.
            if (i == 0) {
                LargeVideoItem largeVideoItem = new LargeVideoItem(bean);
                items.add(new VideoRecommendItem(largeVideoItem));
            } else {
                //row item index
                int k = i - 1;
                Rect rect;
                // k counts small cells from 0. i=1 gives k=0 and left padding, i=2 gives k=1 and
                // right padding, i=3 gives k=2 and left again.
                if (k % 2 == 0) {
                    rect = new Rect(DensityUtils.dp2px(14), DensityUtils.dp2px(10), DensityUtils.dp2px(4), DensityUtils.dp2px(10));
                } else {
                    rect = new Rect(DensityUtils.dp2px(4), DensityUtils.dp2px(10), DensityUtils.dp2px(14), DensityUtils.dp2px(10));
                }
                SmallVideoItem smallVideoItem = new SmallVideoItem(bean, rect);
                items.add(new VideoRecommendItem(smallVideoItem));
            }

        }
        return items;
    }


    /**
     * 视频页：为你推荐
     */
    public List<VideoRecommendItem> buildRecommendItems(nmvideo_vtRemPage recommend) {
        // recommend itself must be non-null, since getList is called on it without a check.
        List<VideoRecommendItem> items = new ArrayList<>();

        List<nmvideo_vtRemPage.ListBeanX> beanXList = recommend.getList();
        if (beanXList == null || beanXList.size() <= 0) {
            return items;
        }
        for (int i = 0; i < beanXList.size(); i++) {
            String name = beanXList.get(i).getName();
            String code = beanXList.get(i).getCode();
            List<nmvideo_vtRemPage.ListBeanX.ListBean> beans = beanXList.get(i).getList();

            SectionItem sectionItem = new SectionItem(name, code);
            // Every group gets a header, even one whose bean list is null or empty.
            items.add(new VideoRecommendItem(sectionItem));

            if (beans != null && beans.size() > 0) {
                for (int j = 0; j < beans.size(); j++) {
                    // Each group restarts the large-then-two-column layout, so column parity comes
                    // from j inside the group, not from the overall position.
                    if (j == 0) {
                        LargeVideoItem largeVideoItem = new LargeVideoItem(beans.get(j));
                        items.add(new VideoRecommendItem(largeVideoItem));
                    } else {
                        //row item index
                        int k = j - 1;
                        Rect rect;
                        if (k % 2 == 0) {
                            rect = new Rect(DensityUtils.dp2px(14), DensityUtils.dp2px(10), DensityUtils.dp2px(4), DensityUtils.dp2px(10));
                        } else {
                            rect = new Rect(DensityUtils.dp2px(4), DensityUtils.dp2px(10), DensityUtils.dp2px(14), DensityUtils.dp2px(10));
                        }
                        SmallVideoItem smallVideoItem = new SmallVideoItem(beans.get(j), rect);
                        items.add(new VideoRecommendItem(smallVideoItem));
                    }
                }
            }
        }
        return items;
    }

}
