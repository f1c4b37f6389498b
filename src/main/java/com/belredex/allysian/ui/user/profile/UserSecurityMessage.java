package com.belredex.allysian.ui.user.profile;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Title and message of the dialog DeleteUserActivity shows to a deleted or deactivated user.
 */
public class UserSecurityMessage implements Parcelable {
    private final String title;
    private final String message;

    public UserSecurityMessage(String title, String message) {
        this.title = title;
        this.message = message;
    }

    private UserSecurityMessage(Parcel in) {
        title = in.readString();
        message = in.readString();
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(message);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<UserSecurityMessage> CREATOR = new Creator<UserSecurityMessage>() {
        @Override
        public UserSecurityMessage createFromParcel(Parcel in) {
            return new UserSecurityMessage(in);
        }

        @Override
        public UserSecurityMessage[] newArray(int size) {
            return new UserSecurityMessage[size];
        }
    };
}
