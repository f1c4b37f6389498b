/*
 * Lets a LinkTo, including its nested LinkToData, travel through an Android Parcel. The wrapper is
 * built either around an existing object for writing or from a parcel for reading. writeToParcel
 * and the parcel constructor must use the same field order. Each nullable object is preceded by an
 * int marker: -1 for null and 1 for present.
 */
package com.belredex.allysian.data.entities;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class LinkTo$$Parcelable
implements Parcelable, ParcelWrapper<LinkTo>
{

	private LinkTo linkTo$$0;
	public static final LinkTo$$Parcelable.Creator$$49 CREATOR = new LinkTo$$Parcelable.Creator$$49();

	public LinkTo$$Parcelable(Parcel parcel$$0) {
		// Reads the marker first; -1 means a null LinkTo was written, so no fields follow.
		this .linkTo$$0 = ((parcel$$0 .readInt() == -1)?null:readLinkTo(parcel$$0));
	}

	public LinkTo$$Parcelable(LinkTo linkTo$$2) {
		this .linkTo$$0 = linkTo$$2;
	}

	public void writeToParcel(Parcel parcel$$1, int flags) {
		if (linkTo$$0 == null) {
			parcel$$1 .writeInt(-1);
		} else {
			parcel$$1 .writeInt(1);
			writeLinkTo(linkTo$$0, parcel$$1, flags);
		}
	}

	private LinkTo readLinkTo(Parcel parcel$$3) {
		LinkTo linkTo$$1;
		linkTo$$1 = new LinkTo();
		// Order here must mirror writeLinkTo: the nested-object marker, then title, value and url.
		// Swapping two reads would silently put values in the wrong fields.
		linkTo$$1 .linkToData = ((parcel$$3 .readInt() == -1)?null:readLinkToData(parcel$$3));
		linkTo$$1 .title = parcel$$3 .readString();
		linkTo$$1 .value = parcel$$3 .readString();
		linkTo$$1 .url = parcel$$3 .readString();
		return linkTo$$1;
	}

	private LinkToData readLinkToData(Parcel parcel$$3) {
		LinkToData linkToData$$1 = new LinkToData();
		linkToData$$1 .title = parcel$$3 .readString();
		linkToData$$1 .value = parcel$$3 .readString();
		return linkToData$$1;
	}

	private void writeLinkTo(LinkTo linkTo$$2, Parcel parcel$$4, int flags) {
		if (linkTo$$2 .linkToData == null) {
			parcel$$4 .writeInt(-1);
		} else {
			parcel$$4 .writeInt(1);
			writeLinkToData(linkTo$$2 .linkToData, parcel$$4, flags);
		}
		parcel$$4 .writeString(linkTo$$2 .title);
		parcel$$4 .writeString(linkTo$$2 .value);
		parcel$$4 .writeString(linkTo$$2 .url);
	}

	private void writeLinkToData(LinkToData linkToData$$0, Parcel parcel$$4, int flags) {
		parcel$$4 .writeString(linkToData$$0 .title);
		parcel$$4 .writeString(linkToData$$0 .value);
	}

	public int describeContents() {
		return  0;
	}

	public LinkTo getParcel() {
		return linkTo$$0;
	}

	/**
	 * Android reaches this through the public static CREATOR field, both to rebuild wrappers from
	 * a parcel and to make typed arrays.
	 */
	public static final class Creator$$49
	implements Parcelable.Creator<LinkTo$$Parcelable>
	{


		public LinkTo$$Parcelable createFromParcel(Parcel parcel$$5) {
			return new LinkTo$$Parcelable(parcel$$5);
		}

		public LinkTo$$Parcelable[] newArray(int size) {
			return new LinkTo$$Parcelable[size];
		}

	}

}
