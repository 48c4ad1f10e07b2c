/*
 * Builds an emoji grid from the PNG files in the assets emoji folder. The constructor reads them
 * once into sorted tags of the form "[:name]". Each row shows the drawable EmojiDrawableLoader
 * returns for its tag, and a tap hands that tag to the registered listener. Only the constructor
 * fills the tag list, so the item count stays the same afterwards.
 */
package com.nb350.nbyb.v150.live_room.talk.emoji;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.nb350.nbyb.util.DensityUtils;
import com.nb350.nbyb.v150.live_room.talk.EmojiDrawableLoader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 表情面板: assets 里 emoji/ 下的每张 png 是一个表情，点击后回调其标签 "[:name]"
 */
public class EmojiAdapter extends RecyclerView.Adapter<EmojiAdapter.EmojiHolder> {

    private static final String EMOJI_DIR = "emoji";

    private final Context context;
    /**
     * One tag per PNG, in file-name order; rows index straight into this list.
     */
    private final List<String> tags = new ArrayList<>();
    /**
     * Read when a row is tapped, not when it is bound, so it may be set or replaced after the rows
     * exist.
     */
    private OnEmojiSelectedListener listener;

    public interface OnEmojiSelectedListener {
        void onEmojiSelected(String emoji);
    }

    public EmojiAdapter(Context context) {
        this.context = context;
        loadTags();
    }

    private void loadTags() {
        try {
            // A missing folder may give null, and a read failure is only printed; either way the
            // grid is empty or partial rather than failing.
            String[] files = context.getAssets().list(EMOJI_DIR);
            if (files == null) {
                return;
            }
            // Sorting fixes the order; the asset listing itself promises none.
            Arrays.sort(files);
            for (String file : files) {
                if (file.endsWith(".png")) {
                    // Drops the 4-character ".png" suffix, so "smile.png" becomes the tag
                    // "[:smile]"; other file types are skipped.
                    tags.add("[:" + file.substring(0, file.length() - 4) + "]");
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void setOnEmojiSelectedListener(OnEmojiSelectedListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public EmojiHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        // Each cell is 40dp tall with 8dp padding on every side, leaving a 24dp area for the
        // image.
        int size = DensityUtils.dp2px(40);
        int padding = DensityUtils.dp2px(8);
        imageView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
        imageView.setPadding(padding, padding, padding, padding);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        return new EmojiHolder(imageView);
    }

    @Override
    public void onBindViewHolder(@NonNull EmojiHolder holder, int position) {
        final String tag = tags.get(position);
        ImageView imageView = (ImageView) holder.itemView;
        imageView.setImageDrawable(EmojiDrawableLoader.load(context, tag));
        imageView.setContentDescription(tag);
        // The listener is set again on every bind, so a recycled view always reports the tag of
        // its current position.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onEmojiSelected(tag);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return tags.size();
    }

    static class EmojiHolder extends RecyclerView.ViewHolder {
        EmojiHolder(View itemView) {
            super(itemView);
        }
    }
}
