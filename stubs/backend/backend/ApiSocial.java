// Backend stand-in (the real server cannot be had): the wall (activities, likes, comments,
// reports), tasks, tags, contacts and address book, notifications, rankings and spotlight.
package backend;

import backend.Backend.Http;
import backend.Backend.Req;
import backend.Store.Account;
import backend.Store.Rec;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import static backend.Store.o;

final class ApiSocial {
    private final Store s;

    ApiSocial(Backend b) {
        s = b.s;
        // ---- wall
        b.on("GET api/activities", r -> {
            Account me = r.me();
            // the wall's tag filter: cards of users who hold all (AND) or any (OR) of the tags
            List<String> tags = r.qs("tags");
            boolean any = "OR".equalsIgnoreCase(r.q("tag_operator"));
            java.util.function.BiPredicate<Rec, String> holds = (a, t) -> s.tags.containsKey(t) && s.tags.get(t).users.contains(a.owner);
            List<Rec> all = s.activities.values().stream().filter(a -> !a.gone && !me.blocked.contains(a.owner))
                    .filter(a -> tags.isEmpty() || (any ? tags.stream().anyMatch(t -> holds.test(a, t)) : tags.stream().allMatch(t -> holds.test(a, t))))
                    .sorted(Comparator.comparing((Rec a) -> Integer.parseInt(a.id)).reversed()).collect(Collectors.toList());
            return activities(all, r.qi("skip", 0), r.qi("take", 20), me);
        });
        b.on("GET api/users/{user_id}/activities", r -> {
            List<Rec> all = new ArrayList<>(s.activitiesOf(s.account(r.p("user_id"))));
            all.sort(Comparator.comparing((Rec a) -> Integer.parseInt(a.id)).reversed());
            return activities(all, r.qi("skip", 0), r.qi("take", 20), r.me());
        });
        b.on("GET api/users/{user_id}/activities/{activity_id}", r -> s.activityJson(activity(r), r.me()));
        b.on("GET api/users/{user_id}/activities/{activity_id}/comments", r -> {
            JsonArray out = new JsonArray();
            for (Rec c : s.liveComments(activity(r))) out.add(s.commentJson(c, r.me()));
            return o("comments", out);
        });
        b.on("GET api/users/{user_id}/activities/{activity_id}/likers", r -> o("users", s.usersJson(activity(r).users, r.me())));
        b.on("POST api/users/{user_id}/activities/{activity_id}/likes", r -> {
            Account me = r.me();
            Rec a = activity(r);
            boolean like = a.users.add(me.id);
            if (!like) a.users.remove(me.id);
            s.io.broadcast("create-like", o("user_id", me.id, "action_creator", s.userJson(me, null),
                    "data", o("user_id", me.id, "id", Integer.parseInt(a.id), "t", 1, "timestamp", Store.now(),
                            "count", String.valueOf(a.users.size()), "activity_id", a.id, "like", like ? 1 : 0)));
            if (like) s.notify(a.owner, me, 0, 1, a.id, "liked", "your activity");
            return s.activityJson(a, me);
        });
        b.on("POST api/users/{user_id}/activities/{activity_id}/comments", r -> {
            Account me = r.me();
            Rec a = activity(r);
            Rec c = s.newComment(a, me, Store.str(r.json(), "text"));
            JsonObject comment = s.commentJson(c, me);
            s.io.broadcast("create-comment", o("action_creator", s.userJson(me, null), "id", Integer.parseInt(a.id),
                    "t", 1, "message", c.s("text"), "count", s.liveComments(a).size(), "data", comment));
            s.notify(a.owner, me, 1, 1, a.id, "commented on", "your activity");
            return comment;
        });
        b.on("POST api/users/{user_id}/activities/{activity_id}/reports", r -> {
            Rec a = activity(r);
            // a comment's report names the comment as its report_type (the card's own sends 0): the comment is flagged, not the card
            Rec c = s.comments.get(r.form().get("report_type"));
            if (c != null && a.id.equals(c.parent)) {
                c.flags.add(r.me().id);
                return null;
            }
            a.flags.add(r.me().id);
            if (a.flags.size() >= 3) remove(a);
            s.io.emit(r.me().id, "force-reload-wall", o("activity_id", a.id));
            return null;
        });
        b.on("DELETE api/users/{user_id}/activities/{activity_id}", r -> {
            Rec a = activity(r);
            if (!a.owner.equals(r.me().id) && !r.me().adminWorld) throw new Http(403, "forbidden", "Only the author may delete it");
            remove(a);
            return null;
        });
        b.on("PUT api/comments/{type}/{item_id}/{comment_id}", r -> {
            Rec c = comment(r);
            c.fields.addProperty("text", Store.str(r.json(), "text"));
            c.fields.addProperty("edited", true);
            s.io.broadcast("edit-comment", o("comment_id", c.id, "text", c.s("text"), "object_id", c.parent));
            return null;
        });
        b.on("DELETE api/comments/{type}/{item_id}/{comment_id}", r -> {
            Rec c = comment(r);
            c.gone = true;
            s.io.broadcast("delete-comment", o("deleted_comment_id", c.id, "object_id", c.parent));
            return null;
        });
        b.on("POST api/reports", r -> {
            Map<String, String> f = r.form();
            Rec x = s.find(f.get("object_id"));
            if (x == null) throw new Http(404, "not_found", "Nothing to report with id " + f.get("object_id"));
            // the comment screens send the post with the reported comment's id as the reason: that comment is flagged
            Rec c = s.comments.get(f.get("reason"));
            if (c != null && x.id.equals(c.parent)) x = c;
            x.flags.add(r.me().id);
            x.fields.addProperty("report_reason", f.get("reason"));
            if (s.photos.containsKey(x.id))
                s.io.broadcast("bad-report-selfie-photo", o("id", x.parent, "photo", ApiContent.photoJson(s, x, null),
                        "user", s.userJson(r.me(), null)));
            return null;
        });
        b.on("GET api/resources/activities/{type}/{id}", r -> {
            Rec x = s.find(r.p("id"));
            if (x != null && s.comments.containsKey(x.id)) x = s.find(x.parent);
            if (x != null && s.photos.containsKey(x.id)) x = s.activities.get(x.s("activity_id"));
            if (x == null || !s.activities.containsKey(x.id) || x.gone) throw new Http(404, "not_found", "No activity " + r.p("id"));
            return s.activityJson(x, r.me());
        });
        // ---- tasks
        b.on("GET api/users/{user_id}/tasks", r -> {
            Account a = s.account(r.p("user_id"));
            JsonArray cats = new JsonArray();
            for (Rec cat : s.taskCats.values()) {
                JsonObject c = cat.fields.deepCopy();
                JsonArray list = new JsonArray();
                int count = 0, points = 0;
                for (String tid : cat.kids) {
                    JsonObject t = s.taskJson(s.tasks.get(tid), a);
                    count += t.getAsJsonObject("completions").get("count").getAsInt();
                    points += t.getAsJsonObject("completions").get("points").getAsInt();
                    list.add(t);
                }
                c.addProperty("id", Integer.parseInt(cat.id));
                c.add("tasks", list);
                c.add("completions", o("count", count, "points", points));
                cats.add(c);
            }
            return o("success", true, "status", 200, "categories", cats);
        });
        b.on("GET api/users/{user_id}/task-types/{task_type_id}", r -> {
            Rec t = Store.pick(s.tasks, "task type", r.p("task_type_id"));
            JsonObject j = o("id", Integer.parseInt(t.id), "title", t.s("title"), "hashkey", t.s("hashkey"),
                    "photo_verify", t.fields.get("photo_verify"), "linkto_url", t.fields.get("linkto_url"));
            j.add("linkto", t.fields.get("linkto"));
            return j;
        });
        b.on("POST api/users/{user_id}/tasks", r -> complete(r.me(), Store.strings(r.json().get("tasks")), null, o()));
        b.on("POST api/users/{user_id}/tasks/selfie", r -> {
            List<String> ids = Store.strings(r.json().get("tasks"));
            if (r.json().has("photo_tasks"))
                for (var pt : r.json().getAsJsonArray("photo_tasks")) ids.add(pt.getAsJsonObject().get("task_type_id").getAsString());
            // the app adds a marker ("specialIcon") that names no task
            ids.removeIf(id -> !s.tasks.containsKey(id) && s.tasks.values().stream().noneMatch(t -> id.equals(t.s("hashkey"))));
            Rec asset = s.assets.get(Store.str(r.json(), "preresized_asset"));
            JsonObject extra = o("highlight", "user", "photo_verify", 1, "card_size", "large", "source_model", "selfie");
            if (asset != null) {
                extra.addProperty("image_path", asset.s("file_path"));
                for (String k : List.of("image_name", "image_name_small", "image_name_med", "image_name_large"))
                    extra.addProperty(k, asset.s("file_name"));
            }
            return complete(r.me(), ids, null, extra);
        });
        b.on("POST api/users/{user_id}/video-tasks", r -> {
            List<String> ids = new ArrayList<>();
            if (r.json().has("photo_tasks"))
                for (var pt : r.json().getAsJsonArray("photo_tasks")) ids.add(pt.getAsJsonObject().get("task_type_id").getAsString());
            JsonObject res = complete(r.me(), ids, null, o("highlight", "user", "photo_verify", 1, "card_size", "large",
                    "source_model", "video", "video_id", Store.str(r.json(), "video_id")));
            return res.get("activity");
        });
        b.on("POST api/users/{user_id}/task-activities", r -> {
            JsonObject data = r.json().has("data") ? r.json().getAsJsonObject("data") : o();
            Rec lesson = s.lessons.get(Store.str(data, "post_id"));
            JsonObject extra = o();
            if (lesson != null) {
                Rec tier = s.tiers.get(lesson.parent);
                extra = o("summary", r.me().name() + " completed " + lesson.s("title"), "source_model", "post",
                        "object_id", o("type", "post", "post_id", lesson.id, "tier_id", tier.id, "tier_title", tier.s("title"),
                                "level_id", tier.parent, "label", lesson.s("title")),
                        "linkto", o("value", "post", "title", "Open the lesson", "post_id", lesson.id, "tier_id", tier.id,
                                "tier_title", tier.s("title"), "level_id", tier.parent));
            }
            // The app also sends activity verbs here ("followChannel", "recommendPost"), which name no task.
            List<String> ids = Store.strings(r.json().get("tasks"));
            ids.removeIf(id -> !s.tasks.containsKey(id) && s.tasks.values().stream().noneMatch(t -> id.equals(t.s("hashkey"))));
            if (!ids.isEmpty() || lesson != null) complete(r.me(), ids, lesson, extra);
            return null;
        });
        // ---- tags
        b.on("GET api/users/{user_id}/tags", r -> {
            // One's own list also holds the private tags one made.
            Account who = s.account(r.p("user_id")), me = r.me();
            return tagList(s.visibleTags(me).stream().filter(t -> t.users.contains(who.id) || (who == me && me.id.equals(t.owner)))
                    .collect(Collectors.toList()), me);
        });
        b.on("GET api/users/{user_id}/tags/identity", r -> tagList(category("identity", r.me()), s.account(r.p("user_id"))));
        b.on("GET api/users/{user_id}/tags/local", r -> tagList(category("location", r.me()), s.account(r.p("user_id"))));
        b.on("GET api/users/{user_id}/tags/behavior", r -> tagList(category("behavior", r.me()), s.account(r.p("user_id"))));
        b.on("GET api/users/{user_id}/tags/assigned", r -> {
            // Callers put the user, the type and the asking user in differing places (path, query,
            // an extra Authorization value): each word is read for what it names.
            Account me = r.me(), who = null;
            String type = null;
            List<String> words = new ArrayList<>(List.of(String.valueOf(r.p("user_id")), String.valueOf(r.q("type")),
                    String.valueOf(r.q("user_key"))));
            words.addAll(r.exchange.getRequestHeaders().getOrDefault("Authorization", List.of()));
            for (String w : words) {
                Account a = s.accounts.get(w);
                if (a != null && (who == null || who == me)) who = a;
                else if (w.equals("tag") || w.equals("smart_tag")) type = w;
            }
            if (who == null) throw new Http(404, "not_found", "No user named in " + words.subList(0, 2));
            String t = type;
            return tagList(held(who, me).stream().filter(x -> t == null || t.equals(x.s("type"))).collect(Collectors.toList()), me);
        });
        b.on("GET api/users/{user_id}/tags/with/{other_user_id}", r -> {
            Account other = s.account(r.p("other_user_id"));
            return tagList(s.visibleTags(r.me()).stream().filter(t -> t.users.contains(other.id)).collect(Collectors.toList()), r.me());
        });
        b.on("GET api/users/{user_id}/tags/not-with/{other_user_id}", r -> {
            Account me = r.me(), other = s.account(r.p("other_user_id"));
            return tagList(s.visibleTags(me).stream().filter(t -> me.id.equals(t.owner) && !t.users.contains(other.id))
                    .collect(Collectors.toList()), me);
        });
        b.on("POST api/users/{user_id}/tags", r -> {
            Account me = r.me();
            String title = Store.str(r.json(), "title").trim();
            checkTitle(me, title, null);
            Rec t = s.rec(s.tags, Seed.privateTag(title));
            t.owner = me.id;
            t.users.addAll(known(Store.strings(r.json().get("users"))));
            return o("tag", shortTag(t));
        });
        b.on("PUT api/users/{user_id}/tags/{tag_id}", r -> {
            Rec t = ownTag(r, r.p("tag_id"));
            String title = Store.str(r.json(), "title").trim();
            checkTitle(r.me(), title, t);
            t.fields.addProperty("title", title);
            return o("tag", shortTag(t));
        });
        b.on("PUT api/users/{user_id}/tags/{tag_id}/users", r -> {
            // The app sends the tag's title as it was when the screen opened; a rename goes
            // through the route above, so the title here is not applied.
            Rec t = ownTag(r, r.p("tag_id"));
            t.users.clear();
            t.users.addAll(known(Store.strings(r.json().get("users"))));
            return o("tag", shortTag(t));
        });
        b.on("DELETE api/users/{user_id}/tags", r -> {
            for (String id : Store.strings(r.json().get("tags"))) ownTag(r, id).gone = true;
            return null;
        });
        b.on("POST api/tags/assign", r -> assign(r, Store.strings(r.json().get("tags")), Store.strings(r.json().get("users"))));
        b.on("POST api/tags/tagged", r -> {
            // The users get exactly these of the caller's private tags.
            List<String> tags = Store.strings(r.json().get("tags")), users = known(Store.strings(r.json().get("users")));
            for (Rec t : s.visibleTags(r.me())) if (r.me().id.equals(t.owner) && !tags.contains(t.id)) t.users.removeAll(users);
            return assign(r, tags, users);
        });
        b.on("POST api/tags/unassign", r -> {
            String user = Store.str(r.json(), "user_id");
            assignable(r, Store.str(r.json(), "tag_id"), List.of(user)).users.remove(user);
            return null;
        });
        b.on("POST api/tags/verify", r -> {
            Rec t = Store.pick(s.tags, "tag", Store.str(r.json(), "tag_id"));
            boolean ok = t.s("verification_code").equalsIgnoreCase(Store.str(r.json(), "code"));
            if (ok) t.users.add(r.me().id);
            return o("verified", ok);
        });
        b.on("GET api/tags/onboarding", r -> onboarding(r.me(), true));
        b.on("GET api/tags/onboarding/edit", r -> onboarding(r.me(), false));
        b.on("POST api/users/me/self-tags", r -> selfTags(r, false));
        b.on("PUT api/users/me/self-tags", r -> selfTags(r, true));
        b.on("GET api/users/{user_id}/tags/participants", r -> {
            Account me = r.me();
            List<String> tagIds = r.qs("tag_ids");
            String name = r.q("name") == null ? "" : r.q("name").toLowerCase();
            boolean friendsOnly = r.qi("non_friend_restrict", 0) == 0;
            List<String> ids = s.reachable(me, tagIds.isEmpty() ? s.people(a -> true).stream().map(a -> a.id).collect(Collectors.toList())
                    : s.holders(tagIds, r.q("operator")), friendsOnly).stream()
                    .filter(id -> s.accounts.get(id).name().toLowerCase().contains(name)).collect(Collectors.toList());
            return userPage(r, ids, r.qi("limit", 20));
        });
        // all_users carries the same flag that the picker sends to the participant list as non_friend_restrict:
        // on (the home wall's and top users' filters), every holder of the tags; off (the chat pickers), the user's contacts
        b.on("GET api/users/{user_id}/tags/target-users", r -> {
            Account me = r.me();
            List<String> ids = s.reachable(me, s.holders(r.qs("tag_ids"), r.q("operator")), r.qi("all_users", 0) == 0);
            int page = Math.max(1, r.qi("page", 1));
            return o("count", ids.size(), "results", s.usersJson(Store.page(ids, page, 50), me),
                    "next", page * 50 < ids.size(), "previous", page > 1);
        });
        b.on("GET api/users/{user_id}/tags/{tag_id}/users", r -> {
            Rec t = Store.pick(s.tags, "tag", r.p("tag_id"));
            return userPage(r, new ArrayList<>(t.users), 20);
        });
        // ---- contacts and address book
        b.on("POST api/users/{user_id}/contacts", r -> {
            Account me = r.me();
            for (String id : known(Store.strings(r.json().get("users")))) {
                if (id.equals(me.id) || me.contacts.contains(id)) continue;
                me.contacts.add(id);
                s.accounts.get(id).contacts.add(me.id);
                Rec req = s.rec(s.contactRequests, o("timestamp", Store.now()));
                req.owner = me.id;
                req.parent = id;
                s.notify(id, me, 12, 5, req.id, "added you as a", "contact");
            }
            return o();
        });
        b.on("GET api/users/{user_id}/contacts", r -> {
            // A contact list carries no friend marks: the pickers built on it refuse rows marked as friends.
            JsonObject book = contactBook(r, new ArrayList<>(s.account(r.p("user_id")).contacts), null);
            for (var u : book.getAsJsonArray("results")) {
                u.getAsJsonObject().remove("is_friend");
                u.getAsJsonObject().remove("isFriend");
            }
            return book;
        });
        b.on("GET api/contacts", r -> {
            List<String> ids = new ArrayList<>(r.me().contacts);
            // ids that name no tag (the chat screens send the user's own id here) filter nothing
            List<String> tags = r.qs("tags").stream().filter(s.tags::containsKey).collect(Collectors.toList());
            if (!tags.isEmpty()) ids.retainAll(s.holders(tags, "or"));
            return contactBook(r, ids, r.q("query"));
        });
        b.on("GET api/address-book", r -> {
            Account me = r.me();
            // The contacts, then the users whose phone number is in the synced address book.
            List<String> ids = new ArrayList<>(me.contacts);
            s.people(a -> !a.id.equals(me.id) && !ids.contains(a.id) && me.phones.contains(digits(Store.str(a.profile, "phone"))))
                    .forEach(a -> ids.add(a.id));
            return contactBook(r, ids, r.q("query"));
        });
        b.on("POST api/users/{user_id}/address-book", r -> {
            Account me = r.me();
            if (r.q("phone") != null && !r.q("phone").isEmpty()) me.profile.addProperty("phone", r.q("phone"));
            for (String n : Store.strings(r.json().get("phone_numbers"))) me.phones.add(digits(n));
            return null;
        });
        b.on("DELETE api/users/{user_id}/contacts", r -> {
            for (String id : r.qs("user_ids")) {
                r.me().contacts.remove(id);
                if (s.accounts.containsKey(id)) s.accounts.get(id).contacts.remove(r.me().id);
            }
            return null;
        });
        b.on("GET api/users/{user_id}/friends/{friend_id}/status", r -> {
            Account a = s.account(r.p("user_id"));
            return o("isFriend", a.contacts.contains(r.p("friend_id")), "isBlocked", a.blocked.contains(r.p("friend_id")));
        });
        b.on("POST api/users/{user_id}/blocks", r -> {
            for (String id : known(Store.strings(r.json().get("users")))) {
                r.me().blocked.add(id);
                s.io.emit(r.me().id, "hide-user-content", o("user_id", id));
            }
            return null;
        });
        b.on("DELETE api/users/{user_id}/blocks/{contact_id}", r -> {
            // Callers differ in which of the two ids is theirs; the other one is unblocked.
            r.me().blocked.remove(r.p("contact_id"));
            r.me().blocked.remove(r.p("user_id"));
            return null;
        });
        b.on("GET api/users/search", r -> {
            Account me = r.me();
            String q = r.q("query") == null ? "" : r.q("query").toLowerCase();
            List<String> ids = s.people(a -> !a.id.equals(me.id) && (a.name().toLowerCase().contains(q) || a.email.toLowerCase().contains(q)))
                    .stream().map(a -> a.id).collect(Collectors.toList());
            int limit = Math.max(1, r.qi("limit", 20)), page = Math.max(1, r.qi("page", 1));
            return o("users", s.usersJson(Store.page(ids, page, limit), me), "next", page * limit < ids.size());
        });
        b.on("GET api/users/{user_id}/contacts/search", r -> {
            Account me = r.me();
            String q = r.q("query") == null ? "" : r.q("query").toLowerCase();
            List<String> ids = me.contacts.stream().filter(id -> s.accounts.get(id).name().toLowerCase().contains(q))
                    .sorted(Comparator.comparing(id -> s.accounts.get(id).name())).collect(Collectors.toList());
            int limit = Math.max(1, r.qi("limit", 20)), page = Math.max(1, r.qi("page", 1));
            return o("next", page * limit < ids.size() ? "page=" + (page + 1) : null, "results", s.usersJson(Store.page(ids, page, limit), me));
        });
        b.on("GET api/resources/contacts/{type}/{id}", r -> {
            Rec req = Store.pick(s.contactRequests, "contact", r.p("id"));
            return o("initiator", s.userJson(s.accounts.get(req.owner), r.me()), "acceptor", s.userJson(s.accounts.get(req.parent), r.me()));
        });
        // ---- notifications
        b.on("GET api/notifications", r -> {
            Account me = r.me();
            String status = r.q("status");
            List<Rec> mine = s.notifications.values().stream().filter(n -> me.id.equals(n.owner))
                    .filter(n -> status == null || !status.matches("[01]") || (n.seen.contains(me.id) ? "1" : "0").equals(status))
                    .sorted(Comparator.comparing((Rec n) -> Integer.parseInt(n.id)).reversed()).collect(Collectors.toList());
            int page = Math.max(1, r.qi("page", 1));
            JsonArray out = new JsonArray();
            for (Rec n : Store.page(mine, page, 20)) {
                JsonObject j = n.fields.deepCopy();
                j.addProperty("status", n.seen.contains(me.id) ? 1 : 0);
                j.add("user_notification_ids", Store.arr(n.id));
                j.add("action_users", s.usersJson(n.users, me));
                out.add(j);
            }
            return o("notifications", out, "is_next", page * 20 < mine.size());
        });
        b.on("POST api/notifications/open", r -> {
            boolean any = false;
            for (String id : Store.strings(r.json().get("user_notification_ids"))) {
                Rec n = s.notifications.get(id);
                if (n != null && r.me().id.equals(n.owner)) {
                    n.seen.add(r.me().id);
                    any = true;
                }
            }
            return o("success", any);
        });
        b.on("POST api/notifications/badge/reset", r -> {
            r.me().notificationsResetAt = Long.parseLong(s.id());
            return null;
        });
        b.on("GET api/notifications/unseen-count", r -> {
            Account me = r.me();
            return o("count", s.notifications.values().stream().filter(n -> me.id.equals(n.owner) && !n.seen.contains(me.id)
                    && Long.parseLong(n.id) > me.notificationsResetAt).count());
        });
        // ---- rankings, leaderboard, spotlight
        b.on("GET api/rankings", r -> o("items", s.rankings));
        b.on("GET api/leaderboard/top-users", r -> {
            Account me = r.me();
            List<Account> ranked = ranked(r);
            int limit = Math.max(1, r.qi("limit", 10)), page = Math.max(1, r.qi("page", 1));
            JsonArray out = new JsonArray();
            for (Account a : Store.page(ranked, page, limit)) {
                JsonObject j = s.userJson(a, me);
                j.addProperty("leaderboard_points", String.valueOf(score(a, r)));
                j.addProperty("leaderboard_rank", ranked.indexOf(a) + 1);
                out.add(j);
            }
            return out;
        });
        b.on("GET api/leaderboard/me", r -> {
            Account me = r.me();
            List<Account> ranked = ranked(r);
            return o("user_id", me.id, "first_name", Store.str(me.profile, "first_name"), "last_name", Store.str(me.profile, "last_name"),
                    "image_name", Store.str(me.profile, "image_name"), "image_name_small", Store.str(me.profile, "image_name_small"),
                    "image_path", Store.str(me.profile, "image_path"), "location", Store.str(me.profile, "location"),
                    "rank_points", String.valueOf(score(me, r)), "rank_position", ranked.indexOf(me) + 1);
        });
        b.on("GET api/spotlight", r -> {
            List<String> tagIds = r.qs("tags");
            Set<String> pool = tagIds.isEmpty() ? null : s.holders(tagIds, r.q("operator"));
            Account top = s.people(a -> pool == null || pool.contains(a.id)).stream()
                    .max(Comparator.comparing((Account a) -> s.points(a, "week")).thenComparing(a -> -Integer.parseInt(a.id))).orElse(null);
            if (top == null) throw new Http(404, "not_found", "Nobody to put in the spotlight");
            int pts = s.points(top, "week");
            return o("title", "Spotlight", "description", top.name() + " leads this week with " + pts + " points",
                    "html_description", false, "entity_type", "user", "entity_id", top.id, "entity_name", top.name(),
                    "entity_info", o("user_id", top.id, "first_name", Store.str(top.profile, "first_name"),
                            "image_name_small", Store.str(top.profile, "image_name_small"), "image_name_med", Store.str(top.profile, "image_name_med"),
                            "image_name_large", Store.str(top.profile, "image_name_large")),
                    "image_name", Store.str(top.profile, "image_name"), "image_path", Store.str(top.profile, "image_path"),
                    "linkto", o("value", "profile", "title", top.name(), "url", null),
                    "stat_data", o("items", Store.arr(o("stat_name", "Points", "stat_value", String.valueOf(pts)),
                            o("stat_name", "Actions", "stat_value", String.valueOf(s.completions.values().stream()
                                    .filter(c -> top.id.equals(c.owner)).count())))));
        });
    }

