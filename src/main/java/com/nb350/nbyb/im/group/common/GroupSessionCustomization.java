/*
 * Sets up the group chat screen: its constructor installs a top-bar option menu and the actions
 * offered behind the plus button.
 */
package com.nb350.nbyb.im.group.common;

import android.content.Context;
import android.view.MenuItem;
import android.widget.Toast;

import com.nb350.nbyb.R;
import com.nortanex.nb350.uikit.session.model.action.BaseAction;
import com.nortanex.nb350.uikit.session.model.action.FileAction;
import com.nortanex.nb350.uikit.session.model.action.ImageAction;
import com.nortanex.nb350.uikit.session.model.customization.SessionCustomization;

import java.util.ArrayList;

public class GroupSessionCustomization extends SessionCustomization {

    public GroupSessionCustomization() {

        // 定制顶部聊天界面更多按钮响应
        OptionMenu optionMenu = new OptionMenu() {

            @Override
            public int getMenuId() {
                return R.menu.team_message_activity_menu;
            }

            @Override
            public void onOptionsItemSelected(Context context, MenuItem item) {
                // Only the more_btn item reacts, with a short toast; any other item id from this
                // menu is ignored.
                if (item.getItemId() == R.id.more_btn) Toast.makeText(context, "more_btn", Toast.LENGTH_SHORT).show();
            }

        };
        setOptionMenu(optionMenu);

        // 定制加号点开后的更多按钮布局
        ArrayList<BaseAction> actions = new ArrayList<>();
        actions.add(new ImageAction());
        actions.add(new FileAction());
        // The actions are image first and then file, in the order they were added to the list.
        setActions(actions);
    }

}
