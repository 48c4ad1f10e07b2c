/*
 * Backs a grid of picked photos plus a trailing add tile, keeping the local paths in one list
 * capped at maxCount. The add tile appears only while the list has room. Tapping it, deleting a
 * photo or adding one is reported through PhotoListEvents, and the count notice follows every add
 * or delete. Each change redraws the whole list.
 */
package com.nb350.nbyb.widget.pick_imgs;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.nb350.nbyb.R;

import java.util.ArrayList;
import java.util.List;

class PhotoAdapter extends RecyclerView.Adapter {

    private final int TYPE_PHOTO = 1001;
    private final int TYPE_ADD = 1002;

    /**
     * Default cap; setMaxCount does not trim paths already held.
     */
    private int maxCount = 9;
    private ArrayList<String> photoPaths;
    private PhotoListEvents listener;

    PhotoAdapter() {
        photoPaths = new ArrayList<>();
    }

    List<String> getData() {
        return photoPaths;
    }

    @Override
    public int getItemCount() {
        // One extra slot holds the add tile while the list is below the cap; e.g. max 9 with 3
        // paths gives 4 items, and with 9 paths gives 9.
        return photoPaths.size() < maxCount ? photoPaths.size() + 1 : photoPaths.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The slot right after the last path is the add tile; with no paths, position 0 is that
        // tile.
        if (photoPaths.size() == 0 || position == photoPaths.size()) {
            return TYPE_ADD;
        }
        return TYPE_PHOTO;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof PhotoViewHolder) {
            PhotoViewHolder photoHolder = (PhotoViewHolder) holder;
            // Photo holders get the position at bind time, and the delete click later reports that
            // position.
            photoHolder.bind(position, photoPaths.get(position));
        } else if (holder instanceof AddViewHolder) {
            AddViewHolder addHolder = (AddViewHolder) holder;
            addHolder.bindClick();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_PHOTO) {
            return new PhotoViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_photos, parent, false));
        } else {
            return new AddViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_photos_empty, parent, false));
        }
    }

    void setListener(PhotoListEvents listener) {
        this.listener = listener;
    }

    /**
     * 图片列表是否已满 (添加图片的按钮消失)
     */
    boolean isFull() {
        // At or above the cap counts as full, so a cap lowered below the current count also reads
        // as full.
        return photoPaths.size() >= maxCount;
    }

    void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public int getMaxCount() {
        return maxCount;
    }

    /**
     * 向列表中添加图片
     */
    void addPhoto(String path) {
        // Null paths and adds to a full list are dropped without notice.
        if (path != null) {
            if (!isFull()) {
                photoPaths.add(path);
                notifyDataSetChanged();
                if (listener != null) {  // 通知
                    listener.onPhotoCountChanged(maxCount, photoPaths.size());
                }
            }
        }
    }

    private class PhotoViewHolder extends RecyclerView.ViewHolder {
        private ImageView image;
        private ImageView deleteButton;

        PhotoViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.media_item);
            deleteButton = itemView.findViewById(R.id.iv_delete);
        }

        void bind(final int position, final String path) {
            Uri uri = Uri.parse(path);
            image.setImageURI(uri);
            deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes the first entry equal to this path, then reports the position
                    // captured when the holder was bound.
                    photoPaths.remove(path);
                    notifyDataSetChanged();
                    if (listener != null) {  // 通知
                        listener.onPhotoRemoved(position);
                    }
                    // The count notice follows the removal notice, so listeners see the new size.
                    if (listener != null) {  // 通知
                        listener.onPhotoCountChanged(maxCount, photoPaths.size());
                    }
                }
            });
        }
    }

    private class AddViewHolder extends RecyclerView.ViewHolder {
        AddViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Rebinding replaces the click listener, so only one is active per tile.
         */
        void bindClick() {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onAddClick();
                    }
                }
            });
        }
    }

}
