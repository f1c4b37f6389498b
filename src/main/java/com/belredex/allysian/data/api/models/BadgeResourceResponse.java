package com.belredex.allysian.data.api.models;

import com.belredex.allysian.data.api.models.badge.BadgeEntity;

public class BadgeResourceResponse {
    public BadgeEntity badge;
}
