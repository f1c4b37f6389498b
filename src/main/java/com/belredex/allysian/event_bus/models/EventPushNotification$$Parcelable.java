/*
 * Converts an EventPushNotification and its optional nested UserEntity to and from an Android
 * Parcel. writeToParcel writes a presence marker and then every field in a fixed order. The Parcel
 * constructor, reached through CREATOR, reads that same sequence back into new objects. Only
 * position identifies each value in the parcel. Any field added, removed or reordered in a write
 * method must therefore be changed in the same place in its read counterpart, or every later value
 * is misread.
 */
package com.belredex.allysian.event_bus.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.belredex.allysian.data.entities.UserEntity;

import org.parceler.ParcelWrapper;

/**
 * Parcelable wrapper for {@link EventPushNotification}, used by Parceler.
 */
public class EventPushNotification$$Parcelable implements android.os.Parcelable, ParcelWrapper<EventPushNotification> {

	/**
	 * Android looks up a public static field named CREATOR by reflection to rebuild instances from
	 * a Parcel, so its name and modifiers must stay as they are.
	 */
	@SuppressWarnings("UnusedDeclaration")
	public static final Creator$$53 CREATOR = new Creator$$53();

	/**
	 * The wrapped object; it may be null, which is stored as a single -1 with no fields after it.
	 */
	private EventPushNotification eventPushNotification;

	public EventPushNotification$$Parcelable(EventPushNotification eventPushNotification) {
		this.eventPushNotification = eventPushNotification;
	}

	@SuppressWarnings({
		"unchecked",
		"ConstantConditions"
	})
	public EventPushNotification$$Parcelable(Parcel in) {
		// A leading -1 means the wrapped object was null and nothing follows. Any other value (the
		// writer uses 1) means the field sequence of readEventPushNotification comes next.
		this.eventPushNotification = (in.readInt() == -1) ? null : readEventPushNotification(in);
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		// Presence markers work the same way throughout: -1 for null and 1 for present, so a null
		// object takes exactly one int.
		if(this.eventPushNotification == null) {
			parcel.writeInt(-1);
		} else {
			parcel.writeInt(1);
			writeEventPushNotification(this.eventPushNotification, parcel, flags);
		}
	}

	/**
	 * Fills a new EventPushNotification in the order writeEventPushNotification wrote it: room_id,
	 * user_id, icon, message, type, resId, then the optional user.
	 */
	private com.belredex.allysian.event_bus.models.EventPushNotification readEventPushNotification(Parcel parcel) {
		com.belredex.allysian.event_bus.models.EventPushNotification eventPushNotification2;
		eventPushNotification2 = new com.belredex.allysian.event_bus.models.EventPushNotification();
		eventPushNotification2.room_id = parcel.readString();
		eventPushNotification2.user_id = parcel.readString();
		eventPushNotification2.icon = parcel.readInt();
		eventPushNotification2.message = parcel.readString();
		eventPushNotification2.type = parcel.readInt();
		eventPushNotification2.resId = parcel.readString();
		// Only a marker other than -1 leads into readUserEntity; after a -1, no user fields are
		// read.
		eventPushNotification2.user = (parcel.readInt() == -1) ? null : readUserEntity(parcel);
		return eventPushNotification2;
	}

	/**
	 * Booleans come back true only when the stored int is exactly 1, matching the 1/0 encoding
	 * used in writeUserEntity.
	 */
	private UserEntity readUserEntity(Parcel parcel) {
		UserEntity userEntity = new UserEntity();
		userEntity.world_id = parcel.readString();
		userEntity.country = parcel.readString();
		userEntity.hashkey = parcel.readString();
		userEntity.isHolderUser = parcel.readInt() == 1;
		userEntity.admin_world = parcel.readInt() == 1;
		// presence marker first, then the value
		userEntity.gender = parcel.readInt() < 0 ? null : Integer.valueOf(parcel.readInt());
		userEntity.planet_id = parcel.readString();
		userEntity.city = parcel.readString();
		userEntity.timezone = parcel.readString();
		userEntity.isBlocked = parcel.readInt() == 1;
		userEntity.leaderboard_points = parcel.readString();
		userEntity.bio = parcel.readString();
		userEntity.image_name_large = parcel.readString();
		userEntity.shares = parcel.readString();
		userEntity.image_name = parcel.readString();
		userEntity.ripples = parcel.readString();
		userEntity.image_name_med = parcel.readString();
		userEntity.userEnvId = parcel.readString();
		userEntity.isSelected = parcel.readInt() == 1;
		userEntity.leaderboard_rank = parcel.readInt();
		userEntity.isBEadmin = parcel.readInt() == 1;
		userEntity.isFriend = parcel.readInt() == 1;
		userEntity.id = parcel.readInt();
		userEntity.state = parcel.readString();
		userEntity.first_name = parcel.readString();
		userEntity.email = parcel.readString();
		userEntity.generation = parcel.readString();
		userEntity.equalsFirstName = parcel.readInt() == 1;
		userEntity.admin_planet = parcel.readInt() == 1;
		userEntity.sign_ups = parcel.readString();
		userEntity.last_name = parcel.readString();
		userEntity.is_ca = parcel.readInt() == 1;
		userEntity.country_code = parcel.readString();
		userEntity.is_blocked = parcel.readInt() == 1;
		userEntity.user_id = parcel.readString();
		userEntity.phone = parcel.readString();
		userEntity.image_path = parcel.readString();
		userEntity.location = parcel.readString();
		userEntity.phone_number = parcel.readString();
		userEntity.image_name_small = parcel.readString();
		userEntity.is_friend = parcel.readInt() == 1;
		return userEntity;
	}

