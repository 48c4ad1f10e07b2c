package com.nb350.imclient.socket;

import java.io.IOException;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * 创建未连接的 SSLSocket。用系统默认的 SSLSocketFactory，信任的证书随默认 SSLContext
 * （SSLContext.setDefault 或 javax.net.ssl.trustStore）而定。
 */
public class SslSockets {

    private SslSockets() {
    }

    public static SSLSocket create() {
        try {
            return (SSLSocket) SSLSocketFactory.getDefault().createSocket();
        } catch (IOException e) {
            throw new IllegalStateException("cannot create ssl socket", e);
        }
    }
}
