package com.belredex.allysian.data.api.client;

import android.content.Context;

class SkylabNinjaProduct implements TypeFactory {
    private static final String SERVER_ADDRESS = "https://backend-ninja.example/";
    private static final String TENANT = "skylab_ninja";
    private Context context;

    SkylabNinjaProduct(Context context) {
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
