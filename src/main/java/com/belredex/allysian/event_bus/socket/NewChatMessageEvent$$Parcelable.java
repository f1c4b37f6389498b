/*
 * Converts a NewChatMessageEvent and its nested objects to and from an Android Parcel. These are
 * an optional ChatMessage, which may carry Data with a list of AssetData, along with Flags and a
 * UserEntity. writeToParcel walks this graph depth first through the write helpers. The Parcel
 * constructor, reached via CREATOR, walks it in the same order through the matching read helpers
 * and builds new objects at each level. Each nullable nested object is preceded by an int marker
 * (-1 null, 1 present), and the asset list is preceded by its size or -1. Because only position
 * identifies a value, each read method must consume exactly what its write counterpart produced.
 */
package com.belredex.allysian.event_bus.socket;

import android.os.Parcel;
import android.os.Parcelable;

import com.belredex.allysian.data.entities.AssetData;
import com.belredex.allysian.data.entities.ChatMessage;
import com.belredex.allysian.data.entities.Flags;
import com.belredex.allysian.data.entities.UserEntity;

import java.util.ArrayList;

import org.parceler.ParcelWrapper;

/**
 * Parcelable wrapper for {@link NewChatMessageEvent}, used by Parceler.
 */
public class NewChatMessageEvent$$Parcelable implements android.os.Parcelable, ParcelWrapper<NewChatMessageEvent> {

	/**
	 * Android finds this static field by its exact name CREATOR through reflection when it
	 * rebuilds the wrapper, so the name must not change.
	 */
	@SuppressWarnings("UnusedDeclaration")
	public static final Creator$$54 CREATOR = new Creator$$54();

	/**
	 * The wrapped event; null is allowed and is stored as a lone -1.
	 */
	private NewChatMessageEvent newChatMessageEvent;

	public NewChatMessageEvent$$Parcelable(NewChatMessageEvent newChatMessageEvent) {
		this.newChatMessageEvent = newChatMessageEvent;
	}

	@SuppressWarnings({
		"unchecked",
		"ConstantConditions"
	})
	public NewChatMessageEvent$$Parcelable(Parcel in) {
		// A leading -1 means a null event with nothing after it; any other marker means the
		// event's fields follow.
		this.newChatMessageEvent = (in.readInt() == -1) ? null : readNewChatMessageEvent(in);
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		if(this.newChatMessageEvent == null) {
			parcel.writeInt(-1);
		} else {
			parcel.writeInt(1);
			writeNewChatMessageEvent(this.newChatMessageEvent, parcel, flags);
		}
	}

	/**
	 * Reads the event in write order: room_id, t, user_id, id, then the marker-guarded message.
	 */
	private com.belredex.allysian.event_bus.socket.NewChatMessageEvent readNewChatMessageEvent(Parcel parcel) {
		com.belredex.allysian.event_bus.socket.NewChatMessageEvent newChatMessageEvent2;
		newChatMessageEvent2 = new com.belredex.allysian.event_bus.socket.NewChatMessageEvent();
		newChatMessageEvent2.room_id = parcel.readString();
		newChatMessageEvent2.t = parcel.readInt();
		newChatMessageEvent2.user_id = parcel.readString();
		newChatMessageEvent2.id = parcel.readString();
		newChatMessageEvent2.message = (parcel.readInt() == -1) ? null : readChatMessage(parcel);
		return newChatMessageEvent2;
	}

	/**
	 * The order is strict and mixes types: published_at is read as a double and timeSendMess as a
	 * long. Reading either with the wrong width would shift every value after it.
	 */
	private ChatMessage readChatMessage(Parcel parcel) {
		ChatMessage chatMessage = new ChatMessage();
		chatMessage.read = parcel.readInt() == 1;
		chatMessage.isError = parcel.readInt() == 1;
		// data, flags and user each carry their own presence marker, which is read before deciding
		// whether to descend into the helper.
		chatMessage.data = (parcel.readInt() == -1) ? null : readChatMessageData(parcel);
		chatMessage.sender = parcel.readString();
		chatMessage.edited = parcel.readInt() == 1;
		chatMessage.flags = (parcel.readInt() == -1) ? null : readFlags(parcel);
		chatMessage.id = parcel.readString();
		chatMessage.type = parcel.readInt();
		chatMessage.message = parcel.readString();
		chatMessage.published_at = parcel.readDouble();
		chatMessage.user = (parcel.readInt() == -1) ? null : readUserEntity(parcel);
		chatMessage.timeSendMess = parcel.readLong();
		return chatMessage;
	}

