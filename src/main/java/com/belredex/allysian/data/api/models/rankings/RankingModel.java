package com.belredex.allysian.data.api.models.rankings;

import com.google.gson.annotations.SerializedName;
import com.belredex.allysian.data.entities.LinkTo;

/**
 * One ranking card: the period and statistic it ranks by, and how it is drawn.
 */
public class RankingModel {
    public int id;
    public int order;
    public String period;
    @SerializedName("period_name")
    public String periodName;
    @SerializedName("stat_action_id")
    public int statActionId;
    @SerializedName("stat_action_name")
    public String statActionName;
    @SerializedName("bg_start_color")
    public String bgStartColor;
    @SerializedName("bg_end_color")
    public String bgEndColor;
    @SerializedName("sponsor_image_name")
    public String sponsorImageName;
    @SerializedName("sponsor_image_path")
    public String sponsorImagePath;
    @SerializedName("linkto_url")
    public String linkToUrl;
    public LinkTo linkto;
}
