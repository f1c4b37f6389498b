/*
 * Moves a BadgeDetailEntity across an Android Parcel by wrapping it. The Parcel constructor,
 * reached through CREATOR, rebuilds the entity, and writeToParcel flattens it. getParcel hands the
 * wrapped value back under the Parceler library's ParcelWrapper contract. Each write starts with
 * an int marker, -1 for a null entity and 1 otherwise, and the entity's fields follow one by one.
 * readBadgeDetailEntity and writeBadgeDetailEntity must visit the fields in the same order and
 * with the same types, because a Parcel holds no field names; reordering, adding or retyping a
 * field on one side shifts every later read.
 */
package com.belredex.allysian.data.api.models.badge;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class BadgeDetailEntity$$Parcelable implements Parcelable, ParcelWrapper<BadgeDetailEntity> {
    /**
     * The wrapped entity; it may be null, which is written as the -1 marker alone.
     */
    private BadgeDetailEntity badgeDetailEntity;

    public BadgeDetailEntity$$Parcelable(Parcel parcel) {
        // Reads the marker that writeToParcel wrote first. Any value other than -1 is taken to
        // mean a body follows. Example: a parcel starting with 1 goes into readBadgeDetailEntity,
        // while one starting with -1 leaves the field null and reads nothing more.
        badgeDetailEntity = parcel.readInt() == -1 ? null : readBadgeDetailEntity(parcel);
    }

    /**
     * Wraps an existing entity for writing by keeping the reference as given; null is accepted.
     */
    public BadgeDetailEntity$$Parcelable(BadgeDetailEntity badgeDetailEntity) {
        this.badgeDetailEntity = badgeDetailEntity;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The null check comes before any field access, so a null entity costs one int in the
        // parcel.
        if (badgeDetailEntity == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeBadgeDetailEntity(badgeDetailEntity, parcel, i);
        }
    }

    /**
     * Builds a new entity and fills it in the exact write order of writeBadgeDetailEntity.
     * Booleans come back from ints, where only 1 means true. Strings use readString, so a null
     * written earlier comes back as null.
     */
    private BadgeDetailEntity readBadgeDetailEntity(Parcel parcel) {
        BadgeDetailEntity badgeDetailEntity = new BadgeDetailEntity();
        badgeDetailEntity.show_prize_info_title = parcel.readInt() == 1;
        badgeDetailEntity.prize_info_instructions = parcel.readString();
        badgeDetailEntity.description = parcel.readString();
        badgeDetailEntity.show_prize_info_after_redeem_instructions = parcel.readInt() == 1;
        badgeDetailEntity.badge_name = parcel.readString();
        badgeDetailEntity.prize_info_description = parcel.readString();
        badgeDetailEntity.image_name_large = parcel.readString();
        badgeDetailEntity.use_promo_code = parcel.readInt() == 1;
        badgeDetailEntity.show_phone_number = parcel.readInt() == 1;
        badgeDetailEntity.image_name = parcel.readString();
        badgeDetailEntity.image_name_med = parcel.readString();
        badgeDetailEntity.is_program = parcel.readInt() == 1;
        badgeDetailEntity.gmap_link = parcel.readString();
        badgeDetailEntity.prize_info_after_redeem_instructions = parcel.readString();
        // number_of_actions and badge_type are plain ints, read without the 1/0 conversion used
        // for the flags.
        badgeDetailEntity.number_of_actions = parcel.readInt();
        badgeDetailEntity.id = parcel.readString();
        badgeDetailEntity.badge_set_title = parcel.readString();
        badgeDetailEntity.address_link_name = parcel.readString();
        badgeDetailEntity.custom_url = parcel.readString();
        badgeDetailEntity.address = parcel.readString();
        badgeDetailEntity.term_and_condition_link = parcel.readString();
        badgeDetailEntity.sub_title = parcel.readString();
        badgeDetailEntity.show_prize_info_instructions = parcel.readInt() == 1;
        badgeDetailEntity.operation_hours = parcel.readString();
        badgeDetailEntity.url_display_name = parcel.readString();
        badgeDetailEntity.show_url_link = parcel.readInt() == 1;
        badgeDetailEntity.condition = parcel.readString();
        badgeDetailEntity.prize_info_title = parcel.readString();
        badgeDetailEntity.image_path = parcel.readString();
        badgeDetailEntity.show_address = parcel.readInt() == 1;
        badgeDetailEntity.phone_number = parcel.readString();
        badgeDetailEntity.phone_link_name = parcel.readString();
        badgeDetailEntity.badge_type = parcel.readInt();
        badgeDetailEntity.image_name_small = parcel.readString();
        return badgeDetailEntity;
    }

    /**
     * Writes every field in the sequence readBadgeDetailEntity expects. Booleans are stored as
     * ints, 1 for true and 0 for false, and nullable Strings go through writeString.
     */
    private void writeBadgeDetailEntity(BadgeDetailEntity badgeDetailEntity, Parcel parcel, int i) {
        parcel.writeInt(badgeDetailEntity.show_prize_info_title ? 1 : 0);
        parcel.writeString(badgeDetailEntity.prize_info_instructions);
        parcel.writeString(badgeDetailEntity.description);
        parcel.writeInt(badgeDetailEntity.show_prize_info_after_redeem_instructions ? 1 : 0);
        parcel.writeString(badgeDetailEntity.badge_name);
        parcel.writeString(badgeDetailEntity.prize_info_description);
        parcel.writeString(badgeDetailEntity.image_name_large);
        parcel.writeInt(badgeDetailEntity.use_promo_code ? 1 : 0);
        parcel.writeInt(badgeDetailEntity.show_phone_number ? 1 : 0);
        parcel.writeString(badgeDetailEntity.image_name);
        parcel.writeString(badgeDetailEntity.image_name_med);
        parcel.writeInt(badgeDetailEntity.is_program ? 1 : 0);
        parcel.writeString(badgeDetailEntity.gmap_link);
        parcel.writeString(badgeDetailEntity.prize_info_after_redeem_instructions);
        parcel.writeInt(badgeDetailEntity.number_of_actions);
        parcel.writeString(badgeDetailEntity.id);
        parcel.writeString(badgeDetailEntity.badge_set_title);
        parcel.writeString(badgeDetailEntity.address_link_name);
        parcel.writeString(badgeDetailEntity.custom_url);
        parcel.writeString(badgeDetailEntity.address);
        parcel.writeString(badgeDetailEntity.term_and_condition_link);
        parcel.writeString(badgeDetailEntity.sub_title);
        parcel.writeInt(badgeDetailEntity.show_prize_info_instructions ? 1 : 0);
        parcel.writeString(badgeDetailEntity.operation_hours);
        parcel.writeString(badgeDetailEntity.url_display_name);
        parcel.writeInt(badgeDetailEntity.show_url_link ? 1 : 0);
        parcel.writeString(badgeDetailEntity.condition);
        parcel.writeString(badgeDetailEntity.prize_info_title);
        parcel.writeString(badgeDetailEntity.image_path);
        parcel.writeInt(badgeDetailEntity.show_address ? 1 : 0);
        parcel.writeString(badgeDetailEntity.phone_number);
        parcel.writeString(badgeDetailEntity.phone_link_name);
        parcel.writeInt(badgeDetailEntity.badge_type);
        parcel.writeString(badgeDetailEntity.image_name_small);
    }

    /**
     * Factory that the Android framework reaches through the static CREATOR field to rebuild
     * wrappers; createFromParcel leaves all parsing to the Parcel constructor.
     */
    public static final class Creator$$19 implements Parcelable.Creator<BadgeDetailEntity$$Parcelable> {
        @Override
        public BadgeDetailEntity$$Parcelable createFromParcel(Parcel parcel) {
            return new BadgeDetailEntity$$Parcelable(parcel);
        }

        @Override
        public BadgeDetailEntity$$Parcelable[] newArray(int i) {
            // Returns an array of the requested size with every slot null, as Parcelable.Creator
            // requires.
            return new BadgeDetailEntity$$Parcelable[i];
        }
    }

    /**
     * Android looks up a public static field with exactly this name when it unparcels this class.
     */
    public static final Creator$$19 CREATOR = new Creator$$19();

    @Override
    public BadgeDetailEntity getParcel() {
        return badgeDetailEntity;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }
}
