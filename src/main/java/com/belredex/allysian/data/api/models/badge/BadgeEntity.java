/*
 * Holds one badge entry with its progress, redemption and expiry state, plus its details under the
 * JSON key "badge" through Gson's SerializedName. Helpers turn raw fields into display text:
 * type() picks a kind from the training and prize flags, getPercent and condition format progress,
 * and parseExpiresDate formats the expiry.
 */
package com.belredex.allysian.data.api.models.badge;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.parceler.Parcel;

@Parcel
public class BadgeEntity implements Serializable{

    public static class Type {
        public static final String ACHIEVEMENT = "achievement";
        public static final String PRIZE = "prize";
        public static final String TRAINING = "training";
    }

    /**
     * Gson fills this from the JSON "badge" object. conditionTraining and condition read from it,
     * so they need it to be non-null.
     */
    @SerializedName("badge")
    public BadgeDetailEntity data;
    public int total_completed;
    public boolean earned;
    public boolean training;
    public boolean prize;
    public boolean redeemable;
    public boolean redeemed;
    public boolean expired;
    public long redeemed_date;
    public String id;
    public float percent;
    public String description;
    public String user;
    public String modified;
    public int object_type;
    public long expiration_date;
    public String text_color;
    public String remaining_days;

    /**
     * training is checked before prize: a badge with both flags set reports "training", and one
     * with neither is an achievement.
     */
    public String type() {
        if (training) {
            return Type.TRAINING;
        } else if (prize) {
            return Type.PRIZE;
        } else {
            return Type.ACHIEVEMENT;
        }
    }

    public String getPercent() {
        // The int cast drops the fraction, so a percent of 99.9 gives "99%".
        return String.valueOf((int) percent) + "%";
    }

    public static final int IS_COMPLETE = 100;

    public String conditionTraining() {
        return data.condition;
    }

    public String condition() {
        // Example: total_completed 3 and number_of_actions 5 give "3/5".
        return total_completed + "/" + data.number_of_actions;
    }

    public String parseExpiresDate() {
        String result = "";
        // expiration_date is in seconds; convert without mutating the field
        long expirationMillis = expiration_date * 1000;
        // Zero or a negative value means no expiry is shown, so the empty result is returned.
        if (expirationMillis > 0) {
            // SimpleDateFormat uses the device's default time zone here, so the same timestamp can
            // print as a different day on devices in other zones.
            SimpleDateFormat formatter = new SimpleDateFormat("MM/dd/yyyy");
            result = formatter.format(new Date(expirationMillis));
        }
        return result;
    }
}
