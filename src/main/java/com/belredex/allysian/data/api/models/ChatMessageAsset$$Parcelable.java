/*
 * Moves a ChatMessageAsset across an Android Parcel and back, and hands it out through Parceler's
 * ParcelWrapper. writeToParcel writes a presence marker, then message_id and asset_id as strings.
 * The Parcel constructor, reached through CREATOR, reads the marker and, unless it is -1, rebuilds
 * the object from those two strings in the same order.
 */
package com.belredex.allysian.data.api.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class ChatMessageAsset$$Parcelable implements Parcelable, ParcelWrapper<com.belredex.allysian.data.api.models.ChatMessageAsset> {

    /**
     * Android finds this static field by the name CREATOR when it rebuilds wrappers from a parcel,
     * so it must stay public, static and named CREATOR.
     */
    public static final Creator$$13 CREATOR = new Creator$$13();
    private com.belredex.allysian.data.api.models.ChatMessageAsset chatMessageAsset;

    public ChatMessageAsset$$Parcelable(Parcel parcel) {
        // A marker of -1 means the wrapped asset was null; any other value means the two strings
        // follow.
        chatMessageAsset = parcel.readInt() == -1 ? null : readChatMessageAsset(parcel);
    }

    public ChatMessageAsset$$Parcelable(com.belredex.allysian.data.api.models.ChatMessageAsset chatMessageAsset) {
        this.chatMessageAsset = chatMessageAsset;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        if (chatMessageAsset == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeChatMessageAsset(chatMessageAsset, parcel, flags);
        }
    }

    private com.belredex.allysian.data.api.models.ChatMessageAsset readChatMessageAsset(
        Parcel parcel) {
        ChatMessageAsset chatMessageAsset = new ChatMessageAsset();
        // Read order must mirror writeChatMessageAsset exactly; swapping these two lines would put
        // the asset id into message_id.
        chatMessageAsset.message_id = parcel.readString();
        chatMessageAsset.asset_id = parcel.readString();
        return chatMessageAsset;
    }

    private void writeChatMessageAsset(ChatMessageAsset chatMessageAsset, Parcel parcel,
        int i) {
        parcel.writeString(chatMessageAsset.message_id);
        parcel.writeString(chatMessageAsset.asset_id);
    }

    @Override
    public com.belredex.allysian.data.api.models.ChatMessageAsset getParcel() {
        return chatMessageAsset;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final class Creator$$13 implements Parcelable.Creator<ChatMessageAsset$$Parcelable> {

        @Override
        public ChatMessageAsset$$Parcelable createFromParcel(Parcel parcel) {
            return new ChatMessageAsset$$Parcelable(parcel);
        }

        @Override
        public ChatMessageAsset$$Parcelable[] newArray(int size) {
            return new ChatMessageAsset$$Parcelable[size];
        }
    }
}