    private JsonObject activities(List<Rec> all, int skip, int take, Account me) {
        JsonArray out = new JsonArray();
        for (Rec a : all.subList(Math.min(Math.max(0, skip), all.size()), Math.min(all.size(), Math.max(0, skip) + Math.max(0, take))))
            out.add(s.activityJson(a, me));
        return o("activity_items", out);
    }

    private Rec activity(Req r) {
        return Store.pick(s.activities, "activity", r.p("activity_id"));
    }

    private void remove(Rec a) {
        a.gone = true;
        s.io.broadcast("delete-activity", o("deleted_activity_id", a.id));
    }

    /** The comment named by any of the path's ids (callers differ in their order); the author's or an admin's. */
    private Rec comment(Req r) {
        Rec c = Store.pick(s.comments, "comment", r.p("comment_id"), r.p("item_id"));
        if (!c.owner.equals(r.me().id) && !r.me().adminWorld) throw new Http(403, "forbidden", "Only the author may change it");
        return c;
    }

    /** Records task completions as one wall card, then tells the apps (new card, badges, location asks). */
    private JsonObject complete(Account me, List<String> taskIds, Rec lesson, JsonObject extra) {
        JsonArray done = new JsonArray(), messages = new JsonArray();
        List<String> titles = new ArrayList<>();
        Rec category = null;
        List<Rec> made = new ArrayList<>();
        for (String id : new LinkedHashSet<>(taskIds)) {
            // the apps name a task by its hashkey or by its id
            Rec t = s.tasks.values().stream().filter(x -> id.equals(x.s("hashkey"))).findFirst().orElseGet(() -> Store.pick(s.tasks, "task", id));
            int max = t.fields.get("max_completions").getAsInt();
            long before = s.completions.values().stream().filter(c -> me.id.equals(c.owner) && t.id.equals(c.parent)).count();
            if (max > 0 && before >= max) throw new Http(400, "max_completions", "\"" + t.s("title") + "\" is done as often as it can be");
            Rec c = s.rec(s.completions, o("timestamp", Store.now()));
            c.owner = me.id;
            c.parent = t.id;
            c.times.put("at", (double) System.currentTimeMillis());
            made.add(c);
            done.add(s.taskJson(t, me));
            titles.add(t.s("title"));
            messages.add(o("title", t.s("title"), "description", "+" + t.fields.get("points").getAsInt() + " points"));
            category = s.taskCats.get(t.parent);
        }
        JsonObject fields = o("summary", me.name() + " completed " + (titles.isEmpty() && lesson != null ? lesson.s("title") : String.join(", ", titles)),
                "source_model", "task", "user_tasks", done, "task_count", String.valueOf(done.size()), "photo_verify", 0);
        if (category != null) {
            fields.add("task_category", category.fields.get("colors"));
            fields.addProperty("action_title", category.s("title"));
        }
        extra.entrySet().forEach(e -> fields.add(e.getKey(), e.getValue()));
        Rec activity = s.newActivity(me, fields);
        for (Rec c : made) {
            c.fields.addProperty("activity_id", activity.id);
            if (s.tasks.get(c.parent).fields.get("location_required").getAsBoolean())
                s.io.emit(me.id, "get-location", o("task_completion_id", c.id, "special_user", 0));
        }
        s.checkBadges(me);
        return o("activity", s.activityJson(activity, me), "messages", messages);
    }

