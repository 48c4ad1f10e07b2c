package app.imsdk.client;

import com.nortanex.nb350.imsdk.packet.Packet;
import com.nortanex.nb350.imsdk.packet.body.BanTalkOperationNotif;
import com.nortanex.nb350.imsdk.packet.body.BanTalkOperationResp;
import com.nortanex.nb350.imsdk.packet.body.BigGiftNotif;
import com.nortanex.nb350.imsdk.packet.body.GetLiveStreamResp;
import com.nortanex.nb350.imsdk.packet.body.GiftNotif;
import com.nortanex.nb350.imsdk.packet.body.GiftResp;
import com.nortanex.nb350.imsdk.packet.body.GroupNotif;
import com.nortanex.nb350.imsdk.packet.body.GuessBetResp;
import com.nortanex.nb350.imsdk.packet.body.GuessUpdateNotif;
import com.nortanex.nb350.imsdk.packet.body.HDNotif;
import com.nortanex.nb350.imsdk.packet.body.HDOperNotif;
import com.nortanex.nb350.imsdk.packet.body.HDOperResp;
import com.nortanex.nb350.imsdk.packet.body.HDResp;
import com.nortanex.nb350.imsdk.packet.body.HDTeacherUpdateNotif;
import com.nortanex.nb350.imsdk.packet.body.HDUserUpdateNotif;
import com.nortanex.nb350.imsdk.packet.body.HandshakeResp;
import com.nortanex.nb350.imsdk.packet.body.LiveCloseNotif;
import com.nortanex.nb350.imsdk.packet.body.LiveCloseResp;
import com.nortanex.nb350.imsdk.packet.body.LiveHeartBeatResp;
import com.nortanex.nb350.imsdk.packet.body.LiveOpenNotif;
import com.nortanex.nb350.imsdk.packet.body.LiveOpenResp;
import com.nortanex.nb350.imsdk.packet.body.MessageWarn;
import com.nortanex.nb350.imsdk.packet.body.RecordListNotif;
import com.nortanex.nb350.imsdk.packet.body.RoomEnterNotif;
import com.nortanex.nb350.imsdk.packet.body.RoomEnterResp;
import com.nortanex.nb350.imsdk.packet.body.RoomInfoResp;
import com.nortanex.nb350.imsdk.packet.body.RoomLeaveNotif;
import com.nortanex.nb350.imsdk.packet.body.RoomManagerOperationNotif;
import com.nortanex.nb350.imsdk.packet.body.RoomManagerOperationResp;
import com.nortanex.nb350.imsdk.packet.body.UpdateUserInfoResp;
import com.nortanex.nb350.imsdk.packet.body.VideoRecordNotif;
import com.nortanex.nb350.imsdk.packet.body.WithdrawMsgNotif;

import app.imsdk.listener.ConnectionListener;
import app.sdk.message.PacketFactory;
import im.socket.TaoClient;
import app.socket.listener.PacketListener;
import app.packet.PacketCodec;
import app.stream.InputDecoder;

import java.nio.ByteBuffer;
import java.util.ArrayList;

/**
 * Socket client for Packets. It sends the handshake on connect and fans each decoded packet out to
 * the app-level PacketListeners by its type byte. It implements the socket layer's PacketListener
 * for its own callbacks; app-level listeners are held separately in listeners2.
 */
public class DefaultImClient extends TaoClient<Packet> implements PacketListener<Packet>, ImClient {

    private Handshake handshake;
    private ConnectionListener connectionListener;
    /**
     * True only from a type 127 packet until the next disconnect, error or release. An open socket
     * alone never sets it.
     */
    private boolean connected;
    /**
     * Kept in registration order, without nulls or duplicates. Changes go only through addListener
     * and removeListener.
     */
    private ArrayList<app.imsdk.listener.PacketListener> listeners2 = new ArrayList<>();

    public DefaultImClient() {
        // The client is not an app.imsdk.listener.PacketListener, so this resolves to an inherited
        // addListener overload, not the one declared below. The client never appears in
        // listeners2.
        addListener(this);
    }

