/*
 * A LinearLayout that inflates view_non_topic into itself as its children. The one- and
 * two-argument constructors pass on to the three-argument one, so the inflation happens however
 * the view is created.
 */
package com.nb350.nbyb.v150.topic_select;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.nb350.nbyb.R;

/**
 * The "不选择话题" row above the topic lists. The screen handles its click.
 */
public class NonTopicView extends LinearLayout {

    public NonTopicView(Context context) {
        this(context, null);
    }

    public NonTopicView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NonTopicView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_non_topic, this, true);
    }
}
