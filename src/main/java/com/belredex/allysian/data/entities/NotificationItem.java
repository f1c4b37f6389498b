/*
 * Holds one notification, mapped from JSON keys through Gson's SerializedName annotations. It
 * carries an action code, the object acted on, the users involved, a message, a status and the
 * related notification ids. getUser turns the first acting user into a UserEntity.
 */
package com.belredex.allysian.data.entities;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NotificationItem {
    @SerializedName("action")
    public int action;

    @SerializedName("action_object")
    public ActionObject action_object;


    @SerializedName("action_users")
    public List<UserObject> action_users;

    @SerializedName("message_structure")
    public Message message_structure;

    @SerializedName("status")
    public int status;

    @SerializedName("date")
    public String date;


    @SerializedName("user_notification_ids")
    public List<String> user_notification_ids;

    /**
     * Copies the first entry of action_users field by field. With an empty list it returns a new
     * UserEntity with nothing set. The large, medium and small image names are not copied.
     */
    public UserEntity getUser() {
        UserEntity user = new UserEntity();
        if (action_users.size() > 0) {
            user.user_id = action_users.get(0).user_id;
            user.first_name = action_users.get(0).first_name;
            user.last_name = action_users.get(0).last_name;
            user.location = action_users.get(0).location;
            user.image_name = action_users.get(0).image_name;
            user.image_path = action_users.get(0).image_path;
            user.bio = action_users.get(0).bio;
        }
        return user;
    }

    /**
     * Non-static inner class, so each instance is tied to an enclosing NotificationItem; the same
     * holds for ActionObject.
     */
    public class UserObject {
        @SerializedName("user_id")
        public String user_id;

        @SerializedName("first_name")
        public String first_name;

        @SerializedName("last_name")
        public String last_name;

        @SerializedName("location")
        public String location;

        @SerializedName("image_name")
        public String image_name;

        @SerializedName("bio")
        public String bio;

        @SerializedName("image_path")
        public String image_path;

        @SerializedName("image_name_large")
        public String image_name_large;

        @SerializedName("image_name_med")
        public String image_name_med;

        @SerializedName("image_name_small")
        public String image_name_small;
    }

    public class ActionObject {
        @SerializedName("id")
        public int id;

        @SerializedName("type")
        public String type;

    }
}
