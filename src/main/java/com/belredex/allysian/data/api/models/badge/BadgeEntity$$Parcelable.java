/*
 * Parcels a BadgeEntity together with its nested BadgeDetailEntity, using the same null-marker
 * scheme at two levels. An outer -1/1 covers the BadgeEntity itself and an inner -1/1 covers its
 * data field. writeToParcel calls writeBadgeEntity, which writes the nested detail first and then
 * the badge's own fields; the Parcel constructor mirrors this through readBadgeEntity and
 * readBadgeDetailEntity. The detail helpers repeat the field order of
 * BadgeDetailEntity$$Parcelable, so a nested detail is laid out like that wrapper's body, and all
 * four read and write helpers must stay in step field by field.
 */
package com.belredex.allysian.data.api.models.badge;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class BadgeEntity$$Parcelable implements Parcelable, ParcelWrapper<BadgeEntity> {
    /**
     * The wrapped badge; null is written as the single -1 marker.
     */
    private BadgeEntity badgeEntity;

    public BadgeEntity$$Parcelable(Parcel parcel) {
        // Outer marker: -1 means null and nothing else is read; any other value leads into
        // readBadgeEntity.
        badgeEntity = parcel.readInt() == -1 ? null : readBadgeEntity(parcel);
    }

    /**
     * Keeps the given reference, so changes made to the entity before writeToParcel runs show up
     * in the parcel.
     */
    public BadgeEntity$$Parcelable(BadgeEntity badgeEntity) {
        this.badgeEntity = badgeEntity;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        if (badgeEntity == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeBadgeEntity(badgeEntity, parcel, i);
        }
    }

    /**
     * Reads in the order of writeBadgeEntity: first the nested detail block with its own marker,
     * then the badge's scalar and String fields.
     */
    private BadgeEntity readBadgeEntity(Parcel parcel) {
        BadgeEntity badgeEntity = new BadgeEntity();
        // Inner marker for the nested detail. A -1 leaves data null and goes straight on to
        // object_type, matching the write side, which emits only -1 in that case.
        badgeEntity.data = parcel.readInt() == -1 ? null : readBadgeDetailEntity(parcel);
        badgeEntity.object_type = parcel.readInt();
        badgeEntity.redeemed = parcel.readInt() == 1;
        badgeEntity.description = parcel.readString();
        badgeEntity.training = parcel.readInt() == 1;
        // Longs and the float use their own typed reads. Reading them as ints would take the wrong
        // number of bytes and misalign every field after them.
        badgeEntity.expiration_date = parcel.readLong();
        badgeEntity.percent = parcel.readFloat();
        badgeEntity.prize = parcel.readInt() == 1;
        badgeEntity.redeemable = parcel.readInt() == 1;
        badgeEntity.redeemed_date = parcel.readLong();
        badgeEntity.earned = parcel.readInt() == 1;
        badgeEntity.total_completed = parcel.readInt();
        badgeEntity.expired = parcel.readInt() == 1;
        badgeEntity.modified = parcel.readString();
        badgeEntity.id = parcel.readString();
        badgeEntity.text_color = parcel.readString();
        badgeEntity.remaining_days = parcel.readString();
        badgeEntity.user = parcel.readString();
        return badgeEntity;
    }

    /**
     * Same field sequence as the reader in BadgeDetailEntity$$Parcelable, so a nested detail after
     * its marker reads exactly like a standalone one.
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
     * Writes the detail block before the badge's own fields; readBadgeEntity depends on that
     * order.
     */
    private void writeBadgeEntity(BadgeEntity badgeEntity, Parcel parcel, int i) {
        // A null detail is written as -1 only, with no body, which is why the reader checks the
        // marker before reading detail fields.
        if (badgeEntity.data == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeBadgeDetailEntity(badgeEntity.data, parcel, i);
        }
        parcel.writeInt(badgeEntity.object_type);
        parcel.writeInt(badgeEntity.redeemed ? 1 : 0);
        parcel.writeString(badgeEntity.description);
        parcel.writeInt(badgeEntity.training ? 1 : 0);
        // Both timestamps are written as longs and percent as a float, so their full values
        // survive; readBadgeEntity must read them back with the same types.
        parcel.writeLong(badgeEntity.expiration_date);
        parcel.writeFloat(badgeEntity.percent);
        parcel.writeInt(badgeEntity.prize ? 1 : 0);
        parcel.writeInt(badgeEntity.redeemable ? 1 : 0);
        parcel.writeLong(badgeEntity.redeemed_date);
        parcel.writeInt(badgeEntity.earned ? 1 : 0);
        parcel.writeInt(badgeEntity.total_completed);
        parcel.writeInt(badgeEntity.expired ? 1 : 0);
        parcel.writeString(badgeEntity.modified);
        parcel.writeString(badgeEntity.id);
        parcel.writeString(badgeEntity.text_color);
        parcel.writeString(badgeEntity.remaining_days);
        parcel.writeString(badgeEntity.user);
    }

    /**
     * Writes detail fields in the order readBadgeDetailEntity reads them. Booleans go out as 1 or
     * 0, and ints and Strings go out unchanged.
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
     * Factory that the framework reaches through CREATOR; all decoding happens in the Parcel
     * constructor.
     */
    public static final class Creator$$24 implements Parcelable.Creator<BadgeEntity$$Parcelable> {
        @Override
        public BadgeEntity$$Parcelable createFromParcel(Parcel parcel) {
            return new BadgeEntity$$Parcelable(parcel);
        }

        @Override
        public BadgeEntity$$Parcelable[] newArray(int i) {
            // Returns an array of the requested length with every slot null.
            return new BadgeEntity$$Parcelable[i];
        }
    }

    /**
     * Must stay public, static and named CREATOR for Android to unparcel this class.
     */
    public static final Creator$$24 CREATOR = new Creator$$24();

    @Override
    public BadgeEntity getParcel() {
        return badgeEntity;
    }

    @Override
    public int describeContents() {
        // No file descriptors are in the content, so this returns 0.
        return 0;
    }
}
