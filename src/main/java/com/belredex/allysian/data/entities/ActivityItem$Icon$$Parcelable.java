/*
 * Turns a single ActivityItem.Icon into a -1 or 1 marker followed, when present, by its four
 * strings, and rebuilds it from that same sequence.
 */
package com.belredex.allysian.data.entities;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class ActivityItem$Icon$$Parcelable
        implements Parcelable, ParcelWrapper<ActivityItem.Icon> {

    public static final Creator$$41 CREATOR
            = new Creator$$41();
    /**
     * The wrapped icon; null is written as a single -1.
     */
    private ActivityItem.Icon icon;

    /**
     * -1 gives a null icon; otherwise readIcon consumes the four strings.
     */
    public ActivityItem$Icon$$Parcelable(Parcel parcel) {
        this.icon = parcel.readInt() == -1 ? null : readIcon(parcel);
    }

    public ActivityItem$Icon$$Parcelable(ActivityItem.Icon icon) {
        this.icon = icon;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The early return leaves a null icon as just its marker.
        if (icon == null) {
            parcel.writeInt(-1);
            return;
        } else {
            parcel.writeInt(1);
        }
        writeIcon(icon, parcel, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final class Creator$$41 implements Parcelable.Creator<ActivityItem$Icon$$Parcelable> {

        @Override
        public ActivityItem$Icon$$Parcelable createFromParcel(Parcel source) {
            return new ActivityItem$Icon$$Parcelable(source);
        }

        @Override
        public ActivityItem$Icon$$Parcelable[] newArray(int size) {
            return new ActivityItem$Icon$$Parcelable[size];
        }
    }

    /**
     * The order svg_name, png_name, png_path, svg_path must match writeIcon exactly, since only
     * position identifies each string.
     */
    private ActivityItem.Icon readIcon(Parcel parcel) {
        ActivityItem.Icon generated_impl_target = new ActivityItem.Icon();
        generated_impl_target.svg_name = parcel.readString();
        generated_impl_target.png_name = parcel.readString();
        generated_impl_target.png_path = parcel.readString();
        generated_impl_target.svg_path = parcel.readString();
        return generated_impl_target;
    }

    private void writeIcon(ActivityItem.Icon ActivityItem$Icon$$Parcelable, Parcel parcel,
                           int flags) {
        parcel.writeString(ActivityItem$Icon$$Parcelable.svg_name);
        parcel.writeString(ActivityItem$Icon$$Parcelable.png_name);
        parcel.writeString(ActivityItem$Icon$$Parcelable.png_path);
        parcel.writeString(ActivityItem$Icon$$Parcelable.svg_path);
    }

    /**
     * Returns the wrapped icon, which may be null.
     */
    @Override
    public ActivityItem.Icon getParcel() {
        return icon;
    }
}
