package stubserver;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.security.KeyStore;
import java.security.Provider;
import java.security.Security;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the editor API's https: the app's api_url setting (the `server_url` prefs) names a
 * bare host that EditorRemoteRepository always reaches as https://host. This opens a TLS listener
 * on localhost with a self-signed localhost certificate (made by the JDK's keytool) and pipes each
 * connection to the stub server's plain port; it makes this JVM trust that certificate (the
 * javax.net.ssl.trustStore setting). Only runs and tests use it.
 */
public final class TlsProxy {

    private static String host;

    private TlsProxy() {
    }

    /** "localhost:port" of the TLS listener in front of the stub, opened on first use. */
    public static synchronized String host(StubServer stub) {
        if (host == null) {
            try {
                host = "localhost:" + open(Integer.parseInt(stub.url.substring(stub.url.lastIndexOf(':') + 1)));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        return host;
    }

    private static int open(int plainPort) throws Exception {
        // one certificate per JVM: each Robolectric sandbox loads this class anew, while the JVM's
        // trust store is read once
        String made = System.getProperty("stubserver.tls.store");
        File store = made != null ? new File(made) : File.createTempFile("stub-tls", ".p12");
        if (made == null) {
            store.delete();
            store.deleteOnExit();
            String keytool = System.getProperty("java.home") + File.separator + "bin" + File.separator + "keytool";
            Process p = new ProcessBuilder(keytool, "-genkeypair", "-alias", "stub", "-keyalg", "RSA", "-keysize", "2048",
                    "-validity", "3650", "-dname", "CN=localhost", "-ext", "SAN=dns:localhost,ip:127.0.0.1",
                    "-storetype", "PKCS12", "-keystore", store.getPath(), "-storepass", "stubpass", "-keypass", "stubpass")
                    .redirectErrorStream(true).start();
            p.getInputStream().readAllBytes();
            if (p.waitFor() != 0) {
                throw new IOException("keytool failed");
            }
            System.setProperty("stubserver.tls.store", store.getPath());
        }
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(store)) {
            keys.load(in, "stubpass".toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
        kmf.init(keys, "stubpass".toCharArray());
        SSLContext tls = SSLContext.getInstance("TLS", "SunJSSE");
        tls.init(kmf.getKeyManagers(), null, null);
        // Robolectric puts Conscrypt first, whose EC parameters throw on the binary curves that the
        // JDK's TLS lists once when it first loads: let it load with the JDK's own providers
        Provider[] providers = Security.getProviders();
        for (Provider provider : providers) {
            Security.removeProvider(provider.getName());
        }
        for (String jdk : new String[] {"SUN", "SunRsaSign", "SunEC", "SunJSSE", "SunJCE"}) {
            for (Provider provider : providers) {
                if (provider.getName().equals(jdk)) {
                    Security.addProvider(provider);
                }
            }
        }
        try {
            tls.createSSLEngine();
        } finally {
            for (Provider provider : Security.getProviders()) {
                Security.removeProvider(provider.getName());
            }
            for (Provider provider : providers) {
                Security.addProvider(provider);
            }
        }
        System.setProperty("javax.net.ssl.trustStore", store.getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", "stubpass");
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");

        ServerSocket server = tls.getServerSocketFactory().createServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread accept = new Thread(() -> {
            while (true) {
                try {
                    Socket client = server.accept();
                    Socket plain = new Socket(InetAddress.getLoopbackAddress(), plainPort);
                    pipe(client, plain);
                    pipe(plain, client);
                } catch (IOException e) {
                    // a failed handshake or connection ends only that connection
                }
            }
        }, "stub-tls");
        accept.setDaemon(true);
        accept.start();
        return server.getLocalPort();
    }

    private static void pipe(Socket from, Socket to) {
        Thread t = new Thread(() -> {
            try (InputStream in = from.getInputStream(); OutputStream out = to.getOutputStream()) {
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                    out.flush();
                }
            } catch (IOException e) {
                // the other side closed
            } finally {
                try {
                    from.close();
                    to.close();
                } catch (IOException ignored) {
                }
            }
        }, "stub-tls-pipe");
        t.setDaemon(true);
        t.start();
    }
}
