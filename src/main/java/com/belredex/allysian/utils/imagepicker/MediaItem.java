package com.belredex.allysian.utils.imagepicker;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One image picked from the gallery: its MediaStore id and, when known, its file path.
 */
public class MediaItem implements Parcelable {
    public int id;
    public String path;

    public MediaItem(int id, String path) {
        this.id = id;
        this.path = path;
    }

    protected MediaItem(Parcel in) {
        id = in.readInt();
        path = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(path);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MediaItem> CREATOR = new Creator<MediaItem>() {
        @Override
        public MediaItem createFromParcel(Parcel in) {
            return new MediaItem(in);
        }

        @Override
        public MediaItem[] newArray(int size) {
            return new MediaItem[size];
        }
    };
}
