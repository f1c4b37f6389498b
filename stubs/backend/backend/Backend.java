// Backend stand-in (the real server cannot be had): a small HTTP server on the loopback that serves
// the app's REST paths from one in-memory store, plus socket.io (long-polling) for the live events,
// and the store's files to requests for the app's S3 bucket that the tests' phone routes here.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public final class Backend {

    /** A route's handler: returns a JsonElement (200), a {@link Res}, or null (200 "{}"). */
    interface Handler {
        Object handle(Req r);
    }

    /** A finished answer with its status, body and content type. */
    static final class Res {
        final int status;
        final byte[] body;
        final String type;

        Res(int status, byte[] body, String type) {
            this.status = status;
            this.body = body;
            this.type = type;
        }

        static Res json(int status, JsonElement body) {
            return new Res(status, body == null ? new byte[0] : body.toString().getBytes(StandardCharsets.UTF_8),
                    "application/json; charset=utf-8");
        }
    }

    /** Thrown by handlers to answer an error status with a JSON body. */
    static final class Http extends RuntimeException {
        final int status;
        final JsonObject body;

        Http(int status, String error, String description) {
            super(error);
            this.status = status;
            body = Store.o("error", error, "error_description", description, "status", "failed", "error_message", description);
        }
    }

    /** One incoming request. */
    static final class Req {
        final String method;
        final Map<String, String> pathParams = new HashMap<>();
        final Map<String, List<String>> query;
        final HttpExchange exchange;
        final byte[] body;
        Store.Account me;
        String token;
        private JsonObject json;

        Req(HttpExchange x, byte[] body) {
            this.exchange = x;
            this.method = x.getRequestMethod();
            this.body = body;
            this.query = parseQuery(x.getRequestURI().getRawQuery());
        }

        String p(String name) {
            return pathParams.get(name);
        }

        String q(String name) {
            List<String> v = query.get(name);
            return v == null || v.isEmpty() ? null : v.get(0);
        }

        int qi(String name, int def) {
            try {
                return Integer.parseInt(q(name));
            } catch (RuntimeException e) {
                return def;
            }
        }

        /** A query parameter as a list: repeated keys and comma-separated values both count. */
        List<String> qs(String name) {
            List<String> out = new ArrayList<>();
            for (String v : query.getOrDefault(name, new ArrayList<>()))
                for (String s : v.split(",")) if (!s.trim().isEmpty()) out.add(s.trim());
            return out;
        }

        String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        JsonObject json() {
            if (json == null) {
                String s = new String(body, StandardCharsets.UTF_8).trim();
                json = s.startsWith("{") ? new JsonParser().parse(s).getAsJsonObject() : new JsonObject();
            }
            return json;
        }

        /** Form fields (application/x-www-form-urlencoded). */
        Map<String, String> form() {
            Map<String, String> out = new HashMap<>();
            parseQuery(new String(body, StandardCharsets.UTF_8)).forEach((k, v) -> out.put(k, v.get(0)));
            return out;
        }

        /** The caller; 401 when the request carries no valid bearer token. */
        Store.Account me() {
            if (me == null) throw new Http(401, "invalid_token", "A valid bearer token is needed");
            return me;
        }
    }

    private static final class Route {
        final String method;
        final String[] seg;
        final boolean open;
        final Handler h;
        final int literals;

        Route(String spec, boolean open, Handler h) {
            String[] parts = spec.split(" ", 2);
            method = parts[0];
            seg = parts[1].split("/");
            this.open = open;
            this.h = h;
            int n = 0;
            for (String s : seg) if (!s.startsWith("{")) n++;
            literals = n;
        }

        boolean matches(String m, String[] path, Map<String, String> params) {
            if (!method.equals(m) || seg.length != path.length) return false;
            for (int i = 0; i < seg.length; i++) {
                if (seg[i].startsWith("{")) params.put(seg[i].substring(1, seg[i].length() - 1), path[i]);
                else if (!seg[i].equals(path[i])) return false;
            }
            return true;
        }
    }

    final Store s;
    final SocketIo io;
    private final List<Route> routes = new ArrayList<>();
    private final HttpServer http;
    private final ExecutorService pool;

    private Backend(int port) throws IOException {
        System.setProperty("sun.net.httpserver.nodelay", "true");
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 64);
        io = new SocketIo();
        s = new Store(io, "http://127.0.0.1:" + http.getAddress().getPort() + "/");
        new ApiAccount(this);
        new ApiSocial(this);
        new ApiChat(this);
        new ApiContent(this);
        Seed.seed(s);
        http.createContext("/socket.io/", io);
        http.createContext("/", this::serve);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.start();
    }

    /** Starts a seeded server on a free loopback port. */
    public static Backend start() throws IOException {
        return new Backend(0);
    }

    public static Backend start(int port) throws IOException {
        return new Backend(port);
    }

    /** The REST base URL, ending in "/" (the app's paths start with "api/"). */
    public String url() {
        return s.base;
    }

    /** The socket.io URL the configurations answer as CHAT_SERVER_URL. */
    public String socketUrl() {
        return s.base.substring(0, s.base.length() - 1);
    }

    /** Adds an account; returns its user id. */
    public String addUser(String email, String password, boolean verified) {
        synchronized (s) {
            return s.addAccount(email, password, verified, null, null).id;
        }
    }

    /** Does what following the e-mail link does: confirms a new account or a pending e-mail change. */
    public void verifyEmail(String email) {
        synchronized (s) {
            s.verifyEmail(email);
        }
    }

    /** Changes one white-label setting's value (as the admin panel does) and tells the apps. */
    public void setWhiteLabelValue(String key, String value) {
        synchronized (s) {
            s.whiteLabel.getAsJsonObject(key).addProperty("value", value);
        }
        io.broadcast("wl-setting-mobile-change", Store.o("user_env_id", Seed.ENV_ID, "key", key));
    }

    /** A copy of one white-label setting as a whole, to change and hand to setWhiteLabel. */
    public JsonObject whiteLabel(String key) {
        synchronized (s) {
            return s.whiteLabel.getAsJsonObject(key).deepCopy();
        }
    }

    /** Replaces one white-label setting as a whole (as the admin panel does) and tells the apps. */
    public void setWhiteLabel(String key, JsonObject setting) {
        synchronized (s) {
            s.whiteLabel.add(key, setting);
        }
        io.broadcast("wl-setting-mobile-change", Store.o("user_env_id", Seed.ENV_ID, "key", key));
    }

    /** Adds a bottom tab (main) or a side-menu item, as the admin panel does; apps read it on their next white-label load. */
    public void addNavigationItem(boolean main, String title, String linkto, String url) {
        synchronized (s) {
            JsonObject item = Seed.nav(s, linkto.replace('-', '_'), title, linkto, title);
            item.addProperty("linkto_url", url);
            s.whiteLabel.getAsJsonObject(main ? "mobile_main_navigation" : "mobile_secondary_navigation").getAsJsonArray("items").add(item);
        }
    }

    public void stop() {
        io.close();
        http.stop(0);
        pool.shutdownNow();
    }

    private final AtomicInteger serving = new AtomicInteger();
    private volatile long lastServed;

    void on(String spec, Handler h) {
        routes.add(new Route(spec, false, h));
    }

    /** A route that needs no token. */
    void open(String spec, Handler h) {
        routes.add(new Route(spec, true, h));
    }

    /**
     * Whether a REST request is being answered now or was answered within the given time (the
     * socket.io polls aside): the tests' phone waits for the app's calls to be quiet.
     */
    public boolean busy(long withinMillis) {
        return serving.get() > 0 || System.currentTimeMillis() - lastServed < withinMillis;
    }

    private void serve(HttpExchange x) throws IOException {
        serving.incrementAndGet();
        try {
            answer(x);
        } finally {
            lastServed = System.currentTimeMillis();
            serving.decrementAndGet();
        }
    }

    private void answer(HttpExchange x) throws IOException {
        Res res;
        try {
            Req r = new Req(x, readAll(x.getRequestBody()));
            String path = x.getRequestURI().getPath().replaceAll("^/+|/+$", "");
            String host = String.valueOf(r.header("Host")).split(":")[0];
            // a request to the app's S3 bucket (routed here): "<bucket>.s3.amazonaws.com/key" or "s3.amazonaws.com/<bucket>/key"
            if (host.endsWith("s3.amazonaws.com")) res = file(host.startsWith("s3.") ? path.substring(path.indexOf('/') + 1) : path);
            else res = path.startsWith("files/") ? file(path.substring(6)) : dispatch(r, path);
        } catch (Http e) {
            res = Res.json(e.status, e.body);
        } catch (RuntimeException e) {
            e.printStackTrace();
            res = Res.json(500, Store.o("error", "server_error", "error_description", String.valueOf(e)));
        }
        x.getResponseHeaders().set("Content-Type", res.type);
        if (res.status == 204) {
            x.sendResponseHeaders(204, -1);
        } else {
            x.sendResponseHeaders(res.status, res.body.length == 0 ? -1 : res.body.length);
            try (OutputStream out = x.getResponseBody()) {
                out.write(res.body);
            }
        }
        x.close();
    }

    private Res file(String path) {
        synchronized (s) {
            Store.Upload u = s.files.get(path);
            if (u == null) throw new Http(404, "not_found", "No file " + path);
            return new Res(200, u.bytes, u.type);
        }
    }

    private Res dispatch(Req r, String path) {
        String[] seg = path.split("/");
        Route best = null;
        Map<String, String> bestParams = null;
        boolean pathKnown = false;
        for (Route route : routes) {
            Map<String, String> params = new HashMap<>();
            if (route.matches(r.method, seg, params) && (best == null || route.literals > best.literals)) {
                best = route;
                bestParams = params;
            }
            if (!pathKnown && route.matches(route.method, seg, new HashMap<>())) pathKnown = true;
        }
        if (best == null) throw new Http(pathKnown ? 405 : 404, pathKnown ? "method_not_allowed" : "not_found", r.method + " " + path);
        r.pathParams.putAll(bestParams);
        synchronized (s) {
            for (String auth : r.exchange.getRequestHeaders().getOrDefault("Authorization", List.of())) {
                if (auth.startsWith("Bearer ") && s.byToken(auth.substring(7).trim()) != null) {
                    r.token = auth.substring(7).trim();
                    r.me = s.byToken(r.token);
                }
            }
            if (!best.open) r.me();
            Object out = best.h.handle(r);
            if (out instanceof Res) return (Res) out;
            return Res.json(200, out == null ? new JsonObject() : (JsonElement) out);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    static Map<String, List<String>> parseQuery(String raw) {
        Map<String, List<String>> out = new HashMap<>();
        if (raw == null || raw.isEmpty()) return out;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            out.computeIfAbsent(k, key -> new ArrayList<>()).add(v);
        }
        return out;
    }

    /** Runs the seeded server until the process ends; the first argument is the port (default: a free one). */
    public static void main(String[] args) throws Exception {
        Backend b = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("backend stand-in at " + b.url() + " (socket.io at " + b.socketUrl() + ")");
        Thread.currentThread().join();
    }
}
