/*
 * Holds a full post with its channel, authors, content items and comments, each as a nested
 * Serializable type. It shares most post fields with Post2, but here content and comment ids are
 * strings, content items carry a LinkTo and an ObjectID, and the nested types are public. ObjectID
 * is the only nested type with parceling support. It classifies a content target by its type
 * string and by which ids are present.
 */
package com.belredex.allysian.data.entities;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

import org.parceler.Parcel;

public class PostDetail implements Serializable {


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
     * Authors use the slimmer Author type, while comments use the fuller User type.
     */
    public List<Author> authors;
    public List<Content> contents;
    public List<Comment> comments;
    public boolean is_published;
    public boolean is_dark;
    public Channel channel;

    /**
     * Channel, Author, User, Content and Comment are non-static inner classes, so each instance
     * holds its enclosing PostDetail, which is Serializable as well.
     */
    public class Channel implements Serializable {
        public boolean is_published;
        public String hashkey;
        public String title;
        public int id;
    }

    public class Author implements Serializable {
        public String user_id;
        public String first_name,last_name,image_name,image_name_large,
                image_name_med,image_name_small,bio,image_path,timezone;
    }

    public class User implements Serializable {
        public int id;
        public String user_id;
        public String email;
        public  String first_name;
        public String last_name;
        public String image_name;
        public String image_name_large;
        public  String image_name_med;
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

        public String bio;
        public int gender;
        public int ripples;
        public int shares;
        public boolean block_invites;
        public int sign_ups;

    }

    public class Content implements Serializable {
        public String content_type_id;
        public String id;
        public String text;
        public String summary;
        public String file_name;
        public String file_name_med;
        public String file_name_small;
        public String file_name_large;
        public int percent_complete;
        public String file_path;
        public boolean active;
        public String visibility_filter_operator;
        public boolean visibility_show;
        public List<String> visibility_tag_ids;
        public boolean liked;
        public int like_count;
        public int order;
        public String hashkey;
        public LinkTo linkto;
        public ObjectID objectID;

        /**
         * Treats any percentage of 100 or above as done: 100 and 120 give true, while 99 gives
         * false.
         */
        public boolean isCompleted() {
            return percent_complete >= 100;
        }
    }

    public class Comment implements Serializable {
        public boolean bad_flagged_by_me;
        public String id;
        public String text;
        public boolean active;
        public User user;
        public String timestamp;
    }

    /**
     * Static, so it can be created without a PostDetail. That lets the parcel wrapper build one
     * directly, and it is also Serializable.
     */
    @Parcel
    public static class ObjectID implements Serializable {
        public String channel_title;
        public String post_id;
        public String level_id;
        public String label;
        public String type;
        public String tier_id;
        public String tier_title;
        public String channel_id;
        public String url;

        /**
         * TextUtils.isEmpty counts both null and "" as empty. Putting the constant first in equals
         * makes a null type give false in every check here.
         */
        public boolean isChannel() {
            return "channel".equals(type) && !TextUtils.isEmpty(channel_id);
        }

        public boolean isChannelPost() {
            return "post".equals(type)
                    && !TextUtils.isEmpty(channel_id)
                    && !TextUtils.isEmpty(post_id);
        }

        /**
         * The checks are not exclusive. A "post" with channel_id, post_id, level_id, tier_id and
         * tier_title all set passes both isChannelPost and isTrainingPost, so a caller testing
         * both must pick an order.
         */
        public boolean isTrainingPost() {
            return "post".equals(type)
                    && !TextUtils.isEmpty(level_id)
                    && !TextUtils.isEmpty(tier_id)
                    && !TextUtils.isEmpty(tier_title);
        }

        /**
         * Only the type matters here; url is not checked.
         */
        public boolean isExternalLink() {
            return "link".equals(type);
        }
    }
}