    private JsonObject tagList(List<Rec> list, Account viewer) {
        JsonArray out = new JsonArray();
        for (Rec t : list) out.add(s.tagJson(t, viewer));
        return o("count", out.size(), "results", out);
    }

    private List<Rec> held(Account who, Account viewer) {
        return s.visibleTags(viewer).stream().filter(t -> t.users.contains(who.id)).collect(Collectors.toList());
    }

    private List<Rec> category(String hashkey, Account viewer) {
        return s.visibleTags(viewer).stream().filter(t -> t.owner == null && hashkey.equals(t.fields.getAsJsonObject("tag_category")
                .get("hashkey").getAsString())).collect(Collectors.toList());
    }

    private JsonObject shortTag(Rec t) {
        return o("tag_id", Integer.parseInt(t.id), "title", t.s("title"), "type", t.s("type"), "user_count", t.users.size());
    }

    private void checkTitle(Account me, String title, Rec except) {
        if (title.isEmpty()) throw new Http(400, "The tag needs a name", "The tag needs a name");
        for (Rec t : s.visibleTags(me))
            if (t != except && me.id.equals(t.owner) && t.s("title").equalsIgnoreCase(title))
                throw new Http(400, "A tag named \"" + title + "\" exists", "A tag with this name exists");
    }

