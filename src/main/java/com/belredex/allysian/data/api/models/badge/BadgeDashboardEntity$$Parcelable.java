/*
 * Copies a badge dashboard, with its results, the three lists of badge categories, the badges in
 * each category and each badge's detail record, into an Android Parcel and rebuilds it from one.
 * writeToParcel walks the object tree depth first through the private write helpers, and the
 * Parcel constructor walks the same tree through the matching read helpers. The two sides share no
 * state beyond the Parcel cursor, so each read helper must consume values in exactly the order and
 * types its write helper produced them. Null objects are marked with -1 and null lists with a
 * negative size, so nulls at any level survive the round trip.
 */
package com.belredex.allysian.data.api.models.badge;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

/**
 * Implements both the Android Parcelable contract and Parceler's ParcelWrapper, so the same
 * instance can be handed to Android as a Parcelable and unwrapped with getParcel to reach the
 * dashboard it carries.
 */
public class BadgeDashboardEntity$$Parcelable
        implements Parcelable, ParcelWrapper<com.belredex.allysian.data.api.models.badge.BadgeDashboardEntity> {

    /**
     * The wrapped dashboard; it may be null, and that case is written as a single -1 marker with
     * nothing after it.
     */
    private com.belredex.allysian.data.api.models.badge.BadgeDashboardEntity badgeDashboardEntity$$0;

    /**
     * Wraps an existing dashboard for writing; the reference is stored as given, so later changes
     * to the dashboard before writeToParcel is called will be written.
     */
    public BadgeDashboardEntity$$Parcelable(com.belredex.allysian.data.api.models.badge.BadgeDashboardEntity badgeDashboardEntity$$2) {
        badgeDashboardEntity$$0 = badgeDashboardEntity$$2;
    }

    /**
     * Returns the dashboard held by this wrapper, either the one passed in or the one rebuilt by
     * the Parcel constructor.
     */
    @Override
    public com.belredex.allysian.data.api.models.badge.BadgeDashboardEntity getParcel() {
        return badgeDashboardEntity$$0;
    }

    /**
     * Writes a presence marker followed by the dashboard tree; the Parcel constructor reads this
     * same marker first.
     */
    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        // -1 means no dashboard follows; the reader compares only against -1, so any other marker
        // value would be taken to mean present.
        if (badgeDashboardEntity$$0 == null) {
            parcel$$0.writeInt(-1);
        } else {
            parcel$$0.writeInt(1);
            writeBadgeDashboardEntity(badgeDashboardEntity$$0, parcel$$0, flags);
        }
    }

    /**
     * Writes every detail field in a fixed order that readBadgeDetailEntity repeats exactly;
     * adding, removing or reordering a field here without the same change there shifts every later
     * read onto the wrong value.
     */
    private void writeBadgeDetailEntity(com.belredex.allysian.data.api.models.badge.BadgeDetailEntity badgeDetailEntity, Parcel parcel$$0, int flags) {
        // Booleans travel as ints, 1 for true and 0 for false; the reader treats only 1 as true.
        parcel$$0.writeInt(badgeDetailEntity.show_prize_info_title ? 1 : 0);
        parcel$$0.writeString(badgeDetailEntity.prize_info_instructions);
        parcel$$0.writeString(badgeDetailEntity.description);
        parcel$$0.writeInt(badgeDetailEntity.show_prize_info_after_redeem_instructions ? 1 : 0);
        parcel$$0.writeString(badgeDetailEntity.badge_name);
        parcel$$0.writeString(badgeDetailEntity.prize_info_description);
        parcel$$0.writeString(badgeDetailEntity.image_name_large);
        parcel$$0.writeInt(badgeDetailEntity.use_promo_code ? 1 : 0);
        parcel$$0.writeInt(badgeDetailEntity.show_phone_number ? 1 : 0);
        parcel$$0.writeString(badgeDetailEntity.image_name);
        parcel$$0.writeString(badgeDetailEntity.image_name_med);
        parcel$$0.writeInt(badgeDetailEntity.is_program ? 1 : 0);
        parcel$$0.writeString(badgeDetailEntity.gmap_link);
        parcel$$0.writeString(badgeDetailEntity.prize_info_after_redeem_instructions);
        // Ints such as the action count and badge type are written raw, so any int value,
        // including negatives, survives unchanged.
        parcel$$0.writeInt(badgeDetailEntity.number_of_actions);
        parcel$$0.writeString(badgeDetailEntity.id);
        parcel$$0.writeString(badgeDetailEntity.badge_set_title);
        parcel$$0.writeString(badgeDetailEntity.address_link_name);
        parcel$$0.writeString(badgeDetailEntity.custom_url);
        parcel$$0.writeString(badgeDetailEntity.address);
        parcel$$0.writeString(badgeDetailEntity.term_and_condition_link);
        parcel$$0.writeString(badgeDetailEntity.sub_title);
        parcel$$0.writeInt(badgeDetailEntity.show_prize_info_instructions ? 1 : 0);
        parcel$$0.writeString(badgeDetailEntity.operation_hours);
        parcel$$0.writeString(badgeDetailEntity.url_display_name);
        parcel$$0.writeInt(badgeDetailEntity.show_url_link ? 1 : 0);
        parcel$$0.writeString(badgeDetailEntity.condition);
        parcel$$0.writeString(badgeDetailEntity.prize_info_title);
        parcel$$0.writeString(badgeDetailEntity.image_path);
        parcel$$0.writeInt(badgeDetailEntity.show_address ? 1 : 0);
        parcel$$0.writeString(badgeDetailEntity.phone_number);
        parcel$$0.writeString(badgeDetailEntity.phone_link_name);
        parcel$$0.writeInt(badgeDetailEntity.badge_type);
        parcel$$0.writeString(badgeDetailEntity.image_name_small);
    }

    /**
     * Writes one badge: first its optional detail record behind a presence marker, then its own
     * fields in the order readBadgeEntity expects.
     */
    private void writeBadgeEntity(com.belredex.allysian.data.api.models.badge.BadgeEntity badgeEntity, Parcel parcel$$0, int flags) {
        // The detail record is optional; -1 stands in its place and the reader then skips the
        // detail read entirely.
        if (badgeEntity.data == null) {
            parcel$$0.writeInt(-1);
        } else {
            parcel$$0.writeInt(1);
            writeBadgeDetailEntity(badgeEntity.data, parcel$$0, flags);
        }
        // These fields are written after the detail block, so on reading they sit after however
        // many values the detail record took, or right after the -1 marker.
        parcel$$0.writeInt(badgeEntity.object_type);
        parcel$$0.writeInt(badgeEntity.redeemed ? 1 : 0);
        parcel$$0.writeString(badgeEntity.description);
        parcel$$0.writeInt(badgeEntity.training ? 1 : 0);
        // Expiration and redeemed dates are written as longs and read back with readLong;
        // switching either side to an int would misalign everything after.
        parcel$$0.writeLong(badgeEntity.expiration_date);
        // The percent value keeps its float type through the Parcel, so no rounding happens in
        // transit.
        parcel$$0.writeFloat(badgeEntity.percent);
        parcel$$0.writeInt(badgeEntity.prize ? 1 : 0);
        parcel$$0.writeInt(badgeEntity.redeemable ? 1 : 0);
        parcel$$0.writeLong(badgeEntity.redeemed_date);
        parcel$$0.writeInt(badgeEntity.earned ? 1 : 0);
        parcel$$0.writeInt(badgeEntity.total_completed);
        parcel$$0.writeInt(badgeEntity.expired ? 1 : 0);
        parcel$$0.writeString(badgeEntity.modified);
        parcel$$0.writeString(badgeEntity.id);
        parcel$$0.writeString(badgeEntity.text_color);
        parcel$$0.writeString(badgeEntity.remaining_days);
        parcel$$0.writeString(badgeEntity.user);
    }

    /**
     * Writes a category: the badge list as a size followed by one marker and body per element,
     * then the category's own scalar fields.
     */
    private void writeBadgeCategoryEntity(com.belredex.allysian.data.api.models.badge.BadgeCategoryEntity badgeCategoryEntity, Parcel parcel$$0, int flags) {
        if (badgeCategoryEntity.badges == null) {
            parcel$$0.writeInt(-1);
        } else {
            // The size tells the reader how many marker-and-body entries follow; an empty list
            // writes 0 and then goes straight to the hashkey.
            parcel$$0.writeInt(badgeCategoryEntity.badges.size());
            for (com.belredex.allysian.data.api.models.badge.BadgeEntity badgeEntity : badgeCategoryEntity.badges) {
                // A null badge inside the list is kept as -1 so the list length and element
                // positions are preserved on reading.
                if (badgeEntity == null) {
                    parcel$$0.writeInt(-1);
                } else {
                    parcel$$0.writeInt(1);
                    writeBadgeEntity(badgeEntity, parcel$$0, flags);
                }
            }
        }
        // The category's strings and chevron flag come after the whole badge list, so the reader
        // must finish the list loop before reading them.
        parcel$$0.writeString(badgeCategoryEntity.hashkey);
        parcel$$0.writeString(badgeCategoryEntity.title);
        parcel$$0.writeInt(badgeCategoryEntity.chevron ? 1 : 0);
    }

    /**
     * Writes the three category lists in a fixed order, achievement then training then prize, each
     * as a size or -1 followed by its elements.
     */
    private void writeBadgeDashboardEntityResults(com.belredex.allysian.data.api.models.badge.BadgeDashboardEntity.Results results, Parcel parcel$$0, int flags) {
        // A null achievement list writes -1 as its size; the reader treats any negative size as
        // null and moves on to the training list.
        if (results.achievement == null) {
            parcel$$0.writeInt(-1);
        } else {
            parcel$$0.writeInt(results.achievement.size());
            for (com.belredex.allysian.data.api.models.badge.BadgeCategoryEntity badgeCategoryEntity : results.achievement) {
                if (badgeCategoryEntity == null) {
                    parcel$$0.writeInt(-1);
                } else {
                    parcel$$0.writeInt(1);
                    writeBadgeCategoryEntity(badgeCategoryEntity, parcel$$0, flags);
                }
            }
        }
        // The training list uses the same size-or-minus-one layout and must stay second so
        // readBadgeDashboardEntityResults reads it in the right place.
        if (results.training == null) {
            parcel$$0.writeInt(-1);
        } else {
            parcel$$0.writeInt(results.training.size());
            for (com.belredex.allysian.data.api.models.badge.BadgeCategoryEntity badgeCategoryEntity : results.training) {
                if (badgeCategoryEntity == null) {
                    parcel$$0.writeInt(-1);
                } else {
                    parcel$$0.writeInt(1);
                    writeBadgeCategoryEntity(badgeCategoryEntity, parcel$$0, flags);
                }
            }
        }
        // Prize is the last list written for results, and nothing follows it for this object.
        if (results.prize == null) {
            parcel$$0.writeInt(-1);
        } else {
            parcel$$0.writeInt(results.prize.size());
            for (com.belredex.allysian.data.api.models.badge.BadgeCategoryEntity badgeCategoryEntity : results.prize) {
                if (badgeCategoryEntity == null) {
                    parcel$$0.writeInt(-1);
                } else {
                    parcel$$0.writeInt(1);
                    writeBadgeCategoryEntity(badgeCategoryEntity, parcel$$0, flags);
                }
            }
        }
    }

    /**
     * The dashboard itself holds only results, which is written behind its own presence marker, so
     * a present dashboard with null results writes 1 then -1.
     */
    private void writeBadgeDashboardEntity(com.belredex.allysian.data.api.models.badge.BadgeDashboardEntity badgeDashboardEntity, Parcel parcel$$0, int flags) {
        if (badgeDashboardEntity.results == null) {
            parcel$$0.writeInt(-1);
        } else {
            parcel$$0.writeInt(1);
            writeBadgeDashboardEntityResults(badgeDashboardEntity.results, parcel$$0, flags);
        }
    }

    /**
     * Returns 0 because the written data holds no file descriptors or other special objects that
     * Android must track.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Rebuilds the dashboard from a Parcel produced by writeToParcel. Example: a dashboard whose
     * results hold two achievement categories, the first null, no training list and an empty prize
     * list, arrives as 1, 1, 2, -1, 1, the category body, -1, 0; reading yields a dashboard with
     * results, an achievement list of null plus one category, training null, and an empty prize
     * list.
     */
    public BadgeDashboardEntity$$Parcelable(Parcel parcel$$0) {
        com.belredex.allysian.data.api.models.badge.BadgeDashboardEntity badgeDashboardEntity$$1;
        // Mirrors the marker in writeToParcel; only -1 gives a null dashboard.
        if (parcel$$0.readInt() == -1) {
            badgeDashboardEntity$$1 = null;
        } else {
            badgeDashboardEntity$$1 = readBadgeDashboardEntity(parcel$$0);
        }
        badgeDashboardEntity$$0 = badgeDashboardEntity$$1;
    }

    /**
     * Creates a fresh detail record and fills it by reading fields in the same order
     * writeBadgeDetailEntity wrote them; a Parcel from a different field order would fill fields
     * with misplaced values.
     */
    private com.belredex.allysian.data.api.models.badge.BadgeDetailEntity readBadgeDetailEntity(Parcel parcel$$0) {
        com.belredex.allysian.data.api.models.badge.BadgeDetailEntity badgeDetailEntity = new com.belredex.allysian.data.api.models.badge.BadgeDetailEntity();
        // Any stored value other than 1 reads back as false, so the 0 written for false and
        // anything unexpected both give false.
        badgeDetailEntity.show_prize_info_title = parcel$$0.readInt() == 1;
        badgeDetailEntity.prize_info_instructions = parcel$$0.readString();
        badgeDetailEntity.description = parcel$$0.readString();
        badgeDetailEntity.show_prize_info_after_redeem_instructions = parcel$$0.readInt() == 1;
        badgeDetailEntity.badge_name = parcel$$0.readString();
        badgeDetailEntity.prize_info_description = parcel$$0.readString();
        badgeDetailEntity.image_name_large = parcel$$0.readString();
        badgeDetailEntity.use_promo_code = parcel$$0.readInt() == 1;
        badgeDetailEntity.show_phone_number = parcel$$0.readInt() == 1;
        badgeDetailEntity.image_name = parcel$$0.readString();
        badgeDetailEntity.image_name_med = parcel$$0.readString();
        badgeDetailEntity.is_program = parcel$$0.readInt() == 1;
        badgeDetailEntity.gmap_link = parcel$$0.readString();
        badgeDetailEntity.prize_info_after_redeem_instructions = parcel$$0.readString();
        badgeDetailEntity.number_of_actions = parcel$$0.readInt();
        badgeDetailEntity.id = parcel$$0.readString();
        badgeDetailEntity.badge_set_title = parcel$$0.readString();
        badgeDetailEntity.address_link_name = parcel$$0.readString();
        badgeDetailEntity.custom_url = parcel$$0.readString();
        badgeDetailEntity.address = parcel$$0.readString();
        badgeDetailEntity.term_and_condition_link = parcel$$0.readString();
        badgeDetailEntity.sub_title = parcel$$0.readString();
        badgeDetailEntity.show_prize_info_instructions = parcel$$0.readInt() == 1;
        badgeDetailEntity.operation_hours = parcel$$0.readString();
        badgeDetailEntity.url_display_name = parcel$$0.readString();
        badgeDetailEntity.show_url_link = parcel$$0.readInt() == 1;
        badgeDetailEntity.condition = parcel$$0.readString();
        badgeDetailEntity.prize_info_title = parcel$$0.readString();
        badgeDetailEntity.image_path = parcel$$0.readString();
        badgeDetailEntity.show_address = parcel$$0.readInt() == 1;
        badgeDetailEntity.phone_number = parcel$$0.readString();
        badgeDetailEntity.phone_link_name = parcel$$0.readString();
        badgeDetailEntity.badge_type = parcel$$0.readInt();
        badgeDetailEntity.image_name_small = parcel$$0.readString();
        return badgeDetailEntity;
    }

    /**
     * Reads one badge, first the optional detail record and then the badge's own fields, matching
     * writeBadgeEntity.
     */
    private com.belredex.allysian.data.api.models.badge.BadgeEntity readBadgeEntity(Parcel parcel$$0) {
        com.belredex.allysian.data.api.models.badge.BadgeEntity badgeEntity = new com.belredex.allysian.data.api.models.badge.BadgeEntity();
        // When the marker is -1 the detail read is skipped and data stays null; any other value
        // means a full detail record follows.
        badgeEntity.data = parcel$$0.readInt() == -1 ? null : readBadgeDetailEntity(parcel$$0);
        badgeEntity.object_type = parcel$$0.readInt();
        badgeEntity.redeemed = parcel$$0.readInt() == 1;
        badgeEntity.description = parcel$$0.readString();
        badgeEntity.training = parcel$$0.readInt() == 1;
        badgeEntity.expiration_date = parcel$$0.readLong();
        badgeEntity.percent = parcel$$0.readFloat();
        badgeEntity.prize = parcel$$0.readInt() == 1;
        badgeEntity.redeemable = parcel$$0.readInt() == 1;
        badgeEntity.redeemed_date = parcel$$0.readLong();
        badgeEntity.earned = parcel$$0.readInt() == 1;
        badgeEntity.total_completed = parcel$$0.readInt();
        badgeEntity.expired = parcel$$0.readInt() == 1;
        badgeEntity.modified = parcel$$0.readString();
        badgeEntity.id = parcel$$0.readString();
        badgeEntity.text_color = parcel$$0.readString();
        badgeEntity.remaining_days = parcel$$0.readString();
        badgeEntity.user = parcel$$0.readString();
        return badgeEntity;
    }

    /**
     * Reads a category: the badge list first, then hashkey, title and chevron, in
     * writeBadgeCategoryEntity's order.
     */
    private com.belredex.allysian.data.api.models.badge.BadgeCategoryEntity readBadgeCategoryEntity(Parcel parcel$$0) {
        com.belredex.allysian.data.api.models.badge.BadgeCategoryEntity badgeCategoryEntity = new com.belredex.allysian.data.api.models.badge.BadgeCategoryEntity();
        // The size is read before the list exists, so the loop knows how many marker-and-body
        // entries to consume.
        int badgesSize = parcel$$0.readInt();
        java.util.ArrayList<com.belredex.allysian.data.api.models.badge.BadgeEntity> badges;
        // A negative size gives a null list, matching the -1 written for a null list; a size of 0
        // gives an empty ArrayList instead.
        if (badgesSize < 0) {
            badges = null;
        } else {
            badges = new java.util.ArrayList<com.belredex.allysian.data.api.models.badge.BadgeEntity>();
            for (int i = 0; i < badgesSize; i++) {
                com.belredex.allysian.data.api.models.badge.BadgeEntity badgeEntity;
                if (parcel$$0.readInt() == -1) {
                    badgeEntity = null;
                } else {
                    badgeEntity = readBadgeEntity(parcel$$0);
                }
                // Nulls are added too, so the rebuilt list has the same length and element
                // positions as the written one.
                badges.add(badgeEntity);
            }
        }
        // The badge list is always rebuilt as an ArrayList, whatever List type the category held
        // before writing.
        badgeCategoryEntity.badges = badges;
        badgeCategoryEntity.hashkey = parcel$$0.readString();
        badgeCategoryEntity.title = parcel$$0.readString();
        badgeCategoryEntity.chevron = parcel$$0.readInt() == 1;
        return badgeCategoryEntity;
    }

    /**
     * Reads the three category lists in the order achievement, training, prize, each with the same
     * size check and per-element marker as the badge list.
     */
    private com.belredex.allysian.data.api.models.badge.BadgeDashboardEntity.Results readBadgeDashboardEntityResults(Parcel parcel$$0) {
        com.belredex.allysian.data.api.models.badge.BadgeDashboardEntity.Results results = new com.belredex.allysian.data.api.models.badge.BadgeDashboardEntity.Results();
        // Read first because writeBadgeDashboardEntityResults writes achievement first.
        int achievementSize = parcel$$0.readInt();
        java.util.ArrayList<com.belredex.allysian.data.api.models.badge.BadgeCategoryEntity> achievement;
        if (achievementSize < 0) {
            achievement = null;
        } else {
            achievement = new java.util.ArrayList<com.belredex.allysian.data.api.models.badge.BadgeCategoryEntity>();
            for (int i = 0; i < achievementSize; i++) {
                com.belredex.allysian.data.api.models.badge.BadgeCategoryEntity badgeCategoryEntity;
                if (parcel$$0.readInt() == -1) {
                    badgeCategoryEntity = null;
                } else {
                    badgeCategoryEntity = readBadgeCategoryEntity(parcel$$0);
                }
                achievement.add(badgeCategoryEntity);
            }
        }
        results.achievement = achievement;
        // This size sits right after the last achievement element, so the achievement loop must
        // consume exactly its counted entries first.
        int trainingSize = parcel$$0.readInt();
        java.util.ArrayList<com.belredex.allysian.data.api.models.badge.BadgeCategoryEntity> training;
        if (trainingSize < 0) {
            training = null;
        } else {
            training = new java.util.ArrayList<com.belredex.allysian.data.api.models.badge.BadgeCategoryEntity>();
            for (int i = 0; i < trainingSize; i++) {
                com.belredex.allysian.data.api.models.badge.BadgeCategoryEntity badgeCategoryEntity;
                if (parcel$$0.readInt() == -1) {
                    badgeCategoryEntity = null;
                } else {
                    badgeCategoryEntity = readBadgeCategoryEntity(parcel$$0);
                }
                training.add(badgeCategoryEntity);
            }
        }
        results.training = training;
        // The prize size is the final value for results; after this list the Parcel cursor is at
        // the end of the dashboard data.
        int prizeSize = parcel$$0.readInt();
        java.util.ArrayList<com.belredex.allysian.data.api.models.badge.BadgeCategoryEntity> prize;
        if (prizeSize < 0) {
            prize = null;
        } else {
            prize = new java.util.ArrayList<com.belredex.allysian.data.api.models.badge.BadgeCategoryEntity>();
            for (int i = 0; i < prizeSize; i++) {
                com.belredex.allysian.data.api.models.badge.BadgeCategoryEntity badgeCategoryEntity;
                if (parcel$$0.readInt() == -1) {
                    badgeCategoryEntity = null;
                } else {
                    badgeCategoryEntity = readBadgeCategoryEntity(parcel$$0);
                }
                prize.add(badgeCategoryEntity);
            }
        }
        results.prize = prize;
        return results;
    }

    /**
     * Creates the dashboard and fills its only field, results, behind a presence marker written by
     * writeBadgeDashboardEntity.
     */
    private com.belredex.allysian.data.api.models.badge.BadgeDashboardEntity readBadgeDashboardEntity(Parcel parcel$$0) {
        com.belredex.allysian.data.api.models.badge.BadgeDashboardEntity badgeDashboardEntity = new com.belredex.allysian.data.api.models.badge.BadgeDashboardEntity();
        // A present dashboard whose results were null reads -1 here and keeps results null.
        badgeDashboardEntity.results = parcel$$0.readInt() == -1 ? null : readBadgeDashboardEntityResults(parcel$$0);
        return badgeDashboardEntity;
    }

    /**
     * Android locates this public static CREATOR by name when it unparcels a
     * BadgeDashboardEntity$$Parcelable, so it must keep this name and modifiers.
     */
    public static final Creator$$22 CREATOR = new Creator$$22();

    /**
     * Builds wrappers from Parcels and allocates typed arrays of them for Android's unparceling.
     */
    public static final class Creator$$22 implements Parcelable.Creator<com.belredex.allysian.data.api.models.badge.BadgeDashboardEntity$$Parcelable> {
        @Override
        public com.belredex.allysian.data.api.models.badge.BadgeDashboardEntity$$Parcelable[] newArray(int size) {
            return new com.belredex.allysian.data.api.models.badge.BadgeDashboardEntity$$Parcelable[size];
        }

        /**
         * Delegates to the Parcel constructor, which reads from the Parcel's current position, so
         * the Parcel must already be positioned at this wrapper's marker.
         */
        @Override
        public com.belredex.allysian.data.api.models.badge.BadgeDashboardEntity$$Parcelable createFromParcel(Parcel parcel$$0) {
            return new com.belredex.allysian.data.api.models.badge.BadgeDashboardEntity$$Parcelable(parcel$$0);
        }
    }
}
