package com.belredex.allysian.live_stream.model;

import android.os.Parcelable;

/**
 * The live-stream configuration of an experience: the YouTube account allowed to broadcast.
 */
public class LiveConfigResponse implements Parcelable {
    private int id;
    private String email;

    protected LiveConfigResponse(android.os.Parcel in) {
        id = in.readInt();
        email = in.readString();
    }

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(email);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LiveConfigResponse> CREATOR = new Creator<LiveConfigResponse>() {
        @Override
        public LiveConfigResponse createFromParcel(android.os.Parcel in) {
            return new LiveConfigResponse(in);
        }

        @Override
        public LiveConfigResponse[] newArray(int size) {
            return new LiveConfigResponse[size];
        }
    };

    public int getId() {
        return id;
    }

    public String getEmail() {
        return email;
    }
}
