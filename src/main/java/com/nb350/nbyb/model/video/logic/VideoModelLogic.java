/*
 * Builds the backend requests behind the video and home screens and returns each one as an RxJava
 * Observable of the typed response envelope. Every method follows the same chain: take the
 * RetrofitClient for the given context, run its network check, set the base URL from ApiConfig,
 * create the ApiService proxy, call one endpoint with a body built by the matching RequestParams
 * helper, and compose a new ResponseTransformer. Nothing is shared between calls beyond that
 * client, and no call order is required. Paging and ordering values are passed through as strings
 * without checks.
 */
package com.nb350.nbyb.model.video.logic;

import android.content.Context;

import com.nb350.nbyb.a.ApiConfig;
import com.nb350.nbyb.a.ApiService;
import com.nb350.nbyb.a.RequestParams;
import com.nb350.nbyb.e.f.b.VideoModel;
import com.nb350.nbyb.model.home.bean.PstbizPageListBean;
import com.nb350.nbyb.model.home.bean.VideoListBean;
import com.nb350.nbyb.model.user.bean.OperatorBean;
import com.nb350.nbyb.model.video.bean.VideoCommentListBean;
import com.nb350.nbyb.model.video.bean.VideoInfoBean;
import com.nb350.nbyb.model.video.bean.VideoUserBean;
import com.nb350.nbyb.network.f.RetrofitClient;
import com.nb350.nbyb.network.i.ResponseTransformer;
import com.nb350.nbyb.network.response.NbybHttpResponse;

import rx.Observable;

/** 首页-视频 */
public class VideoModelLogic implements VideoModel.Logic {

  /**
   * Page and page size arrive as strings, for example "1" and "20", and go to
   * RequestParams.videoList unchanged, together with the content code and type.
   */
  @Override
  public Observable<NbybHttpResponse<VideoListBean>> getModelVideoList(
      Context context, String pstcode, String type, String page, String pageSize) {
    return RetrofitClient.getInstance(context)
        .checkNetwork()
        .setBaseUrl(ApiConfig.getBaseUrl())
        .create(ApiService.class)
        .getVideoList(RequestParams.videoList(pstcode, type, page, pageSize))
        .compose(new ResponseTransformer<>());
  }

  /**
   * A single endpoint carries user operations on a content item; the type string selects the
   * operation and score goes along with it, all packed by RequestParams.operator.
   */
  @Override
  public Observable<NbybHttpResponse<OperatorBean>> getModelOperator(
      Context context, String uid, String pstcode, String code, String type, String score) {
    return RetrofitClient.getInstance(context)
        .checkNetwork()
        .setBaseUrl(ApiConfig.getBaseUrl())
        .create(ApiService.class)
        .operate(RequestParams.operator(uid, pstcode, code, type, score))
        .compose(new ResponseTransformer<>());
  }

  /**
   * Fetches one page of comments for the content identified by pstcode, using the same string
   * paging arguments as the video list.
   */
  @Override
  public Observable<NbybHttpResponse<VideoCommentListBean>> getModelVideoCommentList(
      Context context, String pstcode, String page, String pageSize) {
    return RetrofitClient.getInstance(context)
        .checkNetwork()
        .setBaseUrl(ApiConfig.getBaseUrl())
        .create(ApiService.class)
        .getVideoCommentList(RequestParams.videoCommentList(pstcode, page, pageSize))
        .compose(new ResponseTransformer<>());
  }

  /**
   * The single params string is handed as-is to RequestParams.videoInfo; its format is decided
   * there.
   */
  @Override
  public Observable<NbybHttpResponse<VideoInfoBean>> getModelVideoInfo(
          Context context,
          String params) {
    return RetrofitClient.getInstance(context)
            .checkNetwork()
            .setBaseUrl(ApiConfig.getBaseUrl())
            .create(ApiService.class)
            .getVideoInfo(RequestParams.videoInfo(params))
            .compose(new ResponseTransformer<>());
  }

  /**
   * Returns the current user's state for a video (the VideoUserBean fields), built from one params
   * string just like the info request.
   */
  @Override
  public Observable<NbybHttpResponse<VideoUserBean>> getModelVideoUser(
          Context context,
          String params) {
    return RetrofitClient.getInstance(context)
            .checkNetwork()
            .setBaseUrl(ApiConfig.getBaseUrl())
            .create(ApiService.class)
            .getVideoUser(RequestParams.videoUser(params))
            .compose(new ResponseTransformer<>());
  }

  /**
   * The six arguments are passed in declaration order to RequestParams.pstbizPageList, so
   * reordering them here or there silently mixes up paging, type code and sort mode.
   */
  @Override
  public Observable<NbybHttpResponse<PstbizPageListBean>> getModel_PstbizPageListBean(
          Context context,
          String code,
          String pageNumber,
          String pageSize,
          String pstbizTypecode,
          String uptimeOrderMode,
          String type) {
    return RetrofitClient.getInstance(context)
            .checkNetwork()
            .setBaseUrl(ApiConfig.getBaseUrl())
            .create(ApiService.class)
            .getPstbizPageList(RequestParams.pstbizPageList(
                    code, pageNumber, pageSize,
                    pstbizTypecode, uptimeOrderMode, type))
            .compose(new ResponseTransformer<>());
  }

}
