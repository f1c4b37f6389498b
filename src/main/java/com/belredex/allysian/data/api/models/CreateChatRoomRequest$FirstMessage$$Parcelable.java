/*
 * Carries a standalone CreateChatRoomRequest.FirstMessage across an Android Parcel, using the same
 * encoding the CreateChatRoomRequest wrapper uses for its nested first message. A leading int flag
 * (-1 for null, 1 for present) precedes the message. Inside it, the asset list is written as its
 * size or -1, and each asset gets its own -1/1 flag; message_id, message and type follow. The
 * Parcel constructor, reached through CREATOR, reads these in exactly the writer's order, and
 * getParcel returns the wrapped message.
 */
package com.belredex.allysian.data.api.models;

import java.util.ArrayList;

// Parcel
// - com.belredex.allysian.data.api.models.CreateChatRoomRequest$FirstMessage

public class CreateChatRoomRequest$FirstMessage$$Parcelable
    implements android.os.Parcelable, org.parceler.ParcelWrapper<com.belredex.allysian.data.api.models.CreateChatRoomRequest.FirstMessage>
{

    /**
     * The wrapped message, or null when the Parcel held the -1 flag.
     */
    private com.belredex.allysian.data.api.models.CreateChatRoomRequest.FirstMessage firstMessage$$0;

    public CreateChatRoomRequest$FirstMessage$$Parcelable(android.os.Parcel parcel) {
        // Reads the presence flag before anything else. Any flag other than -1 leads on to the
        // field reads.
        firstMessage$$0 = parcel .readInt() == -1 ? null : readcom_belredex_allysian_data_api_models_CreateChatRoomRequest$FirstMessage(parcel);
    }

    public CreateChatRoomRequest$FirstMessage$$Parcelable(com.belredex.allysian.data.api.models.CreateChatRoomRequest.FirstMessage message) {
        super();
        firstMessage$$0 = message;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel, int flags) {
        // The flag is written first so the reader can tell a null message from one that has
        // fields.
        if (firstMessage$$0 == null) {
            parcel .writeInt(-1);
        } else {
            parcel .writeInt(1);
            writecom_belredex_allysian_data_api_models_CreateChatRoomRequest$FirstMessage(firstMessage$$0, parcel, flags);
        }
    }

    @Override
    public int describeContents() {
        // 0 means no file descriptors or other special objects are written.
        return 0;
    }

    @Override
    public com.belredex.allysian.data.api.models.CreateChatRoomRequest.FirstMessage getParcel() {
        return firstMessage$$0;
    }

    private com.belredex.allysian.data.api.models.CreateChatRoomRequest.FirstMessage readcom_belredex_allysian_data_api_models_CreateChatRoomRequest$FirstMessage(android.os.Parcel parcel) {
        com.belredex.allysian.data.api.models.CreateChatRoomRequest.FirstMessage message = new com.belredex.allysian.data.api.models.CreateChatRoomRequest.FirstMessage();
        // Size prefix from the writer: a negative value means the assets list was null, and 0
        // means it was empty.
        int assetCount = parcel .readInt();
        ArrayList<com.belredex.allysian.data.api.models.ChatMessageAsset> assetList;
        if (assetCount < 0) {
            assetList = null;
        } else {
            assetList = new ArrayList<com.belredex.allysian.data.api.models.ChatMessageAsset>();
            for (int index = 0; index < assetCount; index++) {
                com.belredex.allysian.data.api.models.ChatMessageAsset asset;
                // Per-asset flag: -1 keeps a null slot in the list, and anything else leads to
                // reading message_id and then asset_id.
                asset = parcel .readInt() == -1 ? null : readcom_belredex_allysian_data_api_models_ChatMessageAsset(parcel);
                assetList .add(asset);
            }
        }
        message .assets = assetList;
        // The strings come after the list, in writer order. Reordering either side misaligns every
        // later read.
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
     * Writes the asset list before the scalar fields, which is exactly the order the reader above
     * expects.
     */
    private void writecom_belredex_allysian_data_api_models_CreateChatRoomRequest$FirstMessage(com.belredex.allysian.data.api.models.CreateChatRoomRequest.FirstMessage message, android.os.Parcel parcel, int flags) {
        if (message .assets == null) {
            parcel .writeInt(-1);
        } else {
            parcel .writeInt(message .assets.size());
            for (com.belredex.allysian.data.api.models.ChatMessageAsset asset : message .assets) {
                // A null entry becomes a single -1, so the reader still consumes one slot per
                // element.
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

    /**
     * Both asset strings are written without a flag, since writeString already encodes null.
     */
    private void writecom_belredex_allysian_data_api_models_ChatMessageAsset(com.belredex.allysian.data.api.models.ChatMessageAsset asset, android.os.Parcel parcel, int flags) {
        parcel .writeString(asset .message_id);
        parcel .writeString(asset .asset_id);
    }

    /**
     * Android looks up this static CREATOR field to recreate the wrapper from a Parcel.
     */
    public final static com.belredex.allysian.data.api.models.CreateChatRoomRequest$FirstMessage$$Parcelable.Creator$$9 CREATOR = new com.belredex.allysian.data.api.models.CreateChatRoomRequest$FirstMessage$$Parcelable.Creator$$9();
    public final static class Creator$$9
        implements android.os.Parcelable.Creator<com.belredex.allysian.data.api.models.CreateChatRoomRequest$FirstMessage$$Parcelable>
    {


        @Override
        public com.belredex.allysian.data.api.models.CreateChatRoomRequest$FirstMessage$$Parcelable createFromParcel(android.os.Parcel parcel) {
            return new com.belredex.allysian.data.api.models.CreateChatRoomRequest$FirstMessage$$Parcelable(parcel);
        }

        @Override
        public com.belredex.allysian.data.api.models.CreateChatRoomRequest$FirstMessage$$Parcelable[] newArray(int size) {
            return new com.belredex.allysian.data.api.models.CreateChatRoomRequest$FirstMessage$$Parcelable[size];
        }

    }

}
