package com.belredex.allysian.chat;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import backend.Backend;

/** Asks the backend stand-in over its HTTP API, as another user's app would. */
public final class Api {
    private final Backend backend;
    private final String token;
    public final String userId;

    public Api(Backend backend, String email, String password) throws IOException {
        this(backend, "api/auth/login", email, password);
    }

    /** A new user, signed up as the sign-up screen does. */
    public static Api signUp(Backend backend, String email, String password) throws IOException {
        return new Api(backend, "api/auth/signup", email, password);
    }

    private Api(Backend backend, String authPath, String email, String password) throws IOException {
        this.backend = backend;
        String name = URLEncoder.encode(email, "UTF-8");
        this.token = call("POST", authPath, ("username=" + name + "&email=" + name + "&password=" + password).getBytes(StandardCharsets.UTF_8),
                "application/x-www-form-urlencoded", null).getAsJsonObject().get("access_token").getAsString();
        this.userId = get("api/users/me").getAsJsonObject().get("user_id").getAsString();
    }

    public JsonElement get(String path) throws IOException {
        return call("GET", path, null, null, token);
    }

    public JsonElement send(String method, String path, JsonObject body) throws IOException {
        return call(method, path, body == null ? null : body.toString().getBytes(StandardCharsets.UTF_8), "application/json", token);
    }

    /** The id of an identity tag, by its title. */
    public int tagId(String title) throws IOException {
        for (JsonElement t : get("api/users/" + userId + "/tags/identity").getAsJsonObject().getAsJsonArray("results")) {
            if (title.equals(t.getAsJsonObject().get("title").getAsString())) return t.getAsJsonObject().get("tag_id").getAsInt();
        }
        throw new IOException("no tag " + title);
    }

    /** A group of the chat service made by the app's server for the holders of a tag; its group id. */
    public int smartGroup(String name, String tag) throws IOException {
        JsonObject body = new JsonObject();
        com.google.gson.JsonArray tags = new com.google.gson.JsonArray();
        tags.add(tagId(tag));
        body.add("tag_ids", tags);
        body.addProperty("tag_operator", "OR");
        body.addProperty("group_name", name);
        body.addProperty("group_type", "smart");
        return send("POST", "api/chat/smart-groups", body).getAsJsonObject().getAsJsonObject("response").get("group_id").getAsInt();
    }

    /** The id of this user's first chat room (v1). */
    public String firstRoom() throws IOException {
        return get("api/users/" + userId + "/rooms").getAsJsonObject().getAsJsonArray("rooms").get(0).getAsJsonObject().get("room_id").getAsString();
    }

    /** A group chat room (v1) of this user with the others, with a first message; its id. */
    public String groupRoom(String title, String... others) throws IOException {
        JsonObject body = new JsonObject();
        com.google.gson.JsonArray users = new com.google.gson.JsonArray();
        for (String other : others) users.add(other);
        body.add("users", users);
        body.addProperty("mode", "group");
        body.addProperty("title", title);
        JsonObject first = new JsonObject();
        first.addProperty("message", "Welcome to " + title);
        body.add("first_message", first);
        return send("POST", "api/users/" + userId + "/rooms", body).getAsJsonObject().getAsJsonObject("room").get("room_id").getAsString();
    }

    /** A chat room (v1) as this user sees it. */
    public JsonObject room(String roomId) throws IOException {
        return get("api/users/" + userId + "/rooms/" + roomId).getAsJsonObject().getAsJsonObject("room");
    }

    /** Posts a message to a chat room (v1), as this user's app does. */
    public void say(String roomId, String text) throws IOException {
        JsonObject body = new JsonObject();
        body.addProperty("message", text);
        body.addProperty("message_id", java.util.UUID.randomUUID().toString());
        body.addProperty("type", 0);
        send("POST", "api/users/" + userId + "/rooms/" + roomId + "/messages", body);
    }

    /** Posts a picture of each colour to a chat room (v1) in one message, as this user's app does: uploads, then the message. */
    public void sendPictures(String roomId, int... rgbs) throws IOException {
        com.google.gson.JsonArray assets = new com.google.gson.JsonArray();
        for (int rgb : rgbs) {
            java.awt.image.BufferedImage picture = new java.awt.image.BufferedImage(40, 30, java.awt.image.BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < 40; x++) for (int y = 0; y < 30; y++) picture.setRGB(x, y, rgb);
            java.io.ByteArrayOutputStream body = new java.io.ByteArrayOutputStream();
            body.write("--picture-part\r\nContent-Disposition: form-data; name=\"file\"; filename=\"p.png\"\r\nContent-Type: image/png\r\n\r\n".getBytes(StandardCharsets.UTF_8));
            javax.imageio.ImageIO.write(picture, "png", body);
            body.write("\r\n--picture-part--\r\n".getBytes(StandardCharsets.UTF_8));
            JsonObject asset = new JsonObject();
            asset.add("asset_id", call("POST", "api/chat/assets", body.toByteArray(), "multipart/form-data; boundary=picture-part", token)
                    .getAsJsonObject().getAsJsonObject("asset").get("asset_id"));
            assets.add(asset);
        }
        JsonObject message = new JsonObject();
        message.addProperty("message", "");
        message.addProperty("message_id", java.util.UUID.randomUUID().toString());
        message.addProperty("type", 1);
        message.add("assets", assets);
        send("POST", "api/users/" + userId + "/rooms/" + roomId + "/messages", message);
    }

    /** The texts of a chat room's messages (v1), oldest first (the backend gives the newest first). */
    public java.util.List<String> said(String roomId) throws IOException {
        java.util.List<String> texts = new java.util.ArrayList<>();
        for (JsonElement m : get("api/users/" + userId + "/rooms/" + roomId + "/messages").getAsJsonObject().getAsJsonArray("results")) {
            texts.add(0, m.getAsJsonObject().get("message").getAsString());
        }
        return texts;
    }

    private JsonElement call(String method, String path, byte[] body, String type, String auth) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(backend.url() + path).openConnection();
        c.setRequestMethod(method);
        if (auth != null) c.setRequestProperty("Authorization", "Bearer " + auth);
        if (body != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", type);
            try (OutputStream out = c.getOutputStream()) {
                out.write(body);
            }
        }
        int code = c.getResponseCode();
        try (InputStream in = code < 400 ? c.getInputStream() : c.getErrorStream()) {
            String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            if (code >= 400) throw new IOException(code + " " + text);
            return new JsonParser().parse(text);
        }
    }
}
