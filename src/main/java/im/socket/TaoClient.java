package im.socket;

import android.util.Log;

import com.nortanex.imclient.packet.TaoPacket;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import app.config.TaoIMConfig;
import app.packet.PacketCodec;
import app.socket.listener.PacketListener;
import app.stream.InputDecoder;

/**
 * TCP client for packets P. connect() starts a connection thread that opens the socket to the
 * configured address, reads frames with the InputDecoder, decodes them with the PacketCodec and
 * hands each packet to the listeners' dispatchPacket. A writer thread sends the queued packets, and
 * a heartbeat packet whenever nothing was sent for the heartbeat interval. A lost or refused
 * connection is tried again after the reconnect interval until disconnect() or release().
 * Listener callbacks run on these socket threads.
 */
public abstract class TaoClient<P extends TaoPacket> {

    private static final String TAG = "TaoClient";

    private final CopyOnWriteArrayList<PacketListener<P>> listeners = new CopyOnWriteArrayList<>();
    private final LinkedBlockingQueue<P> sendQueue = new LinkedBlockingQueue<>();
    private PacketCodec<P> codec;
    private InputDecoder reader;
    private TaoIMConfig config;
    private volatile boolean running;
    private volatile Socket socket;
    private volatile Thread connectThread;

    protected abstract PacketCodec<P> createCodec();

    protected abstract InputDecoder createReader();

    /**
     * The packet sent after a heartbeat interval without traffic; null sends none.
     */
    protected abstract P createHeartbeatPacket();

    /**
     * Called once by release(), after the connection is closed and the listeners are removed.
     */
    protected abstract void onRelease();

