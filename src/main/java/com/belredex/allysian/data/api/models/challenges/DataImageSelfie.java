package com.belredex.allysian.data.api.models.challenges;

import java.io.Serializable;

import org.parceler.Parcel;

/**
 * Photo attached to a selfie step or contest entry: a CDN path and name, or a local file path
 * with no name yet.
 */
@Parcel
public class DataImageSelfie implements Serializable {
    public String image_name;
    public String image_path;
}
