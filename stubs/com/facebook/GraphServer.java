// Stand-in (stubs/) for the Facebook Graph service, which can't be reached here: a small HTTP
// server on this machine that answers from the data it is given.
package com.facebook;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Answers a GET of a path with the JSON or image given for it (404 otherwise), and a POST with a
 * new id, keeping what was posted. It listens on the loopback address, on a free port.
 */
public class GraphServer {

    /** A POST the server took: its path and query, its body. */
    public static class Post {
        public final String path;
        public final String query;
        public final byte[] body;

        Post(String path, String query, byte[] body) {
            this.path = path;
            this.query = query;
            this.body = body;
        }
    }

    private final Map<String, byte[]> answers = new ConcurrentHashMap<String, byte[]>();
    private final Map<String, String> types = new ConcurrentHashMap<String, String>();
    private final List<Post> posts = Collections.synchronizedList(new ArrayList<Post>());
    private final List<String> gets = Collections.synchronizedList(new ArrayList<String>());
    private HttpServer server;

    public void answer(String path, String json) {
        answers.put(path, json.getBytes());
        types.put(path, "application/json");
    }

    public void image(String path, byte[] image) {
        answers.put(path, image);
        types.put(path, "image/png");
    }

    public List<Post> getPosts() {
        return posts;
    }

    public List<String> getGets() {
        return gets;
    }

    public String start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String path = exchange.getRequestURI().getPath();
                byte[] reply;
                int code = 200;
                if ("POST".equals(exchange.getRequestMethod())) {
                    posts.add(new Post(path, exchange.getRequestURI().getRawQuery(), read(exchange.getRequestBody())));
                    reply = ("{\"id\":\"" + posts.size() + "\"}").getBytes();
                    exchange.getResponseHeaders().add("Content-Type", "application/json");
                } else if (answers.containsKey(path)) {
                    gets.add(path);
                    reply = answers.get(path);
                    exchange.getResponseHeaders().add("Content-Type", types.get(path));
                } else {
                    code = 404;
                    reply = "{\"error\":{\"message\":\"Unknown path\"}}".getBytes();
                }
                exchange.sendResponseHeaders(code, reply.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(reply);
                }
            }
        });
        server.start();
        return "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream read = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            read.write(buffer, 0, n);
        }
        return read.toByteArray();
    }
}
