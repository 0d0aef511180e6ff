// Stand-in for the mall's gateway and the wallet's server (neither can be had here): one small in-memory HTTP
// server on 127.0.0.1 (JDK HttpServer + Gson). Every answer is computed from the request and the state kept in
// memory, which starts from seed.json. Runs and tests start it; it points the app at itself through the system
// properties xcjd.gateway and wbx.server. Each part registers its endpoints in Endpoints. The seed's picture
// addresses ("{standin}/mall/...") lead here: each answers a small PNG of one colour drawn from its path.
package com.fenlarex.standin;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.awt.image.DataBufferInt;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

public final class StandInServer {

    /** One endpoint: returns the envelope's data, a {@link Raw} body or {@link Bytes}. */
    public interface Handler {
        Object handle(Request request);
    }

    /** A body sent as it is, without the envelope. */
    public static final class Raw {
        final Object body;

        public Raw(Object body) {
            this.body = body;
        }
    }

    /** A body sent as these bytes with their content type (a picture, a stored upload). */
    public static final class Bytes {
        final String type;
        final byte[] bytes;

        public Bytes(String type, byte[] bytes) {
            this.type = type;
            this.bytes = bytes;
        }
    }

    /** An answer with a code other than 200. */
    public static final class Fail extends RuntimeException {
        final int code;

        public Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    public static final class Request {
        public final String method;
        public final String path;
        public final Map<String, String> query = new HashMap<>();
        public final Map<String, String> params = new HashMap<>();
        public final Map<String, String> headers = new HashMap<>();
        public final String body;
        /** The body as it came (an upload's bytes). */
        public final byte[] bytes;

        Request(String method, String path, String rawQuery, byte[] bytes) {
            this.method = method;
            this.path = path;
            this.bytes = bytes;
            this.body = new String(bytes, StandardCharsets.UTF_8);
            parseForm(rawQuery, query);
        }

        /** A query parameter, a path parameter or a form field. */
        public String q(String name) {
            return query.containsKey(name) ? query.get(name) : params.get(name);
        }

        /** The JSON body, or an empty object. */
        public JsonObject json() {
            if (body == null || body.trim().isEmpty() || !body.trim().startsWith("{")) {
                return new JsonObject();
            }
            return JsonParser.parseString(body).getAsJsonObject();
        }

        public String header(String name) {
            return headers.get(name.toLowerCase());
        }
    }

    public static final Gson GSON = new Gson();
    private static final Map<String, Handler> ROUTES = new LinkedHashMap<>();
    private static final List<String[]> PATTERNS = new ArrayList<>();
    private static HttpServer server;
    private static JsonObject seed;

    private StandInServer() {
    }

    /** Starts the server once per process and returns its base address. */
    public static synchronized String start() {
        if (server == null) {
            try (InputStream in = StandInServer.class.getResourceAsStream("seed.json")) {
                server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
                seed = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)
                        .replace("{standin}", "http://127.0.0.1:" + server.getAddress().getPort())).getAsJsonObject();
                Endpoints.registerAll();
                on("GET", "/mall/{name}", StandInServer::placeholder);
                on("GET", "/mall/{kind}/{name}", StandInServer::placeholder);
                server.createContext("/", StandInServer::serve);
                server.setExecutor(Executors.newCachedThreadPool(r -> {
                    Thread t = new Thread(r, "stand-in server");
                    t.setDaemon(true);
                    return t;
                }));
                server.start();
            } catch (Exception e) {
                throw new IllegalStateException("stand-in server did not start", e);
            }
            String base = "http://127.0.0.1:" + server.getAddress().getPort();
            System.setProperty("xcjd.gateway", base);
            System.setProperty("wbx.server", base + "/");
        }
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** The state: the seed data, changed by the requests. */
    public static synchronized JsonObject state() {
        return seed;
    }

