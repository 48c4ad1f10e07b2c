/*
 * Turns decoded packets from the base socket client into typed callbacks for the registered
 * application listeners, and runs the login handshake. When the socket connects, the stored
 * Handshake builds a request, which is packed and sent. A type-127 reply marks the client
 * connected and reaches the ConnectionListener first, then every packet listener. Each other known
 * type code casts the packet body to its body class and fans it out through notifyListeners, which
 * iterates a snapshot of listeners2. Disconnects and errors clear the connected flag and go only
 * to the ConnectionListener, and onRelease drops the listeners and the handshake.
 */
package app.imsdk.client;

import com.nortanex.nb350.imsdk.packet.Packet;
import com.nb350.imclient.bean.body.BanTalkOperationNotifBody;
import com.nb350.imclient.bean.body.BanTalkOperationRespBody;
import com.nb350.imclient.bean.body.BigGiftNotifBody;
import com.nb350.imclient.bean.body.GetLiveStreamRespBody;
import com.nb350.imclient.bean.body.GiftNotifBody;
import com.nb350.imclient.bean.body.GiftRespBody;
import com.nb350.imclient.bean.body.GroupNotifBody;
import com.nb350.imclient.bean.body.GuessBetRespBody;
import com.nb350.imclient.bean.body.GuessUpdateNotifBody;
import com.nb350.imclient.bean.body.HDNotifBody;
import com.nb350.imclient.bean.body.HDOperNotifBody;
import com.nb350.imclient.bean.body.HDOperRespBody;
import com.nb350.imclient.bean.body.HDRespBody;
import com.nb350.imclient.bean.body.HDTeacherUpdateNotifBody;
import com.nb350.imclient.bean.body.HDUserUpdateNotifBody;
import com.nb350.imclient.bean.body.HandshakeRespBody;
import com.nb350.imclient.bean.body.LiveCloseNotifBody;
import com.nb350.imclient.bean.body.LiveCloseRespBody;
import com.nb350.imclient.bean.body.LiveHeartBeatRespBody;
import com.nb350.imclient.bean.body.LiveOpenNotifBody;
import com.nb350.imclient.bean.body.LiveOpenRespBody;
import com.nb350.imclient.bean.body.MessageWarnBody;
import com.nb350.imclient.bean.body.RecordListNotifBody;
import com.nb350.imclient.bean.body.RoomEnterNotifBody;
import com.nb350.imclient.bean.body.RoomEnterRespBody;
import com.nb350.imclient.bean.body.RoomInfoRespBody;
import com.nb350.imclient.bean.body.RoomLeaveNotifBody;
import com.nb350.imclient.bean.body.RoomManagerOperationNotifBody;
import com.nb350.imclient.bean.body.RoomManagerOperationRespBody;
import com.nb350.imclient.bean.body.UpdateUserInfoRespBody;
import com.nb350.imclient.bean.body.VideoRecordNotifBody;
import com.nb350.imclient.bean.body.WithdrawMsgNotifBody;

import app.imsdk.listener.ConnectionListener;
import app.sdk.message.PacketFactory;
import im.socket.TaoClient;
import app.socket.listener.PacketListener;
import app.packet.PacketCodec;
import app.stream.InputDecoder;

import java.nio.ByteBuffer;
import java.util.ArrayList;

/**
 * Implements both the socket-level listener and ImClient, so it receives transport events from its
 * own base class and also exposes listener registration to application code.
 */
public class DefaultImClient extends TaoClient<Packet> implements PacketListener<Packet>, ImClient {

    /**
     * Read only in onConnected, so it must be set before the connection opens; a value set later
     * waits for the next onConnected.
     */
    private Handshake handshake;
    /**
     * Single slot for handshake, error and close events; it may be null, and every use checks for
     * that.
     */
    private ConnectionListener connectionListener;
    /**
     * True only between a dispatched type-127 packet and the next disconnect, error or release;
     * isConnected2 reports it.
     */
    private boolean connected;
    /**
     * Application packet listeners in registration order, kept free of null and duplicates by
     * addListener; dispatch loops over a copy, not this list.
     */
    private ArrayList<app.imsdk.listener.PacketListener> listeners2 = new ArrayList<>();

    public DefaultImClient() {
        // this is not an app.imsdk.listener.PacketListener, so the call binds to the inherited
        // overload and registers this object for the base client's socket events.
        addListener(this);
    }

    /**
     * Pairs the base client with this SDK's packet encoder; createReader below supplies the
     * matching decoder.
     */
    @Override
    protected PacketCodec<Packet> createCodec() {
        return new PacketEncoder();
    }

