package com.nb350.nbyb.mvp.model;

import android.content.Context;

import com.nb350.nbyb.api.ApiParams;
import com.nb350.nbyb.api.NbybApiService;
import com.nb350.nbyb.api.ServerUrls;
import com.nb350.nbyb.base.BaseModel;
import com.nb350.nbyb.bean.cmty.cbo_dynList;
import com.nb350.nbyb.bean.http.NbybHttpResponse;
import com.nb350.nbyb.net.client.ApiClient;

import rx.Observable;

/**
 * Request of the community feed tabs (推荐 and 头条). Callers add the schedulers.
 */
public class CmtyModel implements BaseModel {

    private NbybApiService api(Context context) {
        return ApiClient.getInstance(context)
                .builder()
                .baseUrl(ServerUrls.getBaseUrl())
                .create(NbybApiService.class);
    }

    /**
     * type null asks for 推荐, "2" for 头条.
     */
    public Observable<NbybHttpResponse<cbo_dynList>> requestDynList(Context context, String pageNo, String pageSize,
                                                                   String type) {
        return api(context).fetchDynList(ApiParams.dynListParams(pageNo, pageSize, type));
    }
}