    /**
     * Registers an endpoint; "{name}" segments of the path are path parameters. Returns the handler it replaces, if
     * any, so that a test can put it back.
     */
    public static Handler on(String method, String path, Handler handler) {
        Handler replaced = ROUTES.put(method + " " + path, handler);
        if (path.contains("{") && replaced == null) {
            PATTERNS.add(new String[] {method, path});
        }
        return replaced;
    }

    /** A 16x16 PNG of one colour, its hue and brightness drawn from the picture's path. */
    private static Object placeholder(Request request) {
        long hash = UUID.nameUUIDFromBytes(request.path.getBytes(StandardCharsets.UTF_8)).getLeastSignificantBits();
        BufferedImage image = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
        Arrays.fill(((DataBufferInt) image.getRaster().getDataBuffer()).getData(),
                Color.HSBtoRGB((hash & 0xFFF) / 4096f, 0.5f, 0.7f + (hash >>> 12 & 3) * 0.08f));
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", png);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return new Bytes("image/png", png.toByteArray());
    }

    private static void serve(HttpExchange exchange) {
        int status = 200;
        String out;
        String contentType = "application/json; charset=utf-8";
        byte[] bytes = null;
        try {
            byte[] body = exchange.getRequestBody().readAllBytes();
            java.net.URI uri = exchange.getRequestURI();
            // a target such as "//merchant/cert/..." parses as an authority: it is a path here
            String path = ((uri.getScheme() == null && uri.getAuthority() != null ? "/" + uri.getAuthority() : "")
                    + uri.getPath()).replaceAll("/{2,}", "/");
            Request request = new Request(exchange.getRequestMethod(), path, exchange.getRequestURI().getRawQuery(), body);
            exchange.getRequestHeaders().forEach((k, v) -> request.headers.put(k.toLowerCase(), v.get(0)));
            String type = request.header("content-type");
            if (type != null && type.contains("x-www-form-urlencoded")) {
                parseForm(request.body, request.params);
            }
            Handler handler = find(request);
            if (handler == null) {
                status = 404;
                out = envelope(404, "no such endpoint: " + request.method + " " + path, null);
            } else {
                Object data;
                synchronized (StandInServer.class) {
                    data = handler.handle(request);
                }
                out = data instanceof Raw ? GSON.toJson(((Raw) data).body)
                        : data instanceof Bytes ? null : envelope(200, "success", data);
                if (data instanceof Bytes) {
                    contentType = ((Bytes) data).type;
                    bytes = ((Bytes) data).bytes;
                }
            }
        } catch (Fail fail) {
            out = envelope(fail.code, fail.getMessage(), null);
        } catch (RuntimeException | java.io.IOException e) {
            status = 500;
            out = envelope(500, String.valueOf(e), null);
        }
        try {
            bytes = bytes != null ? bytes : out.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", contentType);
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(bytes);
            }
        } catch (java.io.IOException ignored) {
            // the client went away
        }
    }

    private static Handler find(Request request) {
        Handler handler = ROUTES.get(request.method + " " + request.path);
        if (handler != null) {
            return handler;
        }
        String[] parts = request.path.split("/");
        for (String[] pattern : PATTERNS) {
            String[] want = pattern[1].split("/");
            if (!pattern[0].equals(request.method) || want.length != parts.length) {
                continue;
            }
            Map<String, String> found = new HashMap<>();
            boolean match = true;
            for (int i = 0; i < want.length && match; i++) {
                if (want[i].startsWith("{")) {
                    found.put(want[i].substring(1, want[i].length() - 1), parts[i]);
                } else {
                    match = want[i].equals(parts[i]);
                }
            }
            if (match) {
                request.params.putAll(found);
                return ROUTES.get(pattern[0] + " " + pattern[1]);
            }
        }
        return null;
    }

    private static String envelope(int code, String message, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        o.addProperty("traceId", UUID.randomUUID().toString());
        o.add("data", data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
        return GSON.toJson(o);
    }

    private static void parseForm(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            try {
                into.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