    @Override
    protected InputDecoder createReader() {
        return new PacketDecoder();
    }

    /**
     * Resets all per-session state, so a released client needs setHandshake, setConnectionListener
     * and addListener again before reuse.
     */
    @Override
    protected void onRelease() {
        if (listeners2 != null) {
            listeners2.clear();
            // A fresh list replaces the cleared one; snapshots already taken by notifyListeners
            // are separate copies and finish their loop unaffected.
            listeners2 = new ArrayList<>();
        }
        connectionListener = null;
        handshake = null;
        connected = false;
    }

    @Override
    public void onConnected() {
        // Without a handshake nothing is sent here, and connected stays false unless a type-127
        // packet is dispatched.
        if (handshake != null) {
            // buildHandshake gathers the request body from the Handshake's stored values,
            // PacketFactory wraps it in a packet, and send passes it to the base client.
            send(PacketFactory.packHandshake(handshake.buildHandshake()));
        }
    }

    /**
     * Leaves connected untouched; it was already cleared if onDisconnected or onError ran before
     * the retry.
     */
    @Override
    public void onReconnecting() {

    }

    @Override
    public void onDisconnected() {
        // Cleared before the listener runs, so onClosed sees isConnected2() return false; packet
        // listeners are not told about closure.
        connected = false;
        if (connectionListener != null) {
            connectionListener.onClosed();
        }
    }

    /**
     * Reports the handshake flag, not the socket itself: after the socket connects it stays false
     * until the type-127 reply is dispatched.
     */
    @Override
    public boolean isConnected2() {
        return connected;
    }

    /**
     * Supplies the packet the base client sends as its heartbeat, built by PacketFactory.
     */
    @Override
    protected Packet createHeartbeatPacket() {
        return PacketFactory.packHeartbeat();
    }

    /**
     * Raw bytes are not inspected here; typed handling happens in dispatchPacket.
     */
    @Override
    public void onDataReceived(ByteBuffer buffer) {

    }

    /**
     * Empty, but required by the socket listener interface; no work follows encoding.
     */
    @Override
    public void onPacketEncoded(Packet packet) {

    }

    /**
     * Decoded packets are not handled here; dispatchPacket does the routing.
     */
    @Override
    public void onPacketDecoded(Packet packet) {

    }

    /**
     * Empty, but required by the socket listener interface; nothing is tracked once a packet has
     * been sent.
     */
    @Override
    public void onPacketSent(Packet packet) {

    }

    @Override
    public void onError(Exception error) {
        // Same order as onDisconnected: the flag is cleared first, so onError observes
        // isConnected2() false.
        connected = false;
        if (connectionListener != null) {
            connectionListener.onError(error);
        }
    }

    /**
     * Ignores null and any listener already present by equals, so registering the same object
     * twice still yields one callback per packet; notification follows registration order.
     */
    @Override
    public void addListener(app.imsdk.listener.PacketListener listener) {
        if (listener == null ||
                listeners2.contains(listener)) {
            return;
        }
        listeners2.add(listener);
    }

