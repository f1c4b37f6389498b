package com.belredex.allysian.data.api.models;

import com.google.gson.annotations.SerializedName;
import com.belredex.allysian.data.entities.ActivityItem;

import java.util.List;

/**
 * One page of activity cards (home wall or a profile).
 */
public class ActivitiesResponse {
    @SerializedName("activity_items")
    public List<ActivityItem> activityItems;
}
