/*
 * Turns a single ActivityItem.ObjectID into a -1 or 1 marker followed, when present, by its nine
 * strings, and rebuilds it from the same sequence. readObjectID and writeObjectID must list the
 * fields in the same order, since the stream carries no names.
 */
package com.belredex.allysian.data.entities;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class ActivityItem$ObjectID$$Parcelable
        implements Parcelable, ParcelWrapper<ActivityItem.ObjectID> {

    public static final Creator$$43 CREATOR
            = new Creator$$43();
    private ActivityItem.ObjectID objectID;

    /**
     * -1 yields a null ObjectID without reading further; any other marker means the nine strings
     * follow.
     */
    public ActivityItem$ObjectID$$Parcelable(Parcel parcel) {
        this.objectID = parcel.readInt() == -1 ? null : readObjectID(parcel);
    }

    public ActivityItem$ObjectID$$Parcelable(ActivityItem.ObjectID objectID) {
        this.objectID = objectID;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The early return keeps a null value to a single int.
        if (objectID == null) {
            parcel.writeInt(-1);
            return;
        } else {
            parcel.writeInt(1);
        }
        writeObjectID(objectID, parcel, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final class Creator$$43 implements Parcelable.Creator<ActivityItem$ObjectID$$Parcelable> {

        @Override
        public ActivityItem$ObjectID$$Parcelable createFromParcel(Parcel source) {
            return new ActivityItem$ObjectID$$Parcelable(source);
        }

        @Override
        public ActivityItem$ObjectID$$Parcelable[] newArray(int size) {
            return new ActivityItem$ObjectID$$Parcelable[size];
        }
    }

    /**
     * Reads the strings in the order channel_title, post_id, level_id, label, type, tier_id,
     * tier_title, channel_id, url.
     */
    private ActivityItem.ObjectID readObjectID(Parcel parcel) {
        ActivityItem.ObjectID generated_impl_target = new ActivityItem.ObjectID();
        generated_impl_target.channel_title = parcel.readString();
        generated_impl_target.post_id = parcel.readString();
        generated_impl_target.level_id = parcel.readString();
        generated_impl_target.label = parcel.readString();
        generated_impl_target.type = parcel.readString();
        generated_impl_target.tier_id = parcel.readString();
        generated_impl_target.tier_title = parcel.readString();
        generated_impl_target.channel_id = parcel.readString();
        generated_impl_target.url = parcel.readString();
        return generated_impl_target;
    }

    /**
     * Writes in readObjectID's order; null strings are carried by writeString itself.
     */
    private void writeObjectID(ActivityItem.ObjectID ActivityItem$ObjectID$$Parcelable,
                               Parcel parcel, int flags) {
        parcel.writeString(ActivityItem$ObjectID$$Parcelable.channel_title);
        parcel.writeString(ActivityItem$ObjectID$$Parcelable.post_id);
        parcel.writeString(ActivityItem$ObjectID$$Parcelable.level_id);
        parcel.writeString(ActivityItem$ObjectID$$Parcelable.label);
        parcel.writeString(ActivityItem$ObjectID$$Parcelable.type);
        parcel.writeString(ActivityItem$ObjectID$$Parcelable.tier_id);
        parcel.writeString(ActivityItem$ObjectID$$Parcelable.tier_title);
        parcel.writeString(ActivityItem$ObjectID$$Parcelable.channel_id);
        parcel.writeString(ActivityItem$ObjectID$$Parcelable.url);
    }

    /**
     * Returns the wrapped ObjectID, which may be null.
     */
    @Override
    public ActivityItem.ObjectID getParcel() {
        return objectID;
    }
}
