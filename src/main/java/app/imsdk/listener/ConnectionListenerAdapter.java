package app.imsdk.listener;

import com.nortanex.nb350.imsdk.packet.Packet;
import com.nortanex.nb350.imsdk.packet.body.HandshakeResp;

/**
 * Empty defaults so callers override only the connection events they need.
 */
public class ConnectionListenerAdapter implements ConnectionListener {
    @Override
    public void onHandshake(Packet message, HandshakeResp body) {}

    @Override
    public void onError(Exception error) {}

    @Override
    public void onClosed() {}
}
