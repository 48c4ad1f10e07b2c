/*
 * Holds prop-earning records and shows each as a row with avatar, nickname, item name with count,
 * credited weight and time. replaceBeans swaps in a new page and appendBeans extends the current
 * one, and each call refreshes every row. onCreateViewHolder inflates the prop row layout.
 * onBindViewHolder hands the position to the holder, which looks up its record in the adapter's
 * list.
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

import java.util.ArrayList;
import java.util.List;

public class EarningPropAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<TeacherGainListBean.ListBean> beans;
    
    public EarningPropAdapter(Context context) {
        this.context = context;
        beans = new ArrayList<>();
    }
    
    /**
     * Clears before adding, so the list ends up equal to the given page; a null list throws from
     * addAll after the old rows are already gone.
     */
    public void replaceBeans(List<TeacherGainListBean.ListBean> listBeans){
        beans.clear();
        beans.addAll(listBeans);
        notifyDataSetChanged();
    }
    
    public void appendBeans(List<TeacherGainListBean.ListBean> listBeans) {
        beans.addAll(listBeans);
        notifyDataSetChanged();
    }
    
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }
    
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Safe as a cast only because every holder this adapter sees is made by createHolder.
        bindHolder((ListHolder) holder, position);
    }
    
    @Override
    public int getItemCount() {
        return beans.size();
    }
    
    public ListHolder createHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_earning_prop, parent, false);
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
            // Reads from the enclosing adapter's list, so the position must be a current index
            // into it.
            TeacherGainListBean.ListBean bean = beans.get(position);
            String image = bean.getAvatar();
            String name = bean.nick;
            String title = bean.name + " x " + bean.num;
            String time = bean.createtime;
            // The amount is divided as a double and concatenated unformatted: 1500 gives "+1.5
            // kg", 2000 gives "+2.0 kg", and 1 gives "+0.001 kg".
            String num = "+" + bean.addtcoin / 1000.0 + " kg";
        
            sdvAvatar.setImageURI(Uri.parse(image));
            tvName.setText(name);
            tvGiftNameNum.setText(title);
            tvNum.setText(num);
            tvTime.setText(time);
        }
    }
}
