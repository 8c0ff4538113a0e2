// Stand-in for the theme server the store fetches from: a small local HTTP server (JDK httpserver)
// that serves the files of a folder, by default stubs/themes. In .txt files "{server}" becomes the
// server's own address, so the theme config points back at it. Point the launcher at it with the
// "theme_server_url" setting (default http://127.0.0.1:8765/). Run: java -cp target/classes
// com.soldetra.themeserver.ThemeServer [folder] [port]
package com.soldetra.themeserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public final class ThemeServer implements HttpHandler {
    private final File root;
    private final HttpServer server;

    /** Starts serving root on the port (0: any free port). */
    public ThemeServer(File root, int port) throws IOException {
        this.root = root.getCanonicalFile();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this);
        server.start();
    }

    /** The address to put in the "theme_server_url" setting, ending in "/". */
    public String getUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        File file = new File(root, exchange.getRequestURI().getPath()).getCanonicalFile();
        byte[] body;
        int status = 200;
        if (!file.getPath().startsWith(root.getPath() + File.separator) || !file.isFile()) {
            status = 404;
            body = "not found".getBytes(StandardCharsets.UTF_8);
        } else if (file.getName().endsWith(".txt")) {
            body = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)
                    .replace("{server}", getUrl()).getBytes(StandardCharsets.UTF_8);
        } else {
            body = Files.readAllBytes(file.toPath());
        }
        exchange.sendResponseHeaders(status, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    public static void main(String[] args) throws IOException {
        ThemeServer s = new ThemeServer(new File(args.length > 0 ? args[0] : "stubs/themes"),
                args.length > 1 ? Integer.parseInt(args[1]) : 8765);
        System.out.println("serving themes at " + s.getUrl());
    }
}
