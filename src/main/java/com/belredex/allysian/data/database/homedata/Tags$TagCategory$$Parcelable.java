/*
 * Carries a single Tags.TagCategory through an Android Parcel as a -1/1 presence marker followed
 * by hashkey, title and order. The Parcel constructor reads back in the order writeToParcel
 * writes. Tags$$Parcelable uses the same three-field layout for its nested category, so both must
 * change together.
 */
package com.belredex.allysian.data.database.homedata;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class Tags$TagCategory$$Parcelable implements Parcelable, ParcelWrapper<Tags.TagCategory> {

  private Tags.TagCategory tagCategory;

  public Tags$TagCategory$$Parcelable(Tags.TagCategory tagCategory) {
    this.tagCategory = tagCategory;
  }

  @SuppressWarnings("unused")
  public static final Creator$$4 CREATOR = new Creator$$4();

  public Tags$TagCategory$$Parcelable(Parcel parcel) {
    // A -1 marker restores null; otherwise the three category fields are read.
    this.tagCategory = parcel.readInt() == -1 ? null : readTagsTagCategory(parcel);
  }

  @Override public void writeToParcel(Parcel parcel, int flags) {
    if (tagCategory == null) {
      parcel.writeInt(-1);
      return;
    }

    parcel.writeInt(1);

    writeTagsTagCategory(tagCategory, parcel, flags);
  }

  private Tags.TagCategory readTagsTagCategory(Parcel parcel) {
    Tags.TagCategory tagCategory = new Tags.TagCategory();

    // readString returns null where writeString was given null, so null hashkey or title values
    // survive the round trip.
    tagCategory.hashkey = parcel.readString();
    tagCategory.title = parcel.readString();
    tagCategory.order = parcel.readInt();

    return tagCategory;
  }

  /**
   * The order hashkey, title, order must stay identical to readTagsTagCategory.
   */
  private void writeTagsTagCategory(Tags.TagCategory tagCategory, Parcel parcel, int flags) {
    parcel.writeString(tagCategory.hashkey);
    parcel.writeString(tagCategory.title);
    parcel.writeInt(tagCategory.order);
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public Tags.TagCategory getParcel() {
    return tagCategory;
  }

  /**
   * Exposed as CREATOR so Android can rebuild the wrapper, and through getParcel the category,
   * from a Parcel.
   */
  public static final class Creator$$4 implements Parcelable.Creator<Tags$TagCategory$$Parcelable> {
    @Override public Tags$TagCategory$$Parcelable createFromParcel(Parcel parcel) {
      return new Tags$TagCategory$$Parcelable(parcel);
    }

    @Override public Tags$TagCategory$$Parcelable[] newArray(int size) {
      return new Tags$TagCategory$$Parcelable[size];
    }
  }
}
