package com.belredex.allysian.event_bus.appsharingcontest;

import com.belredex.allysian.data.api.models.viralitycontest.ViralityContest;

/**
 * Socket payload of close-sharing-contests: the contest as it closed.
 */
public class CloseAppSharingContestEvent {
    public ViralityContest contest;
}
