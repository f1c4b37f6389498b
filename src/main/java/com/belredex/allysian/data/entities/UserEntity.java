/*
 * Holds a user's profile as public fields, which the generated Parceler wrapper copies one by one.
 * Identity rests on user_id alone, and ordering rests on the first name, ignoring case. mapper
 * fills a subset of fields from a database row, and completeName joins the two name parts.
 */
package com.belredex.allysian.data.entities;

import com.belredex.allysian.data.database.user.UserDBEntity;

import java.io.Serializable;

import org.parceler.Parcel;

@Parcel
public class UserEntity implements Comparable<UserEntity>, Serializable {

    public String world_id;
    public String country;
    public String hashkey;
    public boolean isHolderUser = false;
    public boolean admin_world;
    public Integer gender;
    public String planet_id;
    public String city;
    public String timezone;
    public boolean is_blocked;
    public String leaderboard_points;
    public String bio;
    public String image_name_large;
    public String shares;
    public String image_name;
    public String ripples;
    public String image_name_med;
    public String userEnvId;
    /**
     * isSelected starts as true on every new instance, while the other boolean flags default to
     * false.
     */
    public boolean isSelected = true;
    public int leaderboard_rank;
    public boolean isBEadmin;
    public boolean is_ca;
    public int id;
    public String state;
    public String first_name;
    public String email;
    public String generation;
    public boolean equalsFirstName;
    public boolean admin_planet;
    public String sign_ups;
    public String last_name;
    public String country_code;
    public String user_id;
    public String phone;
    public String image_path;
    public String location;
    public String phone_number;
    public String image_name_small;
    /**
     * isBlocked and is_blocked are separate fields, as are isFriend and is_friend, so setting one
     * leaves its partner unchanged.
     */
    public boolean isBlocked = false;
    public boolean is_friend;
    public boolean isFriend = false;

    public UserEntity() {

    }

    /**
     * Sets only the holder flag; every other field keeps its default.
     */
    public UserEntity(boolean isHolderUser) {
        this.isHolderUser = isHolderUser;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (obj == this) {
            return true;
        }
        if (obj.getClass() != getClass()) {
            return false;
        }
        UserEntity user = (UserEntity) obj;
        // Two users with equal ids (both null counts as equal) are equal even if every other
        // field differs.
        return this.user_id == null ? user.user_id == null : this.user_id.equals(user.user_id);
    }

    @Override
    public int hashCode() {
        // Hashes user_id alone so the result agrees with equals; a null id hashes to 0.
        return user_id == null ? 0 : user_id.hashCode();
    }

    /**
     * Orders by first name, ignoring case. A null first name sorts before any non-null one.
     */
    @Override
    public int compareTo(UserEntity contactBook) {
        if (this.first_name != null && contactBook.first_name != null) {
            // For example, "anna" against "Bob" compares "ANNA" with "BOB", returns a negative
            // value, and so puts anna first.
            return this.first_name.toUpperCase().compareTo(contactBook.first_name.toUpperCase());
        }
        if (this.first_name != null) {
            return 1;
        }
        return contactBook.first_name == null ? 0 : -1;
    }

    /**
     * Copies six fields from the database row onto this instance and returns the instance for
     * chaining; all other fields keep their current values.
     */
    public UserEntity mapper(UserDBEntity userDB) {
        this.user_id = userDB.user_id;
        this.first_name = userDB.first_name;
        this.last_name = userDB.last_name;
        this.location = userDB.location;
        this.image_name = userDB.image_name;
        this.image_path = userDB.image_path;
        return this;
    }

    public String completeName(){
        // String concatenation turns a null part into the text "null", so a null last name yields
        // the first name followed by " null".
        return this.first_name + " " + this.last_name;
    }
}
