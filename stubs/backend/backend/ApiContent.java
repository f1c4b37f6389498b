// Backend stand-in (the real server cannot be had): channels and posts, training levels, tiers and
// lessons, badges, challenges, selfie and sharing contests, locations, live streams and the rest.
package backend;

import backend.Backend.Http;
import backend.Backend.Req;
import backend.Store.Account;
import backend.Store.Rec;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import static backend.Store.o;

final class ApiContent {
    private final Store s;

    ApiContent(Backend b) {
        s = b.s;
        // ---- channels
        b.on("GET api/channels", r -> {
            JsonArray out = new JsonArray();
            for (Rec c : s.channels.values()) if (!c.gone) out.add(channel(c, r.me(), false));
            return out;
        });
        b.on("GET api/channels/{channel_id}", r -> channel(Store.pick(s.channels, "channel", r.p("channel_id")), r.me(), true));
        b.on("POST api/channels/{channel_id}/open", r -> {
            Store.pick(s.channels, "channel", r.p("channel_id")).seen.add(r.me().id);
            return o("success", true);
        });
        b.on("POST api/channels/{channel_id}/follow", r -> {
            Rec c = Store.pick(s.channels, "channel", r.p("channel_id"));
            boolean following = c.users.add(r.me().id);
            if (!following) c.users.remove(r.me().id);
            return o("success", true, "following", following);
        });
        b.on("DELETE api/channels/{channel_id}/subscribers/{user_id}", r -> {
            Rec c = Store.pick(s.channels, "channel", r.p("channel_id"));
            if (!r.me().id.equals(r.p("user_id")) && !r.me().adminWorld) throw new Http(403, "forbidden", "Only the user may leave");
            c.users.remove(r.p("user_id"));
            return o("success", true, "following", false);
        });
        b.on("GET api/channels/{channel_id}/posts", r -> {
            JsonArray out = new JsonArray();
            for (Rec p : posts(Store.pick(s.channels, "channel", r.p("channel_id")))) out.add(post(p, r.me(), true));
            return out;
        });
        b.on("GET api/channels/{channel_id}/posts/{post_id}", r -> post(Store.pick(s.posts, "post", r.p("post_id")), r.me(), true));
        b.on("POST api/channels/{channel_id}/posts/{post_id}/comments", r -> {
            Rec p = Store.pick(s.posts, "post", r.p("post_id"), Store.str(r.json(), "post_id"));
            Rec c = s.newComment(p, r.me(), Store.str(r.json(), "text"));
            s.notify(p.owner, r.me(), 1, 3, p.id, "commented on", p.s("title"));
            return myComment(c, r.me());
        });
        b.on("GET api/vimeo/{video_id}", r -> {
            String id = r.p("video_id");
            return o("request", o("files", o("progressive", Store.arr(
                    o("height", 360, "url", s.base + "files/videos/" + id + "-360.mp4"),
                    o("height", 720, "url", s.base + "files/videos/" + id + "-720.mp4")))),
                    "video", o("share_url", s.base + "videos/" + id, "thumbs", o("base", s.base + "files/videos/" + id + ".png")));
        });
        // ---- training
        b.on("GET api/trainings", r -> {
            JsonArray levels = new JsonArray();
            for (Rec l : sorted(s.levels.values())) {
                JsonObject j = l.fields.deepCopy();
                j.addProperty("level_id", l.id);
                j.addProperty("id", l.id);
                JsonArray tiers = new JsonArray();
                for (Rec t : sorted(kids(l, s.tiers))) tiers.add(tierHead(t, r.me()));
                j.add("tiers", tiers);
                levels.add(j);
            }
            return o("levels", levels);
        });
        b.on("GET api/trainings/next-open-lesson", r -> {
            for (Rec l : sorted(s.levels.values()))
                for (Rec t : sorted(kids(l, s.tiers)))
                    for (Rec p : sorted(kids(t, s.lessons)))
                        if (!p.done.contains(r.me().id))
                            return o("id", p.id, "level", o("id", l.id, "title", l.s("title")), "tier", o("id", t.id, "title", t.s("title")));
            throw new Http(404, "all_done", "Every lesson is completed");
        });
        b.on("GET api/users/{user_id}/tiers/{tier_id}", r -> Store.arr(tier(Store.pick(s.tiers, "tier", r.p("tier_id"), r.p("user_id")), r.me())));
        b.on("GET api/users/{user_id}/tiers/{tier_id}/posts", r -> Store.arr(tier(Store.pick(s.tiers, "tier", r.p("tier_id"), r.p("user_id")), r.me())));
        b.on("GET api/users/{user_id}/training-posts/{post_id}", r ->
                Store.arr(lesson(Store.pick(s.lessons, "lesson", r.q("membership"), r.p("post_id"), r.p("user_id")), r.me())));
        b.on("GET api/users/{user_id}/trainings/{training_id}/posts/{post_id}/comments", r -> {
            Rec p = Store.pick(s.lessons, "lesson", r.p("post_id"), r.p("training_id"), r.p("user_id"));
            return o("results", postComments(p, r.me()));
        });
        b.on("POST api/trainings/{training_post_id}/users/{user_id}/posts/{post_id}/comments", r -> {
            Rec p = Store.pick(s.lessons, "lesson", r.p("post_id"), r.p("training_post_id"), r.p("user_id"), Store.str(r.json(), "post_id"));
            Rec c = s.newComment(p, r.me(), Store.str(r.json(), "text"));
            s.notify(p.owner, r.me(), 1, 3, p.id, "commented on", p.s("title"));
            return myComment(c, r.me());
        });
        b.on("POST api/training-posts/{post_id}/open", r -> {
            Rec p = s.lessons.containsKey(r.p("post_id")) ? s.lessons.get(r.p("post_id")) : Store.pick(s.posts, "post", r.p("post_id"));
            p.seen.add(r.me().id);
            return o("success", true);
        });
        b.on("POST api/training-posts/recommend", r -> {
            String id = Store.str(r.json(), "post_id");
            Rec p = s.lessons.containsKey(id) ? s.lessons.get(id) : Store.pick(s.posts, "post", id);
            double rating = r.json().get("rating").getAsDouble();
            p.times.put("rating:" + r.me().id, rating);
            // the app likes with a rating of 5 and takes the like back with 0
            if (rating > 0) p.users.add(r.me().id);
            else p.users.remove(r.me().id);
            return o("success", true);
        });
        b.on("POST api/contents/completions", r -> {
            for (JsonElement e : r.json().getAsJsonArray("contents")) {
                JsonObject c = e.getAsJsonObject();
                String id = Store.str(c, "post_id");
                Rec p = s.lessons.containsKey(id) ? s.lessons.get(id) : Store.pick(s.posts, "post", id);
                p.times.merge("progress:" + r.me().id + ":" + Store.str(c, "content_id"), c.get("progress").getAsDouble(), Math::max);
                p.seen.add(r.me().id);
                boolean all = true;
                for (JsonElement content : p.fields.getAsJsonArray("contents"))
                    all &= p.times.getOrDefault("progress:" + r.me().id + ":" + Store.str(content.getAsJsonObject(), "id"), 0d) >= 100;
                if (all) p.done.add(r.me().id);
            }
            s.checkBadges(r.me());
            return null;
        });
        // ---- resources named by notifications
        b.on("GET api/resources/posts/{type}/{id}", r -> postItem(s.find(r.p("id"))));
        b.on("GET api/resources/channels/{type}/{id}", r -> {
            Rec x = s.find(r.p("id"));
            String channel = x == null ? null : s.channels.containsKey(x.id) ? x.id : s.posts.containsKey(x.id) ? x.parent : null;
            if (channel == null) throw new Http(404, "not_found", "No channel for " + r.p("id"));
            return o("channel_id", channel);
        });
        b.on("GET api/resources/general/{type}/{id}", r -> {
            Rec x = s.find(r.p("id"));
            JsonObject j;
            if (x != null && s.channels.containsKey(x.id)) j = o("type_scheduler", "channel", "id", x.id);
            else if (x != null && s.tiers.containsKey(x.id)) j = o("type_scheduler", "course", "level", x.parent, "hashkey", x.s("hashkey"));
            else if (x != null && (s.posts.containsKey(x.id) || s.lessons.containsKey(x.id))) {
                j = postItem(x);
                j.addProperty("type_scheduler", s.posts.containsKey(x.id) ? "post" : "lesson");
                j.addProperty("id", x.id);
            } else throw new Http(404, "not_found", "Nothing with id " + r.p("id"));
            return Store.arr(j);
        });
        b.on("GET api/resources/badges/{type}/{id}", r -> o("badge", s.badgeJson(Store.pick(s.badges, "badge", r.p("id")), r.me())));
        b.on("GET api/notifications/badges", r -> {
            Account me = r.me();
            long channels = s.posts.values().stream().filter(p -> !p.gone && s.channels.get(p.parent).users.contains(me.id)
                    && !p.seen.contains(me.id)).count();
            long training = s.lessons.values().stream().filter(p -> !p.gone && !p.seen.contains(me.id)).count();
            return o("channels", o("text", channels), "training", o("text", training));
        });
        // ---- badges
        b.on("GET api/badges/home", r -> {
            JsonArray out = new JsonArray();
            for (String kind : List.of("achievement", "training", "prize")) out.add(section(kind, r.me()));
            return out;
        });
        b.on("GET api/badges/dashboard", r -> o("results", o("achievement", Store.arr(section("achievement", r.me())),
                "training", Store.arr(section("training", r.me())), "prize", Store.arr(section("prize", r.me())))));
        b.on("GET api/badges/sections/{section_id}", r -> section(r.p("section_id"), r.me()));
        b.on("GET api/badges/{badge_id}", r -> o("badge", s.badgeJson(Store.pick(s.badges, "badge", r.p("badge_id")), r.me())));
        b.on("POST api/badges/{badge_id}/redeem", r -> {
            Account me = r.me();
            Rec badge = Store.pick(s.badges, "badge", r.p("badge_id"));
            if (!s.badgeJson(badge, me).get("redeemable").getAsBoolean() && !badge.done.contains(me.id))
                throw new Http(400, "not_redeemable", "This badge cannot be redeemed");
            badge.done.add(me.id);
            badge.times.putIfAbsent(me.id, (double) (System.currentTimeMillis() / 1000));
            JsonObject res = o("promo_code", promo(badge, me), "redeemed_date", badge.times.get(me.id).longValue());
            s.io.emit(me.id, "redeem-badge", o("badge_id", badge.id, "promo_code", promo(badge, me)));
            return res;
        });
        b.on("POST api/badges/track-login", r -> {
            r.me().loginDays.add(java.time.LocalDate.now().toString());
            s.checkBadges(r.me());
            return null;
        });
        // ---- challenges
        b.on("GET api/challenge-categories/current", r -> {
            Rec cat = s.challengeCats.values().iterator().next();
            JsonArray list = new JsonArray();
            for (String id : cat.kids) list.add(challenge(s.challenges.get(id), r.me()));
            return o("id", Integer.parseInt(cat.id), "title", cat.s("title"), "challenges", list);
        });
        b.on("GET api/challenge-categories/{category_id}/challenges/{challenge_id}/steps", r -> {
            JsonArray out = new JsonArray();
            for (String id : Store.pick(s.challenges, "challenge", r.p("challenge_id")).kids) out.add(step(s.steps.get(id), r.me()));
            return o("results", out);
        });
        b.on("POST api/challenge-categories/{category_id}/challenges/{challenge_id}/steps/{step_id}/complete", r -> {
            Account me = r.me();
            Rec ch = Store.pick(s.challenges, "challenge", r.p("challenge_id"));
            Rec st = Store.pick(s.steps, "step", r.p("step_id"));
            if (!ch.id.equals(st.parent)) throw new Http(404, "not_found", "No such step in this challenge");
            boolean was = challengeDone(ch, me);
            st.done.add(me.id);
            st.fields.add("data:" + me.id, o("image_name", r.json().get("image_name"), "image_path", r.json().get("image_path")));
            s.io.emit(me.id, "complete-challenge-step", o("challenge", challenge(ch, me), "step", step(st, me)));
            if (!was && challengeDone(ch, me)) {
                s.io.emit(me.id, "complete-challenge", o("challenge", challenge(ch, me)));
                Rec cat = s.challengeCats.get(ch.parent);
                if (cat.kids.stream().allMatch(id -> challengeDone(s.challenges.get(id), me)))
                    s.io.emit(me.id, "complete-challenge-contest", o("category_id", cat.id));
            }
            return o("result", step(st, me));
        });
        b.on("POST api/challenge-categories/{category_id}/challenges/{challenge_id}/redeem", r -> {
            Account me = r.me();
            Rec ch = Store.pick(s.challenges, "challenge", r.p("challenge_id"));
            if (!challengeDone(ch, me)) throw new Http(400, "not_completed", "The challenge is not completed");
            ch.seen.add(me.id);
            ch.times.putIfAbsent("redeem:" + me.id, (double) (System.currentTimeMillis() / 1000));
            s.io.emit(me.id, "redeem-challenge", o("challenge", challenge(ch, me), "promo_code", promo(ch, me)));
            return o("promo_code", promo(ch, me), "redeemed_date", ch.times.get("redeem:" + me.id).longValue());
        });
        b.on("POST api/challenge-categories/{category_id}/challenges/{challenge_id}/steps/{step_id}/redeem", r -> {
            Account me = r.me();
            Rec st = Store.pick(s.steps, "step", r.p("step_id"));
            if (!st.done.contains(me.id) || !st.fields.get("use_promo_code").getAsBoolean())
                throw new Http(400, "not_redeemable", "The step cannot be redeemed");
            st.seen.add(me.id);
            st.times.putIfAbsent("redeem:" + me.id, (double) (System.currentTimeMillis() / 1000));
            s.io.emit(me.id, "redeem-step", o("challenge_id", st.parent, "step", step(st, me), "promo_code", promo(st, me)));
            return o("promo_code", promo(st, me), "redeemed_date", st.times.get("redeem:" + me.id).longValue());
        });
        // ---- selfie contests
        b.on("GET api/selfie-contests", r -> {
            JsonArray out = new JsonArray();
            for (Rec c : s.contests.values()) out.add(contest(c, r.me()));
            return o("results", out);
        });
        b.on("GET api/selfie-contests/{contest_id}/photos/recent", r -> photos(r, Comparator.comparing((Rec p) -> -Integer.parseInt(p.id)), null));
        b.on("GET api/selfie-contests/{contest_id}/photos/leaderboard", r -> photos(r, byVotes(), null));
        b.on("GET api/selfie-contests/{contest_id}/photos/mine", r -> photos(r, byVotes(), p -> r.me().id.equals(p.owner)));
        b.on("GET api/selfie-contests/{contest_id}/photos/winners", r -> {
            Rec c = Store.pick(s.contests, "contest", r.p("contest_id"));
            return photos(r, byVotes(), p -> closed(c) && p == winner(c));
        });
        b.on("POST api/selfie-contests/{contest_id}/photos/{photo_id}/votes", r -> vote(r, true));
        b.on("DELETE api/selfie-contests/{contest_id}/photos/{photo_id}/votes", r -> vote(r, false));
        b.on("POST api/selfie-contests/{contest_id}/photos", r -> {
            Account me = r.me();
            Rec c = Store.pick(s.contests, "contest", r.p("contest_id"));
            if (closed(c)) throw new Http(400, "contest_closed", "The contest is closed");
            ApiAccount.Part file = ApiAccount.multipart(r).get("file");
            if (file == null) throw new Http(400, "no_file", "The upload has no file part");
            String name = java.util.UUID.randomUUID() + ApiAccount.ext(file.filename);
            s.files.put("selfies/" + name, new Store.Upload(file.bytes, file.type));
            Rec p = s.rec(s.photos, o("image_name", name, "image_path", "selfies/"));
            p.owner = me.id;
            p.parent = c.id;
            c.kids.add(p.id);
            Rec a = s.newActivity(me, o("summary", me.name() + " joined " + c.s("title"), "highlight", "user", "photo_verify", 1,
                    "card_size", "large", "source_model", "selfie", "image_path", "selfies/", "image_name", name));
            p.fields.addProperty("activity_id", a.id);
            JsonObject photo = photoJson(s, p, me);
            s.io.broadcast("upload-selfie-photo", o("id", c.id, "photo", photo, "user", s.userJson(me, null)));
            return o("result", photo);
        });
        b.on("GET api/selfie-contests/{contest_id}/photos/{photo_id}/activity", r -> {
            Rec p = Store.pick(s.photos, "photo", r.p("photo_id"));
            return o("result", s.activityJson(Store.pick(s.activities, "activity", p.s("activity_id")), r.me()));
        });
        // ---- sharing contests
        b.on("GET api/sharing-contests", r -> {
            JsonArray out = new JsonArray();
            for (Rec c : s.sharing.values()) {
                JsonObject j = c.fields.deepCopy();
                j.addProperty("id", Integer.parseInt(c.id));
                long left = (long) (c.times.get("end") / 1000 - System.currentTimeMillis() / 1000);
                j.addProperty("remaining_time", Math.max(0, left));
                j.addProperty("is_closed", left <= 0);
                out.add(j);
            }
            return o("results", out);
        });
        b.on("GET api/sharing-contests/{contest_id}/leaderboard", r -> {
            Store.pick(s.sharing, "contest", r.p("contest_id"));
            List<Account> rows = sharers();
            int size = Math.max(1, r.qi("page_size", 20)), page = Math.max(1, r.qi("page", 1));
            JsonArray out = new JsonArray();
            for (Account a : Store.page(rows, page, size)) out.add(sharingRow(a, rows));
            Account me = r.me();
            return o("count", rows.size(), "results", out, "current_user", o("row_number", rows.indexOf(me) + 1, "share_number", me.shares,
                    "signup", s.people(x -> me.id.equals(x.referrer)).size(), "download", me.downloads));
        });
        b.on("POST api/sharing/stats", r -> {
            Account me = r.me();
            me.shares += Math.max(1, r.json().has("share_number") ? r.json().get("share_number").getAsInt() : 1);
            announceSharing(me);
            return null;
        });
        b.on("POST api/sharing-contests/downloads", r -> {
            Account referrer = s.accounts.get(Store.str(r.json(), "refer_id"));
            if (referrer == null) throw new Http(400, "invalid_refer", "No such referrer");
            referrer.downloads++;
            announceSharing(referrer);
            return null;
        });
        // ---- locations
        b.on("GET api/locations", r -> locations(r, false));
        b.on("GET api/locations/favorites", r -> locations(r, true));
        b.on("POST api/locations/{location_id}/favorite", r -> {
            Store.pick(s.locations, "location", r.p("location_id")).users.add(r.me().id);
            return null;
        });
        b.on("DELETE api/locations/{location_id}/favorite", r -> {
            Store.pick(s.locations, "location", r.p("location_id")).users.remove(r.me().id);
            return null;
        });
        b.on("POST api/locations/{location_id}/statistics", r -> {
            Map<String, String> f = r.form();
            Store.pick(s.locations, "location", r.p("location_id")).times.merge(f.get("type") + ":" + f.get("action"), 1d, Double::sum);
            return null;
        });
        b.on("GET api/locations/filters", r -> o("categories", s.locationCategories, "radius", Store.arr(1, 5, 10, 25, 50)));
        b.on("GET api/locations/places", r -> {
            String q = r.q("query") == null ? "" : r.q("query").toLowerCase();
            JsonArray out = new JsonArray();
            for (Rec l : s.locations.values())
                if ((l.s("title") + " " + l.s("address")).toLowerCase().contains(q))
                    out.add(o("place_id", "place-" + l.id, "description", l.s("title") + ", " + l.s("address")));
            return out;
        });
        b.on("GET api/locations/places/saved", r -> r.me().places);
        b.on("GET api/locations/places/{place_id}", r -> {
            Rec l = Store.pick(s.locations, "place", r.p("place_id").replace("place-", ""));
            JsonObject place = o("address", l.s("address"), "latitude", l.s("latitude"), "longitude", l.s("longitude"));
            if (!r.me().places.contains(place)) r.me().places.add(place);
            return place;
        });
        // ---- live streams
        b.on("GET api/live-streams/config", r -> {
            Rec cfg = s.streams.get("config");
            return o("id", Integer.parseInt(cfg.s("id")), "email", cfg.s("email"));
        });
        b.on("GET api/live-streams/current", r -> {
            // the latest stream, live or ended (an ended one is the most recent video)
            Rec live = s.streams.values().stream().filter(x -> x.fields.has("is_live")).reduce((x, y) -> y).orElse(null);
            if (live == null) return o("live", false);
            Account admin = s.accounts.get(live.owner);
            return o("id", Integer.parseInt(live.id), "title", live.fields.get("title"), "admin", live.owner, "experience", live.fields.get("experience_id"),
                    "video_id", live.fields.get("video_id"), "live", live.fields.get("is_live"), "chat", live.fields.get("is_chat"), "superchat", live.fields.get("is_super_chat"),
                    "orientation", live.fields.get("orientation"), "first_name", Store.str(admin.profile, "first_name"),
                    "image_name", Store.str(admin.profile, "image_name"), "image_path", Store.str(admin.profile, "image_path"));
        });
        b.on("GET api/live-streams/across", r -> o("status", s.streams.values().stream()
                .anyMatch(x -> x.fields.has("is_live") && x.fields.get("is_live").getAsBoolean() && "1".equals(x.s("flag")))));
        b.on("POST api/live-streams", r -> {
            Account me = r.me();
            Rec x = s.rec(s.streams, r.json().deepCopy());
            x.owner = me.id;
            x.fields.addProperty("flag", r.q("flag"));
            if (!x.fields.has("is_live")) x.fields.addProperty("is_live", true);
            s.io.broadcast("live-stream-start", o("id", x.id, "video_id", x.fields.get("video_id"), "admin_id", me.id));
            return o("id", Integer.parseInt(x.id), "video_id", x.fields.get("video_id"), "admin_id", me.id);
        });
        b.on("PUT api/live-streams/{stream_id}", r -> {
            Rec x = Store.pick(s.streams, "live stream", r.p("stream_id"));
            if (!r.me().id.equals(x.owner)) throw new Http(403, "forbidden", "Only who started it may change it");
            r.json().entrySet().forEach(e -> x.fields.add(e.getKey(), e.getValue()));
            if (!x.fields.get("is_live").getAsBoolean()) s.io.broadcast("live-stream-stop", o("id", x.id, "video_id", x.fields.get("video_id")));
            return o("id", Integer.parseInt(x.id), "video_id", x.fields.get("video_id"), "admin_id", x.owner, "is_live", x.fields.get("is_live"));
        });
        b.on("GET api/live-streams/superchat-packages", r -> s.superchats);
        b.on("POST api/live-streams/superchat-purchases", r -> {
            JsonObject q = r.json();
            Rec stream = Store.pick(s.streams, "live stream", Store.str(q, "livestream"));
            JsonObject pack = null;
            for (JsonElement e : s.superchats)
                if (e.getAsJsonObject().get("id").getAsDouble() == (q.has("package") ? q.get("package").getAsDouble() : -1)) pack = e.getAsJsonObject();
            if (pack == null) throw new Http(400, "unknown_package", "No such super chat package");
            if (!stream.fields.get("is_live").getAsBoolean()) throw new Http(400, "not_live", "The live stream has ended");
            Rec buy = s.rec(s.purchases, q.deepCopy());
            buy.owner = r.me().id;
            buy.parent = stream.id;
            buy.fields.addProperty("status", "success");
            buy.fields.addProperty("user", r.me().id);
            return buy.fields;
        });
        // ---- widgets and outside services
        b.open("GET store", r -> new Backend.Res(200, "<html><body><h1>Green Life store</h1></body></html>".getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8"));
        b.on("GET api/widgets", r -> o("title", "Market", "coins", s.coins));
        b.on("GET api/cognifit", r -> o("cognifit_access_token", Integer.toHexString((r.me().id + Seed.TENANT).hashCode())));
    }

    // ---- channels and posts

    private List<Rec> posts(Rec channel) {
        return sorted(kids(channel, s.posts)).stream().filter(p -> p.fields.get("is_published").getAsBoolean()).collect(Collectors.toList());
    }

    private JsonObject channel(Rec c, Account me, boolean detail) {
        JsonObject j = c.fields.deepCopy();
        List<Rec> posts = posts(c);
        j.addProperty("id", c.id);
        j.addProperty("followed", c.users.contains(me.id));
        j.addProperty("subscribed", c.users.contains(me.id));
        j.addProperty("opened", c.seen.contains(me.id));
        j.addProperty("follower_count", c.users.size());
        j.addProperty("like_count", posts.stream().mapToInt(p -> p.users.size()).sum());
        j.addProperty("comment_count", posts.stream().mapToInt(p -> s.liveComments(p).size()).sum());
        j.addProperty("user", c.owner);
        j.addProperty("locked", false);
        j.addProperty("access_locked", false);
        j.add("authors", Store.json(posts.stream().map(p -> p.owner).distinct().collect(Collectors.toList())));
        j.add("permissions", permissions(me));
        if (detail) {
            JsonArray list = new JsonArray();
            for (Rec p : posts) list.add(post(p, me, false));
            j.add("posts", list);
            j.addProperty("max_post_order", posts.stream().mapToInt(p -> p.fields.get("order").getAsInt()).max().orElse(0));
        } else {
            j.add("posts", Store.json(posts.stream().map(p -> p.id).collect(Collectors.toList())));
        }
        return j;
    }

    private static JsonObject permissions(Account me) {
        boolean admin = me.adminWorld;
        return o("can_edit", admin, "can_delete", admin, "can_add_post", admin, "can_delete_post", admin,
                "can_add_curator_author", admin, "can_publish_post", admin);
    }

    /** A channel post or a lesson, as the detail screens read it. */
    private JsonObject post(Rec p, Account me, boolean withComments) {
        JsonObject j = p.fields.deepCopy();
        List<Rec> comments = s.liveComments(p);
        j.addProperty("id", p.id);
        j.addProperty("like_count", p.users.size());
        j.addProperty("total_likes", p.users.size());
        j.addProperty("liked", p.users.contains(me.id));
        j.addProperty("comment_count", comments.size());
        j.addProperty("total_comments", comments.size());
        j.addProperty("total_contents", p.fields.getAsJsonArray("contents").size());
        j.addProperty("opened", p.seen.contains(me.id));
        j.addProperty("completed", p.done.contains(me.id));
        j.addProperty("can_edit_post", me.id.equals(p.owner) || me.adminWorld);
        double ratings = 0;
        int n = 0;
        for (Map.Entry<String, Double> e : p.times.entrySet())
            if (e.getKey().startsWith("rating:")) {
                ratings += e.getValue();
                n++;
            }
        j.addProperty("rating", n == 0 ? 0 : (int) Math.round(ratings / n));
        JsonArray contents = new JsonArray();
        for (JsonElement e : p.fields.getAsJsonArray("contents")) {
            JsonObject c = e.getAsJsonObject().deepCopy();
            c.addProperty("percent_complete", p.times.getOrDefault("progress:" + me.id + ":" + Store.str(c, "id"), 0d).intValue());
            contents.add(c);
        }
        j.add("contents", contents);
        j.add("authors", s.usersJson(List.of(p.owner), me));
        if (withComments) j.add("comments", postComments(p, me));
        Rec channel = s.channels.get(p.parent);
        if (channel != null) j.add("channel", o("id", Integer.parseInt(channel.id), "title", channel.s("title"),
                "hashkey", channel.s("hashkey"), "is_published", true));
        return j;
    }

    private JsonArray postComments(Rec p, Account me) {
        JsonArray out = new JsonArray();
        for (Rec c : s.liveComments(p))
            out.add(o("id", c.id, "text", c.s("text"), "timestamp", c.s("timestamp"), "active", true,
                    "bad_flagged_by_me", c.flags.contains(me.id), "user", s.userJson(s.accounts.get(c.owner), me)));
        return out;
    }

    private JsonObject myComment(Rec c, Account me) {
        return o("id", c.id, "text", c.s("text"), "user", c.owner, "timestamp", c.s("timestamp"), "active", true,
                "users", s.usersJson(List.of(c.owner), me));
    }

    private JsonObject postItem(Rec x) {
        if (x != null && s.posts.containsKey(x.id)) {
            Rec c = s.channels.get(x.parent);
            return o("channel_id", c.id, "channel_title", c.s("title"), "post_id", x.id);
        }
        if (x != null && s.lessons.containsKey(x.id)) {
            Rec t = s.tiers.get(x.parent);
            return o("level_id", t.parent, "tier_id", t.id, "tier_title", t.s("title"), "post_id", x.id, "hashkey", t.s("hashkey"));
        }
        throw new Http(404, "not_found", "No post");
    }

    // ---- training

    private List<Rec> kids(Rec parent, Map<String, Rec> in) {
        return parent.kids.stream().map(in::get).filter(x -> x != null && !x.gone).collect(Collectors.toList());
    }

    private static List<Rec> sorted(java.util.Collection<Rec> list) {
        return list.stream().sorted(Comparator.comparing((Rec x) -> x.fields.get("order").getAsInt())).collect(Collectors.toList());
    }

    private JsonObject tierHead(Rec t, Account me) {
        List<Rec> lessons = kids(t, s.lessons);
        JsonObject j = t.fields.deepCopy();
        j.addProperty("tier_id", t.id);
        j.addProperty("id", t.id);
        j.addProperty("level", t.parent);
        j.addProperty("totalPostsCount", lessons.size());
        j.addProperty("completedPostsCount", lessons.stream().filter(p -> p.done.contains(me.id)).count());
        j.addProperty("totalLikes", String.valueOf(lessons.stream().mapToInt(p -> p.users.size()).sum()));
        j.addProperty("totalComments", String.valueOf(lessons.stream().mapToInt(p -> s.liveComments(p).size()).sum()));
        return j;
    }

    private JsonObject tier(Rec t, Account me) {
        JsonObject j = tierHead(t, me);
        j.addProperty("level", Integer.parseInt(t.parent));
        List<Rec> lessons = sorted(kids(t, s.lessons));
        boolean sequential = t.fields.getAsJsonObject("tier_setting").get("is_sequential").getAsBoolean();
        JsonArray posts = new JsonArray();
        boolean open = true;
        for (Rec p : lessons) {
            JsonObject pj = post(p, me, false);
            pj.addProperty("locked", sequential && !open);
            pj.addProperty("contents", p.fields.getAsJsonArray("contents").size());
            pj.addProperty("purchased", true);
            pj.add("authors", s.usersJson(List.of(p.owner), me));
            posts.add(pj);
            open = p.done.contains(me.id);
        }
        j.add("posts", posts);
        j.addProperty("max_post_order", String.valueOf(lessons.stream().mapToInt(p -> p.fields.get("order").getAsInt()).max().orElse(0)));
        j.addProperty("like_count", String.valueOf(lessons.stream().mapToInt(p -> p.users.size()).sum()));
        j.addProperty("comment_count", String.valueOf(lessons.stream().mapToInt(p -> s.liveComments(p).size()).sum()));
        j.add("permissions", permissions(me));
        return j;
    }

    private JsonObject lesson(Rec p, Account me) {
        JsonObject j = post(p, me, true);
        Rec t = s.tiers.get(p.parent), l = s.levels.get(t.parent);
        j.add("tier", o("id", t.id, "title", t.s("title"), "hashkey", t.s("hashkey"), "is_published", true));
        j.add("level", o("id", l.id, "title", l.s("title"), "hashkey", l.s("hashkey"), "is_published", true));
        List<Rec> siblings = sorted(kids(t, s.lessons));
        int at = siblings.indexOf(p);
        j.addProperty("locked", t.fields.getAsJsonObject("tier_setting").get("is_sequential").getAsBoolean() && at > 0
                && !siblings.get(at - 1).done.contains(me.id));
        return j;
    }

    // ---- badges, challenges, contests

    private JsonObject section(String kind, Account me) {
        JsonArray list = new JsonArray();
        for (Rec b : s.badges.values()) if (kind.equals(b.s("kind"))) list.add(s.badgeJson(b, me));
        String title = Character.toUpperCase(kind.charAt(0)) + kind.substring(1);
        return o("hashkey", kind, "title", title, "chevron", list.size() > 3, "badges", list);
    }

    private static String promo(Rec x, Account me) {
        return Seed.TENANT.substring(0, 2).toUpperCase() + "-" + x.id + "-" + me.id;
    }

    private boolean challengeDone(Rec ch, Account me) {
        return ch.kids.stream().allMatch(id -> s.steps.get(id).done.contains(me.id));
    }

    private JsonObject challenge(Rec ch, Account me) {
        JsonObject j = ch.fields.deepCopy();
        boolean done = challengeDone(ch, me), redeemed = ch.seen.contains(me.id);
        j.addProperty("id", Integer.parseInt(ch.id));
        j.addProperty("total_steps", ch.kids.size());
        j.addProperty("completed_steps", ch.kids.stream().filter(id -> s.steps.get(id).done.contains(me.id)).count());
        j.addProperty("is_completed", done);
        j.addProperty("redeemable", done);
        j.addProperty("redeemed", redeemed);
        j.addProperty("redeemed_date", ch.times.getOrDefault("redeem:" + me.id, 0d).longValue());
        j.addProperty("promo_code", redeemed ? promo(ch, me) : null);
        return j;
    }

    private JsonObject step(Rec st, Account me) {
        JsonObject j = st.fields.deepCopy();
        JsonElement data = j.remove("data:" + me.id);
        j.entrySet().removeIf(e -> e.getKey().startsWith("data:"));
        boolean done = st.done.contains(me.id), redeemed = st.seen.contains(me.id);
        j.addProperty("id", Integer.parseInt(st.id));
        j.addProperty("challenge", Integer.parseInt(st.parent));
        j.addProperty("is_completed", done);
        j.addProperty("redeemable", done && st.fields.get("use_promo_code").getAsBoolean());
        j.addProperty("redeemed", redeemed);
        j.addProperty("redeemed_date", st.times.getOrDefault("redeem:" + me.id, 0d).longValue());
        j.addProperty("promo_code", redeemed ? promo(st, me) : null);
        j.add("data", data);
        return j;
    }

    static JsonObject photoJson(Store s, Rec p, Account me) {
        return o("id", p.id, "image_name", p.s("image_name"), "image_path", p.s("image_path"), "votes", p.users.size(),
                "voted", me != null && p.users.contains(me.id), "bad_flagged_by_me", me != null && p.flags.contains(me.id),
                "user", s.userJson(s.accounts.get(p.owner), me));
    }

    private static Comparator<Rec> byVotes() {
        return Comparator.comparing((Rec p) -> -p.users.size()).thenComparing(p -> Integer.parseInt(p.id));
    }

    private boolean closed(Rec c) {
        return c.times.get("end") <= System.currentTimeMillis();
    }

    private Rec winner(Rec c) {
        return kids(c, s.photos).stream().min(byVotes()).orElse(null);
    }

    private JsonObject contest(Rec c, Account me) {
        JsonObject j = c.fields.deepCopy();
        List<Rec> photos = kids(c, s.photos);
        Rec recent = photos.isEmpty() ? null : photos.get(photos.size() - 1), leader = winner(c);
        j.addProperty("id", c.id);
        j.addProperty("is_closed", closed(c));
        j.addProperty("remaining_time", Math.max(0, (c.times.get("end") - System.currentTimeMillis()) / 1000));
        j.add("current_leader", leader == null ? null : photoJson(s, leader, me));
        j.add("most_recent", recent == null ? null : photoJson(s, recent, me));
        j.add("last_winner", leader != null && closed(c) ? photoJson(s, leader, me) : null);
        return j;
    }

    private JsonObject photos(Req r, Comparator<Rec> order, java.util.function.Predicate<Rec> keep) {
        Rec c = Store.pick(s.contests, "contest", r.p("contest_id"));
        List<Rec> list = kids(c, s.photos).stream().filter(p -> keep == null || keep.test(p)).sorted(order).collect(Collectors.toList());
        int page = Math.max(1, r.qi("page", 1));
        JsonArray out = new JsonArray();
        for (Rec p : Store.page(list, page, 20)) out.add(photoJson(s, p, r.me()));
        return o("count", list.size(), "next", page * 20 < list.size() ? "page=" + (page + 1) : null,
                "previous", page > 1 ? "page=" + (page - 1) : null, "results", out);
    }

    private Object vote(Req r, boolean up) {
        Account me = r.me();
        Rec c = Store.pick(s.contests, "contest", r.p("contest_id"));
        Rec p = Store.pick(s.photos, "photo", r.p("photo_id"));
        if (closed(c)) throw new Http(400, "contest_closed", "The contest is closed");
        if (up && me.id.equals(p.owner)) throw new Http(400, "own_photo", "One cannot vote for one's own photo");
        if (up ? p.users.add(me.id) : p.users.remove(me.id)) {
            // the photo as the voter sees it: the apps copy "voted" from their own user's events
            s.io.broadcast(up ? "vote-selfie-photo" : "unvote-selfie-photo",
                    o("id", c.id, "photo", photoJson(s, p, me), "user", s.userJson(me, null)));
            if (up) s.notify(p.owner, me, 23, 6, c.id, "voted for", "your photo");
        }
        return null;
    }

    private List<Account> sharers() {
        List<Account> rows = s.people(a -> a.shares + a.downloads > 0 || s.people(x -> a.id.equals(x.referrer)).size() > 0);
        rows.sort(Comparator.comparing((Account a) -> -(a.shares + a.downloads + s.people(x -> a.id.equals(x.referrer)).size()))
                .thenComparing(a -> Integer.parseInt(a.id)));
        return rows;
    }

    private JsonObject sharingRow(Account a, List<Account> rows) {
        return o("id", Integer.parseInt(a.id), "share_number", a.shares, "signup", s.people(x -> a.id.equals(x.referrer)).size(),
                "download", a.downloads, "is_winner", rows.indexOf(a) == 0, "user", s.userJson(a, null));
    }

    private void announceSharing(Account a) {
        List<Account> rows = sharers();
        for (Rec c : s.sharing.values())
            s.io.broadcast("app-sharing-contests", o("contest_id", Integer.parseInt(c.id),
                    "row_number", rows.indexOf(a) + 1, "user_sharing", sharingRow(a, rows)));
    }

    // ---- locations

    private JsonArray locations(Req r, boolean favoritesOnly) {
        Account me = r.me();
        double lat = parse(r.q("latitude")), lng = parse(r.q("longitude"));
        int radius = r.qi("radius", 0);
        List<String> cats = r.qs("categories");
        List<Object[]> hits = new ArrayList<>();
        for (Rec l : s.locations.values()) {
            if (favoritesOnly && !l.users.contains(me.id)) continue;
            if (!cats.isEmpty() && Store.strings(l.fields.get("category_ids")).stream().noneMatch(cats::contains)) continue;
            double miles = Double.isNaN(lat) || Double.isNaN(lng) ? 0 : miles(lat, lng, parse(l.s("latitude")), parse(l.s("longitude")));
            if (radius > 0 && miles > radius) continue;
            JsonObject j = l.fields.deepCopy();
            j.remove("category_ids");
            j.addProperty("id", Integer.parseInt(l.id));
            j.addProperty("distance", String.format(java.util.Locale.US, "%.1f", miles));
            j.addProperty("is_favorite", l.users.contains(me.id));
            hits.add(new Object[]{miles, j});
        }
        hits.sort(Comparator.comparing(h -> (Double) h[0]));
        JsonArray out = new JsonArray();
        for (Object[] h : hits) out.add((JsonObject) h[1]);
        return out;
    }

    private static double parse(String v) {
        try {
            return Double.parseDouble(v);
        } catch (RuntimeException e) {
            return Double.NaN;
        }
    }

    private static double miles(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 3958.8 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