    /**
     * Picks the case from the byte returned by c() and casts the object from b() to that case's
     * body class. A body of another class makes the cast throw ClassCastException on the first
     * listener call, so no listener of that packet is notified; with no listeners nothing is cast.
     * Codes with no case, such as 2 or 126, leave the switch and the packet is dropped without
     * notice.
     */
    @Override
    public void dispatchPacket(Packet packet) {
        byte type = packet.c();
        // Declared final so the anonymous callbacks below can capture it.
        final Object body = packet.b();
        switch (type) {
            // The only case that changes state: the ConnectionListener is told first, then every
            // packet listener gets the same body.
            case 127:
                // Set before either listener runs, so both see isConnected2() return true.
                connected = true;

                if (connectionListener != null) {
                    connectionListener.onHandshake(packet, (HandshakeRespBody) body);
                }

                notifyListeners(new ListenerCallback() {
                    @Override
                    public void notifyListener(app.imsdk.listener.PacketListener l) {
                        l.onHandshakeResp((HandshakeRespBody) body);
                    }
                });

                break;
            // Every remaining case has the same shape: one anonymous ListenerCallback per packet
            // forwards the cast body to one PacketListener method.
            case 1:
                notifyListeners(new ListenerCallback() {
                    @Override
                    public void notifyListener(app.imsdk.listener.PacketListener l) {
                        l.onMessageWarn((MessageWarnBody) body);
                    }
                });
                break;
            case 4:
                notifyListeners(new ListenerCallback() {
                    @Override
                    public void notifyListener(app.imsdk.listener.PacketListener l) {
                        l.onUpdateUserInfoResp((UpdateUserInfoRespBody) body);
                    }
                });
                break;
            case 90:
                notifyListeners(new ListenerCallback() {
                    @Override
                    public void notifyListener(app.imsdk.listener.PacketListener l) {
                        l.onWithdrawMsgNotif((WithdrawMsgNotifBody) body);
                    }
                });
                break;
            case 92:
                notifyListeners(new ListenerCallback() {
                    @Override
                    public void notifyListener(app.imsdk.listener.PacketListener l) {
                        l.onRecordListNotif((RecordListNotifBody) body);
                    }
                });
                break;
            case 95:
                notifyListeners(new ListenerCallback() {
                    @Override
                    public void notifyListener(app.imsdk.listener.PacketListener l) {
                        l.onVideoRecordNotif((VideoRecordNotifBody) body);
                    }
                });
                break;
            case 97:
                notifyListeners(new ListenerCallback() {
                    @Override
                    public void notifyListener(app.imsdk.listener.PacketListener l) {
                        l.onGuessUpdateNotif((GuessUpdateNotifBody) body);
                    }
                });
                break;
            case 98:
                notifyListeners(new ListenerCallback() {
                    @Override
                    public void notifyListener(app.imsdk.listener.PacketListener l) {
                        l.onGuessBetResp((GuessBetRespBody) body);
                    }
                });
                break;
            // Case order does not follow numeric order (94 after 98, 121 before 119); the switch
            // matches by value, so reordering cases changes nothing.
            case 94:
                notifyListeners(new ListenerCallback() {
                    @Override
                    public void notifyListener(app.imsdk.listener.PacketListener l) {
                        l.onBigGiftNotif((BigGiftNotifBody) body);
                    }
                });
                break;
            case 113:
                notifyListeners(new ListenerCallback() {
                    @Override
                    public void notifyListener(app.imsdk.listener.PacketListener l) {
                        l.onGetLiveStreamResp((GetLiveStreamRespBody) body);
                    }
                });
                break;
            case 102:
                notifyListeners(new ListenerCallback() {
                    @Override
                    public void notifyListener(app.imsdk.listener.PacketListener l) {
                        l.onHDTeacherUpdateNotif((HDTeacherUpdateNotifBody) body);
                    }
                });
                break;
            case 103:
                notifyListeners(new ListenerCallback() {
                    @Override
                    public void notifyListener(app.imsdk.listener.PacketListener l) {
                        l.onHDUserUpdateNotif((HDUserUpdateNotifBody) body);
                    }
                });
                break;
            case 104:
                notifyListeners(new ListenerCallback() {
                    @Override
                    public void notifyListener(app.imsdk.listener.PacketListener l) {
                        l.onHDOperNotif((HDOperNotifBody) body);
                    }
                });
                break;
            case 105:
                notifyListeners(new ListenerCallback() {
                    @Override
                    public void notifyListener(app.imsdk.listener.PacketListener l) {
                        l.onHDOperResp((HDOperRespBody) body);
                    }
                });
                break;
            case 106:
                notifyListeners(new ListenerCallback() {
                    @Override
                    public void notifyListener(app.imsdk.listener.PacketListener l) {
                        l.onHDNotif((HDNotifBody) body);
                    }
                });
                break;
            case 107:
                notifyListeners(new ListenerCallback() {
                    @Override
                    public void notifyListener(app.imsdk.listener.PacketListener l) {
                        l.onHDResp((HDRespBody) body);
                    }
                });
                break;
            case 108:
                notifyListeners(new ListenerCallback() {
                    @Override
                    public void notifyListener(app.imsdk.listener.PacketListener l) {
                        l.onRoomManagerOperationNotif((RoomManagerOperationNotifBody) body);
                    }
                });
                break;
            case 109:
                notifyListeners(new ListenerCallback() {
                    @Override
                    public void notifyListener(app.imsdk.listener.PacketListener l) {
                        l.onRoomManagerOperationResp((RoomManagerOperationRespBody) body);
                    }
                });
                break;
            case 110:
                notifyListeners(new ListenerCallback() {
                    @Override
                    public void notifyListener(app.imsdk.listener.PacketListener l) {
                        l.onBanTalkOperationNotif((BanTalkOperationNotifBody) body);
                    }
                });
                break;
            case 111:
                notifyListeners(new ListenerCallback() {
                    @Override
                    public void notifyListener(app.imsdk.listener.PacketListener l) {
                        l.onBanTalkOperationResp((BanTalkOperationRespBody) body);
                    }
                });
                break;
            case 112:
                notifyListeners(new ListenerCallback() {
                    @Override
                    public void notifyListener(app.imsdk.listener.PacketListener l) {
                        l.onLiveHeartBeatResp((LiveHeartBeatRespBody) body);
                    }
                });
                break;
            case 121:
                notifyListeners(new ListenerCallback() {
                    @Override
                    public void notifyListener(app.imsdk.listener.PacketListener l) {
                        l.onGroupNotif((GroupNotifBody) body);
                    }
                });
                break;
            case 119:
                notifyListeners(new ListenerCallback() {
                    @Override
                    public void notifyListener(app.imsdk.listener.PacketListener l) {
                        l.onGiftNotif((GiftNotifBody) body);
                    }
                });
                break;
            case 120:
                notifyListeners(new ListenerCallback() {
                    @Override
                    public void notifyListener(app.imsdk.listener.PacketListener l) {
                        l.onGiftResp((GiftRespBody) body);
                    }
                });
                break;
            case 114:
                notifyListeners(new ListenerCallback() {
                    @Override
                    public void notifyListener(app.imsdk.listener.PacketListener l) {
                        l.onRoomInfoResp((RoomInfoRespBody) body);
                    }
                });
                break;
            case 115:
                notifyListeners(new ListenerCallback() {
                    @Override
                    public void notifyListener(app.imsdk.listener.PacketListener l) {
                        l.onLiveCloseNotif((LiveCloseNotifBody) body);
                    }
                });
                break;
            case 116:
                notifyListeners(new ListenerCallback() {
                    @Override
                    public void notifyListener(app.imsdk.listener.PacketListener l) {
                        l.onLiveCloseResp((LiveCloseRespBody) body);
                    }
                });
                break;
            case 117:
                notifyListeners(new ListenerCallback() {
                    @Override
                    public void notifyListener(app.imsdk.listener.PacketListener l) {
                        l.onLiveOpenNotif((LiveOpenNotifBody) body);
                    }
                });
                break;
            case 118:
                notifyListeners(new ListenerCallback() {
                    @Override
                    public void notifyListener(app.imsdk.listener.PacketListener l) {
                        l.onLiveOpenResp((LiveOpenRespBody) body);
                    }
                });
                break;
            // Codes 123 to 125 close the table; 122 has no case, so such packets are dropped.
            case 123:
                notifyListeners(new ListenerCallback() {
                    @Override
                    public void notifyListener(app.imsdk.listener.PacketListener l) {
                        l.onRoomLeaveNotif((RoomLeaveNotifBody) body);
                    }
                });
                break;
            case 124:
                notifyListeners(new ListenerCallback() {
                    @Override
                    public void notifyListener(app.imsdk.listener.PacketListener l) {
                        l.onRoomEnterNotif((RoomEnterNotifBody) body);
                    }
                });
                break;
            case 125:
                notifyListeners(new ListenerCallback() {
                    @Override
                    public void notifyListener(app.imsdk.listener.PacketListener l) {
                        l.onRoomEnterResp((RoomEnterRespBody) body);
                    }
                });
                break;
        }
    }