    @Override
    protected PacketCodec<Packet> createCodec() {
        return new PacketEncoder();
    }

    @Override
    protected InputDecoder createReader() {
        return new PacketDecoder();
    }

    @Override
    protected void onRelease() {
        // The null check lets a second release run without throwing.
        if (listeners2 != null) {
            listeners2.clear();
            listeners2 = null;
        }
        connectionListener = null;
        handshake = null;
        connected = false;
    }

    @Override
    public void onConnected() {
        // If setHandshake was not called before connecting, nothing is sent here, and this client
        // does not set connected.
        if (handshake != null) {
            send(PacketFactory.packHandshake(handshake.buildHandshake()));
        }
    }

    @Override
    public void onReconnecting() {

    }

    @Override
    public void onDisconnected() {
        // Cleared before the callback, so isConnected2 already reads false inside onClosed.
        connected = false;
        if (connectionListener != null) {
            connectionListener.onClosed();
        }
    }

    @Override
    public boolean isConnected2() {
        return connected;
    }

    @Override
    protected Packet createHeartbeatPacket() {
        return PacketFactory.packHeartbeat();
    }

    /**
     * Socket-level hooks left empty; decoded packets are handled in dispatchPacket instead.
     */
    @Override
    public void onDataReceived(ByteBuffer buffer) {

    }

    @Override
    public void onPacketEncoded(Packet packet) {

    }

    @Override
    public void onPacketDecoded(Packet packet) {

    }

    @Override
    public void onPacketSent(Packet packet) {

    }

    @Override
    public void onError(Exception error) {
        // Cleared before the callback, as on disconnect. Only the ConnectionListener hears of the
        // error; packet listeners are not told.
        connected = false;
        if (connectionListener != null) {
            connectionListener.onError(error);
        }
    }

    @Override
    public void addListener(app.imsdk.listener.PacketListener listener) {
        // Null and an equal listener already present are ignored, so registering twice still
        // delivers each packet once.
        if (listener == null ||
                listeners2.contains(listener)) {
            return;
        }
        listeners2.add(listener);
    }

