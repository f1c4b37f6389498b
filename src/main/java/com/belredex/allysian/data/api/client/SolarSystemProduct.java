package com.belredex.allysian.data.api.client;

import android.content.Context;

class SolarSystemProduct implements TypeFactory {
    private static final String SERVER_ADDRESS = "https://backend-solar.example/";
    private static final String TENANT = "solar_system";
    private Context context;

    SolarSystemProduct(Context context) {
        this.context = context;
    }

    @Override
    public String getServerAddress() {
        return SERVER_ADDRESS;
    }

    @Override
    public String getTenantName() {
        return TENANT;
    }
}
