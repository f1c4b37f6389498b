/*
 * Models a tag with an optional category and group, mapped from JSON through Gson names and made
 * parcelable through Parceler. Tags and groups both sort by their order field. Tags are equal when
 * their tagId matches. The static helpers turn a flat list of tags into sorted group titles and
 * into the tags that belong to one group title.
 */
package com.belredex.allysian.data.database.homedata;

import android.support.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.parceler.Parcel;

@Parcel
public class Tags implements Comparable<Tags>{
    public TagCategory tag_category;
    public TagGroup tag_group;
    public String title;
    public String type;
    public boolean tagged;
    @SerializedName("tag_id")
    public int tagId;
    @SerializedName("user_count")
    public int userCount;
    /**
     * A view-side selection flag; it is not given a JSON name, but it still travels through the
     * Parcel.
     */
    public boolean isChecked = false;
    public int order;

    /**
     * Keeps the first group seen for each distinct title, sorts those groups by order and returns
     * their titles. Tags without a group are skipped, and an empty list gives an empty result.
     * Example: groups A(order 2), B(order 1), A(order 5) give [B, A].
     */
    public static List<String> getGroupList(List<Tags> listAllForUser) {
        List<String> groupTitles = new ArrayList<>();
        List<TagGroup> tagGroups = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        for (Tags t : listAllForUser) {
            if (null != t.tag_group) {
                if (!titles.contains(t.tag_group.title)) {
                    titles.add(t.tag_group.title);
                    tagGroups.add(t.tag_group);
                }
            }
        }
        // Collections.sort is stable, so groups with equal order stay in first-seen order.
        Collections.sort(tagGroups);
        for (TagGroup tagGroup : tagGroups) {
            groupTitles.add(tagGroup.title);
        }
        return groupTitles;
    }

    /**
     * Keeps tags whose group title equals tag_group_title, dropping later tags that repeat a title
     * already kept; ungrouped tags are ignored.
     */
    public static List<Tags> getTagsByGroup(String tag_group_title, List<Tags> allTags) {
        List<Tags> groupTags = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        for (Tags t : allTags) {
            if (null != t.tag_group) {
                if (t.tag_group.title.equals(tag_group_title)) {
                    if (!titles.contains(t.title)) {
                        groupTags.add(t);
                        titles.add(t.title);
                    }
                }
            }
        }
        return groupTags;
    }

    @Override
    public int compareTo(Tags another) {
        // An explicit comparison instead of subtraction avoids int overflow for widely separated
        // order values.
        if (order == another.order) {
            return 0;
        }
        return order > another.order ? 1 : -1;
    }

    /**
     * Identity is tagId alone, so two tags with different titles but the same id are equal; the
     * getClass check means a subclass instance never equals a Tags.
     */
    @Override
    public boolean equals(Object other) {
        if (null == other) {
            return false;
        }
        if (other == this) {
            return true;
        }
        if (other.getClass() != getClass()) {
            return false;
        }
        Tags tags = (Tags) other;
        return tagId == tags.tagId;
    }

    @Override
    public int hashCode() {
        // Returns tagId, which keeps hashCode consistent with equals for hashed collections.
        return tagId;
    }

    /**
     * A shallow copy: tag_category and tag_group are shared with the original, so changing them
     * through the clone changes both.
     */
    public Tags getClone() {
        Tags tag = new Tags();
        tag.title = title;
        tag.type = type;
        tag.userCount = userCount;
        tag.tagId = tagId;
        tag.isChecked = isChecked;
        tag.tag_category = tag_category;
        tag.tag_group = tag_group;
        tag.tagged = tagged;
        tag.order = order;
        return tag;
    }

    @Parcel
    public static class TagCategory{
        public String hashkey;
        public String title;
        public int order;
    }

    @Parcel
    public static class TagGroup implements Comparable<TagGroup>{
        @SerializedName("id")
        public int id;
        public String hashkey;
        public String title;
        @SerializedName("is_multiple")
        public boolean is_multiple;
        @SerializedName("shown_in_tab")
        public String shown_in_tab;
        @SerializedName("show_on_profile")
        public boolean show_on_profile;
        @SerializedName("show_on_onboarding")
        public boolean show_on_onboarding;
        @SerializedName("show_company")
        public boolean show_company;
        @SerializedName("limit_by_language")
        public boolean limit_by_language;
        @SerializedName("is_required")
        public boolean is_required;
        @SerializedName("is_ecosystem_group")
        public boolean is_ecosystem_group;
        public int order;
        @SerializedName("experience")
        public int experience;

        /**
         * Uses the same ordering rule as Tags.compareTo; getGroupList relies on it to sort group
         * titles.
         */
        @Override
        public int compareTo(@NonNull TagGroup another) {
            if (order == another.order) {
                return 0;
            }
            return order > another.order ? 1 : -1;
        }
    }
}
