/*
 * Produces unconnected SSLSocket instances. By default it uses the platform's SSLSocketFactory.
 * When the system property named by PROP_TRUST_STORE points at a keystore file, it uses a TLS
 * context whose trust managers come only from that store.
 */
package com.nb350.imclient.socket;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.KeyStore;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

/**
 * 创建未连接的 SSLSocket。用系统默认的 SSLSocketFactory，信任的证书随默认 SSLContext
 * （SSLContext.setDefault 或 javax.net.ssl.trustStore）而定。
 */
public class SslSockets {

    /**
     * 设置：信任库文件（KeyStore 默认类型），设了只信任其中的证书（如测试用的 IM 服务器）
     */
    public static final String PROP_TRUST_STORE = "nbyb.im.truststore";

    private SslSockets() {
    }

    public static SSLSocket create() {
        try {
            return (SSLSocket) factory().createSocket();
        } catch (IOException | GeneralSecurityException e) {
            // Checked failures such as a missing store file, a bad keystore format or an unknown
            // algorithm become one unchecked IllegalStateException.
            throw new IllegalStateException("cannot create ssl socket", e);
        }
    }

    private static SSLSocketFactory factory() throws IOException, GeneralSecurityException {
        // The property is read on every call, and a new context is built each time, so a change
        // applies to the next socket created.
        String trustStore = System.getProperty(PROP_TRUST_STORE);
        if (trustStore == null || trustStore.isEmpty()) {
            return (SSLSocketFactory) SSLSocketFactory.getDefault();
        }
        KeyStore store = KeyStore.getInstance(KeyStore.getDefaultType());
        try (InputStream in = new FileInputStream(trustStore)) {
            // A null password loads the store without an integrity check; a trust store only needs
            // its certificates to be readable.
            store.load(in, null);
        }
        TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trust.init(store);
        SSLContext context = SSLContext.getInstance("TLS");
        // The null SecureRandom argument makes the context use the default source of randomness.
        context.init(null, trust.getTrustManagers(), null);
        return context.getSocketFactory();
    }
}
