// Backend stand-in (the real server cannot be had): accounts, sessions, e-mail and password,
// configuration and white-label settings, the user and their profile, and uploads.
package backend;

import backend.Backend.Http;
import backend.Backend.Req;
import backend.Store.Account;
import backend.Store.Rec;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import static backend.Store.o;

final class ApiAccount {
    private static final Set<String> PROFILE_KEYS = Set.of("first_name", "last_name", "phone", "bio", "location", "city",
            "state", "country", "image_name", "image_path", "gender", "generation", "phone_number", "country_code");
    private final Store s;

    ApiAccount(Backend b) {
        s = b.s;
        // ---- sessions
        b.open("POST api/auth/login", r -> {
            Map<String, String> f = r.form();
            Account a = s.byEmail(f.getOrDefault("username", ""));
            if (a == null || a.disabled) throw new Http(400, "invalid_grant", "No account with this e-mail address");
            if (!a.password.equals(f.get("password"))) throw new Http(400, "wrong_password", "The password does not match");
            return auth(a, f.get("timezone"));
        });
        b.open("POST api/auth/signup", r -> {
            Map<String, String> f = r.form();
            String email = f.getOrDefault("email", "").trim();
            String password = f.getOrDefault("password", "");
            // refusals answer 401: the sign-up screen tells the user only of a 401
            if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new Http(401, "invalid_email", "The e-mail address is not valid");
            if (password.length() < 6) throw new Http(401, "invalid_password", "The password needs 6 characters or more");
            if (s.byEmail(email) != null) throw new Http(401, "email_exists", "An account with this e-mail address exists");
            return auth(s.addAccount(email, password, false, null, null), f.get("timezone"));
        });
        b.on("POST api/auth/logout", r -> {
            s.tokens.remove(r.token);
            s.devices.remove(Store.str(r.json(), "device_token"));
            return null;
        });
        // ---- e-mail and password
        b.open("GET api/auth/verify-email", r -> {
            Account named = r.q("email") == null ? null : s.byEmail(r.q("email"));
            Account a = named != null ? named : r.me;
            if (a == null) throw new Http(404, "not_found", "No account with this e-mail address");
            return verification(a.email, a.verified);
        });
        b.open("POST api/auth/verify-email/resend", r -> {
            Account a = s.byEmail(Store.str(r.json(), "email"));
            if (a == null) throw new Http(404, "not_found", "No account with this e-mail address");
            return null;
        });
        b.on("DELETE api/auth/verify-email", r -> {
            Account me = r.me();
            if (me.verified) return o("status", "failed", "error_message", "The e-mail address is already verified");
            me.disabled = true;
            me.email = null;
            s.tokens.values().removeIf(me.id::equals);
            return o("status", "success");
        });
        b.on("POST api/auth/change-email", r -> {
            Account me = r.me();
            String email = Store.str(r.json(), "new_email").trim();
            if (!me.password.equals(Store.str(r.json(), "password"))) return o("status", "failed", "error_message", "The password does not match");
            if (!email.contains("@")) return o("status", "failed", "error_message", "The e-mail address is not valid");
            if (s.byEmail(email) != null) return o("status", "failed", "error_message", "An account with this e-mail address exists");
            me.pendingEmail = email;
            return o("status", "success");
        });
        b.on("GET api/auth/change-email/verify", r -> {
            Account me = r.me();
            return verification(me.pendingEmail == null ? me.email : me.pendingEmail, me.pendingEmail == null);
        });
        b.on("POST api/auth/change-email/resend", r -> r.me().pendingEmail == null
                ? o("status", "failed", "error_message", "No e-mail change is waiting") : o("status", "success"));
        b.on("POST api/auth/change-password", r -> {
            Account me = r.me();
            if (!me.password.equals(Store.str(r.json(), "current_password"))) throw new Http(400, "wrong_password", "The current password does not match");
            String next = Store.str(r.json(), "new_password");
            if (next.length() < 6) throw new Http(400, "invalid_password", "The password needs 6 characters or more");
            me.password = next;
            s.logoutEverywhere(me, r.token);
            return null;
        });
        b.open("POST api/auth/recover-password", r -> {
            if (s.byEmail(Store.str(r.json(), "email")) == null) throw new Http(400, "not_found", "No account with this e-mail address");
            return null;
        });
        // ---- tenant, configuration, devices
        b.open("GET api/servers", r -> {
            if (!Seed.SERVER_CODE.equals(r.q("code"))) throw new Http(400, "The secret code is not valid", "The secret code is not valid"); // the app shows "error"
            JsonArray out = new JsonArray();
            out.add(o("id", "LOCAL", "name", "Local", "url", s.base, "color", 0xFF4CAF50, "icon", 0));
            return out;
        });
        b.open("GET api/tenants/verify", r -> Seed.ACCESS_CODE.equalsIgnoreCase(String.valueOf(r.q("code")))
                ? o("success", true, "tenant", Seed.TENANT) : o("success", false));
        b.open("GET api/configurations", r -> o("value", o("SHOW_AUTHORS", "True",
                "CHAT_SERVER_URL", s.base.substring(0, s.base.length() - 1))));
        b.open("POST api/devices/check-update", r -> {
            String version = Store.str(r.json(), "version");
            boolean old = compareVersions(version, Seed.APP_VERSION) < 0;
            return o("current", Seed.APP_VERSION, "alert", old, "required", compareVersions(version, Seed.MIN_VERSION) < 0);
        });
        b.on("POST api/devices", r -> {
            Map<String, String> f = r.form();
            s.devices.put(f.get("registration_id"), r.me().id);
            return o("type", f.get("type"), "registration_id", f.get("registration_id"), "name", f.get("name"));
        });
        b.open("GET api/white-label/settings", r -> {
            JsonObject env = s.userEnv.deepCopy();
            if (r.me != null) env.add("language", Seed.language(r.me.language));
            return o("wl_items", s.whiteLabel, "user_env", env);
        });
        b.open("GET api/languages", r -> Seed.LANGUAGES);
        b.on("GET api/experiences", r -> Store.arr(o("user_env_id", Seed.ENV_ID, "tag_id", Integer.parseInt(s.planetTag), "is_default", true)));
        b.on("GET api/experiences/{user_env_id}/security", r -> o("world", o("id", Seed.WORLD_ID), "planet", o("id", Seed.PLANET_ID)));
        b.on("GET api/onboarding/planets", r -> {
            JsonArray out = new JsonArray();
            for (Rec t : s.tags.values())
                if (t.fields.getAsJsonObject("tag_group").get("is_ecosystem_group").getAsBoolean())
                    out.add(o("tag_ids", Store.arr(Integer.parseInt(t.id)), "title", t.s("title")));
            return o("tags", out);
        });
        // ---- the user and their profile
        b.on("GET api/users/me", r -> {
            Account me = r.me();
            if (r.q("timezone") != null) me.profile.addProperty("timezone", r.q("timezone"));
            JsonObject j = s.userJson(me, null);
            j.addProperty("required_fill_tag", me.requiredFillTag);
            j.addProperty("allysian_user_type", me.adminWorld ? "admin" : "member");
            j.addProperty("is_ca", false);
            if (me.referrer != null) {
                Account ref = s.accounts.get(me.referrer);
                j.addProperty("referId", ref.id);
                j.addProperty("refer_first_name", Store.str(ref.profile, "first_name"));
                j.addProperty("refer_last_name", Store.str(ref.profile, "last_name"));
            }
            return j;
        });
        b.on("GET api/users/{user_id}", r -> s.userJson(s.account(r.p("user_id")), r.me()));
        b.on("GET api/users/{user_id}/admin-role", r -> {
            Account a = s.account(r.p("user_id"));
            return o("admin_planet", a.adminPlanet, "admin_world", a.adminWorld);
        });
        b.on("PUT api/users/{user_id}", this::updateProfile);
        b.on("PATCH api/users/{user_id}", this::updateProfile);
        b.on("PUT api/users/{user_id}/profile", this::updateProfile);
        b.on("PUT api/users/{user_id}/language", this::updateProfile);
        b.on("POST api/users/{user_id}/refer", r -> {
            Account me = self(r);
            String ref = r.form().get("refer_id");
            if (ref == null || !s.accounts.containsKey(ref) || ref.equals(me.id)) throw new Http(400, "invalid_refer", "No such referrer");
            me.referrer = ref;
            return null;
        });
        b.on("POST api/users/{user_id}/deactivate", r -> disable(r, self(r)));
        b.on("DELETE api/users/{user_id}", r -> disable(r, s.account(r.p("user_id"))));
        b.on("POST api/planets/{planet_id}/admins/{user_id}", r -> admin(r, true, true));
        b.on("DELETE api/planets/{planet_id}/admins/{user_id}", r -> admin(r, true, false));
        b.on("POST api/worlds/{world_id}/admins/{user_id}", r -> admin(r, false, true));
        b.on("DELETE api/worlds/{world_id}/admins/{user_id}", r -> admin(r, false, false));
        b.on("POST api/users/{user_id}/report-avatar/{other_user_id}", r -> {
            Account other = s.account(r.p("other_user_id"));
            r.me().flaggedAvatars.add(other.id);
            return o("success", true, "avatar", o("image_name", null, "image_path", Store.str(other.profile, "image_path")));
        });
        // ---- streaks, stats, office
        b.on("GET api/users/{user_id}/streak", r -> {
            Account a = s.account(r.p("user_id"));
            int best = 0, run = 0, current = 0;
            LocalDate prev = null;
            for (String d : a.streakDays.stream().sorted().toArray(String[]::new)) {
                LocalDate day = LocalDate.parse(d);
                run = prev != null && prev.plusDays(1).equals(day) ? run + 1 : 1;
                best = Math.max(best, run);
                prev = day;
            }
            if (prev != null && !prev.isBefore(LocalDate.now().minusDays(1))) current = run;
            return o("user_streak_info", o("current_streak", current, "best_streak", best));
        });
        b.on("POST api/users/{user_id}/streak", r -> {
            self(r).streakDays.add(LocalDate.now().toString());
            return null;
        });
        b.on("GET api/users/{user_id}/action-stats", r -> {
            Account a = s.account(r.p("user_id"));
            JsonArray out = new JsonArray();
            for (Rec cat : s.taskCats.values()) {
                JsonArray tasks = new JsonArray();
                int total = 0;
                for (String tid : cat.kids) {
                    JsonObject t = s.taskJson(s.tasks.get(tid), a);
                    total += t.get("completed").getAsInt();
                    tasks.add(t);
                }
                out.add(o("title", cat.s("title"), "group", cat.s("group"), "category_id", Integer.parseInt(cat.id),
                        "total_action", total, "png_icon_name", cat.s("image_name"), "png_icon_path", cat.s("image_path"),
                        "png_stats_icon_name", cat.s("image_name"), "png_stats_icon_path", cat.s("image_path"), "tasks", tasks));
            }
            return o("user-action-stats", out);
        });
        b.on("GET api/users/{user_id}/virtual-office", r -> {
            Account a = s.account(r.p("user_id"));
            String referred = String.valueOf(s.people(x -> a.id.equals(x.referrer)).size());
            JsonObject legs = o("power_leg", "0", "pay_leg", "0", "uni_level", referred);
            return o("commissions", o("this_week", "0.00", "this_month", "0.00", "to_date", "0.00"),
                    "volume", o("this_week", legs, "this_month", legs, "to_date", legs),
                    "affiliate_count", o("sponsored_total", referred, "uni_level_total", referred, "binary_total", "0",
                            "sponsored_power_leg", "0", "sponsored_pay_leg", "0", "uni_level_power_leg", "0",
                            "uni_level_pay_leg", "0", "binary_power_leg", "0", "binary_pay_leg", "0"),
                    "customer_count", o("sponsored_total_customers", "0", "uni_level_total", "0", "binary_total", "0"));
        });
        b.on("POST api/locations/events", r -> {
            JsonObject j = r.json();
            Rec c = s.completions.get(Store.str(j, "task_completion_id"));
            if (c != null && r.me().id.equals(c.owner)) c.fields.add("location", o("lat", j.get("lat"), "lng", j.get("lng")));
            return null;
        });
        // ---- uploads
        b.on("POST api/uploads/images", r -> {
            Map<String, Part> parts = multipart(r);
            Part file = parts.get("file");
            if (file == null) throw new Http(400, "no_file", "The upload has no file part");
            String path = parts.containsKey("image_path") ? parts.get("image_path").text() : "uploads/";
            String name = parts.containsKey("image_name") ? parts.get("image_name").text() : UUID.randomUUID() + ext(file.filename);
            s.files.put(path + name, new Store.Upload(file.bytes, file.type));
            return o("image_name", name, "image_path", path);
        });
        b.on("POST api/uploads/images/resize", r -> {
            String path = Store.str(r.json(), "image_path"), name = Store.str(r.json(), "image_name");
            if (!s.files.containsKey(path + name)) return o("image_status", false, "image_id", 0);
            Rec asset = s.rec(s.assets, o("file_path", path, "file_name", name, "file_name_small", name, "file_name_med", name,
                    "file_name_large", name, "mime_type", s.files.get(path + name).type, "type", 0));
            asset.owner = r.me().id;
            return o("image_status", true, "image_id", Integer.parseInt(asset.id));
        });
    }

