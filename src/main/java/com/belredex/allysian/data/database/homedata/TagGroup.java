package com.belredex.allysian.data.database.homedata;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class TagGroup {
    @SerializedName("id")
    public int id;
    public String hashkey;
    public String title;
    @SerializedName("is_multiple")
    public boolean is_multiple;
    @SerializedName("shown_in_tab")
    public String shown_in_tab;
    @SerializedName("show_on_profile")
    public boolean show_on_profile;
    @SerializedName("show_on_onboarding")
    public boolean show_on_onboarding;
    @SerializedName("show_company")
    public boolean show_company;
    @SerializedName("limit_by_language")
    public boolean limit_by_language;
    @SerializedName("is_required")
    public boolean is_required;
    @SerializedName("is_ecosystem_group")
    public boolean is_ecosystem_group;
    public int order;
}
