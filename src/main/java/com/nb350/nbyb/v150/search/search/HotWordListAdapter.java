/*
 * Shows hot search words supplied by the server and opens the matching screen when one is tapped.
 * convert only fills the text and widens the touch area. Taps arrive through the overridden
 * setOnItemClick, which checks the position and that the activity is still reachable. openItem
 * then picks the target activity from the item's type and passes the item's bizint, or a URL, as
 * an extra. The activity is held through a WeakReference, so the adapter does not keep it
 * reachable on its own.
 */
package com.nb350.nbyb.v150.search.search;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nb350.nbyb.R;
import com.nb350.nbyb.bean.common.search_hotList;
import com.nb350.nbyb.api.ServerUrls;
import com.nb350.nbyb.util.DensityUtils;
import com.nb350.nbyb.util.ToastUtils;
import com.nb350.nbyb.util.ViewUtils;
import com.nb350.nbyb.module.web.WebViewH5Activity;
import com.nb350.nbyb.module.web.WebViewH5Bean;
import com.nb350.nbyb.v150.live_room.main.LiveRoomActivity;
import com.nb350.nbyb.v150.video_album.VideoAlbumActivity;
import com.nb350.nbyb.v150.video_room.VideoRoomActivity;
import com.nb350.nbyb.v160.course_room.CourseRoomActivity;

import java.lang.ref.WeakReference;

/**
 * 搜索热词
 */
public class HotWordListAdapter extends BaseQuickAdapter<search_hotList.ListBean, BaseViewHolder> {

    private WeakReference<Activity> activityRef;

    public HotWordListAdapter(Activity activity) {
        super(R.layout.search_hotword_list_item);

        activityRef = new WeakReference<>(activity);
    }

    @Override
    protected void convert(BaseViewHolder helper, search_hotList.ListBean item) {
        // 加大触摸区域
        ViewUtils.expandTouchArea(helper.itemView, new Rect(DensityUtils.dp2px(6), DensityUtils.dp2px(5),
                DensityUtils.dp2px(6), DensityUtils.dp2px(5)));

        TextView textView = helper.getView(R.id.tv_txt);
        textView.setText(String.valueOf(item.getSearchkey()));
    }

    @Override
    public void setOnItemClick(View v, int position) {
        super.setOnItemClick(v, position);

        Activity activity = activityRef.get();
        // The position is checked against the current data size, so an index past the end is
        // ignored. A collected activity also skips navigation.
        if (getData().size() > position && null != activity) {
            search_hotList.ListBean listBean = getData().get(position);
            openItem(activity, listBean);
        }
    }

    private void openItem(Activity activity, search_hotList.ListBean listBean) {
        if (null == activity) {
            return;
        }

        if (null == listBean) {
            return;
        }

        // The type code chooses the destination, and the extra's key and value form differ per
        // target. Live room and video get bizint as a string, course and album get it unconverted,
        // and links pass a URL resolved through ServerUrls.
        int type = listBean.getType();

        switch (type) {
            case 1:
                // 直播
                Intent intent = new Intent(activity, LiveRoomActivity.class);
                intent.putExtra("uid", listBean.getBizint() + "");
                activity.startActivity(intent);
                break;
            case 3:
                // 链接
                Intent intent1 = new Intent(activity, WebViewH5Activity.class);
                intent1.putExtra("WebViewH5Bean",
                        new WebViewH5Bean(ServerUrls.resolveBaseUrl(listBean.getUrl())));
                activity.startActivity(intent1);
                break;
            case 7:
                // 课程
                Intent intent3 = new Intent(activity, CourseRoomActivity.class);
                intent3.putExtra("intent_cid", listBean.getBizint());
                activity.startActivity(intent3);
                break;
            case 2:
            case 8:
                // 视频
                Intent intent2 = new Intent(activity, VideoRoomActivity.class);
                intent2.putExtra("videoId", listBean.getBizint() + "");
                activity.startActivity(intent2);
                break;
            case 9:
                // 专辑
                Intent intent4 = new Intent(activity, VideoAlbumActivity.class);
                intent4.putExtra("intent_aid", listBean.getBizint());
                activity.startActivity(intent4);
                break;
            // Builds a fixed H5 path with bizint as the cmtyid query parameter; for example,
            // bizint 42 ends the path in unityintro.html?cmtyid=42.
            case 11:
                // 无界贴
                Intent intent5 = new Intent(activity, WebViewH5Activity.class);
                intent5.putExtra("WebViewH5Bean",
                        new WebViewH5Bean(ServerUrls.resolveBaseUrl(
                                "/h5/appinlay/inlayunity/community/unityentry/unityintro.html?cmtyid=" + listBean.getBizint())));
                activity.startActivity(intent5);
                break;
            // Unknown codes only show a toast with the number, and nothing is opened.
            default:
                ToastUtils.show("undefined type " + type);
        }
    }
}
