package com.belredex.allysian.data.api.models;

import com.google.gson.annotations.SerializedName;

public class StreakProfileResponse {
    @SerializedName("user_streak_info")
    public UserStreakInfo userStreakInfo;

    public static class UserStreakInfo {
        @SerializedName("current_streak")
        public int currentStreak;
        @SerializedName("best_streak")
        public int bestStreak;
    }
}
