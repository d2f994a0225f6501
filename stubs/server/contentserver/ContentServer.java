/*
 * Stand-in for the app's content server: serves the files of folders (stubs/content, and for
 * tests one more) over HTTP on this machine, at the port of the app's "server" string. The tests
 * and the start example run it.
 */
package contentserver;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.file.Files;

public final class ContentServer {
    private static HttpServer server;

    /** Starts serving the folders at the port that the url names, once per JVM; the first wins. */
    public static synchronized void start(String url, File... folders) throws IOException {
        if (server != null) return;
        server = HttpServer.create(new InetSocketAddress("localhost", URI.create(url).getPort()), 0);
        server.createContext("/", exchange -> {
            File file = null;
            for (File folder : folders) {
                File candidate = new File(folder, exchange.getRequestURI().getPath());
                if (file == null && candidate.isFile()) file = candidate;
            }
            if (file != null) {
                byte[] body = Files.readAllBytes(file.toPath());
                exchange.sendResponseHeaders(200, body.length);
                exchange.getResponseBody().write(body);
            } else {
                exchange.sendResponseHeaders(404, -1);
            }
            exchange.close();
        });
        server.start();
    }
}
