package com.belredex.allysian.event_bus.badges;

import android.os.Parcel;
import android.os.Parcelable;

import com.belredex.allysian.data.api.models.badge.BadgeEntity$$Parcelable;

import org.parceler.ParcelWrapper;

/**
 * Parcelable wrapper for {@link WinBadge}, used by Parceler. The badge goes through its own
 * wrapper, which writes its own null marker.
 */
public class WinBadge$$Parcelable implements Parcelable, ParcelWrapper<WinBadge> {

    @SuppressWarnings("UnusedDeclaration")
    public static final Creator$$70 CREATOR = new Creator$$70();

    private WinBadge winBadge;

    public WinBadge$$Parcelable(WinBadge winBadge) {
        this.winBadge = winBadge;
    }

    public WinBadge$$Parcelable(Parcel in) {
        this.winBadge = (in.readInt() == -1) ? null : readWinBadge(in);
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        if (winBadge == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeWinBadge(winBadge, parcel, flags);
        }
    }

    private WinBadge readWinBadge(Parcel parcel) {
        WinBadge winBadge2 = new WinBadge();
        winBadge2.type = parcel.readString();
        winBadge2.badge = new BadgeEntity$$Parcelable(parcel).getParcel();
        return winBadge2;
    }

    private void writeWinBadge(WinBadge winBadge, Parcel parcel, int flags) {
        parcel.writeString(winBadge.type);
        new BadgeEntity$$Parcelable(winBadge.badge).writeToParcel(parcel, flags);
    }

    @Override
    public WinBadge getParcel() {
        return winBadge;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final class Creator$$70 implements Parcelable.Creator<WinBadge$$Parcelable> {

        @Override
        public WinBadge$$Parcelable createFromParcel(Parcel parcel) {
            return new WinBadge$$Parcelable(parcel);
        }

        @Override
        public WinBadge$$Parcelable[] newArray(int size) {
            return new WinBadge$$Parcelable[size];
        }
    }
}
