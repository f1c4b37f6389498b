// Backend stand-in (the real server cannot be had): chat rooms, their messages, participants,
// settings and assets; every change is told to the participants' apps over socket.io.
package backend;

import backend.Backend.Http;
import backend.Backend.Req;
import backend.Backend.Res;
import backend.Store.Account;
import backend.Store.Rec;
import com.applozic.mobicomkit.ChatStore;
import com.applozic.mobicommons.people.channel.Channel;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;
import javax.imageio.ImageIO;

import static backend.Store.o;

final class ApiChat {
    private final Store s;

    ApiChat(Backend b) {
        s = b.s;
        // the chat service tells of members that an app added to or took from a room: all its members hear, the one taken too
        ChatStore.get().server = (key, userId) -> {
            synchronized (s) {
                Rec x = s.rooms.get(String.valueOf(key));
                if (x == null) return;
                boolean added = synced(x).users.contains(userId);
                JsonObject event = o("room", room(x, null));
                if (!added) s.io.emit(userId, "delete-participant", event);
                tell(x, null, added ? "add-participant" : "delete-participant", event);
            }
        };
        b.on("GET api/users/{user_id}/rooms", r -> {
            Account me = r.me();
            String type = r.q("type") == null ? "" : r.q("type");
            String search = r.q("search") == null ? "" : r.q("search").toLowerCase();
            double before = r.q("before_time") == null || r.q("before_time").isEmpty() ? Double.MAX_VALUE : Double.parseDouble(r.q("before_time"));
            double now = System.currentTimeMillis() / 1000.0;
            List<Rec> list = mine(me).stream()
                    .filter(x -> type.isEmpty() || "all".equals(type) || type.equals(x.s("mode"))
                            || ("snoozed".equals(type) && x.times.getOrDefault("snooze:" + me.id, 0d) > now))
                    .filter(x -> search.isEmpty() || title(x, me).toLowerCase().contains(search))
                    .filter(x -> x.times.get("last") < before)
                    .sorted(Comparator.comparing((Rec x) -> -x.times.get("last"))).collect(Collectors.toList());
            int limit = Math.max(1, r.qi("limit", 20));
            JsonArray out = new JsonArray();
            for (Rec x : list.subList(0, Math.min(limit, list.size()))) out.add(room(x, me));
            String next = null;
            if (list.size() > limit) {
                String t = String.valueOf(list.get(limit - 1).times.get("last"));
                next = s.base + "api/users/" + me.id + "/rooms?limit=" + limit + "&type=" + type + "&before_time=" + t;
            }
            return o("count", list.size(), "user_id", me.id, "next", next, "rooms", out);
        });
        b.on("POST api/users/{user_id}/rooms/exist", r -> {
            Account me = r.me();
            Set<String> who = participants(me, r.json());
            String mode = Store.str(r.json(), "mode");
            for (Rec x : s.rooms.values())
                if (!x.gone && mode.equals(x.s("mode")) && synced(x).users.equals(who) && (!"one_to_one".equals(mode) || who.size() == 2))
                    return o("room", room(x, me));
            return new Res(204, new byte[0], "application/json");
        });
        b.on("POST api/users/{user_id}/rooms", r -> {
            Account me = r.me();
            JsonObject q = r.json();
            Set<String> who = participants(me, q);
            String mode = Store.str(q, "mode").isEmpty() ? (who.size() == 2 ? "one_to_one" : "group") : Store.str(q, "mode");
            if (who.size() < 2) throw new Http(400, "no_participants", "A room needs someone to talk to");
            if ("one_to_one".equals(mode))
                for (Rec x : s.rooms.values())
                    if (!x.gone && "one_to_one".equals(x.s("mode")) && synced(x).users.equals(who)) return o("room", room(x, me));
            int max = s.whiteLabel.getAsJsonObject("chat_max_participants").get("value").getAsInt();
            if (!"broadcast".equals(mode) && who.size() > max) throw new Http(400, "too_many_participants", "At most " + max + " people");
            Rec x = s.rec(s.rooms, o("mode", mode, "title", q.get("title"), "tag_operator", q.has("tag_operator") ? q.get("tag_operator") : null,
                    "dynamic_status", q.has("dynamic_status") && q.get("dynamic_status").getAsBoolean(),
                    "dynamic_tags", q.has("tags") ? q.get("tags") : new JsonArray(), "locked", false));
            x.owner = me.id;
            x.users.addAll(who);
            x.times.put("last", now());
            if (q.has("first_message") && q.get("first_message").isJsonObject()) send(x, me, q.getAsJsonObject("first_message"), false);
            x.times.put("open:" + me.id, now());
            tell(x, me, "create-room", room(x, null));
            return o("room", room(x, me));
        });
        b.on("GET api/users/{user_id}/rooms/{room_id}", r -> o("room", room(member(r), r.me())));
        // a chat notification names its room, or the message (its "id") that it tells of
        b.on("GET api/resources/chats/{type}/{id}", r -> room(member(r.me(),
                s.messages.containsKey(r.p("id")) ? s.messages.get(r.p("id")).parent : r.p("id")), r.me()));
        b.on("PUT api/users/{user_id}/rooms/{room_id}/read", r -> {
            Rec x = member(r);
            x.times.put("open:" + r.me().id, now());
            s.io.emit(r.me().id, "read-room", o("room_id", x.id, "user_id", r.me().id));
            return null;
        });
        b.on("PUT api/users/{user_id}/rooms/{room_id}/title", r -> {
            Rec x = owned(r);
            x.fields.add("title", r.json().get("title"));
            tell(x, null, "add-participant", o("room", room(x, null)));
            return null;
        });
        b.on("POST api/users/{user_id}/rooms/{room_id}/leave", r -> {
            Account me = r.me();
            Rec x = member(r);
            x.users.remove(me.id);
            if (me.id.equals(x.owner) && !x.users.isEmpty()) x.owner = x.users.iterator().next();
            keep(x);
            tell(x, null, "leave-room", o("user", s.userJson(me, null), "room", room(x, null)));
            return o("room", room(x, me));
        });
        b.on("POST api/users/{user_id}/rooms/{room_id}/explode", r -> {
            Rec x = owned(r);
            x.gone = true;
            tell(x, null, "delete-room", roomWithActor(x, r.me()));
            return o("room", room(x, r.me()));
        });
        b.on("DELETE api/users/{user_id}/rooms/{room_id}", r -> {
            Rec x = member(r);
            x.done.add(r.me().id);
            x.times.put("cleared:" + r.me().id, now());
            s.io.emit(r.me().id, "delete-room", roomWithActor(x, r.me()));
            s.io.emit(r.me().id, "clear-history", o("user_id", r.me().id, "room", room(x, r.me()), "unseen_count", 0));
            return o("room", room(x, r.me()));
        });
        b.on("POST api/users/{user_id}/rooms/{room_id}/snooze", r -> {
            Rec x = member(r);
            int hours = r.json().has("hours") ? r.json().get("hours").getAsInt() : 1;
            x.times.put("snooze:" + r.me().id, now() + hours * 3600.0);
            s.io.emit(r.me().id, "snooze", o("room_id", x.id, "snoozed_until", x.times.get("snooze:" + r.me().id)));
            return o("room", o("room_id", x.id));
        });
        b.on("DELETE api/users/{user_id}/rooms/{room_id}/snooze", r -> {
            Rec x = member(r);
            x.times.remove("snooze:" + r.me().id);
            s.io.emit(r.me().id, "clear-snooze", o("room_id", x.id));
            return o("room", o("room_id", x.id));
        });
        b.on("POST api/users/{user_id}/rooms/{room_id}/lock", r -> lock(r, true));
        b.on("DELETE api/users/{user_id}/rooms/{room_id}/lock", r -> lock(r, false));
        b.on("POST api/users/{user_id}/rooms/{room_id}/do-not-disturb", r -> {
            member(r).flags.add(r.me().id);
            return o("success", true);
        });
        b.on("DELETE api/users/{user_id}/rooms/{room_id}/do-not-disturb", r -> {
            member(r).flags.remove(r.me().id);
            return o("success", true);
        });
        b.on("GET api/users/{user_id}/rooms/unread-count", r -> {
            Account me = r.me();
            return o("unseen_count", mine(me).stream().filter(x -> unread(x, me) > 0).count());
        });
        b.on("DELETE api/users/{user_id}/rooms/unread-count", r -> {
            for (Rec x : mine(r.me())) x.times.put("open:" + r.me().id, now());
            return null;
        });
        b.on("GET api/users/{user_id}/rooms/{room_id}/messages", r -> {
            Account me = r.me();
            Rec x = member(r);
            double cleared = x.times.getOrDefault("cleared:" + me.id, 0d);
            JsonArray out = new JsonArray();
            List<Rec> newestFirst = live(x);
            java.util.Collections.reverse(newestFirst);
            for (Rec m : newestFirst) if (m.times.get("at") > cleared) out.add(message(m, x, me));
            return o("results", out);
        });
        b.on("POST api/users/{user_id}/rooms/{room_id}/messages", r -> {
            Account me = r.me();
            Rec x = member(r);
            if (x.fields.get("locked").getAsBoolean() && !me.id.equals(x.owner)) throw new Http(403, "room_locked", "Only the owner writes in a locked room");
            if ("broadcast".equals(x.s("mode")) && !me.id.equals(x.owner)) throw new Http(403, "broadcast", "Only the owner writes in a broadcast");
            return o("message", message(send(x, me, r.json(), true), x, me));
        });
        b.on("PUT api/users/{user_id}/rooms/{room_id}/messages/{message_id}", r -> {
            Rec x = member(r), m = own(r, x);
            m.fields.add("message", r.json().get("message"));
            m.fields.addProperty("edited", true);
            tell(x, null, "update-message", o("room_id", x.id, "message", message(m, x, null)));
            return null;
        });
        b.on("DELETE api/users/{user_id}/rooms/{room_id}/messages/{message_id}", r -> {
            Rec x = member(r), m = own(r, x);
            m.gone = true;
            tell(x, null, "delete-message", o("room_id", x.id, "message", message(m, x, null)));
            return null;
        });
        b.on("GET api/rooms/{room_id}/participants", r -> {
            // the id of a chat service group (chat v2) names its members there
            Channel group = s.rooms.containsKey(r.p("room_id")) ? null : ChatStore.get().channelByClientId(r.p("room_id"));
            List<String> ids = new ArrayList<>();
            if (group != null) ChatStore.get().members(group.getKey()).forEach(m -> ids.add(m.getUserKey()));
            else ids.addAll(member(r.me(), r.p("room_id")).users);
            int limit = Math.max(1, r.qi("limit", 20)), page = Math.max(1, r.qi("page", 1));
            return o("count", ids.size(), "next", page * limit < ids.size() ? "page=" + (page + 1) : null,
                    "results", s.usersJson(Store.page(ids, page, limit), r.me()));
        });
        b.on("DELETE api/users/{user_id}/rooms/{room_id}/participants", r -> {
            Rec x = owned(r);
            List<String> gone = Store.strings(r.json().get("users"));
            gone.remove(x.owner);
            JsonObject event = o("room", room(x, null));
            x.users.removeAll(gone);
            keep(x);
            s.io.emit(gone, "delete-participant", event);
            tell(x, null, "delete-participant", o("room", room(x, null)));
            return null;
        });
        b.on("GET api/users/{user_id}/rooms/{room_id}/tags", r -> {
            Rec x = member(r);
            return o("tags", tagsOf(x, r.me()), "tag_operator", x.fields.get("tag_operator"), "owner", x.owner);
        });
        b.on("PUT api/users/{user_id}/rooms/{room_id}/tags", r -> {
            Rec x = owned(r);
            x.fields.add("dynamic_tags", Store.json(Store.strings(r.json().get("tags")).stream().map(Integer::parseInt).collect(Collectors.toList())));
            x.fields.add("tag_operator", r.json().get("tag_operator"));
            x.fields.addProperty("dynamic_status", true);
            Set<String> before = new LinkedHashSet<>(x.users);
            x.users.clear();
            x.users.add(x.owner);
            x.users.addAll(s.holders(Store.strings(x.fields.get("dynamic_tags")), x.s("tag_operator")));
            keep(x);
            List<String> added = x.users.stream().filter(id -> !before.contains(id)).collect(Collectors.toList());
            before.removeAll(x.users);
            s.io.emit(new ArrayList<>(before), "delete-participant", o("room", room(x, null)));
            if (!added.isEmpty()) tell(x, null, "add-participant", o("room", room(x, null)));
            return o("room", room(x, r.me()));
        });
        // ---- assets
        b.on("POST api/chat/assets", r -> {
            var parts = ApiAccount.multipart(r);
            ApiAccount.Part file = parts.get("file");
            if (file == null) throw new Http(400, "no_file", "The upload has no file part");
            String name = UUID.randomUUID() + ApiAccount.ext(file.filename), path = "chat/";
            s.files.put(path + name, new Store.Upload(file.bytes, file.type));
            Rec a = s.rec(s.assets, o("file_path", path, "file_name", name, "file_name_small", name, "file_name_med", name,
                    "file_name_large", name, "file_url", s.base + "files/" + path + name, "mime_type", file.type,
                    "type", file.type.startsWith("video") ? 2 : file.type.startsWith("audio") ? 4 : file.type.endsWith("pdf") ? 5 : 1));
            a.owner = r.me().id;
            try { // a picture's asset carries its size, as the real server's does
                BufferedImage picture = ImageIO.read(new ByteArrayInputStream(file.bytes));
                if (picture != null) {
                    a.fields.addProperty("width", picture.getWidth());
                    a.fields.addProperty("height", picture.getHeight());
                }
            } catch (IOException e) {
                // an unreadable file gets no size, as one that is no picture
            }
            String messageId = parts.containsKey("message_id") ? parts.get("message_id").text() : null;
            return o("asset", o("asset_id", a.id, "message_id", messageId));
        });
        b.on("GET api/users/{user_id}/chats/{thread_id}/assets", r -> assetsOf(member(r.me(), r.p("thread_id")), r.qi("tag", -1)));
        b.on("GET api/users/{user_id}/rooms/{room_id}/assets", r -> assetsOf(member(r), -1));
        // ---- groups of the chat SDK, kept by tags; made, left and ended through the chat service
        // a group or broadcast by tags holds its maker and the maker's contacts among the holders, whom the chat pickers count
        b.on("POST api/chat/smart-groups", r -> {
            List<String> members = new ArrayList<>(List.of(r.me().id));
            members.addAll(s.reachable(r.me(), s.holders(Store.strings(r.json().get("tag_ids")), Store.str(r.json(), "tag_operator")), true));
            Channel channel = ChatStore.get().serverGroup(Store.str(r.json(), "group_name"), members,
                    Map.of("type", String.valueOf(Store.str(r.json(), "group_type")), "tags", String.valueOf(r.json().get("tag_ids"))));
            Rec g = s.rec(s.groups, o("group_name", r.json().get("group_name"), "group_type", r.json().get("group_type"),
                    "tag_operator", r.json().get("tag_operator"), "tags", r.json().get("tag_ids"), "client_group_id", channel.getClientGroupId()));
            g.owner = r.me().id;
            g.users.addAll(members);
            return o("status", "success", "response", o("group_id", channel.getKey(), "group_name", g.s("group_name")));
        });
        b.on("GET api/chat/groups/{client_group_id}/tags", r -> {
            Rec g = group(r.p("client_group_id"));
            // a group made in the app itself is kept by no tags
            Channel made = ChatStore.get().channelByClientId(r.p("client_group_id"));
            if (g == null && made != null && !made.isDeleted()) return o("tags", new JsonArray(), "tag_operator", null);
            if (g == null) throw new Http(404, "not_found", "No group " + r.p("client_group_id"));
            JsonArray tags = new JsonArray();
            for (String id : Store.strings(g.fields.get("tags"))) if (s.tags.containsKey(id)) tags.add(s.tagJson(s.tags.get(id), r.me()));
            return o("tags", tags, "tag_operator", g.fields.get("tag_operator"));
        });
        b.on("POST api/chat/groups/leave", r -> {
            String id = Store.str(r.json(), "client_group_id");
            Rec g = group(id);
            if (g != null) g.users.remove(r.me().id);
            if (ChatStore.get().serverChange(id, r.me().id, false) == null && g == null) throw new Http(404, "not_found", "No group " + id);
            return o("status", "success");
        });
        b.on("POST api/chat/groups/explode", r -> {
            String id = Store.str(r.json(), "client_group_id");
            Rec g = group(id);
            Channel channel = ChatStore.get().channelByClientId(id);
            String owner = g != null ? g.owner : channel != null ? channel.getAdminKey() : null;
            if (owner == null) throw new Http(404, "not_found", "No group " + id);
            if (!r.me().id.equals(owner)) throw new Http(403, "forbidden", "Only the group's owner may end it");
            if (g != null) g.gone = true;
            ChatStore.get().serverChange(id, r.me().id, true);
            return o("status", "success");
        });
    }

