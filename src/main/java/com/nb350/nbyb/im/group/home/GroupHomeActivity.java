/*
 * Screen that shows the activity_group_home layout and is opened through start with an explicit
 * intent. initData does nothing, so the screen shows only what its layout declares.
 */
package com.nb350.nbyb.im.group.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.nb350.nbyb.R;
import com.nb350.nbyb.base.MvpActivity;

public class GroupHomeActivity extends MvpActivity {

    public static void start(Context context) {
        Intent starter = new Intent(context, GroupHomeActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_home;
    }
    
}
