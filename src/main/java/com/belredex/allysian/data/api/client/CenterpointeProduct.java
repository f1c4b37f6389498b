package com.belredex.allysian.data.api.client;

import android.content.Context;

class CenterpointeProduct implements TypeFactory {
    private static final String SERVER_ADDRESS = "https://backend-centerpointe.example/";
    private static final String TENANT = "centerpointe";
    private Context context;

    CenterpointeProduct(Context context) {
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