    /** The group kept here for a chat service group, by its client group id. */
    private Rec group(String clientGroupId) {
        for (Rec g : s.groups.values()) if (!g.gone && String.valueOf(clientGroupId).equals(g.s("client_group_id"))) return g;
        return null;
    }

    private static double now() {
        return System.currentTimeMillis() / 1000.0;
    }

    private List<Rec> mine(Account me) {
        return s.rooms.values().stream().filter(x -> !x.gone).map(this::synced).filter(x -> x.users.contains(me.id) && !x.done.contains(me.id)).collect(Collectors.toList());
    }

    private List<Rec> live(Rec room) {
        return room.kids.stream().map(s.messages::get).filter(m -> !m.gone).collect(Collectors.toList());
    }

    private long unread(Rec x, Account me) {
        double opened = x.times.getOrDefault("open:" + me.id, 0d);
        return live(x).stream().filter(m -> !me.id.equals(m.owner) && m.times.get("at") > opened).count();
    }

    private Rec member(Req r) {
        return member(r.me(), r.p("room_id"));
    }

    private Rec member(Account me, String id) {
        Rec x = synced(Store.pick(s.rooms, "room", id));
        if (!x.users.contains(me.id)) throw new Http(403, "forbidden", "Not in this room");
        return x;
    }

