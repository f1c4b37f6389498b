/*
 * Moves a ContactBook and the UserEntity list it holds through an Android Parcel for the Parceler
 * library. writeToParcel writes a null marker, then the book's three strings and count, then the
 * list. The list goes out as a length, or -1 for null, followed by one marker-plus-fields block
 * per entry. Each UserEntity is written field by field, with booleans as 1 or 0 and the nullable
 * gender behind its own marker. The Parcel constructor, called through CREATOR, walks the same
 * layout in the same order to build new objects, and getParcel returns the held ContactBook.
 */
package com.belredex.allysian.data.entities;

import java.util.ArrayList;

import org.parceler.ParcelWrapper;

@SuppressWarnings("UnusedDeclaration")
public class ContactBook$$Parcelable implements android.os.Parcelable, ParcelWrapper<ContactBook> {
    private ContactBook contactBook;

    public ContactBook$$Parcelable(ContactBook contactBook){
        this.contactBook = contactBook;
    }

    public static final Creator$$26 CREATOR = new Creator$$26();

    public ContactBook$$Parcelable(android.os.Parcel parcel) {
        this.contactBook = (parcel.readInt() == -1) ? null : readContactBook(parcel);
    }

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        // -1 marks a null value, 1 a present one
        if (contactBook == null) {
            dest.writeInt(-1);
        } else {
            dest.writeInt(1);
            writeContactBook(contactBook, dest, flags);
        }
    }

    private ContactBook readContactBook(android.os.Parcel in) {
        ContactBook instance = new ContactBook();
        instance.next = in.readString();
        instance.search = in.readString();
        instance.previous = in.readString();
        instance.count = in.readInt();
        // The length doubles as the null marker for the list. A negative value, which
        // writeContactBook writes as -1 for a null list, restores null, while 0 restores an empty
        // list, so empty and null stay distinct.
        int resultsSize = in.readInt();
        if (resultsSize < 0) {
            instance.results = null;
        } else {
            // For a length of 3 the loop reads three blocks, each starting with its own marker.
            // Null entries inside the list therefore survive, so a stored [a, null, b] comes back
            // with null in the middle.
            ArrayList<UserEntity> results = new ArrayList<UserEntity>();
            for (int i = 0; i < resultsSize; i++) {
                UserEntity entity = (in.readInt() == -1) ? null : readUserEntity(in);
                results.add(entity);
            }
            instance.results = results;
        }
        return instance;
    }

    /**
     * Reads every UserEntity field in the order writeUserEntity writes them. A Parcel keeps no
     * names, so any change to one method must be copied into the other.
     */
    private UserEntity readUserEntity(android.os.Parcel in) {
        UserEntity instance = new UserEntity();
        instance.world_id = in.readString();
        instance.country = in.readString();
        instance.hashkey = in.readString();
        instance.isHolderUser = in.readInt() == 1;
        instance.admin_world = in.readInt() == 1;
        // Gender takes two ints when present: the marker, then the value. For a stored gender of 2
        // the reader sees 1 then 2 and yields Integer 2, while a -1 marker yields null and nothing
        // further is read for it.
        instance.gender = (in.readInt() < 0) ? null : Integer.valueOf(in.readInt());
        instance.planet_id = in.readString();
        instance.city = in.readString();
        instance.timezone = in.readString();
        instance.isBlocked = in.readInt() == 1;
        instance.leaderboard_points = in.readString();
        instance.bio = in.readString();
        instance.image_name_large = in.readString();
        instance.shares = in.readString();
        instance.image_name = in.readString();
        instance.ripples = in.readString();
        instance.image_name_med = in.readString();
        instance.userEnvId = in.readString();
        instance.isSelected = in.readInt() == 1;
        instance.leaderboard_rank = in.readInt();
        instance.isBEadmin = in.readInt() == 1;
        instance.isFriend = in.readInt() == 1;
        instance.id = in.readInt();
        instance.state = in.readString();
        instance.first_name = in.readString();
        instance.email = in.readString();
        instance.generation = in.readString();
        instance.equalsFirstName = in.readInt() == 1;
        instance.admin_planet = in.readInt() == 1;
        instance.sign_ups = in.readString();
        instance.last_name = in.readString();
        instance.is_ca = in.readInt() == 1;
        instance.country_code = in.readString();
        instance.is_blocked = in.readInt() == 1;
        instance.user_id = in.readString();
        instance.phone = in.readString();
        instance.image_path = in.readString();
        instance.location = in.readString();
        instance.phone_number = in.readString();
        instance.image_name_small = in.readString();
        instance.is_friend = in.readInt() == 1;
        return instance;
    }

    private void writeContactBook(ContactBook instance, android.os.Parcel dest, int flags) {
        dest.writeString(instance.next);
        dest.writeString(instance.search);
        dest.writeString(instance.previous);
        dest.writeInt(instance.count);
        // Writing size() first tells the reader how many entry blocks follow before it reaches
        // them.
        if (instance.results == null) {
            dest.writeInt(-1);
        } else {
            dest.writeInt(instance.results.size());
            for (UserEntity entity : instance.results) {
                // Each entry gets its own -1 or 1 marker, matching the per-entry check in
                // readContactBook.
                if (entity == null) {
                    dest.writeInt(-1);
                } else {
                    dest.writeInt(1);
                    writeUserEntity(entity, dest, flags);
                }
            }
        }
    }

    private void writeUserEntity(UserEntity instance, android.os.Parcel dest, int flags) {
        dest.writeString(instance.world_id);
        dest.writeString(instance.country);
        dest.writeString(instance.hashkey);
        // Booleans go out as 1 or 0, and the reader treats only 1 as true.
        dest.writeInt(instance.isHolderUser ? 1 : 0);
        dest.writeInt(instance.admin_world ? 1 : 0);
        // Gender is an Integer that may be null, so unlike the primitive fields it is preceded by
        // a presence marker. Without the check, unboxing a null for writeInt would throw.
        if (instance.gender == null) {
            dest.writeInt(-1);
        } else {
            dest.writeInt(1);
            dest.writeInt(instance.gender);
        }
        dest.writeString(instance.planet_id);
        dest.writeString(instance.city);
        dest.writeString(instance.timezone);
        dest.writeInt(instance.isBlocked ? 1 : 0);
        dest.writeString(instance.leaderboard_points);
        dest.writeString(instance.bio);
        dest.writeString(instance.image_name_large);
        dest.writeString(instance.shares);
        dest.writeString(instance.image_name);
        dest.writeString(instance.ripples);
        dest.writeString(instance.image_name_med);
        dest.writeString(instance.userEnvId);
        dest.writeInt(instance.isSelected ? 1 : 0);
        dest.writeInt(instance.leaderboard_rank);
        dest.writeInt(instance.isBEadmin ? 1 : 0);
        dest.writeInt(instance.isFriend ? 1 : 0);
        dest.writeInt(instance.id);
        dest.writeString(instance.state);
        dest.writeString(instance.first_name);
        dest.writeString(instance.email);
        dest.writeString(instance.generation);
        dest.writeInt(instance.equalsFirstName ? 1 : 0);
        dest.writeInt(instance.admin_planet ? 1 : 0);
        dest.writeString(instance.sign_ups);
        dest.writeString(instance.last_name);
        dest.writeInt(instance.is_ca ? 1 : 0);
        dest.writeString(instance.country_code);
        dest.writeInt(instance.is_blocked ? 1 : 0);
        dest.writeString(instance.user_id);
        dest.writeString(instance.phone);
        dest.writeString(instance.image_path);
        dest.writeString(instance.location);
        dest.writeString(instance.phone_number);
        dest.writeString(instance.image_name_small);
        dest.writeInt(instance.is_friend ? 1 : 0);
    }

    @Override
    public ContactBook getParcel() {
        return contactBook;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this class through the public static CREATOR field and calls createFromParcel
     * to rebuild the wrapper. newArray supplies typed arrays of it.
     */
    public static final class Creator$$26 implements android.os.Parcelable.Creator<ContactBook$$Parcelable> {
        @Override
        public ContactBook$$Parcelable createFromParcel(android.os.Parcel in) {
            return new ContactBook$$Parcelable(in);
        }

        @Override
        public ContactBook$$Parcelable[] newArray(int size) {
            return new ContactBook$$Parcelable[size];
        }
    }
}
