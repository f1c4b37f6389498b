/*
 * Carries a CreateChatRoomRequest across an Android Parcel, along with its optional first message
 * and that message's assets. On write, writeToParcel passes to the request writer, then the
 * first-message writer, then the asset writer. On read, Android reaches the Parcel constructor
 * through CREATOR, and it walks the same chain through the read helpers in the same order. A
 * nullable object is preceded by an int flag (-1 for null, 1 otherwise). A list is preceded by its
 * size, or -1 for null, so null and empty lists both survive the round trip. getParcel hands back
 * the wrapped request.
 */
package com.belredex.allysian.data.api.models;

import java.util.ArrayList;

// Parcel
// - com.belredex.allysian.data.api.models.CreateChatRoomRequest

public class CreateChatRoomRequest$$Parcelable
    implements android.os.Parcelable, org.parceler.ParcelWrapper<com.belredex.allysian.data.api.models.CreateChatRoomRequest>
{

    /**
     * The wrapped request. It may be null, which is encoded as a single -1.
     */
    private com.belredex.allysian.data.api.models.CreateChatRoomRequest createChatRoomRequest$$0;

    public CreateChatRoomRequest$$Parcelable(android.os.Parcel parcel) {
        // The leading int is the presence flag that writeToParcel emits. A -1 yields a null
        // request and nothing further is read.
        createChatRoomRequest$$0 = parcel .readInt() == -1 ? null : readcom_belredex_allysian_data_api_models_CreateChatRoomRequest(parcel);
    }

    /**
     * Stores the given reference as-is, so the request's state at write time is what gets written.
     */
    public CreateChatRoomRequest$$Parcelable(com.belredex.allysian.data.api.models.CreateChatRoomRequest request) {
        super();
        createChatRoomRequest$$0 = request;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel, int flags) {
        // The flag goes first so the reading constructor knows whether any fields follow.
        if (createChatRoomRequest$$0 == null) {
            parcel .writeInt(-1);
        } else {
            parcel .writeInt(1);
            writecom_belredex_allysian_data_api_models_CreateChatRoomRequest(createChatRoomRequest$$0, parcel, flags);
        }
    }

    @Override
    public int describeContents() {
        // 0 means the written contents include no special objects such as file descriptors.
        return 0;
    }

    @Override
    public com.belredex.allysian.data.api.models.CreateChatRoomRequest getParcel() {
        return createChatRoomRequest$$0;
    }

    /**
     * Reads fields in exactly the order
     * writecom_belredex_allysian_data_api_models_CreateChatRoomRequest writes them. Adding,
     * removing or reordering a field on only one side shifts every later read.
     */
    private com.belredex.allysian.data.api.models.CreateChatRoomRequest readcom_belredex_allysian_data_api_models_CreateChatRoomRequest(android.os.Parcel parcel) {
        com.belredex.allysian.data.api.models.CreateChatRoomRequest request = new com.belredex.allysian.data.api.models.CreateChatRoomRequest();
        request .room_id = parcel .readString();
        request .mode = parcel .readString();
        // Written as 1 or 0. Any value other than 1 reads back as false.
        request .dynamic_status = parcel .readInt() == 1;
        request .all_users = parcel .readInt();
        // The same -1/1 presence flag as the outer wrapper, here guarding the nested first
        // message.
        request .first_message = (parcel .readInt() == -1 ? null : readcom_belredex_allysian_data_api_models_CreateChatRoomRequest$FirstMessage(parcel));
        request .tag_operator = parcel .readString();
        request .title = parcel .readString();
        int userCount = parcel .readInt();
        ArrayList<String> userList;
        // A negative size marks a null list, while 0 gives an empty list, so the two stay
        // distinct.
        if (userCount < 0) {
            userList = null;
        } else {
            userList = new ArrayList<String>();
            for (int index = 0; index < userCount; index++) {
                String user;
                user = parcel .readString();
                userList .add(user);
            }
        }
        request .users = userList;
        int tagCount = parcel .readInt();
        ArrayList<Integer> tagList;
        if (tagCount < 0) {
            tagList = null;
        } else {
            tagList = new ArrayList<Integer>();
            for (int index = 0; index < tagCount; index++) {
                Integer tag;
                // Each tag carries its own flag: a negative flag means a null element, otherwise
                // the next int is the value. For tags [5, null] the writer emits 2, 1, 5, -1, and
                // this loop reads back 5 and then null.
                tag = parcel .readInt() < 0 ? null : parcel .readInt();
                tagList .add(tag);
            }
        }
        request .tags = tagList;
        return request;
    }

    /**
     * Mirrors the FirstMessage writer below: the asset list first, then message_id, message and
     * type.
     */
    private com.belredex.allysian.data.api.models.CreateChatRoomRequest.FirstMessage readcom_belredex_allysian_data_api_models_CreateChatRoomRequest$FirstMessage(android.os.Parcel parcel) {
        com.belredex.allysian.data.api.models.CreateChatRoomRequest.FirstMessage message = new com.belredex.allysian.data.api.models.CreateChatRoomRequest.FirstMessage();
        int assetCount = parcel .readInt();
        ArrayList<com.belredex.allysian.data.api.models.ChatMessageAsset> assetList;
        if (assetCount < 0) {
            assetList = null;
        } else {
            assetList = new ArrayList<com.belredex.allysian.data.api.models.ChatMessageAsset>();
            for (int index = 0; index < assetCount; index++) {
                com.belredex.allysian.data.api.models.ChatMessageAsset asset;
                // Per-asset flag from the FirstMessage writer. A -1 adds a null entry, so list
                // positions are kept.
                asset = parcel .readInt() == -1 ? null : readcom_belredex_allysian_data_api_models_ChatMessageAsset(parcel);
                assetList .add(asset);
            }
        }
        message .assets = assetList;
        message .message_id = parcel .readString();
        message .message = parcel .readString();
        message .type = parcel .readInt();
        return message;
    }

    private com.belredex.allysian.data.api.models.ChatMessageAsset readcom_belredex_allysian_data_api_models_ChatMessageAsset(android.os.Parcel parcel) {
        com.belredex.allysian.data.api.models.ChatMessageAsset asset = new com.belredex.allysian.data.api.models.ChatMessageAsset();
        asset .message_id = parcel .readString();
        asset .asset_id = parcel .readString();
        return asset;
    }

    /**
     * The field order here is the contract the request reader depends on: room_id, mode,
     * dynamic_status, all_users, first_message, tag_operator, title, users, tags.
     */
    private void writecom_belredex_allysian_data_api_models_CreateChatRoomRequest(com.belredex.allysian.data.api.models.CreateChatRoomRequest request, android.os.Parcel parcel, int flags) {
        parcel .writeString(request .room_id);
        parcel .writeString(request .mode);
        parcel .writeInt((request .dynamic_status ? 1 : 0));
        parcel .writeInt(request .all_users);
        if (request .first_message == null) {
            parcel .writeInt(-1);
        } else {
            parcel .writeInt(1);
            writecom_belredex_allysian_data_api_models_CreateChatRoomRequest$FirstMessage(request .first_message, parcel, flags);
        }
        parcel .writeString(request .tag_operator);
        parcel .writeString(request .title);
        if (request .users == null) {
            parcel .writeInt(-1);
        } else {
            // The size goes before the elements so the reader knows how many strings to read. The
            // strings need no flag of their own, because writeString already encodes null.
            parcel .writeInt(request .users.size());
            for (String user : request .users) {
                parcel .writeString(user);
            }
        }
        if (request .tags == null) {
            parcel .writeInt(-1);
        } else {
            parcel .writeInt(request .tags.size());
            for (Integer tag : request .tags) {
                // Null elements need a flag because an int value has no spare encoding for null.
                if (tag == null) {
                    parcel .writeInt(-1);
                } else {
                    parcel .writeInt(1);
                    parcel .writeInt(tag);
                }
            }
        }
    }

    /**
     * Uses the same encoding as the standalone FirstMessage wrapper. Any field change to
     * FirstMessage needs the same edit in the readers and writers of both wrappers.
     */
    private void writecom_belredex_allysian_data_api_models_CreateChatRoomRequest$FirstMessage(com.belredex.allysian.data.api.models.CreateChatRoomRequest.FirstMessage message, android.os.Parcel parcel, int flags) {
        if (message .assets == null) {
            parcel .writeInt(-1);
        } else {
            parcel .writeInt(message .assets.size());
            for (com.belredex.allysian.data.api.models.ChatMessageAsset asset : message .assets) {
                if (asset == null) {
                    parcel .writeInt(-1);
                } else {
                    parcel .writeInt(1);
                    writecom_belredex_allysian_data_api_models_ChatMessageAsset(asset, parcel, flags);
                }
            }
        }
        parcel .writeString(message .message_id);
        parcel .writeString(message .message);
        parcel .writeInt(message .type);
    }

    private void writecom_belredex_allysian_data_api_models_ChatMessageAsset(com.belredex.allysian.data.api.models.ChatMessageAsset asset, android.os.Parcel parcel, int flags) {
        parcel .writeString(asset .message_id);
        parcel .writeString(asset .asset_id);
    }

    /**
     * Android looks up this static CREATOR field to rebuild the wrapper when reading it from a
     * Parcel.
     */
    public final static com.belredex.allysian.data.api.models.CreateChatRoomRequest$$Parcelable.Creator$$8 CREATOR = new com.belredex.allysian.data.api.models.CreateChatRoomRequest$$Parcelable.Creator$$8();
    public final static class Creator$$8
        implements android.os.Parcelable.Creator<com.belredex.allysian.data.api.models.CreateChatRoomRequest$$Parcelable>
    {


        @Override
        public com.belredex.allysian.data.api.models.CreateChatRoomRequest$$Parcelable createFromParcel(android.os.Parcel parcel) {
            return new com.belredex.allysian.data.api.models.CreateChatRoomRequest$$Parcelable(parcel);
        }

        @Override
        public com.belredex.allysian.data.api.models.CreateChatRoomRequest$$Parcelable[] newArray(int size) {
            // Used by Parcel for typed arrays of this wrapper. The elements start out null.
            return new com.belredex.allysian.data.api.models.CreateChatRoomRequest$$Parcelable[size];
        }

    }

}
