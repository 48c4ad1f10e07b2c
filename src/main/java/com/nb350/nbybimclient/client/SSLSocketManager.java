/*
 * getSSLSocket builds a new TLS context on every call and returns an unconnected SSLSocket from
 * its factory. It returns null if any setup step throws, so the caller must check for null and
 * connect the socket itself.
 */
package com.nb350.nbybimclient.client;

import android.content.Context;

import com.nb350.nbybimclient.R;

import java.security.KeyStore;
import java.security.SecureRandom;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

/**
 * Creates SSL sockets backed by the system's default key and trust stores.
 */
public class SSLSocketManager {
    /**
     * Every exception is caught and only printed, so a failure in any step reaches the caller as a
     * null return, not a thrown error.
     */
    public static SSLSocket getSSLSocket() {
        SSLSocket result = null;

        try {
            SSLContext sslContext = SSLContext.getInstance("TLS");
            KeyManagerFactory keyManagerFactory = KeyManagerFactory.getInstance("X509");
            keyManagerFactory.init(null, null);
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance("X509");
            // The cast picks the init(KeyStore) overload over the parameters overload; a null
            // store makes the factory use the platform's default trusted certificates.
            trustManagerFactory.init((KeyStore) null);
            sslContext.init(keyManagerFactory.getKeyManagers(), trustManagerFactory.getTrustManagers(), new SecureRandom());
            SSLSocketFactory ssf = sslContext.getSocketFactory();
            // createSocket() with no arguments gives a socket with no peer; the TLS handshake can
            // happen only after the caller connects it.
            result = (SSLSocket) ssf.createSocket();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    private void test(Context context) throws Exception {
        SSLContext sslContext = SSLContext.getInstance("TLS");

        KeyManagerFactory keyManagerFactory = KeyManagerFactory.getInstance("X509");
        KeyStore keyStore = KeyStore.getInstance("BKS");
        keyStore.load(context.getResources().openRawResource(R.raw.key_keystore), "YOUR_KEYSTORE_PASSWORD".toCharArray());
        keyManagerFactory.init(keyStore, "YOUR_KEYSTORE_PASSWORD".toCharArray());

        TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance("X509");
        KeyStore keyStore2 = KeyStore.getInstance("BKS");
        keyStore2.load(context.getResources().openRawResource(R.raw.trust_keystore), "YOUR_KEYSTORE_PASSWORD".toCharArray());
        trustManagerFactory.init(keyStore2);

        sslContext.init(keyManagerFactory.getKeyManagers(), trustManagerFactory.getTrustManagers(), new SecureRandom());

        SSLSocket socket = (SSLSocket) sslContext.getSocketFactory().createSocket();
    }
}
