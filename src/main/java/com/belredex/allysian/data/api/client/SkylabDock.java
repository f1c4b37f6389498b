/*
 * Fixed live-backend address and tenant name, used by ProductFactory when no tenant key matches.
 */
package com.belredex.allysian.data.api.client;

class SkylabDock implements TypeFactory {
    @Override
    public String getServerAddress() {
        return "https://backend-live.example/";
    }

    @Override
    public String getTenantName() {
        return "the-green-life";
    }
}
