/*
 * Declares the Retrofit endpoints the app uses to reach its backend. Every method targets the same
 * root-relative path, so the annotations here set only the HTTP verb, how the params map is
 * encoded, and which type the response is parsed into. Which operation a request performs depends
 * on the keys and values the caller puts in params. Most methods return an RxJava 1 Observable,
 * which sends nothing until a subscriber attaches and sends a fresh request for each subscription;
 * the methods returning Call are run directly by the caller. Methods that share one full signature
 * send identical requests, and only their names differ.
 */
package com.nb350.nbyb.api;

import com.nb350.nbyb.bean.cmty.cbo_brokerList;
import com.nb350.nbyb.bean.cmty.cbo_centerDynList;
import com.nb350.nbyb.bean.cmty.cbo_dynList;
import com.nb350.nbyb.bean.cmty.cbo_dynListOfTopic;
import com.nb350.nbyb.bean.cmty.cbo_mediaCenter;
import com.nb350.nbyb.bean.cmty.cbo_operator;
import com.nb350.nbyb.bean.cmty.cbo_roomDyn;
import com.nb350.nbyb.bean.cmty.cbo_topicInfo;
import com.nb350.nbyb.bean.cmty.cbo_topicList;
import com.nb350.nbyb.bean.cmty.cbo_topicType;
import com.nb350.nbyb.bean.cmty.center_attenList;
import com.nb350.nbyb.bean.cmty.center_cmtyList;
import com.nb350.nbyb.bean.cmty.center_userInfo;
import com.nb350.nbyb.bean.cmty.cmty_toTList;
import com.nb350.nbyb.bean.cmty.edu_mediaCList;
import com.nb350.nbyb.bean.cmty.label_tab;
import com.nb350.nbyb.bean.common.AccessTokenStep1Bean;
import com.nb350.nbyb.bean.common.RechargeBean;
import com.nb350.nbyb.bean.common.SearchBean;
import com.nb350.nbyb.bean.common.SysUpdateBean;
import com.nb350.nbyb.bean.common.UserSetDeviceTokenBean;
import com.nb350.nbyb.bean.common.act_popupAct;
import com.nb350.nbyb.bean.common.app_conf;
import com.nb350.nbyb.bean.common.search_hotList;
import com.nb350.nbyb.bean.common.sys_check;
import com.nb350.nbyb.bean.common.sys_feedback;
import com.nb350.nbyb.bean.common.sys_wechat;
import com.nb350.nbyb.bean.course.eduCom_comList;
import com.nb350.nbyb.bean.course.eduCom_operator;
import com.nb350.nbyb.bean.course.eduCom_replyList;
import com.nb350.nbyb.bean.course.eduCom_reviewList;
import com.nb350.nbyb.bean.course.eduCom_userPraise;
import com.nb350.nbyb.bean.course.edu_cDataInfo;
import com.nb350.nbyb.bean.course.edu_cList;
import com.nb350.nbyb.bean.course.edu_chList;
import com.nb350.nbyb.bean.course.edu_cinfo;
import com.nb350.nbyb.bean.course.edu_cpSub;
import com.nb350.nbyb.bean.course.edu_grant;
import com.nb350.nbyb.bean.course.edu_mealList;
import com.nb350.nbyb.bean.course.edu_menu;
import com.nb350.nbyb.bean.course.edu_mySub;
import com.nb350.nbyb.bean.course.edu_playUrl;
import com.nb350.nbyb.bean.course.edu_roomCPage;
import com.nb350.nbyb.bean.course.edu_sub;
import com.nb350.nbyb.bean.course.edu_topic;
import com.nb350.nbyb.bean.home.GiftListBean;
import com.nb350.nbyb.bean.home.PstbizPageList2Bean;
import com.nb350.nbyb.bean.home.info_list;
import com.nb350.nbyb.bean.home.mediatype_mediaTypeList;
import com.nb350.nbyb.bean.home.pstbiz_list;
import com.nb350.nbyb.bean.home.pstbiz_pagelist;
import com.nb350.nbyb.bean.home.room_roomList;
import com.nb350.nbyb.bean.home.sys_indexicon;
import com.nb350.nbyb.bean.home.video_videoList;
import com.nb350.nbyb.bean.http.NbybHttpResponse;
import com.nb350.nbyb.bean.live.CallbizInfoBean;
import com.nb350.nbyb.bean.live.GetUserStatOfRoomBean;
import com.nb350.nbyb.bean.live.GuessInfoBean;
import com.nb350.nbyb.bean.live.GuessUserResultBean;
import com.nb350.nbyb.bean.live.ImServerBean;
import com.nb350.nbyb.bean.live.PstbizListBean_old;
import com.nb350.nbyb.bean.live.attention_attentionOperator;
import com.nb350.nbyb.bean.live.roomRem_notice;
import com.nb350.nbyb.bean.live.roomRem_todayList;
import com.nb350.nbyb.bean.live.room_notice;
import com.nb350.nbyb.bean.live.room_roomInfo;
import com.nb350.nbyb.bean.news.ActActListBean;
import com.nb350.nbyb.bean.user.ActPrizeBizInfoBean;
import com.nb350.nbyb.bean.user.ActReceiveBean;
import com.nb350.nbyb.bean.user.ActUserActPrizeBean;
import com.nb350.nbyb.bean.user.ChangePhoneFirstBean;
import com.nb350.nbyb.bean.user.GetCoinDetailBean;
import com.nb350.nbyb.bean.user.GuessJoinListBean;
import com.nb350.nbyb.bean.user.GuessOptionsBean;
import com.nb350.nbyb.bean.user.GuessOwnListBean;
import com.nb350.nbyb.bean.user.InviteListBean;
import com.nb350.nbyb.bean.user.InviteRankingBean;
import com.nb350.nbyb.bean.user.InviteReceiveBean;
import com.nb350.nbyb.bean.user.InviteResultBean;
import com.nb350.nbyb.bean.user.LoginBean;
import com.nb350.nbyb.bean.user.MediatypeChildBean;
import com.nb350.nbyb.bean.user.MsgListBean;
import com.nb350.nbyb.bean.user.MsgReadBean;
import com.nb350.nbyb.bean.user.MsgReadFlagBean;
import com.nb350.nbyb.bean.user.PwdOperatorFirstBean;
import com.nb350.nbyb.bean.user.RegistTeacherFirstBean;
import com.nb350.nbyb.bean.user.SmsRegisterBean;
import com.nb350.nbyb.bean.user.TaskListBean;
import com.nb350.nbyb.bean.user.TaskReceiveBean;
import com.nb350.nbyb.bean.user.TeacherGainListBean;
import com.nb350.nbyb.bean.user.UpdateRoomBean;
import com.nb350.nbyb.bean.user.UserAdsBean;
import com.nb350.nbyb.bean.user.UserCoinInfoBean;
import com.nb350.nbyb.bean.user.UserCurrBean;
import com.nb350.nbyb.bean.user.UserGetSignBean;
import com.nb350.nbyb.bean.user.UserInfoBean;
import com.nb350.nbyb.bean.user.UserSaveAdsBean;
import com.nb350.nbyb.bean.user.UserSignBean;
import com.nb350.nbyb.bean.user.UserUpdateAdsBean;
import com.nb350.nbyb.bean.user.UsercostListBean;
import com.nb350.nbyb.bean.user.WechatBindInfoBean;
import com.nb350.nbyb.bean.user.WechatCnyWithdrawBean;
import com.nb350.nbyb.bean.user.WechatGrantBean;
import com.nb350.nbyb.bean.user.act_newAct;
import com.nb350.nbyb.bean.user.attention_attentionList;
import com.nb350.nbyb.bean.user.cmty_apply;
import com.nb350.nbyb.bean.user.cmty_mediaGrant;
import com.nb350.nbyb.bean.user.coupon_center;
import com.nb350.nbyb.bean.user.coupon_use;
import com.nb350.nbyb.bean.user.dict_child;
import com.nb350.nbyb.bean.user.edu_tCourseList;
import com.nb350.nbyb.bean.user.favorite_favoriteList;
import com.nb350.nbyb.bean.user.history_clearHistory;
import com.nb350.nbyb.bean.user.history_historyList_course;
import com.nb350.nbyb.bean.user.history_historyList_live;
import com.nb350.nbyb.bean.user.history_historyList_newVideo;
import com.nb350.nbyb.bean.user.recharge_check;
import com.nb350.nbyb.bean.user.user_signList;
import com.nb350.nbyb.bean.video.nmvideo_albumData;
import com.nb350.nbyb.bean.video.nmvideo_albumInfo;
import com.nb350.nbyb.bean.video.nmvideo_albumUser;
import com.nb350.nbyb.bean.video.nmvideo_cmList;
import com.nb350.nbyb.bean.video.nmvideo_operator;
import com.nb350.nbyb.bean.video.nmvideo_tAlbum;
import com.nb350.nbyb.bean.video.nmvideo_videoData;
import com.nb350.nbyb.bean.video.nmvideo_videoInfo;
import com.nb350.nbyb.bean.video.nmvideo_videoType;
import com.nb350.nbyb.bean.video.nmvideo_videoUser;
import com.nb350.nbyb.bean.video.nmvideo_vtRemPage;