    @Override
    public void dispatchPacket(Packet packet) {
        // c() gives the type code, and b() gives the body that the callbacks cast.
        byte type = packet.c();
        // Final so the anonymous callbacks can capture it. If its class does not match the case,
        // the first listener's cast throws ClassCastException, and no further listener is called.
        final Object body = packet.b();
        // Each type code maps to exactly one callback. A code with no case is dropped without any
        // callback. The order of the cases has no effect.
        switch (type) {
            case 127:
                // Set before any callback, so listeners that check isConnected2 during the
                // handshake see true.
                connected = true;

                // The ConnectionListener hears of the handshake before any packet listener does.
                if (connectionListener != null) {
                    connectionListener.onHandshake(packet, (HandshakeResp) body);
                }

                notifyListeners(new ListenerCallback() {
                    @Override
                    public void notifyListener(app.imsdk.listener.PacketListener l) {
                        l.onHandshakeResp((HandshakeResp) body);
                    }
                });

                break;
            case 1:
                notifyListeners(new ListenerCallback() {
                    @Override
                    public void notifyListener(app.imsdk.listener.PacketListener l) {
                        l.onMessageWarn((MessageWarn) body);
                    }
                });
                break;
            case 4:
                notifyListeners(new ListenerCallback() {
                    @Override
                    public void notifyListener(app.imsdk.listener.PacketListener l) {
                        l.onUpdateUserInfoResp((UpdateUserInfoResp) body);
                    }
                });
                break;
            case 90:
                notifyListeners(new ListenerCallback() {
                    @Override
                    public void notifyListener(app.imsdk.listener.PacketListener l) {
                        l.onWithdrawMsgNotif((WithdrawMsgNotif) body);
                    }
                });
                break;
            case 92:
                notifyListeners(new ListenerCallback() {
                    @Override
                    public void notifyListener(app.imsdk.listener.PacketListener l) {
                        l.onRecordListNotif((RecordListNotif) body);
                    }
                });
                break;
            case 95:
                notifyListeners(new ListenerCallback() {
                    @Override
                    public void notifyListener(app.imsdk.listener.PacketListener l) {
                        l.onVideoRecordNotif((VideoRecordNotif) body);
                    }
                });
                break;
            case 97:
                notifyListeners(new ListenerCallback() {
                    @Override
                    public void notifyListener(app.imsdk.listener.PacketListener l) {
                        l.onGuessUpdateNotif((GuessUpdateNotif) body);
                    }
                });
                break;
            case 98:
                notifyListeners(new ListenerCallback() {
                    @Override
                    public void notifyListener(app.imsdk.listener.PacketListener l) {
                        l.onGuessBetResp((GuessBetResp) body);
                    }
                });
                break;
            case 94:
                notifyListeners(new ListenerCallback() {
                    @Override
                    public void notifyListener(app.imsdk.listener.PacketListener l) {
                        l.onBigGiftNotif((BigGiftNotif) body);
                    }
                });
                break;
            case 113:
                notifyListeners(new ListenerCallback() {
                    @Override
                    public void notifyListener(app.imsdk.listener.PacketListener l) {
                        l.onGetLiveStreamResp((GetLiveStreamResp) body);
                    }
                });
                break;
            case 102:
                notifyListeners(new ListenerCallback() {
                    @Override
                    public void notifyListener(app.imsdk.listener.PacketListener l) {
                        l.onHDTeacherUpdateNotif((HDTeacherUpdateNotif) body);
                    }
                });
                break;
            case 103:
                notifyListeners(new ListenerCallback() {
                    @Override
                    public void notifyListener(app.imsdk.listener.PacketListener l) {
                        l.onHDUserUpdateNotif((HDUserUpdateNotif) body);
                    }
                });
                break;
            case 104:
                notifyListeners(new ListenerCallback() {
                    @Override
                    public void notifyListener(app.imsdk.listener.PacketListener l) {
                        l.onHDOperNotif((HDOperNotif) body);
                    }
                });
                break;
            case 105:
                notifyListeners(new ListenerCallback() {
                    @Override
                    public void notifyListener(app.imsdk.listener.PacketListener l) {
                        l.onHDOperResp((HDOperResp) body);
                    }
                });
                break;
            case 106:
                notifyListeners(new ListenerCallback() {
                    @Override
                    public void notifyListener(app.imsdk.listener.PacketListener l) {
                        l.onHDNotif((HDNotif) body);
                    }
                });
                break;
            case 107:
                notifyListeners(new ListenerCallback() {
                    @Override
                    public void notifyListener(app.imsdk.listener.PacketListener l) {
                        l.onHDResp((HDResp) body);
                    }
                });
                break;
            case 108:
                notifyListeners(new ListenerCallback() {
                    @Override
                    public void notifyListener(app.imsdk.listener.PacketListener l) {
                        l.onRoomManagerOperationNotif((RoomManagerOperationNotif) body);
                    }
                });
                break;
            case 109:
                notifyListeners(new ListenerCallback() {
                    @Override
                    public void notifyListener(app.imsdk.listener.PacketListener l) {
                        l.onRoomManagerOperationResp((RoomManagerOperationResp) body);
                    }
                });
                break;
            case 110:
                notifyListeners(new ListenerCallback() {
                    @Override
                    public void notifyListener(app.imsdk.listener.PacketListener l) {
                        l.onBanTalkOperationNotif((BanTalkOperationNotif) body);
                    }
                });
                break;
            case 111:
                notifyListeners(new ListenerCallback() {
                    @Override
                    public void notifyListener(app.imsdk.listener.PacketListener l) {
                        l.onBanTalkOperationResp((BanTalkOperationResp) body);
                    }
                });
                break;
            case 112:
                notifyListeners(new ListenerCallback() {
                    @Override
                    public void notifyListener(app.imsdk.listener.PacketListener l) {
                        l.onLiveHeartBeatResp((LiveHeartBeatResp) body);
                    }
                });
                break;
            case 121:
                notifyListeners(new ListenerCallback() {
                    @Override
                    public void notifyListener(app.imsdk.listener.PacketListener l) {
                        l.onGroupNotif((GroupNotif) body);
                    }
                });
                break;
            case 119:
                notifyListeners(new ListenerCallback() {
                    @Override
                    public void notifyListener(app.imsdk.listener.PacketListener l) {
                        l.onGiftNotif((GiftNotif) body);
                    }
                });
                break;
            case 120:
                notifyListeners(new ListenerCallback() {
                    @Override
                    public void notifyListener(app.imsdk.listener.PacketListener l) {
                        l.onGiftResp((GiftResp) body);
                    }
                });
                break;
            case 114:
                notifyListeners(new ListenerCallback() {
                    @Override
                    public void notifyListener(app.imsdk.listener.PacketListener l) {
                        l.onRoomInfoResp((RoomInfoResp) body);
                    }
                });
                break;
            case 115:
                notifyListeners(new ListenerCallback() {
                    @Override
                    public void notifyListener(app.imsdk.listener.PacketListener l) {
                        l.onLiveCloseNotif((LiveCloseNotif) body);
                    }
                });
                break;
            case 116:
                notifyListeners(new ListenerCallback() {
                    @Override
                    public void notifyListener(app.imsdk.listener.PacketListener l) {
                        l.onLiveCloseResp((LiveCloseResp) body);
                    }
                });
                break;
            case 117:
                notifyListeners(new ListenerCallback() {
                    @Override
                    public void notifyListener(app.imsdk.listener.PacketListener l) {
                        l.onLiveOpenNotif((LiveOpenNotif) body);
                    }
                });
                break;
            case 118:
                notifyListeners(new ListenerCallback() {
                    @Override
                    public void notifyListener(app.imsdk.listener.PacketListener l) {
                        l.onLiveOpenResp((LiveOpenResp) body);
                    }
                });
                break;
            case 123:
                notifyListeners(new ListenerCallback() {
                    @Override
                    public void notifyListener(app.imsdk.listener.PacketListener l) {
                        l.onRoomLeaveNotif((RoomLeaveNotif) body);
                    }
                });
                break;
            case 124:
                notifyListeners(new ListenerCallback() {
                    @Override
                    public void notifyListener(app.imsdk.listener.PacketListener l) {
                        l.onRoomEnterNotif((RoomEnterNotif) body);
                    }
                });
                break;
            case 125:
                notifyListeners(new ListenerCallback() {
                    @Override
                    public void notifyListener(app.imsdk.listener.PacketListener l) {
                        l.onRoomEnterResp((RoomEnterResp) body);
                    }
                });
                break;
        }
    }

