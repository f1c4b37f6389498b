/*
 * Lets a TagForSignUp.TagCategory travel inside an Android Parcel. writeToParcel writes a presence
 * flag (-1 for null, 1 otherwise) and then hashkey, title and order. The Parcel constructor reads
 * back the same sequence. CREATOR rebuilds wrappers for the framework, and getParcel hands back
 * the wrapped category.
 */
package com.belredex.allysian.data.database.homedata;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class TagForSignUp$TagCategory$$Parcelable implements Parcelable, ParcelWrapper<TagForSignUp.TagCategory> {
    private TagForSignUp.TagCategory tagCategory;

    public static final Creator CREATOR = new Creator();

    public TagForSignUp$TagCategory$$Parcelable(Parcel in) {
        // Any flag other than -1 is taken to mean that a category follows.
        tagCategory = in.readInt() == -1 ? null : readTagCategory(in);
    }

    public TagForSignUp$TagCategory$$Parcelable(TagForSignUp.TagCategory target) {
        tagCategory = target;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        if (tagCategory == null) {
            out.writeInt(-1);
        } else {
            out.writeInt(1);
            writeTagCategory(tagCategory, out, flags);
        }
    }

    /**
     * The reads must stay in the exact order that writeTagCategory writes (string, string, int);
     * reordering either side shifts every later value.
     */
    private TagForSignUp.TagCategory readTagCategory(Parcel in) {
        TagForSignUp.TagCategory instance = new TagForSignUp.TagCategory();
        instance.hashkey = in.readString();
        instance.title = in.readString();
        instance.order = in.readInt();
        return instance;
    }

    private void writeTagCategory(TagForSignUp.TagCategory instance, Parcel out, int flags) {
        out.writeString(instance.hashkey);
        out.writeString(instance.title);
        out.writeInt(instance.order);
    }

    @Override
    public TagForSignUp.TagCategory getParcel() {
        return tagCategory;
    }

    /**
     * Used by the Android framework to rebuild wrappers and arrays of them from a Parcel.
     */
    public static final class Creator implements android.os.Parcelable.Creator<TagForSignUp$TagCategory$$Parcelable> {
        @Override
        public TagForSignUp$TagCategory$$Parcelable createFromParcel(Parcel in) {
            return new TagForSignUp$TagCategory$$Parcelable(in);
        }

        @Override
        public TagForSignUp$TagCategory$$Parcelable[] newArray(int size) {
            return new TagForSignUp$TagCategory$$Parcelable[size];
        }
    }
}
