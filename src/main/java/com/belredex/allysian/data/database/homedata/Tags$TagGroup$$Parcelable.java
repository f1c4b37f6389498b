/*
 * Carries a single Tags.TagGroup through an Android Parcel as a -1/1 presence marker followed by
 * its thirteen fields: seven booleans written as 1/0, three ints and three strings.
 * readTagsTagGroup and writeTagsTagGroup must list the fields in the same order, because a Parcel
 * stores values by position and not by name. Tags$$Parcelable codes this same layout for the group
 * nested inside a tag, so any change to TagGroup's fields must be made in both places.
 */
package com.belredex.allysian.data.database.homedata;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class Tags$TagGroup$$Parcelable implements Parcelable, ParcelWrapper<Tags.TagGroup> {

  private Tags.TagGroup tagGroup;

  public Tags$TagGroup$$Parcelable(Tags.TagGroup group) {
    tagGroup = group;
  }

  @SuppressWarnings("unused")
  public static final Creator$$5 CREATOR = new Creator$$5();

  public Tags$TagGroup$$Parcelable(Parcel parcel) {
    // -1 means a null group was written; any other marker is followed by the thirteen fields.
    tagGroup = parcel.readInt() == -1 ? null : readTagsTagGroup(parcel);
  }

  @Override public void writeToParcel(Parcel parcel, int flags) {
    if (tagGroup == null) {
      parcel.writeInt(-1);
      return;
    }

    parcel.writeInt(1);

    writeTagsTagGroup(tagGroup, parcel, flags);
  }

  private Tags.TagGroup readTagsTagGroup(Parcel parcel) {
    Tags.TagGroup group = new Tags.TagGroup();

    // Each boolean comes back true only when the stored int is exactly 1.
    group.show_on_profile = parcel.readInt() == 1;
    group.hashkey = parcel.readString();
    group.show_on_onboarding = parcel.readInt() == 1;
    group.is_ecosystem_group = parcel.readInt() == 1;
    group.title = parcel.readString();
    group.experience = parcel.readInt();
    group.is_multiple = parcel.readInt() == 1;
    group.show_company = parcel.readInt() == 1;
    group.is_required = parcel.readInt() == 1;
    group.id = parcel.readInt();
    group.limit_by_language = parcel.readInt() == 1;
    group.order = parcel.readInt();
    group.shown_in_tab = parcel.readString();

    return group;
  }

  /**
   * Interleaves booleans, strings and ints in the exact sequence readTagsTagGroup expects;
   * inserting a field anywhere shifts every read after it.
   */
  private void writeTagsTagGroup(Tags.TagGroup tagGroup, Parcel parcel, int flags) {
    parcel.writeInt(tagGroup.show_on_profile ? 1 : 0);
    parcel.writeString(tagGroup.hashkey);
    parcel.writeInt(tagGroup.show_on_onboarding ? 1 : 0);
    parcel.writeInt(tagGroup.is_ecosystem_group ? 1 : 0);
    parcel.writeString(tagGroup.title);
    parcel.writeInt(tagGroup.experience);
    parcel.writeInt(tagGroup.is_multiple ? 1 : 0);
    parcel.writeInt(tagGroup.show_company ? 1 : 0);
    parcel.writeInt(tagGroup.is_required ? 1 : 0);
    parcel.writeInt(tagGroup.id);
    parcel.writeInt(tagGroup.limit_by_language ? 1 : 0);
    parcel.writeInt(tagGroup.order);
    parcel.writeString(tagGroup.shown_in_tab);
  }

  @Override public int describeContents() {
    return 0;
  }

  /**
   * Returns the wrapped group, or the one rebuilt by the Parcel constructor, which may be null.
   */
  @Override public Tags.TagGroup getParcel() {
    return tagGroup;
  }

  /**
   * Exposed as CREATOR so Android can rebuild the wrapper from a Parcel and size arrays of it.
   */
  public static final class Creator$$5 implements Parcelable.Creator<Tags$TagGroup$$Parcelable> {
    @Override public Tags$TagGroup$$Parcelable createFromParcel(Parcel parcel) {
      return new Tags$TagGroup$$Parcelable(parcel);
    }

    @Override public Tags$TagGroup$$Parcelable[] newArray(int size) {
      return new Tags$TagGroup$$Parcelable[size];
    }
  }
}
