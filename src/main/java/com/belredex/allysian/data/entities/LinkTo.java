/*
 * Describes a link with a url, a title, a value and optional extra data; the value tells which
 * kind of link it is.
 */
package com.belredex.allysian.data.entities;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class LinkTo {
    public String url;
    public String value;
    public String title;
    @SerializedName("linkto_data")
    public LinkToData linkToData;

    /**
     * Null-safe: a null value gives false here and in isInternalLink.
     */
    public boolean isExternalLink() {
        return "external_url".equals(value);
    }

    public boolean isInternalLink() {
        return "internal_url".equals(value);
    }

    public LinkToData getLinkToData() {
        return linkToData;
    }

}
