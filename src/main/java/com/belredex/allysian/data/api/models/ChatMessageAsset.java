package com.belredex.allysian.data.api.models;

import org.parceler.Parcel;

/**
 * An uploaded file attached to a chat message. ChatMessageAsset$$Parcelable reads and writes the
 * two fields directly.
 */
@Parcel
public class ChatMessageAsset {
    public String asset_id;
    public String message_id;

    public ChatMessageAsset() {
    }

    public ChatMessageAsset(String asset_id, String message_id) {
        this.asset_id = asset_id;
        this.message_id = message_id;
    }
}
