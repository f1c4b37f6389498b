/*
 * Carries a TrackingResponse through an Android Parcel for Parceler's ParcelWrapper. A leading int
 * of -1 stands for a null response. Otherwise a 1 is followed by image_name, image_path, text and
 * the int value, which writeTrackingResponse writes and readTrackingResponse reads back in that
 * order when CREATOR rebuilds the wrapper.
 */
package com.belredex.allysian.data.api.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class TrackingResponse$$Parcelable implements Parcelable, ParcelWrapper<TrackingResponse> {

    public static final Creator$$18 CREATOR = new Creator$$18();
    private TrackingResponse trackingResponse;

    public TrackingResponse$$Parcelable(Parcel parcel) {
        // The presence marker is consumed first in every case, so the reads that follow line up
        // with the strings written after the 1.
        trackingResponse = parcel.readInt() == -1 ? null : readTrackingResponse(parcel);
    }

    public TrackingResponse$$Parcelable(TrackingResponse trackingResponse) {
        this.trackingResponse = trackingResponse;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        if (trackingResponse == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeTrackingResponse(trackingResponse, parcel, flags);
        }
    }

    private TrackingResponse readTrackingResponse(Parcel parcel) {
        TrackingResponse trackingResponse = new TrackingResponse();
        trackingResponse.image_name = parcel.readString();
        trackingResponse.image_path = parcel.readString();
        trackingResponse.text = parcel.readString();
        // value is read last because it is written last; a Parcel stores no field names, so order
        // alone decides which data lands in which field.
        trackingResponse.value = parcel.readInt();
        return trackingResponse;
    }

    private void writeTrackingResponse(TrackingResponse trackingResponse, Parcel parcel, int flags) {
        parcel.writeString(trackingResponse.image_name);
        parcel.writeString(trackingResponse.image_path);
        parcel.writeString(trackingResponse.text);
        parcel.writeInt(trackingResponse.value);
    }

    @Override
    public TrackingResponse getParcel() {
        return trackingResponse;
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the parcel holds no file descriptors.
        return 0;
    }

    public static final class Creator$$18 implements Parcelable.Creator<TrackingResponse$$Parcelable> {

        @Override
        public TrackingResponse$$Parcelable createFromParcel(Parcel parcel) {
            return new TrackingResponse$$Parcelable(parcel);
        }

        @Override
        public TrackingResponse$$Parcelable[] newArray(int size) {
            return new TrackingResponse$$Parcelable[size];
        }
    }
}
