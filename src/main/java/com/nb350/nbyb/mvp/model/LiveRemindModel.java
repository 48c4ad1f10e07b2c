/*
 * Backs the live remind screen. It reads the current user, pages through the followed lecturers
 * and sets remind flags, either per lecturer or for the user as a whole. Every method builds its
 * service through api() and returns the request as an Observable. Only the attention list touches
 * its arguments, turning empty paging strings into null.
 */
package com.nb350.nbyb.mvp.model;

import android.content.Context;

import com.nb350.nbyb.api.ApiParams;
import com.nb350.nbyb.api.NbybApiService;
import com.nb350.nbyb.api.ServerUrls;
import com.nb350.nbyb.bean.http.NbybHttpResponse;
import com.nb350.nbyb.bean.user.UserCurrBean;
import com.nb350.nbyb.bean.user.attention_attentionList;
import com.nb350.nbyb.contract.LiveRemindContract;
import com.nb350.nbyb.net.client.ApiClient;

import rx.Observable;

/**
 * Requests of the live remind screen.
 */
public class LiveRemindModel implements LiveRemindContract.LiveRemindModel {

    private NbybApiService api(Context context) {
        return ApiClient.getInstance(context).builder().baseUrl(ServerUrls.getBaseUrl())
                .create(NbybApiService.class);
    }

    @Override
    public Observable<NbybHttpResponse<UserCurrBean>> fetchUserCurr(Context context) {
        return api(context).fetchUserCurr(ApiParams.userCurr());
    }

    @Override
    public Observable<NbybHttpResponse<attention_attentionList>> fetchAttentionList(Context context, String pageNo,
                                                                                    String pageSize) {
        // Both paging values go through emptyToNull, so a pageNo of "" reaches ApiParams as null
        // while "2" passes unchanged.
        return api(context).fetchAttentionList(ApiParams.attentionListParams(emptyToNull(pageNo),
                emptyToNull(pageSize)));
    }

    @Override
    public Observable<NbybHttpResponse<String>> fetchAttentionRemind(Context context, String remindflag,
                                                                     String teacherUid) {
        // The flag and the teacher uid are forwarded as given, with no check of their values here.
        return api(context).fetchAttentionRemind(ApiParams.attentionRemindParams(remindflag, teacherUid));
    }

    @Override
    public Observable<NbybHttpResponse<String>> fetchUserRemind(Context context, String remindflag) {
        return api(context).fetchUserRemind(ApiParams.userRemindParams(remindflag));
    }

    /**
     * Returns null for null or a zero-length string and the value itself otherwise; a string of
     * spaces is not empty and is kept.
     */
    private static String emptyToNull(String value) {
        return value == null || value.isEmpty() ? null : value;
    }
}
