package com.belredex.allysian.data.api.client;

import android.content.Context;

class GiverProduct implements TypeFactory {
    private static final String SERVER_ADDRESS = "https://backend-giver.example/";
    private static final String TENANT = "giver";
    private Context context;

    GiverProduct(Context context) {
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
