/*
 * Inflates the comment header layout, binds its views with ButterKnife and adds it as a header
 * view of the given adapter. It also sets up a single-row horizontal list of hot comments. Callers
 * then push data through setScore, setHotComments, setCommentCount and setLikeCount. unbind
 * releases the bound views and the activity reference. After unbind, the score, comment-count and
 * like-count setters return early because their views are null.
 */
package com.nb350.nbyb.v160.course_room.comment.header;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nb350.nbyb.R;
import com.nb350.nbyb.bean.course.eduCom_reviewList;
import com.nb350.nbyb.util.NumberFormatUtils;
import com.nb350.nbyb.util.RatingBarUtils;
import com.nb350.nbyb.v160.course_room.CourseRoomActivity;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

/**
 * 评论列表头部（星级评分+热门评论+全部评论+暂无评论）
 */
public class CommentListHeader {
    @BindView(R.id.ratingBar)
    RatingBar ratingBar;
    @BindView(R.id.tv_rating)
    TextView tvRating;
    @BindView(R.id.rv_hotComment)
    RecyclerView rvHotComment;
    @BindView(R.id.tv_commentNum)
    TextView tvCommentNum;
    @BindView(R.id.tv_likeNum)
    TextView tvLikeNum;
    @BindView(R.id.rl_commonEmptyView)
    RelativeLayout rlCommonEmptyView;

    private Unbinder unbinder;
    private CourseRoomActivity activity;

    public CommentListHeader(RecyclerView recyclerView, BaseQuickAdapter adapter, final CourseRoomActivity activity) {
        this.activity = activity;

        // The RecyclerView's parent is passed only so the header gets layout params. attachToRoot
        // is false because addHeaderView attaches the view itself.
        View headerView = activity.getLayoutInflater().inflate(R.layout.fragment_course_room_comment_header, (ViewGroup) recyclerView.getParent(), false);
        // Binding must happen before any @BindView field is used below, because until then those
        // fields are null.
        unbinder = ButterKnife.bind(this, headerView);
        adapter.addHeaderView(headerView);

        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
            }
        });

        // This placeholder rating shows until setScore supplies the real value.
        ratingBar.setRating(3.5f);
        RatingBarUtils.setRatingDrawable(activity, ratingBar, R.drawable.course_rating_on);

        // The field has no initializer, so declaring it after the constructor does not reset this
        // assignment.
        hotListAdapter = setupHotList(rvHotComment, activity);
    }

    // 资源释放
    public void unbind() {
        if (unbinder != null) {
            unbinder.unbind();
            // Clearing the unbinder makes repeat calls skip this block, so the binding's own
            // unbind is never called twice.
            unbinder = null;
        }
        activity = null;

        if (hotListAdapter != null) {
            hotListAdapter = null;
        }
    }

    // 设置星级评分
    public void setScore(double averstar) {
        // RoundingMode.UP rounds away from zero to one decimal, and the bar gets half of the
        // result. For example, 8.62 becomes 8.7 in the text and 4.35 on the bar.
        double rating = BigDecimal.valueOf(averstar).setScale(1, RoundingMode.UP).doubleValue();
        // The rounding runs before this check, but nothing is shown once the views have been
        // unbound.
        if (tvRating == null || ratingBar == null) {
            return;
        }
        tvRating.setText(String.valueOf("" + rating));
        ratingBar.setRating((float) (rating / 2));
    }

    // 热门评论列表适配器
    private CommentHotListAdapter hotListAdapter;

    // 设置热门评论列表
    private CommentHotListAdapter setupHotList(RecyclerView recyclerView, final CourseRoomActivity activity) {
        // A grid with one span in the horizontal direction lays the cards out in a single row that
        // scrolls sideways.
        GridLayoutManager layoutManager = new GridLayoutManager(activity, 1, GridLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);

        CommentHotListAdapter adapter = new CommentHotListAdapter();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        recyclerView.setAdapter(adapter);
        return adapter;
    }

    // 设置热门评论
    public void setHotComments(List<eduCom_reviewList.ListBean> list) {
        List<HotCommentItem> items = hotListAdapter.buildItems(list);
        // buildItems never returns null, so a null or empty list always takes the else branch. In
        // that case the adapter keeps its earlier data; it is only hidden.
        if (items != null && items.size() > 0) {
            rlCommonEmptyView.setVisibility(View.GONE);
            rvHotComment.setVisibility(View.VISIBLE);
            hotListAdapter.setNewData(items);
        } else {
            rlCommonEmptyView.setVisibility(View.VISIBLE);
            rvHotComment.setVisibility(View.GONE);
        }
    }

    // 设置评论条数
    public void setCommentCount(int commnetCount) {
        if (tvCommentNum == null) {
            return;
        }
        tvCommentNum.setText(String.valueOf("全部 " + commnetCount + " 条评论"));
    }

    // 设置点赞条数
    public void setLikeCount(double likes) {
        if (tvLikeNum == null) {
            return;
        }
        // The count is shortened by NumberFormatUtils.formatCount before it is given the "赞"
        // prefix.
        tvLikeNum.setText(String.valueOf("赞 " + NumberFormatUtils.formatCount(likes)));
    }
}