    /**
     * A room is kept, as the real server keeps it, as a group of the chat service under the room's
     * id with its owner as admin (made on first use, so the seed's rooms too); the app adds and
     * removes members there, so the room's members are read back from it.
     */
    private Rec synced(Rec x) {
        Integer key = Integer.valueOf(x.id);
        if (ChatStore.get().channel(key) == null) keep(x);
        x.users.clear();
        ChatStore.get().members(key).forEach(m -> x.users.add(m.getUserKey()));
        return x;
    }

    /** The room's group of the chat service made anew after the room's members or owner change here. */
    private void keep(Rec x) {
        ChatStore.get().serverGroup(Integer.valueOf(x.id), x.owner, x.s("title"), new ArrayList<>(x.users), Map.of());
    }

    private Rec owned(Req r) {
        Rec x = member(r);
        if (!r.me().id.equals(x.owner)) throw new Http(403, "forbidden", "Only the room's owner may do this");
        return x;
    }

    private Rec own(Req r, Rec room) {
        Rec m = Store.pick(s.messages, "message", r.p("message_id"));
        if (!room.id.equals(m.parent) || !r.me().id.equals(m.owner)) throw new Http(403, "forbidden", "Only the sender may change it");
        return m;
    }

    private Set<String> participants(Account me, JsonObject q) {
        Set<String> who = new LinkedHashSet<>();
        who.add(me.id);
        if (q.has("all_users") && q.get("all_users").getAsInt() == 1) s.people(a -> true).forEach(a -> who.add(a.id));
        for (String id : Store.strings(q.get("users"))) if (s.accounts.containsKey(id)) who.add(id);
        List<String> tags = Store.strings(q.get("tags"));
        if (!tags.isEmpty()) who.addAll(s.holders(tags, Store.str(q, "tag_operator")));
        return who;
    }

