// Stand-in for the app's update server: a small static file server on this machine that serves the files of one
// folder (stubs/update-files: the version file appversion.txt and the changelogs changelog_en.txt, changelog_pl.txt).
package com.drabedex.updateserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public final class UpdateServer implements HttpHandler {
    private final File folder;
    private final HttpServer server;

    private UpdateServer(File folder, int port) throws IOException {
        this.folder = folder;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this);
        server.start();
    }

    /** Serves the folder's files on the loopback address at the given port until stop. */
    public static UpdateServer start(File folder, int port) throws IOException {
        return new UpdateServer(folder, port);
    }

    public void stop() {
        server.stop(0);
    }

    /** A file of the folder by its name answers 200 with its bytes; anything else answers 404. */
    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring(1);
        File file = new File(folder, name);
        if (name.isEmpty() || name.contains("/") || !file.isFile()) {
            exchange.sendResponseHeaders(404, -1);
        } else {
            byte[] body = Files.readAllBytes(file.toPath());
            exchange.sendResponseHeaders(200, body.length);
            OutputStream out = exchange.getResponseBody();
            out.write(body);
            out.close();
        }
        exchange.close();
    }

    /** Runs the server by itself: [folder] [port], by default stubs/update-files on 8765. */
    public static void main(String[] args) throws IOException {
        start(new File(args.length > 0 ? args[0] : "stubs/update-files"), args.length > 1 ? Integer.parseInt(args[1]) : 8765);
    }
}
