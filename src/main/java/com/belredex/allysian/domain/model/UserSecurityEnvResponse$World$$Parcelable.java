package com.belredex.allysian.domain.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

/**
 * Parcelable wrapper around UserSecurityEnvResponse.World.
 */
public class UserSecurityEnvResponse$World$$Parcelable implements Parcelable, ParcelWrapper<UserSecurityEnvResponse.World> {

    private UserSecurityEnvResponse.World world$$0;

    @SuppressWarnings("unused")
    public static final Creator$$71 CREATOR = new Creator$$71();

    public static final class Creator$$71 implements Parcelable.Creator<UserSecurityEnvResponse$World$$Parcelable> {

        @Override
        public UserSecurityEnvResponse$World$$Parcelable createFromParcel(Parcel parcel) {
            return new UserSecurityEnvResponse$World$$Parcelable(parcel);
        }

        @Override
        public UserSecurityEnvResponse$World$$Parcelable[] newArray(int size) {
            return new UserSecurityEnvResponse$World$$Parcelable[size];
        }
    }

    public UserSecurityEnvResponse$World$$Parcelable(Parcel parcel) {
        this.world$$0 = (parcel.readInt() == -1) ? null : read(parcel);
    }

    public UserSecurityEnvResponse$World$$Parcelable(UserSecurityEnvResponse.World world) {
        this.world$$0 = world;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        if (world$$0 == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            write(world$$0, parcel);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public UserSecurityEnvResponse.World getParcel() {
        return world$$0;
    }

    static UserSecurityEnvResponse.World read(Parcel parcel) {
        UserSecurityEnvResponse.World world = new UserSecurityEnvResponse.World();
        world.id = parcel.readString();
        return world;
    }

    static void write(UserSecurityEnvResponse.World world, Parcel parcel) {
        parcel.writeString(world.id);
    }
}