    private Rec send(Rec x, Account me, JsonObject q, boolean announce) {
        String id = Store.str(q, "message_id");
        if (id.isEmpty() || s.messages.containsKey(id)) id = UUID.randomUUID().toString();
        JsonArray assets = new JsonArray();
        if (q.has("assets") && q.get("assets").isJsonArray())
            for (JsonElement a : q.getAsJsonArray("assets")) {
                Rec asset = s.assets.get(Store.str(a.getAsJsonObject(), "asset_id"));
                if (asset != null) {
                    JsonObject aj = asset.fields.deepCopy();
                    aj.addProperty("asset_id", asset.id);
                    assets.add(aj);
                }
            }
        Rec m = new Rec(id, o("message", q.get("message"), "type", q.has("type") ? q.get("type").getAsInt() : 0, "edited", false,
                "data", o("caption", q.get("message"), "assets", assets)));
        s.messages.put(id, m);
        m.owner = me.id;
        m.parent = x.id;
        m.times.put("at", now());
        x.kids.add(id);
        x.times.put("last", now());
        x.times.put("open:" + me.id, now());
        x.done.clear();
        if (announce) tell(x, me, "message", o("room_id", x.id, "t", 4, "user_id", me.id, "id", m.id, "message", message(m, x, null)));
        return m;
    }

