/*
 * Stand-in for the shop's backend on localhost:8765: GET answers with the file at that path under
 * stubs/data, or 404; POST prints and keeps what it was sent. By hand: java stubs/ShopServer.java
 */
package stubs;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Vector;

public class ShopServer {

    public static final List<String> received = new Vector<>();

    public static HttpServer start() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 8765), 0);
        server.createContext("/", exchange -> {
            Path file = Path.of("stubs/data" + exchange.getRequestURI().getPath());
            boolean post = exchange.getRequestMethod().equals("POST");
            boolean found = post || Files.isRegularFile(file);
            byte[] body = post ? exchange.getRequestBody().readAllBytes()
                    : found ? Files.readAllBytes(file) : "not found".getBytes();
            if (post) {
                received.add(new String(body));
                System.out.println(new String(body));
            }
            exchange.sendResponseHeaders(found ? 200 : 404, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws Exception {
        start();
    }
}
