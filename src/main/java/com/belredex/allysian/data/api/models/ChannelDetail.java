/*
 * Detailed form of a channel record. It holds Channel-like fields plus subscription data, a max
 * post order and the full posts, each with its contents and authors. Post, Content and Author are
 * private inner classes, so code outside this class cannot refer to their types. The tag id lists
 * are strings here, unlike the integers in Channel, and id is an int rather than a String.
 */
package com.belredex.allysian.data.api.models;

import java.util.List;

@SuppressWarnings("unused")
public class ChannelDetail {

    public int id;
    public boolean featured;
    public boolean active;
    public String summary;
    public String title;
    public int rank;
    public int rating;
    public int experience;
    public String price;
    public int like_count;
    public int comment_count;
    public int follower_count;
    public boolean locked;
    public boolean subscribed;
    public boolean followed;
    public boolean access_locked;
    public String image_path;
    public String image_name;
    public String image_name_small;
    public String image_name_med;
    public String image_name_large;
    public String image_offset;
    public String image_vrad;
    public boolean recently_added;
    public boolean is_published;
    public boolean is_dark;
    public Permissions permissions;
    public String user;
    public String access_filter_operator;
    public List<String> access_tag_ids;

    public String visibility_filter_operator;
    public boolean visibility_show;
    public List<String> visibility_tag_ids;

    public List<String> authors;
    public List<String> categories;
    public List<Post> posts;
    /**
     * Kept as a raw string; this class does no date parsing.
     */
    public String unsubscribe_at;
    public int max_post_order;

    /**
     * One post of the channel, with its own access and visibility tag filters, counts, order,
     * publish state and timestamps.
     */
    private class Post {
        public List<String> access_tag_ids;
        public List<String> visibility_tag_ids;
        public int id;
        public int like_count;
        public String title;
        public String summary;
        public String price;
        public boolean access_locked;
        public boolean locked;
        public boolean opened;
        public boolean is_dark;
        public boolean active;
        public boolean completed;
        public String image_path;
        public String image_name;
        public String image_name_small;
        public String image_name_med;
        public String image_name_large;
        public String image_offset;
        public int comment_count;
        public int order;
        public int rating;
        public String image_vrad;
        public boolean has_comments;
        public String timestamp;
        public String modified;
        public int total_contents;
        public int total_comments;
        public int total_likes;
        public boolean is_published;
        public boolean is_used_to_published;
        public boolean visibility_show;
        public String visibility_filter_operator;
        public String access_filter_operator;
        /**
         * Contents and authors nest one level further below each post.
         */
        public List<Content> contents;
        public List<Author> authors;
    }

    /**
     * A single content item inside a post, with small, medium and large file name fields, an order
     * and a completion percentage.
     */
    private class Content {
        public int id;
        public int like_count;
        public boolean liked;
        public String summary;
        public String text;
        public String file_path;
        public String file_name;
        public String file_name_small;
        public String file_name_med;
        public String file_name_large;
        public String hashkey;
        public int content_type_id;
        public int order;
        public int percent_complete;
        public boolean active;
        public boolean visibility_show;
        public String visibility_filter_operator;
        public List<String> visibility_tag_ids;
    }

    /**
     * Author of a post: user id, time zone, bio, names and image names.
     */
    private class Author {
        public String user_id;
        public String timezone;
        public String bio;
        public String first_name;
        public String last_name;
        public String image_path;
        public String image_name;
        public String image_name_small;
        public String image_name_med;
        public String image_name_large;

    }

    /**
     * Has the same six flags as Channel.Permissions but is a distinct type, so values from one
     * cannot be stored in the other.
     */
    public class Permissions {
        public boolean can_edit;
        public boolean can_delete;
        public boolean can_add_post;
        public boolean can_delete_post;
        public boolean can_add_curator_author;
        public boolean can_publish_post;
    }
}
