/*
 * Chat room model that Parceler writes and reads field by field, plus factory methods that build a
 * room owned by the current user, loaded from the local user store through DataMapper. Each
 * factory sets owner to that user's id and sets isExits to false in place of its default of true.
 * It fills users either with the caller's list or with the owner and one other person. isSnoozed,
 * getRecipientUser and getUserOwner read these fields, and equality and hashing depend only on
 * room_id.
 */
package com.belredex.allysian.data.entities;

import android.text.TextUtils;

import com.belredex.allysian.data.database.homedata.Tags;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.data.enums.RoomMode;
import com.belredex.allysian.utils.DataMapper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.parceler.Parcel;

@Parcel
public class ChatRoomItem {
    public String room_id;
    public String owner;
    public List<UserEntity> users;
    public String mode;
    public List<ChatMessage> last_messages;
    public RoomSetting settings;
    public UserEntity user;
    public boolean dynamic_status;
    public List<Integer> dynamic_tags;
    /**
     * Held in seconds. isSnoozed multiplies it by 1000 to compare it with the clock in
     * milliseconds.
     */
    public double snoozed_until;
    public String tag_operator;
    public UserEntity action_user;
    public int total_participants;
    public String title;
    public ArrayList<String> selectedContactIds;
    public List<Tags> selectedTags;
    public double last_opened;
    /**
     * True for rooms made with the plain constructor. Every createRoomWith overload sets it to
     * false.
     */
    public boolean isExits = true;
    public boolean locked;

    /**
     * One-to-one room whose users list holds the owner first and then dataUser.
     */
    public static ChatRoomItem createRoomWith(UserEntity dataUser){
        UserEntity owner = DataMapper.getUser(UserDBEntity.get());

        ChatRoomItem roomItem = new ChatRoomItem();
        roomItem.owner = owner.user_id;
        roomItem.users = new ArrayList<>();
        roomItem.isExits = false;
        roomItem.users.add(owner);
        roomItem.users.add(dataUser);
        roomItem.mode = RoomMode.ONE_TO_ONE.getValue();
        return roomItem;
    }
    public static ChatRoomItem createRoomWith(UserEntity dataUser, String title){
        UserEntity owner = DataMapper.getUser(UserDBEntity.get());

        ChatRoomItem roomItem = new ChatRoomItem();
        roomItem.owner = owner.user_id;
        roomItem.users = new ArrayList<>();
        roomItem.isExits = false;
        roomItem.users.add(owner);
        roomItem.users.add(dataUser);
        roomItem.mode = RoomMode.ONE_TO_ONE.getValue();
        roomItem.title = title;
        return roomItem;
    }

    /**
     * Stores the caller's list itself without copying it and does not add the owner, so the caller
     * must include every participant it wants.
     */
    public static ChatRoomItem createRoomWith(List<UserEntity> users, String mode, String title){
        UserEntity owner = DataMapper.getUser(UserDBEntity.get());

        ChatRoomItem roomItem = new ChatRoomItem();
        roomItem.owner = owner.user_id;
        roomItem.users = users;
        roomItem.isExits = false;
        roomItem.mode = mode;
        roomItem.title = title;
        return roomItem;
    }
    public static ChatRoomItem createRoomWith(List<UserEntity> users, String mode){
        UserEntity owner = DataMapper.getUser(UserDBEntity.get());

        ChatRoomItem roomItem = new ChatRoomItem();
        roomItem.owner = owner.user_id;
        roomItem.users = users;
        roomItem.isExits = false;
        roomItem.mode = mode;
        return roomItem;
    }

    /**
     * Builds a UserEntity from the notification user, copying only the name, id, location and
     * image fields. Unlike the other overloads, it puts that user first and the owner second, in a
     * fresh list.
     */
    public static ChatRoomItem createRoomWith(NotificationItem.UserObject dataUser, String mode, String title){
        UserEntity owner = DataMapper.getUser(UserDBEntity.get());
        ChatRoomItem roomItem = new ChatRoomItem();
        roomItem.title = title;
        roomItem.owner = owner.user_id;
        roomItem.isExits = false;
        roomItem.mode = mode;

        UserEntity sender = new UserEntity();
        sender.first_name = dataUser.first_name;
        sender.last_name = dataUser.last_name;
        sender.user_id = dataUser.user_id;
        sender.location = dataUser.location;
        sender.location = dataUser.location;
        sender.image_name = dataUser.image_name;
        sender.image_path = dataUser.image_path;

        List<UserEntity> users = new ArrayList<>();
        users.add(sender);
        users.add(owner);
        roomItem.users = new ArrayList<>(users);
        return roomItem;
    }

    /**
     * With the default of 0, the product is 0, which is below the current time, so a room is
     * snoozed only while snoozed_until is set to a later time.
     */
    public boolean isSnoozed(){
        final Calendar calendar = Calendar.getInstance();
        return snoozed_until * 1000 > calendar.getTimeInMillis();
    }

    /**
     * Returns the first user whose id differs from the stored current user's, or null when every
     * member has that id. users must not be null.
     */
    public UserEntity getRecipientUser(){
        for (UserEntity user : users){
            if(!user.user_id.equals(UserDBEntity.get().user_id)){
                return user;
            }
        }
        return null;
    }
    /**
     * Returns the first member whose user_id equals owner, or null when none matches or owner is
     * null.
     */
    public UserEntity getUserOwner(){
        for (UserEntity user : users){
            if(user.user_id.equals(owner)){
                return user;
            }
        }
        return null;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null || !(o instanceof ChatRoomItem)) {
            return false;
        }
        final ChatRoomItem item = (ChatRoomItem) o;
        return !TextUtils.isEmpty(room_id) && room_id.equals(item.room_id);
    }

    @Override
    public int hashCode() {
        // Matches equals, since rooms it treats as equal share the same room_id and so the same
        // hash.
        return room_id == null ? 0 : room_id.hashCode();
    }
}
