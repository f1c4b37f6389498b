package com.belredex.allysian.domain.model;

import org.parceler.Parcel;

/**
 * The world and planet that a user environment belongs to.
 */
@Parcel
public class UserSecurityEnvResponse {
    public World world;
    public Planet planet;

    @Parcel
    public static class World {
        public String id;
    }

    @Parcel
    public static class Planet {
        public String id;
    }
}
