/*
 * Chat message model that is moved through Parcels by its wrapper types and is also built locally
 * for outgoing posts. createPhotosMessage fills the id, timestamp, type, display flags, assets and
 * sender, taking the sender from the currently stored user. Equality and hashing depend on id
 * alone.
 */
package com.belredex.allysian.data.entities;

import android.text.TextUtils;

import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.utils.DataMapper;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.parceler.Parcel;

import ul.helpers.imagepicker.MediaItem;

@Parcel
public class ChatMessage {

    public static final int TEXT_TYPE = 0;
    public static final int IMAGE_TYPE = 1;
    public static final int VIDEO_NORMAL_TYPE = 2;
    public static final int VIDEO_LINK_TYPE = 3;
    public static final int AUDIO_TYPE = 4;
    public static final int PDF_TYPE = 5;
    public static final int TEXT_TYPE_ERROR = 6;
    public static final int SYSTEM_TIME_TYPE = 10;
    public boolean read;
    public boolean edited;
    public int type;// 0) TEXT_TYPE, 1) IMAGE_TYPE, 2) VIDEO_NORMAL_TYPE, 3) VIDEO_LINK_TYPE, 4) AUDIO_TYPE, 5) PDF_TYPE
    public Flags flags;
    public String id;
    public double published_at;
    public String message;
    public String sender;
    public UserEntity user;
    public Data data;
    public long timeSendMess;
    public boolean isError;

    /**
     * The wrapper's readChatMessage calls this no-arg constructor before it fills each field from
     * the Parcel.
     */
    public ChatMessage() {
    }

    public ChatMessage(String message, String sender) {
        this.message = message;
        this.sender = sender;
    }

    public ChatMessage(String message, String sender, long timeSendMess) {
        this.message = message;
        this.sender = sender;
        this.timeSendMess = timeSendMess;
    }

    public ChatMessage(String message, String sender, boolean isError) {
        this.message = message;
        this.sender = sender;
        this.isError = isError;
    }

    /**
     * Builds an outgoing message with a random UUID id. Example: with two media items and caption
     * "hi", type is IMAGE_TYPE and data holds "hi" with two assets. With a null mediaSource, type
     * becomes TEXT_TYPE and the asset list stays empty rather than null.
     */
    public static ChatMessage createPhotosMessage(List<MediaItem> mediaSource, String caption) {
        ChatMessage chatMessage = new ChatMessage();
        chatMessage.id = UUID.randomUUID().toString();
        chatMessage.message = caption;
        // Stores milliseconds since the epoch in a double field.
        chatMessage.published_at = System.currentTimeMillis();
        chatMessage.type = IMAGE_TYPE;
        chatMessage.flags = new Flags();
        chatMessage.flags.show_timestamp = false;
        chatMessage.flags.show_arrow = true;

        List<AssetData> assets = new ArrayList<>();

        if (mediaSource != null) {
            for (MediaItem mediaItem : mediaSource) {
                assets.add(new AssetData(true, mediaItem));
            }
        } else {//Caption not contains photos
            chatMessage.type = TEXT_TYPE;
        }
        chatMessage.data = new Data(caption, assets);
        // The sender is copied from the mapped current user's user_id, so that user must be
        // non-null here.
        chatMessage.user = DataMapper.getUser(UserDBEntity.get());
        chatMessage.sender = chatMessage.user.user_id;
        return chatMessage;
    }

    /**
     * Compares against the user_id of the stored current user; sender must be non-null for this
     * call.
     */
    public boolean isMe() {
        return sender.equals(UserDBEntity.get().user_id);
    }

    @Override
    public boolean equals(Object obj) {
        // Two messages are equal only when both share the same non-empty id. A message with a null
        // or empty id is equal to nothing, itself included.
        if (obj == null || !(obj instanceof ChatMessage)) return false;
        ChatMessage source = (ChatMessage) obj;
        return !TextUtils.isEmpty(id) && id.equals(source.id);
    }

    @Override
    public int hashCode() {
        // A null id hashes to 0. Equal messages always share a non-empty id, so they also share a
        // hash.
        return id == null ? 0 : id.hashCode();
    }

    @Parcel
    public static class Data {
        public String caption;
        public List<AssetData> assets;

        /**
         * The Data wrappers call this no-arg constructor before they fill assets and caption from
         * the Parcel.
         */
        public Data(){}

        public Data(String caption, List<AssetData> assets) {
            this.caption = caption;
            this.assets = assets;
        }
    }
}
