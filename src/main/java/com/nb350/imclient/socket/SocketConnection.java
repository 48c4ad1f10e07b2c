/*
 * Keeps one client connection to a server over an SSL socket, using separate threads to connect,
 * read, write and disconnect. connect2 moves the state from Disconnected to Connecting and starts
 * ConnectThread, which connects, resets the per-connection fields, switches to Connected and calls
 * notifyConnected. That call starts the write thread, the read thread and the heartbeat timer.
 * send puts packets on a queue that WriteThread drains and encodes; ReadThread reads frames,
 * decodes them and reports them. disconnect sets Disconnecting and starts DisconnectThread, which
 * closes the socket, interrupts the workers, resets the state and reports every unsent packet as
 * failed; listener callbacks are always delivered on the main looper.
 */
package com.nb350.imclient.socket;

import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import com.nb350.imclient.bean.base.NbybPacket;
import com.nb350.imclient.codec.PacketCodec;
import com.nb350.imclient.codec.PacketReader;
import com.nb350.imclient.listener.ConnectionListener;
import com.nb350.imclient.listener.PacketListener;
import com.nb350.imclient.listener.StateListener;
import com.nb350.imclient.util.Clock;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.concurrent.LinkedBlockingQueue;

import javax.net.ssl.SSLSocket;

public class SocketConnection {

    /**
     * Marks "no time recorded". lastSendTime holds it from connect until the first successful
     * write, and checkHeartbeat skips its check while it does, so heartbeats only start after
     * something has been written.
     */
    private final static long NO_TIME = -1;
    private final static long NO_DEADLINE = -1;
    /**
     * Alias for the outer instance, used by the inner thread classes and the anonymous runnables
     * to call back into this connection.
     */
    final SocketConnection self = this;
    /**
     * A null state counts as Disconnected (see getState), so a new instance can connect2 without
     * being initialised first.
     */
    private ConnectionState state;
    private PacketCodec codec;
    private ArrayList<ConnectionListener> connectionListeners;
    private ArrayList<PacketListener> packetListeners;
    private ArrayList<StateListener> stateListeners;
    private ServerAddress address;// 服务器地址信息
    private DisconnectThread disconnectThread;// 断开连接线程
    private ConnectThread connectThread;// 连接线程
    private ReadThread readThread;// 读取消息线程
    private WriteThread writeThread;// 写出消息线程
    private LinkedBlockingQueue<NbybPacket> sendQueue;// 待发送消息队列
    private Socket socket;// socket连接
    private SSLSocket sslSocket;// socket连接wrapper
    private NbybPacket writingPacket;// 正在写出的消息
    private NbybPacket receivedPacket;// 最近收到的消息
    private MainHandler handler;// 主线程Handler
    private long lastSendTime = NO_TIME;// 最后一次消息写出时间
    private long lastReceiveTime;// 最后一次收到消息时间
    /**
     * Compared against the time since the last write on each one-second heartbeat tick. Example:
     * last write at t=0, so a tick at t=59000 does nothing and the first tick at t>=60000 sends a
     * heartbeat packet; that write then resets lastSendTime.
     */
    private long heartbeatTimeout = 60000;// 心跳超时时间，毫秒
    private CountDownTimer heartbeatTimer;// 心跳检测定时器

    public SocketConnection() {
    }

    /**
     * 新建与指定服务器的连接
     */
    public SocketConnection(ServerAddress address) {
        // Only stores the address; no socket is opened until connect2 is called.
        self
                .setAddress(address);
    }

    private ArrayList<StateListener> getStateListeners() {
        if (stateListeners == null) stateListeners = new ArrayList<>();
        return stateListeners;
    }

    private ArrayList<PacketListener> getPacketListeners() {
        if (packetListeners == null) packetListeners = new ArrayList<>();
        return packetListeners;
    }

    private ConnectionState getState() {
        return state == null ? ConnectionState.Disconnected : state;
    }

    /**
     * Created lazily and bound to the main looper; the notify methods use it only to re-post
     * themselves onto the main thread.
     */
    private MainHandler getHandler() {
        if (handler == null) {
            handler = new MainHandler(self);
        }
        return handler;
    }

