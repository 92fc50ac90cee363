package com.galmevex.tta.ash.stub;

import com.galmevex.tta.ash.rest.RestfulServiceFactory;
import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;

/**
 * A stand-in for the app's REST server, which is not to be had: the endpoints that rest/*.java
 * declares, on in-memory stores seeded from stub-data/*.json, and the image and audio files under
 * stub-files/ and the uploads, all at RestfulServiceFactory.SERVER_URL on this machine.
 * Tests call startOnce(); `mvn exec:java -Dexec.classpathScope=test` runs it alone.
 */
public final class StubServer {
    static final Gson GSON = new Gson();

    private static final Map<String, Route> ROUTES = new HashMap<>();
    private static final Map<String, byte[]> UPLOADS = new ConcurrentHashMap<>();
    private static HttpServer server;
    /**
     * Replies wait on this while a test holds them, so that it can leave a screen first.
     */
    private static volatile CountDownLatch replies = new CountDownLatch(0);

    private StubServer() {
    }

    public static void main(String[] args) throws InterruptedException {
        startOnce();
        System.out.println("Stub server listening at " + RestfulServiceFactory.SERVER_URL);
        Thread.currentThread().join();
    }

    public static synchronized void startOnce() {
        if (server != null) {
            return;
        }
        AcupointRoutes.register();
        SearchRoutes.register();
        RecipeRoutes.register();
        AudioRoutes.register();
        MemberRoutes.register();
        DiagnosisRoutes.register();
        ConsultingRoutes.register();
        try {
            URI uri = URI.create(RestfulServiceFactory.SERVER_URL);
            server = HttpServer.create(new InetSocketAddress(uri.getHost(), uri.getPort()), 0);
        } catch (IOException e) {
            throw new IllegalStateException("stub server could not listen", e);
        }
        server.createContext("/", StubServer::serve);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        }));
        server.start();
    }

    public static void holdReplies() {
        replies = new CountDownLatch(1);
    }

    public static void releaseReplies() {
        replies.countDown();
    }

    static void get(String path, Route route) {
        ROUTES.put("GET " + path, route);
    }

    static void post(String path, Route route) {
        ROUTES.put("POST " + path, route);
    }

    static <T> T seed(String name, Type type) {
        InputStream in = StubServer.class.getResourceAsStream("/stub-data/" + name + ".json");
        if (in == null) {
            throw new IllegalStateException("no seed " + name);
        }
        return GSON.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), type);
    }

    static String storeFile(String dir, String fileName, byte[] bytes) {
        String path = "upload/" + dir + "/" + UPLOADS.size() + "-" + fileName;
        UPLOADS.put(path, bytes);
        return path;
    }

    private static void serve(HttpExchange exchange) throws IOException {
        try {
            replies.await();
        } catch (InterruptedException e) {
            throw new IOException(e);
        }
        String path = exchange.getRequestURI().getPath().substring(1);
        String method = exchange.getRequestMethod();
        int status = 200;
        byte[] answer;
        String contentType = "application/json; charset=utf-8";
        try {
            Route route = ROUTES.get(method + " " + path);
            String tail = "";
            for (int slash = path.lastIndexOf('/'); route == null && slash > 0;
                    slash = path.lastIndexOf('/', slash - 1)) {
                route = ROUTES.get(method + " " + path.substring(0, slash) + "/*");
                tail = path.substring(slash + 1);
            }
            if (route != null) {
                Request req = new Request(exchange.getRequestURI().getRawQuery(), tail,
                        exchange.getRequestHeaders().getFirst("Content-Type"),
                        readAll(exchange.getRequestBody()));
                answer = GSON.toJson(route.handle(req)).getBytes(StandardCharsets.UTF_8);
            } else {
                answer = file(path);
                contentType = URLConnection.guessContentTypeFromName(path);
            }
        } catch (HttpError e) {
            status = e.status;
            answer = e.getMessage().getBytes(StandardCharsets.UTF_8);
            contentType = "text/plain; charset=utf-8";
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            answer = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
            contentType = "text/plain; charset=utf-8";
        }
        if (contentType != null) {
            exchange.getResponseHeaders().set("Content-Type", contentType);
        }
        exchange.sendResponseHeaders(status, answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }

    private static byte[] file(String path) throws IOException {
        byte[] uploaded = UPLOADS.get(path);
        if (uploaded != null) {
            return uploaded;
        }
        InputStream in = StubServer.class.getResourceAsStream("/stub-files/" + path);
        if (in == null) {
            throw new HttpError(404, "no such file " + path);
        }
        return readAll(in);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toByteArray();
    }
}
