// Backend stand-in (the real server cannot be had): the in-memory store, and the JSON views of its
// records that several groups of routes answer with. Every id comes from one counter, so an id
// names one record whatever its kind.
package backend;

import com.applozic.mobicomkit.ChatStore;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.stream.Collectors;

final class Store {
    static final Gson GSON = new Gson();
    private static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSxxx").withZone(ZoneOffset.UTC);

    /** An account: credentials, state and the profile fields answered as they are. */
    static final class Account {
        final String id;
        String email, password, pendingEmail, referrer, language = "en";
        boolean verified, disabled, adminPlanet, adminWorld, requiredFillTag = true;
        final JsonObject profile = new JsonObject();
        final Set<String> contacts = new LinkedHashSet<>(), blocked = new LinkedHashSet<>(), phones = new LinkedHashSet<>(),
                streakDays = new LinkedHashSet<>(), loginDays = new LinkedHashSet<>(), flaggedAvatars = new HashSet<>();
        final JsonArray places = new JsonArray();
        long notificationsResetAt;
        int shares, downloads;

        Account(String id) {
            this.id = id;
        }

        String name() {
            return (str(profile, "first_name") + " " + str(profile, "last_name")).trim();
        }
    }

    /**
     * Any other record: its stored fields plus the relations the answers are computed from.
     * users = people tied to it (likers, followers, holders, voters, participants, …), seen = who
     * opened or read it, done = who completed it, flags = who reported it, kids = child ids in order.
     */
    static final class Rec {
        final String id;
        final JsonObject fields;
        String owner, parent;
        boolean gone;
        final Set<String> users = new LinkedHashSet<>(), seen = new LinkedHashSet<>(), done = new LinkedHashSet<>(),
                flags = new LinkedHashSet<>();
        final List<String> kids = new ArrayList<>();
        final Map<String, Double> times = new HashMap<>();

        Rec(String id, JsonObject fields) {
            this.id = id;
            this.fields = fields;
        }

        String s(String key) {
            return str(fields, key);
        }
    }

    /** An uploaded (or seeded) file, served back under files/. */
    static final class Upload {
        final byte[] bytes;
        final String type;

        Upload(byte[] bytes, String type) {
            this.bytes = bytes;
            this.type = type;
        }
    }

    final SocketIo io;
    final String base;
    private int seq = 100;
    JsonObject whiteLabel, userEnv;
    JsonArray rankings = new JsonArray(), coins = new JsonArray(), locationCategories = new JsonArray(), superchats = new JsonArray();
    String planetTag;
    final Map<String, Account> accounts = new LinkedHashMap<>();
    final Map<String, String> tokens = new HashMap<>();
    final Map<String, Upload> files = new HashMap<>();
    final Map<String, String> devices = new HashMap<>();
    final Map<String, Rec> activities = new LinkedHashMap<>(), comments = new LinkedHashMap<>(), tags = new LinkedHashMap<>(),
            channels = new LinkedHashMap<>(), posts = new LinkedHashMap<>(), levels = new LinkedHashMap<>(),
            tiers = new LinkedHashMap<>(), lessons = new LinkedHashMap<>(), notifications = new LinkedHashMap<>(),
            badges = new LinkedHashMap<>(), challenges = new LinkedHashMap<>(), steps = new LinkedHashMap<>(),
            contests = new LinkedHashMap<>(), photos = new LinkedHashMap<>(), sharing = new LinkedHashMap<>(),
            locations = new LinkedHashMap<>(), streams = new LinkedHashMap<>(), rooms = new LinkedHashMap<>(),
            messages = new LinkedHashMap<>(), assets = new LinkedHashMap<>(), taskCats = new LinkedHashMap<>(),
            tasks = new LinkedHashMap<>(), completions = new LinkedHashMap<>(), groups = new LinkedHashMap<>(),
            contactRequests = new LinkedHashMap<>(), challengeCats = new LinkedHashMap<>(), purchases = new LinkedHashMap<>();

    Store(SocketIo io, String base) {
        this.io = io;
        this.base = base;
    }

    String id() {
        return String.valueOf(++seq);
    }

    Rec rec(Map<String, Rec> into, JsonObject j) {
        Rec r = new Rec(id(), j);
        into.put(r.id, r);
        return r;
    }

    // ---- accounts

    Account addAccount(String email, String password, boolean verified, String first, String last) {
        if (byEmail(email) != null) throw new IllegalArgumentException("taken: " + email);
        Account a = new Account(id());
        a.email = email;
        a.password = password;
        a.verified = verified;
        // a new user's names are empty until given
        a.profile.addProperty("first_name", first == null ? "" : first);
        a.profile.addProperty("last_name", last == null ? "" : last);
        a.profile.addProperty("timezone", "UTC");
        accounts.put(a.id, a);
        chatUser(a);
        return a;
    }

