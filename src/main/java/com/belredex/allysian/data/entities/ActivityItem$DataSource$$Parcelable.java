/*
 * Turns a single ActivityItem.DataSource, including the UserEntity it may hold, into Parcel values
 * and back, using the same layout that the ActivityItem wrapper uses for its source_data field.
 * writeToParcel writes a 1 or -1 marker and then, for a non-null value, the fields through
 * writeDataSource and writeUserEntity. The Parcel constructor reads the marker and calls
 * readDataSource and readUserEntity in the same order. This class keeps its own copy of these
 * helpers, so a change to DataSource's or UserEntity's fields means editing both wrappers.
 */
package com.belredex.allysian.data.entities;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

/**
 * Holds one DataSource reference, which getParcel hands back.
 */
public class ActivityItem$DataSource$$Parcelable
        implements Parcelable, ParcelWrapper<ActivityItem.DataSource> {

    /**
     * Android looks up this public static CREATOR field by name when it rebuilds a parcelled
     * wrapper of this class.
     */
    public static final Creator$$44 CREATOR
            = new Creator$$44();
    /**
     * The wrapped value; null is written as a single -1.
     */
    private ActivityItem.DataSource dataSource;

    /**
     * A leading -1 gives a null DataSource and reads nothing further; any other marker means the
     * fields follow.
     */
    public ActivityItem$DataSource$$Parcelable(Parcel parcel) {
        this.dataSource = parcel.readInt() == -1 ? null : readDataSource(parcel);
    }

    public ActivityItem$DataSource$$Parcelable(ActivityItem.DataSource dataSource) {
        this.dataSource = dataSource;
    }

    /**
     * Mirrors the constructor: -1 alone for null, or 1 followed by the fields.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        if (dataSource == null) {
            parcel.writeInt(-1);
            return;
        } else {
            parcel.writeInt(1);
        }
        writeDataSource(dataSource, parcel, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * createFromParcel delegates to the Parcel constructor; newArray returns an array whose slots
     * start null.
     */
    public static final class Creator$$44 implements Parcelable.Creator<ActivityItem$DataSource$$Parcelable> {

        @Override
        public ActivityItem$DataSource$$Parcelable createFromParcel(Parcel source) {
            return new ActivityItem$DataSource$$Parcelable(source);
        }

        @Override
        public ActivityItem$DataSource$$Parcelable[] newArray(int size) {
            return new ActivityItem$DataSource$$Parcelable[size];
        }
    }

    /**
     * The order is active, id, text, the user marker plus the user, and then timestamp, the same
     * order writeDataSource emits.
     */
    private ActivityItem.DataSource readDataSource(Parcel parcel) {
        ActivityItem.DataSource generated_impl_target = new ActivityItem.DataSource();
        generated_impl_target.active = parcel.readInt() == 1;
        generated_impl_target.id = parcel.readInt();
        generated_impl_target.text = parcel.readString();
        // A -1 marker leaves user null and reads none of its fields; any other marker reads a
        // whole UserEntity.
        generated_impl_target.user = parcel.readInt() == -1 ? null : readUserEntity(parcel);
        generated_impl_target.timestamp = parcel.readString();
        return generated_impl_target;
    }

    /**
     * Reads a UserEntity in writeUserEntity's order; only 1 reads back as true for the boolean
     * fields.
     */
    private UserEntity readUserEntity(Parcel parcel) {
        UserEntity generated_impl_target = new UserEntity();
        generated_impl_target.world_id = parcel.readString();
        generated_impl_target.country = parcel.readString();
        generated_impl_target.hashkey = parcel.readString();
        generated_impl_target.isHolderUser = parcel.readInt() == (1);
        generated_impl_target.admin_world = parcel.readInt() == (1);
        // The marker is read first, and the value is read only when the marker is not negative, so
        // a null gender uses one int and a present one uses two.
        generated_impl_target.gender = parcel.readInt() < 0 ? null : parcel.readInt();
        generated_impl_target.planet_id = parcel.readString();
        generated_impl_target.city = parcel.readString();
        generated_impl_target.timezone = parcel.readString();
        generated_impl_target.isBlocked = parcel.readInt() == (1);
        generated_impl_target.leaderboard_points = parcel.readString();
        generated_impl_target.bio = parcel.readString();
        generated_impl_target.image_name_large = parcel.readString();
        generated_impl_target.shares = parcel.readString();
        generated_impl_target.image_name = parcel.readString();
        generated_impl_target.ripples = parcel.readString();
        generated_impl_target.image_name_med = parcel.readString();
        generated_impl_target.userEnvId = parcel.readString();
        generated_impl_target.isSelected = parcel.readInt() == (1);
        generated_impl_target.leaderboard_rank = parcel.readInt();
        generated_impl_target.isBEadmin = parcel.readInt() == (1);
        generated_impl_target.isFriend = parcel.readInt() == (1);
        generated_impl_target.id = parcel.readInt();
        generated_impl_target.state = parcel.readString();
        generated_impl_target.first_name = parcel.readString();
        generated_impl_target.email = parcel.readString();
        generated_impl_target.generation = parcel.readString();
        generated_impl_target.equalsFirstName = parcel.readInt() == (1);
        generated_impl_target.admin_planet = parcel.readInt() == (1);
        generated_impl_target.sign_ups = parcel.readString();
        generated_impl_target.last_name = parcel.readString();
        generated_impl_target.is_ca = parcel.readInt() == (1);
        generated_impl_target.country_code = parcel.readString();
        generated_impl_target.is_blocked = parcel.readInt() == (1);
        generated_impl_target.user_id = parcel.readString();
        generated_impl_target.phone = parcel.readString();
        generated_impl_target.image_path = parcel.readString();
        generated_impl_target.location = parcel.readString();
        generated_impl_target.phone_number = parcel.readString();
        generated_impl_target.image_name_small = parcel.readString();
        generated_impl_target.is_friend = parcel.readInt() == (1);
        return generated_impl_target;
    }

    /**
     * Writes active as 1/0, id, text, the user behind a marker, and timestamp, in the order
     * readDataSource reads them.
     */
    private void writeDataSource(ActivityItem.DataSource ActivityItem$DataSource$$Parcelable,
                                 Parcel parcel, int flags) {
        parcel.writeInt(ActivityItem$DataSource$$Parcelable.active ? 1 : 0);
        parcel.writeInt(ActivityItem$DataSource$$Parcelable.id);
        parcel.writeString(ActivityItem$DataSource$$Parcelable.text);
        // Only the -1 is written for a missing user, keeping the reader's marker check aligned.
        if (ActivityItem$DataSource$$Parcelable.user == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeUserEntity(ActivityItem$DataSource$$Parcelable.user, parcel, flags);
        }
        parcel.writeString(ActivityItem$DataSource$$Parcelable.timestamp);
    }

    /**
     * Writes the user fields in readUserEntity's order, with booleans as 1 or 0.
     */
    private void writeUserEntity(UserEntity UserEntity$$Parcelable, Parcel parcel,
                                 int flags) {
        parcel.writeString(UserEntity$$Parcelable.world_id);
        parcel.writeString(UserEntity$$Parcelable.country);
        parcel.writeString(UserEntity$$Parcelable.hashkey);
        parcel.writeInt(UserEntity$$Parcelable.isHolderUser ? 1 : 0);
        parcel.writeInt(UserEntity$$Parcelable.admin_world ? 1 : 0);
        // A null gender writes -1 alone; a present gender writes 1 and then the value.
        if (UserEntity$$Parcelable.gender == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(UserEntity$$Parcelable.gender);
        }
        parcel.writeString(UserEntity$$Parcelable.planet_id);
        parcel.writeString(UserEntity$$Parcelable.city);
        parcel.writeString(UserEntity$$Parcelable.timezone);
        parcel.writeInt(UserEntity$$Parcelable.isBlocked ? 1 : 0);
        parcel.writeString(UserEntity$$Parcelable.leaderboard_points);
        parcel.writeString(UserEntity$$Parcelable.bio);
        parcel.writeString(UserEntity$$Parcelable.image_name_large);
        parcel.writeString(UserEntity$$Parcelable.shares);
        parcel.writeString(UserEntity$$Parcelable.image_name);
        parcel.writeString(UserEntity$$Parcelable.ripples);
        parcel.writeString(UserEntity$$Parcelable.image_name_med);
        parcel.writeString(UserEntity$$Parcelable.userEnvId);
        parcel.writeInt(UserEntity$$Parcelable.isSelected ? 1 : 0);
        parcel.writeInt(UserEntity$$Parcelable.leaderboard_rank);
        parcel.writeInt(UserEntity$$Parcelable.isBEadmin ? 1 : 0);
        parcel.writeInt(UserEntity$$Parcelable.isFriend ? 1 : 0);
        parcel.writeInt(UserEntity$$Parcelable.id);
        parcel.writeString(UserEntity$$Parcelable.state);
        parcel.writeString(UserEntity$$Parcelable.first_name);
        parcel.writeString(UserEntity$$Parcelable.email);
        parcel.writeString(UserEntity$$Parcelable.generation);
        parcel.writeInt(UserEntity$$Parcelable.equalsFirstName ? 1 : 0);
        parcel.writeInt(UserEntity$$Parcelable.admin_planet ? 1 : 0);
        parcel.writeString(UserEntity$$Parcelable.sign_ups);
        parcel.writeString(UserEntity$$Parcelable.last_name);
        parcel.writeInt(UserEntity$$Parcelable.is_ca ? 1 : 0);
        parcel.writeString(UserEntity$$Parcelable.country_code);
        parcel.writeInt(UserEntity$$Parcelable.is_blocked ? 1 : 0);
        parcel.writeString(UserEntity$$Parcelable.user_id);
        parcel.writeString(UserEntity$$Parcelable.phone);
        parcel.writeString(UserEntity$$Parcelable.image_path);
        parcel.writeString(UserEntity$$Parcelable.location);
        parcel.writeString(UserEntity$$Parcelable.phone_number);
        parcel.writeString(UserEntity$$Parcelable.image_name_small);
        parcel.writeInt(UserEntity$$Parcelable.is_friend ? 1 : 0);
    }

    /**
     * Returns the wrapped DataSource, which is null when a null value was wrapped or read.
     */
    @Override
    public ActivityItem.DataSource getParcel() {
        return dataSource;
    }
}
