package com.belredex.allysian.data.api.models;

import com.google.gson.annotations.SerializedName;

/**
 * Affiliate business figures shown on the own profile. All values arrive as text.
 */
public class VirtualOfficeResponse {
    public Commissions commissions;
    public Volume volume;
    @SerializedName("affiliate_count")
    public AffiliateCount affiliateCount;
    @SerializedName("customer_count")
    public CustomerCount customerCount;

    public static class Commissions {
        @SerializedName("this_week")
        public String thisWeek;
        @SerializedName("this_month")
        public String thisMonth;
        @SerializedName("to_date")
        public String toDate;
    }

    public static class Volume {
        @SerializedName("this_week")
        public ThisWeek thisWeek;
        @SerializedName("this_month")
        public ThisMonth thisMonth;
        @SerializedName("to_date")
        public ToDate toDate;

        public static class Legs {
            @SerializedName("power_leg")
            public String powerLeg;
            @SerializedName("pay_leg")
            public String payLeg;
            @SerializedName("uni_level")
            public String uniLevel;
        }

        public static class ThisWeek extends Legs {
        }

        public static class ThisMonth extends Legs {
        }

        public static class ToDate extends Legs {
        }
    }

    public static class AffiliateCount {
        @SerializedName("sponsored_power_leg")
        public String sponsoredPowerLeg;
        @SerializedName("sponsored_pay_leg")
        public String sponsoredPayLeg;
        @SerializedName("sponsored_total")
        public String sponsoredTotal;
        @SerializedName("uni_level_power_leg")
        public String uniLevelPowerLeg;
        @SerializedName("uni_level_pay_leg")
        public String uniLevelPayLeg;
        @SerializedName("uni_level_total")
        public String uniLevelTotal;
        @SerializedName("binary_power_leg")
        public String binaryPowerLeg;
        @SerializedName("binary_pay_leg")
        public String binaryPayLeg;
        @SerializedName("binary_total")
        public String binaryTotal;
    }

    public static class CustomerCount {
        @SerializedName("sponsored_this_week")
        public String sponsoredThisWeek;
        @SerializedName("sponsored_this_month")
        public String sponsoredThisMonth;
        @SerializedName("sponsored_to_date")
        public String sponsoredToDate;
        @SerializedName("sponsored_total_customers")
        public String sponsoredTotalCustomers;
        @SerializedName("uni_level_this_week")
        public String uniLevelThisWeek;
        @SerializedName("uni_level_this_month")
        public String uniLevelThisMonth;
        @SerializedName("uni_level_to_date")
        public String uniLevelToDate;
        @SerializedName("uni_level_total")
        public String uniLevelTotal;
        @SerializedName("binary_this_week")
        public String binaryThisWeek;
        @SerializedName("binary_this_month")
        public String binaryThisMonth;
        @SerializedName("binary_to_date")
        public String binaryToDate;
        @SerializedName("binary_total")
        public String binaryTotal;
    }
}
