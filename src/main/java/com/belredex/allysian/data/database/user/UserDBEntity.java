package com.belredex.allysian.data.database.user;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Select;
import com.belredex.allysian.data.enums.user.UserInfoStatus;

/**
 * The signed-in user; the table holds that single row (get() returns it, or null).
 */
@Table(name = "Users")
public class UserDBEntity extends Model {
    @Column(name = "user_id")
    public String user_id;
    @Column(name = "first_name")
    public String first_name;
    @Column(name = "last_name")
    public String last_name;
    @Column(name = "email")
    public String email;
    @Column(name = "location")
    public String location;
    @Column(name = "image_path")
    public String image_path;
    @Column(name = "image_name")
    public String image_name;
    @Column(name = "image_name_small")
    public String image_name_small;
    @Column(name = "image_name_med")
    public String image_name_med;
    @Column(name = "image_name_large")
    public String image_name_large;
    @Column(name = "country")
    public String country;
    @Column(name = "state")
    public String state;
    @Column(name = "city")
    public String city;
    @Column(name = "gender")
    public Integer gender;
    @Column(name = "generation")
    public String generation;
    @Column(name = "phone")
    public String phone;
    @Column(name = "phone_number")
    public String phone_number;
    @Column(name = "country_code")
    public String country_code;
    @Column(name = "bio")
    public String bio;
    @Column(name = "shares")
    public String shares;
    @Column(name = "sign_ups")
    public String sign_ups;
    @Column(name = "ripples")
    public String ripples;
    @Column(name = "allysian_user_type")
    public String allysian_user_type;
    @Column(name = "referId")
    public String referId;
    @Column(name = "refer_first_name")
    public String refer_first_name;
    @Column(name = "refer_last_name")
    public String refer_last_name;
    @Column(name = "refer_image_name")
    public String refer_image_name;
    @Column(name = "refer_image_path")
    public String refer_image_path;
    @Column(name = "chanel_channel_id")
    public String chanel_channel_id;
    @Column(name = "chanel_post_id")
    public String chanel_post_id;
    @Column(name = "chanel_post_title")
    public String chanel_post_title;
    @Column(name = "traning_level_id")
    public String traning_level_id;
    @Column(name = "traning_tier_id")
    public String traning_tier_id;
    @Column(name = "traning_post_id")
    public String traning_post_id;
    @Column(name = "traning_tier_title")
    public String traning_tier_title;
    @Column(name = "admin_planet")
    public boolean admin_planet;
    @Column(name = "admin_world")
    public boolean admin_world;
    @Column(name = "isBEadmin")
    public boolean isBEadmin;
    @Column(name = "is_ca")
    public boolean is_ca;
    @Column(name = "required_fill_tag")
    public boolean required_fill_tag;
    @Column(name = "userInfoStatus")
    public UserInfoStatus userInfoStatus;
    public UserDBEntity() {
        super();
    }

    public static UserDBEntity get() {
        return new Select().from(UserDBEntity.class).executeSingle();
    }

    /**
     * Stores a new, empty user who is onboarding.
     */
    public static UserDBEntity createNewUser() {
        UserDBEntity user = new UserDBEntity();
        user.userInfoStatus = UserInfoStatus.NOTFILLED;
        user.save();
        return user;
    }

    /**
     * Stores a new, empty user who only carries referral data and has not signed up yet.
     */
    public static UserDBEntity createNewReferredUser() {
        UserDBEntity user = new UserDBEntity();
        user.userInfoStatus = UserInfoStatus.NULL;
        user.save();
        return user;
    }

    /**
     * An admin of the planet or of the world.
     */
    public boolean isAdmin() {
        return admin_planet || admin_world;
    }
}