	/**
	 * Rebuilds the list from its length prefix: -1 leaves assets null, 0 gives an empty list, and
	 * n reads n entries, each a marker plus an element.
	 */
	private ChatMessage.Data readChatMessageData(Parcel parcel) {
		ChatMessage.Data data = new ChatMessage.Data();
		{
			// Starts from null so that a -1 prefix, which skips the block below, leaves the list
			// absent rather than empty.
			data.assets = null;
			int assetsLength;
			assetsLength = parcel.readInt();
			// Any negative length skips the loop and leaves assets null, because only lengths of 0
			// or more build a list.
			if(assetsLength >= 0) {
				ArrayList<AssetData> assetsList;
				assetsList = new ArrayList<AssetData>();
				for(int assetsIndex = 0; assetsIndex < assetsLength; ++assetsIndex) {
					AssetData assetDataElement;
					// Null elements are kept in their place in the list rather than dropped, so
					// the rebuilt list has the written size.
					assetDataElement = (parcel.readInt() == -1) ? null : readAssetData(parcel);
					assetsList.add(assetDataElement);
				}
				data.assets = assetsList;
			}
		}
		// caption sits after the whole list, so the loop must consume every element before this
		// read.
		data.caption = parcel.readString();
		return data;
	}

	/**
	 * Reads 14 values in write order: width, height and type are plain ints, is_loaded and
	 * is_local are 1/0 booleans, and the rest are strings.
	 */
	private AssetData readAssetData(Parcel parcel) {
		AssetData assetData = new AssetData();
		assetData.file_path = parcel.readString();
		assetData.file_url = parcel.readString();
		assetData.file_name_small = parcel.readString();
		assetData.file_name = parcel.readString();
		assetData.file_name_large = parcel.readString();
		assetData.is_loaded = parcel.readInt() == 1;
		assetData.local_path = parcel.readString();
		assetData.asset_id = parcel.readString();
		assetData.type = parcel.readInt();
		assetData.mime_type = parcel.readString();
		assetData.width = parcel.readInt();
		assetData.is_local = parcel.readInt() == 1;
		assetData.file_name_med = parcel.readString();
		assetData.height = parcel.readInt();
		return assetData;
	}

	/**
	 * Four booleans, each true only when the stored int is 1.
	 */
	private Flags readFlags(Parcel parcel) {
		Flags flags = new Flags();
		flags.show_name = parcel.readInt() == 1;
		flags.show_avatar = parcel.readInt() == 1;
		flags.show_timestamp = parcel.readInt() == 1;
		flags.show_arrow = parcel.readInt() == 1;
		return flags;
	}

	/**
	 * Uses the same UserEntity layout as writeUserEntity; each boolean is true only for a stored
	 * 1.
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

	/**
	 * This write order defines the event's layout: room_id, t, user_id, id, then a marker and the
	 * message.
	 */
	private void writeNewChatMessageEvent(NewChatMessageEvent newChatMessageEvent, Parcel parcel, int flags) {
		parcel.writeString(newChatMessageEvent.room_id);
		parcel.writeInt(newChatMessageEvent.t);
		parcel.writeString(newChatMessageEvent.user_id);
		parcel.writeString(newChatMessageEvent.id);
		if(newChatMessageEvent.message == null) {
			parcel.writeInt(-1);
		} else {
			parcel.writeInt(1);
			writeChatMessage(newChatMessageEvent.message, parcel, flags);
		}
	}

