/*
 * Models one activity entry, with public fields for its raw values; @SerializedName gives the JSON
 * key Gson uses for a field whose Java name differs. The nested ObjectID, LinkTo, Icon,
 * DataSource, RelatedObject and TaskCategory classes group sub-objects and add yes/no checks on
 * their type or value strings. The outer class derives display values from its fields: image and
 * avatar URLs through AWSUtils.getUri, and icon circle colors parsed from task_category when
 * highlight is user. The Parceler wrapper classes in this package read and write these fields
 * directly, each in a fixed order.
 */
package com.belredex.allysian.data.entities;

import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.belredex.allysian.data.api.models.badge.BadgeDetailEntity;
import com.belredex.allysian.utils.AWSUtils;

import java.util.List;

import org.parceler.Parcel;

@Parcel
public class ActivityItem {

    /**
     * Gson maps this field to the JSON key activity_id; fields without the annotation use their
     * Java name as the key.
     */
    @SerializedName("activity_id")
    public String activityId;

    @SerializedName("activity_type")
    public String activityType;

    public String user;
    public String id;
    public String likes;

    @SerializedName("user_liked")
    public int userLiked;

    @SerializedName("hashkey")
    public String hashKey;

    @SerializedName("image_path")
    public String image_path;

    @SerializedName("icon_path")
    public String icon_path;

    @SerializedName("icon_name")
    public String icon_name;

    @SerializedName("image_name")
    public String image_name;

    public String image_name_small;
    public String image_name_med;
    public String image_name_large;
    public String icon_name_small;
    public String icon_name_med;
    public String icon_name_large;

    public String timestamp;
    public String user_env_id;

    public Icon icon;

    public String highlight;


    /**
     * True when highlight is exactly user or photo_verify is 1. Putting the constant first in
     * equals makes a null highlight give false instead of throwing.
     */
    public boolean showOptions() {
        return "user".equals(highlight) || photo_verify == 1;
    }

    public String audience;
    public String summary;

    @SerializedName("summary_icon_path")
    public String summaryIconPath;
    public ObjectID object_id;

    @SerializedName("comment_count")
    public String commentCount;
    public DataSource source_data;

    @SerializedName("users")
    public List<UserEntity> users;
    public RelatedObject related_object;

    public boolean bad_flagged_by_me;

    @SerializedName("card_size")
    public String cardSize;

    @SerializedName("summary_icon_name")
    public String summary_icon_name;

    public LinkTo linkto;

    @SerializedName("video_id")
    public String video_id;

    @Parcel
    public static class ObjectID {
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
         * A channel needs type channel and a non-empty channel_id; TextUtils.isEmpty counts null
         * as empty.
         */
        public boolean isChannel() {
            return "channel".equals(type) && !TextUtils.isEmpty(channel_id);
        }

        /**
         * Needs type post and both channel_id and post_id non-empty.
         */
        public boolean isChannelPost() {
            return "post".equals(type) && !TextUtils.isEmpty(channel_id) && !TextUtils.isEmpty(post_id);
        }

        /**
         * Both this check and isChannelPost require type post, so one ObjectID passes both when
         * channel_id, post_id, level_id, tier_id and tier_title are all set.
         */
        public boolean isTrainingPost() {
            return "post".equals(type) && !TextUtils.isEmpty(level_id) && !TextUtils.isEmpty(tier_id)
                    && !TextUtils.isEmpty(tier_title);
        }

        /**
         * Looks only at type, so a link type with no url still returns true.
         */
        public boolean isExternalLink() {
            return "link".equals(type);
        }
    }

    @Parcel
    public static class TaskCategory {
        public String png_icon_path;
        public String icon_activity_circle_fg_color;
        public String icon_web_modal_count_fg_color;
        public String icon_web_activity_detail_unselected_color;
        public String svg_icon_name;
        public String overlay_bg_color;
        public String icon_web_activity_detail_selected_color;
        public String icon_web_modal_count_bg_color;
        public String icon_web_activity_detail_count_bg_color;
        public String icon_web_activity_detail_count_fg_color;
        public String iconActivityCircleBgColor;
        public String overlay_button_color;
        public String icon_activity_circle_bg_color;
        public String count_circle_color;
        public String svg_icon_path;
        public String png_icon_name;
        public String icon_web_modal_unselected_color;
        public String icon_web_modal_selected_color;
    }

    @Parcel
    public static class LinkTo {
        public String post_id;
        public String level_id;
        public String title;
        public String tier_id;
        public String value;
        public String tier_title;
        public String url;

