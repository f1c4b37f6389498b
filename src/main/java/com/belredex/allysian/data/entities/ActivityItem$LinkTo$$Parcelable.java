/*
 * Turns a single ActivityItem.LinkTo into a -1 or 1 marker followed, when present, by its seven
 * strings, and rebuilds it from the same sequence. The read and write helpers must keep one order,
 * because only position identifies each string.
 */
package com.belredex.allysian.data.entities;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class ActivityItem$LinkTo$$Parcelable
        implements Parcelable, ParcelWrapper<ActivityItem.LinkTo> {

    public static final Creator$$42 CREATOR
            = new Creator$$42();
    private ActivityItem.LinkTo linkTo;

    /**
     * -1 yields a null LinkTo and reads nothing more; otherwise readLinkTo reads all seven
     * strings.
     */
    public ActivityItem$LinkTo$$Parcelable(Parcel parcel) {
        this.linkTo = parcel.readInt() == -1 ? null : readLinkTo(parcel);
    }

    public ActivityItem$LinkTo$$Parcelable(ActivityItem.LinkTo linkTo) {
        this.linkTo = linkTo;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // A null LinkTo is written as the marker alone.
        if (linkTo == null) {
            parcel.writeInt(-1);
            return;
        } else {
            parcel.writeInt(1);
        }
        writeLinkTo(linkTo, parcel, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final class Creator$$42 implements Parcelable.Creator<ActivityItem$LinkTo$$Parcelable> {

        @Override
        public ActivityItem$LinkTo$$Parcelable createFromParcel(Parcel source) {
            return new ActivityItem$LinkTo$$Parcelable(source);
        }

        @Override
        public ActivityItem$LinkTo$$Parcelable[] newArray(int size) {
            return new ActivityItem$LinkTo$$Parcelable[size];
        }
    }

    /**
     * Reads post_id, level_id, title, tier_id, value, tier_title and url, in writeLinkTo's order.
     */
    private ActivityItem.LinkTo readLinkTo(Parcel parcel) {
        ActivityItem.LinkTo generated_impl_target = new ActivityItem.LinkTo();
        generated_impl_target.post_id = parcel.readString();
        generated_impl_target.level_id = parcel.readString();
        generated_impl_target.title = parcel.readString();
        generated_impl_target.tier_id = parcel.readString();
        generated_impl_target.value = parcel.readString();
        generated_impl_target.tier_title = parcel.readString();
        generated_impl_target.url = parcel.readString();
        return generated_impl_target;
    }

    /**
     * Null strings are carried by writeString itself, so no per-field markers are needed.
     */
    private void writeLinkTo(ActivityItem.LinkTo ActivityItem$LinkTo$$Parcelable, Parcel parcel,
                             int flags) {
        parcel.writeString(ActivityItem$LinkTo$$Parcelable.post_id);
        parcel.writeString(ActivityItem$LinkTo$$Parcelable.level_id);
        parcel.writeString(ActivityItem$LinkTo$$Parcelable.title);
        parcel.writeString(ActivityItem$LinkTo$$Parcelable.tier_id);
        parcel.writeString(ActivityItem$LinkTo$$Parcelable.value);
        parcel.writeString(ActivityItem$LinkTo$$Parcelable.tier_title);
        parcel.writeString(ActivityItem$LinkTo$$Parcelable.url);
    }

    /**
     * Returns the wrapped LinkTo, which may be null.
     */
    @Override
    public ActivityItem.LinkTo getParcel() {
        return linkTo;
    }

}
