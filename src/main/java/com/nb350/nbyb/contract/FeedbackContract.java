/*
 * Defines the feedback flow: uploading images and submitting feedback text with a pictures value.
 * Model returns each request as an rx Observable of NbybHttpResponse. View2 receives each response
 * type back through a matching callback. Presenter is a BasePresenter over both, with void methods
 * taking the Model arguments minus Context.
 */
package com.nb350.nbyb.contract;

import android.content.Context;

import com.nb350.nbyb.bean.common.sys_feedback;
import com.nb350.nbyb.bean.http.NbybHttpResponse;
import com.nb350.nbyb.base.BaseModel;
import com.nb350.nbyb.base.BasePresenter;
import com.nb350.nbyb.base.BaseView;

import java.util.List;

import rx.Observable;

public interface FeedbackContract {

    interface View2 extends BaseView {

        // 提交问题反馈
        void onFeedbackSubmitted(NbybHttpResponse<sys_feedback> response);

        // 图片上传
        void onImagesUploaded(NbybHttpResponse<List<String>> response);
    }

    interface Model extends BaseModel {

        // 提交问题反馈
        Observable<NbybHttpResponse<sys_feedback>> getFeedback(Context context,
                                                               String rtoken,
                                                               String userId,
                                                               String content,
                                                               String pictures);

        /**
         * Takes the images as a list together with one checkedExtensions string, and yields a
         * response whose data is a List of Strings.
         */
        Observable<NbybHttpResponse<List<String>>> getUploadedImages(Context context,
                                                                     List<String> images,
                                                                     String checkedExtensions);

    }

    abstract class Presenter extends BasePresenter<View2, Model> {

        /**
         * pictures is a single String, while an upload yields a List<String>. The uploaded list
         * must therefore become one String before it can be passed here.
         */
        public abstract void submitFeedback(String rtoken,
                                            String uid, String content,
                                            String pictures);

        /**
         * Takes the same images list and checkedExtensions as getUploadedImages, without the
         * Context.
         */
        public abstract void uploadImages(List<String> images, String checkedExtensions);

    }
}
