/*
 * Callback contract for a connection: lifecycle events (connected, reconnecting, disconnected,
 * error), raw incoming bytes, and the outcome of each packet of type P.
 */
package app.listener;

import com.nortanex.imclient.packet.TaoPacket;

import java.nio.ByteBuffer;

/**
 * 数据包监听
 */
public interface PacketListener<P extends TaoPacket> {

    void onConnected();

    void onPacketReceived(P packet);

    void onError(Exception e);

    void onDataReceived(ByteBuffer buf);

    void onDisconnected();

    void onPacketSent(P packet);

    void onReconnecting();

    void onPacketTimeout(P packet);

    void onPacketFailed(P packet);
}
