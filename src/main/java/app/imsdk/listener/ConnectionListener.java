package app.imsdk.listener;

import com.nortanex.nb350.imsdk.packet.Packet;
import com.nortanex.nb350.imsdk.packet.body.HandshakeResp;

/**
 * Single connection-state observer. Setting another one replaces it.
 */
public interface ConnectionListener {
    void onHandshake(Packet message, HandshakeResp body);

    void onError(Exception error);

    void onClosed();
}