    private JsonObject message(Rec m, Rec room, Account viewer) {
        double at = m.times.get("at");
        boolean read = room.users.stream().filter(u -> !u.equals(m.owner)).allMatch(u -> room.times.getOrDefault("open:" + u, 0d) >= at);
        JsonObject j = m.fields.deepCopy();
        j.addProperty("id", m.id);
        j.addProperty("sender", m.owner);
        j.addProperty("published_at", at);
        j.addProperty("read", read);
        Account sender = s.accounts.get(m.owner);
        j.add("user", s.userJson(sender, viewer));
        j.add("flags", o("show_name", true, "show_avatar", true, "show_timestamp", true, "show_arrow", true));
        return j;
    }

    private String title(Rec x, Account me) {
        if (!x.s("title").isEmpty()) return x.s("title");
        return x.users.stream().filter(u -> !u.equals(me.id)).map(u -> s.accounts.get(u).name()).collect(Collectors.joining(", "));
    }

    private JsonObject room(Rec x, Account viewer) {
        List<Rec> msgs = live(x);
        JsonObject j = o("room_id", x.id, "owner", x.owner, "mode", x.fields.get("mode"), "title", x.fields.get("title"),
                "dynamic_status", x.fields.get("dynamic_status"), "dynamic_tags", x.fields.get("dynamic_tags"), "tag_operator", x.fields.get("tag_operator"),
                "locked", x.fields.get("locked"), "total_participants", x.users.size(), "users", s.usersJson(x.users, viewer),
                "user", s.userJson(s.accounts.get(x.owner), viewer),
                "last_messages", msgs.isEmpty() ? new JsonArray() : Store.arr(message(msgs.get(msgs.size() - 1), x, viewer)));
        if (viewer != null) {
            j.addProperty("last_opened", x.times.getOrDefault("open:" + viewer.id, 0d));
            j.addProperty("snoozed_until", x.times.getOrDefault("snooze:" + viewer.id, 0d));
            j.add("settings", o("notdisturb", x.flags.contains(viewer.id)));
            j.addProperty("unseen_count", unread(x, viewer));
        }
        return j;
    }