import okhttp3.MultipartBody;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.QueryMap;
import rx.Observable;

/**
 * Retrofit.create builds the implementation at runtime. The Observable return types need an RxJava
 * call adapter registered on that Retrofit instance. The leading slash in "/a.html" resolves
 * against the host root, so any path segment in the base URL is dropped. Retrofit rejects a null
 * key or null value in any params map while building the request, and the subscriber's onError
 * receives that failure.
 */
public interface NbybApiService {

    @GET("/a.html")
    Observable<NbybHttpResponse<GuessOwnListBean>> fetchGuessOwnList(@QueryMap Map<String, String> params);

    /**
     * With a String type argument, the converter must read the wrapper's payload as plain text.
     * This method and the numbered fetchPlainText variants all share one signature, so picking one
     * over another changes nothing on the wire.
     */
    @GET("/a.html")
    Observable<NbybHttpResponse<String>> fetchPlainText(@QueryMap Map<String, String> params);

    /**
     * Like every GET here, all params go into the URL, so each value passed is visible in the
     * request line and in any URL logging; the payload is parsed as WechatGrantBean.
     */
    @GET("/a.html")
    Observable<NbybHttpResponse<WechatGrantBean>> fetchWechatGrant(@QueryMap Map<String, String> params);

    @GET("/a.html")
    Observable<NbybHttpResponse<ActReceiveBean>> fetchActReceive(@QueryMap Map<String, String> params);