	private void writeEventPushNotification(EventPushNotification eventPushNotification, Parcel parcel, int flags) {
		parcel.writeString(eventPushNotification.room_id);
		parcel.writeString(eventPushNotification.user_id);
		parcel.writeInt(eventPushNotification.icon);
		parcel.writeString(eventPushNotification.message);
		parcel.writeInt(eventPushNotification.type);
		parcel.writeString(eventPushNotification.resId);
		if(eventPushNotification.user == null) {
			parcel.writeInt(-1);
		} else {
			parcel.writeInt(1);
			writeUserEntity(eventPushNotification.user, parcel, flags);
		}
	}

	/**
	 * Writes each UserEntity field in the order readUserEntity expects; isBlocked and is_blocked,
	 * and isFriend and is_friend, are separate fields, each stored on its own.
	 */
	private void writeUserEntity(UserEntity userEntity, Parcel parcel, int flags) {
		parcel.writeString(userEntity.world_id);
		parcel.writeString(userEntity.country);
		parcel.writeString(userEntity.hashkey);
		parcel.writeInt(userEntity.isHolderUser ?1:0);
		parcel.writeInt(userEntity.admin_world ?1:0);
		// The nullable Integer gender takes one int (-1) when null and two when present; for
		// example, gender 2 writes 1 and then 2.
		if(userEntity.gender == null) {
			parcel.writeInt(-1);
		} else {
			parcel.writeInt(1);
			parcel.writeInt(userEntity.gender);
		}
		parcel.writeString(userEntity.planet_id);
		parcel.writeString(userEntity.city);
		parcel.writeString(userEntity.timezone);
		parcel.writeInt(userEntity.isBlocked ?1:0);
		parcel.writeString(userEntity.leaderboard_points);
		parcel.writeString(userEntity.bio);
		parcel.writeString(userEntity.image_name_large);
		parcel.writeString(userEntity.shares);
		parcel.writeString(userEntity.image_name);
		parcel.writeString(userEntity.ripples);
		parcel.writeString(userEntity.image_name_med);
		parcel.writeString(userEntity.userEnvId);
		parcel.writeInt(userEntity.isSelected ?1:0);
		parcel.writeInt(userEntity.leaderboard_rank);
		parcel.writeInt(userEntity.isBEadmin ?1:0);
		parcel.writeInt(userEntity.isFriend ?1:0);
		parcel.writeInt(userEntity.id);
		parcel.writeString(userEntity.state);
		parcel.writeString(userEntity.first_name);
		parcel.writeString(userEntity.email);
		parcel.writeString(userEntity.generation);
		parcel.writeInt(userEntity.equalsFirstName ?1:0);
		parcel.writeInt(userEntity.admin_planet ?1:0);
		parcel.writeString(userEntity.sign_ups);
		parcel.writeString(userEntity.last_name);
		parcel.writeInt(userEntity.is_ca ?1:0);
		parcel.writeString(userEntity.country_code);
		parcel.writeInt(userEntity.is_blocked ?1:0);
		parcel.writeString(userEntity.user_id);
		parcel.writeString(userEntity.phone);
		parcel.writeString(userEntity.image_path);
		parcel.writeString(userEntity.location);
		parcel.writeString(userEntity.phone_number);
		parcel.writeString(userEntity.image_name_small);
		parcel.writeInt(userEntity.is_friend ?1:0);
	}

	/**
	 * Returns the wrapped instance itself, which is null when the parcel carried a null marker.
	 */
	@Override
	public EventPushNotification getParcel() {
		return this.eventPushNotification;
	}

	/**
	 * 0 means the flattened content holds no file descriptors.
	 */
	@Override
	public int describeContents() { return 0; }

	/**
	 * Rebuilds wrappers from a parcel; newArray only allocates an array of null slots of the
	 * requested size.
	 */
	public static final class Creator$$53 implements Parcelable.Creator<EventPushNotification$$Parcelable> {
		@Override
		public EventPushNotification$$Parcelable createFromParcel(Parcel in) {
			return new EventPushNotification$$Parcelable(in);
		}

		@Override
		public EventPushNotification$$Parcelable[] newArray(int size) {
			return new EventPushNotification$$Parcelable[size];
		}
	}
}