    /** Makes (or renames) the account's user of the chat service with its full name, as the real server does. */
    void chatUser(Account a) {
        ChatStore.get().contact(a.id).setDisplayName(a.name());
    }

    Account byEmail(String email) {
        for (Account a : accounts.values()) if (a.email != null && a.email.equalsIgnoreCase(email)) return a;
        return null;
    }

    Account byToken(String token) {
        Account a = accounts.get(tokens.get(token));
        return a == null || a.disabled ? null : a;
    }

    Account account(String id) {
        Account a = accounts.get(id);
        if (a == null || a.disabled) throw new Backend.Http(404, "not_found", "No user " + id);
        return a;
    }

    String issueToken(Account a) {
        String t = UUID.randomUUID().toString().replace("-", "");
        tokens.put(t, a.id);
        return t;
    }

    /** Ends every session of the account but the one kept (their next request gets 401); with none kept, its apps are told to log out. */
    void logoutEverywhere(Account a, String keep) {
        tokens.entrySet().removeIf(e -> e.getValue().equals(a.id) && !e.getKey().equals(keep));
        if (keep == null) io.emit(a.id, "force-logout", o("user_id", a.id));
    }

    void verifyEmail(String email) {
        for (Account a : accounts.values()) {
            if (email.equalsIgnoreCase(a.pendingEmail)) {
                a.email = a.pendingEmail;
                a.pendingEmail = null;
                a.verified = true;
            } else if (email.equalsIgnoreCase(a.email)) {
                a.verified = true;
            }
        }
    }

    List<Account> people(Predicate<Account> keep) {
        return accounts.values().stream().filter(a -> !a.disabled && keep.test(a)).collect(Collectors.toList());
    }

    /** UserEntity, as another user (viewer) sees it. */
    JsonObject userJson(Account a, Account viewer) {
        JsonObject j = a.profile.deepCopy();
        j.addProperty("id", Integer.parseInt(a.id));
        j.addProperty("user_id", a.id);
        j.addProperty("hashkey", "u" + a.id);
        j.addProperty("email", a.email);
        j.addProperty("admin_planet", a.adminPlanet);
        j.addProperty("admin_world", a.adminWorld);
        j.addProperty("isBEadmin", a.adminWorld);
        j.addProperty("planet_id", Seed.PLANET_ID);
        j.addProperty("world_id", Seed.WORLD_ID);
        j.addProperty("language", a.language);
        j.addProperty("shares", String.valueOf(a.shares));
        j.addProperty("sign_ups", String.valueOf(people(x -> a.id.equals(x.referrer)).size()));
        j.addProperty("ripples", String.valueOf(activitiesOf(a).size()));
        j.addProperty("leaderboard_points", String.valueOf(points(a, "all")));
        if (viewer != null) {
            boolean friend = viewer.contacts.contains(a.id);
            j.addProperty("is_friend", friend);
            j.addProperty("isFriend", friend);
            j.addProperty("is_blocked", viewer.blocked.contains(a.id));
            j.addProperty("isBlocked", viewer.blocked.contains(a.id));
            if (viewer.flaggedAvatars.contains(a.id)) j.remove("image_name");
        }
        return j;
    }

    JsonArray usersJson(Collection<String> ids, Account viewer) {
        JsonArray out = new JsonArray();
        for (String id : ids) {
            Account a = accounts.get(id);
            if (a != null && !a.disabled) out.add(userJson(a, viewer));
        }
        return out;
    }

    // ---- activities, comments, notifications

    List<Rec> activitiesOf(Account a) {
        return activities.values().stream().filter(r -> !r.gone && a.id.equals(r.owner)).collect(Collectors.toList());
    }

    /** A new wall card by owner; every app hears of it. */
    Rec newActivity(Account owner, JsonObject fields) {
        JsonObject j = o("timestamp", now(), "user_env_id", Seed.ENV_ID, "highlight", "action", "audience", "public",
                "card_size", "small", "summary", owner.name());
        fields.entrySet().forEach(e -> j.add(e.getKey(), e.getValue()));
        Rec r = rec(activities, j);
        r.owner = owner.id;
        io.broadcast("create-activity", activityJson(r, null));
        return r;
    }

    JsonObject activityJson(Rec r, Account viewer) {
        JsonObject j = r.fields.deepCopy();
        j.addProperty("id", r.id);
        j.addProperty("activity_id", r.id);
        j.addProperty("user", r.owner);
        j.add("users", usersJson(List.of(r.owner), viewer));
        j.addProperty("likes", String.valueOf(r.users.size()));
        j.addProperty("user_liked", viewer != null && r.users.contains(viewer.id) ? 1 : 0);
        j.addProperty("comment_count", String.valueOf(liveComments(r).size()));
        j.addProperty("bad_flagged_by_me", viewer != null && r.flags.contains(viewer.id));
        return j;
    }

