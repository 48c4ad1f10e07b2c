/*
 * Shows a collapsible panel holding a single-row horizontal list of recordings. tv_open expands
 * the panel and the close controls collapse it. setData rebuilds the cells and collapses the
 * panel, and hides the opener when there is nothing to show. Selection, default cover and click
 * listener are forwarded to ListAdapter. After release these forwarding methods do nothing because
 * the adapter reference is gone.
 */
package com.nb350.nbyb.v150.live_room.main.recordVideoList;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nb350.imclient.bean.body.RecordListNotifBody;
import com.nb350.nbyb.R;

import java.util.List;

public class RecordVideoList extends RelativeLayout {


    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.cl_content)
    ConstraintLayout clContent;
    @BindView(R.id.tv_open)
    TextView tvOpen;
    private Unbinder unbinder;

    private ListAdapter adapter;

    public RecordVideoList(Context context) {
        super(context);
        initViews(context);
    }

    public RecordVideoList(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public RecordVideoList(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        // Inflation must come before binding so the bound ids exist. Binding must come before
        // setupList because it fills rvList.
        View view = LayoutInflater.from(context).inflate(R.layout.liveroom_main_recordvideolist, this, true);
        unbinder = ButterKnife.bind(view,this);

        //初始化横向列表
        adapter = setupList(rvList, context);
    }

    private ListAdapter setupList(RecyclerView rvList, Context context) {
        // One span in horizontal orientation lays the cells out in a single scrolling row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 1, GridLayoutManager.HORIZONTAL, false);
        rvList.setLayoutManager(gridLayoutManager);
        ListAdapter adapter = new ListAdapter();
        rvList.setAdapter(adapter);
        return adapter;


    }

    /**
     * Unbinding nulls the bound view fields, and clearing adapter turns the later setters into
     * no-ops.
     */
    public void release() {
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }

        if (adapter != null) {
            adapter = null;
        }
    }

    @OnClick({R.id.tv_open, R.id.iv_close,R.id.tv_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_open:
                clContent.setVisibility(VISIBLE);
                break;
            case R.id.iv_close:
            case R.id.tv_close:
                clContent.setVisibility(GONE);
                break;
        }
    }

    public void setCurrentVideoIndex(int index) {
        // Does nothing after release. Otherwise it highlights the cell and smoothly scrolls the
        // row to it.
        if (adapter != null) {
            adapter.selectPosition(index);
            if (rvList != null) {
                rvList.smoothScrollToPosition(index);
            }
        }
    }

    public void setData(List<RecordListNotifBody.UrlBean> videos) {
        if (tvOpen != null) {
            // A null or empty list hides the opener as well as the panel. A non-empty list shows
            // the opener but keeps the panel closed until it is tapped.
            if (videos == null || videos.size() <= 0) {
                tvOpen.setVisibility(GONE);
                clContent.setVisibility(GONE);
            } else {
                tvOpen.setVisibility(VISIBLE);
                clContent.setVisibility(GONE);
            }
        }
        if (adapter != null) {
            List<RecordCell> cells = adapter.createCells(videos);
            adapter.setNewData(cells);
        }
    }

    public void setDefaultCover(String miniCover) {
        if (adapter != null) {
            adapter.setDefaultCover(miniCover);
        }
    }

    public void setListCellClickListener(BaseQuickAdapter.OnItemClickListener listener) {
        // A null listener is ignored, so any listener already set stays in place.
        if (listener != null) {
            if (adapter != null) {
                adapter.setOnItemClickListener(listener);
            }
        }
    }
}
