/*
 * Shows two course banners. On construction it inflates two image views and requests a course list
 * through ApiClient with the fixed parameters "1", "2" and "6". On a successful response, list
 * entries 4 and 5 supply the left and right cover images, and clicking either one opens
 * CourseRoomActivity with that course's id. The request's Subscription is kept in a lazily created
 * CompositeSubscription. release() cancels it and clears the activity, so the host should call
 * release() when it is torn down and not use the view afterwards.
 */
package com.nb350.nbyb.module.user.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.nb350.nbyb.R;
import com.nb350.nbyb.bean.course.edu_cList;
import com.nb350.nbyb.bean.http.NbybHttpResponse;
import com.nb350.nbyb.api.ApiParams;
import com.nb350.nbyb.api.NbybApiService;
import com.nb350.nbyb.api.ServerUrls;
import com.nb350.nbyb.net.callback.HttpCallback;
import com.nb350.nbyb.net.client.ApiClient;
import com.nb350.nbyb.net.error.ApiError;
import com.nb350.nbyb.rx.SchedulerTransformer;
import com.nb350.nbyb.util.ToastUtils;
import com.nb350.nbyb.v160.course_room.CourseRoomActivity;

import java.util.List;

import rx.subscriptions.CompositeSubscription;
import rx.Subscription;

/**
 * 底部两个课程推荐
 */

public class BottomBannerView extends RelativeLayout {
    /**
     * Field initializers run after the superclass constructor returns, so getContext() is already
     * set here; the cast requires the view to be built with an Activity context.
     */
    private Activity activity = (Activity) getContext();
    private SimpleDraweeView bannerLeft;
    private SimpleDraweeView bannerRight;
    private CompositeSubscription subscription;

    public BottomBannerView(Context context) {
        this(context, null);
    }

    /**
     * Created on first use; after release() nulls it, the next call builds a fresh composite.
     */
    private CompositeSubscription getSubscription() {
        if (subscription == null) {
            subscription = new CompositeSubscription();
        }
        return subscription;
    }

    public BottomBannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Uses the fifth and sixth entries only. A list of size 5 fills just the left banner, size 6
     * or more fills both, and fewer than 5 leaves both untouched.
     */
    private void setBannerData(edu_cList edu) {
        if (edu == null || edu.getList() == null) {
            return;
        }

        List<edu_cList.ListBean> list = edu.getList();
        if (list.size() >= 5) {
            edu_cList.ListBean bean = list.get(4);
            bannerLeft.setImageURI(Uri.parse(bean.getCover()));
            bindCourseClick(bannerLeft, bean.getId());
        }

        if (list.size() >= 6) {
            edu_cList.ListBean bean = list.get(5);
            bannerRight.setImageURI(Uri.parse(bean.getCover()));
            bindCourseClick(bannerRight, bean.getId());
        }
    }

    public BottomBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.user2_view_bottombanner, this, true);

        bannerLeft = (SimpleDraweeView) findViewById(R.id.sdv_001);
        bannerRight = (SimpleDraweeView) findViewById(R.id.sdv_002);

        // Runs after both banner fields are assigned, because the response handler writes into
        // them.
        loadBanners();
    }

    private void loadBanners() {
        Subscription subscribe = ApiClient.getInstance(activity).builder()
                .baseUrl(ServerUrls.getBaseUrl())
                .create(NbybApiService.class)
                .fetchEduCList(ApiParams.courseListParams(null, "1", "2", "6", null))
                .compose(new SchedulerTransformer())
                .subscribe(new HttpCallback<edu_cList>() {
                    @Override
                    public void onError(ApiError error) {
                        ToastUtils.show(error.message);
                    }

                    @Override
                    public void onRetry(NbybHttpResponse<edu_cList> hr) {
                        // A retry issues a whole new request, whose subscription joins the same
                        // composite.
                        loadBanners();
                    }

                    @Override
                    public void onResponse(NbybHttpResponse<edu_cList> hr) {
                        // A failed response shows the server message; a successful one with null
                        // data changes nothing.
                        if (hr.ok) {
                            edu_cList data = hr.data;
                            if (data == null) {
                                return;
                            }
                            setBannerData(data);
                        } else {
                            ToastUtils.show(hr.msg);
                        }
                    }
                });
        // Holding the subscription lets release() cancel a request that is still in flight.
        getSubscription().add(subscribe);
    }

    private void bindCourseClick(SimpleDraweeView bannerView, final int cid) {
        bannerView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the activity field at click time rather than at bind time, so clicks are
                // expected only before release() clears it.
                Intent intent = new Intent(activity, CourseRoomActivity.class);
                intent.putExtra("intent_cid", cid);
                activity.startActivity(intent);
            }
        });
    }

    /**
     * Unsubscribing stops any pending callback from touching the banners. Nulling the composite
     * means a second call does nothing.
     */
    public void release() {
        if (subscription != null) {
            subscription.unsubscribe();
            subscription = null;
        }
        activity = null;
    }
}
