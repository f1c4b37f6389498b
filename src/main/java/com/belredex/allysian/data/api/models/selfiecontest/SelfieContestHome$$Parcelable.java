package com.belredex.allysian.data.api.models.selfiecontest;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

/**
 * Wraps a SelfieContestHome, which may be null. The class has no fields, so only the presence
 * marker is written.
 */
public class SelfieContestHome$$Parcelable implements Parcelable, ParcelWrapper<SelfieContestHome> {

    public static final Creator$$14 CREATOR = new Creator$$14();
    private SelfieContestHome selfieContestHome;

    public SelfieContestHome$$Parcelable(Parcel parcel) {
        selfieContestHome = parcel.readInt() == -1 ? null : new SelfieContestHome();
    }

    public SelfieContestHome$$Parcelable(SelfieContestHome selfieContestHome) {
        this.selfieContestHome = selfieContestHome;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(selfieContestHome == null ? -1 : 1);
    }

    @Override
    public SelfieContestHome getParcel() {
        return selfieContestHome;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final class Creator$$14 implements Parcelable.Creator<SelfieContestHome$$Parcelable> {

        @Override
        public SelfieContestHome$$Parcelable createFromParcel(Parcel parcel) {
            return new SelfieContestHome$$Parcelable(parcel);
        }

        @Override
        public SelfieContestHome$$Parcelable[] newArray(int size) {
            return new SelfieContestHome$$Parcelable[size];
        }
    }
}
