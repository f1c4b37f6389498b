package com.belredex.allysian.domain.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

/**
 * Parcelable wrapper around UserSecurityEnvResponse.Planet.
 */
public class UserSecurityEnvResponse$Planet$$Parcelable implements Parcelable, ParcelWrapper<UserSecurityEnvResponse.Planet> {

    private UserSecurityEnvResponse.Planet planet$$0;

    @SuppressWarnings("unused")
    public static final Creator$$72 CREATOR = new Creator$$72();

    public static final class Creator$$72 implements Parcelable.Creator<UserSecurityEnvResponse$Planet$$Parcelable> {

        @Override
        public UserSecurityEnvResponse$Planet$$Parcelable createFromParcel(Parcel parcel) {
            return new UserSecurityEnvResponse$Planet$$Parcelable(parcel);
        }

        @Override
        public UserSecurityEnvResponse$Planet$$Parcelable[] newArray(int size) {
            return new UserSecurityEnvResponse$Planet$$Parcelable[size];
        }
    }

    public UserSecurityEnvResponse$Planet$$Parcelable(Parcel parcel) {
        this.planet$$0 = (parcel.readInt() == -1) ? null : read(parcel);
    }

    public UserSecurityEnvResponse$Planet$$Parcelable(UserSecurityEnvResponse.Planet planet) {
        this.planet$$0 = planet;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        if (planet$$0 == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            write(planet$$0, parcel);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public UserSecurityEnvResponse.Planet getParcel() {
        return planet$$0;
    }

    static UserSecurityEnvResponse.Planet read(Parcel parcel) {
        UserSecurityEnvResponse.Planet planet = new UserSecurityEnvResponse.Planet();
        planet.id = parcel.readString();
        return planet;
    }

    static void write(UserSecurityEnvResponse.Planet planet, Parcel parcel) {
        parcel.writeString(planet.id);
    }
}
