/*
 * Serializable model of a task category with display text, colors, a completion tally and its list
 * of tasks. Each task has its own link target, link data and completion tally. Completions and
 * LinktoData are inner classes rather than static ones, so each instance holds a reference to an
 * enclosing Category and can only be created through one.
 */
package com.belredex.allysian.data.entities;

import java.io.Serializable;
import java.util.List;

public class Category implements Serializable {
    public int id;
    public String group;
    public int order;
    public String image_name;
    public String image_path;
    public String title;
    public String description;
    public Completions completions;
    public List<Task> tasks;
    public String overlay_bg_color;
    public String overlay_bg_color_with_alpha;
    public String overlay_bg_color_alpha;
    public String overlay_button_color;
    public String count_circle_color;

    /**
     * This is the only constructor, and it sets only the id; every other field keeps its Java
     * default until it is assigned.
     */
    public Category(int id) {
        this.id = id;
    }

    /**
     * As an inner class, a Completions instance needs an enclosing Category to be created, and
     * Java serialization writes that Category with it.
     */
    public class Completions implements Serializable {
        public int count;
        public int points;
    }

    public static class Task implements Serializable {
        public int id, max_completions, order, points, audience, photo_verify;
        public String title, hashkey;
        public String linkto_url;
        public boolean show;
        public boolean isOpenLinkto;
        public LinktoData linkto_data;
        public String image_name, image_name_large, image_name_med, image_name_small, svg_icon_name, png_icon_name;
        public String image_path, svg_icon_path, png_icon_path;
        public Linkto linkto;
        public String period;
        public String interval;
        public boolean show_counter_bubble;//true show or false = hide
        public Completions completions;
    }

    public static class Linkto implements Serializable {
        public String title, value;
    }

    public class LinktoData implements Serializable {
        public String help_text, title;
        public int value;
    }
}
