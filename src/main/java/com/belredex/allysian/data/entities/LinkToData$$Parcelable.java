/*
 * Carries a LinkToData through an Android Parcel by writing an int marker (-1 for null, 1
 * otherwise) and then title and value as strings. The constructor reverses this, so the two string
 * reads must stay in the same order as the writes.
 */
package com.belredex.allysian.data.entities;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class LinkToData$$Parcelable
implements Parcelable, ParcelWrapper<LinkToData>
{
    private LinkToData linkToData$$0;
    public static final LinkToData$$Parcelable.Creator$$47 CREATOR = new LinkToData$$Parcelable.Creator$$47();

    public LinkToData$$Parcelable(Parcel parcel$$0) {
        // A -1 marker yields a null wrapped object without reading further.
        this .linkToData$$0 = ((parcel$$0 .readInt() == -1)?null:readLinkToData(parcel$$0));
    }

    public LinkToData$$Parcelable(LinkToData linkToData$$2) {
        this .linkToData$$0 = linkToData$$2;
    }

    public void writeToParcel(Parcel parcel$$1, int flags) {
        if (linkToData$$0 == null) {
            parcel$$1 .writeInt(-1);
        } else {
            parcel$$1 .writeInt(1);
            writeLinkToData(linkToData$$0, parcel$$1, flags);
        }
    }

    private LinkToData readLinkToData(Parcel parcel$$3) {
        LinkToData linkToData$$1;
        linkToData$$1 = new LinkToData();
        linkToData$$1 .title = parcel$$3 .readString();
        linkToData$$1 .value = parcel$$3 .readString();
        return linkToData$$1;
    }

    private void writeLinkToData(LinkToData linkToData$$2, Parcel parcel$$4, int flags) {
        parcel$$4 .writeString(linkToData$$2 .title);
        parcel$$4 .writeString(linkToData$$2 .value);
    }

    public int describeContents() {
        return  0;
    }

    /**
     * Returns the object held by the wrapper, whether it was passed in or rebuilt from a parcel;
     * it may be null.
     */
    public LinkToData getParcel() {
        return linkToData$$0;
    }

    /**
     * Referenced by CREATOR, which Android uses to turn a parcel back into this wrapper.
     */
    public static final class Creator$$47
    implements Parcelable.Creator<LinkToData$$Parcelable>
    {
        public LinkToData$$Parcelable createFromParcel(Parcel parcel$$5) {
            return new LinkToData$$Parcelable(parcel$$5);
        }

        public LinkToData$$Parcelable[] newArray(int size) {
            return new LinkToData$$Parcelable[size];
        }

    }

}