	/**
	 * Three nested objects here each get a marker, and the double and the long must keep their
	 * positions for readChatMessage to line up.
	 */
	private void writeChatMessage(ChatMessage chatMessage, Parcel parcel, int flags) {
		parcel.writeInt(chatMessage.read ?1:0);
		parcel.writeInt(chatMessage.isError ?1:0);
		if(chatMessage.data == null) {
			parcel.writeInt(-1);
		} else {
			parcel.writeInt(1);
			writeChatMessageData(chatMessage.data, parcel, flags);
		}
		parcel.writeString(chatMessage.sender);
		parcel.writeInt(chatMessage.edited ?1:0);
		if(chatMessage.flags == null) {
			parcel.writeInt(-1);
		} else {
			parcel.writeInt(1);
			writeFlags(chatMessage.flags, parcel, flags);
		}
		parcel.writeString(chatMessage.id);
		parcel.writeInt(chatMessage.type);
		parcel.writeString(chatMessage.message);
		parcel.writeDouble(chatMessage.published_at);
		if(chatMessage.user == null) {
			parcel.writeInt(-1);
		} else {
			parcel.writeInt(1);
			writeUserEntity(chatMessage.user, parcel, flags);
		}
		parcel.writeLong(chatMessage.timeSendMess);
	}

	/**
	 * A null list is written as -1 alone. Otherwise the size comes first so the reader knows how
	 * many entries follow, and each entry gets its own marker. For example, a list [a, null]
	 * becomes 2, then 1 followed by a's fields, then -1.
	 */
	private void writeChatMessageData(ChatMessage.Data data, Parcel parcel, int flags) {
		if(data.assets == null) {
			parcel.writeInt(-1);
		} else {
			parcel.writeInt(data.assets.size());
			for(AssetData assetDataElement : data.assets) {
				if(assetDataElement == null) {
					parcel.writeInt(-1);
				} else {
					parcel.writeInt(1);
					writeAssetData(assetDataElement, parcel, flags);
				}
			}
		}
		parcel.writeString(data.caption);
	}

	/**
	 * Writes AssetData fields in exactly the order readAssetData reads them.
	 */
	private void writeAssetData(AssetData assetData, Parcel parcel, int flags) {
		parcel.writeString(assetData.file_path);
		parcel.writeString(assetData.file_url);
		parcel.writeString(assetData.file_name_small);
		parcel.writeString(assetData.file_name);
		parcel.writeString(assetData.file_name_large);
		parcel.writeInt(assetData.is_loaded ?1:0);
		parcel.writeString(assetData.local_path);
		parcel.writeString(assetData.asset_id);
		parcel.writeInt(assetData.type);
		parcel.writeString(assetData.mime_type);
		parcel.writeInt(assetData.width);
		parcel.writeInt(assetData.is_local ?1:0);
		parcel.writeString(assetData.file_name_med);
		parcel.writeInt(assetData.height);
	}

	/**
	 * The Flags object uses the name flags, so the parcel flags value arrives as flags2.
	 */
	private void writeFlags(Flags flags, Parcel parcel, int flags2) {
		parcel.writeInt(flags.show_name ?1:0);
		parcel.writeInt(flags.show_avatar ?1:0);
		parcel.writeInt(flags.show_timestamp ?1:0);
		parcel.writeInt(flags.show_arrow ?1:0);
	}

	private void writeUserEntity(UserEntity userEntity, Parcel parcel, int flags) {
		parcel.writeString(userEntity.world_id);
		parcel.writeString(userEntity.country);
		parcel.writeString(userEntity.hashkey);
		parcel.writeInt(userEntity.isHolderUser ?1:0);
		parcel.writeInt(userEntity.admin_world ?1:0);
		// gender takes one int (-1) when null and two ints (1, then the value) when present, which
		// matches the two reads in readUserEntity.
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
	 * Returns the wrapped event itself, which is null when a null marker was read.
	 */
	@Override
	public NewChatMessageEvent getParcel() {
		return this.newChatMessageEvent;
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
	public static final class Creator$$54 implements Parcelable.Creator<NewChatMessageEvent$$Parcelable> {
		@Override
		public NewChatMessageEvent$$Parcelable createFromParcel(Parcel in) {
			return new NewChatMessageEvent$$Parcelable(in);
		}

		@Override
		public NewChatMessageEvent$$Parcelable[] newArray(int size) {
			return new NewChatMessageEvent$$Parcelable[size];
		}
	}
}
