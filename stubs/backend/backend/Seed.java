// Backend stand-in (the real server cannot be had): the small seed of one tenant — its white-label
// settings, a few users, tags, channels, training, tasks, badges, contests and places. Likes and
// comments of the seed go through the same store calls as the HTTP routes.
package backend;

import backend.Store.Account;
import backend.Store.Rec;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import static backend.Store.arr;
import static backend.Store.o;

final class Seed {
    static final String TENANT = "the-green-life", ENV_ID = "1", PLANET_ID = "1", WORLD_ID = "1";
    static final String SERVER_CODE = "letmein", ACCESS_CODE = "GREEN", APP_VERSION = "3.2.7", MIN_VERSION = "3.0.0";
    static final JsonArray LANGUAGES = arr(o("code", "en", "title", "English"), o("code", "es", "title", "Español"));
    private static final String LINK = "#2E7D32";

    static JsonObject language(String code) {
        for (var l : LANGUAGES) if (l.getAsJsonObject().get("code").getAsString().equals(code)) return l.getAsJsonObject();
        return LANGUAGES.get(0).getAsJsonObject();
    }

    static void seed(Store s) {
        s.userEnv = o("user_env_id", ENV_ID, "company", "Green Life", "is_default", true, "language", language("en"));
        // ---- people
        Account ann = person(s, "ann@example.com", "secret1", true, "Ann", "Lee", "Portland", "Oregon", "+1 503 555 0101");
        ann.profile.addProperty("bio", "Gardener and trail runner.");
        ann.requiredFillTag = false;
        Account bob = person(s, "bob@example.com", "secret2", true, "Bob", "Stone", "Seattle", "Washington", "+1 206 555 0102");
        Account dana = person(s, "admin@example.com", "admin1", true, "Dana", "Admin", "Portland", "Oregon", "+1 503 555 0103");
        dana.adminWorld = dana.adminPlanet = true;
        s.addAccount("cara@example.com", "secret3", false, null, null);
        ann.contacts.add(bob.id);
        bob.contacts.add(ann.id);
        // ---- tags: categories, groups (some shown on onboarding), tags
        JsonObject identity = o("hashkey", "identity", "title", "Identity", "order", 1);
        JsonObject location = o("hashkey", "location", "title", "Location", "order", 2);
        JsonObject behavior = o("hashkey", "behavior", "title", "Performance", "order", 3);
        JsonObject interests = group(s, "interests", "Interests", "interest", true, true, false, false);
        JsonObject role = group(s, "role", "Role", "identity", true, false, true, false);
        JsonObject city = group(s, "city", "City", "location", false, false, false, false);
        JsonObject level = group(s, "activity", "Activity level", "behavior", false, false, false, false);
        JsonObject community = group(s, "community", "Community", "identity", false, false, false, true);
        Rec hiking = tag(s, "Hiking", identity, interests, null, ann), cooking = tag(s, "Cooking", identity, interests, null, bob);
        tag(s, "Music", identity, interests, null, ann);
        tag(s, "Member", identity, role, null, ann);
        tag(s, "Volunteer", identity, role, null, bob);
        tag(s, "Staff", identity, role, "STAFF42", dana);
        tag(s, "Portland", location, city, null, ann, dana);
        tag(s, "Seattle", location, city, null, bob);
        tag(s, "Active", behavior, level, null, ann, bob);
        tag(s, "Newcomer", behavior, level, null);
        s.planetTag = tag(s, "Green Life", identity, community, null, ann, bob, dana).id;
        Rec club = s.rec(s.tags, privateTag("Book club"));
        club.owner = ann.id;
        club.users.add(bob.id);
        // ---- tasks (actions) and their categories
        Rec wellness = taskCat(s, "Wellness", "health", "#43A047");
        Rec neighbours = taskCat(s, "Community", "social", "#1E88E5");
        task(s, wellness, "Walk 30 minutes", 10, 0, false, 0);
        task(s, wellness, "Drink water", 5, 0, false, 0);
        Rec help = task(s, neighbours, "Help a neighbour", 20, 0, true, 0);
        Rec selfie = task(s, neighbours, "Share a selfie", 15, 1, false, 0);
        // ---- white-label settings of the tenant
        s.whiteLabel = whiteLabel(s, wellness.id, selfie.id);
        // ---- wall: a card each, a like and a comment through the store
        Rec bobsCard = s.newActivity(bob, o("summary", "Bob Stone completed Help a neighbour", "source_model", "task",
                "user_tasks", arr(o("id", Integer.parseInt(help.id), "title", "Help a neighbour", "points", 20, "completed", 1)),
                "task_count", "1", "action_title", "Community", "task_category", neighbours.fields.get("colors")));
        Rec bobsDone = s.rec(s.completions, o("timestamp", Store.now(), "activity_id", bobsCard.id));
        bobsDone.owner = bob.id;
        bobsDone.parent = help.id;
        bobsDone.times.put("at", (double) System.currentTimeMillis());
        Rec annsCard = s.newActivity(ann, o("summary", "Ann Lee joined Green Life", "highlight", "user", "source_model", "post",
                "card_size", "large", "image_path", "users/", "image_name", "ann.png"));
        annsCard.users.add(bob.id);
        s.notify(ann.id, bob, 0, 1, annsCard.id, "liked", "your activity");
        s.newComment(annsCard, bob, "Welcome, Ann!");
        s.notify(ann.id, bob, 1, 1, annsCard.id, "commented on", "your activity");
        // ---- channels and posts
        Rec welcome = channel(s, dana, "Welcome", "Start here: how Green Life works.", 1, cooking.id);
        Rec tips = channel(s, dana, "Green tips", "Small habits that add up.", 2, hiking.id);
        welcome.users.add(ann.id);
        Rec start = post(s, welcome, dana, "Getting started", 1, arr(text(s, "Fill in your profile and pick your interests.", 1),
                image(s, "posts/", "getting-started.png", 2)));
        post(s, welcome, dana, "House rules", 2, arr(text(s, "Be kind. Share what you learn.", 1)));
        post(s, tips, dana, "Composting 101", 1, arr(text(s, "Greens, browns, air and water.", 1),
                o("id", s.id(), "content_type_id", 31, "file_name", "76979871", "file_path", "", "text", "A short video", "order", 2,
                        "active", true, "visibility_show", true, "hashkey", "c-video")));
        s.newComment(start, ann, "Done, thanks!");
        // ---- training: levels, tiers, lessons
        Rec basics = level(s, "Basics", 1), advanced = level(s, "Advanced", 2);
        Rec orientation = tier(s, basics, "Orientation", 1, false), safety = tier(s, basics, "Safety", 2, true);
        Rec leadership = tier(s, advanced, "Leadership", 1, false);
        Rec meet = lesson(s, orientation, dana, "Meet the community", 1);
        lesson(s, orientation, dana, "Using the app", 2);
        lesson(s, safety, dana, "Safe gatherings", 1);
        lesson(s, safety, dana, "First aid basics", 2);
        lesson(s, leadership, dana, "Leading a group", 1);
        // ---- badges
        badge(s, "First steps", "achievement", "tasks", 1, "Complete one action.");
        badge(s, "Go-getter", "achievement", "tasks", 5, "Complete five actions.");
        badge(s, "Graduate", "training", "lessons", 3, "Complete three lessons.");
        badge(s, "Regular", "achievement", "logins", 3, "Come back on three days.");
        badge(s, "Coffee on us", "prize", "tasks", 3, "Complete three actions for a free coffee.");
        // ---- challenges
        Rec spring = s.rec(s.challengeCats, o("title", "Spring challenge"));
        Rec week = s.rec(s.challenges, o("title", "Green week", "prize", "A tote bag", "created", Store.now(), "expiration_date", 0,
                "text_color", "#FFFFFF", "contest_banner_name", img(s, "wl/", "challenge.png", 0x81C784), "contest_banner_path", "wl/"));
        week.parent = spring.id;
        spring.kids.add(week.id);
        for (String[] st : new String[][]{{"Plant a seed", "selfie", "true"}, {"Walk to work", "action", "false"}, {"Recycle a bag", "action", "false"}}) {
            Rec step = s.rec(s.steps, o("title", st[0], "reward", "10 points", "created", Store.now(), "type_of_action", st[1],
                    "expiration_date", 0, "use_promo_code", Boolean.parseBoolean(st[2]), "show_address", false, "show_phone_number", false,
                    "text_color", "#FFFFFF", "contest_banner_name", "challenge.png", "contest_banner_path", "wl/"));
            step.parent = week.id;
            week.kids.add(step.id);
        }
        // ---- contests
        Rec garden = s.rec(s.contests, o("title", "Best garden", "bg_color", "#E8F5E9", "winner_bar_title", "Leader",
                "winner_bar_color", LINK, "show_countdown", true));
        garden.times.put("end", System.currentTimeMillis() + 7 * 86_400_000d);
        Rec photo = s.rec(s.photos, o("image_name", img(s, "selfies/", "bob-garden.png", 0x66BB6A), "image_path", "selfies/"));
        photo.owner = bob.id;
        photo.parent = garden.id;
        garden.kids.add(photo.id);
        Rec photoCard = s.newActivity(bob, o("summary", "Bob Stone joined Best garden", "highlight", "user", "photo_verify", 1,
                "card_size", "large", "source_model", "selfie", "image_path", "selfies/", "image_name", "bob-garden.png"));
        photo.fields.addProperty("activity_id", photoCard.id);
        Rec invite = s.rec(s.sharing, o("title", "Invite friends", "description", "Share the app; the most invites wins.", "active", true,
                "is_published", true, "days_to_display_winner", 3, "type_of_action", "share", "main_contest_color", LINK,
                "active_popup_message", "Invite your friends!", "shared_screen_message", "Thanks for sharing",
                "contest_banner_name", "invite.png", "contest_banner_path", "wl/", "share_banner_url", s.base + "files/wl/invite.png",
                "term_and_condition_url", s.base + "files/wl/terms.txt"));
        img(s, "wl/", "invite.png", 0xA5D6A7);
        s.files.put("wl/terms.txt", new Store.Upload("Be fair.".getBytes(StandardCharsets.UTF_8), "text/plain"));
        invite.times.put("end", System.currentTimeMillis() + 30 * 86_400_000d);
        invite.fields.addProperty("lifetime_end", java.time.Instant.ofEpochMilli(invite.times.get("end").longValue()).toString());
        // ---- places
        s.locationCategories = arr(o("id", 1, "name", "Parks", "children", new JsonArray()), o("id", 2, "name", "Cafés", "children", new JsonArray()),
                o("id", 3, "name", "Markets", "children", new JsonArray()));
        place(s, "Laurelhurst Park", "SE Cesar E Chavez Blvd, Portland, OR", "45.5215", "-122.6253", 1, "Parks");
        place(s, "Green Bean Café", "100 SW Main St, Portland, OR", "45.5152", "-122.6784", 2, "Cafés");
        place(s, "Pike Place Market", "85 Pike St, Seattle, WA", "47.6097", "-122.3422", 3, "Markets");
        // ---- chat, rankings, live stream settings, widget
        Rec room = s.rec(s.rooms, o("mode", "one_to_one", "title", null, "tag_operator", null, "dynamic_status", false,
                "dynamic_tags", new JsonArray(), "locked", false));
        room.owner = ann.id;
        room.users.addAll(List.of(ann.id, bob.id));
        double t = System.currentTimeMillis() / 1000.0 - 60;
        for (Object[] m : new Object[][]{{ann, "Hi Bob, coming to the park on Sunday?"}, {bob, "Sure, see you there."}}) {
            Rec msg = s.rec(s.messages, o("message", m[1], "type", 0, "edited", false, "data", o("caption", m[1], "assets", new JsonArray())));
            msg.owner = ((Account) m[0]).id;
            msg.parent = room.id;
            msg.times.put("at", t += 10);
            room.kids.add(msg.id);
        }
        room.times.put("last", t);
        room.times.put("open:" + ann.id, t);
        s.rankings = arr(o("id", 1, "order", 1, "period", "week", "period_name", "This week", "stat_action_id", 0, "stat_action_name", "Points",
                        "bg_start_color", "#66BB6A", "bg_end_color", LINK, "linkto", o("value", "internal_url", "title", "Rules")),
                o("id", 2, "order", 2, "period", "month", "period_name", "This month", "stat_action_id", Integer.parseInt(neighbours.id),
                        "stat_action_name", "Community", "bg_start_color", "#42A5F5", "bg_end_color", "#1565C0", "linkto", o("value", "internal_url", "title", "Rules")));
        Rec config = new Rec("config", o("id", "1", "email", "live@" + TENANT + ".example"));
        s.streams.put(config.id, config);
        s.coins = arr(o("name", "Green token", "logo", s.base + "files/wl/coin.png", "price", 1.25, "change", 0.8),
                o("name", "Leaf credit", "logo", s.base + "files/wl/coin.png", "price", 0.42, "change", -1.5));
        img(s, "wl/", "coin.png", 0xFFD54F);
        s.superchats = arr(o("id", 1, "amount", 1.99, "text_limit", 50, "time_limit", 30000, "color_f", "#FFFFFF", "color_s", "#1E88E5"),
                o("id", 2, "amount", 4.99, "text_limit", 150, "time_limit", 60000, "color_f", "#212121", "color_s", "#FFCA28"));
        // made last, so the ids of the records above stay as they were
        s.rec(s.tags, privateTag("Neighbours")).owner = ann.id;
        tag(s, "Blue Planet", identity, community, null);
        // a lesson of two text blocks, a post longer than a phone's screen (a text completes when read
        // to its end), an audio post and a PDF post whose files are served here, and a paid channel
        meet.fields.getAsJsonArray("contents").add(text(s, reading("Meet the community"), 2));
        s.files.put("posts/birdsong.wav", new Store.Upload(wav(), "audio/wav"));
        post(s, tips, dana, "Birdsong walk", 2, arr(o("id", s.id(), "content_type_id", 2, "file_path", "posts/", "file_name", "birdsong.wav",
                "text", "Birdsong walk", "summary", "Two seconds of the park", "order", 1, "active", true, "visibility_show", true, "hashkey", "c-audio")));
        s.files.put("posts/compost-guide.pdf", new Store.Upload(pdf("Compost guide"), "application/pdf"));
        post(s, tips, dana, "Compost guide", 3, arr(o("id", s.id(), "content_type_id", 9, "file_path", "posts/", "file_name", "compost-guide.pdf",
                "text", "1 page", "summary", "Dana Admin", "order", 1, "active", true, "visibility_show", true, "hashkey", "c-pdf"),
                text(s, reading("Compost guide"), 2)));
        Rec paid = channel(s, dana, "Garden club", "Members' seasonal plans.", 3, s.planetTag);
        paid.fields.addProperty("price", "2.99");
        post(s, paid, dana, "Spring plan", 1, arr(text(s, "What to sow this month.", 1)));
    }