        /**
         * Tests value rather than a type field: value post with a non-empty url counts as a
         * channel, so a LinkTo can pass both this check and isPostLesson at once.
         */
        public boolean isChannel() {
            return "post".equals(value) && !TextUtils.isEmpty(url);
        }

        public boolean isFeature() {
            return "chat".equals(value);
        }

        /**
         * Needs value post and non-empty level_id and tier_id; url plays no part here.
         */
        public boolean isPostLesson() {
            return "post".equals(value) && !TextUtils.isEmpty(level_id) && !TextUtils.isEmpty(tier_id);
        }

        public boolean isExternalLink() {
            return "external_url".equals(value);
        }

        public boolean isInternalLink() {
            return "internal_url".equals(value);
        }
    }

    @Parcel
    public static class Icon {
        public String png_name;
        public String png_path;
        public String svg_name;
        public String svg_path;
    }

    @Parcel
    public static class DataSource {
        public boolean active;
        public int id;
        public String text;
        public UserEntity user;
        public String timestamp;
    }

    @Parcel
    public static class RelatedObject {
        public BadgeDetailEntity object_data;
        public String object_type;

        /**
         * Case-insensitive, so Badge and BADGE both match; object_type must be non-null when this
         * is called, since the comparison is made on it.
         */
        public boolean isBadgeType() {
            return object_type.equalsIgnoreCase("badge");
        }
    }

    public List<Task> user_tasks;

    @SerializedName("show_category_tasks")
    public String showCategoryTasks;

    public int photo_verify;

    @SerializedName("action_title")
    public String actionTitle;

    @SerializedName("action_description")
    public String actionDescription;

    public TaskCategory task_category;

    public String task_count;

    /**
     * Starts as an empty string rather than null; a parcel read replaces it with whatever value
     * was written.
     */
    public String source_model = "";


    /**
     * Always calls AWSUtils.getUri with image_path and image_name first; when image_name_large is
     * non-empty, a second call with the same image_path replaces that result.
     */
    public String getImageUrl() {
        Uri imageUri = AWSUtils.getUri(image_path, image_name);

        // Prefer the large image when one is available
        if (!TextUtils.isEmpty(image_name_large))
            imageUri = AWSUtils.getUri(image_path, image_name_large);

        return imageUri.toString();
    }

    /**
     * Uses the icon's png path and name only when highlight is user, icon is set and both png
     * strings are non-empty. Any other case, including highlight user with an empty png_name,
     * falls back to icon_path and icon_name.
     */
    public String getAvatarUrl() {
        String iconUrl;

        if (!TextUtils.isEmpty(highlight) && highlight.equals("user") && icon != null &&
                !TextUtils.isEmpty(icon.png_path)
                &&
                !TextUtils.isEmpty(icon.png_name)) {
            iconUrl = AWSUtils.getUri(icon.png_path, icon.png_name).toString();
        } else {
            iconUrl = AWSUtils.getUri(icon_path, icon_name).toString();
        }

        return iconUrl;
    }

    /**
     * Starts from opaque white and switches to task_category's circle background only when
     * highlight is user and png_icon_path, png_icon_name and icon_activity_circle_bg_color are all
     * non-empty. Color.parseColor throws IllegalArgumentException for a string it cannot parse, so
     * that field must hold a form such as #RRGGBB.
     */
    public int getBackgroundIconAction() {
        int circleColor = Color.parseColor("#FFFFFF");

        if (!TextUtils.isEmpty(highlight) && highlight.equals("user")
                && task_category != null &&
                !TextUtils.isEmpty(task_category.png_icon_path)
                &&
                !TextUtils.isEmpty(task_category.png_icon_name)
                &&
                !TextUtils.isEmpty(task_category.icon_activity_circle_bg_color)) {
            circleColor = Color.parseColor(task_category.icon_activity_circle_bg_color);
        }

        return circleColor;
    }

    /**
     * Uses the same conditions as getBackgroundIconAction, but reads the foreground color, and its
     * fallback is 0, the int for a fully transparent color, rather than white.
     */
    public int colorFilterIconAction() {
        int iconColor = 0;

        if (!TextUtils.isEmpty(highlight) && highlight.equals("user") && task_category != null &&
                !TextUtils.isEmpty(task_category.png_icon_path)
                &&
                !TextUtils.isEmpty(task_category.png_icon_name)
                &&
                !TextUtils.isEmpty(task_category.icon_activity_circle_fg_color)) {
            iconColor = Color.parseColor(task_category.icon_activity_circle_fg_color);
        }

        return iconColor;
    }

    /**
     * True only when both related_object and its object_data are non-null, so a true result means
     * the badge data can be read without further null checks.
     */
    public boolean hasRelatedObject() {
        return related_object != null && related_object.object_data != null;
    }

}
