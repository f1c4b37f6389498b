/*
 * Holds the details of one badge and implements Serializable. It is also marked for Parceler, so
 * it can be carried in an Android Parcel. The text helpers each prefer an optional label field and
 * fall back to a base field when the label is empty. The image getters build a full URI from
 * image_path plus a chosen file name through AWSUtils.getUri, falling back to image_name when the
 * size-specific name is empty.
 */
package com.belredex.allysian.data.api.models.badge;

import android.text.TextUtils;

import com.belredex.allysian.utils.AWSUtils;

import java.io.Serializable;

import org.parceler.Parcel;

@Parcel
public class BadgeDetailEntity implements Serializable{
    public static final int ACHIEVEMENT = 0;
    public static final int PRIZE = 1;
    public static final int TRAINING = 2;

    public int badge_type;
    public String id;
    public String badge_name;
    public String description;
    public boolean is_program;
    public String address_link_name;
    public String phone_number;
    public String phone_link_name;
    public String image_path;
    public String image_name;
    public String image_name_large;
    public String image_name_med;
    public String image_name_small;
    public String custom_url;
    public boolean show_url_link;
    public String url_display_name;
    public String address;
    public String operation_hours;
    public boolean show_address;
    public boolean show_phone_number;
    public String sub_title;
    public String badge_set_title;
    public int number_of_actions;
    public String condition;
    public String gmap_link;
    public String term_and_condition_link;
    public String prize_info_title;
    public boolean show_prize_info_title;
    public String prize_info_description;
    public String prize_info_instructions;
    public boolean show_prize_info_instructions;
    public String prize_info_after_redeem_instructions;
    public boolean show_prize_info_after_redeem_instructions;
    public boolean use_promo_code;

    public String showAddress() {
        // TextUtils.isEmpty treats null and "" alike, so a null or empty address_link_name falls
        // back to address, which may itself be null.
        return !TextUtils.isEmpty(address_link_name) ? address_link_name : address;
    }

    public String showPhoneNumber() {
        // Same fallback as showAddress: phone_link_name if it has text, otherwise phone_number.
        return !TextUtils.isEmpty(phone_link_name) ? phone_link_name : phone_number;
    }

    public String showWebPage() {
        // Returns url_display_name when it has text, otherwise custom_url.
        return !TextUtils.isEmpty(url_display_name) ? url_display_name : custom_url;
    }

    /**
     * Example: with image_name_small null and image_name "b.png", the result is the URI that
     * AWSUtils.getUri builds from image_path and "b.png", as a String.
     */
    public String getSmallImage() {
        if(!TextUtils.isEmpty(image_name_small)) {
            return AWSUtils.getUri(image_path, image_name_small).toString();
        } else {
            return AWSUtils.getUri(image_path, image_name).toString();
        }
    }

    /**
     * Same fallback as getSmallImage, using image_name_med as the preferred name.
     */
    public String getMediumImage() {
        if(!TextUtils.isEmpty(image_name_med)) {
            return AWSUtils.getUri(image_path, image_name_med).toString();
        } else {
            return AWSUtils.getUri(image_path, image_name).toString();
        }
    }

    /**
     * Same fallback as getSmallImage, using image_name_large as the preferred name.
     */
    public String getLargeImage() {
        if(!TextUtils.isEmpty(image_name_large)) {
            return AWSUtils.getUri(image_path, image_name_large).toString();
        } else {
            return AWSUtils.getUri(image_path, image_name).toString();
        }
    }
}
