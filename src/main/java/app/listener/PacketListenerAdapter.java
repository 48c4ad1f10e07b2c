/*
 * Gives every PacketListener callback an empty body, so a listener can extend it and override only
 * the events it cares about.
 */
package app.listener;

import com.nortanex.imclient.packet.TaoPacket;

import java.nio.ByteBuffer;

public class PacketListenerAdapter<P extends TaoPacket> implements PacketListener<P> {
    @Override
    public void onConnected() {

    }

    @Override
    public void onPacketReceived(P packet) {

    }

    @Override
    public void onError(Exception e) {

    }

    /**
     * Does not read the buffer, so its position and limit are left as passed.
     */
    @Override
    public void onDataReceived(ByteBuffer buf) {

    }

    @Override
    public void onDisconnected() {

    }

    /**
     * 消息发出成功
     */
    @Override
    public void onPacketSent(P packet) {

    }

    @Override
    public void onReconnecting() {

    }

    /**
     * 消息发送超时
     */
    @Override
    public void onPacketTimeout(P packet) {

    }

    /**
     * 消息发送失败
     */
    @Override
    public void onPacketFailed(P packet) {

    }
}
