package com.belredex.allysian.data.api.models;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

/**
 * A place of the locations directory. Handed to the detail screen as a Serializable.
 */
public class Location implements Serializable {
    public int id;
    public String title;
    public String description;
    public String address;
    public String phone;
    public String url;
    public String distance;
    public String latitude;
    public String longitude;
    public boolean is_favorite;
    public List<String> categories;
    public List<Images> images;

    /**
     * The category names joined with commas.
     */
    public String getCategories() {
        return categories == null ? "" : TextUtils.join(", ", categories);
    }

    public static class Images implements Serializable {
        public String post_thumbnail;
    }
}
