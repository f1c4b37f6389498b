/*
 * Flattens one TrackingBadge, together with its optional BadgeDetailEntity, into an Android Parcel
 * and rebuilds it. writeToParcel writes a presence marker and then the badge fields, handing the
 * detail record to its own writer partway through. The Parcel constructor reads them back through
 * the matching read helpers. A Parcel stores values by position only, so each read must match its
 * write call in order and type. Null objects become -1, present ones 1, and booleans are stored as
 * 1 or 0.
 */
package com.belredex.allysian.data.api.models.badge;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

/**
 * Holds one TrackingBadge, possibly null, and hands it to Parceler through getParcel.
 */
public class TrackingBadge$$Parcelable implements Parcelable, ParcelWrapper<TrackingBadge> {
    private TrackingBadge trackingBadge$$0;
    /**
     * Android uses this public static field to rebuild the wrapper from a Parcel.
     */
    public static final Creator$$20 CREATOR = new Creator$$20();

    public TrackingBadge$$Parcelable(Parcel parcel) {
        // A leading -1 means null was wrapped; any other int means the badge fields follow.
        this.trackingBadge$$0 = parcel.readInt() == -1 ? null : readcom_belredex_allysian_data_api_models_badge_TrackingBadge(parcel);
    }

    /**
     * Wraps a badge for writing; null is accepted and is written as -1.
     */
    public TrackingBadge$$Parcelable(TrackingBadge trackingBadge) {
        this.trackingBadge$$0 = trackingBadge;
    }

    /**
     * Writes -1 for a null badge, otherwise 1 followed by the body, so the Parcel constructor can
     * tell the two cases apart.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        if (trackingBadge$$0 == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writecom_belredex_allysian_data_api_models_badge_TrackingBadge(trackingBadge$$0, parcel, flags);
        }
    }

    /**
     * Reads the badge fields in the writer's order; sub_title is read before the detail marker, so
     * the writer must also put it first.
     */
    private TrackingBadge readcom_belredex_allysian_data_api_models_badge_TrackingBadge(Parcel parcel) {
        TrackingBadge trackingBadge = new TrackingBadge();
        trackingBadge.sub_title = parcel.readString();
        // The int read here is the detail marker: -1 leaves data null, and anything else starts
        // the detail record. For example, with data null the stream holds sub_title, -1, then
        // object_type; with data present it holds sub_title, 1, the 34 detail fields, then
        // object_type.
        trackingBadge.data = parcel.readInt() == -1 ? null : readcom_belredex_allysian_data_api_models_badge_BadgeDetailEntity(parcel);
        trackingBadge.object_type = parcel.readInt();
        trackingBadge.redeemed = parcel.readInt() == 1;
        trackingBadge.description = parcel.readString();
        // expiration_date is read with readInt, so its write must be writeInt; a wider write would
        // shift every later field.
        trackingBadge.expiration_date = parcel.readInt();
        trackingBadge.title = parcel.readString();
        trackingBadge.icon_name = parcel.readString();
        trackingBadge.object_id = parcel.readInt();
        trackingBadge.use_promo_code = parcel.readInt() == 1;
        // redeemed_date is stored as a string, and readString matches the writeString in the
        // writer.
        trackingBadge.redeemed_date = parcel.readString();
        trackingBadge.image_name = parcel.readString();
        trackingBadge.earned = parcel.readInt() == 1;
        trackingBadge.content_type = parcel.readInt();
        trackingBadge.image_path = parcel.readString();
        trackingBadge.icon_path = parcel.readString();
        trackingBadge.percentage = parcel.readInt();
        trackingBadge.modified = parcel.readString();
        trackingBadge.id = parcel.readInt();
        trackingBadge.badge_type = parcel.readInt();
        trackingBadge.remaining_days = parcel.readString();
        // user and group are the last two ints read before returning, so any field added at the
        // end of the writer must also be read here.
        trackingBadge.user = parcel.readInt();
        trackingBadge.group = parcel.readInt();
        return trackingBadge;
    }

    /**
     * Reads the detail record, which has no nested objects and no markers of its own, in the same
     * order as the detail writer below.
     */
    private BadgeDetailEntity readcom_belredex_allysian_data_api_models_badge_BadgeDetailEntity(Parcel parcel) {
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
     * Writes the badge fields in the exact order the reader consumes them, with the detail record
     * placed after sub_title behind a -1 or 1 marker.
     */
    private void writecom_belredex_allysian_data_api_models_badge_TrackingBadge(TrackingBadge trackingBadge, Parcel parcel, int flags) {
        parcel.writeString(trackingBadge.sub_title);
        if (trackingBadge.data == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writecom_belredex_allysian_data_api_models_badge_BadgeDetailEntity(trackingBadge.data, parcel, flags);
        }
        parcel.writeInt(trackingBadge.object_type);
        parcel.writeInt(trackingBadge.redeemed ? 1 : 0);
        parcel.writeString(trackingBadge.description);
        parcel.writeInt(trackingBadge.expiration_date);
        parcel.writeString(trackingBadge.title);
        parcel.writeString(trackingBadge.icon_name);
        parcel.writeInt(trackingBadge.object_id);
        parcel.writeInt(trackingBadge.use_promo_code ? 1 : 0);
        parcel.writeString(trackingBadge.redeemed_date);
        parcel.writeString(trackingBadge.image_name);
        parcel.writeInt(trackingBadge.earned ? 1 : 0);
        parcel.writeInt(trackingBadge.content_type);
        parcel.writeString(trackingBadge.image_path);
        parcel.writeString(trackingBadge.icon_path);
        parcel.writeInt(trackingBadge.percentage);
        parcel.writeString(trackingBadge.modified);
        parcel.writeInt(trackingBadge.id);
        parcel.writeInt(trackingBadge.badge_type);
        parcel.writeString(trackingBadge.remaining_days);
        parcel.writeInt(trackingBadge.user);
        parcel.writeInt(trackingBadge.group);
    }

    /**
     * Writes every detail field with no marker of its own; the caller has already written the 1
     * marker and passes a non-null record.
     */
    private void writecom_belredex_allysian_data_api_models_badge_BadgeDetailEntity(BadgeDetailEntity badgeDetailEntity, Parcel parcel, int flags) {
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
     * Returns the wrapped badge, or null when null was wrapped or the -1 marker was read.
     */
    public TrackingBadge getParcel() {
        return this.trackingBadge$$0;
    }

    /**
     * Returns 0, declaring that the written contents hold no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * Android calls this factory to rebuild wrappers; all the reading happens in the Parcel
     * constructor.
     */
    public static final class Creator$$20 implements Parcelable.Creator<TrackingBadge$$Parcelable> {
        public TrackingBadge$$Parcelable createFromParcel(Parcel parcel) {
            return new TrackingBadge$$Parcelable(parcel);
        }

        /**
         * Returns an array of the requested size with every slot null.
         */
        public TrackingBadge$$Parcelable[] newArray(int size) {
            return new TrackingBadge$$Parcelable[size];
        }
    }
}
