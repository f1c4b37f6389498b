package com.belredex.allysian.ui.home.contests.badges;

import android.os.Parcel;
import android.os.Parcelable;

import com.belredex.allysian.data.api.models.badge.BadgeEntity$$Parcelable;

import org.parceler.ParcelWrapper;

/**
 * Parcelable wrapper for {@link Badge}, used by Parceler. The badge entity goes through its own
 * wrapper, which writes its own null marker; a Badge is rebuilt through its constructor.
 */
public class Badge$$Parcelable implements Parcelable, ParcelWrapper<Badge> {

    @SuppressWarnings("UnusedDeclaration")
    public static final Creator$$52 CREATOR = new Creator$$52();

    private Badge badge$$0;

    public Badge$$Parcelable(Badge badge) {
        this.badge$$0 = badge;
    }

    public Badge$$Parcelable(Parcel in) {
        this.badge$$0 = (in.readInt() == -1) ? null : new Badge(new BadgeEntity$$Parcelable(in).getParcel());
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        if (badge$$0 == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            new BadgeEntity$$Parcelable(badge$$0.badgeEntity).writeToParcel(parcel, flags);
        }
    }

    @Override
    public Badge getParcel() {
        return badge$$0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final class Creator$$52 implements Parcelable.Creator<Badge$$Parcelable> {

        @Override
        public Badge$$Parcelable createFromParcel(Parcel parcel) {
            return new Badge$$Parcelable(parcel);
        }

        @Override
        public Badge$$Parcelable[] newArray(int size) {
            return new Badge$$Parcelable[size];
        }
    }
}
