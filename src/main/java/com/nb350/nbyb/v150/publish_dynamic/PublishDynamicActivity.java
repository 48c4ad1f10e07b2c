/*
 * Screen for publishing a community dynamic. DynamicContentView holds the inputs and the image
 * picker. Each photo is uploaded when it is picked, and publish posts the stored paths with the
 * title, body and topic id. The publishing flag and the disabled publish button stop a second post
 * until the reply or an error arrives. Activity results and permission results are passed on to
 * the content view, and every request is dropped in onDestroy.
 */
package com.nb350.nbyb.v150.publish_dynamic;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.nb350.nbyb.R;
import com.nb350.nbyb.api.ApiParams;
import com.nb350.nbyb.api.NbybApiService;
import com.nb350.nbyb.api.ServerUrls;
import com.nb350.nbyb.base.MvpActivity;
import com.nb350.nbyb.bean.cmty.cbo_operator;
import com.nb350.nbyb.bean.http.NbybHttpResponse;
import com.nb350.nbyb.net.callback.HttpCallback;
import com.nb350.nbyb.net.client.ApiClient;
import com.nb350.nbyb.net.error.ApiError;
import com.nb350.nbyb.rx.SchedulerTransformer;
import com.nb350.nbyb.util.ToastUtils;
import com.nb350.nbyb.v150.publish_dynamic.view.DynamicContentView;
import com.nb350.nbyb.v150.publish_dynamic.view.DynamicTitleBar;

import rx.subscriptions.CompositeSubscription;

/**
 * 发布动态: title, body, an optional topic and up to 8 photos. Each photo is uploaded when picked;
 * publishing sends the uploaded paths. Leaving with unsaved input asks first.
 */
public class PublishDynamicActivity extends MvpActivity {

    // Upload type of community dynamic images.
    private static final String UPLOAD_TYPE_DYNAMIC = "20";

    private DynamicTitleBar titleBar;
    private DynamicContentView contentView;
    /**
     * Collects the publish request so onDestroy can cancel it after the screen is gone.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();
    /**
     * True from sending until onResponse or onError; a retry keeps it set.
     */
    private boolean publishing;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_publish_dynamic;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        titleBar = findViewById(R.id.titleBar);
        contentView = findViewById(R.id.contentView);

        // Empty input leaves at once; anything typed or picked asks first.
        titleBar.setOnTextChangeListener(new DynamicTitleBar.BackInterceptor() {
            @Override
            public boolean interceptBack() {
                // True when nothing was entered, which the title bar takes as leaving without a
                // prompt.
                return contentView.isContentEmpty();
            }
        });
        titleBar.publishView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                publish();
            }
        });
        findViewById(R.id.iv_addPhoto).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker may be absent; tapping add photo then does nothing.
                if (contentView.imagePicker != null) {
                    contentView.imagePicker.upload(UPLOAD_TYPE_DYNAMIC);
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key takes the title bar's path, with its exit confirm.
        if (keyCode == KeyEvent.KEYCODE_BACK && titleBar != null) {
            // Returning true consumes the key, so the activity's default back does not finish it
            // without the confirm.
            titleBar.onKeyDown(keyCode, event);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void publish() {
        if (publishing) {
            return;
        }
        String title = contentView.getTitle();
        String content = contentView.getContent();
        // Missing input is checked by null here, so the content view decides what counts as empty.
        if (title == null) {
            ToastUtils.show("请填写标题");
            return;
        }
        if (content == null) {
            ToastUtils.show("请填写内容");
            return;
        }
        // Images are optional; with no picker, null is sent as the image field.
        String imgs = contentView.imagePicker != null ? contentView.imagePicker.getPathsAsString() : null;
        int topicId = contentView.topicView.getTopicId();

        publishing = true;
        titleBar.publishView.setEnabled(false);
        // A topic id of 0 means none and is sent as null; for example, topic 12 is sent as "12".
        send(title, content, imgs, topicId == 0 ? null : String.valueOf(topicId));
    }

    private void send(final String title, final String content, final String imgs, final String topicId) {
        subscriptions.add(ApiClient.getInstance(this)
                .builder()
                .baseUrl(ServerUrls.getBaseUrl())
                .create(NbybApiService.class)
                // Operation type "1" publishes a dynamic.
                .postCboOperator(ApiParams.build("1", content, imgs, topicId, null, null, null,
                        title, null, null, null, null, null, null, null))
                .compose(new SchedulerTransformer<NbybHttpResponse<cbo_operator>>())
                .subscribe(new HttpCallback<cbo_operator>() {
                    @Override
                    public void onResponse(NbybHttpResponse<cbo_operator> response) {
                        publishing = false;
                        titleBar.publishView.setEnabled(true);
                        if (response.ok) {
                            ToastUtils.show("发布成功");
                            // RESULT_OK lets the caller know a dynamic was posted, for example to
                            // refresh its list.
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            ToastUtils.show(response.msg);
                        }
                    }

                    @Override
                    public void onRetry(NbybHttpResponse<cbo_operator> response) {
                        // Repeats the same request with the same arguments; the flag and button
                        // stay locked until a final reply comes.
                        send(title, content, imgs, topicId);
                    }

                    @Override
                    public void onError(ApiError error) {
                        publishing = false;
                        titleBar.publishView.setEnabled(true);
                        ToastUtils.show(error.message);
                    }
                }));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        contentView.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        contentView.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onDestroy() {
        // Cancels an unfinished request so its callbacks do not touch views of a destroyed
        // activity.
        subscriptions.unsubscribe();
        super.onDestroy();
    }
}
