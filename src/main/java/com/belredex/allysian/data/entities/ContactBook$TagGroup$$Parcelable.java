/*
 * Wraps a ContactBook.TagGroup for transport in an Android Parcel with the Parceler library,
 * writing a -1 marker for null, or 1 followed by hashkey, title and order. The Parcel constructor,
 * reached through CREATOR, reads the same sequence back into a new ContactBook.TagGroup, which
 * getParcel then returns.
 */
package com.belredex.allysian.data.entities;

import org.parceler.ParcelWrapper;

@SuppressWarnings("UnusedDeclaration")
public class ContactBook$TagGroup$$Parcelable implements android.os.Parcelable, ParcelWrapper<ContactBook.TagGroup> {
    private ContactBook.TagGroup tagGroup;

    public ContactBook$TagGroup$$Parcelable(ContactBook.TagGroup tagCategory) {
        this.tagGroup = tagCategory;
    }

    public static final Creator$$28 CREATOR = new Creator$$28();

    public ContactBook$TagGroup$$Parcelable(android.os.Parcel parcel) {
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
     * The order hashkey, title, order must match writeTagGroup. The stream holds only values, so
     * the position of each read decides which field it fills.
     */
    private ContactBook.TagGroup readTagGroup(android.os.Parcel in) {
        ContactBook.TagGroup instance = new ContactBook.TagGroup();
        instance.hashkey = in.readString();
        instance.title = in.readString();
        instance.order = in.readInt();
        return instance;
    }

    private void writeTagGroup(ContactBook.TagGroup instance, android.os.Parcel dest, int flags) {
        dest.writeString(instance.hashkey);
        dest.writeString(instance.title);
        dest.writeInt(instance.order);
    }

    @Override
    public ContactBook.TagGroup getParcel() {
        return tagGroup;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final class Creator$$28 implements android.os.Parcelable.Creator<ContactBook$TagGroup$$Parcelable> {
        /**
         * Android calls this with a Parcel positioned at the marker written by writeToParcel, and
         * the constructor reads on from there.
         */
        @Override
        public ContactBook$TagGroup$$Parcelable createFromParcel(android.os.Parcel in) {
            return new ContactBook$TagGroup$$Parcelable(in);
        }

        @Override
        public ContactBook$TagGroup$$Parcelable[] newArray(int size) {
            return new ContactBook$TagGroup$$Parcelable[size];
        }
    }
}
