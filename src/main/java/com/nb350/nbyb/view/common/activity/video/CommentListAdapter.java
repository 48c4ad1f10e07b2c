/*
 * Shows video comments in the item_video_room_comment row layout. convert casts each list item to
 * a comment bean and passes it through convertComment to fillComment, which fills in the avatar,
 * nickname, time, text and level badge. A comment that has a tonick is shown as a reply to that
 * nickname. The reply button is hidden on the logged-in user's own comments. Tapping it passes the
 * row's current position, uid and nick to the most recently set OnReplyListener.
 */
package com.nb350.nbyb.view.common.activity.video;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.nb350.nbyb.R;
import com.nb350.nbyb.util.LevelBadgeHelper;
import com.nb350.nbyb.util.UserManager;
import com.nb350.nbyb.model.user.bean.LoginBean;
import com.nb350.nbyb.model.video.bean.VideoCommentListBean;

public class CommentListAdapter extends BaseQuickAdapter {

    private OnReplyListener replyListener;

    public CommentListAdapter() {
        super(R.layout.item_video_room_comment, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object o) {
        // Every item in the list must be a comment ListBean; any other type makes this cast throw
        // ClassCastException.
        VideoCommentListBean.ListBean item = (VideoCommentListBean.ListBean) o;
        convertComment(helper, item);
    }

    /**
     * Protected hook between convert and fillComment, so a subclass can change how a comment is
     * bound.
     */
    protected void convertComment(BaseViewHolder helper, VideoCommentListBean.ListBean bean) {
        fillComment(helper, bean);
    }

    private void fillComment(final BaseViewHolder helper, final VideoCommentListBean.ListBean bean) {
        SimpleDraweeView sdvAvatar = helper.getView(R.id.sdv_avatar);
        TextView tvNick = helper.getView(R.id.tv_nick);
        ImageView ivLevelBadge = helper.getView(R.id.ivLevel);
        TextView tvComment = helper.getView(R.id.tv_comment);
        TextView tvTime = helper.getView(R.id.tv_time);
        TextView tvReply = helper.getView(R.id.tv_reply);

        sdvAvatar.setImageURI(Uri.parse(bean.getAvatar()));
        tvNick.setText(bean.nick);
        tvTime.setText(bean.createtime);
        // 回复@xx: 评论内容
        if (bean.tonick != null) {
            tvComment.setText("回复@" + bean.tonick + ": " + bean.comment);
        } else {
            tvComment.setText(bean.comment);
        }
        Drawable d = LevelBadgeHelper.getLevelDrawable(mContext, bean.level);
        ivLevelBadge.setImageDrawable(d);
        // Rows are recycled, so the button is first made visible again; otherwise a row that
        // earlier showed the user's own comment would keep it hidden.
        tvReply.setVisibility(View.VISIBLE);
        LoginBean loginBean = UserManager.getLoginBean();
        if (loginBean != null) {
            String userId = loginBean.userinfo.id;
            if (bean.uid.equals(userId)) {
                tvReply.setVisibility(View.GONE);
            }
        }
        tvReply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the tap happens, not when the row is bound, so it is
                // still right after items above it are inserted or removed.
                int position = helper.getLayoutPosition();
                notifyReply(position, bean.uid, bean.nick);
            }
        });
    }

    private void notifyReply(int layoutPosition, String uid, String nick) {
        // With no listener set, a tap on reply does nothing.
        if (replyListener != null) {
            replyListener.onReply(layoutPosition, uid, nick);
        }
    }

    /**
     * Only one listener is kept; a new call replaces the old one, and null turns reply taps off.
     */
    public void setReplyListener(OnReplyListener listener) {
        this.replyListener = listener;
    }

    public interface OnReplyListener {
        void onReply(int position, String uid, String nick);
    }
}
