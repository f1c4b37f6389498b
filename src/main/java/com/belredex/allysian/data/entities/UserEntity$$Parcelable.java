/*
 * Lets a UserEntity travel in an Android Parcel by wrapping it and writing its public fields one
 * at a time. writeToParcel puts down a presence marker, and then the private writer emits the
 * fields in a fixed order. The Parcel constructor, reached through CREATOR, reads that marker, and
 * the private reader pulls the fields back in the same order. getParcel hands the rebuilt entity
 * to Parceler callers. The reader and writer share nothing but that field order, so any change to
 * one must be made to the other in the same position.
 */
package com.belredex.allysian.data.entities;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

/**
 * Implements both Android's Parcelable and Parceler's ParcelWrapper, so one object can go wherever
 * a Parcelable is expected and still be unwrapped with getParcel.
 */
public class UserEntity$$Parcelable implements Parcelable, ParcelWrapper<UserEntity> {

    /**
     * The wrapped entity may be null; a null entity travels through the parcel as a lone -1
     * marker.
     */
    private UserEntity userEntity;

    /**
     * Android calls createFromParcel to rebuild a wrapper from bytes that writeToParcel produced,
     * and calls newArray when it needs a typed array of wrappers.
     */
    public static final Creator<UserEntity$$Parcelable> CREATOR = new Creator<UserEntity$$Parcelable>() {
        @Override
        public UserEntity$$Parcelable createFromParcel(Parcel parcel) {
            return new UserEntity$$Parcelable(parcel);
        }

        @Override
        public UserEntity$$Parcelable[] newArray(int size) {
            return new UserEntity$$Parcelable[size];
        }
    };

    public UserEntity$$Parcelable(Parcel parcel) {
        // The first int is the presence marker: -1 gives a null entity, and any other value means
        // the fields follow.
        userEntity = parcel.readInt() == -1 ? null : readcom_belredex_allysian_data_entities_UserEntity(parcel);
    }

    public UserEntity$$Parcelable(UserEntity entity) {
        userEntity = entity;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        if (userEntity == null) {
            // A null entity writes only the marker and no fields, which matches the constructor
            // returning before it reads anything else.
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writecom_belredex_allysian_data_entities_UserEntity(userEntity, parcel, flags);
        }
    }

    /**
     * Reads values in exactly the order the writer wrote them, because a Parcel has no field names
     * and one swapped or missing read shifts every later value. A boolean comes back true only for
     * the int 1, so any other int reads as false.
     */
    private UserEntity readcom_belredex_allysian_data_entities_UserEntity(Parcel parcel) {
        UserEntity entity;
        entity = new UserEntity();
        entity.world_id = parcel.readString();
        entity.country = parcel.readString();
        entity.hashkey = parcel.readString();
        entity.isHolderUser = parcel.readInt() == 1;
        entity.admin_world = parcel.readInt() == 1;
        // A negative marker means the gender was written as null
        entity.gender = (parcel.readInt() < 0) ? null : parcel.readInt();
        entity.planet_id = parcel.readString();
        entity.city = parcel.readString();
        entity.timezone = parcel.readString();
        entity.isBlocked = parcel.readInt() == 1;
        entity.leaderboard_points = parcel.readString();
        entity.bio = parcel.readString();
        entity.image_name_large = parcel.readString();
        entity.shares = parcel.readString();
        entity.image_name = parcel.readString();
        entity.ripples = parcel.readString();
        entity.image_name_med = parcel.readString();
        entity.userEnvId = parcel.readString();
        entity.isSelected = parcel.readInt() == 1;
        entity.leaderboard_rank = parcel.readInt();
        entity.isBEadmin = parcel.readInt() == 1;
        entity.isFriend = parcel.readInt() == 1;
        entity.id = parcel.readInt();
        entity.state = parcel.readString();
        entity.first_name = parcel.readString();
        entity.email = parcel.readString();
        entity.generation = parcel.readString();
        entity.equalsFirstName = parcel.readInt() == 1;
        entity.admin_planet = parcel.readInt() == 1;
        entity.sign_ups = parcel.readString();
        entity.last_name = parcel.readString();
        entity.is_ca = parcel.readInt() == 1;
        entity.country_code = parcel.readString();
        entity.is_blocked = parcel.readInt() == 1;
        entity.user_id = parcel.readString();
        entity.phone = parcel.readString();
        entity.image_path = parcel.readString();
        entity.location = parcel.readString();
        entity.phone_number = parcel.readString();
        entity.image_name_small = parcel.readString();
        entity.is_friend = parcel.readInt() == 1;
        return entity;
    }

    /**
     * Emits each field in the reader's order: booleans as 1 or 0, ints as they are, and strings
     * through writeString, which also carries null strings.
     */
    private void writecom_belredex_allysian_data_entities_UserEntity(UserEntity entity, Parcel parcel, int flags) {
        parcel.writeString(entity.world_id);
        parcel.writeString(entity.country);
        parcel.writeString(entity.hashkey);
        parcel.writeInt(entity.isHolderUser ? 1 : 0);
        parcel.writeInt(entity.admin_world ? 1 : 0);
        // The nullable Integer gender takes two slots when present and one when absent. Gender 2
        // is written as 1 then 2, while null is written as just -1.
        if (entity.gender == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(entity.gender);
        }
        parcel.writeString(entity.planet_id);
        parcel.writeString(entity.city);
        parcel.writeString(entity.timezone);
        parcel.writeInt(entity.isBlocked ? 1 : 0);
        parcel.writeString(entity.leaderboard_points);
        parcel.writeString(entity.bio);
        parcel.writeString(entity.image_name_large);
        parcel.writeString(entity.shares);
        parcel.writeString(entity.image_name);
        parcel.writeString(entity.ripples);
        parcel.writeString(entity.image_name_med);
        parcel.writeString(entity.userEnvId);
        parcel.writeInt(entity.isSelected ? 1 : 0);
        parcel.writeInt(entity.leaderboard_rank);
        parcel.writeInt(entity.isBEadmin ? 1 : 0);
        parcel.writeInt(entity.isFriend ? 1 : 0);
        parcel.writeInt(entity.id);
        parcel.writeString(entity.state);
        parcel.writeString(entity.first_name);
        parcel.writeString(entity.email);
        parcel.writeString(entity.generation);
        parcel.writeInt(entity.equalsFirstName ? 1 : 0);
        parcel.writeInt(entity.admin_planet ? 1 : 0);
        parcel.writeString(entity.sign_ups);
        parcel.writeString(entity.last_name);
        parcel.writeInt(entity.is_ca ? 1 : 0);
        parcel.writeString(entity.country_code);
        parcel.writeInt(entity.is_blocked ? 1 : 0);
        parcel.writeString(entity.user_id);
        parcel.writeString(entity.phone);
        parcel.writeString(entity.image_path);
        parcel.writeString(entity.location);
        parcel.writeString(entity.phone_number);
        parcel.writeString(entity.image_name_small);
        parcel.writeInt(entity.is_friend ? 1 : 0);
    }

    /**
     * Returns 0 because the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Returns the entity given to the constructor or rebuilt from the parcel, which may be null.
     */
    @Override
    public UserEntity getParcel() {
        return userEntity;
    }

}
