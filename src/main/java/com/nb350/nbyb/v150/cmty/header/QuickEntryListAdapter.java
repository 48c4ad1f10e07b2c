/*
 * Drives the two-item quick-entry grid. The constructor fills it with a fixed list, sets a
 * two-column grid layout, installs a click handler keyed by position and attaches itself to the
 * given RecyclerView, so creating it is all a caller must do. convert draws each cell from its
 * entry's icon and label.
 */
package com.nb350.nbyb.v150.cmty.header;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.nb350.nbyb.R;
import com.nb350.nbyb.module.login.LoginActivity;
import com.nb350.nbyb.module.web.WebViewH5Activity;
import com.nb350.nbyb.api.ServerUrls;
import com.nb350.nbyb.util.UserCache;
import com.nb350.nbyb.v150.teacher_list.TeacherListActivity;

import java.util.Arrays;

public class QuickEntryListAdapter extends BaseQuickAdapter<QuickEntry, BaseViewHolder> {


    QuickEntryListAdapter(Context mContext, RecyclerView recyclerView) {
        // The items are fixed and the click switch depends on their order, so reordering this list
        // changes which screen each cell opens.
        super(R.layout.cmty_home_quick_entry_list_item, Arrays.asList
                (
                        new QuickEntry(R.drawable.cmty_quickentry_learn, "学习群"),
                        new QuickEntry(R.drawable.cmty_quickentry_teacherlist, "财经大咖")
                ));


        // Two columns with two items give a single row.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2, LinearLayoutManager.VERTICAL, false));

        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                switch (position) {
                    case 0:
                        // A cached login bean counts as logged in; without one, the login screen
                        // opens instead of the web page.
                        if (UserCache.getLoginBean() != null) {
                            String url = ServerUrls.resolveBaseUrl("/h5/appinlay/inlayunity/community/unityentry/unitylist.html");
                            WebViewH5Activity.start(mContext, url);
                        } else {
                            mContext.startActivity(new Intent(mContext, LoginActivity.class));
                        }
                        break;
                    case 1:
                        // Casts the context to Activity, so a context that is not an Activity
                        // throws here.
                        Activity activity = (Activity) mContext;
                        Intent intent = new Intent(activity, TeacherListActivity.class);
                        activity.startActivity(intent);
                        break;
                    default:
                        break;
                }
            }
        });

        // The adapter is attached last, so the data, layout manager and listener are all set
        // before the RecyclerView first asks for items.
        recyclerView.setAdapter(this);
    }

    @Override
    protected void convert(BaseViewHolder helper, QuickEntry item) {
        SimpleDraweeView img_img = helper.getView(R.id.sdv_img);
        TextView tv_desc = helper.getView(R.id.tv_desc);

        // String.valueOf shows a null label as the text "null" instead of failing.
        tv_desc.setText(String.valueOf(item.label));
        img_img.setImageResource(item.iconRes);

    }
}
