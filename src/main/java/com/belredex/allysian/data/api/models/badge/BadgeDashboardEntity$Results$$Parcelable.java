/*
 * Flattens a BadgeDashboardEntity.Results tree into an Android Parcel and rebuilds it, so the
 * three category lists, their badges and each badge's detail record can cross a Parcel boundary.
 * writeToParcel walks depth first from Results through each BadgeCategoryEntity and BadgeEntity
 * down to its BadgeDetailEntity. The constructor taking a Parcel walks the same tree through the
 * matching read helpers. A Parcel carries no field names, so every read helper must consume values
 * in exactly the order and type its write helper produced them, and one mismatch shifts every
 * later value. Null objects and null lists are marked with -1, list lengths come before their
 * items, and booleans travel as the ints 1 or 0.
 */
package com.belredex.allysian.data.api.models.badge;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.ParcelWrapper;

/**
 * Holds one Results value, which may be null, and hands it to Parceler through getParcel.
 */
public class BadgeDashboardEntity$Results$$Parcelable implements Parcelable, ParcelWrapper<BadgeDashboardEntity.Results> {
    /**
     * The wrapped value, set by either constructor and returned as is by getParcel.
     */
    private BadgeDashboardEntity.Results results$$0;
    /**
     * Android looks up this field by name to rebuild instances from a Parcel, so it must stay
     * public, static and non-null.
     */
    public static final Creator$$23 CREATOR = new Creator$$23();

    public BadgeDashboardEntity$Results$$Parcelable(Parcel parcel) {
        // Reads the presence marker that writeToParcel puts first: -1 means the wrapped value was
        // null, and any other int means a Results body follows.
        this.results$$0 = parcel.readInt() == -1 ? null : readcom_belredex_allysian_data_api_models_badge_BadgeDashboardEntity$Results(parcel);
    }

    /**
     * Wraps an existing value for writing; null is accepted and is sent as the -1 marker.
     */
    public BadgeDashboardEntity$Results$$Parcelable(BadgeDashboardEntity.Results results) {
        this.results$$0 = results;
    }

    /**
     * Writes 1 before the body so the reader can tell a present value from an absent one; flags
     * are passed down unchanged.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        if (results$$0 == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writecom_belredex_allysian_data_api_models_badge_BadgeDashboardEntity$Results(results$$0, parcel, flags);
        }
    }

    /**
     * Rebuilds Results by reading the achievement, training and prize lists in that order,
     * matching the write helper. Each list starts with a count: a negative count gives a null
     * list, zero gives an empty list, and a count of n makes the loop read n items, each led by
     * its own marker. Example: achievement [category, null], training null and prize empty are
     * read from 2, 1, the category fields, -1, then -1, then 0.
     */
    private BadgeDashboardEntity.Results readcom_belredex_allysian_data_api_models_badge_BadgeDashboardEntity$Results(Parcel parcel) {
        BadgeDashboardEntity.Results results = new BadgeDashboardEntity.Results();
        ArrayList<BadgeCategoryEntity> achievementList;
        int i = parcel.readInt();
        // The writer only ever uses -1 for a null list, but any negative count is read as null.
        if (i < 0) {
            achievementList = null;
        } else {
            achievementList = new ArrayList<>();
            for (int i_achievement = 0; i_achievement < i; i_achievement++) {
                // Each element carries its own -1 or 1 marker, so null entries keep their position
                // in the list.
                achievementList.add(parcel.readInt() == -1 ? null : readcom_belredex_allysian_data_api_models_badge_BadgeCategoryEntity(parcel));
            }
        }
        results.achievement = achievementList;
        ArrayList<BadgeCategoryEntity> trainingList;
        int i_training = parcel.readInt();
        if (i_training < 0) {
            trainingList = null;
        } else {
            trainingList = new ArrayList<>();
            for (int i_training_1 = 0; i_training_1 < i_training; i_training_1++) {
                trainingList.add(parcel.readInt() == -1 ? null : readcom_belredex_allysian_data_api_models_badge_BadgeCategoryEntity(parcel));
            }
        }
        results.training = trainingList;
        ArrayList<BadgeCategoryEntity> prizeList;
        int i_prize = parcel.readInt();
        if (i_prize < 0) {
            prizeList = null;
        } else {
            prizeList = new ArrayList<>();
            for (int i_prize_2 = 0; i_prize_2 < i_prize; i_prize_2++) {
                prizeList.add(parcel.readInt() == -1 ? null : readcom_belredex_allysian_data_api_models_badge_BadgeCategoryEntity(parcel));
            }
        }
        results.prize = prizeList;
        return results;
    }

    /**
     * Reads the badge list, then hashkey, title and chevron, the same order the category writer
     * uses; chevron is true only when the stored int is exactly 1.
     */
    private BadgeCategoryEntity readcom_belredex_allysian_data_api_models_badge_BadgeCategoryEntity(Parcel parcel) {
        BadgeCategoryEntity badgeCategoryEntity = new BadgeCategoryEntity();
        ArrayList<BadgeEntity> badgeList;
        int i = parcel.readInt();
        if (i < 0) {
            badgeList = null;
        } else {
            badgeList = new ArrayList<>();
            for (int i_badges = 0; i_badges < i; i_badges++) {
                badgeList.add(parcel.readInt() == -1 ? null : readcom_belredex_allysian_data_api_models_badge_BadgeEntity(parcel));
            }
        }
        badgeCategoryEntity.badges = badgeList;
        badgeCategoryEntity.hashkey = parcel.readString();
        badgeCategoryEntity.title = parcel.readString();
        badgeCategoryEntity.chevron = parcel.readInt() == 1;
        return badgeCategoryEntity;
    }

