package com.belredex.allysian.data.api.models;

public class WhiteLabelSettingUserEnvResponse {
    public WhiteLabelSettingResponse wl_items;
    public UserEnv user_env;
}
