package com.belredex.allysian.data.api.models.challenges;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

/**
 * Wraps a DataImageSelfie, which may be null, for passing through a Parcel.
 */
public class DataImageSelfie$$Parcelable implements Parcelable, ParcelWrapper<DataImageSelfie> {

    public static final Creator$$11 CREATOR = new Creator$$11();
    private DataImageSelfie dataImageSelfie;

    public DataImageSelfie$$Parcelable(Parcel parcel) {
        dataImageSelfie = parcel.readInt() == -1 ? null : readDataImageSelfie(parcel);
    }

    public DataImageSelfie$$Parcelable(DataImageSelfie dataImageSelfie) {
        this.dataImageSelfie = dataImageSelfie;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        if (dataImageSelfie == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeDataImageSelfie(dataImageSelfie, parcel);
        }
    }

    static DataImageSelfie readDataImageSelfie(Parcel parcel) {
        DataImageSelfie dataImageSelfie = new DataImageSelfie();
        dataImageSelfie.image_name = parcel.readString();
        dataImageSelfie.image_path = parcel.readString();
        return dataImageSelfie;
    }

    static void writeDataImageSelfie(DataImageSelfie dataImageSelfie, Parcel parcel) {
        parcel.writeString(dataImageSelfie.image_name);
        parcel.writeString(dataImageSelfie.image_path);
    }

    @Override
    public DataImageSelfie getParcel() {
        return dataImageSelfie;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final class Creator$$11 implements Parcelable.Creator<DataImageSelfie$$Parcelable> {

        @Override
        public DataImageSelfie$$Parcelable createFromParcel(Parcel parcel) {
            return new DataImageSelfie$$Parcelable(parcel);
        }

        @Override
        public DataImageSelfie$$Parcelable[] newArray(int size) {
            return new DataImageSelfie$$Parcelable[size];
        }
    }
}
