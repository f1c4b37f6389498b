/*
 * Contract that each product configuration implements to supply its backend address and tenant
 * name.
 */
package com.belredex.allysian.data.api.client;

interface TypeFactory {

    String TENANT_NAME_EMPTY = "";

    String getServerAddress();

    String getTenantName();
}
