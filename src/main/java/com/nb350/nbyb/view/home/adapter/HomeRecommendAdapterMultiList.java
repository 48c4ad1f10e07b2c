/*
 * Feeds a mixed list of ChannelItems into two row layouts: type 1 rows are section headers and
 * type 3 rows are video cells using the same pc_live_cell layout as HomeOtherAdapterList. convert
 * dispatches on the holder's view type, which decides whether headerItem or pstbizBean is read. A
 * header's "more" link calls back into the HomeFragment given to the constructor to switch its
 * pager tab. A video cell opens the live room through the given Activity.
 */
package com.nb350.nbyb.view.home.adapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.nb350.nbyb.R;
import com.nb350.nbyb.util.NumberFormatUtil;
import com.nb350.nbyb.model.home.bean.PstbizListBean;
import com.nb350.nbyb.view.common.activity.PcLiveRoomActivity;
import com.nb350.nbyb.view.home.item.ChannelItem;
import com.nb350.nbyb.view.home.item.HeaderItem;
import com.nb350.nbyb.view.home.fragment.HomeFragment;

import java.util.List;

//首页的推荐列表
public class HomeRecommendAdapterMultiList extends BaseMultiItemQuickAdapter<ChannelItem, BaseViewHolder> {

    private Activity activity;
    private HomeFragment homeFragment;

    public HomeRecommendAdapterMultiList(Activity activity, HomeFragment homeFragment, List<ChannelItem> items) {
        super(items);
        // These type numbers pick the row layout; bindItem leaves any row whose view type is
        // neither 1 nor 3 unbound.
        addItemType(1, R.layout.view_home_recommend_section);
        addItemType(3, R.layout.pc_live_cell);
        this.activity = activity;
        this.homeFragment = homeFragment;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ChannelItem channelItem) {
        bindItem(baseViewHolder, channelItem);
    }

    protected void bindItem(BaseViewHolder holder, ChannelItem item) {
        switch (holder.getItemViewType()) {
            case 1:
                bindHeaderItem(holder, item.headerItem);
                break;

            case 3:
                bindVideoItem(holder, item.pstbizBean);
                break;

            default:
                break;
        }
    }

    private void bindHeaderItem(BaseViewHolder holder, HeaderItem item) {
        holder.setText(R.id.tv_column_name, item.title);

        LinearLayout llMore = holder.getView(R.id.llMore);
        // Copied into a final local so the click listener can capture it.
        final int page = item.pageIndex;
        // Page 0 is the fixed first tab of HomeFragment's pager, so it gets no "more" link. Any
        // other value becomes the pager position to select, so 2 selects the second dynamic tab.
        if (page == 0) {
            llMore.setVisibility(View.GONE);
        } else {
            llMore.setVisibility(View.VISIBLE);
            llMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //点击 更多 跳到相应的页面
                    homeFragment.setCurrentPage(page);
                }
            });
        }
    }

    private void bindVideoItem(BaseViewHolder holder, final PstbizListBean data) {
        SimpleDraweeView sdvCover = holder.getView(R.id.sdvCover);
        TextView tvTitle = holder.getView(R.id.tvTitle);
        TextView tvCategory = holder.getView(R.id.tvCategory);
        ImageView ivLivingTag = holder.getView(R.id.ivLivingTag);
        TextView tvTeacherNick = holder.getView(R.id.tvTeacherNick);
        TextView tvNum = holder.getView(R.id.tvNum);
        ImageView ivNumIcon = holder.getView(R.id.ivNumIcon);

        // Same rule as HomeOtherAdapterList: an openflag of 2 adds a label to the count and hides
        // both icons while keeping their space.
        if(data.openflag == 2){
            tvNum.setText("粉丝数 " + NumberFormatUtil.format(data.fanscount));
            ivNumIcon.setVisibility(View.INVISIBLE);
            ivLivingTag.setVisibility(View.INVISIBLE);
        }else{
            tvNum.setText(NumberFormatUtil.format(data.fanscount));
            ivNumIcon.setVisibility(View.VISIBLE);
            ivLivingTag.setVisibility(View.VISIBLE);
        }

        Uri uri = Uri.parse(data.getBizImgSrc());
        sdvCover.setImageURI(uri);
        tvTitle.setText(data.bizTitle);
        tvTeacherNick.setText(data.nick);
        tvCategory.setText(data.bizParentName + data.bizTypeName);

        //直播 跳转直播间页面
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The values become Strings by concatenation because the room screen takes String
                // extras; unlike LiveRecommendFragment, the calling activity stays open here.
                String openFlag = data.openflag+"";
                String uid = data.bizInt +"";
                Intent intent = new Intent(activity, PcLiveRoomActivity.class);
                intent.putExtra("openflag", openFlag);
                intent.putExtra("uid", uid);
                activity.startActivity(intent);
            }
        });
    }



}