    /**
     * Loops over a clone of listeners2, so a listener may add or remove listeners during its
     * callback without a ConcurrentModificationException, and the change applies from the next
     * packet. For example, with A and B registered, if A removes B, B still receives the current
     * packet because the copy holds it.
     */
    private void notifyListeners(ListenerCallback callback) {
        // The clone is shallow, so only the list is copied and the listener objects are shared;
        // the cast is unchecked because clone returns Object.
        ArrayList<app.imsdk.listener.PacketListener> l = (ArrayList<app.imsdk.listener.PacketListener>) listeners2.clone();
        int size = l.size();
        // size is fixed from the copy; an exception from one listener ends the loop, and listeners
        // after it miss that packet.
        for (int i = 0; i < size; i++) {
            callback.notifyListener(l.get(i));
        }
    }

    /**
     * Null is ignored; otherwise the first equal entry is removed, and removing an absent listener
     * does nothing. A removal made during dispatch takes effect from the next packet.
     */
    @Override
    public void removeListener(app.imsdk.listener.PacketListener listener) {
        if (listener == null) {
            return;
        }
        listeners2.remove(listener);
    }

    /**
     * Only stores the value; nothing is sent until the next onConnected, and passing null means
     * later connections send no handshake.
     */
    @Override
    public void setHandshake(Handshake handshake) {
        log(String.valueOf(handshake));
        this.handshake = handshake;
    }

    /**
     * Replaces any earlier listener, since there is a single slot; null turns off connection
     * callbacks.
     */
    @Override
    public void setConnectionListener(ConnectionListener l) {
        this.connectionListener = l;
    }
}