    private ReadThread getReadThread() {
        if (readThread == null) readThread = new ReadThread();
        return readThread;
    }

    private NbybPacket getReceivedPacket() {
        return receivedPacket;
    }

    private SSLSocket getSslSocket() {
        // Lazily creates the SSL socket. DisconnectThread sets this field back to null, so the
        // next connection gets a fresh socket instead of reusing a closed one.
        if (sslSocket == null) sslSocket = SslSockets.create();
        return sslSocket;
    }

    private Socket getSocket() {
        if (socket == null) socket = new Socket();
        return sslSocket;
    }

    private WriteThread getWriteThread() {
        if (writeThread == null) writeThread = new WriteThread();
        return writeThread;
    }

    private NbybPacket getWritingPacket() {
        return writingPacket;
    }

    private LinkedBlockingQueue<NbybPacket> getSendQueue() {
        if (sendQueue == null) sendQueue = new LinkedBlockingQueue<>();
        return sendQueue;
    }

    private ArrayList<ConnectionListener> getConnectionListeners() {
        if (connectionListeners == null) connectionListeners = new ArrayList<>();
        return connectionListeners;
    }

    private SocketConnection setWritingPacket(NbybPacket writingPacket) {
        this.writingPacket = writingPacket;
        return self;
    }

    /**
     * Every notify method follows the same pattern: off the main thread it posts itself to the
     * main looper and returns, so the callback runs later and asynchronously relative to the
     * caller. On the main thread it delivers directly.
     */
    private void notifyReadStart() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            getHandler().post(new Runnable() {
                @Override
                public void run() {
                    self.notifyReadStart();
                }
            });
            return;
        }
        if (getStateListeners().size() > 0) {
            // Iterates over a copy, so a listener that adds or removes listeners during its
            // callback does not disturb this loop.
            ArrayList<StateListener> clone = (ArrayList<StateListener>) getStateListeners().clone();
            int size = clone.size();
            for (int i = 0; i < size; i++) {
                clone.get(i).onReadStart(self);
            }
        }
    }

    private void notifyReadEnd() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            getHandler().post(new Runnable() {
                @Override
                public void run() {
                    self.notifyReadEnd();
                }
            });
            return;
        }
        if (getStateListeners().size() > 0) {
            ArrayList<StateListener> clone = (ArrayList<StateListener>) getStateListeners().clone();
            int size = clone.size();
            for (int i = 0; i < size; i++) {
                clone.get(i).onReadEnd(self);
            }
        }
    }

    /**
     * Runs on a new background thread for each timer tick. Once the state is Disconnected it
     * cancels the timer, which stops further ticks.
     */
    private void checkHeartbeat() {
        if (isDisconnected()) {
            if (self.heartbeatTimer != null) self.heartbeatTimer.cancel();
            return;
        }
        long now = System.currentTimeMillis();
        long lastSendTime = getLastSendTime();
        if (lastSendTime == NO_TIME) return;
        // 超过心跳超时时间未写出消息，发送心跳包
        if ((now - lastSendTime) >= heartbeatTimeout) {
            send(Clock.heartbeatPacket());
        }
    }

    private ServerAddress getAddress() {
        return address;
    }

    private ConnectThread getConnectThread() {
        if (connectThread == null) connectThread = new ConnectThread();
        return connectThread;
    }

    private DisconnectThread getDisconnectThread() {
        if (disconnectThread == null) disconnectThread = new DisconnectThread();
        return disconnectThread;
    }

    private CountDownTimer getHeartbeatTimer() {
        if (heartbeatTimer == null) {
            // Counts down from Long.MAX_VALUE in one-second steps, so in practice it ticks every
            // second with no end; onFinish restarts it only while still connected. It is first
            // created from notifyConnected, which runs on the main thread.
            heartbeatTimer = new CountDownTimer(Long.MAX_VALUE, 1000) {
                @Override
                public void onFinish() {
                    if (self.isConnected()) start();
                }

                @Override
                public void onTick(long l) {
                    // Each tick starts a short-lived thread for the check, so any send it triggers
                    // does not run inside the timer callback.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            self.checkHeartbeat();
                        }
                    }).start();
                }
            };
        }
        return heartbeatTimer;
    }

    private long getLastReceiveTime() {
        return lastReceiveTime;
    }

    private long getLastSendTime() {
        return lastSendTime;
    }

    private PacketCodec getCodec() {
        if (codec == null) codec = new PacketCodec();
        return codec;
    }

    private SocketConnection setReceivedPacket(NbybPacket receivedPacket) {
        this.receivedPacket = receivedPacket;
        return self;
    }

    private void notifyDisconnected() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            getHandler().post(new Runnable() {
                @Override
                public void run() {
                    self.notifyDisconnected();
                }
            });
            return;
        }
        // Unlike the other notify methods there is no size check here, but cloning and looping
        // over an empty list simply does nothing.
        ArrayList<ConnectionListener> clone = (ArrayList<ConnectionListener>) getConnectionListeners()
                .clone();
        int size = clone.size();
        for (int i = 0; i < size; i++) {
            clone.get(i).onDisconnected(self);
        }
    }

    /**
     * 是否已连接
     */
    public boolean isConnected() {
        return getState() == ConnectionState.Connected;
    }

    /**
     * 是否正在连接
     */
    public boolean isConnecting() {
        return getState() == ConnectionState.Connecting;
    }

    /**
     * 是否连接断开
     */
    public boolean isDisconnected() {
        return getState() == ConnectionState.Disconnected;
    }

    /**
     * 是否正在断开连接
     */
    public boolean isDisconnecting() {
        return getState() == ConnectionState.Disconnecting;
    }

    private SocketConnection setLastSendTime(long lastSendTime) {
        this.lastSendTime = lastSendTime;
        return self;
    }

    private void notifyPacketReceived(NbybPacket packet) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            getHandler().post(new Runnable() {
                @Override
                public void run() {
                    self.notifyPacketReceived(packet);
                }
            });
            return;
        }
        if (getStateListeners().size() > 0) {
            ArrayList<StateListener> clone = (ArrayList<StateListener>) getStateListeners().clone();
            int size = clone.size();
            for (int i = 0; i < size; i++) {
                clone.get(i).onPacketReceived(self, packet);
            }
        }
    }

    private void notifyPacketSending(NbybPacket packet) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            getHandler().post(new Runnable() {
                @Override
                public void run() {
                    self.notifyPacketSending(packet);
                }
            });
            return;
        }
        if (getPacketListeners()
                .size() > 0) {
            ArrayList<PacketListener> clone = (ArrayList<PacketListener>) getPacketListeners().clone();
            int size = clone.size();
            for (int i = 0; i < size; i++) {
                clone.get(i).onPacketSending(self, packet);
            }
        }
    }

    private void notifyPacketFailed(NbybPacket packet) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            getHandler().post(new Runnable() {
                @Override
                public void run() {
                    self.notifyPacketFailed(packet);
                }
            });
            return;
        }
        if (getPacketListeners()
                .size() > 0) {
            ArrayList<PacketListener> clone = (ArrayList<PacketListener>) getPacketListeners().clone();
            int size = clone.size();
            for (int i = 0; i < size; i++) {
                clone.get(i).onPacketFailed(self, packet);
            }
        }
    }

    private void notifyPacketSent(NbybPacket packet) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            getHandler().post(new Runnable() {
                @Override
                public void run() {
                    self.notifyPacketSent(packet);
                }
            });
            return;
        }
        if (getPacketListeners()
                .size() > 0) {
            ArrayList<PacketListener> clone = (ArrayList<PacketListener>) getPacketListeners().clone();
            int size = clone.size();
            for (int i = 0; i < size; i++) {
                clone.get(i).onPacketSent(self, packet);
            }
        }
    }

    private void notifyConnected() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            getHandler().post(new Runnable() {
                @Override
                public void run() {
                    self.notifyConnected();
                }
            });
            return;
        }
        ArrayList<ConnectionListener> clone = (ArrayList<ConnectionListener>) getConnectionListeners()
                .clone();
        int size = clone.size();
        for (int i = 0; i < size; i++) {
            clone.get(i).onConnected(self);
        }
        // The worker loops exit as soon as isConnected is false. They are started only here, after
        // ConnectThread has set Connected, and after the connection listeners have received
        // onConnected.
        getWriteThread().start();
        getReadThread().start();
        getHeartbeatTimer().start();
    }

    /**
     * Silently drops the packet when not connected, with no failure callback. The lock is the
     * LinkedBlockingQueue class object, so puts are serialised across every SocketConnection
     * instance. The queue is unbounded, so put does not wait for space.
     */
    private void enqueue(NbybPacket packet) {
        if (!isConnected()) return;
        synchronized (LinkedBlockingQueue.class) {
            try {
                getSendQueue().put(packet);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * 断开连接，即使还有未发出的消息，也一并中止，不再处理
     */
    public synchronized void disconnect() {
        if (isDisconnected() || isDisconnecting()) return;
        Thread disconnectThread = getDisconnectThread();
        if (disconnectThread.isAlive()) {
            try {
                disconnectThread.interrupt();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The state is set before the thread starts, so isConnected turns false immediately and
        // the read and write loops stop at their next check.
        setState(ConnectionState.Disconnecting);
        getDisconnectThread().start();
    }

    /**
     * 设置服务器地址
     */
    public SocketConnection setAddress(ServerAddress address) {
        this.address = address;
        return self;
    }

    private SocketConnection setState(ConnectionState state) {
        this.state = state;
        return self;
    }

    private SocketConnection setConnectThread(ConnectThread connectThread) {
        this.connectThread = connectThread;
        return self;
    }

    private SocketConnection setDisconnectThread(DisconnectThread disconnectThread) {
        this.disconnectThread = disconnectThread;
        return self;
    }

    private SocketConnection setWriteThread(WriteThread writeThread) {
        this.writeThread = writeThread;
        return self;
    }

    private SocketConnection setReadThread(ReadThread readThread) {
        this.readThread = readThread;
        return self;
    }

    private SocketConnection setSocket(Socket socket) {
        this.socket = socket;
        return self;
    }

    private SocketConnection setSslSocket(SSLSocket sslSocket) {
        this.sslSocket = sslSocket;
        return self;
    }

    private SocketConnection setLastReceiveTime(long lastReceiveTime) {
        this.lastReceiveTime = lastReceiveTime;
        return self;
    }

    /**
     * Also updates lastReceiveTime on the main thread. ReadThread sets it separately on its own
     * thread after posting this.
     */
    private void notifyMessageReceived(@NonNull final NbybPacket packet, final Object message) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            getHandler().post(new Runnable() {
                @Override
                public void run() {
                    self.notifyMessageReceived(packet, message);
                }
            });
            return;
        }
        setLastReceiveTime(System.currentTimeMillis());
        if (getConnectionListeners().size() > 0) {
            ArrayList<ConnectionListener> clone = (ArrayList<ConnectionListener>) getConnectionListeners()
                    .clone();
            int size = clone.size();
            for (int i = 0; i < size; i++) {
                clone.get(i).onMessageReceived(self, packet, message);
            }
        }
    }

    /**
     * 开始连接
     */
    public void connect2() {
        // Only acts from Disconnected. Calls made while connecting, connected or disconnecting are
        // ignored.
        if (!isDisconnected()) return;
        Thread connectThread = getConnectThread();
        if (connectThread.isAlive()) {
            try {
                connectThread.interrupt();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        setState(ConnectionState.Connecting);
        getConnectThread().start();
    }

    /**
     * 删除指定连接监听器
     */
    public SocketConnection removeConnectionListener(ConnectionListener listener) {
        getConnectionListeners().remove(listener);
        return self;
    }

    /**
     * 删除指定消息监听器
     */
    public SocketConnection removePacketListener(PacketListener listener) {
        getPacketListeners().remove(listener);
        return self;
    }

    /**
     * 删除指定状态监听器
     */
    public SocketConnection removeStateListener(StateListener listener) {
        getStateListeners().remove(listener);
        return self;
    }

    /**
     * 发送消息，在新线程中加入待发送队列
     */
    public NbybPacket send(final NbybPacket packet) {
        if (!isConnected()) return null;
        if (packet == null) return null;
        new Thread(new Runnable() {
            @Override
            public void run() {
                enqueue(packet);
            }
        }).start();
        return packet;
    }

    /**
     * 添加连接监听器
     */
    public SocketConnection addConnectionListener(ConnectionListener listener) {
        // Duplicates, as judged by contains/equals, are not added twice, so a listener receives
        // each event once. The same applies to the other add methods.
        if (!getConnectionListeners().contains(listener)) getConnectionListeners().add(listener);
        return self;
    }

    /**
     * 添加消息监听器
     */
    public SocketConnection addPacketListener(PacketListener listener) {
        if (!getPacketListeners().contains(listener)) getPacketListeners().add(listener);
        return self;
    }

    /**
     * 添加状态监听器
     */
    public SocketConnection addStateListener(StateListener listener) {
        if (!getStateListeners().contains(listener)) getStateListeners().add(listener);
        return self;
    }

    private enum ConnectionState {
        Disconnecting,// 正在断开连接
        Disconnected,//连接断开
        Connecting,// 正在连接
        Connected //已连接
    }

    /**
     * Holds the connection only weakly and keeps the default message handling; it serves purely as
     * a main-looper target for post.
     */
    private static class MainHandler extends Handler {

        private WeakReference<SocketConnection> connectionRef;

        public MainHandler(@NonNull SocketConnection connection) {
            super(Looper.getMainLooper());
            connectionRef = new WeakReference<>(connection);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    }

    /**
     * 连接服务器线程
     */
    private class ConnectThread extends Thread {

        @Override
        public void run() {
            super.run();
            try {
                ServerAddress address = self.getAddress();
                // The state is still Connecting here, so disconnect goes ahead and runs the normal
                // shutdown, which ends with onDisconnected.
                if (address == null) {
                    self
                            .disconnect();
                    return;
                }
                // Blocks until the connection succeeds or the address timeout expires. Any
                // IOException, including a timeout, falls through to disconnect.
                self
                        .getSslSocket()
                        .connect(address.getSocketAddress(), address.getTimeout());
                // Clears leftovers from an earlier connection, so the heartbeat waits for a fresh
                // first write and no stale packet is reported.
                self
                        .setLastSendTime(NO_TIME);
                self
                        .setLastReceiveTime(NO_TIME);
                self
                        .setWritingPacket(null);
                self
                        .setReceivedPacket(null);
                // Drops the reference to this finished thread, so the next connect2 creates a new
                // ConnectThread; a Thread object can only be started once.
                self
                        .setConnectThread(null);
                // If disconnect ran during the blocking connect, the state is no longer
                // Connecting. The thread then returns without claiming Connected or notifying, and
                // leaves cleanup to DisconnectThread.
                synchronized (self) {
                    if (!self.isConnecting()) return;
                    self
                            .setState(ConnectionState.Connected);
                }
                self
                        .notifyConnected();
            } catch (IOException e) {
                self
                        .disconnect();
            }
        }
    }

    /**
     * 从缓冲区读取消息
     */
    private class ReadThread extends Thread {
        /**
         * Each pass reports a read start, then blocks in PacketReader until a frame arrives or the
         * read returns null.
         */
        @Override
        public void run() {
            super.run();
            try {
                while (self.isConnected()) {
                    if (Thread.interrupted()) return;
                    self.notifyReadStart();
                    self.setReceivedPacket(null);
                    InputStream stream = self.getSslSocket().getInputStream();
                    ByteBuffer byteBuffer = PacketReader.getInstance().read(stream);
                    // A null frame ends this pass without disconnecting, and the loop tries again
                    // while still connected.
                    if (byteBuffer == null) {
                        self.notifyReadEnd();
                        self.setReceivedPacket(null);
                        continue;
                    }
                    NbybPacket packet = getCodec().decode(byteBuffer);
                    Object unpack = getCodec().unpack(packet);
                    if (packet == null) {
                        self.notifyReadEnd();
                        self.setReceivedPacket(null);
                        continue;
                    }
                    // Both calls post to the main thread, so listeners see onPacketReceived and
                    // then onMessageReceived for the same packet, in that order.
                    self.notifyPacketReceived(packet);
                    self.notifyMessageReceived(packet, unpack);

                    self.setReceivedPacket(packet);
                    self.setLastReceiveTime(System.currentTimeMillis());
                }
            } catch (Exception e) {
                self.disconnect();
            }
        }
    }

    /**
     * 向缓冲区写出消息
     */
    private class WriteThread extends Thread {

        /**
         * take blocks until a packet is queued. An interrupt from DisconnectThread ends the wait
         * with InterruptedException and lands in disconnect, which is then a no-op.
         */
        @Override
        public void run() {
            super.run();
            try {
                while (self.isConnected()) {
                    if (Thread.interrupted()) return;
                    NbybPacket packet = self.getSendQueue().take();
                    if (packet == null) return;
                    self.setWritingPacket(packet);
                    ByteBuffer byteBuffer = getCodec().encode(packet);
                    // The whole backing array is written later, not just the range between
                    // position and limit, so encode must return a buffer whose array holds exactly
                    // the frame.
                    if (byteBuffer == null || !byteBuffer.hasArray()) {
                        self.notifyPacketFailed(packet);
                        self.setWritingPacket(null);
                        continue;
                    }
                    self.notifyPacketSending(packet);
                    try {
                        self.getSslSocket().getOutputStream().write(byteBuffer.array());
                        self.getSslSocket().getOutputStream().flush();
                        // The send time is recorded only after a flushed write; this is the value
                        // checkHeartbeat measures against.
                        self.setLastSendTime(System.currentTimeMillis());
                        self.notifyPacketSent(packet);
                        self.setWritingPacket(null);
                    } catch (IOException e) {
                        if (self.getWritingPacket() != null) {
                            self.notifyPacketFailed(self.getWritingPacket());
                            self.setWritingPacket(null);
                        }
                    }
                }
            } catch (InterruptedException e) {
                self.disconnect();
            }
        }
    }

    /**
     * 断开连接线程
     */
    private class DisconnectThread extends Thread {
        /**
         * Stops the connecting thread first, so it cannot switch to Connected while the socket is
         * being torn down.
         */
        @Override
        public void run() {
            super.run();
            if (self.connectThread != null) {
                self.getConnectThread().interrupt();
                self.setConnectThread(null);
            }
            // Closes the streams and then the socket, ignoring close errors. The field is always
            // nulled in the finally block, so getSslSocket builds a new socket next time.
            if (!self.getSslSocket().isClosed() || !self.isDisconnected()) {
                try {
                    self.getSslSocket().getOutputStream().close();
                    self.getSslSocket().getInputStream().close();
                } catch (IOException e) {
                } finally {
                    try {
                        self.getSslSocket().close();
                    } catch (IOException e) {
                    } finally {
                        self.setSslSocket(null);
                    }
                }
            }
            // Interrupting the worker threads wakes a WriteThread blocked in take. Their
            // references are cleared so the next connection starts new Thread objects.
            if (self.writeThread != null) {
                self.getWriteThread().interrupt();
                self.setWriteThread(null);
            }
            if (self.readThread != null) {
                self.getReadThread().interrupt();
                self.setReadThread(null);
            }
            // Disconnected is set only after the socket is closed and the workers are interrupted,
            // so connect2 cannot start a new connection while this one is still in use.
            self.setState(ConnectionState.Disconnected);
            self
                    .setLastSendTime(NO_TIME);
            self.setLastReceiveTime(NO_TIME);
            if (self.heartbeatTimer != null) self.heartbeatTimer.cancel();
            // The packet caught mid-write is reported as failed first, then every packet still
            // queued, in queue order, so each accepted packet gets a sent or failed callback.
            if (self.getWritingPacket() != null) {
                self.notifyPacketFailed(self.getWritingPacket());
                self.setWritingPacket(null);
            }
            NbybPacket packet;
            while ((packet = self.getSendQueue().poll()) != null) {
                self.notifyPacketFailed(packet);
            }
            if (self.getReceivedPacket() != null) {
                self.setReceivedPacket(null);
            }
            // Cleared so that the next disconnect starts a new DisconnectThread; onDisconnected is
            // then posted to the main thread last.
            self.setDisconnectThread(null);
            self.notifyDisconnected();
        }
    }
}
