/*
 * Five shortcut entries (message, activity, task, recharge, homepage) shown in a five-column grid.
 * The constructor sets the data, registers itself as the item click listener, and attaches a
 * layout manager and itself to the RecyclerView it is given. A click routes by entry type, and
 * every entry sends a user who is not logged in to LoginActivity. Login state comes from
 * setLoginInfo, and updateMessageDot toggles the red dot on the message entry.
 */
package com.nb350.nbyb.module.user.view;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nb350.nbyb.R;
import com.nb350.nbyb.bean.user.LoginBean;
import com.nb350.nbyb.module.login.LoginActivity;
import com.nb350.nbyb.module.message.NewMessageActivity;
import com.nb350.nbyb.module.recharge.RechargeActivity;
import com.nb350.nbyb.module.task.TaskActivity;
import com.nb350.nbyb.v150.teacher_homepage.TeacherHomePageActivity;
import com.nb350.nbyb.v150.user_homepage.UserHomePageActivity;
import com.nb350.nbyb.v160.news.NewsActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 快捷入口适配器
 */

public class QuickEntryAdapter extends BaseQuickAdapter<QuickEntryItem, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {

    private final Activity activity;
    /**
     * Stays false until setLoginInfo receives a non-null bean; isTeacher and userId are only read
     * while it is true.
     */
    private boolean loggedIn;
    private boolean isTeacher;
    private int userId;

    QuickEntryAdapter(Activity ac, RecyclerView rvQuickEntry) {
        super(R.layout.user2_view_quickentry_item);

        this.activity = ac;
        // The data is set before the adapter is attached below, so the first layout already has
        // all five entries.
        super.setNewData(buildQuickEntries());
        super.setOnItemClickListener(this);

        // Five columns for five entries lay them out as a single row.
        rvQuickEntry.setLayoutManager(new GridLayoutManager(ac, 5, GridLayoutManager.VERTICAL, false));
        rvQuickEntry.setAdapter(this);
    }

    /**
     * Acts as the login gate for the four plain entries.
     */
    private void startPage(Class clazz) {
        if (!loggedIn) {
            activity.startActivity(new Intent(activity, LoginActivity.class));
            return;
        }

        activity.startActivity(new Intent(activity, clazz));
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        List<QuickEntryItem> data = getData();
        // The click position is used directly as an index into the data list.
        QuickEntryItem clickItem = data.get(position);

        switch (clickItem.type) {
            case MESSAGE:
                startPage(NewMessageActivity.class);
                break;
            case ACTIVITY:
                startPage(NewsActivity.class);
                break;
            case TASK:
                startPage(TaskActivity.class);
                break;
            case RECHARGE:
                startPage(RechargeActivity.class);
                break;
            // Handled inline instead of through startPage, because the target page depends on the
            // role and needs the user id.
            case HOMEPAGE:
                if (!loggedIn) {
                    activity.startActivity(new Intent(activity, LoginActivity.class));
                    return;
                }

                if (isTeacher) {
                    TeacherHomePageActivity.start(activity, userId);
                } else {
                    UserHomePageActivity.start(activity, userId);
                }
                break;
        }
    }

    private List<QuickEntryItem> buildQuickEntries() {
        List<QuickEntryItem> data = new ArrayList<>();
        data.add(new QuickEntryItem("消息", R.drawable.user2_message, QuickEntryType.MESSAGE, false));
        data.add(new QuickEntryItem("活动", R.drawable.user2_actvity, QuickEntryType.ACTIVITY, false));
        data.add(new QuickEntryItem("任务", R.drawable.user2_task, QuickEntryType.TASK, false));
        data.add(new QuickEntryItem("充值", R.drawable.user2_recharge, QuickEntryType.RECHARGE, false));
        data.add(new QuickEntryItem("主页", R.drawable.user2_homepage, QuickEntryType.HOMEPAGE, false));
        return data;
    }

    @Override
    protected void convert(BaseViewHolder holder, QuickEntryItem bean) {
        ImageView iconView = holder.getView(R.id.iv_icon);
        View redDotView = holder.getView(R.id.v_redDot);
        TextView titleView = holder.getView(R.id.tv_txt);

        // The count field holds the icon's drawable resource id; buildQuickEntries passes each
        // icon in that position.
        iconView.setImageResource(bean.count);
        titleView.setText(String.valueOf(bean.title));
        // All entries start with the dot hidden; only updateMessageDot turns it on.
        redDotView.setVisibility(bean.visible ? View.VISIBLE : View.GONE);
    }

    public void setLoginInfo(LoginBean loginBean) {
        // With a null bean, isTeacher and userId keep their old values, but they are harmless
        // because loggedIn is now false.
        this.loggedIn = loginBean != null;
        if (loginBean == null) {
            return;
        }

        // 是否老师
        isTeacher = loginBean.userinfo.roles.contains("3");

        // 用户id
        try {
            // If the id does not parse, userId keeps its previous value, which is 0 if it was
            // never set.
            userId = Integer.parseInt(loginBean.userinfo.id);
        } catch (Exception ignored) {
        }
    }

    /**
     * 切换消息红点
     */
    public void updateMessageDot(int unreadCount) {
        // Checks every entry by type rather than by position. An unreadCount of 0 or below hides
        // the dot, and notifyDataSetChanged then redraws all rows.
        List<QuickEntryItem> data = getData();
        int count = data.size();
        for (int i = 0; i < count; i++) {
            QuickEntryItem item = data.get(i);
            if (item.type == QuickEntryType.MESSAGE) {
                item.visible = unreadCount > 0;
            }
        }
        notifyDataSetChanged();
    }

}
