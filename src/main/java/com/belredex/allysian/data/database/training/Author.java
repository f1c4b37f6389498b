package com.belredex.allysian.data.database.training;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * An author entry of the authors JSON that posts and tiers keep as text. Missing keys give "".
 */
public class Author {
    public String user_id;
    public String firstName;
    public String lastName;
    public String image_path;
    public String image_name;
    public String image_name_small;

    public Author(JSONObject json) {
        user_id = json.optString("user_id");
        firstName = json.optString("first_name");
        lastName = json.optString("last_name");
        image_path = json.optString("image_path");
        image_name = json.optString("image_name");
        image_name_small = json.optString("image_name_small");
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getImage_path() {
        return image_path;
    }

    /**
     * Parses an authors JSON array; null, empty or broken text gives the authors read so far.
     */
    static List<Author> parse(String authors) {
        List<Author> list = new ArrayList<>();
        if (authors == null || authors.isEmpty()) {
            return list;
        }
        try {
            JSONArray array = new JSONArray(authors);
            for (int i = 0; i < array.length(); i++) {
                list.add(new Author(array.getJSONObject(i)));
            }
        } catch (Exception ignored) {
        }
        return list;
    }
}
