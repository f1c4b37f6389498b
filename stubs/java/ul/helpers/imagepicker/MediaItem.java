// Stand-in for the in-house helper library's image-picker MediaItem (not published): one picked or
// shot image, by MediaStore id and/or file path, with the rotation the user gave it.
package ul.helpers.imagepicker;

import android.os.Parcel;
import android.os.Parcelable;

public class MediaItem implements Parcelable {
    public int id;
    public String path;
    public int degrees;

    /** An image of the MediaStore, by its _ID (callers pass 1, 1 for the two other numbers, unused here). */
    public MediaItem(int id, int type, int count) {
        this.id = id;
    }

    /** An image file, e.g. a camera shot. */
    public MediaItem(String path) {
        this.path = path;
    }

    protected MediaItem(Parcel in) {
        id = in.readInt();
        path = in.readString();
        degrees = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(path);
        dest.writeInt(degrees);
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
