package stubserver;

import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.conscrypt.Conscrypt;

/**
 * Stands in for the app's backend servers (which cannot be had): one HTTP server on port 80 and one
 * HTTPS server on 443 answer every host of the hosts file, with state in memory seeded from
 * stubs/server/seed.json. Tests call start()/stop(); main() starts it on its own.
 * System properties: stubserver.ip (the loopback address to listen on, default 127.0.0.1), stubserver.home (default stubs/server), stubserver.keys (default
 * target/stubserver, where server.p12 and the test JVM's trust.p12 are made with keytool).
 */
public class StubServer {
    static final String PASS = "changeit";
    private static StubServer running;

    public final Api api;
    private final HttpServer http;
    private final HttpsServer https;
    private final ExecutorService pool = Executors.newCachedThreadPool();

    private StubServer(File home, File keys) throws Exception {
        api = new Api(home);
        File keyStore = keys(home, keys);
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keyStore)) {
            ks.load(in, PASS.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, PASS.toCharArray());
        // Conscrypt, not the JDK's TLS: under Robolectric Conscrypt is the first provider, and the JDK's TLS classes
        // (NamedGroup) then fail to initialise for the whole JVM (Conscrypt's EC parameters refuse binary curves)
        SSLContext ssl = SSLContext.getInstance("TLS", Conscrypt.newProvider());
        ssl.init(kmf.getKeyManagers(), null, null);

        InetAddress ip = InetAddress.getByName(System.getProperty("stubserver.ip", "127.0.0.1"));
        http = HttpServer.create(new InetSocketAddress(ip, 80), 50);
        https = HttpsServer.create(new InetSocketAddress(ip, 443), 50);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        for (HttpServer s : new HttpServer[]{http, https}) {
            s.createContext("/", api);
            s.setExecutor(pool);
            s.start();
        }
    }

    /** Starts the server with fresh seed data, or returns the one already running. */
    public static synchronized StubServer start() throws Exception {
        if (running == null) {
            running = new StubServer(new File(System.getProperty("stubserver.home", "stubs/server")),
                    new File(System.getProperty("stubserver.keys", "target/stubserver")));
        }
        return running;
    }

    public static synchronized void stop() {
        if (running != null) {
            running.http.stop(0);
            running.https.stop(0);
            running.pool.shutdownNow();
            running = null;
        }
    }

    static Set<String> hostNames(File hosts) throws IOException {
        Set<String> names = new LinkedHashSet<>();
        for (String line : Files.readAllLines(hosts.toPath())) {
            String[] f = line.replaceAll("#.*", "").trim().split("\\s+");
            for (int i = 1; i < f.length; i++) {
                names.add(f[i]);
            }
        }
        return names;
    }

    /** Makes the keys unless they are there and newer than the hosts file; returns server.p12. */
    static File keys(File home, File keys) throws Exception {
        File hosts = new File(home, "hosts");
        File keyStore = new File(keys, "server.p12");
        if (!keyStore.exists() || keyStore.lastModified() < hosts.lastModified()) {
            makeKeys(keys, hostNames(hosts));
        }
        return keyStore;
    }

    /** A self-signed key for every host (server.p12) and a trust store holding its certificate (trust.p12). */
    private static void makeKeys(File dir, Set<String> names) throws Exception {
        dir.mkdirs();
        StringBuilder san = new StringBuilder("SAN=ip:127.0.0.1");
        for (String n : names) {
            san.append(",dns:").append(n);
        }
        File ks = new File(dir, "server.p12"), ts = new File(dir, "trust.p12"), crt = new File(dir, "server.crt");
        ks.delete();
        ts.delete();
        keytool("-genkeypair", "-alias", "stub", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
                "-dname", "CN=backend stand-in", "-ext", san.toString(), "-storetype", "PKCS12",
                "-keystore", ks.getPath(), "-storepass", PASS, "-keypass", PASS);
        keytool("-exportcert", "-rfc", "-alias", "stub", "-keystore", ks.getPath(), "-storepass", PASS, "-file", crt.getPath());
        keytool("-importcert", "-noprompt", "-alias", "stub", "-file", crt.getPath(), "-storetype", "PKCS12",
                "-keystore", ts.getPath(), "-storepass", PASS);
    }

    private static void keytool(String... args) throws Exception {
        List<String> cmd = new ArrayList<>();
        cmd.add(System.getProperty("java.home") + File.separator + "bin" + File.separator + "keytool");
        for (String a : args) {
            cmd.add(a);
        }
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes());
        if (p.waitFor() != 0) {
            throw new IOException("keytool failed: " + out);
        }
    }

    /** With "keys", only makes the keys (the build does so before the tests); else starts the server. */
    public static void main(String[] args) throws Exception {
        if (args.length > 0 && args[0].equals("keys")) {
            keys(new File(System.getProperty("stubserver.home", "stubs/server")),
                    new File(System.getProperty("stubserver.keys", "target/stubserver")));
            return;
        }
        start();
        System.out.println("backend stand-in listening on :80 and :443");
    }
}
