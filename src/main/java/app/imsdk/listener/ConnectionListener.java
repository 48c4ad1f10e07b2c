/*
 * Receives connection lifecycle events: the handshake reply, transport errors and closure.
 */
package app.imsdk.listener;

import com.nortanex.nb350.imsdk.packet.Packet;
import com.nb350.imclient.bean.body.HandshakeRespBody;

public interface ConnectionListener {
    void onHandshake(Packet message, HandshakeRespBody body);

    void onError(Exception error);

    void onClosed();
}
