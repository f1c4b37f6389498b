package com.belredex.allysian.data.api.client;

import android.content.Context;

/**
 * Portal build: the tenant and its server are chosen at run time by an access code, so both are
 * static and replaced through the setters.
 */
public class PortalProduct implements TypeFactory {
    public static String TENANT_NAME = "portal";
    private static String SERVER_ADDRESS = "https://backend-portal.example/";
    private Context context;

    PortalProduct(Context context) {
        this.context = context;
    }

    public static void setTenantName(String tenantName) {
        TENANT_NAME = tenantName;
    }

    public static void setServerAddress(String serverAddress) {
        SERVER_ADDRESS = serverAddress;
    }

    @Override
    public String getServerAddress() {
        return SERVER_ADDRESS;
    }

    @Override
    public String getTenantName() {
        return TENANT_NAME;
    }
}
