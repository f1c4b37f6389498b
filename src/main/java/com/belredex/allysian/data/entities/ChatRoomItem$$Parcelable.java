/*
 * Converts a ChatRoomItem and every object it holds (messages with their data, assets and flags,
 * users, and tags with their category and group) to and from an Android Parcel, and hands the
 * result out through Parceler's ParcelWrapper. Writing starts in writeToParcel, which writes a
 * presence marker and then calls writeChatRoomItem; that method and its helpers each write one
 * type's fields in a fixed order. Reading mirrors this. CREATOR calls the Parcel constructor,
 * which checks the marker and calls readChatRoomItem, and its helpers read the same fields in the
 * same order. A Parcel stores no field names, so each read helper must consume exactly what its
 * write helper produced; a single added, removed or reordered field shifts every value that
 * follows.
 */
package com.belredex.allysian.data.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.belredex.allysian.data.database.homedata.Tags;

import java.util.ArrayList;

import org.parceler.ParcelWrapper;

/**
 * Wraps one ChatRoomItem so Android can pass it in a Bundle or Intent, and unwraps it on the other
 * side with getParcel.
 */
public class ChatRoomItem$$Parcelable
        implements Parcelable, ParcelWrapper<ChatRoomItem> {

    /**
     * The wrapped room, or null when a null room was wrapped or read. It is set once by a
     * constructor.
     */
    private ChatRoomItem chatRoomItem$$0;

    /**
     * Android finds the static field named CREATOR by reflection to rebuild instances from a
     * Parcel, so its name and its public static final modifiers must stay as they are.
     */
    public static final Creator$$25 CREATOR = new Creator$$25();

    @SuppressWarnings({
            "unchecked"
    })
    public ChatRoomItem$$Parcelable(Parcel parcel$$0) {
        // The writer puts -1 first for a null room and 1 otherwise. Only -1 is treated as null
        // here; any other leading value means a full room follows.
        if (parcel$$0.readInt() == -1) {
            chatRoomItem$$0 = null;
        } else {
            chatRoomItem$$0 = readChatRoomItem(parcel$$0);
        }
    }

    /**
     * Keeps the reference it is given without copying it, so later changes to the room still show
     * up when it is written.
     */
    public ChatRoomItem$$Parcelable(ChatRoomItem chatRoomItem$$2) {
        chatRoomItem$$0 = chatRoomItem$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$1, int flags) {
        // Writing the -1 or 1 marker before any field lets the reading constructor restore a null
        // room as null instead of an empty one.
        if (chatRoomItem$$0 == null) {
            parcel$$1.writeInt(-1);
        } else {
            parcel$$1.writeInt(1);
            writeChatRoomItem(chatRoomItem$$0, parcel$$1, flags);
        }
    }

    /**
     * Reads the room's fields in exactly the order writeChatRoomItem writes them, creating a fresh
     * ChatRoomItem for each call. Nested objects are built by the matching read helpers, and each
     * one consumes the same bytes its write helper produced.
     */
    private ChatRoomItem readChatRoomItem(Parcel parcel$$3) {
        int int$$1;
        ChatRoomItem chatRoomItem$$1 = new ChatRoomItem();
        chatRoomItem$$1.room_id = parcel$$3.readString();
        chatRoomItem$$1.owner = parcel$$3.readString();
        // Lists are stored as a count followed by the elements, and a count of -1 means the list
        // itself was null. For example, two messages with the second one null read as 2, then 1
        // and a message body, then -1, and give a two-element list whose last entry is null.
        int$$1 = parcel$$3.readInt();
        java.util.ArrayList<ChatMessage> list$$0;
        // Any negative count is taken as a null list. A count of 0 gives an empty list, which
        // stays different from null after the round trip.
        if (int$$1 < 0) {
            list$$0 = null;
        } else {
            list$$0 = new java.util.ArrayList<ChatMessage>();
            for (int int$$0 = 0; int$$0 < int$$1; int$$0++) {
                ChatMessage chatMessage$$1 = null;
                if (parcel$$3.readInt() == -1) {
                    chatMessage$$1 = null;
                } else {
                    chatMessage$$1 = readChatMessage(parcel$$3);
                }
                list$$0.add(chatMessage$$1);
            }
        }
        chatRoomItem$$1.last_messages = list$$0;
        // The settings object goes through Java serialization instead of field by field, so
        // RoomSetting must stay Serializable and its class must still be loadable when the Parcel
        // is read.
        chatRoomItem$$1.settings = (RoomSetting) parcel$$3.readSerializable();
        // Booleans travel as ints. The writer emits 1 or 0, and only 1 reads back as true.
        chatRoomItem$$1.dynamic_status = parcel$$3.readInt() == 1;
        chatRoomItem$$1.snoozed_until = parcel$$3.readDouble();
        chatRoomItem$$1.tag_operator = parcel$$3.readString();
        chatRoomItem$$1.title = parcel$$3.readString();
        int$$1 = parcel$$3.readInt();
        java.util.ArrayList<String> list$$2;
        if (int$$1 < 0) {
            list$$2 = null;
        } else {
            list$$2 = new java.util.ArrayList<String>();
            // Strings need no per-element marker because Parcel.writeString and readString already
            // keep null apart from other values.
            for (int int$$2 = 0; int$$2 < int$$1; int$$2++) {
                String string$$0 = null;
                string$$0 = parcel$$3.readString();
                list$$2.add(string$$0);
            }
        }
        chatRoomItem$$1.selectedContactIds = list$$2;
        int$$1 = parcel$$3.readInt();
        java.util.ArrayList<UserEntity> list$$1;
        if (int$$1 < 0) {
            list$$1 = null;
        } else {
            list$$1 = new java.util.ArrayList<UserEntity>();
            for (int int$$2 = 0; int$$2 < int$$1; int$$2++) {
                UserEntity userEntity$$1 = null;
                if (parcel$$3.readInt() == -1) {
                    userEntity$$1 = null;
                } else {
                    userEntity$$1 = readUserEntity(parcel$$3);
                }
                list$$1.add(userEntity$$1);
            }
        }
        chatRoomItem$$1.users = list$$1;
        chatRoomItem$$1.mode = parcel$$3.readString();
        int$$1 = parcel$$3.readInt();
        java.util.ArrayList<Integer> list$$3;
        if (int$$1 < 0) {
            list$$3 = null;
        } else {
            list$$3 = new java.util.ArrayList<Integer>();
            for (int int$$2 = 0; int$$2 < int$$1; int$$2++) {
                Integer integer$$0 = null;
                // Each Integer element has a marker and then its value. The writer emits -1 for
                // null and 1 for a value, and here any negative marker counts as null.
                if (parcel$$3.readInt() < 0) {
                    integer$$0 = null;
                } else {
                    integer$$0 = parcel$$3.readInt();
                }
                list$$3.add(integer$$0);
            }
        }
        chatRoomItem$$1.dynamic_tags = list$$3;
        // These single nested objects use the same -1/1 marker as list elements, so a null
        // action_user is restored as null.
        UserEntity userEntity$$2 = null;
        if (parcel$$3.readInt() == -1) {
            userEntity$$2 = null;
        } else {
            userEntity$$2 = readUserEntity(parcel$$3);
        }
        chatRoomItem$$1.action_user = userEntity$$2;
        chatRoomItem$$1.total_participants = parcel$$3.readInt();
        int$$1 = parcel$$3.readInt();
        java.util.ArrayList<Tags> list$$4;
        if (int$$1 < 0) {
            list$$4 = null;
        } else {
            list$$4 = new java.util.ArrayList<Tags>();
            for (int int$$2 = 0; int$$2 < int$$1; int$$2++) {
                Tags tags$$1 = null;
                if (parcel$$3.readInt() == -1) {
                    tags$$1 = null;
                } else {
                    tags$$1 = readTags(parcel$$3);
                }
                list$$4.add(tags$$1);
            }
        }
        chatRoomItem$$1.selectedTags = list$$4;
        chatRoomItem$$1.last_opened = parcel$$3.readDouble();
        // Overwrites isExits with the sent value, so the field's default of true in ChatRoomItem
        // has no effect on a room read from a Parcel.
        chatRoomItem$$1.isExits = parcel$$3.readInt() == 1;
        chatRoomItem$$1.locked = parcel$$3.readInt() == 1;
        UserEntity userEntity$$3 = null;
        if (parcel$$3.readInt() == -1) {
            userEntity$$3 = null;
        } else {
            userEntity$$3 = readUserEntity(parcel$$3);
        }
        // The last value the room reads. Anything appended to writeChatRoomItem must be read after
        // this point.
        chatRoomItem$$1.user = userEntity$$3;
        return chatRoomItem$$1;
    }

    /**
     * Rebuilds one message in writeChatMessage's order. The data, flags and user sub-objects each
     * come after their own presence marker.
     */
    private ChatMessage readChatMessage(Parcel parcel$$4) {
        ChatMessage chatMessage$$2 = new ChatMessage();
        chatMessage$$2.read = parcel$$4.readInt() == 1;
        chatMessage$$2.isError = parcel$$4.readInt() == 1;
        ChatMessage.Data data$$0 = null;
        if (parcel$$4.readInt() == -1) {
            data$$0 = null;
        } else {
            data$$0 = readChatMessageData(parcel$$4);
        }
        chatMessage$$2.data = data$$0;
        chatMessage$$2.sender = parcel$$4.readString();
        chatMessage$$2.edited = parcel$$4.readInt() == 1;
        Flags flags$$1 = null;
        if (parcel$$4.readInt() == -1) {
            flags$$1 = null;
        } else {
            flags$$1 = readFlags(parcel$$4);
        }
        chatMessage$$2.flags = flags$$1;
        chatMessage$$2.id = parcel$$4.readString();
        chatMessage$$2.type = parcel$$4.readInt();
        chatMessage$$2.message = parcel$$4.readString();
        chatMessage$$2.published_at = parcel$$4.readDouble();
        UserEntity userEntity$$4 = null;
        if (parcel$$4.readInt() == -1) {
            userEntity$$4 = null;
        } else {
            userEntity$$4 = readUserEntity(parcel$$4);
        }
        chatMessage$$2.user = userEntity$$4;
        // Read as a long because writeChatMessage writes it with writeLong; reading it as an int
        // would misalign everything after it.
        chatMessage$$2.timeSendMess = parcel$$4.readLong();
        return chatMessage$$2;
    }

    /**
     * Reads the asset list, where each asset has its own presence marker, and then the caption,
     * matching writeChatMessageData.
     */
    private ChatMessage.Data readChatMessageData(Parcel parcel$$5) {
        ChatMessage.Data data$$1 = new ChatMessage.Data();
        int int$$3 = parcel$$5.readInt();
        java.util.ArrayList<AssetData> list$$5;
        if (int$$3 < 0) {
            list$$5 = null;
        } else {
            list$$5 = new java.util.ArrayList<AssetData>();
            for (int int$$4 = 0; int$$4 < int$$3; int$$4++) {
                AssetData assetData$$1 = null;
                if (parcel$$5.readInt() == -1) {
                    assetData$$1 = null;
                } else {
                    assetData$$1 = readAssetData(parcel$$5);
                }
                list$$5.add(assetData$$1);
            }
        }
        data$$1.assets = list$$5;
        data$$1.caption = parcel$$5.readString();
        return data$$1;
    }

    /**
     * Reads an asset's strings, ints and boolean-as-int fields in writeAssetData's order.
     */
    private AssetData readAssetData(Parcel parcel$$6) {
        AssetData assetData$$2 = new AssetData();
        assetData$$2.file_path = parcel$$6.readString();
        assetData$$2.file_url = parcel$$6.readString();
        assetData$$2.file_name_small = parcel$$6.readString();
        assetData$$2.file_name = parcel$$6.readString();
        assetData$$2.file_name_large = parcel$$6.readString();
        assetData$$2.is_loaded = parcel$$6.readInt() == 1;
        assetData$$2.local_path = parcel$$6.readString();
        assetData$$2.asset_id = parcel$$6.readString();
        assetData$$2.type = parcel$$6.readInt();
        assetData$$2.mime_type = parcel$$6.readString();
        assetData$$2.width = parcel$$6.readInt();
        assetData$$2.is_local = parcel$$6.readInt() == 1;
        assetData$$2.file_name_med = parcel$$6.readString();
        assetData$$2.height = parcel$$6.readInt();
        return assetData$$2;
    }

    /**
     * Reads four show flags, each sent as 1 or 0.
     */
    private Flags readFlags(Parcel parcel$$7) {
        Flags flags$$2 = new Flags();
        flags$$2.show_name = parcel$$7.readInt() == 1;
        flags$$2.show_avatar = parcel$$7.readInt() == 1;
        flags$$2.show_timestamp = parcel$$7.readInt() == 1;
        flags$$2.show_arrow = parcel$$7.readInt() == 1;
        return flags$$2;
    }

    /**
     * Reads a user's fields in writeUserEntity's order. Every user object in the room passes
     * through this method, whether it is in the user list, a message author, action_user or user.
     */
    private UserEntity readUserEntity(Parcel parcel$$8) {
        UserEntity userEntity$$5 = new UserEntity();
        userEntity$$5.world_id = parcel$$8.readString();
        userEntity$$5.country = parcel$$8.readString();
        userEntity$$5.hashkey = parcel$$8.readString();
        userEntity$$5.isHolderUser = parcel$$8.readInt() == 1;
        userEntity$$5.admin_world = parcel$$8.readInt() == 1;
        Integer integer$$1 = null;
        // Gender is a nullable Integer, sent as a marker and then the value only when present. A
        // negative marker leaves it null and reads no value.
        if (parcel$$8.readInt() < 0) {
            integer$$1 = null;
        } else {
            integer$$1 = parcel$$8.readInt();
        }
        userEntity$$5.gender = integer$$1;
        userEntity$$5.planet_id = parcel$$8.readString();
        userEntity$$5.city = parcel$$8.readString();
        userEntity$$5.timezone = parcel$$8.readString();
        userEntity$$5.isBlocked = parcel$$8.readInt() == 1;
        userEntity$$5.leaderboard_points = parcel$$8.readString();
        userEntity$$5.bio = parcel$$8.readString();
        userEntity$$5.image_name_large = parcel$$8.readString();
        userEntity$$5.shares = parcel$$8.readString();
        userEntity$$5.image_name = parcel$$8.readString();
        userEntity$$5.ripples = parcel$$8.readString();
        userEntity$$5.image_name_med = parcel$$8.readString();
        userEntity$$5.userEnvId = parcel$$8.readString();
        userEntity$$5.isSelected = parcel$$8.readInt() == 1;
        userEntity$$5.leaderboard_rank = parcel$$8.readInt();
        userEntity$$5.isBEadmin = parcel$$8.readInt() == 1;
        userEntity$$5.isFriend = parcel$$8.readInt() == 1;
        userEntity$$5.id = parcel$$8.readInt();
        userEntity$$5.state = parcel$$8.readString();
        userEntity$$5.first_name = parcel$$8.readString();
        userEntity$$5.email = parcel$$8.readString();
        userEntity$$5.generation = parcel$$8.readString();
        userEntity$$5.equalsFirstName = parcel$$8.readInt() == 1;
        userEntity$$5.admin_planet = parcel$$8.readInt() == 1;
        userEntity$$5.sign_ups = parcel$$8.readString();
        userEntity$$5.last_name = parcel$$8.readString();
        userEntity$$5.is_ca = parcel$$8.readInt() == 1;
        userEntity$$5.country_code = parcel$$8.readString();
        userEntity$$5.is_blocked = parcel$$8.readInt() == 1;
        userEntity$$5.user_id = parcel$$8.readString();
        userEntity$$5.phone = parcel$$8.readString();
        userEntity$$5.image_path = parcel$$8.readString();
        userEntity$$5.location = parcel$$8.readString();
        userEntity$$5.phone_number = parcel$$8.readString();
        userEntity$$5.image_name_small = parcel$$8.readString();
        userEntity$$5.is_friend = parcel$$8.readInt() == 1;
        return userEntity$$5;
    }

    /**
     * Reads a tag's plain fields, then its optional category and group, each behind a presence
     * marker, and then the rest, matching writeTags.
     */
    private Tags readTags(Parcel parcel$$9) {
        Tags tags$$2 = new Tags();
        tags$$2.userCount = parcel$$9.readInt();
        tags$$2.tagId = parcel$$9.readInt();
        tags$$2.tagged = parcel$$9.readInt() == 1;
        Tags.TagCategory tagCategory$$1 = null;
        if (parcel$$9.readInt() == -1) {
            tagCategory$$1 = null;
        } else {
            tagCategory$$1 = readTagCategory(parcel$$9);
        }
        tags$$2.tag_category = tagCategory$$1;
        Tags.TagGroup tagGroup$$1 = null;
        if (parcel$$9.readInt() == -1) {
            tagGroup$$1 = null;
        } else {
            tagGroup$$1 = readTagGroup(parcel$$9);
        }
        tags$$2.tag_group = tagGroup$$1;
        tags$$2.title = parcel$$9.readString();
        tags$$2.type = parcel$$9.readString();
        tags$$2.isChecked = parcel$$9.readInt() == 1;
        tags$$2.order = parcel$$9.readInt();
        return tags$$2;
    }

    /**
     * Reads a tag category's hashkey, title and order.
     */
    private Tags.TagCategory readTagCategory(Parcel parcel$$10) {
        Tags.TagCategory tagCategory$$2 = new Tags.TagCategory();
        tagCategory$$2.hashkey = parcel$$10.readString();
        tagCategory$$2.title = parcel$$10.readString();
        tagCategory$$2.order = parcel$$10.readInt();
        return tagCategory$$2;
    }

    /**
     * Reads a tag group's fields in writeTagGroup's order. Booleans come back true only when the
     * stored int is 1.
     */
    private Tags.TagGroup readTagGroup(Parcel parcel$$11) {
        Tags.TagGroup tagGroup$$2 = new Tags.TagGroup();
        tagGroup$$2.show_on_profile = parcel$$11.readInt() == 1;
        tagGroup$$2.hashkey = parcel$$11.readString();
        tagGroup$$2.show_on_onboarding = parcel$$11.readInt() == 1;
        tagGroup$$2.is_ecosystem_group = parcel$$11.readInt() == 1;
        tagGroup$$2.title = parcel$$11.readString();
        tagGroup$$2.experience = parcel$$11.readInt();
        tagGroup$$2.is_multiple = parcel$$11.readInt() == 1;
        tagGroup$$2.show_company = parcel$$11.readInt() == 1;
        tagGroup$$2.is_required = parcel$$11.readInt() == 1;
        tagGroup$$2.id = parcel$$11.readInt();
        tagGroup$$2.limit_by_language = parcel$$11.readInt() == 1;
        tagGroup$$2.order = parcel$$11.readInt();
        tagGroup$$2.shown_in_tab = parcel$$11.readString();
        return tagGroup$$2;
    }

    /**
     * Writes the room's fields in the order readChatRoomItem expects. Lists become a size or -1,
     * and nullable objects get a -1/1 marker before their body.
     */
    private void writeChatRoomItem(ChatRoomItem chatRoomItem$$3, Parcel parcel$$12, int flags$$0) {
        parcel$$12.writeString(chatRoomItem$$3.room_id);
        parcel$$12.writeString(chatRoomItem$$3.owner);
        if (chatRoomItem$$3.last_messages == null) {
            parcel$$12.writeInt(-1);
        } else {
            // The size goes first so the reader knows how many elements to consume. Each element
            // then carries its own null marker.
            parcel$$12.writeInt(chatRoomItem$$3.last_messages.size());
            for (ChatMessage chatMessage$$3 : chatRoomItem$$3.last_messages) {
                if (chatMessage$$3 == null) {
                    parcel$$12.writeInt(-1);
                } else {
                    parcel$$12.writeInt(1);
                    writeChatMessage(chatMessage$$3, parcel$$12, flags$$0);
                }
            }
        }
        // writeSerializable accepts only Serializable values, so RoomSetting must implement it.
        // The object is written with Java serialization rather than field by field.
        parcel$$12.writeSerializable(chatRoomItem$$3.settings);
        parcel$$12.writeInt(chatRoomItem$$3.dynamic_status ? 1 : 0);
        parcel$$12.writeDouble(chatRoomItem$$3.snoozed_until);
        parcel$$12.writeString(chatRoomItem$$3.tag_operator);
        parcel$$12.writeString(chatRoomItem$$3.title);
        if (chatRoomItem$$3.selectedContactIds == null) {
            parcel$$12.writeInt(-1);
        } else {
            parcel$$12.writeInt(chatRoomItem$$3.selectedContactIds.size());
            // Each string is written bare because writeString keeps null on its own.
            for (String string$$1 : chatRoomItem$$3.selectedContactIds) {
                parcel$$12.writeString(string$$1);
            }
        }
        if (chatRoomItem$$3.users == null) {
            parcel$$12.writeInt(-1);
        } else {
            parcel$$12.writeInt(chatRoomItem$$3.users.size());
            for (UserEntity userEntity$$6 : chatRoomItem$$3.users) {
                if (userEntity$$6 == null) {
                    parcel$$12.writeInt(-1);
                } else {
                    parcel$$12.writeInt(1);
                    writeUserEntity(userEntity$$6, parcel$$12, flags$$0);
                }
            }
        }
        parcel$$12.writeString(chatRoomItem$$3.mode);
        if (chatRoomItem$$3.dynamic_tags == null) {
            parcel$$12.writeInt(-1);
        } else {
            parcel$$12.writeInt(chatRoomItem$$3.dynamic_tags.size());
            // A null Integer is written as -1 alone. A present one is written as 1 followed by its
            // value, taking two ints instead of one.
            for (Integer integer$$2 : chatRoomItem$$3.dynamic_tags) {
                if (integer$$2 == null) {
                    parcel$$12.writeInt(-1);
                } else {
                    parcel$$12.writeInt(1);
                    parcel$$12.writeInt(
                            integer$$2.intValue()
                    );
                }
            }
        }
        // A -1/1 marker comes before action_user, as it does for user further down, so either one
        // can be null.
        if (chatRoomItem$$3.action_user == null) {
            parcel$$12.writeInt(-1);
        } else {
            parcel$$12.writeInt(1);
            writeUserEntity(chatRoomItem$$3.action_user, parcel$$12, flags$$0);
        }
        parcel$$12.writeInt(chatRoomItem$$3.total_participants);
        if (chatRoomItem$$3.selectedTags == null) {
            parcel$$12.writeInt(-1);
        } else {
            parcel$$12.writeInt(chatRoomItem$$3.selectedTags.size());
            for (Tags tags$$3 : chatRoomItem$$3.selectedTags) {
                if (tags$$3 == null) {
                    parcel$$12.writeInt(-1);
                } else {
                    parcel$$12.writeInt(1);
                    writeTags(tags$$3, parcel$$12, flags$$0);
                }
            }
        }
        // The last three plain fields come before user, because readChatRoomItem reads them in
        // that order.
        parcel$$12.writeDouble(chatRoomItem$$3.last_opened);
        parcel$$12.writeInt(chatRoomItem$$3.isExits ? 1 : 0);
        parcel$$12.writeInt(chatRoomItem$$3.locked ? 1 : 0);
        if (chatRoomItem$$3.user == null) {
            parcel$$12.writeInt(-1);
        } else {
            parcel$$12.writeInt(1);
            writeUserEntity(chatRoomItem$$3.user, parcel$$12, flags$$0);
        }
    }

    /**
     * Writes one message. Booleans become 1 or 0, and data, flags and user are each preceded by a
     * presence marker.
     */
    private void writeChatMessage(ChatMessage chatMessage$$3, Parcel parcel$$12, int flags$$0) {
        parcel$$12.writeInt(chatMessage$$3.read ? 1 : 0);
        parcel$$12.writeInt(chatMessage$$3.isError ? 1 : 0);
        if (chatMessage$$3.data == null) {
            parcel$$12.writeInt(-1);
        } else {
            parcel$$12.writeInt(1);
            writeChatMessageData(chatMessage$$3.data, parcel$$12, flags$$0);
        }
        parcel$$12.writeString(chatMessage$$3.sender);
        parcel$$12.writeInt(chatMessage$$3.edited ? 1 : 0);
        if (chatMessage$$3.flags == null) {
            parcel$$12.writeInt(-1);
        } else {
            parcel$$12.writeInt(1);
            writeFlags(chatMessage$$3.flags, parcel$$12, flags$$0);
        }
        parcel$$12.writeString(chatMessage$$3.id);
        parcel$$12.writeInt(chatMessage$$3.type);
        parcel$$12.writeString(chatMessage$$3.message);
        parcel$$12.writeDouble(chatMessage$$3.published_at);
        if (chatMessage$$3.user == null) {
            parcel$$12.writeInt(-1);
        } else {
            parcel$$12.writeInt(1);
            writeUserEntity(chatMessage$$3.user, parcel$$12, flags$$0);
        }
        // Written as a long to match readLong in readChatMessage.
        parcel$$12.writeLong(
                chatMessage$$3.timeSendMess
        );
    }

    /**
     * Writes the asset count, or -1 for a null list, then each asset behind a marker, and the
     * caption last.
     */
    private void writeChatMessageData(ChatMessage.Data data$$1, Parcel parcel$$12, int flags$$0) {
        if (data$$1.assets == null) {
            parcel$$12.writeInt(-1);
        } else {
            parcel$$12.writeInt(data$$1.assets.size());
            for (AssetData assetData$$3 : data$$1.assets) {
                if (assetData$$3 == null) {
                    parcel$$12.writeInt(-1);
                } else {
                    parcel$$12.writeInt(1);
                    writeAssetData(assetData$$3, parcel$$12, flags$$0);
                }
            }
        }
        parcel$$12.writeString(data$$1.caption);
    }

    /**
     * Writes the asset's fields in the order readAssetData reads them. Booleans become 1 or 0.
     */
    private void writeAssetData(AssetData assetData$$3, Parcel parcel$$12, int flags$$0) {
        parcel$$12.writeString(assetData$$3.file_path);
        parcel$$12.writeString(assetData$$3.file_url);
        parcel$$12.writeString(assetData$$3.file_name_small);
        parcel$$12.writeString(assetData$$3.file_name);
        parcel$$12.writeString(assetData$$3.file_name_large);
        parcel$$12.writeInt(assetData$$3.is_loaded ? 1 : 0);
        parcel$$12.writeString(assetData$$3.local_path);
        parcel$$12.writeString(assetData$$3.asset_id);
        parcel$$12.writeInt(assetData$$3.type);
        parcel$$12.writeString(assetData$$3.mime_type);
        parcel$$12.writeInt(assetData$$3.width);
        parcel$$12.writeInt(assetData$$3.is_local ? 1 : 0);
        parcel$$12.writeString(assetData$$3.file_name_med);
        parcel$$12.writeInt(assetData$$3.height);
    }

    /**
     * Writes the four show flags as 1 or 0.
     */
    private void writeFlags(Flags flags$$2, Parcel parcel$$12, int flags$$0) {
        parcel$$12.writeInt(flags$$2.show_name ? 1 : 0);
        parcel$$12.writeInt(flags$$2.show_avatar ? 1 : 0);
        parcel$$12.writeInt(flags$$2.show_timestamp ? 1 : 0);
        parcel$$12.writeInt(flags$$2.show_arrow ? 1 : 0);
    }

    /**
     * Writes every user field in readUserEntity's order. Reordering a line here without the same
     * change there corrupts every user read back.
     */
    private void writeUserEntity(UserEntity userEntity$$7, Parcel parcel$$12, int flags$$0) {
        parcel$$12.writeString(userEntity$$7.world_id);
        parcel$$12.writeString(userEntity$$7.country);
        parcel$$12.writeString(userEntity$$7.hashkey);
        parcel$$12.writeInt(userEntity$$7.isHolderUser ? 1 : 0);
        parcel$$12.writeInt(userEntity$$7.admin_world ? 1 : 0);
        // The nullable gender gets a -1 marker when absent, or 1 and then its value when present,
        // which is what readUserEntity expects.
        if (userEntity$$7.gender == null) {
            parcel$$12.writeInt(-1);
        } else {
            parcel$$12.writeInt(1);
            parcel$$12.writeInt(
                    userEntity$$7.gender.intValue()
            );
        }
        parcel$$12.writeString(userEntity$$7.planet_id);
        parcel$$12.writeString(userEntity$$7.city);
        parcel$$12.writeString(userEntity$$7.timezone);
        parcel$$12.writeInt(userEntity$$7.isBlocked ? 1 : 0);
        parcel$$12.writeString(userEntity$$7.leaderboard_points);
        parcel$$12.writeString(userEntity$$7.bio);
        parcel$$12.writeString(userEntity$$7.image_name_large);
        parcel$$12.writeString(userEntity$$7.shares);
        parcel$$12.writeString(userEntity$$7.image_name);
        parcel$$12.writeString(userEntity$$7.ripples);
        parcel$$12.writeString(userEntity$$7.image_name_med);
        parcel$$12.writeString(userEntity$$7.userEnvId);
        parcel$$12.writeInt(userEntity$$7.isSelected ? 1 : 0);
        parcel$$12.writeInt(userEntity$$7.leaderboard_rank);
        parcel$$12.writeInt(userEntity$$7.isBEadmin ? 1 : 0);
        parcel$$12.writeInt(userEntity$$7.isFriend ? 1 : 0);
        parcel$$12.writeInt(userEntity$$7.id);
        parcel$$12.writeString(userEntity$$7.state);
        parcel$$12.writeString(userEntity$$7.first_name);
        parcel$$12.writeString(userEntity$$7.email);
        parcel$$12.writeString(userEntity$$7.generation);
        parcel$$12.writeInt(userEntity$$7.equalsFirstName ? 1 : 0);
        parcel$$12.writeInt(userEntity$$7.admin_planet ? 1 : 0);
        parcel$$12.writeString(userEntity$$7.sign_ups);
        parcel$$12.writeString(userEntity$$7.last_name);
        parcel$$12.writeInt(userEntity$$7.is_ca ? 1 : 0);
        parcel$$12.writeString(userEntity$$7.country_code);
        parcel$$12.writeInt(userEntity$$7.is_blocked ? 1 : 0);
        parcel$$12.writeString(userEntity$$7.user_id);
        parcel$$12.writeString(userEntity$$7.phone);
        parcel$$12.writeString(userEntity$$7.image_path);
        parcel$$12.writeString(userEntity$$7.location);
        parcel$$12.writeString(userEntity$$7.phone_number);
        parcel$$12.writeString(userEntity$$7.image_name_small);
        parcel$$12.writeInt(userEntity$$7.is_friend ? 1 : 0);
    }

    /**
     * Writes a tag's counts and flags, then its category and group behind presence markers, and
     * then its title, type, checked state and order.
     */
    private void writeTags(Tags tags$$3, Parcel parcel$$12, int flags$$0) {
        parcel$$12.writeInt(tags$$3.userCount);
        parcel$$12.writeInt(tags$$3.tagId);
        parcel$$12.writeInt(tags$$3.tagged ? 1 : 0);
        if (tags$$3.tag_category == null) {
            parcel$$12.writeInt(-1);
        } else {
            parcel$$12.writeInt(1);
            writeTagCategory(tags$$3.tag_category, parcel$$12, flags$$0);
        }
        if (tags$$3.tag_group == null) {
            parcel$$12.writeInt(-1);
        } else {
            parcel$$12.writeInt(1);
            writeTagGroup(tags$$3.tag_group, parcel$$12, flags$$0);
        }
        parcel$$12.writeString(tags$$3.title);
        parcel$$12.writeString(tags$$3.type);
        parcel$$12.writeInt(tags$$3.isChecked ? 1 : 0);
        parcel$$12.writeInt(tags$$3.order);
    }

    /**
     * Writes the category's hashkey, title and order to match readTagCategory.
     */
    private void writeTagCategory(Tags.TagCategory tagCategory$$3, Parcel parcel$$12, int flags$$0) {
        parcel$$12.writeString(tagCategory$$3.hashkey);
        parcel$$12.writeString(tagCategory$$3.title);
        parcel$$12.writeInt(tagCategory$$3.order);
    }

    /**
     * Writes the group's fields in the order readTagGroup reads them.
     */
    private void writeTagGroup(Tags.TagGroup tagGroup$$3, Parcel parcel$$12, int flags$$0) {
        parcel$$12.writeInt(tagGroup$$3.show_on_profile ? 1 : 0);
        parcel$$12.writeString(tagGroup$$3.hashkey);
        parcel$$12.writeInt(tagGroup$$3.show_on_onboarding ? 1 : 0);
        parcel$$12.writeInt(tagGroup$$3.is_ecosystem_group ? 1 : 0);
        parcel$$12.writeString(tagGroup$$3.title);
        parcel$$12.writeInt(tagGroup$$3.experience);
        parcel$$12.writeInt(tagGroup$$3.is_multiple ? 1 : 0);
        parcel$$12.writeInt(tagGroup$$3.show_company ? 1 : 0);
        parcel$$12.writeInt(tagGroup$$3.is_required ? 1 : 0);
        parcel$$12.writeInt(tagGroup$$3.id);
        parcel$$12.writeInt(tagGroup$$3.limit_by_language ? 1 : 0);
        parcel$$12.writeInt(tagGroup$$3.order);
        parcel$$12.writeString(tagGroup$$3.shown_in_tab);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public ChatRoomItem getParcel() {
        return chatRoomItem$$0;
    }

    /**
     * Factory that Android calls through CREATOR to rebuild wrappers from a Parcel, or to size
     * arrays of them.
     */
    public static final class Creator$$25 implements Parcelable.Creator<ChatRoomItem$$Parcelable> {
        @Override
        public ChatRoomItem$$Parcelable createFromParcel(Parcel parcel$$2) {
            return new ChatRoomItem$$Parcelable(parcel$$2);
        }

        @Override
        public ChatRoomItem$$Parcelable[] newArray(int size) {
            // Returns an array of the requested size with every slot null.
            return new ChatRoomItem$$Parcelable[size];
        }
    }
}
