/*
 * Fetches the first questionnaire entry from the server. If that entry has a url, the caller gets
 * a ready-made survey menu row that opens the url as an H5 page without requiring login. Each
 * request joins a lazily created CompositeSubscription, so cancel can drop every pending one.
 * After cancel, the next load starts a fresh composite.
 */
package com.nb350.nbyb.module.user.multilist;

import android.content.Context;

import com.nb350.nbyb.R;
import com.nb350.nbyb.api.ApiParams;
import com.nb350.nbyb.api.NbybApiService;
import com.nb350.nbyb.api.ServerUrls;
import com.nb350.nbyb.bean.home.pstbiz_list;
import com.nb350.nbyb.bean.http.NbybHttpResponse;
import com.nb350.nbyb.net.callback.HttpCallback;
import com.nb350.nbyb.net.error.ApiError;
import com.nb350.nbyb.net.client.ApiClient;
import com.nb350.nbyb.rx.SchedulerTransformer;
import com.nb350.nbyb.util.DensityUtils;
import com.nb350.nbyb.util.ToastUtils;

import java.util.List;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class SurveyEntryLoader {

	public interface SurveyCallback {
		void onSurveyLoaded(MultiListItem item);
	}

	private CompositeSubscription subscription;

	private CompositeSubscription getSubscription() {
		if (subscription == null) {
			subscription = new CompositeSubscription();
		}

		return subscription;
	}


	private MultiListItem createSurveyItem(String h5Url) {
		MenuItem2.MenuAction action = new MenuItem2.MenuAction();
		action.type = MenuItem2.MenuAction.ActionType.OpenH5;
		action.h5Url = h5Url;
		action.loggedIn = false;
		action.requiresLogin = false;

		MenuItem2.RightIconStyle rightIcon = new MenuItem2.RightIconStyle();
		rightIcon.iconRes = R.drawable.user2_img_gift;
		// RightIconStyle sizes go straight into layout params, so the 22dp square is converted to
		// pixels here.
		rightIcon.height = DensityUtils.dp2px(22);
		rightIcon.width = DensityUtils.dp2px(22);

		MenuItem2 item = new MenuItem2();
		item.title = "有奖调研";
		item.iconRes = R.drawable.user2_survey;
		item.action = action;
		item.rightIcon = rightIcon;

		return new MultiListItem(item);
	}

	public void loadSurvey(Context context, SurveyCallback callback) {
		Subscription subscribe = ApiClient.getInstance(context).builder()
				.baseUrl(ServerUrls.getBaseUrl())
				.create(NbybApiService.class)
				.fetchPstbizList(ApiParams.pstbizListParams("questionnaire", "1",
						null, null, null, null))
				.compose(new SchedulerTransformer())
				.subscribe(new HttpCallback<List<pstbiz_list>>() {
					@Override
					public void onResponse(NbybHttpResponse<List<pstbiz_list>> response) {
						if (response.ok) {
							List<pstbiz_list> data = response.data;
							// An empty list, a null url or a null callback produce no row and no
							// message.
							if (data != null && data.size() > 0) {
								String bizUrl = data.get(0).bizUrl;
								if (callback != null && bizUrl != null) {
									callback.onSurveyLoaded(createSurveyItem(bizUrl));
								}
							}
						} else {
							// Server failures and transport errors, below, are only shown as a
							// toast.
							ToastUtils.show(response.msg);
						}
					}

					@Override
					public void onError(ApiError error) {
						ToastUtils.show(error.message);
					}

					// Each retry starts a whole new request through loadSurvey and adds another
					// subscription to the same composite.
					@Override
					public void onRetry(NbybHttpResponse<List<pstbiz_list>> response) {
						// 重新发起请求
						loadSurvey(context, callback);
					}
				});
		getSubscription().add(subscribe);
	}

	/**
	 * Unsubscribing stops pending callbacks from firing. A second call does nothing because the
	 * field is null after the first.
	 */
	public void cancel() {
		if (subscription != null) {
			subscription.unsubscribe();
			subscription.clear();
			subscription = null;
		}
	}

}
