/*
 * Builds the paged teacher-earnings request for a date range and a type, and returns it as an
 * Observable. The caller subscribes to it and applies its own threads.
 */
package com.nb350.nbyb.mvp.model;

import android.content.Context;

import com.nb350.nbyb.api.ApiParams;
import com.nb350.nbyb.api.NbybApiService;
import com.nb350.nbyb.api.ServerUrls;
import com.nb350.nbyb.base.BaseModel;
import com.nb350.nbyb.bean.http.NbybHttpResponse;
import com.nb350.nbyb.net.client.ApiClient;
import com.nb350.nbyb.bean.user.TeacherGainListBean;

import rx.Observable;

/**
 * Request of the earning tabs.
 */
public class EarningModel implements BaseModel {

    /**
     * Creates a new service on each call, with the base URL from ServerUrls.
     */
    private NbybApiService api(Context context) {
        return ApiClient.getInstance(context)
                .builder()
                .baseUrl(ServerUrls.getBaseUrl())
                .create(NbybApiService.class);
    }

    public Observable<NbybHttpResponse<TeacherGainListBean>> fetchGainList(Context context, String pageNo,
                                                                           String endDate, String pageSize,
                                                                           String startDate, String type) {
        // Order matters: pageNo, endDate, pageSize, startDate, type. endDate comes before
        // startDate, so passing the two dates in the usual start/end order sends the range
        // reversed.
        return api(context).fetchTeacherGainList(ApiParams.teacherGainListParams(pageNo, endDate, pageSize,
                startDate, type));
    }
}
