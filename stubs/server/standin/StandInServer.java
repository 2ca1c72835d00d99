/*
 * Stand-in server for the app's two servers, which can't be had: the single-sign-on part (over HTTPS) and
 * the housekeeping part (plain HTTP, the ZoneUrl that Login hands out). Runs on 127.0.0.1 with ports chosen
 * at start. The answers are built by Hotel from state in memory, seeded from stubs/server/standin/data.json.
 * Sign-in is a plain stand-in; the licence checks always refuse.
 */
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class StandInServer {

    static final String SSO_PATH = "/SSOServer/SSO.svc/RestService/";
    static final String HK_PATH = "/HouseKeepingPortal/HouseKeepingService.svc/RestService/";

    private final Hotel hotel;
    private HttpsServer sso;
    private HttpServer hk;
    private final ExecutorService threads = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "standin");
        t.setDaemon(true);
        return t;
    });

    private StandInServer(Hotel hotel) {
        this.hotel = hotel;
    }

    /** Starts both parts on 127.0.0.1, on ports the system picks. */
    public static StandInServer start() throws Exception {
        JsonObject data;
        try (Reader in = new InputStreamReader(new FileInputStream(
                System.getProperty("standin.data", "stubs/server/standin/data.json")), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(in).getAsJsonObject();
        }
        StandInServer server = new StandInServer(new Hotel(data));
        InetAddress local = InetAddress.getByName("127.0.0.1");

        server.hk = HttpServer.create(new InetSocketAddress(local, 0), 0);
        server.hk.createContext("/", ex -> server.handle(ex, false));
        server.hk.setExecutor(server.threads);
        server.hk.start();
        server.hotel.zoneUrl = "http://127.0.0.1:" + server.hk.getAddress().getPort() + "/";

        server.sso = HttpsServer.create(new InetSocketAddress(local, 0), 0);
        server.sso.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
        server.sso.createContext("/", ex -> server.handle(ex, true));
        server.sso.setExecutor(server.threads);
        server.sso.start();
        return server;
    }

    private static SSLContext sslContext() throws Exception {
        char[] password = "changeit".toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("standin.keystore", "target/standin.p12"))) {
            keyStore.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore, password);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(kmf.getKeyManagers(), null, null);
        return context;
    }

    /** What a user types as the server address in the app's Settings. */
    public String address() {
        return "127.0.0.1:" + sso.getAddress().getPort();
    }

    /** The housekeeping base URL that Login hands out as ZoneUrl. */
    public String zoneUrl() {
        return hotel.zoneUrl;
    }

    public void stop() {
        if (sso != null)
            sso.stop(0);
        if (hk != null)
            hk.stop(0);
        threads.shutdownNow();
    }

    public static void main(String[] args) throws Exception {
        StandInServer server = start();
        System.out.println("Stand-in server: address " + server.address() + " (SSO, https), ZoneUrl " + server.zoneUrl());
        Thread.currentThread().join();
    }

    /**
     * One call: POST of a JSON body to <base>/<Method>. The token is read from the Authorization header,
     * as the transport sends it, or else from the body (Token, token or SessionToken).
     */
    private void handle(HttpExchange ex, boolean ssoPart) {
        try {
            String path = ex.getRequestURI().getPath();
            String prefix = ssoPart ? SSO_PATH : HK_PATH;
            Hotel.Answer answer;
            if (!ssoPart && path.startsWith("/images/")) {
                answer = hotel.picture(path.substring("/images/".length()));
            } else if (!path.startsWith(prefix) || !"POST".equalsIgnoreCase(ex.getRequestMethod())) {
                answer = new Hotel.Answer(404, "text/plain", ("HTTP Error 404 - not found: " + path).getBytes(StandardCharsets.UTF_8));
            } else {
                String body = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
                JsonObject request = new JsonObject();
                if (!body.trim().isEmpty()) {
                    JsonElement parsed = JsonParser.parseString(body);
                    if (parsed.isJsonObject())
                        request = parsed.getAsJsonObject();
                }
                String token = ex.getRequestHeaders().getFirst("Authorization");
                if (token == null || token.trim().isEmpty() || "null".equals(token))
                    token = Hotel.firstString(request, "Token", "token", "SessionToken");
                answer = hotel.call(ssoPart, path.substring(prefix.length()), request, token);
            }
            ex.getResponseHeaders().set("Content-Type", answer.type);
            ex.sendResponseHeaders(answer.code, answer.body.length == 0 ? -1 : answer.body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(answer.body);
            }
        } catch (Exception e) {
            try {
                byte[] msg = ("Runtime Error: " + e).getBytes(StandardCharsets.UTF_8);
                ex.sendResponseHeaders(500, msg.length);
                ex.getResponseBody().write(msg);
            } catch (Exception ignored) {
                // the client went away
            }
        } finally {
            ex.close();
        }
    }

    private static byte[] readAll(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0)
            out.write(buf, 0, n);
        return out.toByteArray();
    }
}
