/*
 * Stand-in for the app's backend server (it can't be had): a plain HTTP server on this machine, on the
 * JDK's com.sun.net.httpserver, bound to 127.0.0.1 on a free port. Tests and the start command call
 * start() and store the base URL it returns where the app reads its server address (the stored domain
 * "key_api_domain" that app/network/DomainManager reads). It reads each request as the server would
 * (ClientCodec: signature check, body decryption, query), answers it from Backend, and writes JSON.
 */
package backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

public final class BackendServer {
    private static HttpServer server;
    private static String baseUrl;
    private static Backend backend;

    private BackendServer() {
    }

    /** Starts the server once (later calls return the same one) and returns its base URL, ending in "/". */
    public static synchronized String start() {
        if (server != null) {
            return baseUrl;
        }
        try {
            backend = new Backend();
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            server.createContext("/", BackendServer::handle);
            server.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "backend-stand-in");
                t.setDaemon(true);
                return t;
            }));
            server.start();
            baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
            return baseUrl;
        } catch (IOException e) {
            throw new IllegalStateException("the stand-in server did not start", e);
        }
    }

    /** The settings of the served ad zones' unit with this ad code or slot id, or null (none, or no server started). */
    public static synchronized JsonObject adUnit(String code) {
        return backend == null ? null : backend.adUnit(code);
    }

    /** Stops the server and forgets every user's state. */
    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
            backend = null;
        }
    }

    private static void handle(HttpExchange ex) throws IOException {
        try {
            if (ex.getRequestURI().getPath().startsWith("/cover/")) {
                sendCover(ex, ex.getRequestURI().getPath().substring("/cover/".length()));
                return;
            }
            if (backend != null && Downloads.send(ex, ex.getRequestURI().getPath().substring(1), backend.catalog)) {
                return;
            }
            byte[] raw = ex.getRequestBody().readAllBytes();
            String rawBody = new String(raw, StandardCharsets.UTF_8);
            Map<String, String> query = ClientCodec.parseQuery(ex.getRequestURI().getRawQuery());
            Map<String, String> alvenix = new TreeMap<>();
            for (Map.Entry<String, List<String>> h : ex.getRequestHeaders().entrySet()) {
                String name = h.getKey().toLowerCase(java.util.Locale.ROOT);
                if (name.startsWith("x-tt-alvenix")) {
                    alvenix.put(name, h.getValue().get(0));
                }
            }
            if (!ClientCodec.signatureValid(alvenix.get(ClientCodec.SIGN_HEADER), alvenix, query, rawBody)) {
                send(ex, 403, error("signature does not match"), false);
                return;
            }
            // the app's login token (HeaderInterceptor), read by Backend as the request's login
            if (ex.getRequestHeaders().containsKey("token")) {
                query = new TreeMap<>(query);
                query.put("token", ex.getRequestHeaders().getFirst("token"));
            }
            String plain = ClientCodec.decryptBody(rawBody);
            boolean encrypted = plain != null;
            String text = encrypted ? plain : rawBody;
            JsonObject body = new JsonObject();
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/json") || text.trim().startsWith("{")) {
                if (!text.trim().isEmpty()) {
                    body = JsonParser.parseString(text).getAsJsonObject();
                }
            } else if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                ClientCodec.parseQuery(text).forEach(body::addProperty);
            }
            JsonObject answer;
            synchronized (BackendServer.class) {
                answer = backend == null ? null : backend.answer(ex.getRequestURI().getPath(), query, body, baseUrl);
            }
            if (answer == null) {
                send(ex, 404, error("no such endpoint: " + ex.getRequestURI().getPath()), false);
            } else {
                send(ex, 200, answer, encrypted);
            }
        } catch (RuntimeException | InterruptedException e) {
            send(ex, 400, error(String.valueOf(e.getMessage())), false);
        }
    }

    /** A book's cover: a PNG in its category's colour (the detail page shows it; sharing a book sends it along). */
    private static void sendCover(HttpExchange ex, String bookId) throws IOException {
        Integer rgb;
        synchronized (BackendServer.class) {
            rgb = backend == null ? null : backend.coverColor(bookId);
        }
        if (rgb == null) {
            send(ex, 404, error("no such book: " + bookId), false);
            return;
        }
        BufferedImage cover = new BufferedImage(60, 80, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = cover.createGraphics();
        g.setColor(new Color(rgb));
        g.fillRect(0, 0, 60, 80);
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(cover, "png", png);
        ex.getResponseHeaders().set("Content-Type", "image/png");
        ex.sendResponseHeaders(200, png.size());
        try (OutputStream os = ex.getResponseBody()) {
            png.writeTo(os);
        }
    }

    private static JsonObject error(String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("flag", false);
        o.addProperty("code", "1");
        o.addProperty("msg", msg);
        return o;
    }

    private static void send(HttpExchange ex, int status, JsonObject answer, boolean encrypt) throws IOException {
        String text = encrypt ? ClientCodec.encryptBody(answer.toString()) : answer.toString();
        byte[] out = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }
}
