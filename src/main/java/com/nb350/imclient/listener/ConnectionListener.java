/*
 * Callback contract through which a socket connection reports connecting and disconnecting, and
 * hands over each received packet together with its decoded body.
 */
package com.nb350.imclient.listener;

import com.nb350.imclient.bean.base.NbybPacket;
import com.nb350.imclient.socket.SocketConnection;

/**
 * 连接监听，回调都在主线程
 */
public interface ConnectionListener {

    void onConnected(SocketConnection connection);

    void onDisconnected(SocketConnection connection);

    /**
     * @param message 按包类型解析出的包体，可为 null
     */
    void onMessageReceived(SocketConnection connection, NbybPacket packet, Object message);
}