    @GET("/a.html")
    Observable<NbybHttpResponse<InviteReceiveBean>> fetchInviteReceive(@QueryMap Map<String, String> params);

    /**
     * Same request shape as fetchPlainText; only the params the caller supplies make it a
     * different operation.
     */
    @GET("/a.html")
    Observable<NbybHttpResponse<String>> fetchPlainText2(@QueryMap Map<String, String> params);

    @POST("/a.html")
    Observable<NbybHttpResponse<String>> postPlainText(@QueryMap Map<String, String> params);

    /**
     * Same POST shape as postPlainText: the params go in the query string and the body is empty.
     * Only the parsed payload type differs.
     */
    @POST("/a.html")
    Observable<NbybHttpResponse<UserCoinInfoBean>> postUserCoinInfo(@QueryMap Map<String, String> params);

    /**
     * Another String-typed GET that matches fetchPlainText exactly.
     */
    @GET("/a.html")
    Observable<NbybHttpResponse<String>> fetchPlainText3(@QueryMap Map<String, String> params);

    @GET("/a.html")
    Observable<NbybHttpResponse<RegistTeacherFirstBean>> fetchRegistTeacherFirst(@QueryMap Map<String, String> params);

    @GET("/a.html")
    Observable<NbybHttpResponse<UserCurrBean>> fetchUserCurr(@QueryMap Map<String, String> params);

    @GET("/a.html")
    Observable<NbybHttpResponse<edu_roomCPage>> fetchEduRoomCPage(@QueryMap Map<String, String> params);

    @GET("/a.html")
    Observable<NbybHttpResponse<history_historyList_course>> fetchHistoryListCourse(@QueryMap Map<String, String> params);

    /**
     * POST with the params in the URL and an empty body; the result is parsed as recharge_check.
     */
    @POST("/a.html")
    Observable<NbybHttpResponse<recharge_check>> postRechargeCheck(@QueryMap Map<String, String> params);

    /**
     * Returns a plain Retrofit Call rather than an Observable. The caller must run it with
     * execute(), which blocks the calling thread, or with enqueue(). A Call can run only once, so
     * a retry needs clone().
     */
    @GET("/a.html")
    Call<NbybHttpResponse<AccessTokenStep1Bean>> fetchAccessTokenStep1(@QueryMap Map<String, String> params);

    @GET("/a.html")
    Observable<NbybHttpResponse<cbo_brokerList>> fetchBrokerList(@QueryMap Map<String, String> params);

    /**
     * Identical in shape to the other String-typed GET methods.
     */
    @GET("/a.html")
    Observable<NbybHttpResponse<String>> fetchPlainText4(@QueryMap Map<String, String> params);

    @GET("/a.html")
    Observable<NbybHttpResponse<GetCoinDetailBean>> fetchGetCoinDetail(@QueryMap Map<String, String> params);

    @GET("/a.html")
    Observable<NbybHttpResponse<search_hotList>> fetchSearchHotList(@QueryMap Map<String, String> params);

    /**
     * POST with an empty body and params in the URL, parsed as UserInfoBean.
     */
    @POST("/a.html")
    Observable<NbybHttpResponse<UserInfoBean>> postUserInfo(@QueryMap Map<String, String> params);

    /**
     * The payload is parsed as a list of nmvideo_videoType. fetchVideoTypes, declared below,
     * builds the identical request with the identical type.
     */
    @GET("/a.html")
    Observable<NbybHttpResponse<List<nmvideo_videoType>>> fetchVideoTypeList(@QueryMap Map<String, String> params);

    /**
     * GET parsed as eduCom_comList; paging or filtering comes only from the params map.
     */
    @GET("/a.html")
    Observable<NbybHttpResponse<eduCom_comList>> fetchCommentList(@QueryMap Map<String, String> params);

    /**
     * GET whose payload is parsed as room_roomInfo.
     */
    @GET("/a.html")
    Observable<NbybHttpResponse<room_roomInfo>> fetchRoomInfo(@QueryMap Map<String, String> params);

    /**
     * The payload is parsed as a string-keyed map whose values must read as Integer; any value the
     * converter cannot read that way fails the whole response through onError. fetchUserCountInfo2
     * and fetchCountArrs share this exact signature.
     */
    @GET("/a.html")
    Observable<NbybHttpResponse<Map<String, Integer>>> fetchUserCountInfo(@QueryMap Map<String, String> params);

    /**
     * GET parsed as GetUserStatOfRoomBean; the request is built the same way as all other GETs.
     */
    @GET("/a.html")
    Observable<NbybHttpResponse<GetUserStatOfRoomBean>> fetchGetUserStatOfRoom(@QueryMap Map<String, String> params);

    @GET("/a.html")
    Observable<NbybHttpResponse<cmty_apply>> fetchCmtyApply(@QueryMap Map<String, String> params);

