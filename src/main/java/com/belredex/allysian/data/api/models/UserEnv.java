package com.belredex.allysian.data.api.models;

/**
 * The experience (user environment) the user is in, from the white-label settings call.
 */
public class UserEnv {
    public String user_env_id;
    public String company;
    public boolean is_default;
    public Language language;
}
