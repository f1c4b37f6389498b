package com.belredex.allysian.data.entities;

import org.parceler.Parcel;

import ul.helpers.imagepicker.MediaItem;

/**
 * A file attached to a chat message. is_local/local_path describe a file not uploaded yet.
 */
@Parcel
public class AssetData {
    public String asset_id;
    public int type;
    public String mime_type;
    public String file_path;
    public String file_url;
    public String file_name;
    public String file_name_small;
    public String file_name_med;
    public String file_name_large;
    public int width;
    public int height;
    public boolean is_loaded;
    public boolean is_local;
    public String local_path;

    public AssetData() {
    }

    /**
     * An asset for a picked file that is not uploaded yet.
     */
    public AssetData(boolean is_local, MediaItem item) {
        this.is_local = is_local;
        this.local_path = item.path;
    }
}
