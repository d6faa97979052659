package com.midanor.samvat;

import android.content.Context;
import android.net.Uri;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import resources.StringIds;

/**
 * What the README's static server does, for tests: serves JSON by URL path on the loopback
 * address at the port of the app's URL settings. A path with no body set answers {"status":false}.
 */
public final class JsonServer implements AutoCloseable {
    private final Map<String, String> bodies = new ConcurrentHashMap<>();
    private final Context context;
    private final HttpServer server;

    public JsonServer(Context context) throws IOException {
        this.context = context;
        int port = Uri.parse(context.getString(StringIds.promotion_url)).getPort();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            String body = bodies.getOrDefault(exchange.getRequestURI().getPath(), "{\"status\":false}");
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
    }

    /** Serves body at the path of the URL setting urlId. */
    public void serve(int urlId, String body) {
        bodies.put(Uri.parse(context.getString(urlId)).getPath(), body);
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
