package app.socket.listener;

import com.nortanex.imclient.packet.TaoPacket;

import java.nio.ByteBuffer;

/**
 * Socket-level callbacks of a TaoClient. They run on the client's socket threads: connection
 * events, each raw frame read, each packet encoded, decoded and sent, and dispatchPacket for every
 * decoded packet.
 */
public interface PacketListener<P extends TaoPacket> {

    void onConnected();

    void onReconnecting();

    void onDisconnected();

    void onDataReceived(ByteBuffer buffer);

    void onPacketEncoded(P packet);

    void onPacketDecoded(P packet);

    void onPacketSent(P packet);

    void onError(Exception error);

    void dispatchPacket(P packet);
}
