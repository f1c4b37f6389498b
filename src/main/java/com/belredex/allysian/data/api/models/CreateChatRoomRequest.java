/*
 * Request model for creating a chat room, marked for Parceler so the generated wrapper can copy it
 * through an Android Parcel. Each constructor sets some subset of mode, users, title, tags,
 * tag_operator and dynamic_status. The constructors that take message text also build a
 * FirstMessage, while the others leave first_message null.
 */
package com.belredex.allysian.data.api.models;

import java.util.List;

import org.parceler.Parcel;

@Parcel
public class CreateChatRoomRequest {

    public String mode;
    public List<String> users;
    public List<Integer> tags;
    public String tag_operator;
    public String title;
    public String room_id;
    public FirstMessage first_message;
    public boolean dynamic_status;
    /**
     * Explicit 0 default, which no constructor changes.
     */
    public int all_users = 0;

    public CreateChatRoomRequest(String mode, List<String> users) {
        this.mode = mode;
        this.users = users;
    }

    public CreateChatRoomRequest(String title, String mode, List<String> users) {
        this.title = title;
        this.mode = mode;
        this.users = users;
    }

    public CreateChatRoomRequest(String mode, List<String> users, String message) {
        this.mode = mode;
        this.users = users;

        first_message = new FirstMessage(message);
    }

    public CreateChatRoomRequest(String title, String mode, List<String> users, String message) {
        this.title = title;
        this.mode = mode;
        this.users = users;

        first_message = new FirstMessage(message);
    }

    public CreateChatRoomRequest(String title, String mode, List<Integer> tags, List<String> users, String message, String tag_operator, boolean dynamic_status) {
        this.title = title;
        this.mode = mode;
        this.users = users;
        this.tags = tags;

        this.tag_operator = tag_operator;
        this.dynamic_status = dynamic_status;

        first_message = new FirstMessage(message);
    }

    /**
     * The generated wrapper creates instances through this no-argument constructor before filling
     * in the fields, so removing it breaks unparceling.
     */
    public CreateChatRoomRequest() {
    }

    @Parcel
    public static class FirstMessage {
        public String message_id;
        public String message;
        public int type;

        public List<ChatMessageAsset> assets;

        /**
         * Needed for the same reason: the wrappers create an empty FirstMessage and then set each
         * field.
         */
        public FirstMessage(){}

        /**
         * Only the text is set: message_id stays null, type stays 0 and assets stays null.
         */
        public FirstMessage(String message) {
            this.message = message;
        }
    }
}
