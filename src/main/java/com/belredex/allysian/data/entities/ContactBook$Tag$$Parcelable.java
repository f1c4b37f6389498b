/*
 * Moves a ContactBook.Tag, with its optional ContactBook.TagCategory and ContactBook.TagGroup,
 * through an Android Parcel for the Parceler library. The tag is written behind a -1 or 1 marker,
 * followed by each nested object behind its own marker with its hashkey, title and order. tag_id,
 * title and type come last. The Parcel constructor, reached through CREATOR, reads that layout
 * back in the same order into new objects, and getParcel returns the held tag.
 */
package com.belredex.allysian.data.entities;

import org.parceler.ParcelWrapper;

@SuppressWarnings("UnusedDeclaration")
public class ContactBook$Tag$$Parcelable implements android.os.Parcelable, ParcelWrapper<ContactBook.Tag> {
    private ContactBook.Tag tag;

    public ContactBook$Tag$$Parcelable(ContactBook.Tag tag) {
        this.tag = tag;
    }

    public static final Creator$$29 CREATOR = new Creator$$29();

    public ContactBook$Tag$$Parcelable(android.os.Parcel parcel) {
        this.tag = (parcel.readInt() == -1) ? null : readTag(parcel);
    }

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        // -1 marks a null value, 1 a present one
        if (tag == null) {
            dest.writeInt(-1);
        } else {
            dest.writeInt(1);
            writeTag(tag, dest, flags);
        }
    }

    private ContactBook.Tag readTag(android.os.Parcel in) {
        ContactBook.Tag instance = new ContactBook.Tag();
        // The nested objects are read first because writeTag writes them first. A -1 marker leaves
        // the field null and consumes no further values, so reading goes straight on to the next
        // marker.
        instance.tag_category = (in.readInt() == -1) ? null : readTagCategory(in);
        instance.tag_group = (in.readInt() == -1) ? null : readTagGroup(in);
        instance.tag_id = in.readInt();
        instance.title = in.readString();
        instance.type = in.readString();
        return instance;
    }

    private ContactBook.TagCategory readTagCategory(android.os.Parcel in) {
        ContactBook.TagCategory instance = new ContactBook.TagCategory();
        instance.hashkey = in.readString();
        instance.title = in.readString();
        instance.order = in.readInt();
        return instance;
    }

    /**
     * Uses the same three-value layout as readTagCategory. Which helper runs is decided only by
     * position, since the stream holds no type tag.
     */
    private ContactBook.TagGroup readTagGroup(android.os.Parcel in) {
        ContactBook.TagGroup instance = new ContactBook.TagGroup();
        instance.hashkey = in.readString();
        instance.title = in.readString();
        instance.order = in.readInt();
        return instance;
    }

    private void writeTag(ContactBook.Tag instance, android.os.Parcel dest, int flags) {
        if (instance.tag_category == null) {
            dest.writeInt(-1);
        } else {
            dest.writeInt(1);
            writeTagCategory(instance.tag_category, dest, flags);
        }
        // The group marker is written after the whole category block. For a tag with no category
        // the stream begins -1, then 1 and the group's three values, then tag_id, title and type.
        if (instance.tag_group == null) {
            dest.writeInt(-1);
        } else {
            dest.writeInt(1);
            writeTagGroup(instance.tag_group, dest, flags);
        }
        dest.writeInt(instance.tag_id);
        dest.writeString(instance.title);
        dest.writeString(instance.type);
    }

    private void writeTagCategory(ContactBook.TagCategory instance, android.os.Parcel dest, int flags) {
        dest.writeString(instance.hashkey);
        dest.writeString(instance.title);
        dest.writeInt(instance.order);
    }

    private void writeTagGroup(ContactBook.TagGroup instance, android.os.Parcel dest, int flags) {
        dest.writeString(instance.hashkey);
        dest.writeString(instance.title);
        dest.writeInt(instance.order);
    }

    @Override
    public ContactBook.Tag getParcel() {
        return tag;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final class Creator$$29 implements android.os.Parcelable.Creator<ContactBook$Tag$$Parcelable> {
        @Override
        public ContactBook$Tag$$Parcelable createFromParcel(android.os.Parcel in) {
            return new ContactBook$Tag$$Parcelable(in);
        }

        @Override
        public ContactBook$Tag$$Parcelable[] newArray(int size) {
            return new ContactBook$Tag$$Parcelable[size];
        }
    }
}
