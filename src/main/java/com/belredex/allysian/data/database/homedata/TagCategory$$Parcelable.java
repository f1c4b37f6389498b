/*
 * Wraps a TagCategory so it can pass through an Android Parcel as the ParcelWrapper the Parceler
 * library expects. writeToParcel writes a presence marker, then hashkey, title and order. The
 * Parcel constructor reads the marker and, unless it is -1, builds a new TagCategory from the same
 * three values in the same order. CREATOR is the hook Android uses to reach that constructor, and
 * getParcel returns the wrapped object.
 */
package com.belredex.allysian.data.database.homedata;

import org.parceler.ParcelWrapper;

@SuppressWarnings("UnusedDeclaration")
public class TagCategory$$Parcelable implements android.os.Parcelable, ParcelWrapper<TagCategory> {
    private TagCategory tagCategory;

    public TagCategory$$Parcelable(TagCategory tagCategory) {
        this.tagCategory = tagCategory;
    }

    public static final Creator$$7 CREATOR = new Creator$$7();

    public TagCategory$$Parcelable(android.os.Parcel parcel) {
        // Reads the marker written by writeToParcel. A -1 leaves the wrapped object null, and any
        // other value means the fields follow.
        this.tagCategory = (parcel.readInt() == -1) ? null : readTagCategory(parcel);
    }

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        // -1 marks a null value, 1 a present one
        if (tagCategory == null) {
            dest.writeInt(-1);
        } else {
            dest.writeInt(1);
            writeTagCategory(tagCategory, dest, flags);
        }
    }

    /**
     * Field order must mirror writeTagCategory exactly, because a Parcel stores values only and no
     * field names.
     */
    private TagCategory readTagCategory(android.os.Parcel in) {
        TagCategory instance = new TagCategory();
        instance.hashkey = in.readString();
        instance.title = in.readString();
        instance.order = in.readInt();
        return instance;
    }

    private void writeTagCategory(TagCategory instance, android.os.Parcel dest, int flags) {
        dest.writeString(instance.hashkey);
        dest.writeString(instance.title);
        dest.writeInt(instance.order);
    }

    @Override
    public TagCategory getParcel() {
        return tagCategory;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final class Creator$$7 implements android.os.Parcelable.Creator<TagCategory$$Parcelable> {
        @Override
        public TagCategory$$Parcelable createFromParcel(android.os.Parcel in) {
            return new TagCategory$$Parcelable(in);
        }

        @Override
        public TagCategory$$Parcelable[] newArray(int size) {
            return new TagCategory$$Parcelable[size];
        }
    }
}