    List<Rec> liveComments(Rec item) {
        return item.kids.stream().map(comments::get).filter(c -> c != null && !c.gone).collect(Collectors.toList());
    }

    Rec newComment(Rec item, Account author, String text) {
        if (text == null || text.trim().isEmpty()) throw new Backend.Http(400, "empty_comment", "The comment is empty");
        Rec c = rec(comments, o("text", text, "timestamp", now()));
        c.owner = author.id;
        c.parent = item.id;
        item.kids.add(c.id);
        return c;
    }

    /** Comment as the activity screens read it. */
    JsonObject commentJson(Rec c, Account viewer) {
        Rec item = find(c.parent);
        JsonObject j = o("id", Integer.parseInt(c.id), "comment_id", Integer.parseInt(c.id), "activity_id", c.parent,
                "text", c.s("text"), "timestamp", c.s("timestamp"), "active", true,
                "count", item == null ? 0 : liveComments(item).size(),
                "bad_flagged_by_me", viewer != null && c.flags.contains(viewer.id));
        j.add("users", usersJson(List.of(c.owner), viewer));
        Account author = accounts.get(c.owner);
        j.add("user", author == null ? JsonNull.INSTANCE : userJson(author, viewer));
        j.addProperty("user_id", c.owner);
        return j;
    }

    /** The kind that the app reads as the socket event's t (like, comment, post, contact, vote), by the notification's action. */
    private static final Map<Integer, Integer> KINDS = Map.of(0, 1, 1, 2, 4, 4, 12, 5, 23, 6);

    /** A notification for one user; their apps are told at once. */
    void notify(String to, Account actor, int action, int type, String objectId, String content, String objectText) {
        if (to == null || actor == null || to.equals(actor.id)) return;
        Rec n = rec(notifications, o("action", action, "status", 0, "date", now(),
                "action_object", o("id", Integer.parseInt(objectId), "type", String.valueOf(type)),
                "message_structure", o("action_users_text", actor.name(), "content_text", content, "action_object_text", objectText)));
        n.owner = to;
        n.users.add(actor.id);
        JsonObject event = o("t", KINDS.getOrDefault(action, 0), "id", objectId, "message", actor.name() + " " + content + " " + objectText, "show", true);
        event.add("users", usersJson(List.of(actor.id), accounts.get(to)));
        io.emit(to, "notification_center:broadcast_message", event);
    }

    // ---- tasks, points and badges

    int points(Account a, String period) {
        long from = periodStart(period);
        int sum = 0;
        for (Rec c : completions.values()) {
            if (a.id.equals(c.owner) && c.times.get("at") >= from) {
                Rec task = tasks.get(c.parent);
                sum += task == null ? 0 : task.fields.get("points").getAsInt();
            }
        }
        return sum;
    }

    static long periodStart(String period) {
        long now = System.currentTimeMillis();
        if ("day".equals(period) || "today".equals(period)) return now - 86_400_000L;
        if ("week".equals(period)) return now - 7 * 86_400_000L;
        if ("month".equals(period)) return now - 30 * 86_400_000L;
        if ("year".equals(period)) return now - 365 * 86_400_000L;
        return 0;
    }

    /** A task (action) with the account's completions of it. */
    JsonObject taskJson(Rec t, Account a) {
        JsonObject j = t.fields.deepCopy();
        int n = (int) completions.values().stream().filter(c -> a.id.equals(c.owner) && t.id.equals(c.parent)).count();
        j.addProperty("id", Integer.parseInt(t.id));
        j.addProperty("completed", n);
        j.add("completions", o("count", n, "points", n * t.fields.get("points").getAsInt()));
        return j;
    }

    /** How far the account is with a badge: task completions, completed lessons or login days. */
    int badgeProgress(Rec badge, Account a) {
        switch (badge.s("source")) {
            case "lessons":
                return (int) lessons.values().stream().filter(l -> l.done.contains(a.id)).count();
            case "logins":
                return a.loginDays.size();
            default:
                return (int) completions.values().stream().filter(c -> a.id.equals(c.owner)).count();
        }
    }

