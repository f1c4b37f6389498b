package com.belredex.allysian.data.entities;

import java.util.List;

/**
 * A page of channel or training comments.
 */
public class TComment {
    public List<Comment> results;

    public static class Comment {
        public String id;
        public String text;
        public String timestamp;
        public User user;
        public boolean bad_flagged_by_me;
    }

    public static class User {
        public String id;
        public String user_id;
        public String first_name;
        public String last_name;
        public String bio;
        public Integer gender;
        public String language;
        public String location;
        public boolean block_invites;
        public String image_path;
        public String image_name;
        public String image_name_small;
        public String image_name_med;
        public String image_name_large;
        public String city;
        public String timezone;
    }
}
