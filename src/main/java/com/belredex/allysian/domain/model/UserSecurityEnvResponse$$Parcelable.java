package com.belredex.allysian.domain.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

/**
 * Parcelable wrapper around UserSecurityEnvResponse; world and planet each carry a -1/1 presence
 * flag before their fields.
 */
public class UserSecurityEnvResponse$$Parcelable implements Parcelable, ParcelWrapper<UserSecurityEnvResponse> {

    private UserSecurityEnvResponse userSecurityEnvResponse$$0;

    @SuppressWarnings("unused")
    public static final Creator$$73 CREATOR = new Creator$$73();

    public static final class Creator$$73 implements Parcelable.Creator<UserSecurityEnvResponse$$Parcelable> {

        @Override
        public UserSecurityEnvResponse$$Parcelable createFromParcel(Parcel parcel) {
            return new UserSecurityEnvResponse$$Parcelable(parcel);
        }

        @Override
        public UserSecurityEnvResponse$$Parcelable[] newArray(int size) {
            return new UserSecurityEnvResponse$$Parcelable[size];
        }
    }

    public UserSecurityEnvResponse$$Parcelable(Parcel parcel) {
        if (parcel.readInt() == -1) {
            this.userSecurityEnvResponse$$0 = null;
        } else {
            UserSecurityEnvResponse response = new UserSecurityEnvResponse();
            response.world = (parcel.readInt() == -1) ? null : UserSecurityEnvResponse$World$$Parcelable.read(parcel);
            response.planet = (parcel.readInt() == -1) ? null : UserSecurityEnvResponse$Planet$$Parcelable.read(parcel);
            this.userSecurityEnvResponse$$0 = response;
        }
    }

    public UserSecurityEnvResponse$$Parcelable(UserSecurityEnvResponse userSecurityEnvResponse) {
        this.userSecurityEnvResponse$$0 = userSecurityEnvResponse;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        if (userSecurityEnvResponse$$0 == null) {
            parcel.writeInt(-1);
            return;
        }
        parcel.writeInt(1);
        if (userSecurityEnvResponse$$0.world == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            UserSecurityEnvResponse$World$$Parcelable.write(userSecurityEnvResponse$$0.world, parcel);
        }
        if (userSecurityEnvResponse$$0.planet == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            UserSecurityEnvResponse$Planet$$Parcelable.write(userSecurityEnvResponse$$0.planet, parcel);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public UserSecurityEnvResponse getParcel() {
        return userSecurityEnvResponse$$0;
    }
}
