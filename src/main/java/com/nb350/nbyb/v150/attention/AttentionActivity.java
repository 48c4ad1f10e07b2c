/*
 * Shows the signed-in user's followed teachers as a paged list of 20 entries per request and
 * handles follow, unfollow and navigation from each row. Every onResume resets to page 1 and
 * reloads, so the list is rebuilt whenever the screen comes back to the front. AttentionAdapter
 * reports load-more and row taps back here, and the presenter answers through onAttentionList,
 * onAttentionOperator and showError. page and loadingMore are shared between the request methods
 * and those callbacks so that a failed next-page fetch can be undone.
 */
package com.nb350.nbyb.v150.attention;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nb350.nbyb.R;
import com.nb350.nbyb.base.BaseView;
import com.nb350.nbyb.base.MvpActivity;
import com.nb350.nbyb.bean.cmty.label_tab;
import com.nb350.nbyb.bean.home.pstbiz_pagelist;
import com.nb350.nbyb.bean.http.NbybHttpResponse;
import com.nb350.nbyb.bean.live.attention_attentionOperator;
import com.nb350.nbyb.bean.user.attention_attentionList;
import com.nb350.nbyb.contract.AttentionContract2;
import com.nb350.nbyb.mvp.model.UserModel;
import com.nb350.nbyb.mvp.presenter.UserPresenter;
import com.nb350.nbyb.net.error.ApiError;
import com.nb350.nbyb.util.ToastUtils;
import com.nb350.nbyb.v150.live_room.main.LiveRoomActivity;
import com.nb350.nbyb.v150.video_album.VideoAlbumActivity;
import com.nb350.nbyb.widget.CommonTitleBar;

import java.util.List;

/**
 * 我的关注
 */
public class AttentionActivity extends MvpActivity<UserPresenter, UserModel> implements AttentionContract2.View2, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.commonTitleBar)
    CommonTitleBar commonTitleBar;
    @BindView(R.id.content_recyclerview)
    RecyclerView recyclerview;

    /**
     * Created in initData; it attaches itself to the RecyclerView and owns the displayed items.
     */
    private AttentionAdapter adapter;   // 适配器
    /**
     * Last page number requested, starting at 1; it is advanced before each load-more request and
     * stepped back when that request errors.
     */
    private int page;                   // 页码
    /**
     * True only between a load-more request and its answer, so showError can tell a failed extra
     * page from a failed reload.
     */
    private boolean loadingMore;        // 加载更多请求进行中

    /**
     * Resets paging state and asks for page "1" with size "20"; the answer lands in
     * onAttentionList, where firstPage makes the adapter replace its data.
     */
    private void initPresenter() {
        page = 1;
        loadingMore = false;
        presenter.requestAttentionList(page + "", "20");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_follow;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        commonTitleBar.setTitle("我的关注");
        adapter = new AttentionAdapter(this, recyclerview);
        adapter.setOnLoadMoreListener(this, recyclerview);
    }

    /**
     * 加载更多
     */
    @Override
    public void onLoadMoreRequested() {
        // Set before the request so an error reported through showError rolls back this page
        // number.
        loadingMore = true;
        // Pre-increment: from page 1 this asks for "2" and leaves page at 2.
        presenter.requestAttentionList((++page) + "", "20");
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.initPresenter();
    }

    @Override
    protected BaseView getMvpView() {
        return this;
    }

    @Override
    public void showError(ApiError e) {
        // Only a load-more failure is undone. For example, a failed request for page 3 sets page
        // back to 2, so the next load-more asks for 3 again. Errors on the first-page load change
        // no state here.
        if (loadingMore) {
            loadingMore = false;
            page--;
            adapter.loadMoreFail();
        }
    }

    @Override
    public void onLabelTabs(NbybHttpResponse<label_tab> response) {

    }

    @Override
    public void onPagedAttention(NbybHttpResponse<pstbiz_pagelist> response) {

    }

    @Override
    public void onAttentionList(NbybHttpResponse<attention_attentionList> response) {
        loadingMore = false;
        if (response.ok) {
            attention_attentionList data = response.data;
            List<AttentionItem> attentionItems = adapter.toItems(data.list);
            // The first page replaces the adapter's data, which also lets setNewData show the
            // empty view; later pages are appended.
            if (data.firstPage) {
                adapter.setNewData(attentionItems);
            } else {
                adapter.addData(attentionItems);
            }
            // loadMoreEnd stops further load-more callbacks; loadMoreComplete lets the next scroll
            // to the end request another page.
            if (data.lastPage) {
                adapter.loadMoreEnd();
            } else {
                adapter.loadMoreComplete();
            }
        } else {
            ToastUtils.show(response.msg);
        }
    }

    @Override
    public void onAttentionOperator(NbybHttpResponse<attention_attentionOperator> response) {
        // The adapter has already flipped the row's followed flag before this request is sent, so
        // only a failure gets a toast here.
        if (!response.ok) {
            ToastUtils.show(response.msg);
        }
    }

    /**
     * 显示列表弹窗
     */
    void showItemMenu(AttentionItem item, View itemView) {
        // 没有 aname，直接跳直播间
        if (item.bean.aname == null) {
            Intent intent = new Intent(this, LiveRoomActivity.class);
            intent.putExtra("uid", item.bean.teacheruid + "");
            startActivity(intent);
            return;
        }

        // 有 aname，弹窗选择：直播间 / 视频专辑
        View popupWindow_view = LayoutInflater.from(this).inflate(R.layout.view_attention_popwindow, null, false);
        // The popup is sized to the measured row so that it can cover the row exactly.
        int width = itemView.getMeasuredWidth();
        int height = itemView.getMeasuredHeight();
        // The last argument makes the window focusable, so it takes key and touch input while it
        // is shown.
        final PopupWindow popupWindow = new PopupWindow(popupWindow_view, width, height, true);
        // A background drawable, here fully transparent, is what lets outside touches dismiss the
        // window.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        Button btn_live = popupWindow_view.findViewById(R.id.btn_live);
        Button btn_video = popupWindow_view.findViewById(R.id.btn_video);
        btn_live.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AttentionActivity.this, LiveRoomActivity.class);
                intent.putExtra("uid", item.bean.teacheruid + "");
                startActivity(intent);
                popupWindow.dismiss();
            }
        });
        btn_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AttentionActivity.this, VideoAlbumActivity.class);
                // The album screen receives the album id under "intent_aid", while the live room
                // gets the teacher uid as a string under "uid".
                intent.putExtra("intent_aid", item.bean.aid);
                startActivity(intent);
                popupWindow.dismiss();
            }
        });
        // showAsDropDown anchors the popup below the row, and the -height y offset pulls it back
        // up over the row. For a row 180px tall, the popup is shifted up 180px and overlays the
        // row.
        popupWindow.showAsDropDown(itemView, 0, -height);
    }

    /**
     * Called by the adapter with operator "1" to follow or "3" to unfollow; the result comes back
     * in onAttentionOperator.
     */
    public void requestFollow(String uid, String operator) {
        presenter.operateAttention(uid, operator);
    }
}
