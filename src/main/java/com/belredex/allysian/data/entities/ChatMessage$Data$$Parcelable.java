/*
 * Carries a ChatMessage.Data through an Android Parcel on its own. The stream is a -1/1 presence
 * marker, then the asset count (-1 for a null list), then each asset behind its own -1/1 marker,
 * then the caption. After the outer marker this matches the layout ChatMessage's wrapper uses for
 * its data field. writeData and readData, and the AssetData helpers they call, must keep matching
 * orders, since a Parcel stores values by position only.
 */
package com.belredex.allysian.data.entities;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;

import org.parceler.ParcelWrapper;

public class ChatMessage$Data$$Parcelable
    implements Parcelable, ParcelWrapper<ChatMessage.Data>
{

    public ChatMessage$Data$$Parcelable(Parcel parcel)
    {
        ChatMessage.Data $this$Data = null;
        // Only -1 marks a wrapped null; any other marker means the count, assets and caption
        // follow.
        if(parcel.readInt() != -1)
            $this$Data = readData(parcel);
        data = $this$Data;
    }

    public ChatMessage$Data$$Parcelable(ChatMessage.Data data1)
    {
        data = data1;
    }

    /**
     * Writes the asset's fields in the order readAssetData reads them; the caller writes the 1
     * marker first and skips this call for null elements.
     */
    private void writeAssetData(AssetData assetdata, Parcel parcel, int i)
    {
        parcel.writeString(assetdata.file_path);
        parcel.writeString(assetdata.file_url);
        parcel.writeString(assetdata.file_name_small);
        parcel.writeString(assetdata.file_name);
        parcel.writeString(assetdata.file_name_large);
        int j;
        if(assetdata.is_loaded)
            j = 1;
        else
            j = 0;
        parcel.writeInt(j);
        parcel.writeString(assetdata.local_path);
        parcel.writeString(assetdata.asset_id);
        parcel.writeInt(assetdata.type);
        parcel.writeString(assetdata.mime_type);
        parcel.writeInt(assetdata.width);
        int k;
        if(assetdata.is_local)
            k = 1;
        else
            k = 0;
        parcel.writeInt(k);
        parcel.writeString(assetdata.file_name_med);
        parcel.writeInt(assetdata.height);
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
     * Writes -1 or the list size, then each element as -1 or as 1 followed by its fields, and
     * finally the caption, whether or not the list was null.
     */
    private void writeData(ChatMessage.Data data1, Parcel parcel, int i)
    {
        if(data1.assets == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(data1.assets.size());
            Iterator<AssetData> iterator = data1.assets.iterator();
            do
            {
                if(!iterator.hasNext())
                    break;
                AssetData assetdata = iterator.next();
                if(assetdata == null)
                {
                    parcel.writeInt(-1);
                } else
                {
                    parcel.writeInt(1);
                    writeAssetData(assetdata, parcel, i);
                }
            } while(true);
        }
        parcel.writeString(data1.caption);
    }

    /**
     * Example: the stream 2, 1, asset fields, -1, caption gives a two-element list holding an
     * asset and a null. A count of 0 gives an empty list, and -1 gives a null list; in every case
     * the caption is read last.
     */
    private ChatMessage.Data readData(Parcel parcel)
    {
        ChatMessage.Data data1 = new ChatMessage.Data();
        int i = parcel.readInt();
        ArrayList<AssetData> arraylist;
        if(i < 0)
        {
            arraylist = null;
        } else
        {
            arraylist = new ArrayList<>();
            for(int j = 0; j < i; j++)
            {
                AssetData assetdata;
                if(parcel.readInt() == -1)
                    assetdata = null;
                else
                    assetdata = readAssetData(parcel);
                arraylist.add(assetdata);
            }
        }
        data1.assets = arraylist;
        data1.caption = parcel.readString();
        return data1;
    }

    public int describeContents()
    {
        return 0;
    }

    public ChatMessage.Data getParcel()
    {
        return data;
    }

    /**
     * Example: a wrapped null writes only -1; otherwise 1 is followed by writeData's output.
     */
    public void writeToParcel(Parcel parcel, int i)
    {
        if(data == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(1);
            writeData(data, parcel, i);
        }
    }

    private ChatMessage.Data data;
    /**
     * Android looks up this static CREATOR when unparceling; createFromParcel passes the Parcel to
     * the reading constructor.
     */
    public static final Creator$$38 CREATOR = new Creator$$38();

    public static final class Creator$$38
        implements Parcelable.Creator<ChatMessage$Data$$Parcelable>
    {

        public ChatMessage$Data$$Parcelable createFromParcel(Parcel parcel)
        {
            return new ChatMessage$Data$$Parcelable(parcel);
        }

        public ChatMessage$Data$$Parcelable[] newArray(int i)
        {
            return new ChatMessage$Data$$Parcelable[i];
        }
    }

}