    private void notifyListeners(ListenerCallback callback) {
        // Iterates a copy, so a listener may add or remove listeners, itself included, during its
        // callback without a ConcurrentModificationException. Such changes apply from the next
        // packet. A listener removed mid-dispatch still gets the current one. The copy is shallow,
        // so the listener objects are shared.
        ArrayList<app.imsdk.listener.PacketListener> l = (ArrayList<app.imsdk.listener.PacketListener>) listeners2.clone();
        int size = l.size();
        // An exception thrown by one listener stops delivery to the rest and propagates out of
        // dispatchPacket.
        for (int i = 0; i < size; i++) {
            callback.notifyListener(l.get(i));
        }
    }

    @Override
    public void removeListener(app.imsdk.listener.PacketListener listener) {
        if (listener == null) {
            return;
        }
        // Removes the first equal entry. A listener that is not present is ignored.
        listeners2.remove(listener);
    }

    @Override
    public void setHandshake(Handshake handshake) {
        // The argument may be null; String.valueOf then logs "null" instead of throwing.
        log(String.valueOf(handshake));
        // Only stored, and used at the next onConnected. Setting it while already connected sends
        // nothing now.
        this.handshake = handshake;
    }

    @Override
    public void setConnectionListener(ConnectionListener l) {
        // Replaces any earlier listener. Passing null stops connection callbacks.
        this.connectionListener = l;
    }
}