    private Rec ownTag(Req r, String id) {
        Rec t = Store.pick(s.tags, "tag", id);
        if (!r.me().id.equals(t.owner)) throw new Http(403, "Only the tag's owner may change it", "forbidden");
        return t;
    }

    /** A private tag of the caller, or a shared tag when the caller only changes themselves (or is an admin). */
    private Rec assignable(Req r, String tagId, List<String> users) {
        Rec t = Store.pick(s.tags, "tag", tagId);
        boolean self = users.stream().allMatch(r.me().id::equals);
        if (!(r.me().id.equals(t.owner) || (t.owner == null && (self || r.me().adminWorld))))
            throw new Http(403, "This tag cannot be changed", "forbidden");
        return t;
    }

    private Object assign(Req r, List<String> tagIds, List<String> users) {
        List<String> who = known(users.isEmpty() ? List.of(r.me().id) : users);
        for (String id : tagIds) assignable(r, id, who).users.addAll(who);
        return null;
    }

    private JsonObject onboarding(Account me, boolean onboardingOnly) {
        JsonArray out = new JsonArray();
        for (Rec t : s.tags.values()) {
            JsonObject g = t.fields.getAsJsonObject("tag_group");
            if (t.gone || t.owner != null || (onboardingOnly && !g.get("show_on_onboarding").getAsBoolean())) continue;
            out.add(s.tagJson(t, me));
        }
        return o("results", out);
    }

