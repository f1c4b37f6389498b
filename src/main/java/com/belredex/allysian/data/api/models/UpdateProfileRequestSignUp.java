package com.belredex.allysian.data.api.models;

import com.belredex.allysian.data.database.user.UserDBEntity;

/**
 * Profile fields sent from the edit, location and language screens; language is only set by the
 * language screen.
 */
public class UpdateProfileRequestSignUp {
    public String first_name;
    public String last_name;
    public String phone;
    public String bio;
    public String location;
    public String city;
    public String state;
    public String country;
    public String language;
    public String image_name;
    public String image_path;

    public static UpdateProfileRequestSignUp fromUser(UserDBEntity user) {
        UpdateProfileRequestSignUp request = new UpdateProfileRequestSignUp();
        request.first_name = user.first_name;
        request.last_name = user.last_name;
        request.phone = user.phone;
        request.bio = user.bio;
        request.location = user.location;
        request.city = user.city;
        request.state = user.state;
        request.country = user.country;
        request.image_name = user.image_name;
        request.image_path = user.image_path;
        return request;
    }

    public static UpdateProfileRequestSignUp fromUser(UserDBEntity user, Language language) {
        UpdateProfileRequestSignUp request = fromUser(user);
        request.language = language == null ? null : language.code;
        return request;
    }
}