    private JsonObject auth(Account a, String timezone) {
        if (timezone != null) a.profile.addProperty("timezone", timezone);
        a.loginDays.add(LocalDate.now().toString());
        String token = s.issueToken(a);
        s.checkBadges(a);
        return o("access_token", token, "token_type", "Bearer", "expires_in", 36000, "scope", "read write");
    }

    private static JsonObject verification(String email, boolean verified) {
        return o("status", "success", "data", o("email", email, "email_verified", verified,
                "user_status", verified ? "CONFIRMED" : "UNCONFIRMED"));
    }

    private Account self(Req r) {
        Account me = r.me();
        if (!me.id.equals(r.p("user_id")) && !"me".equals(r.p("user_id")) && !me.adminWorld)
            throw new Http(403, "forbidden", "Only the user may do this");
        return "me".equals(r.p("user_id")) ? me : s.account(r.p("user_id"));
    }

    private Object updateProfile(Req r) {
        Account a = self(r);
        for (Map.Entry<String, JsonElement> e : r.json().entrySet()) {
            if (e.getValue().isJsonNull()) continue;
            if ("language".equals(e.getKey())) a.language = e.getValue().getAsString();
            else if (PROFILE_KEYS.contains(e.getKey())) a.profile.add(e.getKey(), e.getValue());
        }
        if (r.json().has("image_name") && !r.json().get("image_name").isJsonNull())
            for (String size : List.of("image_name_small", "image_name_med", "image_name_large")) a.profile.add(size, r.json().get("image_name"));
        s.chatUser(a);
        return s.userJson(a, r.me());
    }