    JsonObject badgeJson(Rec b, Account a) {
        int need = b.fields.getAsJsonObject("badge").get("number_of_actions").getAsInt();
        int have = Math.min(need, badgeProgress(b, a));
        String kind = b.s("kind");
        JsonObject j = o("id", b.id, "total_completed", have, "earned", have >= need, "percent", need == 0 ? 100 : 100f * have / need,
                "training", "training".equals(kind), "prize", "prize".equals(kind),
                "redeemable", "prize".equals(kind) && have >= need && !b.done.contains(a.id),
                "redeemed", b.done.contains(a.id), "redeemed_date", b.times.getOrDefault(a.id, 0d).longValue(),
                "expired", false, "expiration_date", 0, "description", b.fields.getAsJsonObject("badge").get("description"),
                "user", a.id, "modified", now(), "object_type", 0, "text_color", "#2E7D32", "remaining_days", "");
        JsonObject detail = b.fields.getAsJsonObject("badge").deepCopy();
        detail.addProperty("id", b.id);
        j.add("badge", detail);
        return j;
    }

    /** Tells the apps of badges the account has just earned. */
    void checkBadges(Account a) {
        for (Rec b : badges.values()) {
            int need = b.fields.getAsJsonObject("badge").get("number_of_actions").getAsInt();
            if (!b.seen.contains(a.id) && badgeProgress(b, a) >= need) {
                b.seen.add(a.id);
                io.emit(a.id, "win-badge", o("type", "normal", "badge", badgeJson(b, a)));
            }
        }
    }

    // ---- tags

    JsonObject tagJson(Rec t, Account viewer) {
        JsonObject j = t.fields.deepCopy();
        j.addProperty("tag_id", Integer.parseInt(t.id));
        j.addProperty("id", Integer.parseInt(t.id));
        j.addProperty("user_count", t.users.size());
        j.addProperty("tagged", viewer != null && t.users.contains(viewer.id));
        return j;
    }

    /** Tags the viewer can see: every shared tag and the viewer's own private ones. */
    List<Rec> visibleTags(Account viewer) {
        return tags.values().stream().filter(t -> !t.gone && (t.owner == null || t.owner.equals(viewer.id))).collect(Collectors.toList());
    }

    /** Users holding the tags (operator "and": all of them, else any of them). */
    Set<String> holders(Collection<String> tagIds, String operator) {
        Set<String> out = null;
        for (String id : tagIds) {
            Rec t = tags.get(id);
            Set<String> h = t == null ? new HashSet<>() : t.users;
            if (out == null) out = new LinkedHashSet<>(h);
            else if ("and".equalsIgnoreCase(operator)) out.retainAll(h);
            else out.addAll(h);
        }
        return out == null ? new LinkedHashSet<>() : out;
    }

    /** The users among ids that me can reach (others, known, enabled); with friendsOnly, me's contacts alone. */
    List<String> reachable(Account me, Collection<String> ids, boolean friendsOnly) {
        return ids.stream().filter(id -> !id.equals(me.id) && accounts.containsKey(id) && !accounts.get(id).disabled)
                .filter(id -> !friendsOnly || me.contacts.contains(id)).collect(Collectors.toList());
    }

    // ---- lookups and helpers

    /** The record with this id, whatever its kind (null when none). */
    Rec find(String id) {
        if (id == null) return null;
        for (Map<String, Rec> m : List.of(activities, comments, posts, lessons, channels, tiers, levels, photos, rooms, messages, tags, badges))
            if (m.containsKey(id)) return m.get(id);
        return null;
    }

    /** The first of the candidate ids that names a live record of the map; 404 when none does. */
    static Rec pick(Map<String, Rec> in, String what, String... ids) {
        for (String id : ids) {
            Rec r = id == null ? null : in.get(id);
            if (r != null && !r.gone) return r;
        }
        throw new Backend.Http(404, "not_found", "No " + what + " " + String.join("/", ids));
    }

    static String now() {
        return ISO.format(Instant.now());
    }

    static String str(JsonObject j, String key) {
        JsonElement e = j.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static JsonElement json(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof String) return new JsonPrimitive((String) v);
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        if (v instanceof Collection) {
            JsonArray a = new JsonArray();
            for (Object x : (Collection<?>) v) a.add(json(x));
            return a;
        }
        return GSON.toJsonTree(v);
    }

    /** A JSON object from key, value pairs. */
    static JsonObject o(Object... kv) {
        JsonObject j = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) j.add((String) kv[i], json(kv[i + 1]));
        return j;
    }

    static JsonArray arr(Object... values) {
        return (JsonArray) json(List.of(values));
    }

    static List<String> strings(JsonElement e) {
        List<String> out = new ArrayList<>();
        if (e != null && e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) if (!x.isJsonNull()) out.add(x.getAsString());
        return out;
    }

    /** One page (1-based) of a list. */
    static <T> List<T> page(List<T> all, int page, int size) {
        int from = Math.max(0, (page - 1) * size);
        return from >= all.size() ? new ArrayList<>() : all.subList(from, Math.min(all.size(), from + size));
    }
}
