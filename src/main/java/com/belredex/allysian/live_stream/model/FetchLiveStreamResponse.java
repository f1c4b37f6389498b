package com.belredex.allysian.live_stream.model;

import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * The current or latest live stream of an experience. Passed between screens as a Parcelable.
 */
public class FetchLiveStreamResponse implements Parcelable {
    private int id;
    private String title;
    private String admin;
    private String experience;
    @SerializedName("video_id")
    private String videoId;
    private boolean live;
    private boolean chat;
    private boolean superchat;
    private Integer orientation;
    @SerializedName("first_name")
    private String firstName;
    @SerializedName("image_name")
    private String imageName;
    @SerializedName("image_path")
    private String imagePath;

    protected FetchLiveStreamResponse(android.os.Parcel in) {
        id = in.readInt();
        title = in.readString();
        admin = in.readString();
        experience = in.readString();
        videoId = in.readString();
        live = in.readByte() != 0;
        chat = in.readByte() != 0;
        superchat = in.readByte() != 0;
        orientation = (Integer) in.readValue(Integer.class.getClassLoader());
        firstName = in.readString();
        imageName = in.readString();
        imagePath = in.readString();
    }

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeString(admin);
        dest.writeString(experience);
        dest.writeString(videoId);
        dest.writeByte((byte) (live ? 1 : 0));
        dest.writeByte((byte) (chat ? 1 : 0));
        dest.writeByte((byte) (superchat ? 1 : 0));
        dest.writeValue(orientation);
        dest.writeString(firstName);
        dest.writeString(imageName);
        dest.writeString(imagePath);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<FetchLiveStreamResponse> CREATOR = new Creator<FetchLiveStreamResponse>() {
        @Override
        public FetchLiveStreamResponse createFromParcel(android.os.Parcel in) {
            return new FetchLiveStreamResponse(in);
        }

        @Override
        public FetchLiveStreamResponse[] newArray(int size) {
            return new FetchLiveStreamResponse[size];
        }
    };

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getAdmin() {
        return admin;
    }

    public String getExperience() {
        return experience;
    }

    public String getVideoId() {
        return videoId;
    }

    public boolean getLive() {
        return live;
    }

    public boolean getChat() {
        return chat;
    }

    public boolean getSuperchat() {
        return superchat;
    }

    public Integer getOrientation() {
        return orientation;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getImageName() {
        return imageName;
    }

    public String getImagePath() {
        return imagePath;
    }
}
