package com.belredex.allysian.data.api.models.badge;

import java.util.List;

import org.parceler.Parcel;

@Parcel
public class BadgeDashboardEntity {
    public Results results;

    /**
     * The dashboard tabs, each a list of badge categories.
     */
    @Parcel
    public static class Results {
        public List<BadgeCategoryEntity> achievement;
        public List<BadgeCategoryEntity> training;
        public List<BadgeCategoryEntity> prize;
    }
}