    @GET("/a.html")
    Observable<NbybHttpResponse<UsercostListBean>> fetchUserCostList(@QueryMap Map<String, String> params);

    @GET("/a.html")
    Observable<NbybHttpResponse<history_historyList_live>> fetchHistoryListLive(@QueryMap Map<String, String> params);

    @GET("/a.html")
    Observable<NbybHttpResponse<sys_feedback>> fetchFeedback(@QueryMap Map<String, String> params);

    /**
     * POST with an empty body and params in the query string, parsed as edu_cpSub.
     */
    @POST("/a.html")
    Observable<NbybHttpResponse<edu_cpSub>> postEduCpSub(@QueryMap Map<String, String> params);

    @GET("/a.html")
    Observable<NbybHttpResponse<center_attenList>> fetchCenterAttenList(@QueryMap Map<String, String> params);

    @GET("/a.html")
    Observable<NbybHttpResponse<coupon_center>> fetchCouponCenter(@QueryMap Map<String, String> params);

    /**
     * GET whose payload is parsed as ImServerBean.
     */
    @GET("/a.html")
    Observable<NbybHttpResponse<ImServerBean>> fetchIMServer(@QueryMap Map<String, String> params);

    @GET("/a.html")
    Observable<NbybHttpResponse<String>> fetchPlainText5(@QueryMap Map<String, String> params);

    @GET("/a.html")
    Observable<NbybHttpResponse<cbo_mediaCenter>> fetchMediaCenter(@QueryMap Map<String, String> params);

    @GET("/a.html")
    Observable<NbybHttpResponse<ChangePhoneFirstBean>> fetchChangePhoneFirst(@QueryMap Map<String, String> params);

    /**
     * The payload is parsed as a list of edu_topic, not as a single object.
     */
    @GET("/a.html")
    Observable<NbybHttpResponse<List<edu_topic>>> fetchEduTopics(@QueryMap Map<String, String> params);

    @GET("/a.html")
    Observable<NbybHttpResponse<mediatype_mediaTypeList>> fetchMediaTypeList(@QueryMap Map<String, String> params);

    /**
     * Same POST shape as postPlainText, with a String payload.
     */
    @POST("/a.html")
    Observable<NbybHttpResponse<String>> postPlainText2(@QueryMap Map<String, String> params);

    @GET("/a.html")
    Observable<NbybHttpResponse<edu_playUrl>> fetchPlayUrl(@QueryMap Map<String, String> params);

    /**
     * The payload is parsed as a list of pstbiz_list. fetchPstbizListOld asks for a list of
     * PstbizListBean_old with the same request shape.
     */
    @GET("/a.html")
    Observable<NbybHttpResponse<List<pstbiz_list>>> fetchPstbizList(@QueryMap Map<String, String> params);

    @GET("/a.html")
    Observable<NbybHttpResponse<WechatBindInfoBean>> fetchWechatBindInfo(@QueryMap Map<String, String> params);

    @GET("/a.html")
    Observable<NbybHttpResponse<UserSetDeviceTokenBean>> fetchSetDeviceToken(@QueryMap Map<String, String> params);

    @GET("/a.html")
    Observable<NbybHttpResponse<InviteRankingBean>> fetchInviteRanking(@QueryMap Map<String, String> params);

    /**
     * POST with the params in the URL and an empty body, parsed as edu_sub.
     */
    @POST("/a.html")
    Observable<NbybHttpResponse<edu_sub>> postEduSub(@QueryMap Map<String, String> params);

    @GET("/a.html")
    Observable<NbybHttpResponse<String>> fetchPlainText6(@QueryMap Map<String, String> params);

    @GET("/a.html")
    Observable<NbybHttpResponse<TeacherGainListBean>> fetchTeacherGainList(@QueryMap Map<String, String> params);

    @GET("/a.html")
    Observable<NbybHttpResponse<user_signList>> fetchUserSignList(@QueryMap Map<String, String> params);

    @GET("/a.html")
    Observable<NbybHttpResponse<ActUserActPrizeBean>> fetchActUserActPrize(@QueryMap Map<String, String> params);

    @GET("/a.html")
    Observable<NbybHttpResponse<edu_tCourseList>> fetchEduTCourseList(@QueryMap Map<String, String> params);

    @GET("/a.html")
    Observable<NbybHttpResponse<ActPrizeBizInfoBean>> fetchActPrizeBizInfo(@QueryMap Map<String, String> params);

    /**
     * POST with the params in the URL and an empty body. postLoginAlt has exactly the same
     * signature and result type, so the two differ only through the params passed.
     */
    @POST("/a.html")
    Observable<NbybHttpResponse<LoginBean>> postLogin(@QueryMap Map<String, String> params);

    @GET("/a.html")
    Observable<NbybHttpResponse<MsgReadBean>> fetchMsgRead(@QueryMap Map<String, String> params);

    @GET("/a.html")
    Observable<NbybHttpResponse<center_cmtyList>> fetchCenterCmtyList(@QueryMap Map<String, String> params);

    @GET("/a.html")
    Observable<NbybHttpResponse<nmvideo_albumUser>> fetchAlbumUser(@QueryMap Map<String, String> params);

