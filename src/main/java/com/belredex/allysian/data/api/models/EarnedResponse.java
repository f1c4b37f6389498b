package com.belredex.allysian.data.api.models;

import org.parceler.Parcel;

@Parcel
public class EarnedResponse {
    public boolean is_winner;
    public String text;
    public String image_name;
    public String image_path;
}
