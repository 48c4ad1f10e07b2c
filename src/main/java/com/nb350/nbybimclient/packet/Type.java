package com.nb350.nbybimclient.packet;

/**
 * 数据包类型
 */
public interface Type {


    //------------------- 系统级别 --------------------//

    /**
     * 握手请求
     */
    byte HAND_SHAKE_REQ = -127;
    /**
     * 握手响应
     */
    byte HAND_SHAKE_RESP = 127;

    /**
     * 信息预警（顶号、禁言、封号）
     */
    byte MESSAGE_WARN = 1;

    /**
     * 心跳请求
     */
    byte HEART_BEAT_REQ = -128;


    //------------------- 聊天室初始化 --------------------//

    /**
     * 修改用户信息请求包
     */
    byte UPDATE_USER_INFO_REQ = -4;

    /**
     * 修改用户信息响应包
     */
    byte UPDATE_USER_INFO_RESP = 4;


    /**
     * 请求登录
     */
    byte ROOM_ENTER_REQ = -125;
    /**
     * 登录响应
     */
    byte ROOM_ENTER_RESP = 125;
    /**
     * 通知用户登录
     */
    byte ROOM_ENTER_NOTIF = 124;



    //------------------- 正常消息 --------------------//

    /**
     * 获取直播流地址( url_push )请求
     */
    byte GET_LIVE_STREAM_REQ = -113;
    /**
     * 获取直播流地址( url_push )响应
     */
    byte GET_LIVE_STREAM_RESP = 113;

    /**
     * 直播心跳请求
     */
    byte LiVE_HEART_BEAT_REQ = -112;
    /**
     * 直播心跳响应
     */
    byte LiVE_HEART_BEAT_RESP = 112;

    /**
     * 课堂人员信息请求
     */
    byte ROOM_INFO_REQ = -114;
    /**
     * 课堂人员信息响应
     */
    byte ROOM_INFO_RESP = 114;

    /**
     * 发送直播关闭 请求
     */
    byte LIVE_CLOSE_REQ = -116;
    /**
     * 发送直播关闭 响应
     */
    byte LIVE_CLOSE_RESP = 116;
    /**
     * 除自己外的用户请求直播 响应
     */
    byte LIVE_CLOSE_NOTIF = 115;

    /**
     * 发送打开 | 开启直播 请求
     */
    byte LIVE_OPEN_REQ = -118;
    /**
     * 发送打开 | 开启直播 响应
     */
    byte LIVE_OPEN_RESP = 118;
    /**
     * 除自己外的用户请求直播 响应
     */
    byte LIVE_OPEN_NOTIF = 117;

    /**
     * 发送礼物 请求
     */
    byte GIFT_REQ = -120;
    /**
     * 发送礼物 响应
     */
    byte GIFT_RESP = 120;
    /**
     * 礼物广播 响应
     */
    byte GIFT_NOTIF = 119;

    /**
     * 大礼物广播 响应
     */
    byte BIG_GIFT_NOTIF = 94;

    /**
     * 视频录制直播通知 响应
     */
    byte VIDEO_RECORD_NOTIF = 95;


    /**
     * 点对点连线 请求
     */
    byte P2P_REQ = -122;
    /**
     * 点对点连线 通知
     */
    byte P2P_NOTIF = 122;

    /**
     * 用户离开 通知
     */
    byte ROOM_LEAVE_NOTIF = 123;


    /**
     * 黑板操作 请求
     */
    byte HD_OPER_REQ = -105;
    /**
     * 黑板操作 响应
     */
    byte HD_OPER_RESP = 105;
    /**
     * 黑板操作信息 通知
     */
    byte HD_OPER_NOTIF = 104;
    /**
     * 黑板用户连接 通知
     */
    byte HD_USER_UPDATE_NOTIF = 103;
    /**
     * 老师在线状态连接 通知
     */
    byte HD_TEACHER_UPDATE_NOTIF = 102;
    /**
     * 黑板状态 通知
     */
    byte HD_NOTIF = 106;
    /**
     * 黑板操作 请求
     */
    byte HD_REQ = -107;
    /**
     * 黑板操作 响应
     */
    byte HD_RESP = 107;


    /**
     * 禁言操作 请求
     */
    byte BAN_TALK_OPERATION_REQ = -111;
    /**
     * 用户被禁言黑名单 响应
     */
    byte BAN_TALK_OPERATION_RESP = 111;
    /**
     * 禁言通知 响应
     */
    byte BAN_TALK_OPERATION_NOTIF = 110;
    /**
     * 课室操作 请求
     */
    byte ROOM_MANAGER_OPERATION_REQ = -109;
    /**
     * 课室操作 响应
     */
    byte ROOM_MANAGER_OPERATION_RESP = 109;
    /**
     * 课室操作通知 响应
     */
    byte ROOM_MANAGER_OPERATION_NOTIF = 108;








    /**
     * 竞猜推送
     */
    byte GUESS_UPDATE_NOTIF = 97;
    /**
     * 竞猜下注请求
     */
    byte GUESS_BET_REQ = -98;
    /**
     * 竞猜下注回调
     */
    byte GUESS_BET_RESP = 98;


    /**
     * 群组请求
     */
    byte GROUP_REQ = -121;
    /**
     * 群组通知
     */
    byte GROUP_NOTIF = 121;


}
