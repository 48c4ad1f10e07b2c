/*
 * Hosts the publish form: it inflates a title field, a content field, a topic view and a photo
 * grid, binds them with ButterKnife, and connects the grid to a PhotoPicker. The owning activity
 * must forward its onActivityResult and onRequestPermissionsResult calls here, because both picker
 * results and the chosen topic arrive that way. Title and content are read trimmed, with null
 * returned for blank text. Detaching from the window unbinds the views and releases the picker.
 */
package com.nb350.nbyb.v150.publish_dynamic.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.nb350.nbyb.R;
import com.nb350.nbyb.widget.pick_imgs.PhotoListView;
import com.nb350.nbyb.widget.pick_imgs.PhotoPicker;

public class DynamicContentView extends RelativeLayout {

    /**
     * Serves as both the request code and the expected result code for the topic screen; a result
     * is accepted only when both equal this value.
     */
    public static final int TOPIC_REQUEST_CODE = 1001;

    private Unbinder unbinder;
    public PhotoPicker imagePicker;
    @BindView(R.id.et_title)
    AppCompatEditText etTitle;
    @BindView(R.id.et_content)
    AppCompatEditText etContent;
    @BindView(R.id.topicView)
    public DynamicTopicView topicView;

    @BindView(R.id.photoListView)
    PhotoListView photoListView;

    public DynamicContentView(Context context) {
        this(context, null);
    }

    public DynamicContentView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DynamicContentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The context must be an Activity because the picker is built against it; when the cast
        // yields null, inflation, binding and picker setup are all skipped.
        Activity activity = (Activity) context;
        if (activity == null) {
            return;
        }
        LayoutInflater.from(context).inflate(R.layout.view_dynamic_publish_content, this, true);
        unbinder = ButterKnife.bind(this);

        // Must run after ButterKnife.bind, since it needs the bound photoListView.
        imagePicker = createImagePicker(activity, photoListView);

    }

    /**
     * Returns the trimmed content, or null when the field is empty or holds only whitespace; for "
     * hi " it returns "hi".
     */
    public String getContent() {
        if (etContent.getText() != null
                && !TextUtils.isEmpty(etContent.getText().toString().trim())) {
            return etContent.getText().toString().trim();
        } else {
            return null;
        }
    }

    public String getTitle() {
        if (etTitle.getText() != null
                && !TextUtils.isEmpty(etTitle.getText().toString().trim())) {
            return etTitle.getText().toString().trim();
        } else {
            return null;
        }
    }

    /**
     * Unbinds and releases only once, then nulls both references so that a second detach does
     * nothing; after this, the bound fields are null and the picker is gone.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        if (imagePicker != null) {
            imagePicker.release();
            imagePicker = null;
        }
    }

    /**
     * Checks the raw text, not the trimmed text, so a title made only of spaces makes this return
     * false even though getTitle returns null for it.
     */
    public boolean isContentEmpty() {
        return TextUtils.isEmpty(etTitle.getText())
                && TextUtils.isEmpty(etContent.getText())
                && imagePicker.getPaths().size() == 0;
    }

    private PhotoPicker createImagePicker(Activity activity, PhotoListView photoListView) {
        // Allows at most 8 photos, laid out in 4 columns.
        PhotoPicker mImgPicker = new PhotoPicker.PhotoPickerBuilder(activity, photoListView)
                .setMaxNum(8)
                .setSpanCount(4)
                .setReadOnly(true)
                .build();
        return mImgPicker;
    }

    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Every result reaches the picker first, so the picker can handle its own request codes
        // alongside the topic code.
        if (imagePicker != null) {
            imagePicker.onActivityResult(requestCode, resultCode, data);
        }

        if (requestCode == TOPIC_REQUEST_CODE &&
                resultCode == TOPIC_REQUEST_CODE &&
                data != null) {
            String topicName = data.getStringExtra("topicName");
            // A missing topicId extra becomes 0.
            int topicID = data.getIntExtra("topicId", 0);
            topicView.setTopic(topicName, topicID);
        }
    }

    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (imagePicker != null) {
            imagePicker.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
