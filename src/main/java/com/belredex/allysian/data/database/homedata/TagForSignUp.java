/*
 * Gson-mapped tag offered at sign-up. It carries a nested TagGroup and TagCategory, both annotated
 * for Parceler, whose Parcel wrappers are the $$Parcelable classes. Sorting follows the group's
 * order field. Equality and hashing depend only on tagId, so two tags with the same id count as
 * equal even when their other fields differ.
 */
package com.belredex.allysian.data.database.homedata;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

public class TagForSignUp implements Comparable<TagForSignUp> {

    @SerializedName("title")
    public String title;
    public int order;
    @SerializedName("tag_group")
    public TagGroup tag_group;
    @SerializedName("type")
    public String type;
    @SerializedName("tag_id")
    public int tagId;
    public String verification_code;
    @SerializedName("tag_category")
    public TagCategory tag_category;
    public boolean tagged;
    public boolean verification_required;
    @SerializedName("user_count")
    public int userCount;
    @SerializedName("isChecked")
    public boolean isChecked = false;


    public TagForSignUp() {
    }

    /**
     * Builds a tag with a fresh TagGroup titled after the category. tagId stays 0, so every tag
     * built this way is equal to the others under equals.
     */
    public TagForSignUp(String title, String category) {
        this.title = title;
        this.tag_group = new TagGroup();
        this.tag_group.title = category;
    }

    /**
     * Both tags need a non-null tag_group. Group orders 2 and 5 give -1, and equal orders give 0.
     */
    @Override
    public int compareTo(TagForSignUp o) {
        return (this.tag_group.order == o.tag_group.order ? 0 : (this.tag_group.order > o.tag_group.order ? 1 : -1));
    }
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (obj == this) {
            return true;
        }
        // The exact-class check keeps a subclass instance from ever equalling a TagForSignUp.
        if (obj.getClass() != getClass()) {
            return false;
        }
        TagForSignUp rhs = (TagForSignUp) obj;
        return
                this.tagId == rhs.tagId;
    }

    /**
     * Returns tagId, the same field equals uses, so equal tags always hash alike.
     */
    @Override
    public int hashCode() {
        return tagId;
    }

    @Parcel
    public static class TagGroup {
        @SerializedName("show_on_profile")
        public boolean show_on_profile;
        @SerializedName("hashkey")
        public String hashkey;
        @SerializedName("show_on_onboarding")
        public boolean show_on_onboarding;
        @SerializedName("is_ecosystem_group")
        public boolean is_ecosystem_group;
        @SerializedName("title")
        public String title;
        @SerializedName("experience")
        public int experience;
        @SerializedName("is_multiple")
        public boolean is_multiple;
        @SerializedName("show_company")
        public boolean show_company;
        @SerializedName("is_required")
        public boolean is_required;
        @SerializedName("id")
        public int id;
        @SerializedName("limit_by_language")
        public boolean limit_by_language;
        @SerializedName("order")
        public int order;
        @SerializedName("shown_in_tab")
        public String shown_in_tab;
    }

    @Parcel
    public static class TagCategory {
        @SerializedName("hashkey")
        public String hashkey;
        @SerializedName("title")
        public String title;
        @SerializedName("order")
        public int order;
    }
}
