package com.belredex.allysian.data.api.models;

import com.belredex.allysian.data.database.user.UserDBEntity;

/**
 * Profile fields sent when the user sets up or edits the profile.
 */
public class UpdateProfileRequest {
    public String first_name;
    public String last_name;
    public String phone;
    public String location;
    public String city;
    public String state;
    public String country;
    public String image_name;
    public String image_path;

    public static UpdateProfileRequest fromUser(UserDBEntity user) {
        UpdateProfileRequest request = new UpdateProfileRequest();
        request.first_name = user.first_name;
        request.last_name = user.last_name;
        request.phone = user.phone;
        request.location = user.location;
        request.city = user.city;
        request.state = user.state;
        request.country = user.country;
        request.image_name = user.image_name;
        request.image_path = user.image_path;
        return request;
    }
}
