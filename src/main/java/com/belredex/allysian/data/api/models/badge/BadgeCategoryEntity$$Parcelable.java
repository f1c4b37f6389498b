/*
 * Flattens a BadgeCategoryEntity into an Android Parcel and rebuilds it for Parceler's
 * ParcelWrapper, together with its list of BadgeEntity items and each item's nested
 * BadgeDetailEntity. Writing goes from writeToParcel to writeBadgeCategoryEntity, writeBadgeEntity
 * and writeBadgeDetailEntity. Reading mirrors that path through the Parcel constructor, which
 * CREATOR starts, then readBadgeCategoryEntity, readBadgeEntity and readBadgeDetailEntity. Each
 * nullable object is preceded by an int marker of -1 for null or 1 for present, and the list by
 * its size or -1. Every read method must take fields in exactly the order its write method puts
 * them.
 */
package com.belredex.allysian.data.api.models.badge;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.ParcelWrapper;

public class BadgeCategoryEntity$$Parcelable implements Parcelable, ParcelWrapper<BadgeCategoryEntity> {

    /**
     * Android locates this field by the name CREATOR when it unparcels the wrapper.
     */
    public static final Creator$$21 CREATOR = new Creator$$21();
    private BadgeCategoryEntity badgeCategoryEntity;

    public BadgeCategoryEntity$$Parcelable(Parcel parcel) {
        // A -1 marker restores a null category and reads nothing further.
        badgeCategoryEntity = parcel.readInt() == -1 ? null : readBadgeCategoryEntity(parcel);
    }

    public BadgeCategoryEntity$$Parcelable(BadgeCategoryEntity badgeCategoryEntity) {
        this.badgeCategoryEntity = badgeCategoryEntity;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        if (badgeCategoryEntity == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeBadgeCategoryEntity(badgeCategoryEntity, parcel, flags);
        }
    }

    private BadgeCategoryEntity readBadgeCategoryEntity(Parcel parcel) {
        BadgeCategoryEntity badgeCategoryEntity = new BadgeCategoryEntity();
        // readInt holds the badge count written by writeBadgeCategoryEntity. A value of -1, or any
        // other negative number, leaves badges null, 0 gives an empty list, and 3 reads three
        // marker-and-badge groups.
        int readInt = parcel.readInt();
        ArrayList<BadgeEntity> arrayList = null;
        if (readInt >= 0) {
            arrayList = new ArrayList<>();
            for (int i = 0; i < readInt; i++) {
                // Each slot has its own marker, so a null element in the written list comes back
                // as a null element at the same index.
                arrayList.add(parcel.readInt() == -1 ? null : readBadgeEntity(parcel));
            }
        }
        badgeCategoryEntity.badges = arrayList;
        badgeCategoryEntity.hashkey = parcel.readString();
        badgeCategoryEntity.title = parcel.readString();
        // Booleans are stored as 1 or 0 and read as true only for 1.
        badgeCategoryEntity.chevron = parcel.readInt() == 1;
        return badgeCategoryEntity;
    }

    private BadgeEntity readBadgeEntity(Parcel parcel) {
        BadgeEntity badgeEntity = new BadgeEntity();
        // The nested detail object is the first thing in each badge record, guarded by its own
        // -1/1 marker, matching writeBadgeEntity.
        badgeEntity.data = parcel.readInt() == -1 ? null : readBadgeDetailEntity(parcel);
        // object_type is read right after the detail block, whether or not that block was present.
        badgeEntity.object_type = parcel.readInt();
        badgeEntity.redeemed = parcel.readInt() == 1;
        badgeEntity.description = parcel.readString();
        badgeEntity.training = parcel.readInt() == 1;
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

    private BadgeDetailEntity readBadgeDetailEntity(Parcel parcel) {
        BadgeDetailEntity badgeDetailEntity = new BadgeDetailEntity();
        // This field order must match writeBadgeDetailEntity line for line; because ints and
        // strings are mixed, one misplaced read shifts every later field onto the wrong data.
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

    private void writeBadgeCategoryEntity(BadgeCategoryEntity badgeCategoryEntity, Parcel parcel, int flags) {
        // A null list is written as -1 so the reader can tell it apart from an empty list, which
        // is written as size 0.
        if (badgeCategoryEntity.badges == null) {
            parcel.writeInt(-1);
        } else {
            // Writing the size before the elements tells readBadgeCategoryEntity how many badge
            // groups to read; for a list [badge, null] this writes 2, then 1 and the badge's
            // fields, then -1.
            parcel.writeInt(badgeCategoryEntity.badges.size());
            for (BadgeEntity badgeEntity : badgeCategoryEntity.badges) {
                if (badgeEntity == null) {
                    parcel.writeInt(-1);
                } else {
                    parcel.writeInt(1);
                    writeBadgeEntity(badgeEntity, parcel, flags);
                }
            }
        }
        // The category's own scalar fields follow the whole list, so they are read only after
        // every badge has been consumed.
        parcel.writeString(badgeCategoryEntity.hashkey);
        parcel.writeString(badgeCategoryEntity.title);
        parcel.writeInt(badgeCategoryEntity.chevron ? 1 : 0);
    }

    private void writeBadgeEntity(BadgeEntity badgeEntity, Parcel parcel, int flags) {
        // The detail object is written before the badge's own fields, at the same place
        // readBadgeEntity expects it.
        if (badgeEntity.data == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeBadgeDetailEntity(badgeEntity.data, parcel, flags);
        }
        parcel.writeInt(badgeEntity.object_type);
        parcel.writeInt(badgeEntity.redeemed ? 1 : 0);
        parcel.writeString(badgeEntity.description);
        parcel.writeInt(badgeEntity.training ? 1 : 0);
        // expiration_date and redeemed_date go out as longs and percent as a float, so
        // readBadgeEntity must use readLong and readFloat at these same positions.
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

    private void writeBadgeDetailEntity(BadgeDetailEntity badgeDetailEntity, Parcel parcel, int flags) {
        // Adding a field to BadgeDetailEntity means inserting a write here and a read at the same
        // position in readBadgeDetailEntity; appending it at the end of both keeps them aligned
        // most simply.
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

    @Override
    public BadgeCategoryEntity getParcel() {
        // Returns the wrapped category, which is null when a -1 marker was read.
        return badgeCategoryEntity;
    }

    @Override
    public int describeContents() {
        // A value of 0 signals that the flattened data contains no file descriptors.
        return 0;
    }

    /**
     * createFromParcel delegates to the Parcel constructor, so the marker check there applies to
     * every rebuilt wrapper; newArray only allocates an array of the given size.
     */
    public static final class Creator$$21 implements Parcelable.Creator<BadgeCategoryEntity$$Parcelable> {

        @Override
        public BadgeCategoryEntity$$Parcelable createFromParcel(Parcel parcel) {
            return new BadgeCategoryEntity$$Parcelable(parcel);
        }

        @Override
        public BadgeCategoryEntity$$Parcelable[] newArray(int size) {
            return new BadgeCategoryEntity$$Parcelable[size];
        }
    }
}
