/*
 * Holds a link target's title and value strings; either may be null.
 */
package com.belredex.allysian.data.entities;

import org.parceler.Parcel;

@Parcel
public class LinkToData {
    public String value;
    public String title;

    public String getTitle() {
        return title;
    }

    public String getValue() {
        return value;
    }
}
