package com.belredex.allysian.data.api.models.selfiecontest;

import com.belredex.allysian.data.entities.ActivityItem;

/**
 * The activity card of one contest photo.
 */
public class ActivityVotingResponse {
    public ActivityItem result;
}
