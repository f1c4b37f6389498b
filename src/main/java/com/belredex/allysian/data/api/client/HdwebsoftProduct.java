package com.belredex.allysian.data.api.client;

import android.content.Context;

class HdwebsoftProduct implements TypeFactory {
    private static final String SERVER_ADDRESS = "https://backend-hdwebsoft.example/";
    private static final String TENANT = "hdwebsoft";
    private Context context;

    HdwebsoftProduct(Context context) {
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
