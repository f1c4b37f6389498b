package com.belredex.allysian.data.api.client;

import android.content.Context;

class SkylabGreenProduct implements TypeFactory {
    private static final String SERVER_ADDRESS = "https://backend-green.example/";
    private static final String TENANT = "skylab_green";
    private Context context;

    SkylabGreenProduct(Context context) {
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