    public void addListener(PacketListener<P> listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(PacketListener<P> listener) {
        listeners.remove(listener);
    }

    /**
     * Starts connecting to the config's address. Does nothing while a connection is running; a
     * config without an address is refused.
     */
    public synchronized void connect(TaoIMConfig config) {
        if (config == null || config.getRemoteIp() == null || config.getRemotePort() <= 0) {
            log("no server address: " + config);
            return;
        }
        if (running) {
            return;
        }
        this.config = config;
        if (codec == null) {
            codec = createCodec();
        }
        if (reader == null) {
            reader = createReader();
        }
        running = true;
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                runConnection();
            }
        }, "tao-connect");
        thread.setDaemon(true);
        connectThread = thread;
        thread.start();
    }

    /**
     * True while the socket is open, whether or not a handshake has been answered.
     */
    public boolean isConnected() {
        Socket s = socket;
        return s != null && s.isConnected() && !s.isClosed();
    }

    /**
     * Queues the packet for the writer thread. Without an open socket the packet is dropped.
     */
    public void send(P packet) {
        if (packet == null) {
            return;
        }
        if (!isConnected()) {
            log("not connected, dropped " + packet);
            return;
        }
        sendQueue.offer(packet);
    }

    /**
     * Closes the connection and stops reconnecting. The listeners hear onDisconnected if the socket
     * was open.
     */
    public synchronized void disconnect() {
        running = false;
        closeSocket(socket);
        Thread thread = connectThread;
        connectThread = null;
        if (thread != null) {
            thread.interrupt();
        }
    }

    public void release() {
        disconnect();
        listeners.clear();
        sendQueue.clear();
        onRelease();
    }

    protected void log(String message) {
        Log.d(TAG, message);
    }

    private void runConnection() {
        try {
            connectLoop();
        } finally {
            // Also after an Error from a listener, so that a later connect() can start again.
            synchronized (this) {
                if (connectThread == Thread.currentThread()) {
                    connectThread = null;
                    running = false;
                }
            }
        }
    }

    private void connectLoop() {
        boolean retry = false;
        while (isActive()) {
            if (retry) {
                fire(new Event<P>() {
                    @Override
                    public void on(PacketListener<P> l) {
                        l.onReconnecting();
                    }
                });
                try {
                    Thread.sleep(Math.max(config.getReconnectInterval(), 100));
                } catch (InterruptedException e) {
                    break;
                }
                if (!isActive()) {
                    break;
                }
            }
            retry = true;
            Socket s = new Socket();
            Thread writer = null;
            boolean opened = false;
            try {
                s.connect(new InetSocketAddress(config.getRemoteIp(), config.getRemotePort()), config.getTimeout());
                if (!isActive()) {
                    break;
                }
                sendQueue.clear();
                socket = s;
                opened = true;
                writer = startWriter(s);
                log("connected to " + config.getRemoteIp() + ":" + config.getRemotePort());
                fire(new Event<P>() {
                    @Override
                    public void on(PacketListener<P> l) {
                        l.onConnected();
                    }
                });
                readLoop(s.getInputStream());
            } catch (final IOException | RuntimeException e) {
                if (isActive()) {
                    log("connection error: " + e);
                    fire(new Event<P>() {
                        @Override
                        public void on(PacketListener<P> l) {
                            l.onError(e);
                        }
                    });
                }
            } finally {
                if (socket == s) {
                    socket = null;
                }
                closeSocket(s);
                if (writer != null) {
                    writer.interrupt();
                }
                if (opened) {
                    fire(new Event<P>() {
                        @Override
                        public void on(PacketListener<P> l) {
                            l.onDisconnected();
                        }
                    });
                }
            }
        }
    }

    private void readLoop(InputStream in) throws IOException {
        while (isActive()) {
            final ByteBuffer data = reader.decode(in);
            if (data == null) {
                // the server closed the connection
                return;
            }
            fire(new Event<P>() {
                @Override
                public void on(PacketListener<P> l) {
                    l.onDataReceived(data.asReadOnlyBuffer());
                }
            });
            final P packet = codec.decode(data);
            if (packet == null) {
                continue;
            }
            fire(new Event<P>() {
                @Override
                public void on(PacketListener<P> l) {
                    l.onPacketDecoded(packet);
                }
            });
            try {
                fire(new Event<P>() {
                    @Override
                    public void on(PacketListener<P> l) {
                        l.dispatchPacket(packet);
                    }
                });
            } catch (RuntimeException e) {
                // A failing listener loses this packet; the connection stays up.
                log("dispatch failed for " + packet + ": " + e);
            }
        }
    }

    private Thread startWriter(final Socket s) throws IOException {
        final OutputStream out = s.getOutputStream();
        final long heartbeat = config.getHeartBeatInterval();
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    while (running && socket == s) {
                        P next = heartbeat > 0 ? sendQueue.poll(heartbeat, TimeUnit.MILLISECONDS) : sendQueue.take();
                        if (next == null) {
                            next = createHeartbeatPacket();
                        }
                        if (next == null || socket != s) {
                            continue;
                        }
                        final P packet = next;
                        ByteBuffer buffer = codec.encode(packet);
                        fire(new Event<P>() {
                            @Override
                            public void on(PacketListener<P> l) {
                                l.onPacketEncoded(packet);
                            }
                        });
                        byte[] bytes = new byte[buffer.remaining()];
                        buffer.get(bytes);
                        out.write(bytes);
                        out.flush();
                        fire(new Event<P>() {
                            @Override
                            public void on(PacketListener<P> l) {
                                l.onPacketSent(packet);
                            }
                        });
                    }
                } catch (InterruptedException e) {
                    // the connection ended
                } catch (IOException e) {
                    // The reader sees the closed socket and reports the error.
                    log("write failed: " + e);
                    closeSocket(s);
                }
            }
        }, "tao-writer");
        thread.setDaemon(true);
        thread.start();
        return thread;
    }

    /**
     * True on the connection thread of the current connect(), until disconnect().
     */
    private boolean isActive() {
        return running && connectThread == Thread.currentThread();
    }

    private void fire(Event<P> event) {
        for (PacketListener<P> l : listeners) {
            event.on(l);
        }
    }

    private static void closeSocket(Socket s) {
        if (s == null) {
            return;
        }
        try {
            s.close();
        } catch (IOException e) {
            // already closed
        }
    }

    private interface Event<P extends TaoPacket> {
        void on(PacketListener<P> l);
    }
}
