/*
 * Singleton that supplies the backend address and tenant name for the running product. Each call
 * to getServerAddress or getTenantName builds a fresh product-specific TypeFactory by switching on
 * a build-time tenant string, then delegates to it. A custom server address, once set, replaces
 * only the address and never the tenant name. With the tenant string shown, no case label matches,
 * so the SkylabDock default answers both calls.
 */
package com.belredex.allysian.data.api.client;

import android.content.Context;
import android.text.TextUtils;

@SuppressWarnings("PointlessBooleanExpression")
public class ProductFactory implements TypeFactory {

    /**
     * Tenant keys compared against the build-time string in getClientFactory.
     */
    private static final String GENERAL = "general";
    private static final String GIVER = "giver";
    private static final String ALLYSIAN = "allysian";
    private static final String CENTERPOINTE = "centerpointe";
    private static final String HDWEBSOFT = "hdwebsoft";
    private static final String SKYLAB_RED = "skylab_red";
    private static final String SKYLAB_GREEN = "skylab_green";
    private static final String SKYLAB_PORTAL = "skylab_portal";
    private static final String SKYLAB_NINJA = "skylab_ninja";
    private static final String CONTEST = "contest";
    private static final String SOLAR_SYSTEM = "solar_system";

    /**
     * Created on the first getInstance call; later calls return the same object and ignore their
     * context argument.
     */
    private static ProductFactory instance;
    private Context context;
    /**
     * A non-empty value overrides the product factory's address; null or empty means no override.
     */
    private String customServerAddress;

    private ProductFactory(Context context) {
        this.context = context;
    }

    public static ProductFactory getInstance(Context context) {
        if (instance == null) {
            instance = new ProductFactory(context);
        }
        return instance;
    }

    /**
     * A new factory is built on every call and none is cached, so two calls return separate
     * objects.
     */
    private TypeFactory getClientFactory() {
        TypeFactory factory;
        // tenant name is fixed at build time
        switch ("the-green-life") {
            case GIVER:
                factory = new GiverProduct(context);
                break;
            case CENTERPOINTE:
                factory = new CenterpointeProduct(context);
                break;
            case HDWEBSOFT:
                factory = new HdwebsoftProduct(context);
                break;
            case GENERAL:
                factory = new GeneralProduct(context);
                break;
            case SKYLAB_RED:
                factory = new SkylabRedProduct(context);
                break;
            case SKYLAB_GREEN:
                factory = new SkylabGreenProduct(context);
                break;
            case SKYLAB_PORTAL:
                factory = new PortalProduct(context);
                break;
            case SKYLAB_NINJA:
                factory = new SkylabNinjaProduct(context);
                break;
            case CONTEST:
                factory = new ContestProduct(context);
                break;
            case ALLYSIAN:
                factory = new AllysianProduct(context);
                break;
            case SOLAR_SYSTEM:
                factory = new SolarSystemProduct(context);
                break;
            // Taken for any tenant string without a matching case, which includes the literal
            // switched on above.
            default:
                factory = new SkylabDock();
                break;
        }
        return factory;
    }

    @Override
    public String getServerAddress() {
        // Example: after setCustomServerAddress with a non-empty value, that value is returned.
        // After setting null or "", the product factory's address is used again.
        return TextUtils.isEmpty(customServerAddress) ? getClientFactory().getServerAddress() : customServerAddress;
    }

    @Override
    public String getTenantName() {
        return getClientFactory().getTenantName();
    }

    public void setCustomServerAddress(String customServerAddress) {
        this.customServerAddress = customServerAddress;
    }
}
