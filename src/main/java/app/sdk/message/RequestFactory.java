package app.sdk.message;

import android.app.Activity;
import android.content.Context;

import com.nortanex.nb350.imsdk.packet.body.BanTalkOperationReq;
import com.nortanex.nb350.imsdk.packet.body.EnterRoomReq;
import com.nortanex.nb350.imsdk.packet.body.GiftReq;
import com.nortanex.nb350.imsdk.packet.body.GroupReq;
import com.nortanex.nb350.imsdk.packet.body.GuessBetReq;
import com.nortanex.nb350.imsdk.packet.body.HandshakeReq;
import com.nortanex.nb350.imsdk.packet.body.RoomInfoReq;
import com.nortanex.nb350.imsdk.packet.body.RoomManagerOperationReq;
import com.nortanex.nb350.imsdk.packet.body.UpdateUserInfoReq;

import app.util.DeviceInfo;
import app.util.Md5Util;

/**
 * 请求工厂
 */
public class RequestFactory {
    public static RoomManagerOperationReq buildRoomManagerOperation(String uid, String opid, String gid) {
        RoomManagerOperationReq req = new RoomManagerOperationReq();
        req.u = uid;
        req.o = opid;
        req.g = gid;
        return req;
    }

    public static UpdateUserInfoReq buildUpdateUserInfo(String token) {
        UpdateUserInfoReq req = new UpdateUserInfoReq();
        req.t = token;
        return req;
    }

    public static GuessBetReq buildGuessBet(String tid, String opid, String gtid, String uid, String coin) {
        GuessBetReq req = new GuessBetReq();
        req.tid = tid;
        req.opid = opid;
        req.gtid = gtid;
        req.uid = uid;
        req.coin = coin;
        return req;
    }

    public static GiftReq buildGift(String c, String f, String n, String g, String t) {
        GiftReq req = new GiftReq();
        req.c = c;
        req.f = f;
        req.n = n;
        req.g = g;
        req.t = t;
        return req;
    }

    public static BanTalkOperationReq buildBanTalkOperation(String u, String g, String b, String o, String d) {
        BanTalkOperationReq req = new BanTalkOperationReq();
        req.u = u;
        req.g = g;
        req.b = b;
        req.o = o;
        req.d = d;
        return req;
    }

    public static GroupReq buildGroup(String groudId, String[] at, String ownerId) {
        GroupReq req = new GroupReq();
        req.setGroupId(groudId);
        req.setAt(at);
        req.setOwnerId(ownerId);
        return req;
    }

    public static EnterRoomReq buildEnterRoom(String groupId, int roomType) {
        EnterRoomReq req = new EnterRoomReq();
        req.g = groupId;
        req.c = roomType;
        return req;
    }

    public static HandshakeReq buildHandshake(Context appContext, Activity activity, String userId, String token) {
        // The application context is preferred and the activity is the fallback. If both are null,
        // every device field stays null.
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
        // The diagonal needs an Activity's window manager, so it stays null when only an
        // application context is given.
        if (activity != null) {
            size = DeviceInfo.getScreenDiagonal(activity);
        }
        HandshakeReq.MobileInfo mobileInfo = new HandshakeReq.MobileInfo();
        mobileInfo.setAppversion(appversion);
        mobileInfo.setImei(imei);
        mobileInfo.setDeviceinfo(DeviceInfo.getDeviceModel());
        mobileInfo.setCid(userId);
        mobileInfo.setResolution(resolution);
        mobileInfo.setOperator(operator);
        mobileInfo.setSize(size);

        // mobileInfo must be filled before this point, because the sign reads IMEI and model back
        // from it.
        HandshakeReq handshakeReq = new HandshakeReq();
        // The sign input is a plain concatenation in this order: token, IMEI, model, device type,
        // user ID, suffix. Null parts become the text "null", and the byte type appends as its
        // decimal value "2". Reordering or changing any part changes the sign.
        String sign = Md5Util.md5(token
                + mobileInfo.getImei()
                + mobileInfo.getDeviceinfo()
                + SignConstants.HANDSHAKE_TYPE
                + userId
                + SignConstants.SIGN_SUFFIX);
        handshakeReq.setSign(sign);
        handshakeReq.setToken(token);
        handshakeReq.setMobileInfo(mobileInfo);
        handshakeReq.setDeviceType(SignConstants.HANDSHAKE_TYPE);
        return handshakeReq;
    }

    public static RoomInfoReq buildRoomInfo(String groupId) {
        RoomInfoReq req = new RoomInfoReq();
        req.setUid(groupId);
        return req;
    }
}
