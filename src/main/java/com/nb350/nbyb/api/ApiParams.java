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
     * Community operation (/cbo/operator): type is the operation, dynId the dynamic or question it
     * applies to, bizType what kind of item that is.
     */
    public static Map<String, String> build(String type, String content, String imgs, String topicId,
                                            String dynId, String replyId, String toUid, String title,
                                            String cover, String videoUrl, String bizType, String cmtyId,
                                            String labels, String linkUrl, String extra) {
        return params("/cbo/operator", "type", type, "content", content, "imgs", imgs, "topicId", topicId,
                "dynId", dynId, "replyId", replyId, "toUid", toUid, "title", title, "cover", cover,
                "videoUrl", videoUrl, "bizType", bizType, "cmtyId", cmtyId, "labels", labels,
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

    public static Map<String, String> roomRemNoticeParams(String pageNo, String pageSize) {
        return params("/roomRem/notice", "pageNo", pageNo, "pageSize", pageSize);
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
}
