package com.belredex.allysian.data.entities;

import org.parceler.Parcel;

/**
 * Which parts of a chat message row are shown.
 */
@Parcel
public class Flags {
    public boolean show_name;
    public boolean show_avatar;
    public boolean show_timestamp;
    public boolean show_arrow;
}
