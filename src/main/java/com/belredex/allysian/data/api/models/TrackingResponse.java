package com.belredex.allysian.data.api.models;

import org.parceler.Parcel;

@Parcel
public class TrackingResponse {
    public int value;
    public String text;
    public String image_name;
    public String image_path;
}
