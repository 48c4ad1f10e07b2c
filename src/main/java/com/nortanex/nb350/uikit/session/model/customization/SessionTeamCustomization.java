/*
 * A preset customization for team sessions that is built entirely in the constructor. It installs
 * a top menu and a fixed list of input-panel actions. The menu uses team_message_activity_menu and
 * responds only to the more_btn item, showing a short toast; taps on any other item do nothing.
 * The action list holds one ImageAction followed by eight separate FileAction instances, in that
 * order.
 */
package com.nortanex.nb350.uikit.session.model.customization;

import android.content.Context;
import android.view.MenuItem;
import android.widget.Toast;

import com.nortanex.nb350.uikit.R;
import com.nortanex.nb350.uikit.session.model.action.BaseAction;
import com.nortanex.nb350.uikit.session.model.action.FileAction;
import com.nortanex.nb350.uikit.session.model.action.ImageAction;

import java.util.ArrayList;

public class SessionTeamCustomization extends SessionCustomization {
    public SessionTeamCustomization() {
        // top menu
        setOptionMenu(new OptionMenu() {
            @Override
            public int getMenuId() {
                return R.menu.team_message_activity_menu;
            }

            @Override
            public void onOptionsItemSelected(Context context, MenuItem item) {
                if (item.getItemId() == R.id.more_btn) {
                    Toast.makeText(context, "more_btn", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // items
        ArrayList<BaseAction> items = new ArrayList<>();
        items.add(new ImageAction());
        items.add(new FileAction());
        items.add(new FileAction());
        items.add(new FileAction());
        items.add(new FileAction());
        items.add(new FileAction());
        items.add(new FileAction());
        items.add(new FileAction());
        items.add(new FileAction());
        // Replaces any actions list with this new nine-entry list.
        setActions(items);
    }
}
