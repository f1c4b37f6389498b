/*
 * Carries an EarnedResponse through an Android Parcel for Parceler's ParcelWrapper. writeToParcel
 * emits -1 for a null response, or 1 followed by the flag and three strings. The Parcel
 * constructor that CREATOR calls reads them back in the same order and leaves the response null
 * when the marker is -1.
 */
package com.belredex.allysian.data.api.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class EarnedResponse$$Parcelable implements Parcelable, ParcelWrapper<EarnedResponse> {

    public static final Creator$$17 CREATOR = new Creator$$17();
    private EarnedResponse earnedResponse;

    public EarnedResponse$$Parcelable(Parcel parcel) {
        earnedResponse = parcel.readInt() == -1 ? null : readEarnedResponse(parcel);
    }

    public EarnedResponse$$Parcelable(EarnedResponse earnedResponse) {
        this.earnedResponse = earnedResponse;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        if (earnedResponse == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeEarnedResponse(earnedResponse, parcel, flags);
        }
    }

    private EarnedResponse readEarnedResponse(Parcel parcel) {
        EarnedResponse earnedResponse = new EarnedResponse();
        // is_winner travels as an int, 1 for true and 0 for false; any value other than 1 reads
        // back as false.
        earnedResponse.is_winner = parcel.readInt() == 1;
        earnedResponse.image_name = parcel.readString();
        earnedResponse.image_path = parcel.readString();
        earnedResponse.text = parcel.readString();
        return earnedResponse;
    }

    /**
     * Field order here is the wire format: readEarnedResponse consumes the int, then image_name,
     * image_path and text, so adding or moving a field needs the same change in both methods.
     */
    private void writeEarnedResponse(EarnedResponse earnedResponse, Parcel parcel, int flags) {
        parcel.writeInt(earnedResponse.is_winner ? 1 : 0);
        parcel.writeString(earnedResponse.image_name);
        parcel.writeString(earnedResponse.image_path);
        parcel.writeString(earnedResponse.text);
    }

    @Override
    public EarnedResponse getParcel() {
        return earnedResponse;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final class Creator$$17 implements Parcelable.Creator<EarnedResponse$$Parcelable> {

        @Override
        public EarnedResponse$$Parcelable createFromParcel(Parcel parcel) {
            return new EarnedResponse$$Parcelable(parcel);
        }

        @Override
        public EarnedResponse$$Parcelable[] newArray(int size) {
            return new EarnedResponse$$Parcelable[size];
        }
    }
}
