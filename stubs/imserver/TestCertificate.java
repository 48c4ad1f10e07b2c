// Part of the live IM stand-in: a self-signed test certificate for 127.0.0.1, made once per JVM with the JDK's
// keytool, kept in a key store (for the server) and a trust store holding only the certificate (for the app's
// nbyb.im.truststore setting).
package imserver;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

final class TestCertificate {
    private static final char[] PASSWORD = "imserver".toCharArray();
    private static final String ALIAS = "imserver";
    private static File keyStore;
    private static File trustStore;

    private TestCertificate() {
    }

    /** The trust store file (JKS, no password needed to read it) that trusts the server's certificate. */
    static synchronized File trustStore() throws IOException, GeneralSecurityException {
        make();
        return trustStore;
    }

    /** A server SSLContext with the test certificate's key. */
    static synchronized SSLContext serverContext() throws IOException, GeneralSecurityException {
        make();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keyStore)) {
            keys.load(in, PASSWORD);
        }
        KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        factory.init(keys, PASSWORD);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(factory.getKeyManagers(), null, null);
        return context;
    }

    private static void make() throws IOException, GeneralSecurityException {
        if (trustStore != null) {
            return;
        }
        File dir = Files.createTempDirectory("nbyb-imserver").toFile();
        dir.deleteOnExit();
        File keys = new File(dir, "server.p12");
        String keytool = System.getProperty("java.home") + File.separator + "bin" + File.separator + "keytool";
        Process process = new ProcessBuilder(keytool, "-genkeypair", "-alias", ALIAS, "-keyalg", "RSA", "-keysize", "2048",
                "-validity", "365", "-dname", "CN=127.0.0.1, O=nbyb test", "-ext", "san=ip:127.0.0.1",
                "-storetype", "PKCS12", "-keystore", keys.getPath(), "-storepass", new String(PASSWORD),
                "-keypass", new String(PASSWORD)).redirectErrorStream(true).start();
        byte[] output = process.getInputStream().readAllBytes();
        try {
            if (process.waitFor() != 0) {
                throw new IOException("keytool failed: " + new String(output));
            }
        } catch (InterruptedException e) {
            throw new IOException(e);
        }
        KeyStore source = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keys)) {
            source.load(in, PASSWORD);
        }
        KeyStore trust = KeyStore.getInstance("JKS");
        trust.load(null, null);
        trust.setCertificateEntry(ALIAS, source.getCertificate(ALIAS));
        File trusted = new File(dir, "trust.jks");
        try (OutputStream out = new FileOutputStream(trusted)) {
            trust.store(out, PASSWORD);
        }
        keys.deleteOnExit();
        trusted.deleteOnExit();
        keyStore = keys;
        trustStore = trusted;
    }
}
