/*
 * Binds each page-list item into the pc_live_cell layout: a cover image, the title, the nick, a
 * combined category label and a formatted fan count. convert passes the work to convertBean, which
 * calls bindItemView. The rows are supplied from outside, for example by setNewData in
 * LiveRecommendFragment.
 */
package com.nb350.nbyb.view.home.adapter;

import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.nb350.nbyb.R;
import com.nb350.nbyb.util.NumberFormatUtil;
import com.nb350.nbyb.model.home.bean.PstbizPageListBean;

public class HomeOtherAdapterList extends BaseQuickAdapter<PstbizPageListBean.ListBean, BaseViewHolder> {

    public HomeOtherAdapterList() {
        // Starts with no data; the list is filled later through setNewData.
        super(R.layout.pc_live_cell, null);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, PstbizPageListBean.ListBean listBean) {
        convertBean(baseViewHolder,listBean);
    }

    protected void convertBean(BaseViewHolder holder, PstbizPageListBean.ListBean item) {
        bindItemView(holder,item);
    }

    private void bindItemView(BaseViewHolder holder, final PstbizPageListBean.ListBean data) {
        SimpleDraweeView sdvCover = holder.getView(R.id.sdvCover);
        TextView tvTitle = holder.getView(R.id.tvTitle);
        TextView tvCategory = holder.getView(R.id.tvCategory);
        ImageView ivLivingTag = holder.getView(R.id.ivLivingTag);
        TextView tvTeacherNick = holder.getView(R.id.tvTeacherNick);
        TextView tvNum = holder.getView(R.id.tvNum);
        ImageView ivNumIcon = holder.getView(R.id.ivNumIcon);

        Uri uri = Uri.parse(data.getBizImgSrc());
        sdvCover.setImageURI(uri);
        tvTitle.setText(data.bizTitle);
        tvTeacherNick.setText(data.nick);
        // The parent and type names are joined with no separator between them.
        tvCategory.setText(data.bizParentName + data.bizTypeName);//把这两个名称合起来显示
        // When openflag is 2, the count gets a text label in front and both icons are hidden.
        // INVISIBLE keeps their space, so the row layout does not shift between the two cases. Any
        // other value shows the bare count with both icons.
        if(data.openflag == 2){
            tvNum.setText("粉丝数 " + NumberFormatUtil.format(data.fanscount));
            ivNumIcon.setVisibility(View.INVISIBLE);
            ivLivingTag.setVisibility(View.INVISIBLE);
        }else{
            tvNum.setText(NumberFormatUtil.format(data.fanscount));
            ivNumIcon.setVisibility(View.VISIBLE);
            ivLivingTag.setVisibility(View.VISIBLE);
        }
    }



}
