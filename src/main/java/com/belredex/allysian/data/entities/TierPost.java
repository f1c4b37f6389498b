/*
 * Data holder for a tier and the posts it contains, with plain public fields and no methods. The
 * nested Post, Author, TierSetting and Permissions types describe the related records. Counts such
 * as like_count and comment_count are strings on the tier but ints on Post, so code that reads
 * both levels must convert between them.
 */
package com.belredex.allysian.data.entities;

import java.io.Serializable;
import java.util.List;

public class TierPost implements Serializable {
    public String id;
    public int experience;
    public boolean active;
    public String title;
    public String image_name;
    public String image_path;
    public int order;
    public String image_name_large;
    public String image_offset;
    public String image_name_med;
    public String summary;
    public int level;
    public boolean locked;
    public String max_post_order;
    public String image_name_small;
    /**
     * Post is an inner, non-static class, so creating one directly with new needs an enclosing
     * TierPost instance.
     */
    public List<Post> posts;
    public TierSetting tier_setting;
    public Permissions permissions;
    public boolean visibility_show;
    public String visibility_filter_operator;
    public List<String> visibility_tag_ids;
    public boolean access_locked;
    public List<String> access_tag_ids;
    public String access_filter_operator;
    public boolean is_published;
    public boolean is_dark;
    /**
     * like_count and comment_count are held as strings here, while Post keeps its counts as ints.
     */
    public String like_count;
    public String comment_count;

    /**
     * Per-post fields for an entry in the tier. order is a String here, while the tier's own order
     * is an int.
     */
    public class Post {
        public String id;
        public String title;
        public int contents;
        public String summary;
        public String rating;
        public String hashkey;
        public boolean opened;
        public String price;
        public boolean liked;
        public boolean purchased;
        public int total_comments;
        public int total_likes;
        /**
         * Each Author is also an inner class of TierPost, so it needs an enclosing TierPost
         * instance to be built.
         */
        public List<Author> authors;
        public boolean completed;
        public boolean is_used_to_published;
        public boolean visibility_show;
        public List<String> visibility_tag_ids;
        public String visibility_filter_operator;
        public boolean access_locked;
        public List<String> access_tag_ids;
        public String access_filter_operator;
        public boolean is_published;
        public boolean is_dark;
        public boolean has_comments;
        public int comment_count;
        public int like_count;
        public String image_path;
        public String image_name;
        public String image_name_med;
        public String image_name_small;
        public String image_name_large;
        public String order;
        public String image_offset;
        public String image_vrad;
        public boolean locked;

    }

    public class Author {
        public String first_name;
        public String last_name;
        public String user_id;
        public String timezone;
        public String image_path;
        public String image_name;
        public String image_name_med;
        public String image_name_small;
        public String image_name_large;
    }

    /**
     * Limit settings for the tier; limit_value is an int and limit_period a free string, with no
     * checking between them in this class.
     */
    public class TierSetting {
        public boolean is_limit;
        public boolean is_sequential;
        public int limit_value;
        public String limit_period;
    }

    /**
     * Permission flags for the tier; each is a primitive boolean, so any flag left unset reads as
     * false.
     */
    public class Permissions {
        public boolean can_add_curator_author;
        public boolean can_delete;
        public boolean can_delete_post;
        public boolean can_publish_post;
        public boolean can_add_post;
        public boolean can_edit;
    }
}
