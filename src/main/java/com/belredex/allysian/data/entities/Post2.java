/*
 * Holds a post: access and visibility settings keyed by tag ids, image names, counters, flags, its
 * authors, its content items and its comments. It has no behaviour, and every field is public and
 * read or written directly. The class and its nested types implement Serializable, so Java
 * serialization can handle a whole post together with its lists.
 */
package com.belredex.allysian.data.entities;

import java.io.Serializable;
import java.util.List;

public class Post2 implements Serializable {


    public String access_filter_operator;
    public boolean access_locked;


    public List<String> access_tag_ids;

    public boolean active;
    public String id;
    public String title;

    public String image_name;
    public String image_path;
    public String image_name_large;
    public String image_name_med;
    public String image_name_small;
    public String image_vrad;
    public int order;
    public String image_offset;
    public String modified;
    public String price;
    public boolean has_comments;
    public boolean completed;
    public boolean opened;

    public boolean locked;
    public boolean is_used_to_published;
    public String hashkey;
    public int comment_count;
    public int like_count;
    public int rating;
    public int shares_count;
    public int total_likes;
    public boolean liked;

    public int total_contents;
    public int total_comments;
    public String summary;
    public String timestamp;
    public boolean can_edit_post;
    public String visibility_filter_operator;
    public boolean visibility_show;
    public List<String> visibility_tag_ids;
    /**
     * Authors reuse the User type below. Comments also point to User, so a comment's author has
     * the same shape as a post author.
     */
    public List<User> authors;
    public List<Content> contents;
    public List<Comment> comments;
    public boolean is_published;

    public boolean is_dark;


    /**
     * Non-static inner classes keep a reference to their enclosing Post2. Java serialization of
     * one therefore also needs the enclosing post to be serializable, which it is.
     */
    public class User implements Serializable {
        public String user_id;
        public String email;
        public String first_name;
        public String last_name;
        public String image_name;
        public String image_name_large;
        public String image_name_med;
        public String image_name_small;
        public String image_path;
        public String phone;
        public String location;
        public String country;
        public String state;
        public String city;
        public String language;
        public String generation;
        public String timezone;
        public int id;
        public String bio;
        public int gender;
        public int ripples;
        public int shares;
        public boolean block_invites;
        public int sign_ups;

    }

    /**
     * Content and Comment are private, so code outside Post2 cannot name these types even though
     * the contents and comments lists are public.
     */
    private class Content implements Serializable {
        public int content_type_id;
        public int id;
        public String text;
        public String summary;
        public String file_name;
        public String file_name_med;
        public String file_name_small;
        public String file_name_large;
        public int order;
        public int percent_complete;
        public String file_path;
        public boolean active;
        public String visibility_filter_operator;
        public boolean visibility_show;
        public List<String> visibility_tag_ids;
        public boolean liked;
        public int like_count;
        public String hashkey;
    }

    private class Comment implements Serializable {
        public boolean bad_flagged_by_me;
        public int id;
        public String text;
        public boolean active;
        public User user;
        public String timestamp;
    }

}
