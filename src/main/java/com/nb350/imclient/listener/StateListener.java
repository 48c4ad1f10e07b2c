/*
 * Callback contract reporting when a connection starts and stops reading, plus each NbybPacket it
 * receives.
 */
package com.nb350.imclient.listener;

import com.nb350.imclient.bean.base.NbybPacket;
import com.nb350.imclient.socket.SocketConnection;

/**
 * 读取状态监听，回调都在主线程
 */
public interface StateListener {

    void onReadStart(SocketConnection connection);

    void onReadEnd(SocketConnection connection);

    void onPacketReceived(SocketConnection connection, NbybPacket packet);
}