    /**
     * Reads one badge: the optional detail record comes first behind its own marker, then the
     * scalar fields. expiration_date and redeemed_date are read as longs and percent as a float,
     * so the write calls must use the same widths or every later field shifts.
     */
    private BadgeEntity readcom_belredex_allysian_data_api_models_badge_BadgeEntity(Parcel parcel) {
        BadgeEntity badgeEntity = new BadgeEntity();
        badgeEntity.data = parcel.readInt() == -1 ? null : readcom_belredex_allysian_data_api_models_badge_BadgeDetailEntity(parcel);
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

    /**
     * Reads the flat detail record field by field; it has no nested objects or markers, so the
     * only rule is that each readInt or readString matches the detail writer in position.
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
     * Writes the three lists in the fixed order achievement, training, prize. A null list becomes
     * -1; otherwise its size is written, followed for each element by -1 for null or 1 plus the
     * category body. An empty list writes only 0, which reads back as an empty list rather than
     * null.
     */
    private void writecom_belredex_allysian_data_api_models_badge_BadgeDashboardEntity$Results(BadgeDashboardEntity.Results results, Parcel parcel, int flags) {
        if (results.achievement == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(results.achievement.size());
            for (BadgeCategoryEntity achievement_item : results.achievement) {
                if (achievement_item == null) {
                    parcel.writeInt(-1);
                } else {
                    parcel.writeInt(1);
                    writecom_belredex_allysian_data_api_models_badge_BadgeCategoryEntity(achievement_item, parcel, flags);
                }
            }
        }
        if (results.training == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(results.training.size());
            for (BadgeCategoryEntity training_item : results.training) {
                if (training_item == null) {
                    parcel.writeInt(-1);
                } else {
                    parcel.writeInt(1);
                    writecom_belredex_allysian_data_api_models_badge_BadgeCategoryEntity(training_item, parcel, flags);
                }
            }
        }
        if (results.prize == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(results.prize.size());
            for (BadgeCategoryEntity prize_item : results.prize) {
                if (prize_item == null) {
                    parcel.writeInt(-1);
                } else {
                    parcel.writeInt(1);
                    writecom_belredex_allysian_data_api_models_badge_BadgeCategoryEntity(prize_item, parcel, flags);
                }
            }
        }
    }

    /**
     * Writes the badges list with the same count-then-marked-items layout, then hashkey, title and
     * chevron as 1 or 0.
     */
    private void writecom_belredex_allysian_data_api_models_badge_BadgeCategoryEntity(BadgeCategoryEntity badgeCategoryEntity, Parcel parcel, int flags) {
        if (badgeCategoryEntity.badges == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(badgeCategoryEntity.badges.size());
            for (BadgeEntity badges_item : badgeCategoryEntity.badges) {
                if (badges_item == null) {
                    parcel.writeInt(-1);
                } else {
                    parcel.writeInt(1);
                    writecom_belredex_allysian_data_api_models_badge_BadgeEntity(badges_item, parcel, flags);
                }
            }
        }
        // Strings need no marker of their own because Parcel.writeString accepts null and
        // readString returns it.
        parcel.writeString(badgeCategoryEntity.hashkey);
        parcel.writeString(badgeCategoryEntity.title);
        parcel.writeInt(badgeCategoryEntity.chevron ? 1 : 0);
    }

    /**
     * Writes the detail record first, behind a -1 or 1 marker, then the badge's own fields in the
     * order the badge reader expects.
     */
    private void writecom_belredex_allysian_data_api_models_badge_BadgeEntity(BadgeEntity badgeEntity, Parcel parcel, int flags) {
        if (badgeEntity.data == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writecom_belredex_allysian_data_api_models_badge_BadgeDetailEntity(badgeEntity.data, parcel, flags);
        }
        parcel.writeInt(badgeEntity.object_type);
        parcel.writeInt(badgeEntity.redeemed ? 1 : 0);
        parcel.writeString(badgeEntity.description);
        parcel.writeInt(badgeEntity.training ? 1 : 0);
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
     * Writes every detail field with no marker of its own; the caller has already written the
     * presence marker and passes a non-null record.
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
     * Returns the wrapped value, or null when null was wrapped or the -1 marker was read.
     */
    public BadgeDashboardEntity.Results getParcel() {
        return this.results$$0;
    }

    /**
     * Returns 0, declaring that the written contents hold no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * Android calls this factory to rebuild wrappers; createFromParcel leaves all the reading to
     * the Parcel constructor.
     */
    public static final class Creator$$23 implements Parcelable.Creator<BadgeDashboardEntity$Results$$Parcelable> {
        public BadgeDashboardEntity$Results$$Parcelable createFromParcel(Parcel parcel) {
            return new BadgeDashboardEntity$Results$$Parcelable(parcel);
        }

        /**
         * Allocates an array of the requested size with every slot null.
         */
        public BadgeDashboardEntity$Results$$Parcelable[] newArray(int size) {
            return new BadgeDashboardEntity$Results$$Parcelable[size];
        }
    }
}
