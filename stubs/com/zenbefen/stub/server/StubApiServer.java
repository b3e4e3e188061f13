/* Stand-in for the app's API server, which cannot be had here: a small HTTP server (JDK httpserver) on
   127.0.0.1 at a free port. Each group adds its endpoints in its own XxxEndpoints.install(StubApiServer)
   (one line each in installAll); handlers work from in-memory state and stubs/data/<group>.json, the member
   groups from one shared member store (Members). It keeps every request it received, so tests and the start
   example can check and print them. */
package com.zenbefen.stub.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class StubApiServer {

    /** One request as received. */
    public static class Request {
        public final String method;
        public final String path;
        public final Map<String, String> query;
        public final Map<String, String> form;

        Request(String method, String path, Map<String, String> query, Map<String, String> form) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.form = form;
        }

        /** A query parameter, else a form parameter, else "". */
        public String param(String name) {
            String v = query.get(name);
            if (v == null) {
                v = form.get(name);
            }
            return v == null ? "" : v;
        }

        @Override
        public String toString() {
            return method + " " + path + (query.isEmpty() ? "" : " query=" + query) + (form.isEmpty() ? "" : " form=" + form);
        }
    }

    /** Answers a request with the reply text; a thrown Status gives that HTTP status. */
    public interface Handler {
        String handle(Request request) throws Exception;
    }

    /** An HTTP error reply. */
    public static class Status extends Exception {
        public final int code;

        public Status(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private final Map<String, Handler> routes = new ConcurrentHashMap<>();
    private final List<Request> received = new ArrayList<>();
    private HttpServer server;
    private String baseUrl;

    /** Each group's endpoints; the member groups share one member store. */
    private void installAll() {
        Members members;
        try {
            members = new Members();
        } catch (Exception e) {
            throw new IllegalStateException("stubs/data members: " + e);
        }
        CoreEndpoints.install(this, members);
        FavCreditEndpoints.install(this, members);
        LoginEndpoints.install(this, members);
        StatsEndpoints.install(this);
        MixEndpoints.install(this);
        JifenEndpoints.install(this, members);
    }

    public void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    /** Starts on a free port of 127.0.0.1 and returns the base URL ("http://127.0.0.1:port"). */
    public String start() throws IOException {
        installAll();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::serve);
        server.start();
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort();
        return baseUrl;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
        }
    }

    /** Every request received so far. */
    public List<Request> received() {
        synchronized (received) {
            return new ArrayList<>(received);
        }
    }

    /** The requests received on path. */
    public List<Request> received(String path) {
        List<Request> list = new ArrayList<>();
        for (Request r : received()) {
            if (r.path.equals(path)) {
                list.add(r);
            }
        }
        return list;
    }

    /** stubs/data/<name>.json as text. */
    public static String data(String name) throws IOException {
        return new String(Files.readAllBytes(Paths.get("stubs", "data", name + ".json")), StandardCharsets.UTF_8);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String body = read(exchange.getRequestBody());
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        Request request = new Request(exchange.getRequestMethod(), exchange.getRequestURI().getPath(),
                parse(exchange.getRequestURI().getRawQuery()),
                contentType != null && contentType.startsWith("application/x-www-form-urlencoded")
                        ? parse(body) : new LinkedHashMap<String, String>());
        synchronized (received) {
            received.add(request);
        }
        int status = 200;
        String reply;
        Handler handler = routes.get(request.path);
        if (handler == null) {
            status = 404;
            reply = "no endpoint " + request.path;
        } else {
            try {
                reply = handler.handle(request);
            } catch (Status s) {
                status = s.code;
                reply = String.valueOf(s.getMessage());
            } catch (Exception e) {
                status = 500;
                reply = String.valueOf(e);
            }
        }
        byte[] bytes = (reply == null ? "" : reply).getBytes(StandardCharsets.UTF_8);
        String trimmed = reply == null ? "" : reply.trim();
        exchange.getResponseHeaders().set("Content-Type", trimmed.startsWith("{") || trimmed.startsWith("[")
                ? "application/json; charset=utf-8" : "text/plain; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toString("UTF-8");
    }

    private static Map<String, String> parse(String text) {
        Map<String, String> map = new LinkedHashMap<>();
        if (text == null || text.isEmpty()) {
            return map;
        }
        for (String pair : text.split("&")) {
            int i = pair.indexOf('=');
            try {
                map.put(URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8"),
                        i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
            } catch (Exception ignored) {
            }
        }
        return map;
    }
}
