package com.belredex.allysian.event_bus.selfiecontest;

import com.belredex.allysian.data.api.models.selfiecontest.SelfieContestPhoto;
import com.belredex.allysian.data.entities.UserEntity;

/**
 * Socket payload of the vote, unvote, delete and report events of a selfie contest photo.
 */
public class VoteEventModel {
    public String id;
    public SelfieContestPhoto photo;
    public UserEntity user;
}
