/*
 * Sends a PostDetail.ObjectID through an Android Parcel. An int marker comes first, -1 for a null
 * object and 1 otherwise, followed by the nine string fields. The parcel constructor reads them
 * back in exactly the same order. A field added to ObjectID must therefore be written and read at
 * the same position in both writeObjectID and readObjectID.
 */
package com.belredex.allysian.data.entities;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class PostDetail$ObjectID$$Parcelable
implements Parcelable, ParcelWrapper<PostDetail.ObjectID>
{
    private PostDetail.ObjectID objectID$$0;
    public static final PostDetail$ObjectID$$Parcelable.Creator$$50 CREATOR = new PostDetail$ObjectID$$Parcelable.Creator$$50();

    public PostDetail$ObjectID$$Parcelable(Parcel parcel$$4) {
        // On a -1 marker no strings are read and the wrapped object stays null.
        this .objectID$$0 = ((parcel$$4 .readInt() == -1)?null:readObjectID(parcel$$4));
    }

    public PostDetail$ObjectID$$Parcelable(PostDetail.ObjectID objectID$$1) {
        this .objectID$$0 = objectID$$1;
    }

    public void writeToParcel(Parcel parcel$$3, int flags) {
        if (objectID$$0 == null) {
            parcel$$3 .writeInt(-1);
        } else {
            parcel$$3 .writeInt(1);
            writeObjectID(objectID$$0, parcel$$3, flags);
        }
    }

    private PostDetail.ObjectID readObjectID(Parcel parcel$$0) {
        PostDetail.ObjectID objectID$$2;
        // Works because ObjectID is a public static nested class with an implicit public
        // no-argument constructor.
        objectID$$2 = new PostDetail.ObjectID();
        objectID$$2 .channel_title = parcel$$0 .readString();
        objectID$$2 .post_id = parcel$$0 .readString();
        objectID$$2 .level_id = parcel$$0 .readString();
        objectID$$2 .label = parcel$$0 .readString();
        objectID$$2 .type = parcel$$0 .readString();
        objectID$$2 .tier_id = parcel$$0 .readString();
        objectID$$2 .tier_title = parcel$$0 .readString();
        objectID$$2 .channel_id = parcel$$0 .readString();
        objectID$$2 .url = parcel$$0 .readString();
        return objectID$$2;
    }

    /**
     * Parcel.writeString accepts null, so unset fields come back as null after the round trip.
     */
    private void writeObjectID(PostDetail.ObjectID objectID$$1, Parcel parcel$$2, int flags) {
        parcel$$2 .writeString(objectID$$1 .channel_title);
        parcel$$2 .writeString(objectID$$1 .post_id);
        parcel$$2 .writeString(objectID$$1 .level_id);
        parcel$$2 .writeString(objectID$$1 .label);
        parcel$$2 .writeString(objectID$$1 .type);
        parcel$$2 .writeString(objectID$$1 .tier_id);
        parcel$$2 .writeString(objectID$$1 .tier_title);
        parcel$$2 .writeString(objectID$$1 .channel_id);
        parcel$$2 .writeString(objectID$$1 .url);
    }

    /**
     * Zero because only strings are written, with no file descriptors.
     */
    public int describeContents() {
        return  0;
    }

    public PostDetail.ObjectID getParcel() {
        return objectID$$0;
    }

    /**
     * Android rebuilds wrappers through the public static CREATOR field that holds this creator.
     */
    public static final class Creator$$50
    implements Parcelable.Creator<PostDetail$ObjectID$$Parcelable>
    {
        public PostDetail$ObjectID$$Parcelable createFromParcel(Parcel parcel$$5) {
            return new PostDetail$ObjectID$$Parcelable(parcel$$5);
        }

        public PostDetail$ObjectID$$Parcelable[] newArray(int size) {
            return new PostDetail$ObjectID$$Parcelable[size];
        }

    }

}
