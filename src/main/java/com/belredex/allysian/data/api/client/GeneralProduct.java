/*
 * Server settings for the general product. The address comes from a stored preference when one is
 * set and falls back to the built-in sandbox default otherwise. The tenant name is the empty
 * constant from TypeFactory.
 */
package com.belredex.allysian.data.api.client;

import android.content.Context;
import android.text.TextUtils;

import com.belredex.allysian.utils.FileUtils;

class GeneralProduct implements TypeFactory {

    private static String SERVER_ADDRESS = "http://backend-sandbox.example/";

    private Context context;

    GeneralProduct(Context context) {
        this.context = context;
    }

    @Override
    public String getServerAddress() {
        String serverFromPreference = FileUtils.getStringPreference(context, "server_address_planet");
        // TextUtils.isEmpty treats both null and "" as unset, so either one falls back to the
        // default.
        if (TextUtils.isEmpty(serverFromPreference)) return SERVER_ADDRESS;
        return serverFromPreference;
    }

    @Override
    public String getTenantName() {
        return TENANT_NAME_EMPTY;
    }
}
