/*
 * Callbacks for three stages of an outgoing packet: sending, sent and failed, each given the
 * connection and the packet. The nested Callback class lets a caller override only the stages it
 * needs.
 */
package com.nb350.imclient.listener;

import com.nb350.imclient.bean.base.NbybPacket;
import com.nb350.imclient.socket.SocketConnection;

/**
 * 发出消息的监听，回调都在主线程
 */
public interface PacketListener {

    void onPacketSending(SocketConnection connection, NbybPacket packet);

    void onPacketSent(SocketConnection connection, NbybPacket packet);

    void onPacketFailed(SocketConnection connection, NbybPacket packet);

    /**
     * 空实现，按需覆写
     */
    class Callback implements PacketListener {
        @Override
        public void onPacketSending(SocketConnection connection, NbybPacket packet) {
        }

        @Override
        public void onPacketSent(SocketConnection connection, NbybPacket packet) {
        }

        @Override
        public void onPacketFailed(SocketConnection connection, NbybPacket packet) {
        }
    }
}
