/*
 * Wraps a ContactBook.TagCategory for passing through an Android Parcel with the Parceler library:
 * a -1 marker stands for null, otherwise 1 is followed by hashkey, title and order. The Parcel
 * constructor, called via CREATOR, reverses that into a new object, and getParcel returns the one
 * held.
 */
package com.belredex.allysian.data.entities;

import org.parceler.ParcelWrapper;

@SuppressWarnings("UnusedDeclaration")
public class ContactBook$TagCategory$$Parcelable implements android.os.Parcelable, ParcelWrapper<ContactBook.TagCategory> {
    private ContactBook.TagCategory tagCategory;

    public ContactBook$TagCategory$$Parcelable(ContactBook.TagCategory tagCategory) {
        this.tagCategory = tagCategory;
    }

    public static final Creator$$27 CREATOR = new Creator$$27();

    public ContactBook$TagCategory$$Parcelable(android.os.Parcel parcel) {
        // A first int of -1 means nothing else was written for this object, so the constructor
        // stops there and holds null.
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
     * Reads the strings before the int, matching writeTagCategory. Swapping the order on only one
     * side would make readInt consume string data.
     */
    private ContactBook.TagCategory readTagCategory(android.os.Parcel in) {
        ContactBook.TagCategory instance = new ContactBook.TagCategory();
        instance.hashkey = in.readString();
        instance.title = in.readString();
        instance.order = in.readInt();
        return instance;
    }

    private void writeTagCategory(ContactBook.TagCategory instance, android.os.Parcel dest, int flags) {
        dest.writeString(instance.hashkey);
        dest.writeString(instance.title);
        dest.writeInt(instance.order);
    }

    @Override
    public ContactBook.TagCategory getParcel() {
        return tagCategory;
    }

    /**
     * Returning 0 tells Android that the flattened form holds no file descriptors or other special
     * objects.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public static final class Creator$$27 implements android.os.Parcelable.Creator<ContactBook$TagCategory$$Parcelable> {
        @Override
        public ContactBook$TagCategory$$Parcelable createFromParcel(android.os.Parcel in) {
            return new ContactBook$TagCategory$$Parcelable(in);
        }

        @Override
        public ContactBook$TagCategory$$Parcelable[] newArray(int size) {
            return new ContactBook$TagCategory$$Parcelable[size];
        }
    }
}