    private Object selfTags(Req r, boolean replace) {
        Account me = r.me();
        List<String> ids = Store.strings(r.json().get("tag_ids"));
        Set<String> groups = new LinkedHashSet<>(Store.strings(r.json().get("tag_group_ids")));
        for (String id : ids) {
            Rec t = Store.pick(s.tags, "tag", id);
            if (t.owner != null) throw new Http(400, "not_self_tag", "Tag " + id + " is private");
            if (t.fields.get("verification_required").getAsBoolean() && !t.users.contains(me.id))
                throw new Http(400, "verification_required", "Tag " + t.s("title") + " needs its code");
            groups.add(t.fields.getAsJsonObject("tag_group").get("id").getAsString());
        }
        if (replace)
            for (Rec t : s.tags.values())
                if (t.owner == null && groups.contains(t.fields.getAsJsonObject("tag_group").get("id").getAsString()) && !ids.contains(t.id))
                    t.users.remove(me.id);
        for (String id : ids) s.tags.get(id).users.add(me.id);
        me.requiredFillTag = false;
        return null;
    }

    private JsonObject userPage(Req r, List<String> ids, int size) {
        int page = Math.max(1, r.qi("page", 1));
        size = Math.max(1, size);
        return o("count", ids.size(), "next", page * size < ids.size() ? "page=" + (page + 1) : null,
                "results", s.usersJson(Store.page(ids, page, size), r.me()));
    }

