package com.belredex.allysian.data.api.models.badge;

import com.google.gson.annotations.SerializedName;

public class GetBadgeIdResponse {
    @SerializedName("badge")
    public BadgeEntity badgeEntity;
}