    /**
     * The payload is parsed as a list of UserAdsBean.
     */
    @GET("/a.html")
    Observable<NbybHttpResponse<List<UserAdsBean>>> fetchUserAds(@QueryMap Map<String, String> params);

    /**
     * The payload is parsed as a list of dict_child.
     */
    @GET("/a.html")
    Observable<NbybHttpResponse<List<dict_child>>> fetchDictChild(@QueryMap Map<String, String> params);

    @GET("/a.html")
    Observable<NbybHttpResponse<attention_attentionList>> fetchAttentionList(@QueryMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/a.html")
    Observable<NbybHttpResponse<nmvideo_operator>> postVideoOperator(@FieldMap Map<String, String> params);

    @GET("/a.html")
    Observable<NbybHttpResponse<MsgListBean>> fetchMsgList(@QueryMap Map<String, String> params);

    /**
     * The payload is parsed as a list of MediatypeChildBean.
     */
    @GET("/a.html")
    Observable<NbybHttpResponse<List<MediatypeChildBean>>> fetchMediatypeChild(@QueryMap Map<String, String> params);

    @GET("/a.html")
    Observable<NbybHttpResponse<attention_attentionOperator>> fetchAttentionOperator(@QueryMap Map<String, String> params);

    @GET("/a.html")
    Observable<NbybHttpResponse<WechatCnyWithdrawBean>> fetchWechatCnyWithdraw(@QueryMap Map<String, String> params);

    @GET("/a.html")
    Observable<NbybHttpResponse<act_popupAct>> fetchPopupAct(@QueryMap Map<String, String> params);

    /**
     * Another String-typed GET with the same shape as fetchPlainText.
     */
    @GET("/a.html")
    Observable<NbybHttpResponse<String>> fetchPlainText7(@QueryMap Map<String, String> params);

    /**
     * POST with the params in the URL, an empty body and a String payload.
     */
    @POST("/a.html")
    Observable<NbybHttpResponse<String>> postPlainText3(@QueryMap Map<String, String> params);

    @GET("/a.html")
    Observable<NbybHttpResponse<app_conf>> fetchAppConf(@QueryMap Map<String, String> params);

    @GET("/a.html")
    Observable<NbybHttpResponse<GuessJoinListBean>> fetchGuessJoinList(@QueryMap Map<String, String> params);

    @GET("/a.html")
    Observable<NbybHttpResponse<cbo_centerDynList>> fetchCenterDynList(@QueryMap Map<String, String> params);

    @GET("/a.html")
    Observable<NbybHttpResponse<nmvideo_videoInfo>> fetchVideoInfo(@QueryMap Map<String, String> params);

    /**
     * Identical signature to postLogin; only the caller's params distinguish them.
     */
    @POST("/a.html")
    Observable<NbybHttpResponse<LoginBean>> postLoginAlt(@QueryMap Map<String, String> params);

    /**
     * POST with the params in the query string and an empty body, parsed as SmsRegisterBean.
     */
    @POST("/a.html")
    Observable<NbybHttpResponse<SmsRegisterBean>> postRegistSmsVcode(@QueryMap Map<String, String> params);

    @GET("/a.html")
    Observable<NbybHttpResponse<SysUpdateBean>> fetchSysUpdate(@QueryMap Map<String, String> params);

    @GET("/a.html")
    Observable<NbybHttpResponse<InviteResultBean>> fetchInviteResult(@QueryMap Map<String, String> params);

    @GET("/a.html")
    Observable<NbybHttpResponse<eduCom_replyList>> fetchReplyList(@QueryMap Map<String, String> params);

    @Multipart
    @POST("/a.html")
    Observable<NbybHttpResponse<List<String>>> uploadPart(@Part MultipartBody.Part part, @QueryMap Map<String, String> params);

    /**
     * Works like uploadPart, but each element of parts becomes one body part, in list order. An
     * empty list leaves the multipart body with no parts, which OkHttp refuses to build, so the
     * request fails through onError.
     */
    @Multipart
    @POST("/a.html")
    Observable<NbybHttpResponse<List<String>>> uploadParts(@Part List<MultipartBody.Part> parts, @QueryMap Map<String, String> params);

    /**
     * String-typed GET matching fetchPlainText.
     */
    @GET("/a.html")
    Observable<NbybHttpResponse<String>> fetchPlainText8(@QueryMap Map<String, String> params);

    @GET("/a.html")
    Observable<NbybHttpResponse<label_tab>> fetchLabelTab(@QueryMap Map<String, String> params);

    @GET("/a.html")
    Observable<NbybHttpResponse<edu_cinfo>> fetchEduCinfo(@QueryMap Map<String, String> params);

    @GET("/a.html")
    Observable<NbybHttpResponse<edu_grant>> fetchEduGrant(@QueryMap Map<String, String> params);

    /**
     * The payload is parsed as a list of edu_mediaCList.
     */
    @GET("/a.html")
    Observable<NbybHttpResponse<List<edu_mediaCList>>> fetchEduMediaCList(@QueryMap Map<String, String> params);

    @GET("/a.html")
    Observable<NbybHttpResponse<String>> fetchPlainText9(@QueryMap Map<String, String> params);

    @GET("/a.html")
    Observable<NbybHttpResponse<nmvideo_cmList>> fetchVideoCmList(@QueryMap Map<String, String> params);

    /**
     * Form-encoded POST like postVideoOperator: the params map becomes the body, and the result is
     * parsed as SearchBean.
     */
    @FormUrlEncoded
    @POST("/a.html")
    Observable<NbybHttpResponse<SearchBean>> postSearch(@FieldMap Map<String, String> params);

    /**
     * GET parsed as PstbizPageList2Bean, a different payload type from fetchPstbizPageList.
     */
    @GET("/a.html")
    Observable<NbybHttpResponse<PstbizPageList2Bean>> fetchPstbizPageList2(@QueryMap Map<String, String> params);

    /**
     * Identical signature to fetchUserCountInfo, with the same map-of-Integer payload.
     */
    @GET("/a.html")
    Observable<NbybHttpResponse<Map<String, Integer>>> fetchUserCountInfo2(@QueryMap Map<String, String> params);

    @GET("/a.html")
    Observable<NbybHttpResponse<video_videoList>> fetchVideoList(@QueryMap Map<String, String> params);

    /**
     * The payload is parsed as a list of sys_indexicon.
     */
    @GET("/a.html")
    Observable<NbybHttpResponse<List<sys_indexicon>>> fetchIndexIcon(@QueryMap Map<String, String> params);

    @GET("/a.html")
    Observable<NbybHttpResponse<cbo_dynListOfTopic>> fetchDynListOfTopic(@QueryMap Map<String, String> params);

    @GET("/a.html")
    Observable<NbybHttpResponse<nmvideo_tAlbum>> fetchTAlbum(@QueryMap Map<String, String> params);

    @GET("/a.html")
    Observable<NbybHttpResponse<history_clearHistory>> fetchClearHistory(@QueryMap Map<String, String> params);

    /**
     * The payload is parsed as a list of GiftListBean.
     */
    @GET("/a.html")
    Observable<NbybHttpResponse<List<GiftListBean>>> fetchGiftList(@QueryMap Map<String, String> params);

    /**
     * POST with an empty body and a String payload.
     */
    @POST("/a.html")
    Observable<NbybHttpResponse<String>> postPlainText4(@QueryMap Map<String, String> params);

    @GET("/a.html")
    Observable<NbybHttpResponse<CallbizInfoBean>> fetchCallbizInfo(@QueryMap Map<String, String> params);

    /**
     * POST with the params in the URL, parsed as PwdOperatorFirstBean.
     */
    @POST("/a.html")
    Observable<NbybHttpResponse<PwdOperatorFirstBean>> postPwdReset(@QueryMap Map<String, String> params);

    /**
     * The payload is parsed as a list of GuessUserResultBean.
     */
    @GET("/a.html")
    Observable<NbybHttpResponse<List<GuessUserResultBean>>> fetchGuessUserResult(@QueryMap Map<String, String> params);

    /**
     * GET parsed as pstbiz_pagelist; getVideoPageList declares the same request and type.
     */
    @GET("/a.html")
    Observable<NbybHttpResponse<pstbiz_pagelist>> fetchPstbizPageList(@QueryMap Map<String, String> params);

    @GET("/a.html")
    Observable<NbybHttpResponse<String>> fetchPlainText10(@QueryMap Map<String, String> params);

    @GET("/a.html")
    Observable<NbybHttpResponse<roomRem_todayList>> fetchRoomRemTodayList(@QueryMap Map<String, String> params);

    @GET("/a.html")
    Observable<NbybHttpResponse<nmvideo_albumData>> fetchAlbumData(@QueryMap Map<String, String> params);

    @GET("/a.html")
    Observable<NbybHttpResponse<edu_cDataInfo>> fetchCourseDataInfo(@QueryMap Map<String, String> params);

    /**
     * Form-encoded POST: the params map is sent as the body, and the reply is parsed as
     * eduCom_operator.
     */
    @FormUrlEncoded
    @POST("/a.html")
    Observable<NbybHttpResponse<eduCom_operator>> postEduComOperator(@FieldMap Map<String, String> params);

    /**
     * The payload is parsed as a list of GuessInfoBean.
     */
    @GET("/a.html")
    Observable<NbybHttpResponse<List<GuessInfoBean>>> fetchGuessInfo(@QueryMap Map<String, String> params);

    @GET("/a.html")
    Observable<NbybHttpResponse<MsgReadFlagBean>> fetchMsgReadFlag(@QueryMap Map<String, String> params);

    /**
     * POST with an empty body and a String payload.
     */
    @POST("/a.html")
    Observable<NbybHttpResponse<String>> postPlainText5(@QueryMap Map<String, String> params);

    @GET("/a.html")
    Observable<NbybHttpResponse<cbo_roomDyn>> fetchRoomDyn(@QueryMap Map<String, String> params);

    @GET("/a.html")
    Observable<NbybHttpResponse<GuessOptionsBean>> fetchGuessOption(@QueryMap Map<String, String> params);

    @GET("/a.html")
    Observable<NbybHttpResponse<cbo_topicInfo>> fetchTopicInfo(@QueryMap Map<String, String> params);

    @GET("/a.html")
    Observable<NbybHttpResponse<center_userInfo>> fetchCenterUserInfo(@QueryMap Map<String, String> params);

    @GET("/a.html")
    Observable<NbybHttpResponse<act_newAct>> fetchNewAct(@QueryMap Map<String, String> params);

    @GET("/a.html")
    Observable<NbybHttpResponse<TaskListBean>> fetchTaskList(@QueryMap Map<String, String> params);

    /**
     * POST with the params in the query string and an empty body, parsed as RechargeBean.
     */
    @POST("/a.html")
    Observable<NbybHttpResponse<RechargeBean>> postRecharge(@QueryMap Map<String, String> params);

    @GET("/a.html")
    Observable<NbybHttpResponse<InviteListBean>> fetchInviteList(@QueryMap Map<String, String> params);

    @GET("/a.html")
    Observable<NbybHttpResponse<cmty_toTList>> fetchCmtyToTList(@QueryMap Map<String, String> params);

    @GET("/a.html")
    Observable<NbybHttpResponse<cbo_dynList>> fetchDynList(@QueryMap Map<String, String> params);

    @GET("/a.html")
    Observable<NbybHttpResponse<String>> fetchPlainText11(@QueryMap Map<String, String> params);

    @GET("/a.html")
    Observable<NbybHttpResponse<String>> fetchPlainText12(@QueryMap Map<String, String> params);

    /**
     * The payload is parsed as a list of edu_menu.
     */
    @GET("/a.html")
    Observable<NbybHttpResponse<List<edu_menu>>> fetchEduMenus(@QueryMap Map<String, String> params);

    @GET("/a.html")
    Observable<NbybHttpResponse<eduCom_reviewList>> fetchReviewList(@QueryMap Map<String, String> params);

    /**
     * The second method that returns a raw Call, here with a String payload. Like
     * fetchAccessTokenStep1, it runs once per Call object and blocks the caller if executed
     * directly.
     */
    @GET("/a.html")
    Call<NbybHttpResponse<String>> fetchPlainTextCall(@QueryMap Map<String, String> params);

    @GET("/a.html")
    Observable<NbybHttpResponse<sys_check>> fetchSysCheck(@QueryMap Map<String, String> params);

    /**
     * The payload is parsed as a list of PstbizListBean_old.
     */
    @GET("/a.html")
    Observable<NbybHttpResponse<List<PstbizListBean_old>>> fetchPstbizListOld(@QueryMap Map<String, String> params);

    @GET("/a.html")
    Observable<NbybHttpResponse<edu_chList>> fetchEduChList(@QueryMap Map<String, String> params);

    @GET("/a.html")
    Observable<NbybHttpResponse<UserUpdateAdsBean>> fetchUserUpdateAds(@QueryMap Map<String, String> params);

    @GET("/a.html")
    Observable<NbybHttpResponse<eduCom_userPraise>> fetchUserPraise(@QueryMap Map<String, String> params);

    /**
     * The payload is parsed as a list of edu_mySub.
     */
    @GET("/a.html")
    Observable<NbybHttpResponse<List<edu_mySub>>> fetchGetMySub(@QueryMap Map<String, String> params);

    @GET("/a.html")
    Observable<NbybHttpResponse<history_historyList_newVideo>> fetchHistoryListNewVideo(@QueryMap Map<String, String> params);

    @GET("/a.html")
    Observable<NbybHttpResponse<nmvideo_videoData>> fetchVideoData(@QueryMap Map<String, String> params);

    @GET("/a.html")
    Observable<NbybHttpResponse<UserSaveAdsBean>> fetchUserSaveAds(@QueryMap Map<String, String> params);

    @GET("/a.html")
    Observable<NbybHttpResponse<sys_wechat>> fetchWechatInfo(@QueryMap Map<String, String> params);

    /**
     * The payload is parsed as a list of cbo_topicType.
     */
    @GET("/a.html")
    Observable<NbybHttpResponse<List<cbo_topicType>>> fetchTopicTypes(@QueryMap Map<String, String> params);

    /**
     * Same signature as fetchUserCountInfo, with a map-of-Integer payload.
     */
    @GET("/a.html")
    Observable<NbybHttpResponse<Map<String, Integer>>> fetchCountArrs(@QueryMap Map<String, String> params);

    @GET("/a.html")
    Observable<NbybHttpResponse<favorite_favoriteList>> fetchFavoriteList(@QueryMap Map<String, String> params);

    @GET("/a.html")
    Observable<NbybHttpResponse<UserSignBean>> fetchUserSign(@QueryMap Map<String, String> params);

    @GET("/a.html")
    Observable<NbybHttpResponse<UpdateRoomBean>> fetchUpdateRoom(@QueryMap Map<String, String> params);

    @GET("/a.html")
    Observable<NbybHttpResponse<nmvideo_albumInfo>> fetchAlbumInfo(@QueryMap Map<String, String> params);

    @GET("/a.html")
    Observable<NbybHttpResponse<info_list>> fetchInfoList(@QueryMap Map<String, String> params);

    @GET("/a.html")
    Observable<NbybHttpResponse<TaskReceiveBean>> fetchTaskReceive(@QueryMap Map<String, String> params);

    @GET("/a.html")
    Observable<NbybHttpResponse<nmvideo_videoUser>> fetchVideoUser(@QueryMap Map<String, String> params);

    @GET("/a.html")
    Observable<NbybHttpResponse<UserGetSignBean>> fetchUserGetSign(@QueryMap Map<String, String> params);

    /**
     * Form-encoded POST: the params map is sent as the body, and the reply is parsed as
     * cbo_operator.
     */
    @FormUrlEncoded
    @POST("/a.html")
    Observable<NbybHttpResponse<cbo_operator>> postCboOperator(@FieldMap Map<String, String> params);

    @GET("/a.html")
    Observable<NbybHttpResponse<room_roomList>> fetchRoomList(@QueryMap Map<String, String> params);

    /**
     * String-typed GET with the same shape as fetchPlainText.
     */
    @GET("/a.html")
    Observable<NbybHttpResponse<String>> fetchPlainText13(@QueryMap Map<String, String> params);

    @GET("/a.html")
    Observable<NbybHttpResponse<edu_cList>> fetchEduCList(@QueryMap Map<String, String> params);

    /**
     * The payload is parsed as a list of cbo_topicList.
     */
    @GET("/a.html")
    Observable<NbybHttpResponse<List<cbo_topicList>>> fetchTopicList(@QueryMap Map<String, String> params);

    /**
     * The payload is parsed as a list of edu_mealList.
     */
    @GET("/a.html")
    Observable<NbybHttpResponse<List<edu_mealList>>> fetchMealList(@QueryMap Map<String, String> params);

    /**
     * POST with the params in the URL and an empty body, parsed as ActActListBean.
     */
    @POST("/a.html")
    Observable<NbybHttpResponse<ActActListBean>> postActActList(@QueryMap Map<String, String> params);

    @GET("/a.html")
    Observable<NbybHttpResponse<String>> fetchPlainText14(@QueryMap Map<String, String> params);

    @GET("/a.html")
    Observable<NbybHttpResponse<nmvideo_vtRemPage>> fetchVtRemPage(@QueryMap Map<String, String> params);

    /**
     * GET parsed as coupon_use; fetchCouponList has the same signature.
     */
    @GET("/a.html")
    Observable<NbybHttpResponse<coupon_use>> fetchCouponUse(@QueryMap Map<String, String> params);

    @GET("/a.html")
    Observable<NbybHttpResponse<roomRem_notice>> fetchRoomRemNotice(@QueryMap Map<String, String> params);

    @GET("/a.html")
    Observable<NbybHttpResponse<cmty_mediaGrant>> fetchCmtyMediaGrant(@QueryMap Map<String, String> params);

    @GET("/a.html")
    Observable<NbybHttpResponse<String>> fetchPlainText15(@QueryMap Map<String, String> params);

    /**
     * GET parsed as room_notice, a different type from fetchRoomRemNotice's roomRem_notice.
     */
    @GET("/a.html")
    Observable<NbybHttpResponse<room_notice>> fetchRoomNotice(@QueryMap Map<String, String> params);

    /**
     * Same signature and payload type as fetchTAlbum.
     */
    @GET("/a.html")
    Observable<NbybHttpResponse<nmvideo_tAlbum>> getAlbumInfo(@QueryMap Map<String, String> params);

    /**
     * Same signature and payload type as fetchPstbizPageList.
     */
    @GET("/a.html")
    Observable<NbybHttpResponse<pstbiz_pagelist>> getVideoPageList(@QueryMap Map<String, String> params);

    /**
     * The ids of the courses the user bought, as keys of the map.
     */
    @GET("/a.html")
    Observable<NbybHttpResponse<Map<String, Integer>>> fetchPurchasedCourseIds(@QueryMap Map<String, String> params);

    /**
     * The video categories of the video tab; the same request as fetchVideoTypeList.
     */
    @GET("/a.html")
    Observable<NbybHttpResponse<List<nmvideo_videoType>>> fetchVideoTypes(@QueryMap Map<String, String> params);

    /**
     * Provinces, each with its cities and their counties (the address picker's data).
     */
    @GET("/a.html")
    Observable<NbybHttpResponse<List<com.nb350.nbyb.bean.common.AreaBean.ProvinceBean>>> fetchAreaList(@QueryMap Map<String, String> params);

    /**
     * One followed teacher's live remind switch.
     */
    @GET("/a.html")
    Observable<NbybHttpResponse<String>> fetchAttentionRemind(@QueryMap Map<String, String> params);

    /**
     * The user's master live remind switch.
     */
    @GET("/a.html")
    Observable<NbybHttpResponse<String>> fetchUserRemind(@QueryMap Map<String, String> params);

    /**
     * Sets one profile field; data is the message to show.
     */
    @GET("/a.html")
    Observable<NbybHttpResponse<String>> fetchUserUpdate(@QueryMap Map<String, String> params);

    /**
     * Shares the String-typed GET signature; as with every Observable here, nothing is sent until
     * something subscribes.
     */
    @GET("/a.html")
    Observable<NbybHttpResponse<String>> fetchLogout(@QueryMap Map<String, String> params);

    /**
     * The current user's coupons of one status, in the coupon_use shape.
     */
    @GET("/a.html")
    Observable<NbybHttpResponse<coupon_use>> fetchCouponList(@QueryMap Map<String, String> params);
}
