package com.valrerel.stub.server;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BiConsumer;

/**
 * Stand-in for the app's HTTP server, which can't be had: takes the app's form fields (POST urlencoded or
 * multipart, or a GET query) on a bare path, answers ResultDO JSON {"code":0,"message":"success","result":...}
 * and keeps its state in memory ({@link Store}, seeded from the JSON files in stubs/server/resources).
 * Files it keeps (uploads, QR images) are served back by GET under files/.
 */
public class StubServer {
    public final Store store;
    /** Called with (memberId, message) when a push must reach a member's phone; wired by the test harness. */
    public volatile BiConsumer<Long, String> push;
    /** Paths that answer a server error (code -1) while they are in the set; tests put them in and take them out. */
    public final Set<String> failing = ConcurrentHashMap.newKeySet();
    /** Paths whose next request gets an HTTP error instead of an answer, as when the network fails. */
    public final Set<String> failNext = ConcurrentHashMap.newKeySet();
    private final HttpServer http;
    private final Map<String, Handler> routes = new HashMap<>();
    private final Gson gson = new Gson();

    private StubServer(HttpServer http) {
        this.http = http;
        this.store = new Store("http://127.0.0.1:" + http.getAddress().getPort() + "/");
    }

    public static StubServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        StubServer s = new StubServer(http);
        AccountEndpoints.register(s);
        HomeEndpoints.register(s);
        WalletEndpoints.register(s);
        // part B's areas:
        OrderEndpoints.register(s);
        CallEndpoints.register(s);
        BookEndpoints.register(s);

        http.createContext("/", s::serve);
        http.createContext(CardInfoStub.PATH, CardInfoStub::serve);
        http.start();
        return s;
    }

    public void stop() {
        http.stop(0);
    }

    /** Registers a handler for a path given with or without its leading slash. */
    public void route(String path, Handler h) {
        routes.put(path.startsWith("/") ? path.substring(1) : path, h);
    }

    public void send(long memberId, String message) {
        BiConsumer<Long, String> p = push;
        if (p != null) p.accept(memberId, message);
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().toString().replaceFirst("[?#].*", "").replaceFirst("^/+", "");
        try {
            if (failNext.remove(path)) {
                reply(ex, 503, "text/plain", "unavailable".getBytes());
                return;
            }
            if (path.startsWith("files/")) {
                byte[] data;
                synchronized (store) {
                    data = store.files.get(path.substring(6));
                }
                if (data == null) reply(ex, 404, "text/plain", "not found".getBytes());
                else reply(ex, 200, path.endsWith(".png") ? "image/png" : "application/octet-stream", data);
                return;
            }
            Req req = new Req(path);
            form(req, ex.getRequestURI().getRawQuery());
            byte[] body = read(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/form-data")) multipart(req, body, type);
            else form(req, new String(body, StandardCharsets.UTF_8));
            Map<String, Object> ans = new LinkedHashMap<>();
            Handler h = routes.get(path);
            try {
                if (h == null) throw new Fail(404, "no such path: " + path);
                if (failing.contains(path)) throw new Fail(-1, "服务器繁忙");
                Object result;
                synchronized (store) {
                    result = h.handle(req);
                }
                ans.put("code", 0);
                ans.put("message", "success");
                ans.put("result", result);
            } catch (Fail f) {
                ans.put("code", f.code);
                ans.put("message", f.getMessage());
            } catch (Exception e) {
                e.printStackTrace();
                ans.put("code", -1);
                ans.put("message", e.toString());
            }
            reply(ex, 200, "application/json;charset=UTF-8", gson.toJson(ans).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void reply(HttpExchange ex, int status, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, data.length);
        OutputStream out = ex.getResponseBody();
        out.write(data);
        out.close();
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void form(Req req, String s) throws IOException {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            if (i < 0) req.params.put(URLDecoder.decode(pair, "UTF-8"), "");
            else req.params.put(URLDecoder.decode(pair.substring(0, i), "UTF-8"),
                    URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
        }
    }

    /** Splits a multipart/form-data body; works on ISO-8859-1 text so that bytes survive unchanged. */
    private static void multipart(Req req, byte[] body, String type) {
        String boundary = "--" + type.replaceFirst(".*boundary=\"?([^\";]+)\"?.*", "$1");
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split(java.util.regex.Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0) continue;
            String headers = part.substring(0, head);
            String content = part.substring(head + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            String name = attr(headers, "name");
            String file = attr(headers, "filename");
            byte[] data = content.getBytes(StandardCharsets.ISO_8859_1);
            boolean binary = headers.matches("(?is).*content-type:(?!\\s*text/plain).*");
            if (file != null || binary) req.files.put(file == null || file.isEmpty() ? name : file, data);
            else if (name != null) req.params.put(name, new String(data, StandardCharsets.UTF_8));
        }
    }

    private static String attr(String headers, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? new String(m.group(1).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8) : null;
    }

    public static void main(String[] a) throws IOException {
        start(a.length > 0 ? Integer.parseInt(a[0]) : 18080);
        System.out.println("stand-in server on http://127.0.0.1:" + (a.length > 0 ? a[0] : "18080") + "/");
    }
}