    private Object disable(Req r, Account a) {
        if (!a.id.equals(r.me().id) && !r.me().adminWorld) throw new Http(403, "forbidden", "Only the user or an admin may do this");
        a.disabled = true;
        s.logoutEverywhere(a, null);
        return null;
    }

    private Object admin(Req r, boolean planet, boolean grant) {
        Account me = r.me();
        if (!me.adminWorld && !(planet && me.adminPlanet)) throw new Http(403, "forbidden", "Only an admin may do this");
        Account a = s.account(r.p("user_id"));
        if (planet) a.adminPlanet = grant;
        else a.adminWorld = grant;
        s.io.emit(a.id, "admin-rights-changed", o("user_id", a.id, "admin_planet", a.adminPlanet, "admin_world", a.adminWorld));
        return null;
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length && x[i].matches("\\d+") ? Integer.parseInt(x[i]) : 0;
            int q = i < y.length && y[i].matches("\\d+") ? Integer.parseInt(y[i]) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    // ---- multipart/form-data

    static final class Part {
        String filename, type = "application/octet-stream";
        byte[] bytes;

        String text() {
            return new String(bytes, StandardCharsets.UTF_8);
        }
    }

    static Map<String, Part> multipart(Req r) {
        String ct = String.valueOf(r.header("Content-Type"));
        int at = ct.indexOf("boundary=");
        if (at < 0) throw new Http(400, "not_multipart", "A multipart/form-data body is needed");
        byte[] delim = ("--" + ct.substring(at + 9).replace("\"", "").split(";")[0].trim()).getBytes(StandardCharsets.ISO_8859_1);
        Map<String, Part> out = new HashMap<>();
        List<Integer> cuts = new ArrayList<>();
        for (int i = 0; i + delim.length <= r.body.length; i++) {
            int k = 0;
            while (k < delim.length && r.body[i + k] == delim[k]) k++;
            if (k == delim.length) cuts.add(i);
        }
        for (int c = 0; c + 1 < cuts.size(); c++) {
            int from = cuts.get(c) + delim.length + 2, to = cuts.get(c + 1) - 2;
            String all = new String(r.body, from, Math.max(0, to - from), StandardCharsets.ISO_8859_1);
            int split = all.indexOf("\r\n\r\n");
            if (split < 0) continue;
            Part p = new Part();
            String name = null;
            for (String line : all.substring(0, split).split("\r\n")) {
                String lower = line.toLowerCase();
                if (lower.startsWith("content-type:")) p.type = line.substring(13).trim();
                if (lower.startsWith("content-disposition:")) {
                    for (String attr : line.split(";")) {
                        String[] kv = attr.trim().split("=", 2);
                        if (kv.length == 2 && kv[0].equals("name")) name = kv[1].replace("\"", "");
                        if (kv.length == 2 && kv[0].equals("filename")) p.filename = kv[1].replace("\"", "");
                    }
                }
            }
            int bodyFrom = from + all.substring(0, split + 4).getBytes(StandardCharsets.ISO_8859_1).length;
            p.bytes = java.util.Arrays.copyOfRange(r.body, bodyFrom, to);
            if (name != null) out.put(name, p);
        }
        return out;
    }

    static String ext(String filename) {
        return filename != null && filename.contains(".") ? filename.substring(filename.lastIndexOf('.')) : ".jpg";
    }

}
