/*
 * Builds a horizontal row of small gray label chips in code, one TextView per tag. setLabelArray
 * splits a comma-separated string and replaces the chips with the pieces. setTagsWithLimit pairs a
 * tag string with an id string, clears the row, shows nothing unless both split to the same count,
 * and keeps at most limit chips.
 */
package com.nb350.nbyb.comm.item;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.nb350.nbyb.R;
import com.nb350.nbyb.util.DensityUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TeacherListItemTagsView extends LinearLayout {

    public TeacherListItemTagsView(Context context) {
        this(context, null);
    }

    public TeacherListItemTagsView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TeacherListItemTagsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(LinearLayout.HORIZONTAL);
    }

    /**
     * Each call creates a new chip with 6dp horizontal and 1dp vertical padding, a 6dp right
     * margin as the gap to the next chip, and 12sp text.
     */
    private TextView getTextView() {
        LinearLayout.LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        TextView tvItem = new TextView(getContext());
        tvItem.setIncludeFontPadding(false); // 标签顶头对齐
        tvItem.setPadding(DensityUtils.dp2px(6), DensityUtils.dp2px(1), DensityUtils.dp2px(6), DensityUtils.dp2px(1));

        layoutParams.setMargins(0, 0, DensityUtils.dp2px(6), 0);

        tvItem.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        tvItem.setBackgroundResource(R.drawable.bg_f8f8f8_r8);
        tvItem.setTextColor(Color.parseColor("#999999"));
        tvItem.setLayoutParams(layoutParams);

        return tvItem;
    }

    private void setNewTags(String[] tags) {
        // Clearing happens before the null check, so a null array leaves the row empty.
        removeAllViews();

        if (tags == null) {
            return;
        }

        for (int i = 0; i < tags.length; i++) {
            TextView tvItem = getTextView();
            tvItem.setText(tags[i]);
            addView(tvItem);
        }
    }

    public void setTagsWithLimit(String tagsJson, String tagsIDJson, int limit) {
        removeAllViews();

        List<String> tags = splitToList(tagsJson);
        List<String> tagIds = splitToList(tagsIDJson);
        if (tags == null || tagIds == null) {
            return;
        }

        // The counts must match; for example, tags "a,b" with ids "1" show nothing.
        if (tags.size() != tagIds.size()) {
            return;
        }

        // Both lists are cut to their first limit entries, so five tags with a limit of 3 show the
        // first three.
        if (tags.size() > limit) {
            tags = tags.subList(0, limit);
            tagIds = tagIds.subList(0, limit);
        }

        for (int i = 0; i < tags.size(); i++) {
            String text = tags.get(i);
            String labelId = tagIds.get(i);

            final TextView tvItem = getTextView();
            tvItem.setText(text);

            tvItem.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });

            addView(tvItem);
        }
    }

    private List<String> splitToList(String label) {
        if (label == null) {
            return null;
        }

        try {
            // split drops trailing empty pieces, so "a,b," gives [a, b], while "a,,b" keeps an
            // empty middle entry.
            String[] split = label.split(",");
            return new ArrayList<>(Arrays.asList(split));
        } catch (Exception ignore) {
            return null;
        }
    }


    public void setLabelArray(String labelArray) {
        try {
            // A null or empty string returns early and leaves the current chips in place.
            if (TextUtils.isEmpty(labelArray)) {
                return;
            }
            // Empty middle pieces are not filtered, so "a,,b" creates an empty chip between a and
            // b.
            setNewTags(labelArray.split(","));
        } catch (Exception ignore) {
        }
    }
}