    private JsonObject roomWithActor(Rec x, Account actor) {
        JsonObject j = room(x, null);
        j.add("action_user", s.userJson(actor, null));
        return j;
    }

    /** Tells every participant but the actor. */
    private void tell(Rec x, Account actor, String event, JsonObject data) {
        List<String> to = x.users.stream().filter(u -> actor == null || !u.equals(actor.id)).collect(Collectors.toList());
        s.io.emit(to, event, data);
    }

    private Object lock(Req r, boolean locked) {
        Rec x = owned(r);
        x.fields.addProperty("locked", locked);
        tell(x, null, locked ? "lock-room" : "unlock-room", o("room", room(x, null)));
        return o("room", room(x, r.me()));
    }

    private JsonArray tagsOf(Rec x, Account viewer) {
        JsonArray out = new JsonArray();
        for (String id : Store.strings(x.fields.get("dynamic_tags"))) if (s.tags.containsKey(id)) out.add(s.tagJson(s.tags.get(id), viewer));
        return out;
    }

    private JsonObject assetsOf(Rec x, int type) {
        JsonArray out = new JsonArray();
        for (Rec m : live(x))
            for (JsonElement a : m.fields.getAsJsonObject("data").getAsJsonArray("assets"))
                if (type < 0 || a.getAsJsonObject().get("type").getAsInt() == type) out.add(a);
        return o("results", out);
    }
}
