/*
 * Lets a TagForSignUp.TagGroup travel inside an Android Parcel. writeToParcel writes a presence
 * flag (-1 for null, 1 otherwise) and then thirteen fields in a fixed order. The Parcel
 * constructor reads them back in that same order. Booleans travel as ints. CREATOR serves the
 * framework, and getParcel returns the wrapped group.
 */
package com.belredex.allysian.data.database.homedata;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class TagForSignUp$TagGroup$$Parcelable implements Parcelable, ParcelWrapper<TagForSignUp.TagGroup> {
    private TagForSignUp.TagGroup tagGroup;

    public static final Creator CREATOR = new Creator();

    public TagForSignUp$TagGroup$$Parcelable(Parcel in) {
        // Any flag other than -1 means a group follows.
        tagGroup = in.readInt() == -1 ? null : readTagGroup(in);
    }

    public TagForSignUp$TagGroup$$Parcelable(TagForSignUp.TagGroup target) {
        tagGroup = target;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        if (tagGroup == null) {
            out.writeInt(-1);
        } else {
            out.writeInt(1);
            writeTagGroup(tagGroup, out, flags);
        }
    }

    /**
     * The reads mirror writeTagGroup one for one: int, string, int, int, string, int, int, int,
     * int, int, int, int, string. Adding or moving a field on only one side misreads every field
     * after it.
     */
    private TagForSignUp.TagGroup readTagGroup(Parcel in) {
        TagForSignUp.TagGroup instance = new TagForSignUp.TagGroup();
        // Only the value 1 reads back as true, which matches the 1/0 encoding on the write side.
        instance.show_on_profile = in.readInt() == 1;
        instance.hashkey = in.readString();
        instance.show_on_onboarding = in.readInt() == 1;
        instance.is_ecosystem_group = in.readInt() == 1;
        instance.title = in.readString();
        instance.experience = in.readInt();
        instance.is_multiple = in.readInt() == 1;
        instance.show_company = in.readInt() == 1;
        instance.is_required = in.readInt() == 1;
        instance.id = in.readInt();
        instance.limit_by_language = in.readInt() == 1;
        instance.order = in.readInt();
        instance.shown_in_tab = in.readString();
        return instance;
    }

    /**
     * Each boolean is written as 1 for true and 0 for false.
     */
    private void writeTagGroup(TagForSignUp.TagGroup instance, Parcel out, int flags) {
        out.writeInt(instance.show_on_profile ? 1 : 0);
        out.writeString(instance.hashkey);
        out.writeInt(instance.show_on_onboarding ? 1 : 0);
        out.writeInt(instance.is_ecosystem_group ? 1 : 0);
        out.writeString(instance.title);
        out.writeInt(instance.experience);
        out.writeInt(instance.is_multiple ? 1 : 0);
        out.writeInt(instance.show_company ? 1 : 0);
        out.writeInt(instance.is_required ? 1 : 0);
        out.writeInt(instance.id);
        out.writeInt(instance.limit_by_language ? 1 : 0);
        out.writeInt(instance.order);
        out.writeString(instance.shown_in_tab);
    }

    @Override
    public TagForSignUp.TagGroup getParcel() {
        return tagGroup;
    }

    /**
     * Used by the Android framework to rebuild wrappers and arrays of them from a Parcel.
     */
    public static final class Creator implements android.os.Parcelable.Creator<TagForSignUp$TagGroup$$Parcelable> {
        @Override
        public TagForSignUp$TagGroup$$Parcelable createFromParcel(Parcel in) {
            return new TagForSignUp$TagGroup$$Parcelable(in);
        }

        @Override
        public TagForSignUp$TagGroup$$Parcelable[] newArray(int size) {
            return new TagForSignUp$TagGroup$$Parcelable[size];
        }
    }
}
