/*
 * Stand-in for the app's own server, which can't be had (not part of the app): a small HTTP
 * server on this machine that answers the endpoints ApiUrls builds, from the data files beside
 * it (stubs/server/*.json) and the state that clients send. Start: mvn -q compile exec:exec@server
 * (port 8765, or -Dstandin.port / first argument). Each *Endpoints class of package server
 * registers its own routes, so a group of endpoints is added by adding a file.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Executors;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

public class StandInServer {

    /** One endpoint: answers a call with a JsonElement or other object (sent as JSON), a String (text) or byte[]; null is 404. */
    public interface Route {
        Object answer(Call call) throws Exception;
    }

    /** A group of endpoints: a class of package server named *Endpoints with a no-argument constructor. */
    public interface Endpoints {
        void register(StandInServer server);
    }

    public static final int DEFAULT_PORT = 8765;

    private final Map<String, Route> routes = new TreeMap<>();
    private HttpServer http;

    /** Adds a route for a path ("/api/adv") and everything under it; the longest matching path wins. */
    public void route(String path, Route route) {
        routes.put(path, route);
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0])
                : Integer.getInteger("standin.port", DEFAULT_PORT);
        StandInServer server = start(port);
        System.out.println("stand-in server at " + server.url() + " (" + server.routes.size() + " routes)");
    }

    /** Starts on 127.0.0.1; port 0 takes a free port. */
    public static StandInServer start(int port) throws Exception {
        StandInServer server = new StandInServer();
        for (Class<?> c : endpointClasses()) {
            ((Endpoints) c.getDeclaredConstructor().newInstance()).register(server);
        }
        server.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.http.createContext("/", server::handle);
        server.http.setExecutor(Executors.newCachedThreadPool());
        server.http.start();
        return server;
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    private void handle(HttpExchange ex) throws IOException {
        int code = 200;
        byte[] out;
        String type = "application/json; charset=utf-8";
        try {
            Call call = new Call(ex);
            Route route = null;
            for (Map.Entry<String, Route> e : routes.entrySet()) {
                String p = e.getKey();
                if (call.path.equals(p) || call.path.startsWith(p.endsWith("/") ? p : p + "/")) {
                    route = e.getValue();
                    call.rest = call.path.substring(Math.min(call.path.length(), p.length() + 1));
                }
            }
            Object answer = route == null ? null : route.answer(call);
            if (answer == null) {
                code = 404;
                out = "not found".getBytes(StandardCharsets.UTF_8);
                type = "text/plain";
            } else if (answer instanceof byte[]) {
                out = (byte[]) answer;
                type = call.path.endsWith(".png") ? "image/png" : call.path.endsWith(".pdf") ? "application/pdf"
                        : call.path.endsWith(".epub") ? "application/epub+zip" : "application/octet-stream";
            } else if (answer instanceof String) {
                out = ((String) answer).getBytes(StandardCharsets.UTF_8);
                type = ((String) answer).startsWith("<html") ? "text/html; charset=utf-8" : "text/plain; charset=utf-8";
            } else {
                out = new Gson().toJson(answer instanceof JsonElement ? answer : new Gson().toJsonTree(answer))
                        .getBytes(StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            code = 500;
            out = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
            type = "text/plain";
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** The *Endpoints classes of this package, from the class directory or jar that holds it. */
    private static java.util.List<Class<?>> endpointClasses() throws Exception {
        java.util.List<String> names = new java.util.ArrayList<>();
        // the class file's own address also works under a test class loader that gives no code source
        String where = StandInServer.class.getResource("StandInServer.class").toString();
        File f = where.startsWith("jar:") ? new File(new URL(where.substring(4, where.indexOf("!/"))).toURI())
                : new File(new URL(where).toURI()).getParentFile().getParentFile();
        if (f.isDirectory()) {
            String[] files = new File(f, "server").list();
            for (String n : files == null ? new String[0] : files) names.add(n);
        } else {
            try (JarFile jar = new JarFile(f)) {
                for (Enumeration<JarEntry> e = jar.entries(); e.hasMoreElements(); ) {
                    String n = e.nextElement().getName();
                    if (n.startsWith("server/") && n.indexOf('/', 7) < 0) names.add(n.substring(7));
                }
            }
        }
        java.util.List<Class<?>> classes = new java.util.ArrayList<>();
        for (String n : names) {
            if (n.endsWith("Endpoints.class") && !n.contains("$")) {
                Class<?> c = Class.forName("server." + n.substring(0, n.length() - 6));
                if (Endpoints.class.isAssignableFrom(c) && !c.isInterface()) classes.add(c);
            }
        }
        return classes;
    }
}
