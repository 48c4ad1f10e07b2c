/*
 * Builds the request bodies that PacketFactory wraps. Most methods copy their arguments straight
 * into a new body's fields with no checks, while buildHandshake also gathers device details and
 * signs the request. Null arguments pass through as null fields.
 */
package app.sdk.message;

import android.app.Activity;
import android.content.Context;

import com.nb350.imclient.bean.body.BanTalkOperationReqBody;
import com.nb350.imclient.bean.body.RoomEnterReqBody;
import com.nb350.imclient.bean.body.GiftReqBody;
import com.nb350.imclient.bean.body.GroupReqBody;
import com.nb350.imclient.bean.body.GuessBetReqBody;
import com.nb350.imclient.bean.body.HandshakeReqBody;
import com.nb350.imclient.bean.body.RoomInfoReqBody;
import com.nb350.imclient.bean.body.RoomManagerOperationReqBody;
import com.nb350.imclient.bean.body.UpdateUserInfoReqBody;

import app.util.DeviceInfo;
import app.util.Md5Util;

/**
 * 请求工厂
 */
public class RequestFactory {
    public static RoomManagerOperationReqBody buildRoomManagerOperation(String uid, String opid, String gid) {
        RoomManagerOperationReqBody req = new RoomManagerOperationReqBody();
        req.u = uid;
        req.o = opid;
        req.g = gid;
        return req;
    }

    /**
     * Only the token is set here; no other field of the body is touched by this method.
     */
    public static UpdateUserInfoReqBody buildUpdateUserInfo(String token) {
        UpdateUserInfoReqBody req = new UpdateUserInfoReqBody();
        req.t = token;
        return req;
    }

    public static GuessBetReqBody buildGuessBet(String tid, String opid, String gtid, String uid, String coin) {
        GuessBetReqBody req = new GuessBetReqBody();
        req.tid = tid;
        req.opid = opid;
        req.gtid = gtid;
        req.uid = uid;
        req.coin = coin;
        return req;
    }

    public static GiftReqBody buildGift(String c, String f, String n, String g, String t) {
        GiftReqBody req = new GiftReqBody();
        req.c = c;
        req.f = f;
        req.n = n;
        req.g = g;
        req.t = t;
        return req;
    }

    public static BanTalkOperationReqBody buildBanTalkOperation(String u, String g, String b, String o, String d) {
        BanTalkOperationReqBody req = new BanTalkOperationReqBody();
        req.u = u;
        req.g = g;
        req.b = b;
        req.o = o;
        req.d = d;
        return req;
    }

    public static GroupReqBody buildGroup(String groudId, String[] at, String ownerId) {
        GroupReqBody req = new GroupReqBody();
        req.setGroupId(groudId);
        req.setAt(at);
        req.setOwnerId(ownerId);
        return req;
    }

    /**
     * roomType is stored as given; no range is enforced.
     */
    public static RoomEnterReqBody buildEnterRoom(String groupId, int roomType) {
        RoomEnterReqBody req = new RoomEnterReqBody();
        req.g = groupId;
        req.c = roomType;
        return req;
    }

    /**
     * Device details come from appContext when it is given, else from activity; when both are
     * null, version, IMEI, resolution and operator stay null.
     */
    public static HandshakeReqBody buildHandshake(Context appContext, Activity activity, String userId, String token) {
        Context context = appContext;
        if (context == null) {
            context = activity;
        }
        String appversion = null;
        String imei = null;
        String resolution = null;
        String operator = null;
        if (context != null) {
            imei = DeviceInfo.getDeviceId(context);
            appversion = DeviceInfo.getVersionName(context);
            resolution = DeviceInfo.getScreenSize(context);
            operator = DeviceInfo.getSimOperator(context);
        }
        String size = null;
        // The screen diagonal needs an Activity, so it is null whenever activity is null, even if
        // appContext was supplied.
        if (activity != null) {
            size = DeviceInfo.getScreenDiagonal(activity);
        }
        HandshakeReqBody.MobileInfo mobileInfo = new HandshakeReqBody.MobileInfo();
        mobileInfo.setAppversion(appversion);
        mobileInfo.setImei(imei);
        // The device model needs no context, so it is filled in on every call.
        mobileInfo.setDeviceinfo(DeviceInfo.getDeviceModel());
        mobileInfo.setCid(userId);
        mobileInfo.setResolution(resolution);
        mobileInfo.setOperator(operator);
        mobileInfo.setSize(size);

        HandshakeReqBody handshakeReq = new HandshakeReqBody();
        // Sign is the MD5 hex of token, IMEI, device model, handshake type, userId and the fixed
        // suffix, concatenated in that order. Null parts become the text "null", so token "abc",
        // IMEI null, model "X Y" and userId "7" hash "abcnullX Y27" plus the suffix. Changing the
        // order or any part changes the signature.
        String sign = Md5Util.md5(token
                + mobileInfo.getImei()
                + mobileInfo.getDeviceinfo()
                + SignConstants.HANDSHAKE_TYPE
                + userId
                + SignConstants.SIGN_SUFFIX);
        handshakeReq.setSign(sign);
        handshakeReq.setToken(token);
        handshakeReq.setMobileInfo(mobileInfo);
        // Uses the same constant that went into the signature, keeping the declared device type
        // and the signed value in step.
        handshakeReq.setDeviceType(SignConstants.HANDSHAKE_TYPE);
        return handshakeReq;
    }

    public static RoomInfoReqBody buildRoomInfo(String groupId) {
        RoomInfoReqBody req = new RoomInfoReqBody();
        req.setUid(groupId);
        return req;
    }
}
