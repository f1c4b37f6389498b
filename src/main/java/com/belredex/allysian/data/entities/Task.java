/*
 * Plain data object for a task, marked with Parceler's @Parcel so it can be wrapped for Android
 * Parcels. Gson @SerializedName maps JSON keys that differ from the field names. Completions and
 * Category are nested inside, and a Category holds a list of Tasks.
 */
package com.belredex.allysian.data.entities;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.parceler.Parcel;

@Parcel
public class Task {
    public String title;
    public int id;
    /**
     * The JSON key is all lower case, so Gson maps "hashkey" onto this camel-case field.
     */
    @SerializedName("hashkey")
    public String hashKey;
    @SerializedName("max_completions")
    public int maxCompletions;
    public double points;
    public String png_icon_name;
    public String png_icon_path;
    public int order;
    public int completed;
    /**
     * May be null; the parcel wrappers record that with a -1 marker.
     */
    public Completions completions;
    public String interval;
    @SerializedName("image_name")
    public String imageName;
    @SerializedName("image_path")
    public String imagePath;
    public int audience;
    public String period;
    public boolean show_counter_bubble;

    @Parcel
    public static class Completions {
        public int count;
        public int points;
    }

    /**
     * The tasks list may be null or hold null entries; the category wrapper keeps both cases
     * through a Parcel.
     */
    @Parcel
    public static class Category {
        public int id;
        public String title;
        public String group;
        public Completions completions;
        public String description;
        public List<Task> tasks;
        public int order;
        @SerializedName("image_path")
        public String imagePath;
        public String image_name;
    }
}