    /** Some paragraphs of text: more than a phone's screen holds. */
    private static String reading(String topic) {
        StringBuilder b = new StringBuilder();
        for (int i = 1; i <= 24; i++)
            b.append(i).append(". ").append(topic).append(", part ").append(i).append(": read it through, then go on to the next part.\n\n");
        return b.toString().trim();
    }

    /** A two-second 440 Hz tone as 8 kHz 8-bit mono PCM in a WAV file. */
    private static byte[] wav() {
        int rate = 8000, n = 2 * rate;
        ByteBuffer b = ByteBuffer.allocate(44 + n).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + n).put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII))
                .putInt(16).putShort((short) 1).putShort((short) 1).putInt(rate).putInt(rate).putShort((short) 1).putShort((short) 8)
                .put("data".getBytes(StandardCharsets.US_ASCII)).putInt(n);
        for (int i = 0; i < n; i++) b.put((byte) (128 + 60 * Math.sin(2 * Math.PI * 440 * i / rate)));
        return b.array();
    }

    /** A one-page PDF showing the title. */
    private static byte[] pdf(String title) {
        String[] objects = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 300 200] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                null, "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        String page = "BT /F1 18 Tf 40 100 Td (" + title + ") Tj ET";
        objects[3] = "<< /Length " + page.length() + " >>\nstream\n" + page + "\nendstream";
        StringBuilder out = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 6\n0000000000 65535 f \n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format("%010d 00000 n \n", out.length()));
            out.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int start = out.length();
        out.append(xref).append("trailer\n<< /Size 6 /Root 1 0 R >>\nstartxref\n").append(start).append("\n%%EOF\n");
        return out.toString().getBytes(StandardCharsets.US_ASCII);
    }

    // ---- builders

    private static Account person(Store s, String email, String password, boolean verified, String first, String last,
                                  String city, String state, String phone) {
        Account a = s.addAccount(email, password, verified, first, last);
        String image = img(s, "users/", first.toLowerCase() + ".png", 0x90A4AE + first.charAt(0) * 97);
        for (String k : List.of("image_name", "image_name_small", "image_name_med", "image_name_large")) a.profile.addProperty(k, image);
        a.profile.addProperty("image_path", "users/");
        a.profile.addProperty("city", city);
        a.profile.addProperty("state", state);
        a.profile.addProperty("country", "United States");
        a.profile.addProperty("location", city + ", " + state + ", United States");
        a.profile.addProperty("phone", phone);
        a.profile.addProperty("bio", "");
        a.profile.addProperty("gender", 0);
        a.requiredFillTag = false;
        return a;
    }

    private static JsonObject group(Store s, String hashkey, String title, String tab, boolean onboarding, boolean multiple,
                                    boolean required, boolean ecosystem) {
        return o("id", Integer.parseInt(s.id()), "hashkey", hashkey, "title", title, "shown_in_tab", tab, "show_on_profile", true,
                "show_on_onboarding", onboarding, "is_multiple", multiple, "is_required", required, "is_ecosystem_group", ecosystem,
                "show_company", false, "limit_by_language", false, "order", 1, "experience", 0);
    }

    private static Rec tag(Store s, String title, JsonObject category, JsonObject group, String code, Account... holders) {
        Rec t = s.rec(s.tags, o("title", title, "type", "smart_tag", "order", s.tags.size(), "tag_category", category, "tag_group", group,
                "verification_required", code != null, "verification_code", code == null ? "" : code));
        for (Account a : holders) t.users.add(a.id);
        return t;
    }

    static JsonObject privateTag(String title) {
        return o("title", title, "type", "tag", "order", 0, "verification_required", false, "verification_code", "",
                "tag_category", o("hashkey", "private", "title", "Private", "order", 99),
                "tag_group", o("id", 0, "hashkey", "private", "title", "Private", "shown_in_tab", "private", "show_on_profile", false,
                        "show_on_onboarding", false, "is_multiple", true, "is_required", false, "is_ecosystem_group", false,
                        "show_company", false, "limit_by_language", false, "order", 99, "experience", 0));
    }

    private static Rec taskCat(Store s, String title, String group, String color) {
        String image = img(s, "tasks/", group + ".png", Integer.parseInt(color.substring(1), 16));
        return s.rec(s.taskCats, o("title", title, "group", group, "order", s.taskCats.size() + 1, "description", title + " actions",
                "image_name", image, "image_path", "tasks/", "overlay_bg_color", color, "overlay_bg_color_with_alpha", color + "CC",
                "overlay_bg_color_alpha", "0.8", "overlay_button_color", color, "count_circle_color", color,
                "colors", o("png_icon_name", image, "png_icon_path", "tasks/", "overlay_bg_color", color, "overlay_button_color", color,
                        "count_circle_color", color, "icon_activity_circle_bg_color", color, "icon_activity_circle_fg_color", "#FFFFFF")));
    }

    private static Rec task(Store s, Rec cat, String title, int points, int photoVerify, boolean locationRequired, int max) {
        String icon = img(s, "tasks/", "task-" + (cat.kids.size() + 1) + "-" + cat.s("group") + ".png", 0x4DB6AC);
        Rec t = s.rec(s.tasks, o("title", title, "hashkey", "task-" + title.toLowerCase().replace(' ', '-'), "points", points,
                "max_completions", max, "order", cat.kids.size() + 1, "audience", 0, "photo_verify", photoVerify, "show", true,
                "show_counter_bubble", true, "period", "any", "interval", "1", "png_icon_name", icon, "png_icon_path", "tasks/",
                "image_name", icon, "image_path", "tasks/", "location_required", locationRequired,
                "linkto", photoVerify == 1 ? o("title", title, "value", "task_type") : null, "linkto_url", null));
        t.parent = cat.id;
        cat.kids.add(t.id);
        return t;
    }

    private static Rec channel(Store s, Account owner, String title, String summary, int rank, String visibilityTag) {
        String image = img(s, "channels/", title.toLowerCase().replace(' ', '-') + ".png", 0x388E3C + rank * 0x1010);
        Rec c = s.rec(s.channels, o("title", title, "summary", summary, "hashkey", "ch-" + rank, "rank", rank, "rating", 0, "price", "0",
                "experience", Integer.parseInt(ENV_ID), "featured", rank == 1, "active", true, "is_published", true, "is_dark", false,
                "recently_added", true, "image_path", "channels/", "image_name", image, "image_name_small", image, "image_name_med", image,
                "image_name_large", image, "image_offset", "0", "image_vrad", "0", "categories", arr("General"),
                "access_filter_operator", "or", "access_tag_ids", new JsonArray(), "visibility_filter_operator", "or",
                "visibility_show", true, "visibility_tag_ids", arr(Integer.parseInt(visibilityTag)), "unsubscribe_at", null));
        c.owner = owner.id;
        return c;
    }

    private static JsonObject text(Store s, String text, int order) {
        return o("id", s.id(), "content_type_id", 0, "text", text, "summary", text, "order", order, "active", true,
                "visibility_show", true, "visibility_filter_operator", "or", "visibility_tag_ids", new JsonArray(), "hashkey", "c-" + order);
    }

    private static JsonObject image(Store s, String path, String name, int order) {
        img(s, path, name, 0xAED581);
        return o("id", s.id(), "content_type_id", 1, "file_path", path, "file_name", name, "file_name_small", name, "file_name_med", name,
                "file_name_large", name, "order", order, "active", true, "visibility_show", true, "hashkey", "c-img-" + order);
    }

    private static JsonObject postFields(Store s, String title, int order, JsonArray contents) {
        String image = img(s, "posts/", title.toLowerCase().replace(' ', '-') + ".png", 0x9CCC65 + order * 0x0808);
        return o("title", title, "summary", title + ".", "hashkey", "p-" + title.toLowerCase().replace(' ', '-'), "order", order,
                "price", "0", "timestamp", Store.now(), "modified", Store.now(), "has_comments", true, "is_published", true,
                "is_used_to_published", true, "is_dark", false, "active", true, "locked", false, "access_locked", false,
                "image_path", "posts/", "image_name", image, "image_name_small", image, "image_name_med", image, "image_name_large", image,
                "image_offset", "0", "image_vrad", "0", "shares_count", 0, "access_filter_operator", "or", "access_tag_ids", new JsonArray(),
                "visibility_filter_operator", "or", "visibility_show", true, "visibility_tag_ids", new JsonArray(), "contents", contents);
    }

    private static Rec post(Store s, Rec channel, Account author, String title, int order, JsonArray contents) {
        Rec p = s.rec(s.posts, postFields(s, title, order, contents));
        p.owner = author.id;
        p.parent = channel.id;
        channel.kids.add(p.id);
        return p;
    }

    private static Rec level(Store s, String title, int order) {
        String image = img(s, "training/", "level-" + order + ".png", 0x26A69A);
        return s.rec(s.levels, o("title", title, "order", order, "hashkey", "lv-" + order, "image_path", "training/", "image_name", image,
                "image_name_med", image, "image_vrad", "0"));
    }

    private static Rec tier(Store s, Rec level, String title, int order, boolean sequential) {
        String image = img(s, "training/", "tier-" + title.toLowerCase() + ".png", 0x4DB6AC);
        Rec t = s.rec(s.tiers, o("title", title, "summary", title + " lessons.", "hashkey", "tier-" + title.toLowerCase(), "order", order,
                "experience", Integer.parseInt(ENV_ID), "active", true, "is_published", true, "isPublished", true, "is_dark", false,
                "image_path", "training/", "image_name", image, "image_name_med", image, "image_name_small", image, "image_name_large", image,
                "image_offset", "0", "image_vrad", "0", "visibility_show", true, "visibility_filter_operator", "or",
                "visibility_tag_ids", new JsonArray(), "access_locked", false, "access_tag_ids", new JsonArray(), "access_filter_operator", "or",
                "tier_setting", o("is_limit", false, "is_sequential", sequential, "limit_value", 0, "limit_period", "day")));
        t.parent = level.id;
        level.kids.add(t.id);
        return t;
    }

    private static Rec lesson(Store s, Rec tier, Account author, String title, int order) {
        Rec p = s.rec(s.lessons, postFields(s, title, order, arr(text(s, title + ": what to know.\n\n" + reading(title), 1))));
        p.owner = author.id;
        p.parent = tier.id;
        tier.kids.add(p.id);
        return p;
    }

    private static void badge(Store s, String name, String kind, String source, int need, String description) {
        String image = img(s, "badges/", name.toLowerCase().replace(' ', '-') + ".png", 0xFFB300);
        int type = "prize".equals(kind) ? 1 : "training".equals(kind) ? 2 : 0;
        s.rec(s.badges, o("kind", kind, "source", source, "badge", o("badge_type", type, "badge_name", name, "description", description,
                "sub_title", description, "badge_set_title", kind, "number_of_actions", need, "condition", need + " " + source,
                "image_path", "badges/", "image_name", image, "image_name_small", image, "image_name_med", image, "image_name_large", image,
                "is_program", false, "use_promo_code", "prize".equals(kind), "show_address", false, "show_phone_number", false,
                "show_url_link", false, "show_prize_info_title", "prize".equals(kind), "prize_info_title", "prize".equals(kind) ? name : null,
                "prize_info_description", "prize".equals(kind) ? "Show the code at the counter." : null,
                "show_prize_info_instructions", false, "show_prize_info_after_redeem_instructions", false)));
    }

    private static void place(Store s, String title, String address, String lat, String lng, int category, String categoryName) {
        String image = img(s, "places/", title.toLowerCase().replaceAll("[^a-z]+", "-") + ".png", 0x8D6E63);
        s.rec(s.locations, o("title", title, "description", title + " in the neighbourhood.", "address", address, "phone", "+1 555 0100",
                "url", "https://example.com/", "latitude", lat, "longitude", lng, "categories", arr(categoryName),
                "category_ids", arr(category), "images", arr(o("post_thumbnail", s.base + "files/places/" + image))));
    }

    private static JsonObject value(String v) {
        return o("title", "", "value", v);
    }

    private static JsonObject asset(Store s, String name, int rgb) {
        return o("title", name, "asset_name", img(s, "wl/", name, rgb), "asset_path", "wl/");
    }

    static JsonObject nav(Store s, String key, String title, String linkto, String tabTag) {
        String icon = "nav_" + key + ".png", active = "nav_" + key + "_active.png";
        img(s, "wl/", icon, 0x9E9E9E);
        img(s, "wl/", active, 0x2E7D32);
        return o("key", "mobile_main_navigation_" + key, "title", title, "value", "on", "asset_path", "wl/", "png_icon_name", icon,
                "png_icon_path", "wl/", "png_active_icon_name", active, "png_active_icon_path", "wl/",
                "linkto", o("value", linkto, "title", tabTag), "linkto_url", null);
    }

    private static JsonObject feature(String key, String title, boolean on, int order) {
        return o("key", "home_screen_feature_" + key, "title", title, "value", on ? "on" : "off", "active", on, "order", order);
    }

    private static JsonObject button(Store s, String title, String linkto, int value, int n) {
        return o("title", title, "png_icon_name", img(s, "wl/", "button_" + n + ".png", 0x2E7D32), "png_icon_path", "wl/",
                "linkto", o("value", linkto, "title", title), "linkto_data", o("title", title, "value", value, "help_text", title),
                "linkto_url", null);
    }

    private static JsonObject whiteLabel(Store s, String actionCategory, String selfieTask) {
        JsonObject w = new JsonObject();
        w.add("applozic_api_key", value("stand-in-chat-key"));
        w.add("technical_other_cdn_url", value(s.base + "files/"));
        for (String k : List.of("s3_bucket_name", "cognito_pool_id", "aws_account_id", "cognito_role_auth", "cognito_role_unauth"))
            w.add("technical_other_" + k, value("stand-in-" + k.replace('_', '-')));
        w.add("default_language", o("title", "Language", "value", "en", "language", "en"));
        w.add("support_email", value("support@example.com"));
        w.add("support_email_subject", value("Help with Green Life"));
        w.add("chat_max_participants", o("value", 50));
        w.add("experience_name", o("singular", "Point"));
        img(s, "wl/", "podium.png", 0xFFCA28);
        for (int i = 1; i <= 4; i++) img(s, "users/", "avatar_" + i + ".png", 0x4DB6AC * i); // the app's preset avatars (CDN users/)
        w.add("ranking_settings", o("title", "Top members", "period", "week", "podium_name", "podium.png", "podium_path", "wl/", "stat_action_id", 0));
        w.add("branding_colors_link_color", value(LINK));
        w.add("branding_colors_dark_brand_background_color", value("#1B5E20"));
        w.add("branding_colors_private_tags_color", value("#8E24AA"));
        w.add("branding_colors_private_tags_selected_color", value("#6A1B9A"));
        w.add("branding_colors_smart_tags_color", value("#B2DFDB"));
        w.add("branding_colors_smart_tags_selected_color", value("#00695C"));
        w.add("branding_mobile_specific_app_icon", asset(s, "app_icon.png", 0x2E7D32));
        w.add("branding_mobile_specific_logo", asset(s, "logo.png", 0x43A047));
        w.add("branding_mobile_specific_logo_top_nav", asset(s, "logo_top_nav.png", 0x43A047));
        w.add("onboarding_mobile_screen_login_bg_image", asset(s, "login_bg.png", 0xC8E6C9));
        w.add("onboarding_mobile_screen_login_button_color", value(LINK));
        w.add("onboarding_mobile_screen_login_close_fg_color", value("#FFFFFF"));
        w.add("onboarding_mobile_screen_msg_screen_text_valign", value("center"));
        w.add("onboarding_mobile_message_screen_html", o("title", "Welcome", "value", "<h2>Welcome to Green Life</h2><p>Small steps, together.</p>",
                "css", "h2{color:#FFFFFF}p{color:#FFFFFF}"));
        w.add("onboarding_mobile_screen_welcome_bg1", asset(s, "welcome_bg1.png", 0x66BB6A));
        w.add("onboarding_mobile_screen_welcome_bg2", asset(s, "welcome_bg2.png", 0x81C784));
        w.add("onboarding_mobile_screen_welcome_logo", asset(s, "welcome_logo.png", 0xFFFFFF));
        w.add("onboarding_mobile_screen_welcome_msg_color", value("#FFFFFF"));
        w.add("mobile_main_navigation", o("items", arr(nav(s, "home", "Home", "home", "Home"), nav(s, "chat", "Chat", "chat", "Chat"),
                nav(s, "channels", "Channels", "channels", "Channels"), nav(s, "training", "Training", "training", "Training"),
                nav(s, "profile", "Profile", "profile", "Profile"))));
        JsonArray secondary = new JsonArray();
        for (String[] item : new String[][]{{"Notifications", "notification_center"}, {"Contacts", "contacts"}, {"Tags", "tags"},
                {"Interests", "set-interests"}, {"Change community", "change-ecosystem"}, {"Support", "email_support"},
                {"Share the app", "share_the_app"}, {"Next lesson", "next_available_lesson"}}) {
            String icon = "menu_" + item[1].replace('-', '_') + ".png";
            img(s, "wl/", icon, 0x616161);
            secondary.add(o("title", item[0], "value", "on", "png_icon_name", icon, "png_icon_path", "wl/", "png_active_icon_name", icon,
                    "png_active_icon_path", "wl/", "linkto", o("value", item[1], "title", item[0]), "linkto_url", null));
        }
        w.add("mobile_secondary_navigation", o("items", secondary));
        w.add("mobile_main_navigation_item_color", value("#9E9E9E"));
        w.add("mobile_main_navigation_item_color_active", value(LINK));
        w.add("mobile_main_navigation_bottom_bar_bg_color", value("#FFFFFF"));
        w.add("home_screen_feature", o("items", arr(feature("actions", "Actions", true, 1), feature("leaderboard", "Leaderboard", true, 2),
                feature("challengs", "Challenges", true, 3), feature("voting_contest", "Photo contest", true, 4),
                feature("virality_contest", "Invite friends", true, 5), feature("badges", "Badges", true, 6),
                feature("widget", "Widget", false, 7))));
        w.add("home_screen_feature_activity", o("title", "Activity", "value", "on"));
        w.add("home_screen_feature_widget_type", value("coins"));
        w.add("home_screen_feature_badges", o("title", "Badges", "value", "on"));
        w.add("have_ability_to_add_contacts", value("all"));
        w.add("have_ability_to_start_chat", value("all"));
        w.add("have_ability_to_start_livestream", o("title", "Go live", "value", "on", "linkto_data", o("title", "Go live", "value", 0, "help_text", "")));
        w.add("have_ability_to_start_livestream_across_planet", value("off"));
        w.add("actions_share_action_sms_msg", value("Join me on Green Life!"));
        w.add("actions_dashboard_buttons_body", asset(s, "dashboard_body.png", 0xE8F5E9));
        w.add("actions_dashboard_buttons_1", button(s, "Walk", "action", Integer.parseInt(actionCategory), 1));
        w.add("actions_dashboard_buttons_2", button(s, "Selfie", "task_type", Integer.parseInt(selfieTask), 2));
        // a task button names its task as "group/category/task"
        w.getAsJsonObject("actions_dashboard_buttons_2").getAsJsonObject("linkto_data").addProperty("title", "social/Community/Share a selfie");
        w.add("actions_dashboard_buttons_3", button(s, "Learn", "training", 0, 3));
        w.add("actions_dashboard_buttons_4", button(s, "Chat", "chat", 0, 4));
        w.add("actions_action_dashboard_layout", value("4_buttons_1_level"));
        w.add("actions_action_dashboard_heights", value("180"));
        w.add("actions_action_dashboard_background", asset(s, "dashboard_bg.png", 0xA5D6A7));
        w.add("actions_action_dashboard_button_alignment", value("middle"));
        w.add("actions_action_dashboard_button_row_padding", value("16"));
        w.add("actions_action_dashboard_button_mobile_icon_color", value("#FFFFFF"));
        w.add("actions_action_dashboard_button_mobile_ring_color", value(LINK));
        w.add("actions_action_dashboard_button_mobile_ring_enabled", value("on"));
        w.add("actions_action_dashboard_button_mobile_ring_width", value("2"));
        w.add("actions_action_dashboard_button_mobile_text_color", value("#212121"));
        return w;
    }

    /** Stores a small one-colour PNG under path+name (the seed's pictures) and returns the name. */
    static String img(Store s, String path, String name, int rgb) {
        if (s.files.containsKey(path + name)) return name;
        try {
            int size = 16;
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            for (int y = 0; y < size; y++) {
                raw.write(0);
                for (int x = 0; x < size; x++) {
                    raw.write(rgb >> 16 & 0xff);
                    raw.write(rgb >> 8 & 0xff);
                    raw.write(rgb & 0xff);
                }
            }
            ByteArrayOutputStream z = new ByteArrayOutputStream();
            try (DeflaterOutputStream d = new DeflaterOutputStream(z)) {
                d.write(raw.toByteArray());
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            chunk(png, "IHDR", ByteBuffer.allocate(13).putInt(size).putInt(size).put((byte) 8).put((byte) 2).put((byte) 0)
                    .put((byte) 0).put((byte) 0).array());
            chunk(png, "IDAT", z.toByteArray());
            chunk(png, "IEND", new byte[0]);
            s.files.put(path + name, new Store.Upload(png.toByteArray(), "image/png"));
            return name;
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws java.io.IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.write(ByteBuffer.allocate(4).putInt(data.length).array());
        out.write(t);
        out.write(data);
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
