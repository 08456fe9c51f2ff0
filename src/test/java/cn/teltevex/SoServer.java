package cn.teltevex;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;

/**
 * The .so file server of SoLoader (Environment MOBILE_SERVER + /fsdata/soLibrary/...): every file
 * is a few bytes, last modified on the given date.
 */
public class SoServer {

    public static HttpServer start(final String lastModified) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/fsdata/soLibrary/", exchange -> {
            byte[] body = "ELF".getBytes();
            exchange.getResponseHeaders().add("Last-Modified", lastModified);
            boolean head = "HEAD".equals(exchange.getRequestMethod());
            exchange.sendResponseHeaders(200, head ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                if (!head) {
                    out.write(body);
                }
            }
        });
        server.start();
        return server;
    }
}
