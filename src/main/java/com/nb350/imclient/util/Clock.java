/*
 * Builds the IM connection's heartbeat packet by passing the HEART_BEAT_REQ command with no body
 * to PacketCodec.pack.
 */
package com.nb350.imclient.util;

import com.nb350.imclient.bean.base.Command;
import com.nb350.imclient.bean.base.NbybPacket;
import com.nb350.imclient.codec.PacketCodec;

/**
 * 连接心跳
 */
public class Clock {

    private Clock() {
    }

    /**
     * 心跳包：只有包头，类型 HEART_BEAT_REQ (-128)
     */
    public static NbybPacket heartbeatPacket() {
        return PacketCodec.pack(Command.HEART_BEAT_REQ, null);
    }
}
