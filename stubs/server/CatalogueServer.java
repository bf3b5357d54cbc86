/*
 * Stand-in for the app's online catalogue server (the music library and the video editor's
 * filters and frames): a small HTTP server on localhost that serves the files of its data folder.
 * Each kind has one catalogue in one format, <kind>.json beside its files: a JSON array of
 * {"name", "duration" (seconds), "url" (relative to the server)}; the images of the video editor
 * (filter.json, frame.json) have no duration and a "thumb" url instead. The app finds the server through
 * its setting server_url (strings.xml).
 * Run from the project root: java -cp target/classes server.CatalogueServer [port] [data folder]
 */
package server;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.concurrent.Executors;

public class CatalogueServer {
    public static final File DATA = new File("stubs/server/data");

    private final HttpServer http;

    public CatalogueServer(int port, File dataDir) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", exchange -> {
            File file = new File(dataDir, exchange.getRequestURI().getPath());
            if (!file.isFile()) {
                exchange.sendResponseHeaders(404, -1);
            } else {
                exchange.getResponseHeaders().set("Content-Type",
                        file.getName().endsWith(".json") ? "application/json" : "application/octet-stream");
                exchange.sendResponseHeaders(200, file.length());
                try (OutputStream out = exchange.getResponseBody()) {
                    Files.copy(file.toPath(), out);
                }
            }
            exchange.close();
        });
        http.setExecutor(Executors.newCachedThreadPool());
    }

    public CatalogueServer start() {
        http.start();
        return this;
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        new CatalogueServer(port, args.length > 1 ? new File(args[1]) : DATA).start();
        System.out.println("Serving " + (args.length > 1 ? args[1] : DATA) + " on http://localhost:" + port + "/");
    }
}
