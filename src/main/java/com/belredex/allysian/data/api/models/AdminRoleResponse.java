package com.belredex.allysian.data.api.models;

public class AdminRoleResponse {
    public boolean admin_planet;
    public boolean admin_world;
}
