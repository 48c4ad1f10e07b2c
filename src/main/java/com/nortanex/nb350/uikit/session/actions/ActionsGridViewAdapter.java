/*
 * A BaseAdapter over a caller-supplied list of BaseAction; each cell shows the action's icon as
 * the background of imageView and its title string in textView.
 */
package com.nortanex.nb350.uikit.session.actions;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nortanex.nb350.uikit.R;
import com.nortanex.nb350.uikit.session.model.action.BaseAction;

import java.util.List;

/**
 * One page of the action grid: an icon over a title for each action.
 */
public class ActionsGridViewAdapter extends BaseAdapter {

    /**
     * Stored without copying, so the caller's later changes to the list show after a data-set
     * change notice.
     */
    private final List<BaseAction> actions;

    public ActionsGridViewAdapter(List<BaseAction> actions) {
        this.actions = actions;
    }

    @Override
    public int getCount() {
        return actions.size();
    }

    @Override
    public BaseAction getItem(int position) {
        return actions.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not follow an action when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        // A recycled cell is reused as is; only its icon and title are rewritten.
        if (view == null) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.nim_actions_item_layout, parent, false);
        }
        BaseAction action = getItem(position);
        ((ImageView) view.findViewById(R.id.imageView)).setBackgroundResource(action.getIconResId());
        ((TextView) view.findViewById(R.id.textView)).setText(action.getTitleId());
        return view;
    }
}
