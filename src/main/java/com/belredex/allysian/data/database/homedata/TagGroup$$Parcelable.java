/*
 * Carries a TagGroup through an Android Parcel for the Parceler library in the same way as the
 * other wrappers: a -1 or 1 marker for null, then twelve fields in a fixed order. Booleans travel
 * as ints, while strings and ints travel as themselves. The Parcel constructor, reached through
 * CREATOR, reads them back into a new TagGroup, and getParcel returns whichever instance the
 * wrapper holds.
 */
package com.belredex.allysian.data.database.homedata;

import org.parceler.ParcelWrapper;

@SuppressWarnings("UnusedDeclaration")
public class TagGroup$$Parcelable implements android.os.Parcelable, ParcelWrapper<TagGroup> {
    private TagGroup tagGroup;

    public TagGroup$$Parcelable(TagGroup tagCategory) {
        this.tagGroup = tagCategory;
    }

    public static final Creator$$6 CREATOR = new Creator$$6();

    public TagGroup$$Parcelable(android.os.Parcel parcel) {
        this.tagGroup = (parcel.readInt() == -1) ? null : readTagGroup(parcel);
    }

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        // -1 marks a null value, 1 a present one
        if (tagGroup == null) {
            dest.writeInt(-1);
        } else {
            dest.writeInt(1);
            writeTagGroup(tagGroup, dest, flags);
        }
    }

    /**
     * Reads in exactly the order writeTagGroup writes. Inserting or moving one field on only one
     * side shifts every later value, so a string could be read where an int was written.
     */
    private TagGroup readTagGroup(android.os.Parcel in) {
        TagGroup instance = new TagGroup();
        // Only 1 maps to true, so 0 or any other int reads as false.
        instance.show_on_profile = in.readInt() == 1;
        instance.hashkey = in.readString();
        instance.show_on_onboarding = in.readInt() == 1;
        instance.is_required = in.readInt() == 1;
        instance.is_ecosystem_group = in.readInt() == 1;
        instance.id = in.readInt();
        instance.limit_by_language = in.readInt() == 1;
        instance.title = in.readString();
        instance.is_multiple = in.readInt() == 1;
        instance.order = in.readInt();
        instance.show_company = in.readInt() == 1;
        instance.shown_in_tab = in.readString();
        return instance;
    }

    private void writeTagGroup(TagGroup instance, android.os.Parcel dest, int flags) {
        // Each boolean becomes 1 or 0, the pair the reader turns back into a boolean with == 1.
        dest.writeInt(instance.show_on_profile ? 1 : 0);
        dest.writeString(instance.hashkey);
        dest.writeInt(instance.show_on_onboarding ? 1 : 0);
        dest.writeInt(instance.is_required ? 1 : 0);
        dest.writeInt(instance.is_ecosystem_group ? 1 : 0);
        dest.writeInt(instance.id);
        dest.writeInt(instance.limit_by_language ? 1 : 0);
        dest.writeString(instance.title);
        dest.writeInt(instance.is_multiple ? 1 : 0);
        dest.writeInt(instance.order);
        dest.writeInt(instance.show_company ? 1 : 0);
        dest.writeString(instance.shown_in_tab);
    }

    @Override
    public TagGroup getParcel() {
        return tagGroup;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final class Creator$$6 implements android.os.Parcelable.Creator<TagGroup$$Parcelable> {
        @Override
        public TagGroup$$Parcelable createFromParcel(android.os.Parcel in) {
            return new TagGroup$$Parcelable(in);
        }

        @Override
        public TagGroup$$Parcelable[] newArray(int size) {
            return new TagGroup$$Parcelable[size];
        }
    }
}
