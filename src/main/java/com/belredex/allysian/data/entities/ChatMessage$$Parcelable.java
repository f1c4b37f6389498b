/*
 * Carries a ChatMessage, with its nested Data, AssetData list, Flags and UserEntity, through an
 * Android Parcel. writeToParcel writes a -1/1 presence int, then writeChatMessage streams every
 * field in a fixed order, putting each nested object behind its own marker. The Parcel
 * constructor, reached through CREATOR, reads the marker and walks the matching read helpers in
 * the same order. A Parcel stores values by position only, so each read helper must consume
 * exactly what its write twin produced, or every later value shifts. Booleans travel as ints, 1
 * for true and 0 for false.
 */
package com.belredex.allysian.data.entities;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;

import org.parceler.ParcelWrapper;

public class ChatMessage$$Parcelable
    implements Parcelable, ParcelWrapper<ChatMessage>
{

    public ChatMessage$$Parcelable(Parcel parcel)
    {
        ChatMessage $this$ = null;
        // The outer marker is -1 only when a null message was wrapped; then chatMessage stays null
        // and nothing else is read.
        if(parcel.readInt() != -1)
            $this$ = readChatMessage(parcel);
        chatMessage = $this$;
    }

    public ChatMessage$$Parcelable(ChatMessage chatmessage)
    {
        chatMessage = chatmessage;
    }

    /**
     * Reads the four display flags in the order writeFlags wrote them: name, avatar, timestamp,
     * arrow.
     */
    private Flags readFlags(Parcel parcel)
    {
        Flags flags = new Flags();
        boolean flag;
        // Only the value 1 counts as true; any other int yields false.
        if(parcel.readInt() == 1)
            flag = true;
        else
            flag = false;
        flags.show_name = flag;
        boolean flag1;
        if(parcel.readInt() == 1)
            flag1 = true;
        else
            flag1 = false;
        flags.show_avatar = flag1;
        boolean flag2;
        if(parcel.readInt() == 1)
            flag2 = true;
        else
            flag2 = false;
        flags.show_timestamp = flag2;
        boolean flag3;
        if(parcel.readInt() == 1)
            flag3 = true;
        else
            flag3 = false;
        flags.show_arrow = flag3;
        return flags;
    }

    /**
     * Writes each flag as 1 or 0. The Flags object must be non-null, which writeChatMessage
     * ensures by writing -1 in its place.
     */
    private void writeFlags(Flags flags, Parcel parcel, int i)
    {
        int j;
        if(flags.show_name)
            j = 1;
        else
            j = 0;
        parcel.writeInt(j);
        int k;
        if(flags.show_avatar)
            k = 1;
        else
            k = 0;
        parcel.writeInt(k);
        int l;
        if(flags.show_timestamp)
            l = 1;
        else
            l = 0;
        parcel.writeInt(l);
        int i1;
        if(flags.show_arrow)
            i1 = 1;
        else
            i1 = 0;
        parcel.writeInt(i1);
    }

    /**
     * Rebuilds a message field by field. The layout is read, isError, data marker and data,
     * sender, edited, flags marker and flags, id, type, message, published_at as a double, user
     * marker and user, and timeSendMess as a long.
     */
    private ChatMessage readChatMessage(Parcel parcel)
    {
        ChatMessage chatmessage = new ChatMessage();
        boolean flag;
        if(parcel.readInt() == 1)
            flag = true;
        else
            flag = false;
        chatmessage.read = flag;
        boolean flag1;
        if(parcel.readInt() == 1)
            flag1 = true;
        else
            flag1 = false;
        chatmessage.isError = flag1;
        ChatMessage.Data data1;
        Flags flags;
        UserEntity userentity;
        boolean flag2;
        // Each nested object sits behind its own marker: -1 means null and nothing more is read
        // for it, and any other value means its fields follow at once.
        if(parcel.readInt() == -1)
            data1 = null;
        else
            data1 = readData(parcel);
        chatmessage.data = data1;
        chatmessage.sender = parcel.readString();
        if(parcel.readInt() == 1)
            flag2 = true;
        else
            flag2 = false;
        chatmessage.edited = flag2;
        if(parcel.readInt() == -1)
            flags = null;
        else
            flags = readFlags(parcel);
        chatmessage.flags = flags;
        chatmessage.id = parcel.readString();
        chatmessage.type = parcel.readInt();
        chatmessage.message = parcel.readString();
        // published_at is a double on both sides; reading it at any other width would misalign
        // every later field.
        chatmessage.published_at = parcel.readDouble();
        if(parcel.readInt() == -1)
            userentity = null;
        else
            userentity = readUserEntity(parcel);
        chatmessage.user = userentity;
        chatmessage.timeSendMess = parcel.readLong();
        return chatmessage;
    }

    /**
     * Mirror of readChatMessage, and the two must list fields in the same order. Example: an
     * unread text message with no data, flags or user writes 0, 0, -1, sender, the edited flag,
     * -1, id, type, message, published_at, -1, timeSendMess.
     */
    private void writeChatMessage(ChatMessage chatmessage, Parcel parcel, int i)
    {
        int j;
        if(chatmessage.read)
            j = 1;
        else
            j = 0;
        parcel.writeInt(j);
        int k;
        if(chatmessage.isError)
            k = 1;
        else
            k = 0;
        parcel.writeInt(k);
        // A null data field writes only -1, so readChatMessage skips readData and restores null.
        if(chatmessage.data == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(1);
            writeData(chatmessage.data, parcel, i);
        }
        parcel.writeString(chatmessage.sender);
        int l;
        if(chatmessage.edited)
            l = 1;
        else
            l = 0;
        parcel.writeInt(l);
        if(chatmessage.flags == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(1);
            writeFlags(chatmessage.flags, parcel, i);
        }
        parcel.writeString(chatmessage.id);
        parcel.writeInt(chatmessage.type);
        parcel.writeString(chatmessage.message);
        parcel.writeDouble(chatmessage.published_at);
        if(chatmessage.user == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(1);
            writeUserEntity(chatmessage.user, parcel, i);
        }
        parcel.writeLong(chatmessage.timeSendMess);
    }

    /**
     * The leading count decides the list. A negative count restores a null list, 0 gives an empty
     * list, and n gives n entries, each behind its own marker so that null elements survive the
     * round trip.
     */
    private ChatMessage.Data readData(Parcel parcel)
    {
        ChatMessage.Data data = new ChatMessage.Data();
        int i = parcel.readInt();
        ArrayList<AssetData> arraylist;
        if(i < 0)
        {
            arraylist = null;
        } else
        {
            arraylist = new ArrayList<>();
            // Example: for a list [asset, null], the count is 2; the loop reads marker 1 and the
            // asset's fields, then marker -1, and adds the asset and then null.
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
        data.assets = arraylist;
        data.caption = parcel.readString();
        return data;
    }

    /**
     * Writes -1 for a null list, or else the list size, then each element as -1 or as 1 followed
     * by its fields. The caption is written last in both cases, matching readData.
     */
    private void writeData(ChatMessage.Data data, Parcel parcel, int i)
    {
        if(data.assets == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(data.assets.size());
            Iterator<AssetData> iterator = data.assets.iterator();
            // The loop ends once the iterator is exhausted, so it visits each element exactly once
            // in list order.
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
        parcel.writeString(data.caption);
    }

    /**
     * Uses the same field order as AssetData's own wrapper: five strings, is_loaded, local_path,
     * asset_id, type, mime_type, width, is_local, file_name_med, height.
     */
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

    /**
     * Reads the user in the order writeUserEntity wrote it. Most fields are strings; booleans are
     * 1/0 ints, id and leaderboard_rank are plain ints, and gender is a nullable Integer.
     */
    private UserEntity readUserEntity(Parcel parcel)
    {
        UserEntity userentity = new UserEntity();
        userentity.world_id = parcel.readString();
        userentity.country = parcel.readString();
        userentity.hashkey = parcel.readString();
        boolean flag;
        Integer integer;
        boolean flag1;
        boolean flag2;
        if(parcel.readInt() == 1)
            flag = true;
        else
            flag = false;
        userentity.isHolderUser = flag;
        if(parcel.readInt() == 1)
            flag1 = true;
        else
            flag1 = false;
        userentity.admin_world = flag1;
        // gender is stored as a marker and then a value. The marker is consumed by this check: a
        // negative marker means null with no value after it, and otherwise the next int is the
        // gender.
        if(parcel.readInt() < 0)
            integer = null;
        else
            integer = Integer.valueOf(parcel.readInt());
        userentity.gender = integer;
        userentity.planet_id = parcel.readString();
        userentity.city = parcel.readString();
        userentity.timezone = parcel.readString();
        if(parcel.readInt() == 1)
            flag2 = true;
        else
            flag2 = false;
        userentity.isBlocked = flag2;
        userentity.leaderboard_points = parcel.readString();
        userentity.bio = parcel.readString();
        userentity.image_name_large = parcel.readString();
        userentity.shares = parcel.readString();
        userentity.image_name = parcel.readString();
        userentity.ripples = parcel.readString();
        userentity.image_name_med = parcel.readString();
        userentity.userEnvId = parcel.readString();
        boolean flag3;
        boolean flag4;
        boolean flag5;
        boolean flag6;
        boolean flag7;
        boolean flag8;
        boolean flag9;
        boolean flag10;
        if(parcel.readInt() == 1)
            flag3 = true;
        else
            flag3 = false;
        userentity.isSelected = flag3;
        userentity.leaderboard_rank = parcel.readInt();
        if(parcel.readInt() == 1)
            flag4 = true;
        else
            flag4 = false;
        userentity.isBEadmin = flag4;
        if(parcel.readInt() == 1)
            flag5 = true;
        else
            flag5 = false;
        userentity.isFriend = flag5;
        userentity.id = parcel.readInt();
        userentity.state = parcel.readString();
        userentity.first_name = parcel.readString();
        userentity.email = parcel.readString();
        userentity.generation = parcel.readString();
        if(parcel.readInt() == 1)
            flag6 = true;
        else
            flag6 = false;
        userentity.equalsFirstName = flag6;
        if(parcel.readInt() == 1)
            flag7 = true;
        else
            flag7 = false;
        userentity.admin_planet = flag7;
        userentity.sign_ups = parcel.readString();
        userentity.last_name = parcel.readString();
        if(parcel.readInt() == 1)
            flag8 = true;
        else
            flag8 = false;
        userentity.is_ca = flag8;
        userentity.country_code = parcel.readString();
        if(parcel.readInt() == 1)
            flag9 = true;
        else
            flag9 = false;
        userentity.is_blocked = flag9;
        userentity.user_id = parcel.readString();
        userentity.phone = parcel.readString();
        userentity.image_path = parcel.readString();
        userentity.location = parcel.readString();
        userentity.phone_number = parcel.readString();
        userentity.image_name_small = parcel.readString();
        if(parcel.readInt() == 1)
            flag10 = true;
        else
            flag10 = false;
        userentity.is_friend = flag10;
        return userentity;
    }

    /**
     * Writes in the same order readUserEntity reads. A UserEntity field must be added at the same
     * position in both methods, or it is not carried and later fields may be misread.
     */
    private void writeUserEntity(UserEntity userentity, Parcel parcel, int i)
    {
        parcel.writeString(userentity.world_id);
        parcel.writeString(userentity.country);
        parcel.writeString(userentity.hashkey);
        int j;
        int k;
        if(userentity.isHolderUser)
            j = 1;
        else
            j = 0;
        parcel.writeInt(j);
        if(userentity.admin_world)
            k = 1;
        else
            k = 0;
        parcel.writeInt(k);
        // Example: gender 2 writes 1 then 2; a null gender writes only -1, so readUserEntity reads
        // no value for it.
        if(userentity.gender == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(1);
            parcel.writeInt(userentity.gender.intValue());
        }
        parcel.writeString(userentity.planet_id);
        parcel.writeString(userentity.city);
        parcel.writeString(userentity.timezone);
        int l;
        if(userentity.isBlocked)
            l = 1;
        else
            l = 0;
        parcel.writeInt(l);
        parcel.writeString(userentity.leaderboard_points);
        parcel.writeString(userentity.bio);
        parcel.writeString(userentity.image_name_large);
        parcel.writeString(userentity.shares);
        parcel.writeString(userentity.image_name);
        parcel.writeString(userentity.ripples);
        parcel.writeString(userentity.image_name_med);
        parcel.writeString(userentity.userEnvId);
        int i1;
        int j1;
        int k1;
        int l1;
        int i2;
        int j2;
        int k2;
        int l2;
        if(userentity.isSelected)
            i1 = 1;
        else
            i1 = 0;
        parcel.writeInt(i1);
        parcel.writeInt(userentity.leaderboard_rank);
        if(userentity.isBEadmin)
            j1 = 1;
        else
            j1 = 0;
        parcel.writeInt(j1);
        if(userentity.isFriend)
            k1 = 1;
        else
            k1 = 0;
        parcel.writeInt(k1);
        parcel.writeInt(userentity.id);
        parcel.writeString(userentity.state);
        parcel.writeString(userentity.first_name);
        parcel.writeString(userentity.email);
        parcel.writeString(userentity.generation);
        if(userentity.equalsFirstName)
            l1 = 1;
        else
            l1 = 0;
        parcel.writeInt(l1);
        if(userentity.admin_planet)
            i2 = 1;
        else
            i2 = 0;
        parcel.writeInt(i2);
        parcel.writeString(userentity.sign_ups);
        parcel.writeString(userentity.last_name);
        if(userentity.is_ca)
            j2 = 1;
        else
            j2 = 0;
        parcel.writeInt(j2);
        parcel.writeString(userentity.country_code);
        if(userentity.is_blocked)
            k2 = 1;
        else
            k2 = 0;
        parcel.writeInt(k2);
        parcel.writeString(userentity.user_id);
        parcel.writeString(userentity.phone);
        parcel.writeString(userentity.image_path);
        parcel.writeString(userentity.location);
        parcel.writeString(userentity.phone_number);
        parcel.writeString(userentity.image_name_small);
        if(userentity.is_friend)
            l2 = 1;
        else
            l2 = 0;
        parcel.writeInt(l2);
    }

    public int describeContents()
    {
        return 0;
    }

    public ChatMessage getParcel()
    {
        return chatMessage;
    }

    /**
     * Android calls this when the wrapper is parceled. The leading 1 or -1 lets the Parcel
     * constructor tell a wrapped null from a real message.
     */
    public void writeToParcel(Parcel parcel, int i)
    {
        if(chatMessage == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(1);
            writeChatMessage(chatMessage, parcel, i);
        }
    }

    private ChatMessage chatMessage;
    /**
     * Android finds the creator through this static CREATOR field when unparceling.
     * createFromParcel hands the Parcel to the reading constructor, and newArray allocates an
     * array of wrappers in which each element is null.
     */
    public static final Creator$$37 CREATOR = new Creator$$37();

    public static final class Creator$$37
        implements Parcelable.Creator<ChatMessage$$Parcelable>
    {

        public ChatMessage$$Parcelable createFromParcel(Parcel parcel)
        {
            return new ChatMessage$$Parcelable(parcel);
        }

        public ChatMessage$$Parcelable[] newArray(int i)
        {
            return new ChatMessage$$Parcelable[i];
        }
    }

}
