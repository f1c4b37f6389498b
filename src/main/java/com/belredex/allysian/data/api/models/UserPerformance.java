package com.belredex.allysian.data.api.models;

import com.google.gson.annotations.SerializedName;

/**
 * The current user's own place in a ranking.
 */
public class UserPerformance {
    @SerializedName("user_id")
    private String userId;
    @SerializedName("first_name")
    private String firstName;
    @SerializedName("last_name")
    private String lastName;
    @SerializedName("image_name")
    private String imageName;
    @SerializedName("image_name_small")
    private String imageNameSmall;
    @SerializedName("image_path")
    private String imagePath;
    private String location;
    @SerializedName("rank_points")
    private String rankPoints;
    @SerializedName("rank_position")
    private int rankPosition;

    public String getUserId() {
        return userId;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getImageName() {
        return imageName;
    }

    public String getImageNameSmall() {
        return imageNameSmall;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getLocation() {
        return location;
    }

    public String getRankPoints() {
        return rankPoints;
    }

    public int getRankPosition() {
        return rankPosition;
    }
}
