package com.belredex.allysian.event_bus;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import backend.Backend;

/** Another person's app (or Ann's own, for reads): signs in to the backend and calls its HTTP API with that token. */
public final class OtherUser {
    private final Backend backend;
    private String token;

    public OtherUser(Backend backend, String email, String password) {
        this.backend = backend;
        String form = "grant_type=password&username=" + URLEncoder.encode(email, StandardCharsets.UTF_8)
                + "&password=" + URLEncoder.encode(password, StandardCharsets.UTF_8);
        token = call("POST", "api/auth/login", form, "application/x-www-form-urlencoded")
                .getAsJsonObject().get("access_token").getAsString();
    }

    public JsonElement get(String path) {
        return call("GET", path, null, null);
    }

    public JsonElement post(String path, String json) {
        return call("POST", path, json, "application/json");
    }

    public JsonElement call(String method, String path) {
        return call(method, path, null, null);
    }

    private JsonElement call(String method, String path, String body, String type) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(backend.url() + path).openConnection();
            c.setRequestMethod(method);
            if (token != null) c.setRequestProperty("Authorization", "Bearer " + token);
            if (body != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", type);
                try (OutputStream out = c.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            if (in != null) in.transferTo(bytes);
            String text = bytes.toString(StandardCharsets.UTF_8);
            if (c.getResponseCode() >= 400) throw new IllegalStateException(method + " " + path + ": " + c.getResponseCode() + " " + text);
            return text.isEmpty() ? null : new JsonParser().parse(text);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
