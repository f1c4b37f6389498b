/*
 * Data holder for a post's full detail: its contents, authors, comments, tier and level as nested
 * inner classes. Its behaviour is limited to completion checks and author formatting.
 * Content.isCompleted treats a percent_complete of 100 or more as done. Three post methods scan
 * the contents by content_type_id to decide whether every video, every audio or every other item
 * is done. Types are compared with the string form of PostContentType constants, so an id that
 * matches none of the video or MP3 names counts as other content.
 */
package com.belredex.allysian.data.entities;

import android.text.Html;
import android.text.Spanned;

import com.belredex.allysian.data.enums.PostContentType;

import java.io.Serializable;
import java.util.List;

public class TraningPostDetail implements Serializable {
    public String id;
    public String image_name;
    public String summary;
    public String timestamp;
    public boolean is_published;
    public int like_count;
    public String visibility_filter_operator;
    public boolean liked;
    public String title;
    public String image_path;
    public List<Author> authors;
    /**
     * May be null or empty, in which case all three completion checks return true.
     */
    public List<Content> contents;
    public int total_contents;
    public int order;
    public String hashkey;
    public int total_likes;
    public int total_comments;
    public boolean can_edit_post;
    public Tier tier;
    public boolean opened;
    public int shares_count;
    public int comment_count;
    public boolean has_comments;
    public Level level;
    public String image_name_med;
    public String image_name_small;
    public String price;
    public String image_name_large;
    public int rating;
    public String modified;
    public boolean active;
    public List<Comment> comments;
    public String image_offset;
    public boolean locked;
    public boolean completed;
    public boolean is_used_to_published;
    public boolean visibility_show;
    public List<String> visibility_tag_ids;
    public boolean access_locked;
    public List<String> access_tag_ids;
    public String access_filter_operator;
    public boolean is_dark;

    /**
     * One comment on the post, with its author held as a nested User.
     */
    public class Comment {
        public boolean active;
        public String timestamp;
        public User user;
        public String id;
        public String text;
        public boolean bad_flagged_by_me;
    }

    public class User {
        public String phone;
        public String id;
        public String state;
        public String image_name_med;
        public String image_path;
        public String image_name_large;
        public String first_name;
        public String last_name;
        public String email;
        public String user_id;
        public String image_name_small;
        public String generation;
        public String language;
        public int gender;
        public String country;
        public String image_name;
        public String city;
        public String timezone;
        public boolean block_invites;
        public String bio;
        public String location;
        public int shares;
        public int sign_ups;
        public int ripples;
    }

    public class Tier {
        public String hashkey;
        public boolean is_published;
        public String id;
        public String title;
    }

    public class Level {
        public String id;
        public String hashkey;
        public String title;
        public boolean is_published;
    }

    /**
     * One item of post content. The completion checks classify it by comparing content_type_id
     * with PostContentType names as strings.
     */
    public class Content {
        public String hashkey;
        public int like_count;
        public String id;
        public LinkTo linkto;
        public String text;
        public boolean liked;
        public String file_name;
        public int order;
        public String summary;
        /**
         * Percentage value; isCompleted uses >= 100, so values above 100 also count as done.
         */
        public int percent_complete;
        public String file_name_med;
        public String file_name_large;
        public String file_name_small;
        public String file_path;
        public String content_type_id;
        public boolean active;
        public boolean visibility_show;
        public String visibility_filter_operator;
        public List<String> visibility_tag_ids;

        /**
         * The content is completed or not
         *
         * @return true if percent_complete >= 100, false if  percent_complete < 100
         */
        public boolean isCompleted() {
            return percent_complete >= 100;
        }
    }

    public class Author {
        public String bio;
        public String last_name;
        public String user_id;
        public String first_name;
        public String image_name_med;
        public String image_path;
        public String image_name_large;
        public String image_name;
        public String timezone;
        public String image_name_small;

        /**
         * Builds "first last suffix <font color=...>prefix</font>" and parses it with
         * Html.fromHtml, so the prefix is the coloured part even though it comes last. For
         * example, names "A" and "B", suffix "by", prefix "Author" and color "#ff0000" give "A B
         * by Author" with Author in red. String.format prints "null" for a missing name.
         */
        public Spanned getAuthor(String authorColor, String prefix, String suffix) {
            StringBuilder authorInfo = new StringBuilder();
            authorInfo.append(String.format("%s %s",this.first_name, this.last_name)).append(" ")
                    .append(suffix).append(" ")
                    .append("<font color=\"").append(authorColor).append("\">")
                    .append(prefix)
                    .append("</font> ");

            return Html.fromHtml(authorInfo.toString());
        }
    }

    /**
     * Returns true unless some VIDEO, VIMEO or S3VIDEO item has percent_complete below 100, and
     * the loop stops at the first such item. A post with no videos also returns true. For example,
     * a VIMEO item at 80 alongside an S3VIDEO item at 100 gives false.
     */
    public boolean isAllVideosCompleted() {
        boolean result = true;
        if (contents != null && contents.size() > 0) {
            for (Content postContent : contents) {
                if ((PostContentType.VIDEO.toString().equals(postContent.content_type_id)
                        || PostContentType.VIMEO.toString().equals(postContent.content_type_id)
                        || PostContentType.S3VIDEO.toString().equals(postContent.content_type_id))
                        && !postContent.isCompleted()) {
                    result = false;
                    break;
                }
            }
        }
        return result;
    }

    /**
     * The same scan, restricted to MP3 items.
     */
    public boolean isAllAudiosCompleted() {
        boolean result = true;
        if (contents != null && contents.size() > 0) {
            for (Content postContent : contents) {
                if ((PostContentType.MP3.toString().equals(postContent.content_type_id))
                        && !postContent.isCompleted()) {
                    result = false;
                    break;
                }
            }
        }
        return result;
    }

    /**
     * Checks every item that is not MP3, VIDEO, VIMEO or S3VIDEO. This includes items whose
     * content_type_id is null, because equals on a constant string with a null argument returns
     * false.
     */
    public boolean isOtherContentsCompleted() {
        boolean result = true;
        if (contents != null && contents.size() > 0) {
            for (Content postContent : contents) {
                if (!(PostContentType.MP3.toString().equals(postContent.content_type_id)
                        || PostContentType.VIDEO.toString().equals(postContent.content_type_id)
                        || PostContentType.VIMEO.toString().equals(postContent.content_type_id)
                        || PostContentType.S3VIDEO.toString().equals(postContent.content_type_id)
                )
                        && !postContent.isCompleted()) {
                    result = false;
                    break;
                }
            }
        }
        return result;
    }
}
