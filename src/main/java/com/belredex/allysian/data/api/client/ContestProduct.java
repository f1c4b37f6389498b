package com.belredex.allysian.data.api.client;

import android.content.Context;

class ContestProduct implements TypeFactory {
    private static final String SERVER_ADDRESS = "https://backend-contest.example/";
    private static final String TENANT = "contest";
    private Context context;

    ContestProduct(Context context) {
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
