/*
 * Stand-in for the OSS object store, which can't be had here. It keeps what a client PUTs under
 * the request path (/bucket/key) and serves it back on GET; it checks no signature.
 */
package com.tormeria.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HexFormat;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class OssStandIn {

    private final HttpServer server;
    private final Map<String, byte[]> objects = new ConcurrentHashMap<>();
    private final Map<String, String> contentTypes = new ConcurrentHashMap<>();

    public OssStandIn(int port) throws IOException {
        server = StandInHttp.serve(port, "/", this::handle);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if ("PUT".equals(exchange.getRequestMethod())) {
            byte[] body = exchange.getRequestBody().readAllBytes();
            objects.put(path, body);
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            contentTypes.put(path, type == null ? "application/octet-stream" : type);
            exchange.getResponseHeaders().set("ETag", "\"" + md5(body) + "\"");
            exchange.getResponseHeaders().set("x-oss-request-id", Long.toHexString(System.nanoTime()));
            System.out.println("[oss] stored " + path + " (" + body.length + " bytes)");
            StandInHttp.send(exchange, 200, "application/xml", new byte[0]);
        } else if ("GET".equals(exchange.getRequestMethod()) && objects.containsKey(path)) {
            StandInHttp.send(exchange, 200, contentTypes.get(path), objects.get(path));
        } else {
            // Here any method other than PUT or GET, and a GET of an unknown path, gets a
            // plain-text 404. OSS answers a missing key with an XML NoSuchKey error and also
            // serves HEAD and DELETE on objects.
            StandInHttp.send(exchange, 404, "text/plain", ("no object at " + path).getBytes());
        }
    }

    private static String md5(byte[] body) {
        try {
            return HexFormat.of().withUpperCase().formatHex(MessageDigest.getInstance("MD5").digest(body));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
