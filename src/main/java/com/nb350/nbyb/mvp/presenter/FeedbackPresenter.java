/*
 * Sends the user's feedback and uploads the attached pictures as two separate requests, each
 * subscribed with an HttpCallback and registered through addSubscription. Nothing in this class
 * links them: the caller must take the list from onImagesUploaded and build the single pictures
 * string that submitFeedback expects. Responses go to the view when one is attached, retries
 * reissue the same call, and errors go to showError.
 */
package com.nb350.nbyb.mvp.presenter;

import com.nb350.nbyb.bean.common.sys_feedback;
import com.nb350.nbyb.bean.http.NbybHttpResponse;
import com.nb350.nbyb.contract.FeedbackContract;
import com.nb350.nbyb.net.callback.HttpCallback;
import com.nb350.nbyb.net.error.ApiError;
import com.nb350.nbyb.rx.SchedulerTransformer;

import java.util.List;

/**
 * Uploads the feedback photos and sends the feedback.
 */
public class FeedbackPresenter extends FeedbackContract.Presenter {

    /**
     * Arguments in the order FeedbackMessageActivity passes them: wechat, pictures, phone, content.
     */
    @Override
    public void submitFeedback(final String wechat, final String pictures, final String phone, final String content) {
        // pictures is one String, not the List that the upload returns, so joining the uploaded
        // entries is up to the caller.
        addSubscription(model.getFeedback(context, wechat, pictures, phone, content)
                .compose(new SchedulerTransformer<NbybHttpResponse<sys_feedback>>())
                .subscribe(new HttpCallback<sys_feedback>() {
                    @Override
                    public void onResponse(NbybHttpResponse<sys_feedback> response) {
                        if (view != null) view.onFeedbackSubmitted(response);
                    }

                    @Override
                    public void onRetry(NbybHttpResponse<sys_feedback> response) {
                        submitFeedback(wechat, pictures, phone, content);
                    }

                    @Override
                    public void onError(ApiError error) {
                        if (view != null) view.showError(error);
                    }
                }));
    }

    @Override
    public void uploadImages(final List<String> images, final String uploadType) {
        // The callback holds images by reference. A retry therefore sends the list as it stands at
        // retry time, including any changes the caller made since.
        addSubscription(model.getUploadedImages(context, images, uploadType)
                .compose(new SchedulerTransformer<NbybHttpResponse<List<String>>>())
                .subscribe(new HttpCallback<List<String>>() {
                    @Override
                    public void onResponse(NbybHttpResponse<List<String>> response) {
                        if (view != null) view.onImagesUploaded(response);
                    }

                    @Override
                    public void onRetry(NbybHttpResponse<List<String>> response) {
                        uploadImages(images, uploadType);
                    }

                    @Override
                    public void onError(ApiError error) {
                        if (view != null) view.showError(error);
                    }
                }));
    }
}
