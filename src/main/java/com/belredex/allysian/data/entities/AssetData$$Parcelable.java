/*
 * Carries an AssetData through an Android Parcel. writeToParcel writes a presence int (-1 for
 * null, 1 otherwise) and then the asset's fields in a fixed order. The Parcel constructor, reached
 * through CREATOR, reads that int and then the fields in the same order. Booleans travel as ints,
 * 1 for true and 0 for false. A Parcel stores values by position only, so a reorder in
 * readAssetData or writeAssetData must be made in both, or every later value is misread.
 */
package com.belredex.allysian.data.entities;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class AssetData$$Parcelable
    implements Parcelable, ParcelWrapper<AssetData>
{

    public AssetData$$Parcelable(Parcel parcel)
    {
        AssetData $this$ = null;
        // Only -1 means a null asset was wrapped, and then nothing more is read; any other marker
        // means the fields follow.
        if(parcel.readInt() != -1)
            $this$ = readAssetData(parcel);
        assetData = $this$;
    }

    public AssetData$$Parcelable(AssetData assetData1)
    {
        assetData = assetData1;
    }

    private AssetData readAssetData(Parcel parcel)
    {
        AssetData assetdata = new AssetData();
        assetdata.file_path = parcel.readString();
        assetdata.file_url = parcel.readString();
        assetdata.file_name_small = parcel.readString();
        assetdata.file_name = parcel.readString();
        assetdata.file_name_large = parcel.readString();
        boolean flag;
        // Only 1 counts as true; any other int yields false.
        if(parcel.readInt() == 1)
            flag = true;
        else
            flag = false;
        assetdata.is_loaded = flag;
        assetdata.local_path = parcel.readString();
        assetdata.asset_id = parcel.readString();
        assetdata.type = parcel.readInt();
        assetdata.mime_type = parcel.readString();
        assetdata.width = parcel.readInt();
        boolean flag1;
        if(parcel.readInt() == 1)
            flag1 = true;
        else
            flag1 = false;
        assetdata.is_local = flag1;
        assetdata.file_name_med = parcel.readString();
        assetdata.height = parcel.readInt();
        return assetdata;
    }

    /**
     * Writes fields in exactly the order readAssetData reads them. The asset must be non-null,
     * which writeToParcel ensures by writing -1 instead of calling this.
     */
    private void writeAssetData(AssetData assetdata, Parcel parcel, int i)
    {
        parcel.writeString(assetdata.file_path);
        parcel.writeString(assetdata.file_url);
        parcel.writeString(assetdata.file_name_small);
        parcel.writeString(assetdata.file_name);
        parcel.writeString(assetdata.file_name_large);
        int i1;
        if(assetdata.is_loaded)
            i1 = 1;
        else
            i1 = 0;
        parcel.writeInt(i1);
        parcel.writeString(assetdata.local_path);
        parcel.writeString(assetdata.asset_id);
        parcel.writeInt(assetdata.type);
        parcel.writeString(assetdata.mime_type);
        parcel.writeInt(assetdata.width);
        int j;
        if(assetdata.is_local)
            j = 1;
        else
            j = 0;
        parcel.writeInt(j);
        parcel.writeString(assetdata.file_name_med);
        parcel.writeInt(assetdata.height);
    }

    public int describeContents()
    {
        return 0;
    }

    public AssetData getParcel()
    {
        return assetData;
    }

    /**
     * Example: a wrapped null writes only -1; a real asset writes 1 followed by its fifteen
     * fields.
     */
    public void writeToParcel(Parcel parcel, int i)
    {
        if(assetData == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(1);
            writeAssetData(assetData, parcel, i);
        }
    }

    private AssetData assetData;
    /**
     * Android finds this static CREATOR when unparceling; createFromParcel hands the Parcel to the
     * reading constructor.
     */
    public static final Creator$$51 CREATOR = new Creator$$51();

    public static final class Creator$$51
        implements Parcelable.Creator<AssetData$$Parcelable>
    {

        public AssetData$$Parcelable createFromParcel(Parcel parcel)
        {
            return new AssetData$$Parcelable(parcel);
        }

        public AssetData$$Parcelable[] newArray(int i)
        {
            return new AssetData$$Parcelable[i];
        }
    }

}
