package com.nb350.nbyb.api;

import java.util.HashMap;
import java.util.Map;

/**
 * Query maps for NbybApiService. Every call goes to "/a.html"; the endpoint is the "tio_path"
 * entry ("/module/name", e.g. "/pstbiz/pagelist"), and each argument is sent under its parameter
 * name as written here (lower camel case). Null arguments are left out.
 */
public final class ApiParams {

    public static final String KEY_TIO_PATH = "tio_path";

    private ApiParams() {
    }

    /**
     * A map for the endpoint path, followed by key/value pairs.
     */
    static Map<String, String> params(String tioPath, String... keyValues) {
        Map<String, String> map = new HashMap<>();
        map.put(KEY_TIO_PATH, tioPath);
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            if (keyValues[i + 1] != null) {
                map.put(keyValues[i], keyValues[i + 1]);
            }
        }
        return map;
    }

    // ---- app ----

    public static Map<String, String> popupActParams() {
        return params("/act/popupAct");
    }

    public static Map<String, String> indexIconParams() {
        return params("/sys/indexicon");
    }

    public static Map<String, String> buildUploadParams(String uploadType) {
        return params("/upload/img", "uploadType", uploadType);
    }

    // ---- user ----

    public static Map<String, String> userCurr() {
        return params("/user/curr");
    }

    public static Map<String, String> userCoinInfo() {
        return params("/user/coinInfo");
    }

    public static Map<String, String> userSignListParams(String type) {
        return params("/user/signList", "type", type);
    }

    public static Map<String, String> userGetSignParams() {
        return params("/user/getSign");
    }

    public static Map<String, String> userSignParams() {
        return params("/user/sign");
    }

    public static Map<String, String> smsCodeParams(String phone, String type) {
        return params("/user/sendVCode", "phone", phone, "type", type);
    }

    public static Map<String, String> bindMobileParams(String phone, String smsCode, String sign, String identifyKey) {
        return params("/user/bindMobile", "phone", phone, "smsCode", smsCode, "sign", sign,
                "identifyKey", identifyKey);
    }

    public static Map<String, String> couponCenter(String status, String pageNo, String pageSize) {
        return params("/coupon/center", "status", status, "pageNo", pageNo, "pageSize", pageSize);
    }

    public static Map<String, String> attentionParams(String teacherUid, String followValue) {
        return params("/attention/attentionOperator", "teacherUid", teacherUid, "followValue", followValue);
    }

    // ---- home, positions ----

    public static Map<String, String> pstbizListParams(String pstcode, String pageSize, String pageNo,
                                                       String type, String code, String caption) {
        return params("/pstbiz/list", "pstcode", pstcode, "pageSize", pageSize, "pageNo", pageNo,
                "type", type, "code", code, "caption", caption);
    }

    public static Map<String, String> pstbizPageListParams(String pageNo, String pstcode, String pageSize,
                                                           String keywords, String orderField, String type,
                                                           String topicId, String vsubtype, String bizmode,
                                                           String caption) {
        return params("/pstbiz/pagelist", "pageNo", pageNo, "pstcode", pstcode, "pageSize", pageSize,
                "keywords", keywords, "orderField", orderField, "type", type, "topicId", topicId,
                "vsubtype", vsubtype, "bizmode", bizmode, "caption", caption);
    }

    public static Map<String, String> mediaTypeParams(String type, String level, String parentCode,
                                                      String pageNo, String pageSize) {
        return params("/mediatype/mediaTypeList", "type", type, "level", level, "parentCode", parentCode,
                "pageNo", pageNo, "pageSize", pageSize);
    }

    public static Map<String, String> infoListParams(String keycode, String tabType) {
        return params("/info/list", "keycode", keycode, "tabType", tabType);
    }

    // ---- live ----

    public static Map<String, String> roomInfo(String roomId) {
        return params("/room/roomInfo", "roomId", roomId);
    }

    public static Map<String, String> roomRemTodayListParams(String pageNo, String pageSize) {
        return params("/roomRem/todayList", "pageNo", pageNo, "pageSize", pageSize);
    }

    // ---- video ----

    public static Map<String, String> categoryParams(String category) {
        return params("/nmvideo/videoType", "category", category);
    }

    public static Map<String, String> albumInfo(String aid) {
        return params("/nmvideo/tAlbum", "aid", aid);
    }

    // ---- course ----

    public static Map<String, String> eduTopicParams(String rtoken, String uid) {
        return params("/edu/topic", "rtoken", rtoken, "uid", uid);
    }

    public static Map<String, String> courseListParams(String cid, String pageNo, String typeOfList,
                                                       String pageSize, String vType) {
        return params("/edu/cList", "cid", cid, "pageNo", pageNo, "typeOfList", typeOfList,
                "pageSize", pageSize, "vType", vType);
    }

    public static Map<String, String> purchasedCourseIdsParams() {
        return params("/edu/purchasedCourseIds");
    }

    public static Map<String, String> praiseParams(String position) {
        return params("/eduCom/userPraise", "position", position);
    }

    public static Map<String, String> replyParams(String pageNo, String pageSize, String commentId) {
        return params("/eduCom/replyList", "pageNo", pageNo, "pageSize", pageSize, "commentId", commentId);
    }

    public static Map<String, String> operatorParams(String commentId, String recipientId, String targetType,
                                                     String targetId, String content, String type,
                                                     String position) {
        return params("/eduCom/operator", "commentId", commentId, "recipientId", recipientId,
                "targetType", targetType, "targetId", targetId, "content", content, "type", type,
                "position", position);
    }

    // ---- community ----

    /**
     * Community operation (/cbo/operator): type "1" publishes a dynamic (title, content, imgs,
     * topicId), "2" operates on the dynamic or question dynId: operator "1" like, "2" unlike,
     * "8" pin, "9" unpin, "10" delete.
     */
    public static Map<String, String> build(String type, String content, String imgs, String topicId,
                                            String operator, String replyId, String toUid, String title,
                                            String cover, String videoUrl, String dynId, String cmtyId,
                                            String labels, String linkUrl, String extra) {
        return params("/cbo/operator", "type", type, "content", content, "imgs", imgs, "topicId", topicId,
                "operator", operator, "replyId", replyId, "toUid", toUid, "title", title, "cover", cover,
                "videoUrl", videoUrl, "dynId", dynId, "cmtyId", cmtyId, "labels", labels,
                "linkUrl", linkUrl, "extra", extra);
    }

    // ---- start, home ----

    public static Map<String, String> appConfParams() {
        return params("/app/conf");
    }

    public static Map<String, String> imServerParams(String roomId) {
        return params("/im/server", "roomId", roomId);
    }

    public static Map<String, String> sysUpdateParams() {
        return params("/user/sysUpdate");
    }

    public static Map<String, String> msgReadFlagParams(String userId) {
        return params("/msg/readFlag", "userId", userId);
    }

    public static Map<String, String> sysCheckParams(String key) {
        return params("/sys/check", "key", key);
    }

    public static Map<String, String> brokerListParams(String userId, String pageNo, String pageSize) {
        return params("/cbo/brokerList", "userId", userId, "pageNo", pageNo, "pageSize", pageSize);
    }

    public static Map<String, String> topicListParams(String type, String pageNo, String pageSize) {
        return params("/cbo/topicList", "type", type, "pageNo", pageNo, "pageSize", pageSize);
    }

    public static Map<String, String> actListParams(String pageNo, String pageSize) {
        return params("/act/actList", "pageNo", pageNo, "pageSize", pageSize);
    }

    // ---- login, register, password ----

    /**
     * Whether a phone is registered: data "1" (log in) or "2" (register).
     */
    public static Map<String, String> checkPhoneParams(String phone) {
        return params("/user/checkPhone", "phone", phone);
    }

    /**
     * Phone login, with either the password or the SMS code.
     */
    public static Map<String, String> loginParams(String phone, String password, String smsCode) {
        return params("/user/login", "phone", phone, "password", password, "smsCode", smsCode);
    }

    public static Map<String, String> smsRegisterParams(String nick, String phone, String smsCode, String password,
                                                        String inviteCode) {
        return params("/user/registSmsVcode", "nick", nick, "phone", phone, "smsCode", smsCode,
                "password", password, "inviteCode", inviteCode);
    }

    /**
     * QQ or WeChat login. platform is "11" for QQ, "22" for WeChat.
     */
    public static Map<String, String> thirdLoginParams(String platform, String openid, String unionid, String nick,
                                                       String avatar, String sex, String sign) {
        return params("/user/thirdLogin", "platform", platform, "openid", openid, "unionid", unionid,
                "nick", nick, "avatar", avatar, "sex", sex, "sign", sign);
    }

    public static Map<String, String> deviceTokenParams(String deviceToken) {
        return params("/user/setDeviceToken", "deviceToken", deviceToken);
    }

    public static Map<String, String> newActParams() {
        return params("/act/newAct");
    }

    /**
     * Sets a new password after an SMS code ("backpwd"). opType "1" is the reset.
     */
    public static Map<String, String> resetPwdParams(String phone, String smsCode, String password, String opType) {
        return params("/user/pwdOperator", "phone", phone, "smsCode", smsCode, "password", password,
                "opType", opType);
    }

    // ---- gifts (widget.dialog.GiftDialog) ----

    public static Map<String, String> giftListParams() {
        return params("/gift/list");
    }

    // ---- community feeds, topics, teacher and user home pages ----

    /**
     * Community feed: type null is 推荐, "2" is 头条.
     */
    public static Map<String, String> dynListParams(String pageNo, String pageSize, String type) {
        return params("/cbo/dynList", "pageNo", pageNo, "pageSize", pageSize, "type", type);
    }

    /**
     * The dynamics of one user's or teacher's home page.
     */
    public static Map<String, String> centerDynListParams(String pageNo, String pageSize, String userId) {
        return params("/cbo/centerDynList", "pageNo", pageNo, "pageSize", pageSize, "userId", userId);
    }

    public static Map<String, String> topicTypeParams() {
        return params("/cbo/topicType");
    }

    public static Map<String, String> topicInfoParams(String topicId) {
        return params("/cbo/topicInfo", "topicId", topicId);
    }

    public static Map<String, String> dynListOfTopicParams(String topicId, String pageNo, String pageSize) {
        return params("/cbo/dynListOfTopic", "topicId", topicId, "pageNo", pageNo, "pageSize", pageSize);
    }

    public static Map<String, String> mediaCenterParams(String teacherUid) {
        return params("/cbo/mediaCenter", "teacherUid", teacherUid);
    }

    /**
     * data is "1" when the current user follows the teacher.
     */
    public static Map<String, String> attenFlagParams(String teacherUid) {
        return params("/attention/attenFlag", "teacherUid", teacherUid);
    }

    public static Map<String, String> mediaCListParams(String teacherUid) {
        return params("/edu/mediaCList", "teacherUid", teacherUid);
    }

    public static Map<String, String> toTListParams(String teacherUid) {
        return params("/cmty/toTList", "teacherUid", teacherUid);
    }

    public static Map<String, String> centerUserInfoParams(String userId) {
        return params("/center/userInfo", "userId", userId);
    }

    public static Map<String, String> centerAttenListParams(String userId, String pageNo, String pageSize) {
        return params("/center/attenList", "userId", userId, "pageNo", pageNo, "pageSize", pageSize);
    }

    public static Map<String, String> centerCmtyListParams(String userId, String pageNo, String pageSize) {
        return params("/center/cmtyList", "userId", userId, "pageNo", pageNo, "pageSize", pageSize);
    }

    /**
     * The current user's follows (我的关注).
     */
    public static Map<String, String> attentionListParams(String pageNo, String pageSize) {
        return params("/attention/attentionList", "pageNo", pageNo, "pageSize", pageSize);
    }

    // ---- live room (v150.live_room) ----

    /**
     * The room's 宝箱 (paid call) info.
     */
    public static Map<String, String> callbizInfoParams(String roomId) {
        return params("/callbiz/info", "roomId", roomId);
    }

    public static Map<String, String> guessInfoParams(String roomId) {
        return params("/guess/info", "roomId", roomId);
    }

    /**
     * The current user's results of one guess; gtids are the winning options, comma-separated.
     */
    public static Map<String, String> guessUserResultParams(String gid, String gtids) {
        return params("/guess/userResult", "gid", gid, "gtids", gtids);
    }

    public static Map<String, String> userStatOfRoomParams(String userId, String roomId) {
        return params("/room/getUserStatOfRoom", "userId", userId, "roomId", roomId);
    }

    public static Map<String, String> dictChildParams(String code) {
        return params("/dict/child", "code", code);
    }

    // ---- search ----

    /**
     * Keyword search; type picks the kinds searched ("1" lives, "8" videos, "12" teachers, "88" all).
     */
    public static Map<String, String> searchParams(String pageNo, String pageSize, String type, String keywords) {
        return params("/search/search", "pageNo", pageNo, "pageSize", pageSize, "type", type,
                "keywords", keywords);
    }

    public static Map<String, String> searchHotListParams(String pageNo, String pageSize) {
        return params("/search/hotList", "pageNo", pageNo, "pageSize", pageSize);
    }

    // ---- video tab, album, video room (module.video, v150.video_*) ----

    public static Map<String, String> videoInfoParams(String videoId) {
        return params("/nmvideo/videoInfo", "videoId", videoId);
    }

    /**
     * Play, favourite and praise counts and the rating of a video.
     */
    public static Map<String, String> videoDataParams(String videoId) {
        return params("/nmvideo/videoData", "videoId", videoId);
    }

    /**
     * The current user's praise, favourite and score flags on a video.
     */
    public static Map<String, String> videoUserParams(String videoId) {
        return params("/nmvideo/videoUser", "videoId", videoId);
    }

    /**
     * data is the play address of the video.
     */
    public static Map<String, String> videoPlayUrlParams(String videoId) {
        return params("/nmvideo/playUrl", "videoId", videoId);
    }

    public static Map<String, String> videoCmListParams(String videoId, String pageNo, String pageSize) {
        return params("/nmvideo/cmList", "videoId", videoId, "pageNo", pageNo, "pageSize", pageSize);
    }

    /**
     * type: 1/2 praise and cancel, 3/4 favourite and cancel, 5 comment (content), 6 reply
     * (toUid, replyContent), 7/8 follow and unfollow the album aid.
     */
    public static Map<String, String> videoOperatorParams(String videoId, String content, String toUid,
                                                          String replyContent, String aid, String type) {
        return params("/nmvideo/operator", "videoId", videoId, "content", content, "toUid", toUid,
                "replyContent", replyContent, "aid", aid, "type", type);
    }

    public static Map<String, String> albumInfoParams(String aid) {
        return params("/nmvideo/albumInfo", "aid", aid);
    }

    public static Map<String, String> albumDataParams(String aid) {
        return params("/nmvideo/albumData", "aid", aid);
    }

    /**
     * The current user's follow status of an album.
     */
    public static Map<String, String> albumUserParams(String aid) {
        return params("/nmvideo/albumUser", "aid", aid);
    }

    /**
     * 为你推荐, grouped by category; type null for every category.
     */
    public static Map<String, String> vtRemPageParams(String type, String pageNo, String pageSize) {
        return params("/nmvideo/vtRemPage", "type", type, "pageNo", pageNo, "pageSize", pageSize);
    }

    // ---- assets, recharge, tasks, prizes, guess, messages, teacher tools ----

    /**
     * Check before a recharge order (no second unpaid order). goodsName is the coin amount as text,
     * e.g. "3000牛币"; payType "11" Alipay, "22" WeChat.
     */
    public static Map<String, String> rechargeCheckParams(String gid, String goodsName, String count,
                                                          String payType, String priceType) {
        return params("/recharge/check", "gid", gid, "goodsName", goodsName, "count", count,
                "payType", payType, "priceType", priceType);
    }

    /**
     * Places the recharge order; the answer carries the Alipay order string or the WeChat pay request.
     */
    public static Map<String, String> rechargeParams(String gid, String goodsName, String count, String payType,
                                                     String priceType) {
        return params("/recharge/recharge", "gid", gid, "goodsName", goodsName, "count", count,
                "payType", payType, "priceType", priceType);
    }

    /**
     * The user's coupons usable for the recharge goods gid.
     */
    public static Map<String, String> rechargeCouponParams(String gid) {
        return params("/coupon/use", "gid", gid);
    }

    /**
     * Coin changes of one month ("yyyy-MM"); coinMode "1" 牛币, "2" 牛丸, "3" 红包.
     */
    public static Map<String, String> coinDetailParams(String coinMode, String pageNo, String month, String pageSize) {
        return params("/user/coinDetail", "coinMode", coinMode, "pageNo", pageNo, "month", month,
                "pageSize", pageSize);
    }

    /**
     * Gifts the user sent between startDate and endDate ("yyyy-MM-dd").
     */
    public static Map<String, String> userCostListParams(String pageNo, String endDate, String pageSize,
                                                         String startDate) {
        return params("/user/costList", "pageNo", pageNo, "endDate", endDate, "pageSize", pageSize,
                "startDate", startDate);
    }

    public static Map<String, String> wechatBindInfoParams() {
        return params("/wechat/bindInfo");
    }

    public static Map<String, String> wechatGrantParams(String openid) {
        return params("/wechat/grant", "openid", openid);
    }

    /**
     * Withdraws amount 元 of the red-packet balance to a WeChat red packet.
     */
    public static Map<String, String> wechatCnyWithdrawParams(String amount) {
        return params("/wechat/cnyWithdraw", "amount", amount);
    }

    public static Map<String, String> taskListParams(String taskType, String pageNo, String pageSize) {
        return params("/task/list", "taskType", taskType, "pageNo", pageNo, "pageSize", pageSize);
    }

    /**
     * Claims the reward of a finished task: userTaskId is the user's task record, taskId the task.
     */
    public static Map<String, String> taskReceiveParams(String userTaskId, String taskId) {
        return params("/task/receive", "userTaskId", userTaskId, "taskId", taskId);
    }

    public static Map<String, String> userAdsParams() {
        return params("/user/ads");
    }

    /**
     * Adds a delivery address.
     */
    public static Map<String, String> userSaveAdsParams(String other, String detailaddress, String province,
                                                        String phone, String city, String name) {
        return params("/user/saveAds", "other", other, "detailaddress", detailaddress, "province", province,
                "phone", phone, "city", city, "name", name);
    }

    /**
     * Changes the delivery address id.
     */
    public static Map<String, String> userUpdateAdsParams(String other, String detailaddress, String province,
                                                          String phone, String city, String name, String id) {
        return params("/user/updateAds", "other", other, "detailaddress", detailaddress, "province", province,
                "phone", phone, "city", city, "name", name, "id", id);
    }

    /**
     * Provinces with their cities and counties, for the address picker.
     */
    public static Map<String, String> areaListParams() {
        return params("/sys/area");
    }

    public static Map<String, String> userActPrizeParams(String pageNo, String pageSize) {
        return params("/act/userActPrize", "pageNo", pageNo, "pageSize", pageSize);
    }

    public static Map<String, String> prizeBizInfoParams(String prizeId) {
        return params("/act/prizeBizInfo", "prizeId", prizeId);
    }

    /**
     * Claims a prize: a phone-credit prize sends the phone, an object prize the address id.
     */
    public static Map<String, String> actReceiveParams(String phone, String prizeId, String addressId) {
        return params("/act/receive", "phone", phone, "prizeId", prizeId, "addressId", addressId);
    }

    /**
     * Guesses the user started (发起记录) between startDate and endDate.
     */
    public static Map<String, String> guessOwnListParams(String pageNo, String endDate, String pageSize,
                                                         String startDate) {
        return params("/guess/ownList", "pageNo", pageNo, "endDate", endDate, "pageSize", pageSize,
                "startDate", startDate);
    }

    /**
     * Guesses the user bet on (参与记录) between startDate and endDate.
     */
    public static Map<String, String> guessJoinListParams(String pageNo, String endDate, String pageSize,
                                                          String startDate) {
        return params("/guess/joinList", "pageNo", pageNo, "endDate", endDate, "pageSize", pageSize,
                "startDate", startDate);
    }

    /**
     * Messages of one type: "1" system messages, "2" announcements.
     */
    public static Map<String, String> msgListParams(String type, String pageNo, String pageSize) {
        return params("/msg/list", "type", type, "pageNo", pageNo, "pageSize", pageSize);
    }

    public static Map<String, String> msgTypeReadFlagParams(String type) {
        return params("/msg/readFlag", "type", type);
    }

    public static Map<String, String> msgReadAllParams(String type) {
        return params("/msg/readAll", "type", type);
    }

    public static Map<String, String> msgReadParams(String msgId) {
        return params("/msg/read", "msgId", msgId);
    }

    public static Map<String, String> cmtyMediaGrantParams() {
        return params("/cmty/mediaGrant");
    }

    /**
     * The courses of the logged-in teacher.
     */
    public static Map<String, String> teacherCourseListParams(String pageNo, String pageSize) {
        return params("/edu/tCourseList", "pageNo", pageNo, "pageSize", pageSize);
    }

    /**
     * Sets one field of the teacher's own room: "notice", "placard" or "roomtitle".
     */
    public static Map<String, String> updateRoomParams(String field, String value) {
        return params("/room/updateRoom", field, value);
    }

    /**
     * Gifts (type "4") or props (type "2") the teacher received between startDate and endDate.
     */
    public static Map<String, String> teacherGainListParams(String pageNo, String endDate, String pageSize,
                                                            String startDate, String type) {
        return params("/teacher/gainList", "pageNo", pageNo, "endDate", endDate, "pageSize", pageSize,
                "startDate", startDate, "type", type);
    }

    /**
     * Contribution ranking of the teacher userId's room: rankType "1" day, "2" week, "9" all time.
     */
    public static Map<String, String> devoteRankParams(String rankType, String pageNo, String pageSize,
                                                       String rankT, String userId) {
        return params("/pstbiz/pagelist2", "rankType", rankType, "pageNo", pageNo, "pageSize", pageSize,
                "rankT", rankT, "userId", userId);
    }

    public static Map<String, String> userInfoParams() {
        return params("/user/info");
    }

    /**
     * Step one of teacher registration: checks the SMS code and answers a check token.
     */
    public static Map<String, String> registTeacherFirstParams(String phone, String smsCode) {
        return params("/user/registTeacherFirst", "phone", phone, "smsCode", smsCode);
    }

    /**
     * Step two of teacher registration: identity and qualification photos (comma-separated urls).
     */
    public static Map<String, String> registTeacherParams(String tid, String positiveface, String idcard,
                                                          String certimgs, String sex, String negativeface,
                                                          String checkToken, String holdface, String realname,
                                                          String cooperation) {
        return params("/user/registTeacher", "tid", tid, "positiveface", positiveface, "idcard", idcard,
                "certimgs", certimgs, "sex", sex, "negativeface", negativeface, "checkToken", checkToken,
                "holdface", holdface, "realname", realname, "cooperation", cooperation);
    }

    /**
     * Review status of the teacher application: "-1" none, "1" passed, "2" waiting, "3" rejected.
     */
    public static Map<String, String> teacherApplyInfoParams() {
        return params("/user/teacherApplyInfo");
    }

    // ---- user centre: feedback, history, favourites, live reminders ----

    /**
     * imgs are the uploaded photo URLs joined by commas.
     */
    public static Map<String, String> feedbackParams(String content, String phone, String wechat, String imgs) {
        return params("/sys/feedback", "content", content, "phone", phone, "wechat", wechat, "imgs", imgs);
    }

    /**
     * type: "1" live, "2" video, "3" course history.
     */
    public static Map<String, String> historyListParams(String type, String pageNo, String pageSize) {
        return params("/history/historyList", "type", type, "pageNo", pageNo, "pageSize", pageSize);
    }

    /**
     * type: "1" live, "2" video history.
     */
    public static Map<String, String> clearHistoryParams(String type) {
        return params("/history/clearHistory", "type", type);
    }

    public static Map<String, String> favoriteListParams(String pageNo, String pageSize) {
        return params("/favorite/favoriteList", "pageNo", pageNo, "pageSize", pageSize);
    }

    /**
     * One followed teacher's live remind; remindflag "1" on, "2" off.
     */
    public static Map<String, String> attentionRemindParams(String remindflag, String teacherUid) {
        return params("/attention/remind", "remindflag", remindflag, "teacherUid", teacherUid);
    }

    /**
     * The user's master live remind switch; remindflag "1" on, "2" off.
     */
    public static Map<String, String> userRemindParams(String remindflag) {
        return params("/user/remind", "remindflag", remindflag);
    }

    // ---- course room and course order (v160.course_room, module.courseorder) ----

    public static Map<String, String> courseInfoParams(String cid) {
        return params("/edu/cinfo", "cid", cid);
    }

    /**
     * Lessons, praises and scores of a course.
     */
    public static Map<String, String> courseDataInfoParams(String cid) {
        return params("/edu/cDataInfo", "cid", cid);
    }

    public static Map<String, String> courseChapterListParams(String cid) {
        return params("/edu/chList", "cid", cid);
    }

    /**
     * ok when the user may play the class hour chid of the course.
     */
    public static Map<String, String> courseGrantParams(String cid, String chid) {
        return params("/edu/grant", "cid", cid, "chid", chid);
    }

    public static Map<String, String> coursePlayUrlParams(String chid) {
        return params("/edu/playUrl", "chid", chid);
    }

    /**
     * 订购 a course with the balance.
     */
    public static Map<String, String> courseSubParams(String cid) {
        return params("/edu/sub", "cid", cid);
    }

    public static Map<String, String> courseCommentListParams(String pageNo, String pageSize, String cid) {
        return params("/eduCom/comList", "pageNo", pageNo, "pageSize", pageSize, "cid", cid);
    }

    /**
     * 热门评论.
     */
    public static Map<String, String> courseReviewListParams(String pageNo, String pageSize, String cid) {
        return params("/eduCom/reviewList", "pageNo", pageNo, "pageSize", pageSize, "cid", cid);
    }

    /**
     * The user's coupons usable for the course cid at price (牛币).
     */
    public static Map<String, String> courseCouponParams(String cid, String price) {
        return params("/coupon/use", "cid", cid, "price", price);
    }

    /**
     * Checks a balance purchase before it is made.
     */
    public static Map<String, String> coursePurchaseCheckParams(String couponId, String price, String cid) {
        return params("/edu/cpSubCheck", "couponId", couponId, "price", price, "cid", cid);
    }

    /**
     * Buys a course from the balance; payType "5".
     */
    public static Map<String, String> coursePurchaseParams(String userId, String couponId, String payType, String cid) {
        return params("/edu/cpSub", "userId", userId, "couponId", couponId, "payType", payType, "cid", cid);
    }

    /**
     * Checks an Alipay ("11") or WeChat ("22") order for a course: amount in 元, coin the price in
     * 牛币, bizType "7" a course, bizId its id.
     */
    public static Map<String, String> courseRechargeCheckParams(String amount, String subject, String quantity,
                                                                String payType, String couponId, String bizId,
                                                                String coin, String bizType) {
        return params("/recharge/check", "amount", amount, "subject", subject, "quantity", quantity,
                "payType", payType, "couponId", couponId, "bizId", bizId, "coin", coin, "bizType", bizType);
    }

    /**
     * The Alipay order string or WeChat prepay order for a course; same arguments as the check.
     */
    public static Map<String, String> courseRechargeParams(String amount, String subject, String quantity,
                                                           String payType, String couponId, String bizId,
                                                           String coin, String bizType) {
        return params("/recharge/recharge", "amount", amount, "subject", subject, "quantity", quantity,
                "payType", payType, "couponId", couponId, "bizId", bizId, "coin", coin, "bizType", bizType);
    }

    // ---- invitation ----

    public static Map<String, String> inviteResultParams() {
        return params("/invite/result");
    }

    public static Map<String, String> inviteListParams(String pageNo, String pageSize) {
        return params("/invite/list", "pageNo", pageNo, "pageSize", pageSize);
    }

    public static Map<String, String> inviteRankingParams(String pageNo, String pageSize) {
        return params("/invite/ranking", "pageNo", pageNo, "pageSize", pageSize);
    }

    /**
     * Opens a red packet; tagobj "1" is the registration packet, "2" the invitation packet.
     */
    public static Map<String, String> inviteReceiveParams(String giftid, String benefittype, String tagobj) {
        return params("/invite/receive", "giftid", giftid, "benefittype", benefittype, "tagobj", tagobj);
    }

    // ---- profile ----

    /**
     * Sets one field of the current user's profile, e.g. field "nick", "sign", "sex" ("1" male,
     * "2" female), "birthday" (millis), "area", "industry", "position", "income", "hobby",
     * "email", "avatar", "realname", "idcode" or "finishRate".
     */
    public static Map<String, String> userUpdateParams(String field, String value) {
        return params("/user/update", "field", field, "value", value);
    }

    public static Map<String, String> logoutParams() {
        return params("/user/logout");
    }

    // ---- my courses, my coupons ----

    /**
     * The courses the current user has bought, paged (answers an edu_cList).
     */
    public static Map<String, String> myCourseParams(String pageNo, String pageSize) {
        return params("/edu/myCourse", "pageNo", pageNo, "pageSize", pageSize);
    }

    /**
     * The current user's coupons of one status ("1" unused, "2" used, "3" expired), paged.
     */
    public static Map<String, String> couponListParams(String status, String pageNo, String pageSize) {
        return params("/coupon/list", "status", status, "pageNo", pageNo, "pageSize", pageSize);
    }
}
