/*
 * Client operations exposed to the application: listener registration, handshake and
 * connection-listener setup, and the handshake-confirmed flag.
 */
package app.imsdk.client;

import app.imsdk.listener.ConnectionListener;
import app.imsdk.listener.PacketListener;

interface ImClient {
    void removeListener(PacketListener listener);

    void setConnectionListener(ConnectionListener l);

    void setHandshake(Handshake handshake);

    void addListener(PacketListener listener);

    boolean isConnected2();
}
