package com.nb350.nbyb.v150.live_room;

import com.nb350.imclient.callback.ImCallback;
import com.nb350.imclient.client.ImClient;
import com.nb350.imclient.listener.ImMessageListener;
import com.nb350.imclient.socket.SocketConnection;
import com.nb350.nbyb.AppRun;

import java.io.IOException;
import java.lang.reflect.Proxy;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import backend.BackendServer;
import imserver.ImServer;

/**
 * For the live tests: other people's phones in a room. Each logs in on the backend stand-in with its own session and
 * talks to the live IM stand-in through the app's own ImClient, recording what reaches it.
 */
public final class LiveRun {
    private LiveRun() {
    }

    /** Logs a registered user in as another phone does (password login): the session id it gets. */
    public static String session(AppRun run, String phone, String password) throws IOException {
        URL url = new URL(run.backend.url() + "/a.html?tio_path=/user/login&phone=" + phone + "&password=" + password);
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        try {
            for (int i = 1; connection.getHeaderFieldKey(i) != null; i++) {
                String cookie = connection.getHeaderField(i);
                if ("Set-Cookie".equalsIgnoreCase(connection.getHeaderFieldKey(i)) && cookie.startsWith(BackendServer.SESSION_COOKIE + "=")) {
                    return cookie.substring(BackendServer.SESSION_COOKIE.length() + 1, cookie.indexOf(';'));
                }
            }
            throw new AssertionError("no session for " + phone);
        } finally {
            connection.disconnect();
        }
    }

    /** A backend call made from another phone with its session, e.g. a follow ("tio_path", "/x", "key", "value"...). */
    public static void call(AppRun run, String session, String... params) throws IOException {
        StringBuilder query = new StringBuilder();
        for (int i = 0; i < params.length; i += 2) {
            query.append(i == 0 ? "?" : "&").append(params[i]).append('=').append(params[i + 1]);
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(run.backend.url() + "/a.html" + query).openConnection();
        connection.setRequestProperty("Cookie", BackendServer.SESSION_COOKIE + "=" + session);
        connection.getInputStream().readAllBytes();
        connection.disconnect();
    }

    /** Another phone in a room: a viewer (ImClient.setup) or the room's lecturer pushing (ImClient.init). */
    public static final class Peer {
        public final ImClient client;
        public final String room;
        /** The phone's login session on the backend. */
        public final String session;
        /** Every message body that reached this phone, in order. */
        public final List<Object> received = new CopyOnWriteArrayList<>();
        private volatile boolean entered;

        private Peer(AppRun run, String room, String session) {
            this.client = new ImClient(run.app, "peer");
            this.room = room;
            this.session = session;
        }

        public static Peer viewer(AppRun run, String phone, String password, String room) throws IOException {
            Peer peer = new Peer(run, room, session(run, phone, password));
            peer.client.setup("127.0.0.1", Integer.getInteger(ImServer.PROP_PORT), BackendServer.SESSION_COOKIE + "="
                    + peer.session, room, peer.recorder(ImMessageListener.class));
            return peer.connect();
        }

        public static Peer lecturer(AppRun run, String phone, String password, String room) throws IOException {
            Peer peer = new Peer(run, room, session(run, phone, password));
            peer.client.init("127.0.0.1", Integer.getInteger(ImServer.PROP_PORT), peer.session, room,
                    peer.recorder(ImCallback.class));
            return peer.connect();
        }

        private Peer connect() {
            client.connect();
            AppRun.waitFor(() -> entered);
            return this;
        }

        /** The lecturer goes live as the push screen does: push URL, then live open. */
        public Peer goLive() {
            client.requestPushUrl();
            AppRun.waitFor(() -> last(com.nb350.imclient.bean.body.GetLiveStreamRespBody.class) != null);
            client.requestStartLive();
            AppRun.waitFor(() -> last(com.nb350.imclient.bean.body.LiveOpenRespBody.class) != null);
            return this;
        }

        public <T> T last(Class<T> type) {
            T found = null;
            for (Object body : received) {
                if (type.isInstance(body)) {
                    found = type.cast(body);
                }
            }
            return found;
        }

        public <T> List<T> all(Class<T> type) {
            List<T> found = new ArrayList<>();
            for (Object body : received) {
                if (type.isInstance(body)) {
                    found.add(type.cast(body));
                }
            }
            return found;
        }

        public void leave() {
            client.release();
        }

        private <T> T recorder(Class<T> type) {
            return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
                switch (method.getName()) {
                    case "equals":
                        return proxy == args[0];
                    case "hashCode":
                        return System.identityHashCode(proxy);
                    case "toString":
                        return "peer in " + room;
                    case "onRoomEnter":
                    case "onRoomInfoResp":
                        entered = true;
                        break;
                    default:
                        break;
                }
                if (args != null && args.length == 1 && !(args[0] instanceof SocketConnection)) {
                    received.add(args[0]);
                }
                return null;
            }));
        }
    }
}
