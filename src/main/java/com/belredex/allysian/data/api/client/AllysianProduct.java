package com.belredex.allysian.data.api.client;

import android.content.Context;

class AllysianProduct implements TypeFactory {
    private static final String SERVER_ADDRESS = "https://backend-allysian.example/";
    private static final String TENANT = "allysian";
    private Context context;

    AllysianProduct(Context context) {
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
