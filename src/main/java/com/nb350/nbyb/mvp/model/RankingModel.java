/*
 * Loads a ranking list: fetchRankList cleans the optional paging and filter strings, then asks for
 * the pstbiz list of the given position code.
 */
package com.nb350.nbyb.mvp.model;

import android.content.Context;

import com.nb350.nbyb.api.ApiParams;
import com.nb350.nbyb.api.NbybApiService;
import com.nb350.nbyb.api.ServerUrls;
import com.nb350.nbyb.bean.home.pstbiz_list;
import com.nb350.nbyb.bean.http.NbybHttpResponse;
import com.nb350.nbyb.contract.RankingContract;
import com.nb350.nbyb.net.client.ApiClient;

import java.util.List;

import rx.Observable;

/**
 * Request of the ranking pages: a pstbiz list of the ranking's position code.
 */
public class RankingModel implements RankingContract.RankingModel {

    @Override
    public Observable<NbybHttpResponse<List<pstbiz_list>>> fetchRankList(Context context, String pstcode,
                                                                         String pageSize, String pageNo,
                                                                         String type, String code) {
        // pstcode is passed as given, while pageSize, pageNo, type and code become null when
        // empty, and caption is always null. For example, ("rank", "", "1", "", "") sends pageNo
        // "1" and the other three as null.
        return ApiClient.getInstance(context).builder().baseUrl(ServerUrls.getBaseUrl())
                .create(NbybApiService.class)
                .fetchPstbizList(ApiParams.pstbizListParams(pstcode, emptyToNull(pageSize), emptyToNull(pageNo),
                        emptyToNull(type), emptyToNull(code), null));
    }

    /**
     * Null and "" map to null; any other string, whitespace included, is returned unchanged.
     */
    private static String emptyToNull(String value) {
        return value == null || value.isEmpty() ? null : value;
    }
}
