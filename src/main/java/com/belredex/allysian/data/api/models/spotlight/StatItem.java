package com.belredex.allysian.data.api.models.spotlight;

import com.google.gson.annotations.SerializedName;

public class StatItem {
    @SerializedName("stat_name")
    private String statName;
    @SerializedName("stat_value")
    private String statValue;

    public String getStatName() {
        return statName;
    }

    public String getStatValue() {
        return statValue;
    }
}
