/*
 * Server settings for the red Skylab product: a fixed tenant name, and an address picked from the
 * public constants by comparing build-type strings.
 */
package com.belredex.allysian.data.api.client;

import android.content.Context;

public class SkylabRedProduct implements TypeFactory {
    public static final String SERVER_ADDRESS_PROD = "http://backend-stage.example/";
    public static final String SERVER_ADDRESS_STAGE = "http://backend-stage.example/";
    public static final String SERVER_ADDRESS_DEV = "https://backend-test.example";
    public static final String SERVER_ADDRESS_LERPAL_STAGE = "https://backend-preprod.example/";
    private static final String SERVER_ADDRESS = SERVER_ADDRESS_STAGE;
    private static final String TENANT = "skylab";
    private Context context;

    SkylabRedProduct(Context context) {
        this.context = context;
    }

    @Override
    public String getServerAddress() {
        // build type is fixed at build time
        if ("staging".equals("release"))
            return SERVER_ADDRESS_STAGE;
        if ("debug".equals("release"))
            return SERVER_ADDRESS_DEV;

        // With the literals shown, neither comparison above is equal, so control always reaches
        // this return.
        return SERVER_ADDRESS_PROD;
    }

    @Override
    public String getTenantName() {
        return TENANT;
    }
}
