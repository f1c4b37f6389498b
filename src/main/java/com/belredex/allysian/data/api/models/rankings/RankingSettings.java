/*
 * Gson-mapped holder for a ranking's settings: the podium and stat fields take their JSON keys
 * from @SerializedName, while title and period match by field name.
 */
package com.belredex.allysian.data.api.models.rankings;

import com.google.gson.annotations.SerializedName;

public class RankingSettings {
    public String title;
    public String period;
    @SerializedName("podium_name")
    public String podiumImageName;
    @SerializedName("podium_path")
    public String podiumImagePath;
    @SerializedName("stat_action_id")
    public Integer statActionId;
}
