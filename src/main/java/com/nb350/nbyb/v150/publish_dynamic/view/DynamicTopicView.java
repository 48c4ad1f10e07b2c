/*
 * Topic row of the publish form. It shows either a placeholder or the chosen topic and keeps that
 * topic's name and id. A tap starts TopicSelectActivity with DynamicContentView's request code.
 * The picked topic comes back through setTopic, and getTopicId supplies the id that publish sends.
 */
package com.nb350.nbyb.v150.publish_dynamic.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nb350.nbyb.R;
import com.nb350.nbyb.v150.topic_select.TopicSelectActivity;

/**
 * Topic row of the publish form. A tap opens the topic picker; its answer comes back through
 * DynamicContentView.onActivityResult and setTopic.
 */
public class DynamicTopicView extends LinearLayout implements View.OnClickListener {

    private final TextView topicText;
    private String topicName;
    private int topicId;

    public DynamicTopicView(Context context) {
        this(context, null);
    }

    public DynamicTopicView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DynamicTopicView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_dynamic_topic, this, true);
        topicText = findViewById(R.id.tv_topic);
        setOnClickListener(this);
        // Starts in the cleared state so the placeholder text shows before any choice.
        setTopic(null, 0);
    }

    @Override
    public void onClick(View v) {
        // The picker needs an Activity to return a result; in any other context a tap does
        // nothing.
        if (getContext() instanceof Activity) {
            TopicSelectActivity.start((Activity) getContext(), DynamicContentView.TOPIC_REQUEST_CODE);
        }
    }

    /**
     * A null name clears the topic.
     */
    public void setTopic(String name, int id) {
        topicName = name;
        // Id is tied to the name: with a null name the id is forced to 0 whatever was passed,
        // which publish reads as no topic.
        topicId = name == null ? 0 : id;
        // setTopic("股票", 12) shows "#股票#" and keeps id 12.
        topicText.setText(name == null ? "#添加话题" : "#" + name + "#");
        // The selected state marks a chosen topic, so a selector in the layout can style it
        // differently from the placeholder.
        topicText.setSelected(name != null);
    }

    public String getTopicName() {
        return topicName;
    }

    /**
     * 0 when no topic is chosen.
     */
    public int getTopicId() {
        return topicId;
    }
}
