/*
 * Keeps a list of gift-earning records and renders each as a row showing avatar, nickname, gift
 * name with count, credited amount and time. Callers load a fresh page with replaceBeans or add
 * the next page with appendBeans, and both refresh the whole list. RecyclerView gets rows through
 * onCreateViewHolder, which inflates the gift row layout. It fills them through onBindViewHolder,
 * which passes the position to the holder, and the holder reads that position from the adapter's
 * shared list.
 */
package com.nb350.nbyb.module.t_mgr_earning;

import android.content.Context;
import android.net.Uri;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.nb350.nbyb.R;
import com.nb350.nbyb.bean.user.TeacherGainListBean;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class EarningGiftAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<TeacherGainListBean.ListBean> beans;
    
    public EarningGiftAdapter(Context context) {
        this.context = context;
        beans = new ArrayList<>();
    }
    
    /**
     * Adds to the end without removing duplicates, so appending the same page twice shows its rows
     * twice; a null list makes addAll throw.
     */
    public void appendBeans(List<TeacherGainListBean.ListBean> listBeans) {
        beans.addAll(listBeans);
        notifyDataSetChanged();
    }
    
    public void replaceBeans(List<TeacherGainListBean.ListBean> listBeans) {
        beans.clear();
        beans.addAll(listBeans);
        notifyDataSetChanged();
    }
    
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }
    
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds only because createHolder is the sole source of holders for this adapter.
        bindHolder((ListHolder) holder, position);
    }
    
    @Override
    public int getItemCount() {
        return beans.size();
    }
    
    public ListHolder createHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_earning_gift, parent, false);
        return new ListHolder(itemView);
    }
    
    public void bindHolder(ListHolder holder, int position) {
        holder.bind(position);
    }
    
    public class ListHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.sdvAvatar)
        SimpleDraweeView sdvAvatar;
        @BindView(R.id.tvName)
        TextView         tvName;
        @BindView(R.id.tvGiftNameNum)
        TextView         tvGiftNameNum;
        @BindView(R.id.tvNum)
        TextView         tvNum;
        @BindView(R.id.tvTime)
        TextView         tvTime;
    
        public ListHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    
        public void bind(int position) {
            // The holder is an inner class so it can read the adapter's list directly; the
            // position must be below getItemCount.
            TeacherGainListBean.ListBean bean = beans.get(position);
            String avatar = bean.getAvatar();
            String nick = bean.nick;
            String giftNameNum = bean.name + " x " + bean.num;
            String time = bean.createtime;
            // The pattern "#" keeps no decimals and rounds half-even, so 12.6 shows as "+13 金牛角"
            // and 2.5 as "+2 金牛角".
            DecimalFormat df = new DecimalFormat("#");
            String num = "+" + df.format(bean.addtcoin) + " 金牛角";
        
            sdvAvatar.setImageURI(Uri.parse(avatar));
            tvName.setText(nick);
            tvGiftNameNum.setText(giftNameNum);
            tvNum.setText(num);
            tvTime.setText(time);
        
        }
    }
}
