/*
 * Byte command codes for the IM packet protocol, grouped by feature. Every ..._REQ code is at or
 * above 0x80, and every other code is below 0x80.
 */
package com.nb350.imclient.bean.base;

/**
 * [Im 通用包指令]
 */
public interface Command {
    // [长连接控制指令]
    byte HEART_BEAT_REQ = (byte) 0x80;
    /**
     * The cast is needed because 0x81 (129) is above Byte.MAX_VALUE, so the stored value is -127.
     */
    byte HAND_SHAKE_REQ = (byte) 0x81;
    /**
     * Each ..._RESP is the byte negation of its ..._REQ: 0x81 + 0x7f = 0x100. The same holds for
     * every REQ/RESP pair here.
     */
    byte HAND_SHAKE_RESP = (byte) 0x7f;
    byte UPDATE_USER_INFO_REQ = (byte) 0xfc;
    byte UPDATE_USER_INFO_RESP = (byte) 0x04;

    // 消息告警
    byte MESSAGE_WARN = 0x01;

    // [禁言][踢人]
    byte BAN_TALK_OPERATION_REQ = (byte) 0x91;
    byte BAN_TALK_OPERATION_RESP = (byte) 0x6f;
    /**
     * In each REQ/RESP/NOTIF group sharing a prefix, NOTIF is one below RESP, e.g. 0x6f - 1 =
     * 0x6e.
     */
    byte BAN_TALK_OPERATION_NOTIF = (byte) 0x6e;
    byte ROOM_MANAGER_OPERATION_REQ = (byte) 0x93;
    byte ROOM_MANAGER_OPERATION_RESP = (byte) 0x6d;
    byte ROOM_MANAGER_OPERATION_NOTIF = (byte) 0x6c;

    // [撤回]
    byte WITHDRAW_MSG_NOTIF = (byte) 0x5a;

    // [投注]
    byte GUESS_BET_REQ = (byte) 0x9e;
    byte GUESS_BET_RESP = (byte) 0x62;
    byte GUESS_UPDATE_NOTIF = (byte) 0x61;

    // [视频录制]
    byte RECORD_LIST_NOTIF = (byte) 0x5c;// 录制列表
    byte BIG_GIFT_NOTIF = (byte) 0x5e;// 大额礼物
    byte VIDEO_RECORD_NOTIF = (byte) 0x5f; // 视频录制

    // [互动]
    byte HD_USER_UPDATE_NOTIF = (byte) 0x67;// 互动直播，用户信息更新
    byte HD_TEACHER_UPDATE_NOTIF = (byte) 0x66;// 互动直播， 老师信息更新
    byte HD_REQ = (byte) 0x95;
    byte HD_RESP = (byte) 0x6b;
    byte HD_NOTIF = (byte) 0x6a;
    byte HD_OPER_REQ = (byte) 0x97;
    byte HD_OPER_RESP = (byte) 0x69;
    byte HD_OPER_NOTIF = (byte) 0x68;

    // 房间长连接接口
    byte LiVE_HEART_BEAT_REQ = (byte) 0x90;
    byte LiVE_HEART_BEAT_RESP = (byte) 0x70;
    byte LIVE_OPEN_NOTIF = (byte) 0x75;
    byte LIVE_OPEN_REQ = (byte) 0x8a;
    byte LIVE_OPEN_RESP = (byte) 0x76;
    byte LIVE_CLOSE_NOTIF = (byte) 0x73;
    byte LIVE_CLOSE_REQ = (byte) 0x8c;
    byte LIVE_CLOSE_RESP = (byte) 0x74;
    byte GET_LIVE_STREAM_REQ = (byte) 0x8f;
    byte GET_LIVE_STREAM_RESP = (byte) 0x71;
    byte ROOM_INFO_REQ = (byte) 0x8e;
    byte ROOM_INFO_RESP = (byte) 0x72;
    byte ROOM_ENTER_NOTIF = (byte) 0x7c;
    byte ROOM_ENTER_REQ = (byte) 0x83;
    byte ROOM_LEAVE_NOTIF = (byte) 0x7b;
    byte ROOM_ENTER_RESP = (byte) 0x7d;

    /**
     * 礼物
     */
    byte GIFT_REQ = (byte) 0x88;
    byte GIFT_RESP = (byte) 0x78;
    byte GIFT_NOTIF = (byte) 0x77;
    /**
     * 群消息
     */
    byte GROUP_REQ = (byte) 0x87;
    /**
     * GROUP_NOTIF holds the value a RESP takes elsewhere, the negation of GROUP_REQ: 0x87 + 0x79 =
     * 0x100.
     */
    byte GROUP_NOTIF = (byte) 0x79;
    byte P2P_NOTIF = (byte) 0x7a;
}
