/*
 * Plain data holder for a content channel with snake_case field names. It covers publish and lock
 * state, counts, rank, rating, price and image names. It also holds the visibility and access tag
 * filters and a Permissions object of six flags.
 */
package com.belredex.allysian.data.api.models;

import java.util.List;

public class Channel {
    public String id;
    public boolean is_published;
    public boolean followed;
    public String image_name;
    public String image_offset;
    public int like_count;
    public int rating;
    public String price;
    public String title;
    public String user;
    public int rank;
    public boolean active;
    public boolean locked;
    public boolean opened;
    public boolean is_dark;
    public boolean recently_added;
    public String summary;
    public boolean access_locked;
    public String access_filter_operator;
    public String image_path;
    public Permissions permissions;
    public int experience;
    public String image_vrad;
    public int comment_count;
    public int follower_count;
    public boolean featured;
    public String visibility_filter_operator;
    public boolean visibility_show;
    /**
     * Tag ids are integers here, whereas ChannelDetail holds the same lists as strings.
     */
    public List<Integer> visibility_tag_ids;
    public List<String> categories;
    public List<String> authors;
    public List<Integer> access_tag_ids;
    /**
     * Posts are plain strings here, while ChannelDetail holds full Post objects.
     */
    public List<String> posts;
    public String image_name_large;
    public String image_name_med;
    public String image_name_small;

    /**
     * Has the same six flags as ChannelDetail.Permissions but is a separate inner type, so
     * instances cannot be assigned from one to the other.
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
