package com.belredex.allysian.domain.model;

import com.google.gson.annotations.SerializedName;

/**
 * One experience (user environment) of the user, with the tag that scopes rankings to it.
 */
public class Experience {
    @SerializedName("user_env_id")
    private String userEnvId;
    @SerializedName("tag_id")
    private long tagId;
    @SerializedName("is_default")
    private boolean isDefault;

    public String getUserEnvId() {
        return userEnvId;
    }

    public long getTagId() {
        return tagId;
    }

    public boolean isDefault() {
        return isDefault;
    }
}
