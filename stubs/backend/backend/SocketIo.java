// Backend stand-in (the real server cannot be had): the part of socket.io the app's client
// (socket.io-client 1.0.0, engine.io protocol 3) needs, over HTTP long-polling only (no upgrades).
// engine.io packets: 0 open, 1 close, 2 ping, 3 pong, 4 message, 6 noop; a polling payload is
// "<length>:<packet>" repeated. socket.io packets ride in messages: 0 connect, 1 disconnect,
// 2 event ["name", data], 3 ack.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Deque;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

final class SocketIo implements HttpHandler {
    static final long PING_INTERVAL = 10000, PING_TIMEOUT = 10000, HOLD = 5000;

    private static final class Session {
        final String sid = UUID.randomUUID().toString().replace("-", "");
        final String user;
        final Deque<String> out = new ArrayDeque<>();
        volatile long lastSeen = System.currentTimeMillis();
        boolean closed;

        Session(String user) {
            this.user = user;
        }

        synchronized void send(String packet) {
            if (closed) return;
            out.add(packet);
            notifyAll();
        }

        synchronized void close() {
            closed = true;
            notifyAll();
        }
    }

    private final Map<String, Session> sessions = new ConcurrentHashMap<>();
    private volatile boolean stopped;

    /** Sends a socket.io event to the given users' connections (null: to everyone connected). */
    void emit(Collection<String> users, String event, JsonElement data) {
        JsonArray frame = new JsonArray();
        frame.add(event);
        frame.add(data);
        long now = System.currentTimeMillis();
        for (Session s : sessions.values()) {
            if (now - s.lastSeen > PING_INTERVAL + PING_TIMEOUT + HOLD) {
                sessions.remove(s.sid);
                s.close();
            } else if (users == null || users.contains(s.user)) {
                s.send("42" + frame);
            }
        }
    }

    void emit(String user, String event, JsonElement data) {
        emit(List.of(user), event, data);
    }

    void broadcast(String event, JsonElement data) {
        emit((Collection<String>) null, event, data);
    }

    void close() {
        stopped = true;
        for (Session s : sessions.values()) s.close();
        sessions.clear();
    }

    @Override
    public void handle(HttpExchange x) throws IOException {
        Map<String, List<String>> q = Backend.parseQuery(x.getRequestURI().getRawQuery());
        String sid = first(q, "sid");
        if (!"3".equals(first(q, "EIO")) || !"polling".equals(first(q, "transport"))) {
            reply(x, 400, "{\"code\":0,\"message\":\"Transport unknown\"}", "application/json");
            return;
        }
        if (sid == null) {
            Session s = new Session(first(q, "username"));
            sessions.put(s.sid, s);
            s.send("40");
            JsonArray init = new JsonArray();
            init.add("init");
            init.add(Store.o("user_id", s.user));
            s.send("42" + init);
            String open = "0{\"sid\":\"" + s.sid + "\",\"upgrades\":[],\"pingInterval\":" + PING_INTERVAL
                    + ",\"pingTimeout\":" + PING_TIMEOUT + "}";
            reply(x, 200, frame(List.of(open)), "text/plain; charset=UTF-8");
            return;
        }
        Session s = sessions.get(sid);
        if (s == null || stopped) {
            reply(x, 400, "{\"code\":1,\"message\":\"Session ID unknown\"}", "application/json");
            return;
        }
        s.lastSeen = System.currentTimeMillis();
        if ("POST".equals(x.getRequestMethod())) {
            for (String packet : parse(Backend.readAll(x.getRequestBody()))) onPacket(s, packet);
            reply(x, 200, "ok", "text/html");
            return;
        }
        List<String> packets = new ArrayList<>();
        synchronized (s) {
            long until = System.currentTimeMillis() + HOLD;
            for (long left; s.out.isEmpty() && !s.closed && (left = until - System.currentTimeMillis()) > 0; ) {
                try {
                    s.wait(left);
                } catch (InterruptedException e) {
                    break;
                }
            }
            packets.addAll(s.out);
            s.out.clear();
            if (s.closed) {
                sessions.remove(s.sid);
                packets.add("1");
            }
        }
        if (packets.isEmpty()) packets.add("6");
        s.lastSeen = System.currentTimeMillis();
        reply(x, 200, frame(packets), "text/plain; charset=UTF-8");
    }

    private void onPacket(Session s, String packet) {
        if (packet.isEmpty()) return;
        switch (packet.charAt(0)) {
            case '1':
                sessions.remove(s.sid);
                s.close();
                break;
            case '2':
                s.send("3" + packet.substring(1));
                break;
            case '4':
                onSocketIo(s, packet.substring(1));
                break;
            default:
                break;
        }
    }

    /** A socket.io packet from the client: namespace connects are confirmed, events acknowledged. */
    private void onSocketIo(Session s, String p) {
        if (p.isEmpty()) return;
        char type = p.charAt(0);
        int i = 1;
        String nsp = "";
        if (i < p.length() && p.charAt(i) == '/') {
            int comma = p.indexOf(',', i);
            nsp = comma < 0 ? p.substring(i) : p.substring(i, comma);
            i = comma < 0 ? p.length() : comma + 1;
        }
        int idStart = i;
        while (i < p.length() && Character.isDigit(p.charAt(i))) i++;
        String ackId = p.substring(idStart, i);
        String prefix = nsp.isEmpty() ? "" : nsp + ",";
        if (type == '0' && !nsp.isEmpty()) {
            s.send("40" + nsp);
        } else if (type == '1') {
            if (nsp.isEmpty()) {
                sessions.remove(s.sid);
                s.close();
            }
        } else if (type == '2' && !ackId.isEmpty()) {
            JsonArray args = i < p.length() ? new JsonParser().parse(p.substring(i)).getAsJsonArray() : new JsonArray();
            JsonArray ack = new JsonArray();
            for (int k = 1; k < args.size(); k++) ack.add(args.get(k));
            s.send("43" + prefix + ackId + ack);
        }
    }

    /** Splits a polling payload: text "<length>:<packet>"… or the binary form (0|1, length digits, 255, data). */
    static List<String> parse(byte[] body) {
        List<String> out = new ArrayList<>();
        if (body.length > 0 && (body[0] == 0 || body[0] == 1)) {
            int i = 0;
            while (i < body.length) {
                boolean text = body[i++] == 0;
                int len = 0;
                while (i < body.length && (body[i] & 0xff) != 255) len = len * 10 + body[i++];
                i++;
                if (text) out.add(new String(body, i, len, StandardCharsets.UTF_8));
                i += len;
            }
            return out;
        }
        String s = new String(body, StandardCharsets.UTF_8);
        int i = 0;
        while (i < s.length()) {
            int colon = s.indexOf(':', i);
            if (colon < 0) break;
            int len = Integer.parseInt(s.substring(i, colon));
            out.add(s.substring(colon + 1, colon + 1 + len));
            i = colon + 1 + len;
        }
        return out;
    }

    static String frame(List<String> packets) {
        StringBuilder b = new StringBuilder();
        for (String p : packets) b.append(p.length()).append(':').append(p);
        return b.toString();
    }

    private static String first(Map<String, List<String>> q, String k) {
        List<String> v = q.get(k);
        return v == null || v.isEmpty() ? null : v.get(0);
    }

    private static void reply(HttpExchange x, int status, String body, String type) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        x.getResponseHeaders().set("Content-Type", type);
        x.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = x.getResponseBody()) {
            out.write(bytes);
        }
        x.close();
    }
}
