/*
 * Per-session chat screen customization made of the extra input-area action buttons and a top
 * menu, both nullable. Both setters return this so calls can be chained. Java serialization of
 * this object succeeds only if the assigned actions and menu are serializable too.
 */
package com.nortanex.nb350.uikit.session.model.customization;

import android.content.Context;
import android.view.MenuItem;

import androidx.annotation.Nullable;

import com.nortanex.nb350.uikit.session.model.action.BaseAction;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 聊天界面定制化参数
 */
public class SessionCustomization implements Serializable {
    /**
     * 输入区域扩展按钮定制
     */
    @Nullable
    public ArrayList<BaseAction> actions;

    /**
     * 顶部 Menu 定义
     */
    @Nullable
    public OptionMenu optionMenu;

    public SessionCustomization setActions(ArrayList<BaseAction> actions) {
        this.actions = actions;
        return this;
    }

    public SessionCustomization setOptionMenu(OptionMenu optionMenu) {
        this.optionMenu = optionMenu;
        return this;
    }

    /**
     * Pairs a menu resource id with a handler that gets a context and the chosen menu item.
     */
    public interface OptionMenu extends Serializable {
        int getMenuId();

        void onOptionsItemSelected(Context context, MenuItem item);
    }
}
