/*
 * Turns a single ActivityItem.RelatedObject into Parcel values and back, together with the
 * BadgeDetailEntity it may hold. Two markers are involved: one for the RelatedObject itself and,
 * inside it, one for object_data, each -1 for null and 1 for present. writeToParcel and the Parcel
 * constructor handle the outer marker, while writeRelatedObject and readRelatedObject handle the
 * inner one and then object_type. The badge fields are read and written field by field in one
 * shared order, so adding or moving a badge field means changing both helpers here and their
 * copies in ActivityItem$$Parcelable.
 */
package com.belredex.allysian.data.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.belredex.allysian.data.api.models.badge.BadgeDetailEntity;

import org.parceler.ParcelWrapper;

/**
 * Holds one RelatedObject reference, which getParcel hands back.
 */
public class ActivityItem$RelatedObject$$Parcelable
        implements Parcelable, ParcelWrapper<ActivityItem.RelatedObject> {

    /**
     * Android looks up this public static CREATOR field by name when it rebuilds a parcelled
     * wrapper of this class.
     */
    public static final Creator$$46 CREATOR
            = new Creator$$46();
    private ActivityItem.RelatedObject relatedObject;

    /**
     * Outer marker: -1 gives a null RelatedObject; otherwise readRelatedObject reads the inner
     * marker, the badge and object_type.
     */
    public ActivityItem$RelatedObject$$Parcelable(Parcel parcel) {
        this.relatedObject = parcel.readInt() == -1 ? null : readRelatedObject(parcel);
    }

    public ActivityItem$RelatedObject$$Parcelable(ActivityItem.RelatedObject relatedObject) {
        this.relatedObject = relatedObject;
    }

    /**
     * A null RelatedObject writes just -1; a present one writes 1 and then its contents.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        if (relatedObject == null) {
            parcel.writeInt(-1);
            return;
        } else {
            parcel.writeInt(1);
        }
        writeRelatedObject(relatedObject, parcel, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * createFromParcel delegates to the Parcel constructor; newArray returns an array whose slots
     * start null.
     */
    public static final class Creator$$46 implements Parcelable.Creator<ActivityItem$RelatedObject$$Parcelable> {

        @Override
        public ActivityItem$RelatedObject$$Parcelable createFromParcel(Parcel source) {
            return new ActivityItem$RelatedObject$$Parcelable(source);
        }

        @Override
        public ActivityItem$RelatedObject$$Parcelable[] newArray(int size) {
            return new ActivityItem$RelatedObject$$Parcelable[size];
        }
    }

    /**
     * The badge comes before object_type, matching writeRelatedObject. For an object with no badge
     * and type badge, the stream is 1, -1 and then the string, and this method returns an object
     * whose object_data is null.
     */
    private ActivityItem.RelatedObject readRelatedObject(Parcel parcel) {
        ActivityItem.RelatedObject generated_impl_target = new ActivityItem.RelatedObject();
        // Inner marker: -1 skips every badge field, while 1 reads the whole BadgeDetailEntity.
        generated_impl_target.object_data =
                parcel.readInt() == -1 ? null : readBadgeDetailEntity(parcel);
        generated_impl_target.object_type = parcel.readString();
        return generated_impl_target;
    }

    /**
     * Reads the badge fields in writeBadgeDetailEntity's order; number_of_actions and badge_type
     * are plain ints, and the booleans are 1/0 ints.
     */
    private BadgeDetailEntity readBadgeDetailEntity(Parcel parcel) {
        BadgeDetailEntity generated_impl_target = new BadgeDetailEntity();
        // Only 1 reads back as true; the 0 written for false gives false.
        generated_impl_target.show_prize_info_title = parcel.readInt() == (1);
        generated_impl_target.prize_info_instructions = parcel.readString();
        generated_impl_target.description = parcel.readString();
        generated_impl_target.show_prize_info_after_redeem_instructions = parcel.readInt() == (1);
        generated_impl_target.badge_name = parcel.readString();
        generated_impl_target.prize_info_description = parcel.readString();
        generated_impl_target.image_name_large = parcel.readString();
        generated_impl_target.use_promo_code = parcel.readInt() == (1);
        generated_impl_target.show_phone_number = parcel.readInt() == (1);
        generated_impl_target.image_name = parcel.readString();
        generated_impl_target.image_name_med = parcel.readString();
        generated_impl_target.is_program = parcel.readInt() == (1);
        generated_impl_target.gmap_link = parcel.readString();
        generated_impl_target.prize_info_after_redeem_instructions = parcel.readString();
        generated_impl_target.number_of_actions = parcel.readInt();
        generated_impl_target.id = parcel.readString();
        generated_impl_target.badge_set_title = parcel.readString();
        generated_impl_target.address_link_name = parcel.readString();
        generated_impl_target.custom_url = parcel.readString();
        generated_impl_target.address = parcel.readString();
        generated_impl_target.term_and_condition_link = parcel.readString();
        generated_impl_target.sub_title = parcel.readString();
        generated_impl_target.show_prize_info_instructions = parcel.readInt() == (1);
        generated_impl_target.operation_hours = parcel.readString();
        generated_impl_target.url_display_name = parcel.readString();
        generated_impl_target.show_url_link = parcel.readInt() == (1);
        generated_impl_target.condition = parcel.readString();
        generated_impl_target.prize_info_title = parcel.readString();
        generated_impl_target.image_path = parcel.readString();
        generated_impl_target.show_address = parcel.readInt() == (1);
        generated_impl_target.phone_number = parcel.readString();
        generated_impl_target.phone_link_name = parcel.readString();
        generated_impl_target.badge_type = parcel.readInt();
        generated_impl_target.image_name_small = parcel.readString();
        return generated_impl_target;
    }

    /**
     * Writes the inner marker and badge first and object_type last, the order readRelatedObject
     * expects.
     */
    private void writeRelatedObject(ActivityItem.RelatedObject ActivityItem$RelatedObject$$Parcelable,
                                    Parcel parcel, int flags) {
        // A missing badge is written as -1 alone, so the reader skips straight to object_type.
        if (ActivityItem$RelatedObject$$Parcelable.object_data == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeBadgeDetailEntity(ActivityItem$RelatedObject$$Parcelable.object_data, parcel,
                    flags);
        }
        parcel.writeString(ActivityItem$RelatedObject$$Parcelable.object_type);
    }

    /**
     * Writes the badge fields in readBadgeDetailEntity's order, with booleans as 1 or 0.
     */
    private void writeBadgeDetailEntity(BadgeDetailEntity BadgeDetailEntity$$Parcelable,
                                        Parcel parcel, int flags) {
        parcel.writeInt(BadgeDetailEntity$$Parcelable.show_prize_info_title ? 1 : 0);
        parcel.writeString(BadgeDetailEntity$$Parcelable.prize_info_instructions);
        parcel.writeString(BadgeDetailEntity$$Parcelable.description);
        parcel.writeInt(BadgeDetailEntity$$Parcelable.show_prize_info_after_redeem_instructions ?
                1 : 0);
        parcel.writeString(BadgeDetailEntity$$Parcelable.badge_name);
        parcel.writeString(BadgeDetailEntity$$Parcelable.prize_info_description);
        parcel.writeString(BadgeDetailEntity$$Parcelable.image_name_large);
        parcel.writeInt(BadgeDetailEntity$$Parcelable.use_promo_code ? 1 : 0);
        parcel.writeInt(BadgeDetailEntity$$Parcelable.show_phone_number ? 1 : 0);
        parcel.writeString(BadgeDetailEntity$$Parcelable.image_name);
        parcel.writeString(BadgeDetailEntity$$Parcelable.image_name_med);
        parcel.writeInt(BadgeDetailEntity$$Parcelable.is_program ? 1 : 0);
        parcel.writeString(BadgeDetailEntity$$Parcelable.gmap_link);
        parcel.writeString(BadgeDetailEntity$$Parcelable.prize_info_after_redeem_instructions);
        parcel.writeInt(BadgeDetailEntity$$Parcelable.number_of_actions);
        parcel.writeString(BadgeDetailEntity$$Parcelable.id);
        parcel.writeString(BadgeDetailEntity$$Parcelable.badge_set_title);
        parcel.writeString(BadgeDetailEntity$$Parcelable.address_link_name);
        parcel.writeString(BadgeDetailEntity$$Parcelable.custom_url);
        parcel.writeString(BadgeDetailEntity$$Parcelable.address);
        parcel.writeString(BadgeDetailEntity$$Parcelable.term_and_condition_link);
        parcel.writeString(BadgeDetailEntity$$Parcelable.sub_title);
        parcel.writeInt(BadgeDetailEntity$$Parcelable.show_prize_info_instructions ? 1 : 0);
        parcel.writeString(BadgeDetailEntity$$Parcelable.operation_hours);
        parcel.writeString(BadgeDetailEntity$$Parcelable.url_display_name);
        parcel.writeInt(BadgeDetailEntity$$Parcelable.show_url_link ? 1 : 0);
        parcel.writeString(BadgeDetailEntity$$Parcelable.condition);
        parcel.writeString(BadgeDetailEntity$$Parcelable.prize_info_title);
        parcel.writeString(BadgeDetailEntity$$Parcelable.image_path);
        parcel.writeInt(BadgeDetailEntity$$Parcelable.show_address ? 1 : 0);
        parcel.writeString(BadgeDetailEntity$$Parcelable.phone_number);
        parcel.writeString(BadgeDetailEntity$$Parcelable.phone_link_name);
        parcel.writeInt(BadgeDetailEntity$$Parcelable.badge_type);
        parcel.writeString(BadgeDetailEntity$$Parcelable.image_name_small);
    }

    /**
     * Returns the wrapped RelatedObject, which may be null.
     */
    @Override
    public ActivityItem.RelatedObject getParcel() {
        return relatedObject;
    }
}