    private JsonObject contactBook(Req r, List<String> ids, String query) {
        String q = query == null ? "" : query.toLowerCase();
        List<String> hits = ids.stream().filter(id -> s.accounts.containsKey(id) && !s.accounts.get(id).disabled
                && s.accounts.get(id).name().toLowerCase().contains(q)).collect(Collectors.toList());
        int limit = Math.max(1, r.qi("limit", 50)), page = Math.max(1, r.qi("page", 1));
        return o("count", hits.size(), "search", query, "results", s.usersJson(Store.page(hits, page, limit), r.me()),
                "next", page * limit < hits.size() ? "page=" + (page + 1) : null, "previous", page > 1 ? "page=" + (page - 1) : null);
    }

    private List<String> known(List<String> ids) {
        List<String> out = new ArrayList<>();
        for (String id : ids) if (s.accounts.containsKey(id) && !s.accounts.get(id).disabled) out.add(id);
        return out;
    }

    private int score(Account a, Req r) {
        String cat = r.q("stat_action_id");
        long from = Store.periodStart(r.q("period"));
        int sum = 0;
        for (Rec c : s.completions.values()) {
            Rec t = s.tasks.get(c.parent);
            if (a.id.equals(c.owner) && c.times.get("at") >= from && (cat == null || cat.isEmpty() || "0".equals(cat) || cat.equals(t.parent)))
                sum += t.fields.get("points").getAsInt();
        }
        return sum;
    }

    private List<Account> ranked(Req r) {
        List<String> tagIds = r.qs("tags");
        Set<String> pool = tagIds.isEmpty() ? null : s.holders(tagIds, r.q("tag_operator"));
        List<Account> out = s.people(a -> a.verified && (pool == null || pool.contains(a.id)));
        out.sort(Comparator.comparing((Account a) -> -score(a, r)).thenComparing(a -> Integer.parseInt(a.id)));
        return out;
    }

    static String digits(String phone) {
        String d = phone == null ? "" : phone.replaceAll("\\D", "");
        return d.length() > 10 ? d.substring(d.length() - 10) : d;
    }
}
