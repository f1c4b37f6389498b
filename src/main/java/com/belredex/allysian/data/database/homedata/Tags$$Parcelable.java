/*
 * Carries a Tags object through an Android Parcel by flattening it, together with its nested
 * category and group, into a fixed sequence of ints and strings. writeToParcel writes a presence
 * marker (-1 for null, 1 otherwise) and then calls writeTags, which puts each nested object behind
 * its own marker. The Parcel constructor, reached through CREATOR, reads the same markers and
 * fields back in the same order. Reader and writer share nothing but the field order, so they must
 * change in lockstep: if one side is reordered, every later read picks up the wrong value.
 */
package com.belredex.allysian.data.database.homedata;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class Tags$$Parcelable implements Parcelable, ParcelWrapper<Tags> {

  private Tags tags;

  public Tags$$Parcelable(Tags tags) {
    this.tags = tags;
  }

  @SuppressWarnings("unused")
  public static final Creator$$3 CREATOR = new Creator$$3();

  public Tags$$Parcelable(Parcel parcel) {
    // A leading -1 means null was written; any other marker means the Tags fields follow.
    this.tags = parcel.readInt() == -1 ? null : readTags(parcel);
  }

  @Override public void writeToParcel(Parcel parcel, int flags) {
    if (tags == null) {
      parcel.writeInt(-1);
      return;
    }

    parcel.writeInt(1);

    writeTags(tags, parcel, flags);
  }

  private Tags readTags(Parcel parcel) {
    Tags tags = new Tags();

    tags.userCount = parcel.readInt();
    tags.tagId = parcel.readInt();
    // Booleans travel as ints, and only an exact 1 reads back as true.
    tags.tagged = parcel.readInt() == 1;
    // A nested object is read only when its marker is not -1, which mirrors the marker writeTags
    // puts before each nested object.
    tags.tag_category = (parcel.readInt() == -1) ? null : readTagsTagCategory(parcel);
    tags.tag_group = (parcel.readInt() == -1) ? null : readTagsTagGroup(parcel);
    tags.title = parcel.readString();
    tags.type = parcel.readString();
    tags.isChecked = parcel.readInt() == 1;
    tags.order = parcel.readInt();

    return tags;
  }

  /**
   * The field order must match writeTagsTagGroup exactly. Tags$TagGroup$$Parcelable codes the same
   * layout, so a change to TagGroup's fields needs both places updated.
   */
  private Tags.TagGroup readTagsTagGroup(Parcel parcel) {
    Tags.TagGroup tagGroup = new Tags.TagGroup();

    tagGroup.show_on_profile = parcel.readInt() == 1;
    tagGroup.hashkey = parcel.readString();
    tagGroup.show_on_onboarding = parcel.readInt() == 1;
    tagGroup.is_ecosystem_group = parcel.readInt() == 1;
    tagGroup.title = parcel.readString();
    tagGroup.experience = parcel.readInt();
    tagGroup.is_multiple = parcel.readInt() == 1;
    tagGroup.show_company = parcel.readInt() == 1;
    tagGroup.is_required = parcel.readInt() == 1;
    tagGroup.id = parcel.readInt();
    tagGroup.limit_by_language = parcel.readInt() == 1;
    tagGroup.order = parcel.readInt();
    tagGroup.shown_in_tab = parcel.readString();

    return tagGroup;
  }

  private Tags.TagCategory readTagsTagCategory(Parcel parcel) {
    Tags.TagCategory tagCategory = new Tags.TagCategory();

    tagCategory.hashkey = parcel.readString();
    tagCategory.title = parcel.readString();
    tagCategory.order = parcel.readInt();

    return tagCategory;
  }

  /**
   * Writes fields in exactly the order readTags consumes them: userCount, tagId, tagged, category,
   * group, title, type, isChecked, order.
   */
  private void writeTags(Tags tags, Parcel parcel, int flags) {
    parcel.writeInt(tags.userCount);
    parcel.writeInt(tags.tagId);
    parcel.writeInt(tags.tagged ? 1 : 0);
    // A null category becomes a lone -1 with no fields after it, so the reader skips straight to
    // the group marker.
    if (tags.tag_category == null) {
      parcel.writeInt(-1);
    } else {
      parcel.writeInt(1);
      writeTagsTagCategory(tags.tag_category, parcel, flags);
    }
    if (tags.tag_group == null) {
      parcel.writeInt(-1);
    } else {
      parcel.writeInt(1);
      writeTagsTagGroup(tags.tag_group, parcel, flags);
    }
    parcel.writeString(tags.title);
    parcel.writeString(tags.type);
    parcel.writeInt(tags.isChecked ? 1 : 0);
    parcel.writeInt(tags.order);
  }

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

  private void writeTagsTagCategory(Tags.TagCategory tagCategory, Parcel parcel, int flags) {
    parcel.writeString(tagCategory.hashkey);
    parcel.writeString(tagCategory.title);
    parcel.writeInt(tagCategory.order);
  }

  /**
   * Returning 0 declares that the flattened contents hold no file descriptors.
   */
  @Override public int describeContents() {
    return 0;
  }

  @Override public Tags getParcel() {
    return tags;
  }

  /**
   * Android finds this through the public static CREATOR field, and createFromParcel rebuilds the
   * wrapper through the Parcel constructor.
   */
  public static final class Creator$$3 implements Parcelable.Creator<Tags$$Parcelable> {
    @Override public Tags$$Parcelable createFromParcel(Parcel parcel) {
      return new Tags$$Parcelable(parcel);
    }

    @Override public Tags$$Parcelable[] newArray(int size) {
      return new Tags$$Parcelable[size];
    }
  }
}
