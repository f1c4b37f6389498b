package com.belredex.allysian.data.api.models.selfiecontest;

import com.belredex.allysian.data.entities.UserEntity;

import java.io.Serializable;

/**
 * A photo entered in a selfie contest, with its author and vote state for the current user.
 */
public class SelfieContestPhoto implements Serializable {
    public String id;
    public String image_name;
    public String image_path;
    public int votes;
    public boolean voted;
    public boolean bad_flagged_by_me;
    public UserEntity user;
}
