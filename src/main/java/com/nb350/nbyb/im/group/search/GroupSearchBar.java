/*
 * Compound search bar that inflates its own layout into itself and then binds its input field,
 * search text and back icon. Tapping the back icon finishes the hosting activity.
 * setSearchClickListener lets the host react to taps on the search text. The constructors all lead
 * to the three-argument one, which does the inflation and binding.
 */
package com.nb350.nbyb.im.group.search;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nb350.nbyb.R;

public class GroupSearchBar extends RelativeLayout {

    @BindView(R.id.et_input)
    EditText etInput;
    @BindView(R.id.tv_search)
    TextView tvSearch;

    private Activity activity;

    public GroupSearchBar(Context context) {
        this(context, null);
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                activity.finish();
                break;
        }
    }

    public void setSearchClickListener(OnClickListener listener) {
        // Replaces any listener set before on the search text, so only the latest caller's handler
        // runs.
        tvSearch.setOnClickListener(listener);
    }

    public GroupSearchBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GroupSearchBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The cast requires the bar to be built with an Activity context; any other context throws
        // ClassCastException here.
        activity = (Activity) context;

        // Children are attached to this layout before ButterKnife.bind, which must find them by id
        // among this view's children.
        LayoutInflater.from(context).inflate(R.layout.view_group_search_bar, this, true);
        ButterKnife.bind(this);
    }

}
