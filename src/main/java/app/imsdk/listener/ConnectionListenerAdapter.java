/*
 * Empty ConnectionListener, so a subclass overrides only the events it needs; each method ignores
 * its arguments.
 */
package app.imsdk.listener;

import com.nortanex.nb350.imsdk.packet.Packet;
import com.nb350.imclient.bean.body.HandshakeRespBody;

public class ConnectionListenerAdapter implements ConnectionListener {
    @Override
    public void onHandshake(Packet message, HandshakeRespBody body) {}

    @Override
    public void onError(Exception error) {}

    @Override
    public void onClosed() {}
}
