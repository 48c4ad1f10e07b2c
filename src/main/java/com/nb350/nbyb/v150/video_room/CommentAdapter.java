/*
 * Shows a video's comments under a header that holds the comment count, an album link and a
 * horizontal row of album videos. The constructor attaches itself to the given RecyclerView and
 * builds that header, exposing the inner album adapter and the count label as package fields for
 * the activity to fill. setNewData records the logged-in user's id so convert can hide the reply
 * button on that user's own comments. Taps on reply are passed out through OnReplyClickListener.
 */
package com.nb350.nbyb.v150.video_room;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.nb350.nbyb.R;
import com.nb350.nbyb.bean.user.LoginBean;
import com.nb350.nbyb.bean.video.nmvideo_cmList;
import com.nb350.nbyb.util.LevelIconUtils;
import com.nb350.nbyb.util.UserCache;
import com.nb350.nbyb.v150.video_album.VideoAlbumActivity;

import java.util.List;

  class CommentAdapter extends BaseQuickAdapter<nmvideo_cmList.ListBean, BaseViewHolder> {

     /**
      * Created in the constructor, so it is non-null after construction; the activity fills it
      * when an album video page arrives.
      */
     AlbumVideoAdapter recommendAdapter;
     /**
      * Count label inside the header; the activity rewrites it on every comment page.
      */
     TextView commentCountView;
    private final VideoRoomActivity activity;
    private OnReplyClickListener replyListener;
    private final RecyclerView recyclerView;
    /**
     * Left null until setNewData first runs while someone is logged in; after that it is not
     * changed again.
     */
    private String currentUserId;

    CommentAdapter(VideoRoomActivity activity, RecyclerView recyclerView) {
        super(R.layout.item_video_room_comment);
        this.activity = activity;
        this.recyclerView = recyclerView;
        // A span count of 1 makes the grid behave as a plain vertical list.
        this.recyclerView.setLayoutManager(new GridLayoutManager(activity, 1, GridLayoutManager.VERTICAL, false));
        this.openLoadAnimation(SCALEIN);
        recyclerView.setAdapter(this);
        // Must run after the activity and recyclerView fields are assigned, because
        // createHeaderView reads both of them.
        recommendAdapter = createHeaderView();
    }

    @Override
    public void setNewData(@Nullable List<nmvideo_cmList.ListBean> data) {
        LoginBean loginBean = UserCache.getLoginBean();
        // Only the first call made while logged in records the id, so later calls keep the first
        // value.
        if (this.currentUserId == null && loginBean != null) {
            this.currentUserId = loginBean.userinfo.id;
        }
        super.setNewData(data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final nmvideo_cmList.ListBean bean) {
        SimpleDraweeView sdvAvatar = (SimpleDraweeView) helper.getView(R.id.sdv_avatar);
        TextView tvNick = (TextView) helper.getView(R.id.tv_nick);
        ImageView ivLevel = (ImageView) helper.getView(R.id.ivLevel);
        TextView tvComment = (TextView) helper.getView(R.id.tv_comment);
        TextView tvTime = (TextView) helper.getView(R.id.tv_time);
        TextView tvReply = (TextView) helper.getView(R.id.tv_reply);
        //绑定数据
        sdvAvatar.setImageURI(Uri.parse(bean.getAvatar()));
        tvNick.setText(bean.getNick());
        tvTime.setText(bean.getCreatetime());
        String tonick = bean.getTonick();
        String comment = bean.getComment();
        // A null tonick marks a top-level comment; otherwise the text gets a reply prefix, e.g.
        // tonick "A" and comment "ok" give "回复@A: ok".
        if (tonick != null) {
            tvComment.setText(String.valueOf("回复@" + tonick + ": " + comment));
        } else {
            tvComment.setText(comment);
        }

        Drawable userLevelIcon = LevelIconUtils.getUserLevelIcon(mContext, bean.getLevel());
        ivLevel.setImageDrawable(userLevelIcon);

        // The uid is turned into a string to match currentUserId; while currentUserId is null,
        // equals is false and the reply button shows on every comment.
        if (String.valueOf(bean.getUid()).equals(currentUserId)) {
            tvReply.setVisibility(View.GONE);
        } else {
            tvReply.setVisibility(View.VISIBLE);
        }

        // The listener is set again on every bind because holders are recycled. The position is
        // read at click time and counts the header row.
        tvReply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored until setOnReplyClickListener has been called.
                if (replyListener != null)
                    replyListener.onReplyClick(helper.getLayoutPosition(), bean);
            }
        });
    }

    /**
     * Inflates the header using the RecyclerView's parent for layout params without attaching it,
     * and adds it to this adapter. It then wires the album tap targets and builds the horizontal
     * recommendation list, returning its adapter.
     */
    private AlbumVideoAdapter createHeaderView() {
        View headerView = activity.getLayoutInflater().inflate(R.layout.item_video_room, (ViewGroup) recyclerView.getParent(), false);
        RecyclerView recommendView = headerView.findViewById(R.id.rv_recommendVideo);
        commentCountView = headerView.findViewById(R.id.tv_comment);
        TextView album = headerView.findViewById(R.id.tv_album);
        ImageView albumArrow = headerView.findViewById(R.id.iv_albumArrow);
        this.addHeaderView(headerView);
        // The album label and the arrow share one listener. albumInfo is read at click time, so
        // taps made before album info loads do nothing.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (activity.albumInfo != null)
                    VideoAlbumActivity.start(activity, activity.albumInfo.getId());
            }
        };
        album.setOnClickListener(listener);
        albumArrow.setOnClickListener(listener);
        recommendView.setLayoutManager(new GridLayoutManager(activity, 1, GridLayoutManager.HORIZONTAL, false));
        AlbumVideoAdapter recommendAdapter = new AlbumVideoAdapter();
        recommendAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens a new video room for the tapped entry and finishes the current one, so
                // repeated taps do not stack screens.
                String bizId = recommendAdapter.getData().get(position).bizInt + "";
                VideoRoomActivity.start(activity, bizId);
                activity.finish();
            }
        });
        recommendView.setAdapter(recommendAdapter);
        return recommendAdapter;
    }

    public void setOnReplyClickListener(OnReplyClickListener listener) {
        this.replyListener = listener;
    }

    public interface OnReplyClickListener {
        void onReplyClick(int position, nmvideo_cmList.ListBean bean);
    }
}
