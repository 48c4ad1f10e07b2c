/*
 * One deferred call on a packet listener, used to fan out each dispatched packet.
 */
package app.imsdk.client;

import app.imsdk.listener.PacketListener;

interface ListenerCallback {
    void notifyListener(PacketListener l);
}
