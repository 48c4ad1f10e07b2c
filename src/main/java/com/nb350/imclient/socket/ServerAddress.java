/*
 * Immutable host, port and connect-timeout triple; getSocketAddress builds an InetSocketAddress
 * from the first two, and toString gives host:port.
 */
package com.nb350.imclient.socket;

import java.net.InetSocketAddress;
import java.net.SocketAddress;

/**
 * IM 服务器地址（来自接口的 ImServerBean）
 */
public class ServerAddress {

    /**
     * 10 000 milliseconds, applied by the two-argument constructor.
     */
    private static final int DEFAULT_TIMEOUT = 10 * 1000;

    private final String host;
    private final int port;
    private final int timeout;

    public ServerAddress(String host, int port) {
        this(host, port, DEFAULT_TIMEOUT);
    }

    public ServerAddress(String host, int port, int timeout) {
        this.host = host;
        this.port = port;
        this.timeout = timeout;
    }

    /**
     * 每次新建，域名在连接线程里解析
     */
    public SocketAddress getSocketAddress() {
        // InetSocketAddress tries to resolve the host when constructed and marks itself unresolved
        // instead of throwing if lookup fails. A port outside 0..65535 throws
        // IllegalArgumentException.
        return new InetSocketAddress(host, port);
    }

    /**
     * 连接超时，毫秒
     */
    public int getTimeout() {
        return timeout;
    }

    @Override
    public String toString() {
        return host + ":" + port;
    }
}
